/*
 * Lays out every order comment photo URL as a square image inside a slightly larger frame and
 * hides each tile's close button once its photo is loaded through Glide. Unlike the four-item
 * comment grid, nothing is capped, so every list entry becomes a row. A tap opens
 * BigImagePreviewActivity with the full URL list, the tapped index and a save flag, but only when
 * is_remark equals "1"; otherwise a tap does nothing.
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
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class OrderCommentImageAdapter extends BaseAdapter {
	private Context mContext;
	private String is_remark;
	private List<String> mList;
	private int screenWidth;
	private int width;

	public OrderCommentImageAdapter(Context mContext, List<String> mList, String is_remark, int position) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.is_remark = is_remark;
		screenWidth = UIManagerUtils.getWindowWidth(mContext);
		// With 180 pixels reserved, a 1080-pixel window gives (1080 - 180) / 4 = 225 pixels for
		// the image, and the frame set in getView adds 40, giving 265.
		width = (screenWidth - 180) / 4;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, otherwise the full size with no cap.
		return mList != null && mList.size() != 0 ? mList.size() : 0;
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
			viewHolder.close = (ImageView) convertView
					.findViewById(R.id.iv_close);
			viewHolder.rl_gridview = (RelativeLayout) convertView
					.findViewById(R.id.rl_gridview);
			// The frame size depends only on width, which is fixed for the adapter's life, so it
			// is set once when the row is inflated, and recycled rows keep it.
			ViewGroup.LayoutParams mParams = viewHolder.rl_gridview
					.getLayoutParams();
			mParams.width = width + 40;
			mParams.height = width + 40;
			viewHolder.rl_gridview.setLayoutParams(mParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Copied into a final local so the click handler can read the position this row was bound
		// for.
		final int index = position;
		final String photo = mList.get(position);
		if (!TextUtils.isEmpty(photo)) {
			viewHolder.close.setVisibility(View.GONE);
			ViewGroup.LayoutParams mParams = viewHolder.image
					.getLayoutParams();
			mParams.width = width;
			mParams.height = width;
			viewHolder.image.setLayoutParams(mParams);
			Glide.with(mContext).load(photo)
					.placeholder(R.mipmap.loading_icon_108).override(width, width)
					.into(viewHolder.image);
		}
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Testing for empty first keeps a null is_remark from reaching equals.
				if(!TextUtils.isEmpty(is_remark) && is_remark.equals("1")) {
					BannerInfo bannerInfo = new BannerInfo();
					bannerInfo.setImageUrl(mList);
					Intent intent = new Intent(mContext, BigImagePreviewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bannerInfo", bannerInfo);
					intent.putExtras(bundle);
					intent.putExtra("page", index);
					intent.putExtra("isSave", "1");
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView image;
		public RelativeLayout rl_gridview;
		public ImageView close;
	}
}
