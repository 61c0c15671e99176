/*
 * Shows a list of hot query category entries in an AdapterView, one row per entry with the
 * category name and a 90x90 image. getView reuses row views through a ViewHolder kept in each
 * view's tag. Tapping a row logs a click through PritaNiaManager, then opens GoodsCategoryActivity
 * with that category's id and name. setmList swaps the backing list without notifying, so the
 * owner must call notifyDataSetChanged afterwards.
 */
package com.pritania.word.adapter.fair;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsCategoryActivity;
import com.pritania.word.bean.HotQueryGoodsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.utils.ImageUtils;

import java.util.List;

public class HotTeaAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images and start the category activity.
     */
    private Context mContext;

    private List<HotQueryGoodsEntity.HotQueryGoodsData.QueryGoodsInfo> mList;

    public HotTeaAdapter(Context mContext, List<HotQueryGoodsEntity.HotQueryGoodsData.QueryGoodsInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public List<HotQueryGoodsEntity.HotQueryGoodsData.QueryGoodsInfo> getmList() {
        return mList;
    }

    /**
     * Replaces only the list reference, and the rows do not refresh here.
     */
    public void setmList(List<HotQueryGoodsEntity.HotQueryGoodsData.QueryGoodsInfo> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows, so getView is never asked for a row then.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Guards only against a null list; an out-of-range position still throws from List.get.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_tea, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_hot_image);
            holder.mTvtea = (TextView) convertView.findViewById(R.id.tv_hot_tea);
            holder.hot_linear_tea = (LinearLayout) convertView.findViewById(R.id.hot_linear_tea);
            convertView.setTag(holder);

        } else {
            // A recycled view already carries its holder from the branch above, so no findViewById
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Safe to read without a null check only because getCount returns zero for a null list.
        final HotQueryGoodsEntity.HotQueryGoodsData.QueryGoodsInfo cpInfo = mList.get(position);
        holder.mTvtea.setText(cpInfo.getCategory_name());
        ImageUtils.initLoadingIcon106(mContext, cpInfo.getCategory_image_url(), 90, 90, holder.image);
        // The listener is set again on every bind, so a recycled row opens the category it now
        // shows and not its earlier one.
        holder.hot_linear_tea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id is turned into a string by concatenating it with an empty
                // string, and the same conversion feeds the "key_url" extra below.
                PritaNiaManager.getInstance(null).logClickCount("3", "5", cpInfo.getCategory_id() + "", "");
                Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                intent.putExtra("key_url", cpInfo.getCategory_id() + "");
                intent.putExtra("title", cpInfo.getCategory_name());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        public ImageView image;
        public TextView mTvtea;
        public LinearLayout hot_linear_tea;

    }
}
