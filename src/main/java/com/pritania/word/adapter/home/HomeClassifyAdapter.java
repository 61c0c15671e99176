/*
 * Supplies an AdapterView with promotion entries, each an icon and a name whose tap opens a screen
 * chosen by the entry's type code. getView inflates a new row on every call, loads the icon when
 * one is given, sets the name and attaches a click listener that maps type codes to activities.
 * setData swaps the list and asks the attached view to redraw.
 */
package com.pritania.word.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.AuctionActivity;
import com.pritania.word.activity.ClassificationActivity;
import com.pritania.word.activity.CrowdFundingActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.PresellActivity;
import com.pritania.word.activity.TryDrinkActivity;
import com.pritania.word.bean.HotQueryGoodsEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UICircleImageView;

import java.util.List;

public class HomeClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotQueryGoodsEntity.HotQueryGoodsData.QueryPromotions> queryPromotions;
    private LayoutInflater mInflater;

    public HomeClassifyAdapter(Context mContext, List<HotQueryGoodsEntity.HotQueryGoodsData.QueryPromotions> queryPromotions) {
        this.queryPromotions = queryPromotions;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<HotQueryGoodsEntity.HotQueryGoodsData.QueryPromotions> queryPromotions) {
        this.queryPromotions = queryPromotions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount calls size() directly, so the list passed to the constructor or to setData must
        // not be null.
        return queryPromotions.size();
    }

    @Override
    public Object getItem(int position) {
        return queryPromotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular entry
        // once setData replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row instead of reusing a recycled
        // one.
        View shape_view = mInflater.inflate(R.layout.item_classify_home, parent, false);
        UICircleImageView iv_icon = (UICircleImageView) shape_view.findViewById(R.id.Img_CrowdFunding);
        TextView txt_icon_name = (TextView) shape_view.findViewById(R.id.txt_CrowdFunding);
        RelativeLayout relativeLayout = (RelativeLayout) shape_view.findViewById(R.id.releate_classify_home);

        if (queryPromotions != null && queryPromotions.size() != 0) {
            // An empty icon URL leaves the image view as inflated. Otherwise the icon is loaded at
            // 42 dp square, converted to pixels by UIUtils.dp2px.
            if (!TextUtils.isEmpty(queryPromotions.get(position).getIcon())) {
                ImageUtils.initLoadingTouXiangMe(mContext, queryPromotions.get(position).getIcon(), UIUtils.dp2px(42), UIUtils.dp2px(42), iv_icon);
            }
            // Appending "" turns a null name into the text "null" instead of throwing.
            txt_icon_name.setText(queryPromotions.get(position).getName() + "");

            // The listener reads the list when tapped, not when bound, so after setData it looks
            // up index in the new list.
            final int index = position;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "1" opens LimitedSaleActivity, "2" TryDrinkActivity, "3"
                    // ClassificationActivity and "4" PresellActivity, each passed the name as
                    // "key". Types 2 to 4 also pass their code as "type". "-1" opens
                    // CrowdFundingActivity and "-2" AuctionActivity, with no extras. Any other
                    // code does nothing. equals is called on getType(), so the type must not be
                    // null.
                    if (queryPromotions.get(index).getType().equals("1")) {
                        //限时购
                        Intent intent = new Intent(mContext, LimitedSaleActivity.class);
                        intent.putExtra("key", queryPromotions.get(index).getName());
                        mContext.startActivity(intent);
                    } else if (queryPromotions.get(index).getType().equals("2")) {
                        //试饮
                        Intent intent = new Intent(mContext, TryDrinkActivity.class);
                        intent.putExtra("key", queryPromotions.get(index).getName());
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (queryPromotions.get(index).getType().equals("3")) {
                        //分类
                        Intent intent = new Intent(mContext, ClassificationActivity.class);
                        intent.putExtra("key", queryPromotions.get(index).getName());
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (queryPromotions.get(index).getType().equals("-1")) {
                        //众筹
                        Intent intent = new Intent(mContext, CrowdFundingActivity.class);
                        mContext.startActivity(intent);
                    } else if (queryPromotions.get(index).getType().equals("-2")) {
                        //拍卖
                        Intent intent = new Intent(mContext, AuctionActivity.class);
                        mContext.startActivity(intent);
                    } else if (queryPromotions.get(index).getType().equals("4")) {
                        //预售
                        Intent intent = new Intent(mContext, PresellActivity.class);
                        intent.putExtra("key", queryPromotions.get(index).getName());
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    }
                }
            });


        }

        return shape_view;
    }
}
