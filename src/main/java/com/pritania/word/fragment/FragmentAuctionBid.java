/*
 * Shows a live auction screen: a header with the leading bid or the start price, a countdown, and
 * a growing list of bids, kept current by polling. On creation it requests the auction detail once
 * and posts a runnable that requests the bid records every second. Each records response appends
 * new bids, copies the newest bidder into the shared header entity and may redraw the header. When
 * a records response reports the auction over, polling stops and the detail is fetched again,
 * which requests the final status if the remaining time is not positive. Outcomes reach the host
 * activity through CallBackValue as "0", "1" or "2".
 */
package com.pritania.word.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.crowd.AuctionBidAdapter;
import com.pritania.word.bean.AuctionBidDetailEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentAuctionBid extends BackHandledFragment {

	/**
	 * Kept across view recreations so the same inflated layout is reused instead of inflated
	 * again.
	 */
	private View rootView;
	@BindView(R.id.auction_swiperefresh)
	SwipeRefreshLayout mSwiperefresh;
	@BindView(R.id.auction_detail_recyclerView)
	RecyclerView mRecyclerView;
	private AuctionBidAdapter recyclerAdapter;
	WrapLinearLayoutManager layoutManager;
	private String auctionId;
	@BindView(R.id.releate_auction_bid)
	RelativeLayout releate_auction_bid;//竞拍概要
	@BindView(R.id.releate_auction_no)
	RelativeLayout releate_auction_no;//流拍概要
	@BindView(R.id.auction_bid_image)
	UICircleImageView auction_bid_image;
	@BindView(R.id.tv_aucton_bid_name)
	TextView tv_aucton_bid_name;
	@BindView(R.id.tv_auction_bid_pay)
	TextView tv_auction_bid_pay;
	@BindView(R.id.tv_auction_bid_time)
	TextView tv_auction_bid_time;
	@BindView(R.id.tv_auction_bid_no)
	TextView tv_auction_bid_no;
	@BindView(R.id.tv_auction_bid_end)
	TextView tv_auction_bid_end;
	@BindView(R.id.tv_auction_bid_price)
	TextView tv_auction_bid_price;
	@BindView(R.id.tv_auction_start_price)
	TextView tv_auction_start_price;//起拍价格
	@BindView(R.id.layout_countdownView)
	LinearLayout layout_countdownView;
	@BindView(R.id.cv_countdownView)
	CountdownView mCvCountdownView;
	private Handler handler = new Handler();
	/**
	 * Index of the newest bid received; "0" means none yet, which selects the no-bid summary in
	 * the header, and it is sent with every records request.
	 */
	private String index = "0";
	/**
	 * Polling interval in milliseconds.
	 */
	private int TIME = 1 * 1000;
	/**
	 * Remaining seconds as text from the latest records response, consulted when the header is
	 * redrawn.
	 */
	private String countdown = "0";
	/**
	 * Remaining seconds; first set from the detail's endtime minus server_time, later replaced by
	 * countdown while both are positive.
	 */
	private int endTime = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_auction_bid, null);
		} else {
			// A view can have only one parent, so a reused root must be detached from its old
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		ButterKnife.bind(this, rootView);
		// The host must put "auctionId" in the arguments; every request below is keyed on it.
		auctionId = getArguments().getString("auctionId");
		mSwiperefresh.setRefreshing(false);
		mSwiperefresh.setEnabled(false);
		layoutManager = new WrapLinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);
		if (recyclerAdapter == null) {
			// The adapter gets the same list that later callbacks append to; the header entity
			// passed here is replaced by each detail response, so callbacks push it again through
			// setHeadDataBid.
			recyclerAdapter = new AuctionBidAdapter(getActivity(),auctionBidInfoList,auctionBidDetailEntity);
		}
		mRecyclerView.setAdapter(recyclerAdapter);
		initDataHeaderDetail();//获取头布局数据
		// First poll runs one second after the detail request is sent.
		handler.postDelayed(runnable, TIME);
		return rootView;
	}
	//获取详情头部网络数据
	private void initDataHeaderDetail(){
		PritaNiaManager.getInstance(null).getAuctionBidDetail(auctionId+"",new AuctionBidDetailCallBack());
	}
	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Header state shared by the callbacks: records responses write the newest bidder into it,
	 * while a detail response replaces the whole object.
	 */
	private AuctionBidDetailEntity auctionBidDetailEntity = new AuctionBidDetailEntity();
	private Handler mHandler = new Handler();
	/**
	 * Set once the status response's bids have been appended, so a repeated status response does
	 * not add them twice.
	 */
	private boolean Payflag=false;

	//Runnable
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// handler自带方法实现定时器
				handler.postDelayed(this, TIME);
				initDataBidRecords();//获取拍卖出价消息
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	//初始化页面头部布局数据
	private void initDataHeaderShow(){
		// Nothing is drawn until a detail response has supplied data.
		AuctionBidDetailEntity.AuctionBidData auctionBidData = auctionBidDetailEntity.getData();
		if (auctionBidData != null) {
			// With no bid seen yet the start price is shown; once any bid index arrives the bid
			// summary replaces it.
			if (!TextUtils.isEmpty(index)){
				if ("0".equals(index)){
					releate_auction_no.setVisibility(View.VISIBLE);
					releate_auction_bid.setVisibility(View.GONE);
					tv_auction_start_price.setText("¥"+auctionBidData.getStart_price());
				}else{
					releate_auction_no.setVisibility(View.GONE);
					releate_auction_bid.setVisibility(View.VISIBLE);
				}
			}
			if (!TextUtils.isEmpty(auctionBidDetailEntity.getUser_id())){
				ImageUtils.initLoadingTouXiangMe(getActivity(), auctionBidDetailEntity.getUserface(), 90, 90, auction_bid_image);
				if (!TextUtils.isEmpty(auctionBidDetailEntity.getPrice())){
					tv_auction_bid_price.setText("¥"+auctionBidDetailEntity.getPrice());
				}
				tv_aucton_bid_name.setText(auctionBidDetailEntity.getNice_name()+"");
			}
			// Countdown overrides endTime only when both are positive, e.g. endTime 600 and
			// countdown "580" gives 580, while countdown "0" leaves 600; once endTime is not
			// positive it is never overridden.
			if (!TextUtils.isEmpty(countdown)){
				int mCountDown = Integer.parseInt(countdown);
				if (mCountDown >0 && endTime>0){
					endTime = mCountDown;
				}else{
					endTime = endTime;
				}
			}else{
				endTime = endTime;
			}
			if (endTime>0){
				if (!TextUtils.isEmpty(auctionBidData.getStart_price())){
					tv_auction_bid_pay.setText("领拍");
				}
			}else{
				if (!TextUtils.isEmpty(auctionBidData.getStart_price())){
					tv_auction_bid_pay.setText("竞拍成功");
				}
			}
			LogUtils.e("test", endTime+"------------index------------------"+countdown+"=========="+index);
			// Over a day left shows whole days only, e.g. 200000 s gives 200000/3600 = 55 hours,
			// 55/24 = 2, so "2天", with the CountdownView hidden.
			if (endTime>86400){
				layout_countdownView.setVisibility(View.VISIBLE);
				int day_num = (endTime/3600) / 24;
				TextView tv = new TextView(getActivity());
				tv.setTextColor(Color.parseColor("#F15F1F"));
				tv.setText(day_num+"天");
				tv.setTextSize(11);
				if (layout_countdownView.getChildCount()==0){
					layout_countdownView.addView(tv);
				}else{
					layout_countdownView.removeAllViews();
					layout_countdownView.addView(tv);
				}
				mCvCountdownView.setVisibility(View.GONE);
			}else if (endTime<=0){
				layout_countdownView.setVisibility(View.VISIBLE);
				mCvCountdownView.setVisibility(View.GONE);
				TextView tv = new TextView(getActivity());
				tv.setTextSize(11);
				tv.setTextColor(Color.parseColor("#F15F1F"));
				tv.setText("已结束");
				tv_auction_bid_time.setVisibility(View.GONE);
				// The container is cleared before adding so the ended label replaces any earlier one.
				if (layout_countdownView.getChildCount()==0){
					layout_countdownView.addView(tv);
				}else{
					layout_countdownView.removeAllViews();
					layout_countdownView.addView(tv);
				}
			}else{
				// Under a day the CountdownView takes milliseconds, e.g. 3600 s starts it at
				// 3600000; it is restarted on every header redraw.
				layout_countdownView.setVisibility(View.GONE);
				mCvCountdownView.setVisibility(View.VISIBLE);
				refreshTime(endTime*1000);
			}
		}
	}
	/**
	 * 开启定时器
	 * @param mDelay
	 */
	public void refreshTime(long mDelay) {
		// A non-positive delay leaves the countdown view untouched.
		if (mDelay > 0) {
			mCvCountdownView.start(mDelay);
		}
	}

	/**
	 * 获取拍卖实时出价消息
	 */
	private void initDataBidRecords(){
		// The current index goes with each request; the response is handled in
		// AuctionBidRecordsCallBack.
		PritaNiaManager.getInstance(null).getAuctionBidRecords(auctionId,index,new AuctionBidRecordsCallBack());
	}
	/**
	 * 获取拍卖活动状态
	 */
	private void initDataStatus(){
		// The status request is posted 10 ms later on the polling handler rather than sent
		// directly.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PritaNiaManager.getInstance(null).getAuctionStatus(auctionId,new AuctionStatusCallBack());
			}
		},10);

	}
	//当fragment可见性发生改变时回调
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Handles the detail response: replaces the header entity, derives endTime, redraws the header
	 * and, after the auction was reported over, asks for the final status.
	 */
	private class AuctionBidDetailCallBack extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "拍卖-实时出价详情页失败的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "拍卖-实时出价详情页成功的回调>>" + response);
			try {
				//创建Gson对象
				Gson gson = new GsonBuilder().create();
				auctionBidDetailEntity = gson.fromJson(response, new TypeToken<AuctionBidDetailEntity>() {}.getType());
				if (auctionBidDetailEntity.getCode() == 200) {
					auctionBidDetailEntity.setIndex("0");
					if (auctionBidDetailEntity.getData() != null) {
						if (!TextUtils.isEmpty(auctionBidDetailEntity.getData().getServer_time()) && !TextUtils.isEmpty(auctionBidDetailEntity.getData().getEndtime())){
							// E.g. endtime "1700" and server_time "1000" give 700 seconds left; if
							// either is empty endTime keeps its previous value.
							endTime = Integer.parseInt(auctionBidDetailEntity.getData().getEndtime())-Integer.parseInt(auctionBidDetailEntity.getData().getServer_time());
						}
						initDataHeaderShow();
						// The final status is requested only after a records response flagged the
						// auction over and no time remains.
						if (isFlagStatus && endTime<=0){
							initDataStatus();
						}
						recyclerAdapter.setHeadDataBid(auctionBidDetailEntity);//画面展示
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> auctionBidInfoList = new ArrayList<>();
	boolean isFlagStatus = false;//控制拍卖状态
	/**
	 * Handles each poll: appends new bids, updates the header's leader, reports the running state
	 * or stops polling when the auction ends.
	 */
	private class AuctionBidRecordsCallBack extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "拍卖-实时出价列表失败的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "拍卖-实时出价列表成功的回调>>" + response);
			try {
				//创建Gson对象
				Gson gson = new GsonBuilder().create();
				AuctionBidDetailEntity auctionBidEntity = gson.fromJson(response, new TypeToken<AuctionBidDetailEntity>() {}.getType());
				if (auctionBidEntity.getCode() == 200) {
					if (auctionBidEntity.getData() != null){
						List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> auctionBidInfos = auctionBidEntity.getData().getItems();
						if (auctionBidInfos != null && auctionBidInfos.size() != 0) {
							// The last item is taken as the newest bid; the batch is appended only
							// when its index differs from the stored one, so a repeated response
							// adds nothing.
							AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo auctionInfo = auctionBidInfos.get(auctionBidInfos.size() - 1);
							if (auctionInfo != null) {
								String indexs = auctionInfo.getIndex();
								if (!TextUtils.isEmpty(indexs)) {
									if (!index.equals(indexs)) {
										auctionBidInfoList.addAll(auctionBidInfos);
										index = indexs;
										if (!TextUtils.isEmpty(auctionInfo.getPrice())) {
											auctionBidDetailEntity.setPrice(auctionInfo.getPrice());
										}
										// String concatenation turns a null field into the text
										// "null".
										auctionBidDetailEntity.setNice_name("" + auctionInfo.getNice_name());
										auctionBidDetailEntity.setUserface("" + auctionInfo.getUserface());
										auctionBidDetailEntity.setUser_id("" + auctionInfo.getUser_id());
										if (!TextUtils.isEmpty(auctionInfo.getUser_id())){
											// Remembered so the status response can tell whether
											// the signed-in customer was the last bidder.
											userID = auctionInfo.getUser_id();
										}
										recyclerAdapter.setHeadDataBid(auctionBidDetailEntity);
										// 设置列表数据
										recyclerAdapter.setData(auctionBidInfoList);//画面展示
										if (auctionBidInfos.size() != 0) {
										}
									}
								}
							}
						}
						// "0" means still running; any other non-empty value ends polling and
						// triggers the detail refetch that leads to the status request.
						if (!TextUtils.isEmpty(auctionBidEntity.getData().getIs_over())){
							if (auctionBidEntity.getData().getIs_over().equals("0")){
								callBackValue.SendMessageValue("0");
							}else{
								//拍卖活动走完
								isFlagStatus = true;
								initDataHeaderDetail();
								handler.removeCallbacks(runnable);
							}
						}
						// A fresh countdown redraws the header, which also rechecks the remaining
						// time.
						if (!TextUtils.isEmpty(auctionBidEntity.getData().getCountdown())){
							countdown = auctionBidEntity.getData().getCountdown();
							initDataHeaderShow();//刷新页面
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private String userID;
	/**
	 * Maps the final status to the activity signal: "2" when sold, won and the stored customer_id
	 * equals the last bidder's userID, otherwise "1"; unsold also sets the pay label to "竞拍失败".
	 */
	private class AuctionStatusCallBack extends StringCallback {
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "拍卖-拍卖状态接口失败的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "拍卖-拍卖状态接口成功的回调>>" + response);
			try {
				//创建Gson对象
				Gson gson = new GsonBuilder().create();
				AuctionBidDetailEntity auctionStatusEntity = gson.fromJson(response, new TypeToken<AuctionBidDetailEntity>() {}.getType());
				if (auctionStatusEntity.getCode() == 200) {
					if (auctionStatusEntity.getData() != null){
						if (!TextUtils.isEmpty(auctionStatusEntity.getData().getIs_saled())){
							if ("1".equals(auctionStatusEntity.getData().getIs_saled())){
								if (!TextUtils.isEmpty(auctionStatusEntity.getData().getIs_win())){
									if (auctionStatusEntity.getData().getIs_win().equals("1")){//竞拍成功
										String user_id = SharePreferceUtils.getString("customer_id");
										if (!TextUtils.isEmpty(user_id)){
											if (!TextUtils.isEmpty(userID) && user_id.equals(userID)){
												callBackValue.SendMessageValue("2");
											}else{
												callBackValue.SendMessageValue("1");
											}
										}else{
											callBackValue.SendMessageValue("1");
										}
									}else{
										callBackValue.SendMessageValue("1");
									}
								}else{
									callBackValue.SendMessageValue("1");
								}
							}else{
								tv_auction_bid_pay.setText("竞拍失败");
								callBackValue.SendMessageValue("1");
							}
							// The status response's bids are appended once, guarded by Payflag,
							// which is set only when the list was non-empty.
							if (!Payflag){
								List<AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo> auctionBidInfos = auctionStatusEntity.getData().getItems();
								if (auctionBidInfos != null && auctionBidInfos.size() != 0) {
									for(int i=0;i<auctionBidInfos.size();i++){
										AuctionBidDetailEntity.AuctionBidData.AuctionBidInfo auctionBidInfo = auctionBidInfos.get(i);
										auctionBidInfoList.add(auctionBidInfo);
									}
									recyclerAdapter.setData(auctionBidInfoList);
									Payflag = true;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CallBackValue, or this cast throws ClassCastException.
		callBackValue = (CallBackValue) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	 @Override  
	 public void onDestroy() {  
		 // Stops the self-reposting poll so it does not keep sending requests after the fragment
		 // is destroyed.
		 handler.removeCallbacks(runnable);
	     super.onDestroy();  
	 }
	// 定义接口，将数据拍卖结束传递到activity
	public interface CallBackValue {
		public void SendMessageValue(String isflag);
	}
	CallBackValue callBackValue;
}
