/*
 * Shows up to four comment photo URLs as equal square thumbnails and opens a full-screen preview
 * when one is tapped. The constructor computes the tile size once from the window width, and
 * getCount caps the rows at four. getView reuses row views through a tagged holder, then sizes and
 * loads each image. It also attaches a click handler that sends the whole URL list and the tapped
 * index to BigImagePreviewActivity.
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
import android.widget.LinearLayout;

import com.pritania.word.R;
import com.pritania.word.activity.BigImagePreviewActivity;
import com.pritania.word.bean.BannerInfo;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
	private int screenWidth;
	private int width;

	public CommentImageAdapter(Context mContext, List<String> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		screenWidth = UIManagerUtils.getWindowWidth(mContext);
		// The four tiles share what is left after 260 pixels are taken off the window width; for
		// example, a 1080-pixel window gives (1080 - 260) / 4 = 205 pixels per tile.
		width = (screenWidth - 260) / 4;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (mList != null) {
			// Entries after the fourth stay in the list but are never shown as rows.
			if (mList.size() < 4) {
				size = mList.size();
			}else {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is stored as the row's tag, so a recycled row skips the findViewById lookups.
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_comment_img, null);
			viewHolder = new ViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_comment_imageview);
			viewHolder.rl_gridview = (LinearLayout) convertView
					.findViewById(R.id.linear_comment_imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final String photo = mList.get(position);
		if (!TextUtils.isEmpty(photo)) {
			ViewGroup.LayoutParams mParams = viewHolder.image
					.getLayoutParams();
			mParams.width = width;
			mParams.height = width;
			viewHolder.image.setLayoutParams(mParams);
            ImageUtils.initLoadingIcon106(mContext, photo, width, width, viewHolder.image);
		}
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BannerInfo bannerInfo = new BannerInfo();
				// The preview receives the full list, not only the four visible entries, so it can
				// page past the fourth photo; "page" picks the item it starts on.
				bannerInfo.setImageUrl(mList);
				Intent intent = new Intent(mContext, BigImagePreviewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bannerInfo", bannerInfo);
				intent.putExtras(bundle);
				intent.putExtra("page", position);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView image;
		public LinearLayout rl_gridview;
	}
}
