/*
 * Shows a list of CamerImageInfo entries as square grid cells, each either a photo loaded from its
 * path with a close button, or a default tile for entries flagged isAdd or lacking a path. The
 * cell size is computed once in the constructor from the window width and reused by every getView
 * call. Taps go to the OnPostImageClickListerner set through setOnMarkClick. Image taps report the
 * entry's isAdd flag and position. Close taps remove the entry from the list the adapter holds,
 * refresh the grid, and call onCloseClick once the list becomes empty.
 */
package com.pritania.word.adapter.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.handler.OnPostImageClickListerner;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class PostImageAdapter extends BaseAdapter {
    private Context mContext;
    private OnPostImageClickListerner onMarkClick;
    /**
     * width is the photo edge in pixels, fixed at construction; screenWidth is kept only to derive
     * it.
     */
    private int width, screenWidth;

    public OnPostImageClickListerner getOnMarkClick() {
        return onMarkClick;
    }

    public void setOnMarkClick(OnPostImageClickListerner onMarkClick) {
        this.onMarkClick = onMarkClick;
    }

    /**
     * Held by reference, so removals in the close handler change the caller's own list object.
     */
    private List<CamerImageInfo> mList;

    public PostImageAdapter(Context context, List<CamerImageInfo> mList) {
        this.mContext = context;
        this.mList = mList;
        screenWidth = UIManagerUtils.getWindowWidth(mContext);
        // Four cells per row after reserving 180 px, e.g. a 1080 px window gives (1080 - 180) / 4
        // = 225 px per photo, with integer division dropping any remainder.
        width = (screenWidth - 180) / 4;
    }

    public List<CamerImageInfo> getmList() {
        return mList;
    }

    public void setmList(List<CamerImageInfo> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null or empty list both report 0 cells.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an out-of-range position still throws from List.get.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the cell's size comes from the layout params set just
            // below rather than from a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_img, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gridview_imageview);
            holder.close = (ImageView) convertView.findViewById(R.id.iv_close);
            holder.rl_gridview = (RelativeLayout) convertView.findViewById(R.id.rl_gridview);
            // Whatever drawable the layout gives the image at inflation is saved and restored on
            // tiles without a photo, so a recycled cell does not keep a stale picture.
            holder.defaultDrawable = holder.image.getDrawable();
            ViewGroup.LayoutParams mParams = holder.rl_gridview.getLayoutParams();
            // The container is 50 px larger than the photo on each axis, e.g. 275 px for a 225 px
            // photo, leaving room around it; it is set once per inflated view because width never
            // changes.
            mParams.width = width + 50;
            mParams.height = width + 50;
            holder.rl_gridview.setLayoutParams(mParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CamerImageInfo camerImageInfo = mList.get(position);
        // A real photo needs both isAdd false and a non-empty path; anything else is drawn as the
        // default tile.
        if (!camerImageInfo.isAdd() && !TextUtils.isEmpty(camerImageInfo.getPath())) {
            holder.close.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mParams = holder.image.getLayoutParams();
            mParams.width = width;
            mParams.height = width;
            holder.image.setLayoutParams(mParams);
            // Glide decodes at width × width and shows the loading icon until the file is ready.
            Glide.with(mContext)
                    .load(camerImageInfo.getPath())
                    .placeholder(R.mipmap.loading_icon_108)
                    .override(width, width)
                    .into(holder.image);
        } else {
            holder.close.setVisibility(View.GONE);
            // Cancels any load still pending on this recycled ImageView, so it cannot overwrite
            // the default drawable set next.
            Glide.clear(holder.image);
            holder.image.setImageDrawable(holder.defaultDrawable);
        }
        // Listeners are reassigned on every bind because a recycled view may now stand for a
        // different position.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; notifyDataSetChanged then rebinds
                // every cell, so the listeners pick up the shifted positions.
                mList.remove(position);
                notifyDataSetChanged();
                // onCloseClick fires only when the last entry is removed, not on every removal.
                if (mList.size() == 0) {
                    if (onMarkClick != null) {
                        onMarkClick.onCloseClick();
                    }
                }
            }
        });
        // Fires for both photo and default tiles; the receiver tells them apart by the isAdd flag.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkClick != null) {
                    onMarkClick.onMarkClick(camerImageInfo.isAdd(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Cached in the view's tag so getView skips findViewById on reuse.
     */
    class ViewHolder {
        public ImageView image, close;
        public RelativeLayout rl_gridview;
        public android.graphics.drawable.Drawable defaultDrawable;
    }
}
