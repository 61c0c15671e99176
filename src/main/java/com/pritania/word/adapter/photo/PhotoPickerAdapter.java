/*
 * Fills a three-column grid of square photo cells. The check mark of each cell is drawn from
 * whether its path is in mSelectedList. A tap on the check mark toggles that path within the same
 * list object that setSelectedList gave the adapter. The tap then redraws the grid and passes the
 * list to the listener. An add is refused once the new selections plus photoShowNum would reach
 * maxNum.
 */
package com.pritania.word.adapter.photo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.handler.OnPhotoItemClickListerner;
import com.pritania.word.utils.UIManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格适配器. The check mark of a cell adds or removes its path from the selected list
 * (the picker passes the shared Constants.resultPickerList); photos already shown before the picker
 * (photoShowNum) count against the maximum (maxNum), as in PhotoPreviewActivity.
 */
public class PhotoPickerAdapter extends BaseAdapter {

    private Activity mContext;
    private List<CamerImageInfo> mList = new ArrayList<>();
    /**
     * Stays an empty list of the adapter's own until setSelectedList gives it a non-null list.
     */
    private ArrayList<String> mSelectedList = new ArrayList<>();
    private OnPhotoItemClickListerner onPhotoItemClickListerner;
    private int photoShowNum;
    /**
     * The limit counts photoShowNum together with the selections made here.
     */
    private int maxNum;
    /**
     * Cell side in pixels, worked out once in the constructor.
     */
    private int width;

    public PhotoPickerAdapter(Activity context, int photoShowNum, int maxNum) {
        this.mContext = context;
        this.photoShowNum = photoShowNum;
        this.maxNum = maxNum;
        // Three columns: a 1080 px window gives (1080 - 20) / 3 = 353 px cells.
        width = (UIManagerUtils.getWindowWidth(context) - 20) / 3;
    }

    public void setData(List<CamerImageInfo> list) {
        // A null list becomes an empty one, so getCount and getItem never see null.
        mList = list == null ? new ArrayList<CamerImageInfo>() : list;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, so marks made here show up in the caller's list.
     */
    public void setSelectedList(ArrayList<String> selectedList) {
        // A null argument is ignored, and the previous selection list is kept.
        if (selectedList != null) {
            mSelectedList = selectedList;
            notifyDataSetChanged();
        }
    }

    public void setOnPhotoItemClickListerner(OnPhotoItemClickListerner listerner) {
        this.onPhotoItemClickListerner = listerner;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CamerImageInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_picker, parent, false);
            // The cell is made square only when it is inflated. Recycled cells keep these layout
            // params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_photo_picker_image);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_photo_picker_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = mList.get(position).getPath();
        Glide.with(mContext).load(path).placeholder(R.mipmap.loading_xiao).centerCrop().into(holder.image);
        // Selection is tested by comparing path strings, so two entries with the same path share
        // one mark.
        holder.check.setImageResource(mSelectedList.contains(path) ? R.mipmap.select_miaddle_01_normal : R.mipmap.cancel_miaddle_01_normal);
        // A new listener is set on every bind and captures this row's path, so a recycled cell
        // toggles the photo it now shows.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedList.contains(path)) {
                    mSelectedList.remove(path);
                } else if (mSelectedList.size() + photoShowNum >= maxNum) {
                    Toast.makeText(mContext, "超过了选择的数量", Toast.LENGTH_SHORT).show();
                    // Returning here skips the redraw and the listener, so a refused tap reports
                    // nothing.
                    return;
                } else {
                    mSelectedList.add(path);
                }
                notifyDataSetChanged();
                if (onPhotoItemClickListerner != null) {
                    // The listener gets the same list object that the adapter changes, not a copy.
                    onPhotoItemClickListerner.onMarkClick(mSelectedList);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        ImageView check;
    }
}
