/*
 * Backs a photo grid of up to four CamerImageInfo entries, where entries marked isAdd act as an
 * add-photo tile and the others show a picture by path. getView sizes each tile, loads the add
 * icon, a loading icon or the photo through Glide, and wires two handlers. The close button
 * deletes a photo and re-appends one add tile. The image tap either reports to
 * onPostDynamicClickListerner or, when is_remark is "1", opens BigImagePreviewActivity. The list
 * is edited in place, so the caller that passed it sees every removal.
 */
package com.pritania.word.adapter.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pritania.word.R;
import com.pritania.word.activity.BigImagePreviewActivity;
import com.pritania.word.bean.BannerInfo;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.handler.OnPostDynamicClickListerner;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoCommentImageAdapter extends BaseAdapter {
	private Context mContext;
	private String is_remark;
	/**
	 * Position handed to the constructor; each tap writes it to preferences under "photoClick" and
	 * passes it to the listener.
	 */
	private int mPosition;
	private List<CamerImageInfo> mList;
	private OnPostDynamicClickListerner onPostDynamicClickListerner;
	private int screenWidth;
	private int width;

	public OnPostDynamicClickListerner getOnPostDynamicClickListerner() {
		return onPostDynamicClickListerner;
	}

	public void setOnPostDynamicClickListerner(OnPostDynamicClickListerner onPostDynamicClickListerner) {
		this.onPostDynamicClickListerner = onPostDynamicClickListerner;
	}

	public PhotoCommentImageAdapter(Context mContext, List<CamerImageInfo> mList, String is_remark, int position) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.is_remark = is_remark;
		mPosition = position;
		screenWidth = UIManagerUtils.getWindowWidth(mContext);
		// Same sizing as the other photo grids: a 1080-pixel window yields 225-pixel images in
		// 265-pixel frames.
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
		int size = 0;
		if (mList != null) {
			// Only the first four entries are shown, although the list may hold more.
			if (mList.size() < 4) {
				size = mList.size();
			} else {
				size = 4;
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_photo_img, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_gridview_imageview);
			// Captured from a freshly inflated layout so that rows with an empty path can be reset
			// to it after recycling.
			viewHolder.defaultDrawable = viewHolder.image.getDrawable();
			viewHolder.close = (ImageView) convertView
					.findViewById(R.id.iv_close);
			viewHolder.rl_gridview = (RelativeLayout) convertView
					.findViewById(R.id.rl_gridview);
			ViewGroup.LayoutParams mParams = viewHolder.rl_gridview
					.getLayoutParams();
			mParams.width = width + 40;
			mParams.height = width + 40;
			viewHolder.rl_gridview.setLayoutParams(mParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final int index = position;
		final CamerImageInfo camerImageInfo = mList.get(position);
		if (camerImageInfo.isAdd()) {
			viewHolder.close.setVisibility(View.GONE);
			// An add entry whose path is "bitmap" shows the add icon, 30 pixels smaller than a
			// photo tile; any other add entry shows the loading icon.
			if (camerImageInfo.getPath().equals("bitmap")) {
				ViewGroup.LayoutParams mParams = viewHolder.image
						.getLayoutParams();
				mParams.width = width - 30;
				mParams.height = width - 30;
				viewHolder.image.setLayoutParams(mParams);
				Glide.with(mContext).load(R.mipmap.add_middle_image1_normal)
						.placeholder(R.mipmap.add_middle_image1_normal)
						.override(100, 100)
						.into(viewHolder.image);
			} else {
				Glide.with(mContext).load(R.mipmap.loading_icon_108)
						.placeholder(R.mipmap.loading_icon_108)
						.override(width, width)
						.into(viewHolder.image);
			}
		} else {
			if (!TextUtils.isEmpty(camerImageInfo.getPath())) {
			    // In remark mode the close button stays hidden, so photos cannot be deleted from
			    // this grid.
			    if(!TextUtils.isEmpty(is_remark) && is_remark.equals("1")) {
                    viewHolder.close.setVisibility(View.GONE);
                }else {
                    viewHolder.close.setVisibility(View.VISIBLE);
                }
				ViewGroup.LayoutParams mParams = viewHolder.image
						.getLayoutParams();
				mParams.width = width;
				mParams.height = width;
				viewHolder.image.setLayoutParams(mParams);
				Glide.with(mContext).load(camerImageInfo.getPath())
						.placeholder(R.mipmap.loading_icon_108)
						.override(width, width)
						.into(viewHolder.image);
			} else {
				viewHolder.close.setVisibility(View.GONE);
				// Clearing cancels any Glide load still pending for this recycled view, so that
				// load cannot overwrite the default drawable restored next.
				Glide.clear(viewHolder.image);
				viewHolder.image.setImageDrawable(viewHolder.defaultDrawable);
			}
			viewHolder.close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mList.remove(index);
					// Below four entries, old add tiles are stripped and exactly one is appended
					// at the end; for example, [p1, p2, p3, add] minus p1 is [p2, p3, add], the
					// strip leaves [p2, p3], and the append gives [p2, p3, add].
					if (mList != null && mList.size() < 4) {
						mList = delPhotoPickerImage(mList);
						CamerImageInfo mInfo = new CamerImageInfo();
						mInfo.setPath("bitmap");
						mInfo.setAdd(true);
						mList.add(mInfo);
					}
					// Rebinding every row refreshes the index each handler captured, since removal
					// shifts later entries down by one.
					notifyDataSetChanged();
				}
			});
		}
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is recorded before either branch runs, so it is saved even when nothing
				// else follows.
				SharePreferceUtils.saveString("photoClick", "" + mPosition);
				if (TextUtils.isEmpty(is_remark) || !is_remark.equals("1")) {
					if (onPostDynamicClickListerner != null)
						onPostDynamicClickListerner.onMarkClick(
								camerImageInfo.isAdd(), index, mList, mPosition);
				} else {
					// Tapping the add tile in remark mode does nothing; otherwise the preview gets
					// the path of every entry and starts at the tapped index.
					if (!camerImageInfo.isAdd()) {
						List<String> lists = new ArrayList<String>();
						for (CamerImageInfo imageInfo : mList) {
							lists.add(imageInfo.getPath());
						}
						BannerInfo bannerInfo = new BannerInfo();
						bannerInfo.setImageUrl(lists);
						Intent intent = new Intent(mContext, BigImagePreviewActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("bannerInfo", bannerInfo);
						intent.putExtras(bundle);
						intent.putExtra("page", index);
						intent.putExtra("isSave", "1");
						mContext.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	// Removes the "add photo" placeholder entries from the list.
	private List<CamerImageInfo> delPhotoPickerImage(
			List<CamerImageInfo> mPhotoLists) {
		for (int i = 0; i < mPhotoLists.size(); i++) {
			CamerImageInfo photo = mPhotoLists.get(i);
			if (photo.isAdd()) {
				mPhotoLists.remove(i);
				mPhotoLists.remove(photo);
				// Stepping i back after a removal keeps the entry that slid into slot i from being
				// skipped.
				i--;
			}
		}
		return mPhotoLists;
	}

	class ViewHolder {
		public ImageView image;
		public RelativeLayout rl_gridview;
		public ImageView close;
		public android.graphics.drawable.Drawable defaultDrawable;
	}
}
