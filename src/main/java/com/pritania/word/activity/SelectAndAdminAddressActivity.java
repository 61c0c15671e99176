/*
 * Lists the user's delivery addresses page by page and lets the user pick one, delete one, make
 * one the default, or switch the list into a manage mode. It reports the outcome to other screens
 * through EventBus when it closes. onResume, and every successful delete or default change, reset
 * mPage to 1 and call initData. The AddressCallBack for that request then replaces or extends
 * theFunOneImages, which is the list the adapter shows. Pull-to-refresh and scrolling onto the
 * last item both schedule a load one second later on the shared handler, and isLoading and mPage
 * keep scroll loads from overlapping.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.order.selectAddressRecyclerViewAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AddressDataInfo;
import com.pritania.word.bean.AddressDataListEntity;
import com.pritania.word.handler.OnDelAddressClickListerner;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the title bar's back and right-text listener, so both buttons route into this
 * activity.
 */
public class SelectAndAdminAddressActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    @BindView(R.id.edit_address_uib)
    UITitleBackView editAddressUib;
    @BindView(R.id.select_address_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.select_address_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once and given the same theFunOneImages instance every time, so filling that list
     * and notifying is enough to redraw.
     */
    private selectAddressRecyclerViewAdapter selectAddressAdapter;
    WrapLinearLayoutManager layoutManager;
    /**
     * The page to request, starting at 1. Scrolling to the end raises it, cancelLoadMore lowers it
     * again, and every reload sets it back to 1.
     */
    private int mPage = 1;
    /**
     * The address count the server reports. Once the list holds this many, the adapter is told
     * there is nothing more to load.
     */
    private int mToTalNum;
    /**
     * True from the moment a scroll-triggered page load is scheduled until its reply is handled,
     * and blocks further scroll loads meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Manage mode. The right title text toggles it, and it is passed to the adapter with the data.
     */
    private boolean flagAddress = false;
    /**
     * The single backing list, shared with the adapter. A page-1 reply replaces its contents and
     * later pages append to it.
     */
    List<AddressDataInfo> theFunOneImages = new ArrayList<>();
    /**
     * Set once any delete succeeds. On leaving, it decides whether to check if the passed-in
     * address was the one deleted.
     */
    private boolean flagDelivery = false;
    /**
     * The address id the caller passed in as "delivery_id". It may be absent, so it is checked
     * with TextUtils.isEmpty before use.
     */
    private String deliveryId;
    /**
     * The id of the most recent delete request. Only this last one is compared with deliveryId on
     * leaving.
     */
    private String delivery_Id;
    private String editDelivery_Id;
    /**
     * Runs the delayed loads. onDestroy clears it so queued loads never fire after the screen is
     * gone.
     */
    private Handler handler = new Handler();
    /**
     * When true, scrolling to the end never loads more. Only a refresh writes it here, and it sets
     * it back to false.
     */
    private boolean flagStatus = false;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_admin_address);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // Read before the adapter is built, because the adapter receives it in its constructor.
        type = getIntent().getStringExtra("type");
        deliveryId = this.getIntent().getStringExtra("delivery_id");
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if (selectAddressAdapter == null) {
            selectAddressAdapter = new selectAddressRecyclerViewAdapter(this, theFunOneImages, flagAddress,type);
        }
        mRecyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setmOnDelAddressListener(new OnDelAddressClickListerner() {
            @Override
            public void onMarkClick(AddressDataInfo addressDataInfo) {
                // Choosing an address sends it back marked "2" and closes at once, skipping the
                // back-navigation checks.
                addressDataInfo.setFlagNull("2");
                EventBus.getDefault().post(addressDataInfo);
                finish();
            }

            @Override
            public void onDelClick(String delivery_id) {
                // Recorded before the request is sent, so it holds the id even if the delete
                // fails.
                delivery_Id = delivery_id;
                // The "" + turns the id into the string the manager takes. A null id would be sent
                // as "null".
                PritaNiaManager.getInstance(null).delMyDelivery("" + delivery_id, new DelAddressCallBack());
            }

            @Override
            public void onAlterClick(String delivery_id) {
                PritaNiaManager.getInstance(null).setMyDefaultDelivery("" + delivery_id, new DefaultAddressCallBack());
            }

            @Override
            public void onEditoClick(String delivery_id) {
                // Only remembers the id and sends no request. On leaving, if it equals deliveryId,
                // the refreshed copy of that address is re-posted.
                editDelivery_Id = delivery_id;
            }
        });
        // Returning true while a refresh runs consumes the touch, so the list can't be scrolled or
        // tapped mid-refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After one second, clears any pending load-more state and reloads page 1.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPage = 1;
                        initData();
                        flagStatus = false;
                    }
                }, 1000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down (dy > 0), so an upward scroll keeps the last value
            // seen going down.
            int lastVisibleItemPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus) {
                    // Fires only when scrolling stops with the last item fully visible. For
                    // example, with getItemCount() of 10 the condition needs position 9.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == selectAddressAdapter.getItemCount()) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            // During a refresh the page is not advanced; the list is only redrawn.
                            selectAddressAdapter.notifyDataSetChanged();
                        } else if (!isLoading) {
                            // The page is raised before the delayed request. If it fails or comes
                            // back empty, cancelLoadMore undoes this.
                            mPage = mPage + 1;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            }, 1000);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initData() {
        // Each call builds a new AddressCallBack, which captures mPage at this moment as the page
        // it asked for.
        PritaNiaManager.getInstance(null).getMyDeliverys("" + mPage, new AddressCallBack());
    }

    /**
     * Undoes a scroll-triggered page bump, and only when one is in flight. For example, mPage 3
     * becomes 2; page 1 is never lowered.
     */
    private void cancelLoadMore() {
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage = mPage - 1;
            }
        }
    }

    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {//true/false.控制刷新的显示/隐藏
        // 两种方法，这种，或者用handler。让这条命令进入队列，队列完成之后执行。
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    //初始化头部管理&完成
    private void initHeaderAdmin(boolean flag) {
        // flag is true when the last page returned addresses. The right text then shows "完成" in
        // manage mode and "管理" otherwise, and is hidden when there are none.
        editAddressUib.setBackImageVisiale(true);
        if (flag) {
            editAddressUib.setRightContentVisbile(true);
            if (flagAddress) {
                //完成
                editAddressUib.setRigthTextView(getString(R.string.Community_Finished));
            } else {
                //管理
                editAddressUib.setRigthTextView("管理");
            }
            editAddressUib.setOnRightTextViewClickListener(SelectAndAdminAddressActivity.this);
            // An opaque ARGB colour int for the right text.
            editAddressUib.setRightTextViewColor(0xFFF15F1F);
        } else {
            editAddressUib.setRightContentVisbile(false);
        }
        editAddressUib.setTitleText(R.string.Mall_post_address);
        editAddressUib.setOnBackImageClickListener(SelectAndAdminAddressActivity.this);
    }
    @Override
    public void onBackImageClick() {
        // Posts for the list size: an empty marker "1" when no address is loaded, or the only
        // address marked "2" when exactly one is. Larger lists post nothing here.
        if (theFunOneImages != null) {
            if (theFunOneImages.size() == 0) {
                AddressDataInfo mRegisterClickableSpan = new AddressDataInfo();
                mRegisterClickableSpan.setFlagNull("1");
                EventBus.getDefault().post(mRegisterClickableSpan);
            } else if (theFunOneImages.size() == 1) {
                AddressDataInfo mAddressInfo = theFunOneImages.get(0);
                mAddressInfo.setFlagNull("2");
                EventBus.getDefault().post(mAddressInfo);
            }
        }
        if (flagDelivery) {
            //删除的是传入的地址
            if (!TextUtils.isEmpty(deliveryId))
            {
                // Posts the empty marker when the last deleted id is the passed-in one. This can
                // come after an event already posted above, so one exit may send several events.
                if (deliveryId.equals(delivery_Id)) {
                    AddressDataInfo mRegisterClickableSpan = new AddressDataInfo();
                    mRegisterClickableSpan.setFlagNull("1");
                    EventBus.getDefault().post(mRegisterClickableSpan);
                }
            }
        }
        if (!TextUtils.isEmpty(deliveryId)&&!TextUtils.isEmpty(editDelivery_Id))
        {
            //编辑的是传入的地址
            if (deliveryId.equals(editDelivery_Id)) {
                if (theFunOneImages == null || theFunOneImages.size() == 0) {
                } else {
                    // Re-posts every entry whose id matches the passed-in one. This uses the
                    // freshly loaded copy, so edits show up for the caller.
                    for (AddressDataInfo addressInfo : theFunOneImages) {
                        //重新发送该地址
                        if (deliveryId.equals(addressInfo.getDelivery_id())) {
                            addressInfo.setFlagNull("2");
                            EventBus.getDefault().post(addressInfo);
                        }
                    }
                }
            }
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        // Performs the same event sequence as onBackImageClick, after the default back handling.
        super.onBackPressed();
        if (theFunOneImages != null) {
            if (theFunOneImages.size() == 0) {
                AddressDataInfo mRegisterClickableSpan = new AddressDataInfo();
                mRegisterClickableSpan.setFlagNull("1");
                EventBus.getDefault().post(mRegisterClickableSpan);
            } else if (theFunOneImages.size() == 1) {
                AddressDataInfo mAddressInfo = theFunOneImages.get(0);
                mAddressInfo.setFlagNull("2");
                EventBus.getDefault().post(mAddressInfo);
            }
        }
        if (flagDelivery) {
            //删除的是传入的地址
            if (!TextUtils.isEmpty(deliveryId))
            {
                if (deliveryId.equals(delivery_Id)) {
                    AddressDataInfo mRegisterClickableSpan = new AddressDataInfo();
                    mRegisterClickableSpan.setFlagNull("1");
                    EventBus.getDefault().post(mRegisterClickableSpan);
                }
            }
        }
        if (!TextUtils.isEmpty(deliveryId)&&!TextUtils.isEmpty(editDelivery_Id))
        {
            //编辑的是传入的地址
            if (deliveryId.equals(editDelivery_Id)) {
                if (theFunOneImages == null || theFunOneImages.size() == 0) {
                } else {
                    for (AddressDataInfo addressInfo : theFunOneImages) {
                        //重新发送该地址
                        if (deliveryId.equals(addressInfo.getDelivery_id())) {
                            addressInfo.setFlagNull("2");
                            EventBus.getDefault().post(addressInfo);
                        }
                    }
                }
            }
        }
        finish();
    }

    @OnClick(R.id.add_address)
    public void onClick() {
        // Starts the add screen without waiting for a result. The list is reloaded through
        // onResume when it returns.
        Intent intent = new Intent(this, AddAddressActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onRightTextViewClick() {
        // Switching mode keeps the data and only re-renders it with the new flag and header text.
        flagAddress = !flagAddress;
        initHeaderAdmin(true);
        selectAddressAdapter.setData(theFunOneImages, flagAddress);
        selectAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("管理收货地址页面");
        MobclickAgent.onResume(this);
        // Runs on every return to the screen, including back from the add screen, so the list is
        // always reloaded from page 1.
        isLoading = false;
        mPage = 1;
        initData();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("管理收货地址页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * When a delete or default reply can't be handled, the body is parsed again just to show the
     * server's message; a body that can't be read is only logged, under logText.
     */
    private void showReplyMessage(String response, String logText) {
        try {
            Gson gson = new GsonBuilder().create();
            AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
            }.getType());
            // A body that parses to null shows no message.
            if (entity != null) {
                ToastUtil.showMessage(SelectAndAdminAddressActivity.this, "" + entity.getMessage());
            }
        } catch (Exception e) {
            LogUtils.e("test", logText + ">>" + e);
        }
    }

    //管理收货地址
    private class AddressCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response地址失败的回调>>" + e);
            // A failed request undoes any page bump and hides the refresh spinner.
            cancelLoadMore();
            mSwipeRefreshLayoutStopRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response地址成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // For example, a load of page 3 whose reply arrives after a refresh has set
                    // mPage back to 1: since 3 > 1, the reply is ignored.
                    return;
                }
                Gson gson = new GsonBuilder().create();
                AddressDataListEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataListEntity>() {
                }.getType());
                // Only code 200 counts as success. Other codes show the server's message and undo
                // the page bump.
                if (addressDataEntity.getCode() == 200) {
                    List<AddressDataInfo> froumInfos = addressDataEntity.getData().getList();
                    // A count that isn't numeric throws here and is handled by the catch below
                    // like any other unreadable reply.
                    mToTalNum = Integer.parseInt(addressDataEntity.getData().getCount());
                    // An empty page undoes the bump and hides the manage button. theFunOneImages
                    // itself is left as it was.
                    if (froumInfos == null || froumInfos.size() == 0) {
                        cancelLoadMore();
                        selectAddressAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayoutStopRefreshing(false);
                        initHeaderAdmin(false);
                    } else {
                        initHeaderAdmin(true);
                        // Page 1 clears and refills the same list instance, so the adapter keeps
                        // its reference.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            selectAddressAdapter.setData(theFunOneImages, flagAddress);
                            selectAddressAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Later pages are appended after what is already shown.
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {
                                mSwipeRefreshLayout.setEnabled(false);
                                selectAddressAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            } else {
                                selectAddressAdapter.setData(theFunOneImages, flagAddress);
                                selectAddressAdapter.notifyDataSetChanged();
                                // Clearing the guard lets the next scroll to the end load another
                                // page.
                                if (isLoading) {
                                    isLoading = !isLoading;
                                }
                                mSwipeRefreshLayout.setEnabled(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // For example, a count of 12 with pages of 10 and then 2 gives 12 >= 12,
                        // so the adapter is told there is nothing more.
                        if (theFunOneImages.size() >= mToTalNum) {
                            selectAddressAdapter.setNomore(true);
                            selectAddressAdapter.notifyDataSetChanged();
                        } else {
                            selectAddressAdapter.setNomore(false);
                        }
                    }
                } else {
                    ToastUtil.showMessage(SelectAndAdminAddressActivity.this, "" + addressDataEntity.getMessage());
                    cancelLoadMore();
                    mSwipeRefreshLayoutStopRefreshing(false);
                }
            } catch (Exception e) {
                // Also catches a missing data block or list, and handles it the same way as a
                // network error.
                LogUtils.e("test", "response地址解析失败>>" + e);
                cancelLoadMore();
                mSwipeRefreshLayoutStopRefreshing(false);
            }
        }
    }

    //删除收货地址
    private class DelAddressCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response删除地址失败的回调>>" + e);
            ToastUtil.showMessage(SelectAndAdminAddressActivity.this, "删除地址失败");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response删除地址成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (addressDataEntity.getCode() == 200) {
                    // Success records the delete, empties the list, and reloads page 1 so the view
                    // matches the server.
                    flagDelivery = true;
                    if (theFunOneImages != null && theFunOneImages.size() != 0) {
                        theFunOneImages.clear();
                    }
                    isLoading = false;
                    mPage = 1;
                    initData();
                } else {
                    ToastUtil.showMessage(SelectAndAdminAddressActivity.this, "" + addressDataEntity.getMessage());
                }
            } catch (Exception e) {
                // An unreadable reply falls back to showing the server's message if one can be
                // parsed.
                showReplyMessage(response, "response删除地址解析失败");
            }
        }
    }

    //编辑默认收货地址
    private class DefaultAddressCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed default change is only logged. The user sees no message and the list is not
            // reloaded.
            LogUtils.e("test", "response编辑地址失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response编辑地址成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity addressDataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (addressDataEntity.getCode() == 200) {
                    // After a successful default change, page 1 is reloaded so the new default
                    // shows.
                    isLoading = false;
                    mPage = 1;
                    initData();
                } else {
                    ToastUtil.showMessage(SelectAndAdminAddressActivity.this, "" + addressDataEntity.getMessage());
                }
            } catch (Exception e) {
                showReplyMessage(response, "response编辑地址解析失败");
            }
        }
    }
}
