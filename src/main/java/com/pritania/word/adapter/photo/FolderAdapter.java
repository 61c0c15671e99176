/*
 * Shows an "all images" row followed by one row per folder. Every row position is shifted by one
 * relative to the folder list. setData copies the folders into the adapter's own list.
 * setSelectIndex moves the single check mark, and it redraws only when the index actually changes.
 * Each call to getView works out the name, the count and the cover path again for the row it is
 * given.
 */
package com.pritania.word.adapter.photo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表适配器. Row 0 stands for all images (PhotoPickerActivity reloads everything for it),
 * row i for folder i - 1.
 */
public class FolderAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * This list is never null. setData copies into it, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    private List<ImageFolder> mFolders = new ArrayList<>();
    private int selectIndex = 0;

    public FolderAdapter(Activity context) {
        this.mContext = context;
    }

    public void setData(ArrayList<ImageFolder> folders) {
        // Clears before adding, so a null argument leaves only the "all images" row.
        mFolders.clear();
        if (folders != null) {
            mFolders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        if (selectIndex != index) {
            selectIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The +1 is the "all images" row, so an empty folder list still gives one row.
        return mFolders.size() + 1;
    }

    @Override
    public ImageFolder getItem(int position) {
        // Returns null for row 0. Any caller that uses the result must check for row 0 first.
        return position == 0 ? null : mFolders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_folder, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_folder_cover);
            holder.name = (TextView) convertView.findViewById(R.id.tv_folder_name);
            holder.num = (TextView) convertView.findViewById(R.id.tv_folder_num);
            holder.select = (ImageView) convertView.findViewById(R.id.iv_folder_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String coverPath = null;
        if (position == 0) {
            // Adds up the image counts of all folders. For example, folders with 3 and 5 images
            // show "8张". A folder with a null image list counts as 0.
            int total = 0;
            for (ImageFolder folder : mFolders) {
                total += folder.imageInfos == null ? 0 : folder.imageInfos.size();
            }
            holder.name.setText("相机图片");
            holder.num.setText(total + "张");
            // The "all images" row borrows the cover of the first folder.
            if (mFolders.size() > 0 && mFolders.get(0).cover != null) {
                coverPath = mFolders.get(0).cover.getPath();
            }
        } else {
            ImageFolder folder = getItem(position);
            holder.name.setText(folder.name);
            holder.num.setText((folder.imageInfos == null ? 0 : folder.imageInfos.size()) + "张");
            if (folder.cover != null) {
                coverPath = folder.cover.getPath();
            }
        }
        // The cover is loaded again on every bind, so a recycled row replaces the previous
        // folder's cover.
        Glide.with(mContext).load(coverPath).placeholder(R.mipmap.loading_xiao).into(holder.cover);
        // INVISIBLE rather than GONE keeps the space for the mark, so rows keep the same layout
        // whether or not they are selected.
        holder.select.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        ImageView cover;
        TextView name;
        TextView num;
        ImageView select;
    }
}
