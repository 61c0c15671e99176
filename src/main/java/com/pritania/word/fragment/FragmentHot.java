/*
 * Runs the hot home tab: a two-column RecyclerView whose first and last positions span both
 * columns and whose other cells hold paged recommended goods, all fed to one
 * HotRecyclerViewAdapter. Data comes from PritaNiaManager requests whose StringCallback inner
 * classes parse the JSON, cache some responses through SharePreferceUtils and push the results
 * into the adapter. Cached banner and picked-goods JSON is replayed in onCreateView before network
 * results arrive. Loads are started by visibility, resume, a broadcast receiver, pull-to-refresh
 * and scrolling to the end, which share mPage, isLoading, flagStatus and isLoad. Scrolling also
 * fades the top bar and swaps its icons.
 */
package com.pritania.word.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.BaseActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.activity.SearchActivity;
import com.pritania.word.activity.TwoCodeActivity;
import com.pritania.word.adapter.fair.HotRecyclerViewAdapter;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.HomeAutoImageEntity;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.HotQueryGoodsEntity;
import com.pritania.word.bean.MessageTipsEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.viewlayout.ScrollableHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 最热首页
 */
public class FragmentHot extends BaseFragment implements ScrollableHelper.ScrollableContainer{
	@BindView(R.id.iv_home_message)
	ImageView iv_home_message;
	@BindView(R.id.iv_goods_sao)
	ImageView iv_goods_sao;
	@BindView(R.id.view_home_message)
	View mViewMessage;
	@BindView(R.id.hot_swiperefresh)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.hot_recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.fragment_hot_rel_top)
	RelativeLayout fragment_hot_rel_top;
	/**
	 * 1-based page sent to getRecommendGoods. Pull-to-refresh and non-banner broadcasts set it to
	 * 1, load-more raises it, and resetLoadMore lowers it again after a failed load-more.
	 */
	private int mPage = 1;
	private boolean isLoading = false;
	/**
	 * Delays refresh, load-more and list requests. It uses the looper of the thread that builds
	 * the fragment, so the posted code runs there.
	 */
	private Handler handler = new Handler();
	private boolean receiverRegistered = false;
	/**
	 * Taken from total_items on each successful page. Once theFunOneImages holds at least this
	 * many items, flagStatus is set.
	 */
	private int mToTalNum;//记录请求的总个数
	/**
	 * While true, onScrollStateChanged asks for no more pages. Only the pull-to-refresh runnable
	 * sets it back to false.
	 */
	private boolean flagStatus = false;// 没有更多了状态
	/**
	 * Set true on each onCreateView and false by initData and initDataHeader, so
	 * setUserVisibleHint and onResume load only until the first load after the view is created.
	 */
	private boolean isLoad;//判断是不是可以加载数据了 请求数据过程中不可以加载
	/**
	 * An intent with a non-empty "toBanner" extra reloads only the header parts. Any other intent
	 * resets paging, returns the top bar to transparent with normal icons, and reloads page 1.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String banner = intent.getStringExtra("toBanner");
			if(!TextUtils.isEmpty(banner)){
				initDataHeader();
			}else {
				isLoading = false;
				mPage = 1;
				iv_goods_sao.setImageResource(R.mipmap.shouye_nav_icon_saomiao_normal);
				iv_home_message.setImageResource(R.mipmap.shouye_nav_icon_xiaoxi_normal);
				fragment_hot_rel_top.setBackgroundColor(Color.argb(0, 245, 245, 245));
				initData();
			}
		}
	};

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("reLogin");
		intentFilter.addAction("BroadcastMain");
		// The flag stops a second registration if onActivityCreated runs again on this instance.
		// onDestroy unregisters with the same flag.
		if (!receiverRegistered) {
			getActivity().registerReceiver(myReceiver, intentFilter);
			receiverRegistered = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiverRegistered) {
			getActivity().unregisterReceiver(myReceiver);
			receiverRegistered = false;
		}
	}

	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. A reused view is first detached from
		// its old parent, because adding a view that still has a parent throws
		// IllegalStateException. ButterKnife then binds the fields to it again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_hot, null);
		} else {
			ViewParent parent = rootView.getParent();
			if (parent != null) {
				ViewGroup viewGroup = (ViewGroup) parent;
				viewGroup.removeView(rootView);
			}
		}
		ButterKnife.bind(this,rootView);
		isLoad = true;
		mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//阻止子View获取焦点
		initTitle();
		// The adapter is built only once. It holds the same theFunOneImages list that the page
		// callbacks fill. Its banner-refresh hook asks for type "1" banners again through
		// HomeHeadUrlCallBack.
		if(hotRecyclerViewAdapter == null){
			hotRecyclerViewAdapter = new HotRecyclerViewAdapter(getActivity(), theFunOneImages,hotGoodsData);
			hotRecyclerViewAdapter.setRefreshBannerListenner(new HotRecyclerViewAdapter.RefreshBannerListenner() {
				@Override
				public void refreshBanner() {
					PritaNiaManager
							.getInstance(null)
							.getHomeHeadUrl("1", new HomeHeadUrlCallBack());
				}
			});
		}
		//读取缓存数据
		String cacheHotGoods = SharePreferceUtils.getString("pairHotGoods");
		// Cached JSON is parsed only after the adapter exists, because initDateHotGoods and
		// initDateHotHeadUrl write into it.
		if(!TextUtils.isEmpty(cacheHotGoods)){
			initDateHotGoods(cacheHotGoods);
		}
		//缓存Banner数据
		String cacheBanner = SharePreferceUtils.getString("hotBanner");
		if(!TextUtils.isEmpty(cacheBanner)){
			initDateHotHeadUrl(cacheBanner);
		}
		// initTitle has already set layoutManager, which the listeners added in initDateListner
		// read while scrolling.
		mRecyclerView.setAdapter(hotRecyclerViewAdapter);
		initDateListner();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisibleToUser is not checked. Any call made while isLoad is true shows the spinner and
		// loads both the page and the header.
		if(isLoad){
			mSwipeRefreshLayoutStopRefreshing(true);
			initData();
			initDataHeader();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("最热页面");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("最热页面");
		// The message dot is refreshed on every resume. Data loads only when the tab is visible
		// and no load has started since the view was created.
		initDateMessage();
		if(getUserVisibleHint()){
			if(isLoad){
				initData();
				initDataHeader();
			}
		}
	}

	/**
	 * Shared with the scroll listener and getScollYDistance.
	 */
	GridLayoutManager layoutManager;
	public void initTitle() {
		layoutManager = new GridLayoutManager(getActivity(),2);
		//设置GridLayoutManager的span
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// With 10 items, positions 0 and 9 take both columns and positions 1 to 8 fill
				// four rows of two. The adapter must exist before the first layout pass, since its
				// item count is read here.
				if (position == 0 || position == (hotRecyclerViewAdapter.getItemCount() - 1)) {
					return 2;//显示1个占GridLayoutManager共2列的位置,也就是霸占1行显示
				} else {
					return 1;//平分整个GridLayoutManager共2列的位置,也就是每个占1行的一半,1行显示2个
				}
			}
		});
		mRecyclerView.setLayoutManager(layoutManager);
	}

	private void initDateListner() {
		//设置下拉出现小圆圈是否是缩放出现，出现的位置，最大的下拉位置
		mSwipeRefreshLayout
				.setProgressViewOffset(true, 0,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
								100, getResources().getDisplayMetrics()));
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true while refreshing consumes every touch, so the list cannot be
				// dragged until the refresh ends.
				return mSwipeRefreshLayout.isRefreshing();
			}

		});

		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// After 300 ms all paging state is reset, so a refresh also restarts
						// load-more after the end was reached.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								flagStatus = false;
								isLoading = false;
								mPage = 1;
								initData();
								initDataHeader();
							}
						}, 300);
					}

				});

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Updated only on downward scrolls, so scrolling back up keeps the last value seen
			// while moving down.
			int lastVisibleItemPosition;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
				}
				Scroll_to(getScollYDistance());
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
											 int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This fires when scrolling stops with the last item fully visible. For example,
				// with getItemCount 22 that means position 21. During a refresh it only redraws.
				if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == hotRecyclerViewAdapter.getItemCount()) {
					if (mSwipeRefreshLayout.isRefreshing()) { // 判断当前是否是正在刷新的状态
						hotRecyclerViewAdapter.notifyDataSetChanged();
					} else {
						// isLoading keeps repeated idle events from raising mPage more than once.
						// It is cleared again in RecommentGoodsCallBack when a later page arrives
						// or the request fails.
						if (!isLoading) {
							mPage += 1;
							isLoading = true;
							// The 100 ms delay comes on top of the 1000 ms delay inside initData.
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									initData();
								}

							}, 100);
						}
					}
				}

			}

		});
		// Posted through the layout, so it works even before the layout is attached, and it hides
		// any spinner that was shown.
		mSwipeRefreshLayoutStopRefreshing(false);
	}

	private HotRecyclerViewAdapter hotRecyclerViewAdapter;//自定义适配器
	//设置缓存
	HotGoodsEntity.HotGoodsData hotGoodsData;

	/**
	 * The page request is built inside the delayed runnable, so RecommentGoodsCallBack reads mPage
	 * 1000 ms later, after any reset made in between. Unread-message tips are fetched only when a
	 * token is stored; otherwise the stored count is cleared.
	 */
	private void initData() {
		isLoad = false;//获取数据过程
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				//最热获取推荐精选分页获取接口
				PritaNiaManager.getInstance(null).getRecommendGoods("0", mPage + "", new RecommentGoodsCallBack());
			}

		},1000);

		//获取消息列表
		String token = SharePreferceUtils.getString("token");
		if(!TextUtils.isEmpty(token)){
			String messageTime = SharePreferceUtils.getString("messageTime");
			PritaNiaManager.getInstance(null).getMessageTips(messageTime, new MessageCallBack());
		}else {
			SharePreferceUtils.saveString("messageShow", "");
		}
	}
	/**
	 * Four requests are sent at once and may finish in any order. Each callback updates only its
	 * own part of the adapter.
	 */
	private void initDataHeader() {
		isLoad = false;//获取数据过程
		//获取主页的广告图
		PritaNiaManager.getInstance(null).getHomeHeadUrl("1", new HomeHeadUrlCallBack());
		//副Banner
		PritaNiaManager.getInstance(null).getHomeHeadUrl("2", new HomeHeadUrlCallBack2());
		//推荐商品获取接口
		PritaNiaManager.getInstance(null).getHotGoods(new HotGoodsCallBack());
		// 最热商品查询
		PritaNiaManager.getInstance(null).queryGoodsByPage(new QueryGoodsCallBack());
	}

	//head副轮播图
	private List<HomeAutoImageEntity.AutoImage> autoImages = new ArrayList<>();
	/**
	 * Main banners come from type "1" and secondary ones from type "2". Both lists always go to
	 * setHeadBannerData together, so updating one keeps the other.
	 */
	private List<HomeAutoImageEntity.AutoImage> banners = new ArrayList<>();
	/**
	 * Any parse or null failure is printed and the adapter keeps its current banners.
	 */
	private void initDateHotHead2Url(String response) {
		try {
			HomeAutoImageEntity autoImageEntity = GsonUtils.getSingleBean(response, HomeAutoImageEntity.class);
			if (autoImages != null && autoImages.size() != 0) {
				autoImages.clear();
			}
			autoImages = autoImageEntity.getData();
			hotRecyclerViewAdapter.setHeadBannerData(banners,autoImages);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//推荐商品列表
	List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages = new ArrayList<>();
	//最热商品查询数据
	HotQueryGoodsEntity.HotQueryGoodsData hotQueryGoodsData = null;
	//轮播图
	private void initDateHotHeadUrl(String response) {
		try {
			HomeAutoImageEntity autoImageEntity = GsonUtils.getSingleBean(response, HomeAutoImageEntity.class);
			if (banners != null && banners.size() != 0) {
				banners.clear();
			}
			banners = autoImageEntity.getData();
			hotRecyclerViewAdapter.setHeadBannerData(banners,autoImages);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets ScrollableHelper treat the RecyclerView as the scrolling child.
	 */
	@Override
	public View getScrollableView() {
		return mRecyclerView;
	}

	private Handler mHandler = new Handler();
	/**
	 * The setRefreshing call is posted to the layout's queue rather than run at once; true shows
	 * the spinner.
	 */
	private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
		mSwipeRefreshLayout.post(new Runnable() {

			@Override
			public void run() {
				mSwipeRefreshLayout.setRefreshing(flag);
			}

		});
	}
	/**
	 * Handles picked goods. Only a non-empty body is parsed.
	 */
	private class HotGoodsCallBack extends StringCallback{
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "获取推荐精选失败的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "获取推荐精选成功的回调>>" + response);
			try {
				if (!TextUtils.isEmpty(response)) {
					initDateHotGoods(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//首页推荐精选
	private void initDateHotGoods(String response) {
		try {
			HotGoodsEntity mHotGoodsEntity = GsonUtils.getSingleBean(response, HotGoodsEntity.class);
			// hotGoodsData is cleared first, so a response without code 200 leaves it null while
			// the adapter keeps what it last got.
			if (hotGoodsData != null) {
				hotGoodsData = null;
			}
			if (mHotGoodsEntity != null) {
				// Only code 200 responses are cached, so the cache replayed in onCreateView always
				// holds a successful response.
				if (mHotGoodsEntity.getCode() == 200) {
					//保存缓存
					SharePreferceUtils.saveString("pairHotGoods",response);
					//设置推荐精选数据
					hotGoodsData = mHotGoodsEntity.getData();
					//刷新头
					hotRecyclerViewAdapter.setData(hotGoodsData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the hot query goods. Null data keeps the previous hotQueryGoodsData, which is still
	 * passed to the adapter.
	 */
	private class QueryGoodsCallBack extends StringCallback{
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "获取商品分类错误的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "response获取商品分类成功的回调>>" + response);
			try {
				Gson gson = new GsonBuilder().create();
				HotQueryGoodsEntity mGoodsEntity = gson.fromJson(response,
						new TypeToken<HotQueryGoodsEntity>() {
						}.getType());
				if (mGoodsEntity.getCode() == 200) {
					//保存缓存
					SharePreferceUtils.saveString("hotQueryGoods",response);
					//设置最热商品查询数据
					if(mGoodsEntity.getData() != null){
						hotQueryGoodsData = null;
						hotQueryGoodsData = mGoodsEntity.getData();
					}
					hotRecyclerViewAdapter.setHotQueryData(hotQueryGoodsData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//首页轮播图
	private class HomeHeadUrlCallBack extends StringCallback{
		/**
		 * Stops the spinner on a code error. Any non-empty response is cached as "hotBanner"
		 * without checking its code before it is parsed.
		 */
		@Override
		public void onCodeError(String msg, String code) {
			super.onCodeError(msg, code);
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "店铺首页banner错误的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "店铺首页banner成功的回调>>" + response);
			if (!TextUtils.isEmpty(response)) {
				SharePreferceUtils.saveString("hotBanner",response);
				initDateHotHeadUrl(response);
			}
		}
	}
	//首页副轮播图
	private class HomeHeadUrlCallBack2 extends StringCallback{
		@Override
		public void onCodeError(String msg, String code) {
			super.onCodeError(msg,code);
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "首页副 Banner错误的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "首页副 Banner成功的回调>>" + response);
			if (!TextUtils.isEmpty(response)) {
				initDateHotHead2Url(response);
			}
		}
	}

	/**
	 * Stores the unread count as text under "messageShow". A missing, empty or "0" count is stored
	 * as empty, which hides the dot. Parse errors are swallowed with no log.
	 */
	private class MessageCallBack extends StringCallback{
		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "response获取消息的回调>>" + e);
		}

		@Override
		public void onResponse(String response, int id) {
			LogUtils.e("test", "response获取消息个数的回调的回调>>" + response);
			try {
				Gson gson = new GsonBuilder().create();
				MessageTipsEntity myIncomeEntity = gson.fromJson(response,
						new TypeToken<MessageTipsEntity>() {
						}.getType());
				if(myIncomeEntity.getCode() == 200){
					MessageTipsEntity.MessageTips messageData = myIncomeEntity.getData();
					if(messageData != null){
						if(TextUtils.isEmpty(messageData.getTips()) || "0".equals(messageData.getTips())){
							SharePreferceUtils.saveString("messageShow", "");
						}else{
							SharePreferceUtils.saveString("messageShow", messageData.getTips());
						}
					}else{
						SharePreferceUtils.saveString("messageShow", "");
					}
					initDateMessage();
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 加载更多失败时恢复页码和加载状态
	 */
	private void resetLoadMore() {
		// Acts only while a load-more is pending, so failed first-page loads leave mPage
		// unchanged. For example, a failed page 3 brings mPage back to 2, and the next scroll to
		// the end asks for page 3 again.
		if (isLoading) {
			isLoading = false;
			if (mPage > 1) {
				mPage--;
			}
		}
	}

	/**
	 * Every failure path resets load-more and stops the spinner.
	 */
	private class RecommentGoodsCallBack extends StringCallback{
		// The page this request asked for, read when the request is made.
		private final int requestPage = mPage;

		@Override
		public void onCodeError(String msg, String code) {
			super.onCodeError(msg, code);
			resetLoadMore();
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("test", "response我的商品失败的回调>>" + e);
			resetLoadMore();
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				LogUtils.e("test", "response我的商品成功的回调>>" + response);
				GsonUtils.getJsonToLogin(response, getActivity());
				// A later page that a pull-to-refresh has overtaken is dropped.
				if (requestPage > mPage) {
					return;
				}
				Gson gson = new GsonBuilder().create();
				MyGoodsEntity recommentGoodsEntity = gson.fromJson(response,
						new TypeToken<MyGoodsEntity>() {
						}.getType());
				if (recommentGoodsEntity.getCode() == 200) {
					List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = recommentGoodsEntity.getData().getItems();
					// A non-numeric total_items throws NumberFormatException. The catch block
					// below then rolls back the load-more.
					mToTalNum = Integer.parseInt(recommentGoodsEntity.getData().getTotal_items());
					if (froumInfos != null) {
						// Later pages are appended. Page 1 replaces the list contents in place,
						// keeping the list object the adapter already holds.
						if(mPage > 1){
							theFunOneImages.addAll(froumInfos);
							if (theFunOneImages != null && theFunOneImages.size() != 0) {
								hotRecyclerViewAdapter.setHotData(theFunOneImages);
								mSwipeRefreshLayout.setEnabled(true);
								mSwipeRefreshLayout.setRefreshing(false);
								hotRecyclerViewAdapter.notifyItemRemoved(hotRecyclerViewAdapter.getItemCount());
								if (isLoading) {
									isLoading = isLoading ? false : true;
								}
							} else {
								mSwipeRefreshLayout.setEnabled(false);
								hotRecyclerViewAdapter.notifyDataSetChanged();
								mSwipeRefreshLayoutStopRefreshing(false);
							}
						}else{
							if (theFunOneImages != null && theFunOneImages.size() != 0) {
								theFunOneImages.clear();
							}
							theFunOneImages.addAll(froumInfos);
							mRecyclerView.scrollToPosition(0);
							// The section title is set only when both title and sub_title are
							// non-empty.
							if(recommentGoodsEntity.getData() != null && !TextUtils.isEmpty(recommentGoodsEntity.getData().getTitle())
									&&!TextUtils.isEmpty(recommentGoodsEntity.getData().getSub_title())){
								hotRecyclerViewAdapter.setName(recommentGoodsEntity.getData().getTitle(),recommentGoodsEntity.getData().getSub_title());
							}
							hotRecyclerViewAdapter.setHotData(theFunOneImages);
							mSwipeRefreshLayout.setRefreshing(false);
						}
						// For example, with total_items 45 and pages of 20, 20 and 5, the list
						// reaches 45 after page 3. flagStatus then stops further loads and the
						// adapter shows its no-more state.
						if (theFunOneImages.size() >= mToTalNum) {
							//就不再显示底部刷新布局
							flagStatus = true;
							hotRecyclerViewAdapter.setNomore(true);
							hotRecyclerViewAdapter.notifyDataSetChanged();
						} else {
							hotRecyclerViewAdapter.setNomore(false);
						}
					} else {
						mSwipeRefreshLayout.setRefreshing(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				resetLoadMore();
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
	}
	/**
	 * Search logs a click and opens SearchActivity. Messages open MyMessageActivity with a token,
	 * or LoginActivity without one.
	 */
	@OnClick({R.id.home_search,R.id.relative_message,R.id.releate_two_code})
	public void onClick(View v){
		String token  = SharePreferceUtils.getString("token");
		switch (v.getId()) {
			case R.id.home_search:
				PritaNiaManager.getInstance(null).logClickCount("1","2","","");
				Intent mIntent = new Intent(getActivity(),SearchActivity.class);
				getActivity().startActivity(mIntent);
				break;
			case R.id.relative_message:
				if(!TextUtils.isEmpty(token)){
					Intent mIntent2 = new Intent(getActivity(),MyMessageActivity.class);
					getActivity().startActivity(mIntent2);
				}else{
					Intent mIntent3 = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(mIntent3);
				}
				break;
			case R.id.releate_two_code:
				//权限提醒
				String[] permission = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
				// When CAMERA and WRITE_EXTERNAL_STORAGE are already granted, PermisionListenr
				// ignores the result and the checks below decide. Otherwise the scanner opens once
				// the user grants the request.
				final boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
						|| BaseActivity.isGranted(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				IPermission listener = granted ? new PermisionListenr() : new IPermission() {
					@Override
					public void onGranted() {
						// The token is read again here, so logging in while the dialog is open is
						// taken into account.
						Class<?> target = TextUtils.isEmpty(SharePreferceUtils.getString("token")) ? LoginActivity.class : TwoCodeActivity.class;
						getActivity().startActivity(new Intent(getActivity(), target));
					}

					@Override
					public void onDenied(List<String> deniedPermission) {
						// Only CAMERA and WRITE_EXTERNAL_STORAGE are needed to open the scanner.
						if (BaseActivity.isGranted(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							onGranted();
						}
					}
				};
				BaseActivity.requestRunTimePermission(permission, listener);
				// When not yet granted, the listener does the navigation later, so nothing more
				// happens on this click.
				if (!granted) {
					break;
				}
				// Below API 23 permissions are granted at install, so only the login check
				// applies. On newer versions, camera and storage are checked at click time.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					// Camera is checked before storage, and each missing permission gets its own
					// toast telling the user to enable it in system settings.
					if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
							== PackageManager.PERMISSION_GRANTED) {
						//拥有了相机权限
						if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
								== PackageManager.PERMISSION_GRANTED){
							if(TextUtils.isEmpty(token)){
								Intent mIntent4 = new Intent(getActivity(), LoginActivity.class);
								getActivity().startActivity(mIntent4);
							}else{
								Intent mIntent5 = new Intent(getActivity(),TwoCodeActivity.class);
								getActivity().startActivity(mIntent5);
							}
						}else {
							ToastUtil.showMessage(getActivity(), "存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
						}
					} else {
						ToastUtil.showMessage(getActivity(), "相机权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启相机权限");
					}
				} else {
					if(TextUtils.isEmpty(token)){
						Intent mIntent4 = new Intent(getActivity(),LoginActivity.class);
						getActivity().startActivity(mIntent4);
					}else{
						Intent mIntent5 = new Intent(getActivity(),TwoCodeActivity.class);
						getActivity().startActivity(mIntent5);
					}
				}
				break;
		}
	}
	/**
	 * Empty callbacks, used when camera and storage were already granted and the click handler
	 * navigates itself.
	 */
	private class PermisionListenr implements IPermission {
		@Override
		public void onGranted() {

		}

		@Override
		public void onDenied(List<String> deniedPermission) {

		}
	}
	private void initDateMessage() {
		// Reads the stored count after 300 ms and shows the dot only for a value that is non-empty
		// and not "0".
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String messageShow = SharePreferceUtils.getString("messageShow");
				if(!TextUtils.isEmpty(messageShow) && !"0".equals(messageShow)){
					mViewMessage.setVisibility(View.VISIBLE);
				}else{
					mViewMessage.setVisibility(View.GONE);
				}
			}
		},300);
	}
	/**
	 * 滚动的距离
	 * @return 列表在竖直方向上滚动的距离
	 */
	public int getScollYDistance() {
		//第一个可见子View的position
		int position = layoutManager.findFirstVisibleItemPosition();

		//这里通过position去得到Item的View
		View firstVisiableChildView = layoutManager.findViewByPosition(position);

		// Assumes every item above has the first visible item's height. For example, position 4
		// with height 200 and top -50 gives 4*200+50 = 850.
		int itemHeight = firstVisiableChildView.getHeight();
		return (position) * itemHeight - firstVisiableChildView.getTop();

	}
	/**
	 * 滚动变色
	 * @param y
	 */
	private void Scroll_to(float y) {
		// The fade range is the banner height, 300/750 of the window width, plus 45dp. A
		// 1080-pixel-wide window at density 3 gives 432+135 = 567.
		int height = (int)(UIManagerUtils.getWindowWidth(getContext()) * 300.0 / 750.0)+ UIUtils.dp2px(45);
		int base_color = 245;
		// At or above the top the bar is transparent. Past the range it is opaque with selected
		// icons.
		if (y <= 0) {
			fragment_hot_rel_top.setBackgroundColor(Color.argb(0, base_color, base_color, base_color));
		} else if (y > 0 && y <= (height)) {
			// Below half the range, normal icons come back only while item 0 is still the first
			// visible item. Above half they switch to selected.
			if(y <= (height /2)){
				if (layoutManager.findFirstVisibleItemPosition() == 0) {
					iv_goods_sao.setImageResource(R.mipmap.shouye_nav_icon_saomiao_normal);
					iv_home_message.setImageResource(R.mipmap.shouye_nav_icon_xiaoxi_normal);
				}
			}else if(y > (height /2)){
				iv_goods_sao.setImageResource(R.mipmap.shouye_nav_icon_saomiao_selected);
				iv_home_message.setImageResource(R.mipmap.shouye_nav_icon_xiaoxi_selected);
			}
			// Alpha grows linearly with y; for example, y = 283 with height 567 gives about 127.
			float scale = y / height;
			float alpha = (255 * scale);
			fragment_hot_rel_top.setBackgroundColor(Color.argb((int) alpha, base_color, base_color, base_color));// 设置titlebar的背景色随滑动高度变化
		} else {
			iv_goods_sao.setImageResource(R.mipmap.shouye_nav_icon_saomiao_selected);
			iv_home_message.setImageResource(R.mipmap.shouye_nav_icon_xiaoxi_selected);
			fragment_hot_rel_top.setBackgroundColor(Color.argb(255, base_color, base_color, base_color));
		}

	}
	
}
