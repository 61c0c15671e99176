/*
 * Feeds a RecyclerView with sub-category entries, with an optional header view at adapter position
 * 0. The caller builds the adapter with a starting list, sets the type string and optionally the
 * isMingJia flag, and may attach a header. Binding uses the type to pick which entry fields supply
 * the label and image, and a row click opens either MyPostDynamicActivity or
 * GoodsCategoryActivity. Whether a header is present shifts every mapping between adapter
 * positions and list indices by one, in getItemCount, getRealPosition and deleateData.
 */
package com.pritania.word.adapter.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.GoodsCategoryActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.ClassifyEntity;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The adapter keeps its own list: the constructor and addDatas copy entries in, so later
     * changes to the caller's list are not seen. Indices here are data indices, not adapter
     * positions.
     */
    private List<ClassifyEntity.Classify.ClassifyChild> mDatas = new ArrayList<ClassifyEntity.Classify.ClassifyChild>();
    /**
     * Compared with "1" and "3" in onBindViewHolder and in the click handler, so setType must be
     * called before the first bind; any other value selects the category fields.
     */
    private String type;
    /**
     * Picks the row layout only when a holder is created, because getItemViewType never varies
     * with it, so it should be set before rows are created.
     */
    private boolean isMingJia;

    private View mHeaderView;

    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_ITEM = 2;

    /**
     * Position 0 becomes the header, which pushes every data row down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Appends to the end and refreshes the whole list rather than notifying only the new range.
     */
    public void addDatas(ArrayList<ClassifyEntity.Classify.ClassifyChild> category_info) {

        mDatas.addAll(category_info);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Without a header every position is a data row; with one, only position 0 is the header.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public ClassifyChildAdapter(Context context, List<ClassifyEntity.Classify.ClassifyChild> datas) {
        mContext = context;
        this.mDatas.addAll(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The supplied header view is wrapped as it is, not inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new HeadViewHolder(mHeaderView);
        View view;
        if (!isMingJia){
            // Inflated with no parent, so the root's layout params are not generated from the
            // RecyclerView.
            view = inflater.inflate(R.layout.classifychild_recycleview_item, null);
        }else{
            view = inflater.inflate(R.layout.classifychild_recycleview_item_mj, null);
        }

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    //顶部添加了HeadView,占了Position = 0,所以有HeadView时要Position - 1,否则点击位置和数据不对应
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Example: with a header, layout position 3 maps to mDatas index 2; without one it maps to
        // index 3.
        return mHeaderView == null ? position : position - 1;

    }

    //绑定数据和View
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Header rows carry no entry data, so binding stops here.
        if (viewType == TYPE_HEADER) return;
        final int pos = getRealPosition(holder);
        // Types "1" and "3" use the nice name and the thumbnail or background image; any other
        // type uses the category name and image URL.
        if (type.equals("1") || type.equals("3")){
            ((MyViewHolder)holder).tv.setText(mDatas.get(pos).getNice_name());
            if (isMingJia){
                // The background image is requested at 130 by 64 dp, and the label is hidden.
                ImageUtils.initLoadingZhongShow_classify(mContext,mDatas.get(pos).getBg_img(),UIUtils.dp2px(130),UIUtils.dp2px(64),((MyViewHolder)holder).recycle_image);
                ((MyViewHolder)holder).tv.setVisibility(View.GONE);
            }else{
                // Visibility is set in both branches because holders are recycled, and a holder
                // last bound with the label hidden would otherwise stay hidden.
                ImageUtils.initLoadingClassifyItemImage(mContext,mDatas.get(pos).getThrumb_b(),((MyViewHolder)holder).recycle_image);
                ((MyViewHolder)holder).tv.setVisibility(View.VISIBLE);
            }

        }else{
            ((MyViewHolder)holder).tv.setText(mDatas.get(pos).getCategory_name());
            ImageUtils.initLoadingClassifyItemImage(mContext,mDatas.get(pos).getCategory_image_url(),((MyViewHolder)holder).recycle_image);
        }
        ((MyViewHolder)holder).tv.setTextSize(TypedValue.COMPLEX_UNIT_SP , 12);
        ((MyViewHolder)holder).relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is read from the holder at click time, so the click reads the item at the
                // row's current index.
                final int pos = getRealPosition(holder);
                // Uses the same type test as binding, so each row opens the screen that matches
                // the fields it shows.
                if (type.equals("1") || type.equals("3")){
                    // Both user_type and customer_id must be non-empty; otherwise the click does
                    // nothing.
                    if (!TextUtils.isEmpty(mDatas.get(pos).getUser_type()) && !TextUtils.isEmpty(mDatas.get(pos).getCustomer_id())){
                        Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                        intent.putExtra("user_type",mDatas.get(pos).getUser_type());
                        intent.putExtra("customer_id",mDatas.get(pos).getCustomer_id());
                        mContext.startActivity(intent);
                    }
                }else{
                    if (!TextUtils.isEmpty(mDatas.get(pos).getCategory_id())){
                        Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                        // Concatenating with an empty string turns the id into a String extra,
                        // whatever its declared type.
                        intent.putExtra("key_url",mDatas.get(pos).getCategory_id()+"");
                        intent.putExtra("title",mDatas.get(pos).getCategory_name());
                        intent.putExtra("isGone",true);
                        mContext.startActivity(intent);
            }

        }}});
    }

    @Override
    public int getItemCount() {
        // Example: three entries plus a header give a count of 4, covering positions 0 to 3.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }


    //增加Item
    public void addData(int position) {
        // Only reports an insertion at the given adapter position; mDatas is not changed here, and
        // no header offset is added.
        notifyItemInserted(position);
    }

    //删除Item
    public void deleateData(int position) {
        mDatas.remove(position);
        // Here position is a data index, and the reported adapter position adds one when there is
        // a header. Example: removing index 2 with a header reports position 3.
        notifyItemRemoved(mHeaderView == null ? position : position + 1);
    }

    //定义一个ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private RelativeLayout relativeLayout;
        private ImageView recycle_image;


        //这里把Item的布局直接传给父类(ViewHolder)

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.textView);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            // Every type's row shows an image (people or category), so it is always looked up.
            recycle_image=(ImageView)view.findViewById(R.id.recycle_image);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsMingJia(boolean isMingJia){
        this.isMingJia = isMingJia;
    }


}
