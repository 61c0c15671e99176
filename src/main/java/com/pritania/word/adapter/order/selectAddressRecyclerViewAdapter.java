/*
 * Drives a RecyclerView of delivery addresses followed by one footer row, and shows a placeholder
 * row instead of addresses when the list is null or empty. getItemCount and getItemViewType
 * together decide which row goes where, onCreateViewHolder inflates the matching holder and
 * onBindViewHolder fills it. Item rows turn delete, edit, mark and set-default taps into calls on
 * the OnDelAddressClickListerner supplied through setmOnDelAddressListener, and delete first asks
 * for confirmation in a dialog. setData swaps the list and refreshes every row, while setNomore
 * only changes the footer's state for its next bind.
 */
package com.pritania.word.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.EditAddressActivity;
import com.pritania.word.bean.AddressDataInfo;
import com.pritania.word.handler.OnDelAddressClickListerner;
import com.pritania.word.view.widget.UIAlertView;

import java.util.List;

/*
 * 选择地址列表  适配器
 */
public class selectAddressRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list reference as passed in; positions 0 to size-1 map straight onto its
     * indices.
     */
    private List<AddressDataInfo> mList;
    private Context mContext;
    /**
     * True shows the end-of-list footer and false the loading footer; it starts as true.
     */
    private boolean mNoMore = true;
    private OnDelAddressClickListerner mOnDelAddressListener;
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Decides whether each address row shows its linear_select_address section.
     */
    private boolean flagAddress = false;
    /**
     * Only the value "1" enables the mark tap on address rows.
     */
    private String type;

    public OnDelAddressClickListerner getmOnDelAddressListener() {
        return mOnDelAddressListener;
    }

    public void setmOnDelAddressListener(OnDelAddressClickListerner mOnDelAddressListener) {
        this.mOnDelAddressListener = mOnDelAddressListener;
    }

    public selectAddressRecyclerViewAdapter(Context mContext, List<AddressDataInfo> mList, boolean flagAddress, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
        this.flagAddress = flagAddress;
    }

    /**
     * Replaces the list and the section flag together, then redraws every row so the item count
     * and view types are worked out again.
     */
    public void setData(List<AddressDataInfo> mList, boolean flagAddress) {
        this.mList = mList;
        this.flagAddress = flagAddress;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new state only appears when the footer row is next
     * bound.
     */
    public void setNomore(boolean noMore) {
        mNoMore = noMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_empty, parent,false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_admin_address, parent,false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.footer_recyclerview, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            // Shows the no-address picture with the tap button hidden but still taking its space
            // (INVISIBLE, not GONE); when addresses are present the whole panel is hidden.
            if (mList == null || mList.size() == 0) {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) holder).mClick.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_dizhi);
            } else {
                ((EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            // Item rows start at position 0, so the adapter position is also the list index.
            final AddressDataInfo addressDataInfo = mList.get(position);
            // For a non-null entry the row shows phone and name, plus the province, city, area and
            // detail parts joined end to end with no separator.
            if (null != addressDataInfo) {
                ((ItemViewHolder) holder).tv_select_address_phone.setText(addressDataInfo.getTelphone());
                ((ItemViewHolder) holder).tv_select_address_name.setText(addressDataInfo.getReciver_name());
                ((ItemViewHolder) holder).tv_select_address.setText(addressDataInfo.getProv_name() + addressDataInfo.getCity_name() + addressDataInfo.getArea_name() + addressDataInfo.getDelivery_detail());
                // "0" means not default. Any other non-empty value shows the selected icon and the
                // default badge. Null or empty shows the unselected icon and hides the badge.
                if (!TextUtils.isEmpty(addressDataInfo.getIs_default())) {
                    if (addressDataInfo.getIs_default().equals("0")) {
                        ((ItemViewHolder) holder).iv_select_address_default.setImageResource(R.mipmap.list_icon_unselect_normal);
                        ((ItemViewHolder) holder).iv_address_default.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).iv_select_address_default.setImageResource(R.mipmap.list_icon_select_press);
                        ((ItemViewHolder) holder).iv_address_default.setVisibility(View.VISIBLE);
                    }

                } else {
                    ((ItemViewHolder) holder).iv_select_address_default.setImageResource(R.mipmap.list_icon_unselect_normal);
                    ((ItemViewHolder) holder).iv_address_default.setVisibility(View.GONE);
                }

                // The flag from the constructor or from setData decides whether this row's
                // linear_select_address section is shown.
                if (flagAddress) {
                    ((ItemViewHolder) holder).linear_select_address.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).linear_select_address.setVisibility(View.GONE);
                }

                // The id is captured once per bind, so every listener below reports the address
                // this row showed when it was bound.
                final String delivery_id = addressDataInfo.getDelivery_id();
                ((ItemViewHolder) holder).tv_select_address_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDelDialog(delivery_id);
                    }
                });
                ((ItemViewHolder) holder).tv_select_address_editor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The edit screen receives the whole address as a Serializable extra under
                        // "addressDataInfo", and the listener is told the id only after the
                        // activity has been started.
                        Intent intent = new Intent(mContext, EditAddressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("addressDataInfo", addressDataInfo);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        if (mOnDelAddressListener != null) {
                            mOnDelAddressListener.onEditoClick(delivery_id);
                        }

                    }
                });
                // The mark tap is wired only when type is "1", and it hands the listener the whole
                // address object rather than its id.
                if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                    ((ItemViewHolder) holder).linear_address_color.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnDelAddressListener != null) {
                                mOnDelAddressListener.onMarkClick(addressDataInfo);
                            }
                        }
                    });
                }
                ((ItemViewHolder) holder).iv_select_address_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an address whose is_default is exactly "0" asks to become the
                        // default; for the current default, or for a null or other value, the tap
                        // does nothing.
                        if ("0".equals(addressDataInfo.getIs_default())) {
                            if (mOnDelAddressListener != null) {
                                mOnDelAddressListener.onAlterClick(delivery_id);
                            }

                        }
                    }
                });
            }
        } else if (holder instanceof FootViewHolder) {
            // When mNoMore is false, more data is expected, so the spinner and a loading text are
            // shown instead of the end text.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // The end text appears only with more than five addresses: with 5 it stays hidden,
                // with 6 it shows.
                if (mList == null || mList.size() <= 5) {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                } else {
                    ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);
                }
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the items plus one footer, so 3 addresses give 4 rows; a null or empty list
        // gives 2 rows, the empty placeholder and the footer.
        return mList != null && mList.size() != 0 ? mList.size() + 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 addresses, position 3 is the footer and
        // positions 0 to 2 are items, while with none, position 0 is the placeholder.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return mList != null && mList.size() != 0 ? TYPE_ITEM : TYPE_EMPTY;
        }

    }

    /**
     * Confirm, the right button, forwards the id to the listener and closes the dialog, while
     * cancel only closes it; the deletion itself is left to the listener.
     */
    private void showDelDialog(final String delivery_id) {
        final UIAlertView delDialog = new UIAlertView(mContext, mContext.getString(R.string.Community_Warning), "确认删除该地址吗?", mContext.getString(R.string.Home_cancel), mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                mOnDelAddressListener.onDelClick(delivery_id);
                delDialog.dismiss();
            }
        });
    }

    /**
     * Placeholder row for an empty list; its fields are package-private so the binding class in
     * the same package can assign them.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView and throws if any required view
            // is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One address row; on every bind the adapter sets text, icons, visibility and click listeners
     * on these fields.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_address_name)
        TextView tv_select_address_name;
        @BindView(R.id.tv_select_address_phone)
        TextView tv_select_address_phone;
        @BindView(R.id.iv_select_address_default)
        ImageView iv_select_address_default;
        @BindView(R.id.tv_select_address)
        TextView tv_select_address;
        @BindView(R.id.tv_select_address_del)
        TextView tv_select_address_del;
        @BindView(R.id.tv_select_address_editor)
        TextView tv_select_address_editor;
        @BindView(R.id.linear_select_address)
        LinearLayout linear_select_address;
        @BindView(R.id.linear_address_color)
        LinearLayout linear_address_color;
        @BindView(R.id.iv_address_default)
        ImageView iv_address_default;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row whose load text and spinner depend on mNoMore and on the list size.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
