/*
 * Lists goods images in an AdapterView, each filling the full screen width. getView reuses item
 * views through a holder kept in the view's tag, then picks how to load the image from its width
 * and height strings. Missing or equal sizes load at screen width. Differing sizes first set the
 * view's height to keep the aspect ratio, then load. Any exception while choosing falls back to
 * the screen-width load, so bad size strings still show the image.
 */
package com.pritania.word.adapter.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritania.word.R;
import com.pritania.word.bean.HomeGoodsDetailEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIManagerUtils;

import java.util.List;

public class GoodsConfigImageAdapter extends BaseAdapter {

    private List<HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo.GoodsImageDetail.GoodsImage> data;
    private Context mContext;
    /**
     * Read once in the constructor, and every row is sized against it, so a later change in window
     * width is not seen by this adapter.
     */
    private int screenWidth;
    public GoodsConfigImageAdapter(Context context, List<HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo.GoodsImageDetail.GoodsImage> data) {
        this.data = data;
        this.mContext = context;
        this.screenWidth = UIManagerUtils.getWindowWidth(mContext);
    }

    /**
     * Replaces the list and asks attached views to redraw. The list must not be null, since
     * getCount and getView use it directly.
     */
    public void setData(List<HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo.GoodsImageDetail.GoodsImage> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder = null;
        // A new view gets a holder stored as its tag, and a reused view takes that tag back, so
        // the ImageView lookup runs once per view.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_img, null);
            holder = new MyViewHolder();
            holder.mIVGoods = (ImageView)view.findViewById(R.id.iv_goods_imageview);
            view.setTag(holder);
        }else{
            holder = (MyViewHolder)view.getTag();
        }
        HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo.GoodsImageDetail.GoodsImage mGIBean = data.get(i);
        try {
            if (!TextUtils.isEmpty(mGIBean.getWidth()) && !TextUtils.isEmpty(mGIBean.getHeight())) {
                // The sizes are compared as text, not numbers. "750" and "750" count as square and
                // skip the layout change. "750" and "750.0" take the ratio branch, where parsing
                // "750.0" throws and the catch loads at screen width.
                if (mGIBean.getWidth().equals(mGIBean.getHeight())) {
                    ImageUtils.initLoadingZhongShowWidth(mContext, mGIBean.getUrl(), screenWidth, holder.mIVGoods);
                } else {
                    ViewGroup.LayoutParams mParamImage = holder.mIVGoods.getLayoutParams();
                    // Height scales with screen width and is truncated to an int. For example,
                    // screen 1080, width 750 and height 1000 give 1080*1000/750 = 1440. A
                    // non-numeric size or a zero width throws here, and the catch below loads
                    // the image at screen width instead.
                    int imageHeight = (screenWidth * Integer.parseInt(mGIBean.getHeight())) / (Integer.parseInt(mGIBean.getWidth()));
                    mParamImage.height = imageHeight;
                    holder.mIVGoods.setLayoutParams(mParamImage);
                    ImageUtils.initLoadingZhongShow(mContext, mGIBean.getUrl(), screenWidth, imageHeight, holder.mIVGoods);
                }
            } else {
                ImageUtils.initLoadingZhongShowWidth(mContext, mGIBean.getUrl(), screenWidth, holder.mIVGoods);
            }
        } catch (Exception e) {
            ImageUtils.initLoadingZhongShowWidth(mContext, mGIBean.getUrl(), screenWidth, holder.mIVGoods);
        }
         return view;
    }

    class MyViewHolder{
        ImageView mIVGoods;
    }
}
