/*
 * Drives a RecyclerView list of marketplace orders: getItemCount and getItemViewType lay out one
 * row per order followed by a footer row, or a single empty-state row plus the footer when the
 * list is null or empty. onBindViewHolder fills each order row from its OrderFairInfo, building
 * the goods rows and totals through OrderFairDisplay, then picks the status text and which of the
 * cancel/delete, logistics and pay buttons appear from order_status and order_type. Taps start an
 * activity, open a confirmation dialog, or call the OnOrderDelListener set by the caller; a
 * zero-amount payment instead queries the pay status and reports it as a toast through
 * checkPayStatusCallBack. The list is replaced with setData, while setNomore only takes effect at
 * the next footer bind.
 */
package com.pritania.word.adapter.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LogisticsDetailsActivity;
import com.pritania.word.activity.OrderDetailActivity;
import com.pritania.word.activity.PostCommentActivity;
import com.pritania.word.bean.ActiveDataEntity;
import com.pritania.word.bean.OrderFairInfo;
import com.pritania.word.handler.OnOrderDelListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.DecimalUtil;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.UIAlertView;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * 集市订单列表适配器
 */

public class OrderFairRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The Activity is used to inflate rows, read colours and strings, start activities and host
     * the dialogs and toasts, and it is held for the adapter's whole lifetime.
     */
    private Activity mContext;
    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_EMPTY and TYPE_ITEM as the footer.
     */
    private static final int TYPE_EMPTY = 0;//空视图
    private static final int TYPE_ITEM = 1;//正常的条目
    private static final int TYPE_FOOTER = 2;//底部的视图
    //判断是否加载更多
    private boolean mNoMore = true;
    /**
     * Tap guard for the pay button: set on the first tap and cleared by mHandler 1500 ms later, so
     * further taps in that window do nothing. It is a single field for the whole adapter, so a tap
     * on one row also blocks the pay button of every other row until it clears.
     */
    private boolean flagImage = false;
    private OnOrderDelListener orderDelListener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the adapter; here it is used only to clear flagImage.
     */
    private Handler mHandler;
    /**
     * The caller's list, kept by reference; positions 0 to size-1 map straight onto its elements
     * and the footer follows them.
     */
    private List<OrderFairInfo> mList;

    /**
     * A null or empty list is accepted and produces the empty-state row plus the footer.
     */
    public OrderFairRecyclerViewAdapter(Activity mContext, List<OrderFairInfo> liveActiveInfoList) {
        this.mHandler = new Handler();
        this.mContext = mContext;
        this.mList = liveActiveInfoList;
    }

    /**
     * 数据的刷新
     */
    public void setData(List<OrderFairInfo> parkingSelectList) {
        // Swaps the list reference and redraws every row including the footer, so calling
        // setNomore before this makes the redraw pick up the new footer state.
        this.mList = parkingSelectList;
        notifyDataSetChanged();
    }

    //设置底部显示
    public void setNomore(boolean b) {
        // Only stores the flag and redraws nothing; the footer shows the new state at its next
        // bind, for example after setData.
        mNoMore = b;
    }

    /**
     * Inflates one of three layouts by view type; parent is passed for layout params but not
     * attached, because the RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //创建ViewHolder对象,由于加载的Item多样,这里根据多布加载
        RecyclerView.ViewHolder holder = null;
        View view;
        // Reached only when getItemViewType found the list null or empty.
        if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.load_empty, parent, false);
            holder = new OrderFairRecyclerViewAdapter.EmptyViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_order_fair, parent, false);
            holder = new OrderFairRecyclerViewAdapter.ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.footer_recyclerview, parent, false);
            // Every type other than 0 and 1 ends here, which in practice is TYPE_FOOTER.
            holder = new OrderFairRecyclerViewAdapter.FootViewHolder(view);
        }
        return holder;
    }

    /**
     * Binds by holder class rather than by view type; order rows read mList at this position,
     * which is below mList.size() because getItemViewType sends the last position to the footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderFairRecyclerViewAdapter.EmptyViewHolder) {
            // Same emptiness test as getItemCount, so here the placeholder image and its button
            // are shown and a tap on the button goes to onEmptyClick.
            if (mList == null || (mList != null && mList.size() == 0)) {
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mLinearShow.setVisibility(View.VISIBLE);
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mImageShow.setImageResource(R.mipmap.middle_bj_wushuju_dingdan);
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mClick.setVisibility(View.VISIBLE);
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mClick.setImageResource(R.mipmap.bj_wushuju_gouwuche_button);
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDelListener != null) {
                            // The callback carries no data; the listener alone decides where the
                            // button leads, and without a listener the tap is ignored.
                            orderDelListener.onEmptyClick();
                        }
                    }
                });
            } else {
                ((OrderFairRecyclerViewAdapter.EmptyViewHolder) holder).mLinearShow.setVisibility(View.GONE);
            }
        } else if (holder instanceof OrderFairRecyclerViewAdapter.ItemViewHolder) {
            // The order at this position; its order_type string drives the button choices below
            // and the offline override after the status branches.
            final OrderFairInfo orderFairInfo = mList.get(position);
            //order_type 1普通2线下3拼团4集市/开屏
            final String order_type = orderFairInfo.getOrder_type();
            // All reading of the order, including the click listeners, happens inside this check;
            // the type 2 override further down sits outside it.
            if (orderFairInfo != null) {
                List<OrderFairInfo.Goods> goodsList = orderFairInfo.getGoods();
                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_name.setText(orderFairInfo.getNice_name() + "");
                // When deliver_tax is empty the freight text is set to empty, so a reused row does
                // not keep another order's freight.
                if (!TextUtils.isEmpty(orderFairInfo.getDeliver_tax())) {
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_freight_all.setText("(含运费\u00A5" + orderFairInfo.getDeliver_tax() + ")");
                } else {
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_freight_all.setText("");
                }
                //-----------------------------加载每一个的按钮-------------------------------------------
                if (goodsList != null && goodsList.size() != 0) {
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).relative_num_price.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).linear_order_fair.setVisibility(View.VISIBLE);
                    /**---------------------------集市月球结算展示------------------------------------*/
                    OrderFairDisplay(orderFairInfo.getAmount(), orderFairInfo.getOrder_type(), goodsList, ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).linear_order_fair, orderFairInfo.getDeliver_tax(), ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_nums, ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_price_all);
                } else {
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).relative_num_price.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).linear_order_fair.setVisibility(View.GONE);
                }
                //1待付款2已付款 待发货3已发货4已完成5已取消6商家关闭7到店已使用
                final String type = orderFairInfo.getOrder_status() + "";
                // The status comes from getOrder_status() plus "", so a null status becomes "null"
                // and matches none of the branches. Status 1 (awaiting payment): type 4 shows only
                // the pay button, types 3 and an empty type change nothing here, and any other
                // type shows both cancel and pay.
                if (type.equals("1")) {
                    //待付款
                    if (!TextUtils.isEmpty(order_type)) {
                        // Type 3 rows keep their views untouched while awaiting payment.
                        if (!order_type.equals("3")) {
                            // Type 4 shows the button strip with only the pay button; cancel,
                            // logistics and txt_bjj are hidden.
                            if (order_type.equals("4")) {
                                //order_type 2线下 3拼团4集市\开屏
                                //集市，按照提交格式   交易状态：
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                                //格式化后的文字颜色；文字描述
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setText("立即支付");
                            } else if (order_type.equals("5")) {
                                //集市筹月球，待付款
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                                //格式化后的文字颜色；文字描述   ：
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("取消订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setText("立即支付");
                            } else {
                                // order_type 1普通
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                                // Colour and message are applied only as a pair, and if either is
                                // empty the status text is left as it was. Color.parseColor throws
                                // IllegalArgumentException for a string it cannot parse, for
                                // example a hex value written without the leading #.
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("取消订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setText("立即支付");
                            }
                        }
                    }
                } else if (type.equals("2")) {
                    //待发货
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.GONE);
                    // Status 2: the whole button strip is hidden, and for types other than 3 only
                    // the status text and colour change.
                    if (!TextUtils.isEmpty(order_type)) {
                        if (!order_type.equals("3")) {
                            // Type 4 and types other than 3 and 5 only update the status text
                            // here; type 5 has its own fallback below.
                            if (order_type.equals("4")) {
                                //order_type 1普通 2线下 3拼团4集市
                                //交易状态：  集市
                                //格式化后的文字颜色；文字描述
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                            } else if (order_type.equals("5")) {
                                //集市筹月球
                                // 拼团状态：    拼团  /  成功 / 失败
                                if (!TextUtils.isEmpty(orderFairInfo.getCrowd_status())) {
                                    // Type 5 with a non-empty crowd_status: with both colour and
                                    // message present, both are shown; otherwise any colour is
                                    // still applied and the text becomes a single space, so no
                                    // earlier text stays visible. For example, colour "#FF0000"
                                    // with an empty message leaves a blank status in that colour.
                                    if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                    } else {
                                        if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color())) {
                                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                        }
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(" ");
                                    }
                                } else {
                                    //交易状态：  集市  ,待发货
                                    if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                    } else {
                                        // Same fallback as in the crowd_status case: the colour
                                        // alone is applied and the text is blanked to a single
                                        // space.
                                        if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color())) {
                                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                        }
                                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(" ");
                                    }
                                }
                            } else {
                                // order_type 1普通
                                //格式化后的文字颜色；文字描述
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                            }
                        }
                    }
                } else if (type.equals("3")) {
                    //待收货
                    //order_type 1普通2线下 3拼团
                    if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                    }
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setText(R.string.Mine_check_the_logistics_information);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setText(R.string.Mine_confirm_receipt);
                } else if (type.equals("4")) {
                    //已完成
                    //order_type 2 线下  3拼团 4集市/开屏
                    if (!TextUtils.isEmpty(order_type)) {
                        // Status 4 (completed) needs a non-empty order_type; the status text is
                        // set the same way for every type, and the buttons then depend on the
                        // type.
                        if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                        }
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                        // Type 3 hides the button strip and shows txt_bjj, while types 4 and 5
                        // show logistics and a red delete button with no pay button.
                        if (order_type.equals("3")) {
                            //order_type 1普通 2线下 3拼团  0元购
                            //评价状态 ：   拼团   /已评论  /评论
                            // 格式化文字描述   ：   已评论     评论
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.VISIBLE);
                        } else if (order_type.equals("4")) {
                            // 4集市
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setText("查看物流");
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                        } else if (order_type.equals("5")) {
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setText("查看物流");
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(orderFairInfo.getIs_vote())) {
                            //order_type 1普通
                            //2线下
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            // Types other than 3, 4 and 5 get their buttons only when is_vote is
                            // "0" or "1": "0" also shows the pay button labelled as the comment
                            // action, which the pay click handler turns into opening
                            // PostCommentActivity, and "1" hides it.
                            if (orderFairInfo.getIs_vote().equals("0")) {
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setText("查看物流");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setText(R.string.Mine_comment);
                            } else if (orderFairInfo.getIs_vote().equals("1")) {
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setText("查看物流");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (type.equals("5")) {
                    //已取消
                    //order_type 1普通 2线下 3拼团  0元购  5集市笔记月球
                    if (!TextUtils.isEmpty(order_type)) {
                        // Status 5 (cancelled): type 3 hides the strip and shows txt_bjj; every
                        // other non-empty type shows only a red delete button, and only when
                        // is_vote is non-empty.
                        if (order_type.equals("3")) {
                            //order_type 1普通 2线下 3拼团
                            //已取消    拼团
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.GONE);
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.VISIBLE);
                        } else if (order_type.equals("4")) {
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            // is_vote only gates this block; its value is not read here.
                            if (!TextUtils.isEmpty(orderFairInfo.getIs_vote())) {
                                // 4集市
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText(R.string.Mine_delete_the_order);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            }
                        } else if (order_type.equals("5")) {
                            //5集月球
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(orderFairInfo.getIs_vote())) {
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            }
                        } else {
                            //order_type 1普通2线下
                            ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).txt_bjj.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(orderFairInfo.getIs_vote())) {
                                //交易状态： 已取消
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                                }
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (type.equals("6")) {
                    //商家关闭
                    if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                    }
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).ll_right_layout.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setText("删除订单");
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setTextColor(mContext.getResources().getColor(R.color.color_red));
                } else if (type.equals("7")) {
                    //到店已使用
                    if (!TextUtils.isEmpty(orderFairInfo.getOrder_status_color()) && !TextUtils.isEmpty(orderFairInfo.getOrder_status_msg())) {
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setTextColor(Color.parseColor(orderFairInfo.getOrder_status_color()));
                        ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_status.setText(orderFairInfo.getOrder_status_msg());
                    }
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).layout_pay_order_cancel.setVisibility(View.GONE);
                }

                /**----------------------跳转订单详情---------------------------------------------*/
                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).linear_layout_order_fair.setOnClickListener(new View.OnClickListener() {
                    // Opens the order detail for every non-empty type except 3. order_id and
                    // is_vote are sent as strings, so a null value arrives as "null".
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(orderFairInfo.getOrder_type())) {
                            if (!orderFairInfo.getOrder_type().equals("3")) {
                                // Started from the Activity held in mContext, so the intent needs
                                // no new-task flag.
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("order_id", orderFairInfo.getOrder_id() + "");
                                intent.putExtra("is_vote", orderFairInfo.getIs_vote() + "");
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_cancel.setOnClickListener(new View.OnClickListener() {
                    // The position captured at bind time travels through the dialog to the
                    // listener as index.
                    @Override
                    public void onClick(View v) {
                        //------------删除订单，取消订单
                        initDateDelOrCancel(orderFairInfo, position);
                    }
                });
                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setOnClickListener(new View.OnClickListener() {
                    // Uses the status string captured at bind time: 1 pays, 3 confirms receipt,
                    // and 4 opens commenting when is_vote is "0".
                    @Override
                    public void onClick(View v) {
                        //去付款
                        if (!flagImage) {
                            // Set before any branch runs, so a second tap within 1500 ms does not
                            // repeat the payment, dialog or activity start.
                            flagImage = true;
                            if (type.equals("1")) {
                                // Without an order_sn the tap only arms the guard.
                                if (!TextUtils.isEmpty(orderFairInfo.getOrder_sn())) {
                                    String payAmount = orderFairInfo.getAmount();
                                    // Float.valueOf throws NumberFormatException for a non-numeric
                                    // amount and NullPointerException for null. An amount such as
                                    // "0" or "0.00" needs no payment, so the pay status is queried
                                    // instead; "12.50" goes to onOrderPay with the order_sn.
                                    if (Float.valueOf(payAmount) <= 0) {
                                        // The answer arrives in checkPayStatusCallBack, which
                                        // shows a success or failure toast.
                                        PritaNiaManager.getInstance(null).checkPayStatus(orderFairInfo.getOrder_sn() + "", new OrderFairRecyclerViewAdapter.checkPayStatusCallBack());
                                    } else {
                                        if (orderDelListener != null) {
                                            orderDelListener.onOrderPay(orderFairInfo.getOrder_sn());
                                        }
                                    }
                                }
                            } else if (type.equals("3")) {
                                //---------------------------------确认收货---------------------------------------------
                                showConfirmMyOrderDialog(orderFairInfo.getOrder_id() + "");
                            } else if (type.equals("4")) {
                                //已完成且未评价时去评价
                                if ("0".equals(orderFairInfo.getIs_vote())) {
                                    Intent it_pv = new Intent(mContext, PostCommentActivity.class);
                                    // The order id is passed under the key "key_url".
                                    it_pv.putExtra("key_url", orderFairInfo.getOrder_id());
                                    mContext.startActivity(it_pv);
                                }
                            }
                            // Clears the guard 1500 ms later whichever branch ran, including when
                            // the tap did nothing.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on mHandler's looper, the thread that created the
                                    // adapter.
                                    flagImage = false;
                                }
                            }, 1500);
                        }
                    }
                });
                ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logistics are looked up by order_sn, not by order_id.
                        Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                        intent.putExtra("order_sn", orderFairInfo.getOrder_sn());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Runs after all status branches, so for type 2 it overrides them: pay and logistics
            // are hidden whatever the status. For example, a completed type 2 order with is_vote
            // "0" ends up showing only the delete button.
            if (!TextUtils.isEmpty(order_type)) {
                if (order_type.equals("2")) {
                    //order_type 1普通2线下 3拼团 4集市 5笔记
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_pay.setVisibility(View.GONE);
                    ((OrderFairRecyclerViewAdapter.ItemViewHolder) holder).tv_order_logistics.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof OrderFairRecyclerViewAdapter.FootViewHolder) {
            // mNoMore true means nothing more will load: the spinner hides and at most the end
            // text shows; false shows the spinner with the loading text.
            if (mNoMore) {
                ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                // The end text needs more than four orders: 5 orders show it, 3 orders hide it.
                if (mList != null && mList.size() > 4) {
                    ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                    ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mTvLoad.setText(R.string.foot_end_text_show);

                } else {
                    ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mTvLoad.setVisibility(View.GONE);
                }
            } else {
                ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mTvLoad.setVisibility(View.VISIBLE);
                ((OrderFairRecyclerViewAdapter.FootViewHolder) holder).mTvLoad.setText("加载中...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 2 rows, the placeholder and the footer; otherwise there is
        // one row per order plus the footer, so 3 orders give 4 rows.
        return mList == null || (mList != null && mList.size() == 0) ? 2 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 orders, positions 0 to 2 are orders and 3
        // is the footer, and for an empty list 0 is the placeholder and 1 the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            if (mList == null || (mList != null && mList.size() == 0)) {
                // Only position 0 can get here for an empty list, since getItemCount is 2 and
                // position 1 went to the footer.
                return TYPE_EMPTY;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /*集市订单*/
    public void OrderFairDisplay(String amont, String order_type, List<OrderFairInfo.Goods> goodsList, LinearLayout topicLoyout, String deliver_tax, TextView tvItemNum, TextView tvItemPrice) {
        // Builds one inflated item_order_fair row per goods entry inside a new vertical layout,
        // counts units and sums price times count, then writes the unit count and the order total.
        // The total that is shown comes from amont, the order amount, not from the summed goods
        // prices.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
        LinearLayout topicLoyout_lv = new LinearLayout(mContext);//线性布局
        topicLoyout_lv.setOrientation(LinearLayout.VERTICAL);
        // The container belongs to a reused holder, so old rows are removed first; without this
        // each bind would append another copy of the goods list.
        topicLoyout.removeAllViews();
        // Running totals; selectedMoney is kept as a decimal string and combined through
        // DecimalUtil.
        String selectedMoney = "0";
        int shopNum = 0;
        // onBindViewHolder calls this only with at least one goods entry.
        for (int i = 0; i < goodsList.size(); i++) {
            // Each entry inflates its own row with no parent, and the row is added to
            // topicLoyout_lv at the end of this iteration.
            View view = View.inflate(mContext, R.layout.item_order_fair, null);
            XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_fair_image);//圆角图片
            LinearLayout linear_show_edit = (LinearLayout) view.findViewById(R.id.linear_show_edit);
            TextView tvName = (TextView) view.findViewById(R.id.item_order_fair_name);//名称
            TextView tvPrice = (TextView) view.findViewById(R.id.item_order_fair_price);//价格
            TextView tvNum = (TextView) view.findViewById(R.id.item_order_fair_num);//数量
            TextView item_order_fair_sku = (TextView) view.findViewById(R.id.item_order_fair_sku);//规格
            OrderFairInfo.Goods goods = goodsList.get(i);
            // The edit area of the shared row layout is hidden in this list.
            linear_show_edit.setVisibility(View.GONE);
            params.setMargins(1, 0, 1, 0);
            if (!TextUtils.isEmpty(goods.getStandard_values())) {
                item_order_fair_sku.setVisibility(View.VISIBLE);
                item_order_fair_sku.setText("规格:" + goods.getStandard_values());
            } else {
                item_order_fair_sku.setVisibility(View.GONE);
            }
            //累计件数和金额
            if (!TextUtils.isEmpty(goods.getGoods_num())) {
                // Integer.parseInt throws NumberFormatException for a non-numeric count such as
                // "2.0", and an empty count adds nothing. For example, counts "2" and "3" give
                // shopNum 5, shown as 共 5 件.
                int nums = Integer.parseInt(goods.getGoods_num());
                shopNum = shopNum + nums;
            }
            if (!TextUtils.isEmpty(goods.getGoods_price())) {
                // Line total as price times count, for example "12.50" and "2" for one entry,
                // which is then added to selectedMoney.
                String countMoney = DecimalUtil.multiply(goods.getGoods_price(), goods.getGoods_num());
                selectedMoney = DecimalUtil.add(selectedMoney, countMoney);
            }
            // A null name shows as the text "null" because of the + "".
            tvName.setText(goods.getGoods_name() + "");
            tvPrice.setText("\u00A5" + goods.getGoods_price());
            tvNum.setText("x" + goods.getGoods_num());
            layout_image.setRectAdius(5);//半径
            if (!TextUtils.isEmpty(order_type)) {
                // Type 2 orders and orders with no type show a fixed local icon; all others load
                // goods_thumb through ImageUtils at 120 by 120.
                if (order_type.equals("2")) {
                    layout_image.setImageResource(R.mipmap.middle_xianxiafukuan_icon);
                } else {
                    ImageUtils.initLoadingIcon106(mContext, goods.getGoods_thumb(), 120, 120, layout_image);
                }
            } else {
                layout_image.setImageResource(R.mipmap.middle_xianxiafukuan_icon);
            }
            topicLoyout_lv.addView(view);
        }
        // Html.fromHtml renders the font tags, so the count gets its own colour between the two
        // labels.
        tvItemNum.setText(Html.fromHtml("<font color='#222222'>共 </font><font color='#F15F1F'>" + shopNum + "</font><font color='#666666'> 件</font>"));
        if (!TextUtils.isEmpty(selectedMoney)) {
            // Double.parseDouble throws for a null or non-numeric amont; DecimalFormat("0.00")
            // always prints two decimals, so "35.5" shows as 35.50 and "0" as 0.00.
            double amount = Double.parseDouble(amont);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tvItemPrice.setText(Html.fromHtml("<font color='#222222'>合计: </font><font color='#F15F1F'>" + "\u00A5" + decimalFormat.format(amount) + "</font>"));
        }
        // The new layout is attached only after every goods row has been added to it.
        topicLoyout.addView(topicLoyout_lv);
    }

    /**
     * 点击删除和删除取消
     */
    private void initDateDelOrCancel(OrderFairInfo orderFairInfo, int index) {
        //1待付款2已付款 待发货3已发货4已完成5已取消6商家关闭
        String orderStatus = orderFairInfo.getOrder_status() + "";
        // Maps the status to the dialog text and an action code: "1" (cancel) for status 1 and "2"
        // (delete) for statuses 4, 5 and 6. For statuses 2 and 3 and any other value, content
        // stays empty and the code stays "0", yet the dialog still opens.
        if (!TextUtils.isEmpty(orderStatus)) {
            String content = "";
            // Action code handed on to onResult together with the order id and index.
            String type = "0";
            if (orderStatus.equals("1")) {
                //待付款
                content = "确定要取消订单吗？";
                type = "1";
            } else if (orderStatus.equals("2")) {
                //待发货
            } else if (orderStatus.equals("3")) {
                //待收货
            } else if (orderStatus.equals("4")) {
                //已完成
                content = "确定要删除订单吗？";
                type = "2";
            } else if (orderStatus.equals("5")) {
                //已取消
                content = "确定要删除订单吗？";
                type = "2";
            } else if (orderStatus.equals("6")) {
                //商家关闭
                content = "确定要删除订单吗？";
                type = "2";
            }
            // The order id is sent as a string, so a null id becomes "null"; index is the position
            // captured when the row was bound.
            showDelDialog(orderFairInfo.getOrder_id() + "", orderStatus, content, type, index);
        }
    }

    /**
     * Returns the listener that receives pay, cancel or delete, confirm-receipt and empty-state
     * events, or null when none has been set.
     */
    public OnOrderDelListener getOrderDelListener() {
        return orderDelListener;
    }

    /**
     * 删除和取消删单的ｌｉｓｔｅｎｅｒ
     */
    public void setOrderDelListener(OnOrderDelListener orderDelListener) {
        // Until this is set, the dialogs still open but their confirm buttons do nothing, and the
        // empty-state button and positive-amount payments do nothing either.
        this.orderDelListener = orderDelListener;
    }

    /**
     * 删除确认体
     */
    private void showDelDialog(final String orderID, String orderStatus, String content, final String type, final int index) {
        // Arguments are title, message, left label (cancel) and right label (confirm), in that
        // order.
        final UIAlertView delDialog = new UIAlertView(mContext,
                mContext.getString(R.string.Community_Warning),
                content, mContext.getString(R.string.Home_cancel),
                mContext.getString(R.string.Home_confirm));
        // The dialog is shown before its listener is set; both happen in one call on the UI
        // thread, so no tap can arrive in between.
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // Confirm hands the order id, action code and index to onResult; the adapter does
                // not remove the row itself, so the row stays until the list changes and setData
                // is called.
                if (orderDelListener != null) {
                    orderDelListener.onResult(orderID, type, index);
                }
                // Both buttons dismiss the dialog; the left one does nothing else.
                delDialog.dismiss();
            }
        });
    }

    /**
     * 确认收货
     */
    private void showConfirmMyOrderDialog(final String order_id) {
        // Same dialog pattern as showDelDialog with a fixed question; confirm hands the order id
        // to onConfirmMyOrde.
        final UIAlertView delDialog = new UIAlertView(mContext,
                mContext.getString(R.string.Community_Warning),
                "确认收货吗?", mContext.getString(R.string.Home_cancel),
                mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                if (orderDelListener != null) {
                    orderDelListener.onConfirmMyOrde(order_id);
                }
                delDialog.dismiss();
            }
        });
    }

    /*
   * 空布局*/
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields stay package-private so the binding class can assign them when
         * ButterKnife.bind runs in the constructor, reading them from the load_empty layout.
         */
        @BindView(R.id.linear_show_detail)
        LinearLayout mLinearShow;
        @BindView(R.id.image_show_detail)
        ImageView mImageShow;
        @BindView(R.id.iv_click_button)
        ImageView mClick;
        @BindView(R.id.iv_click_show)
        TextView mClickShow;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; an id missing from the layout fails here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /*
    底部布局*/
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from footer_recyclerview; the adapter toggles both views from mNoMore.
         */
        @BindView(R.id.recyclerview_tv_load)
        TextView mTvLoad;
        @BindView(R.id.recyclerview_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fourteen views of layout_order_fair, filled by ButterKnife.bind in the constructor
         * and reset for each order in onBindViewHolder.
         */
        @BindView(R.id.linear_layout_order_fair)
        LinearLayout linear_layout_order_fair;
        @BindView(R.id.tv_order_name)
        TextView tv_order_name;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.relative_num_price)
        RelativeLayout relative_num_price;
        @BindView(R.id.tv_order_nums)
        TextView tv_order_nums;
        @BindView(R.id.linear_order_fair)
        LinearLayout linear_order_fair;
        @BindView(R.id.tv_order_freight_all)
        TextView tv_order_freight_all;
        @BindView(R.id.tv_order_price_all)
        TextView tv_order_price_all;
        @BindView(R.id.tv_order_logistics)
        TextView tv_order_logistics;
        @BindView(R.id.tv_order_cancel)
        TextView tv_order_cancel;
        @BindView(R.id.tv_order_pay)
        TextView tv_order_pay;
        @BindView(R.id.txt_bjj)
        TextView txt_bjj;
        @BindView(R.id.ll_right_layout)
        LinearLayout ll_right_layout;
        @BindView(R.id.layout_pay_order_cancel)
        RelativeLayout layout_pay_order_cancel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per created holder, and a reused holder keeps these references.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A non-static inner class, so it can use the adapter's mContext for toasts; it handles the
     * pay-status query started for zero-amount orders.
     */
    private class checkPayStatusCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request is only logged, and the user sees no toast.
            LogUtils.e("test", "response订单支付检测接口失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response订单支付检测接口成功的回调>>" + response);
            // Inside the try, the response first goes to the shared login check and is then parsed
            // into ActiveDataEntity.
            try {
                //统一处理被挤或已登录
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                ActiveDataEntity entity = gson.fromJson(response, new TypeToken<ActiveDataEntity>() {
                }.getType());
                // Outcomes: code 200 with need_pay "0" shows success, code 200 with any other
                // non-empty need_pay shows failure, code 200 with an empty need_pay shows nothing,
                // and any other code shows failure.
                if (entity.getCode() == 200) {
                    if (!TextUtils.isEmpty(entity.getData().getNeed_pay())) {
                        if (entity.getData().getNeed_pay().equals("0")) {
                            ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_succeed));
                        } else {
                            ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                        }
                    }
                } else {
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                }
            } catch (Exception e) {
                // Any exception while parsing or reading, such as malformed JSON or a response
                // with no data object, also shows the failure toast.
                ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
            }
        }
    }
}
