/*
 * Backs an editable photo-picking grid of up to nine CamerImageInfo entries. Entries marked isAdd
 * show an add tile, and the others load their path with Glide into a rounded image view. Each
 * row's close handler deletes its entry from the shared list and, when fewer than nine remain,
 * strips add tiles and appends one; it then tells PhotoImageListener when only one entry is left.
 * A tap on the image reports the entry's add flag, its index and the list to
 * onPostDynamicClickListerner. The list is changed in place, so the caller that supplied it sees
 * each deletion.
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
import com.pritania.word.handler.OnPostDynamicClickListerner;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.view.XCRoundRectImageView;

import java.util.List;

public class PhotoImageAdapter extends BaseAdapter {
	private Context mContext;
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

	public PhotoImageAdapter(Context mContext, List<CamerImageInfo> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		screenWidth = UIManagerUtils.getWindowWidth(mContext);
		// For a 1080-pixel window the image is (1080 - 180) / 4 = 225 pixels and its frame, sized
		// in getView, is 265.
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
			// Rows are capped at nine, and later entries stay in the list unseen.
			if (mList.size() < 9) {
				size = mList.size();
			} else {
				size = 9;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_photo_img, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (XCRoundRectImageView) convertView
					.findViewById(R.id.iv_gridview_imageview);
			// Kept from the freshly inflated layout so that a row with an empty path can be reset
			// after recycling.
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
		final CamerImageInfo camerImageInfo = mList.get(position);
		if (camerImageInfo.isAdd()) {
			viewHolder.close.setVisibility(View.GONE);
			// "bitmap" marks the add tile, shown 30 pixels smaller than a photo with the icon
			// loaded at 100 by 100; other add entries show the loading icon.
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
		} else if (!TextUtils.isEmpty(camerImageInfo.getPath())) {
			viewHolder.close.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams mParams = viewHolder.image
					.getLayoutParams();
			mParams.width = width;
			mParams.height = width;
			viewHolder.image.setLayoutParams(mParams);
			Glide.with(mContext).load(camerImageInfo.getPath())
					.placeholder(R.mipmap.loading_icon_108)
                    .override(width, width)
                    .centerCrop()
					.into(viewHolder.image);
		} else {
			viewHolder.close.setVisibility(View.GONE);
			// Cancels any pending load for this recycled view so it cannot replace the default
			// drawable set next.
			Glide.clear(viewHolder.image);
			viewHolder.image.setImageDrawable(viewHolder.defaultDrawable);
		}
		// The handler is attached on every row, including add tiles whose close button is hidden.
		viewHolder.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mList.remove(position);
				if (mList != null && mList.size() < 9) {
					mList = delPhotoPickerImage(mList);
					CamerImageInfo mInfo = new CamerImageInfo();
					mInfo.setPath("bitmap");
					mInfo.setAdd(true);
					mList.add(mInfo);
				}
				// A size of 1 here means only the add tile remains; for example, one photo plus
				// the add tile is two entries, removing the photo leaves one, the strip empties
				// the list, and the fresh add tile makes it one again.
				if(mList.size() == 1) {
					if(photoImageListener != null) {
						photoImageListener.onChangeUITitleBackView(true);
					}
				}
				// Rebinding all rows refreshes the position each handler captured.
				notifyDataSetChanged();
			}
		});
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last argument is always 0 here, where the four-item comment grid passes its
				// own stored position.
				if (onPostDynamicClickListerner != null)
					onPostDynamicClickListerner.onMarkClick(
							camerImageInfo.isAdd(), position, mList, 0);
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
				// Stepping back keeps the entry that moved into slot i from being skipped.
				i--;
			}
		}
		return mPhotoLists;
	}

	class ViewHolder {
		public XCRoundRectImageView image;
		public RelativeLayout rl_gridview;
		public ImageView close;
		public android.graphics.drawable.Drawable defaultDrawable;
	}

	/**
	 * Optional; only the close handler calls it, and only after a deletion leaves one entry.
	 */
	private PhotoImageListener photoImageListener;

	public void setPhotoImageListener(PhotoImageListener photoImageListener) {
		this.photoImageListener = photoImageListener;
	}

	public interface PhotoImageListener {
		void onChangeUITitleBackView(boolean isBack);
	}
}
