/*
 * Shows the new-fans list in a single-column paged list loaded through PritaNiaManager.getNewFans,
 * with the same flow as the shop list. Loading is triggered by visibility, resume, pull-to-refresh
 * and reaching the list bottom, and NewFansCallBack replaces or appends the shared list. Here
 * every parsed response updates the list without checking a result code. flagStatus stops further
 * load-more requests once every item is loaded, until a refresh clears it.
 */
package com.pritania.word.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.me.MyNewFunRecyclerViewAdapter;
import com.pritania.word.bean.FollowFanEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.viewlayout.ScrollableHelper;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentNewFun extends BaseFragment implements ScrollableHelper.ScrollableContainer {
  private View rootView;
  @BindView(R.id.new_fun_recyclerView)
  RecyclerView mRecyclerView;
  private MyNewFunRecyclerViewAdapter funAdapter;
  @BindView(R.id.new_fun_swiperefresh)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private boolean isLoad;
  private int mToTalNum;
  WrapLinearLayoutManager layoutManager;
  private int mPage = 1; // 控制第几页
  private boolean isLoading = false;//设置加载更多进行状态
  private Handler handler = new Handler();
  /**
   * Set once the list holds the server's full count; while true, reaching the bottom requests
   * nothing.
   */
  private boolean flagStatus = false;
  List<FollowFanEntity.FollowFanData.FollowFan> theFunOneImages = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The inflated view is reused across view recreation and detached from any previous parent
    // first.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_new_fun, null);
    } else {
      ViewParent parent = rootView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(rootView);
      }
    }
    ButterKnife.bind(this, rootView);
    isLoad=true;

    mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    layoutManager = new WrapLinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(layoutManager);

    if (funAdapter == null) {
      funAdapter = new MyNewFunRecyclerViewAdapter(getActivity(), theFunOneImages);
    }
    mRecyclerView.setAdapter(funAdapter);
    initDateListner();
    return rootView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Runs on any hint change while isLoad is true, which holds only between onCreateView and the
    // first initData.
    if (isLoad) {
      initData();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("新粉丝页面");

  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("新粉丝页面");
    if (getUserVisibleHint() && isLoad) {
      initData();
    }
  }

  private void initDateListner() {
    //解决上下滑动冲突
    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches so the list cannot scroll during a refresh.
        return mSwipeRefreshLayout.isRefreshing();
      }
    });
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // A refresh clears the end-of-list flag and pending load-more state before reloading
            // page 1.
            flagStatus = false;
            isLoading = false;
            mPage = 1;
            initData();
          }
        }, 1000);
      }
    });
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      int lastVisibleItemPosition;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (flagStatus == false) {
          // A load-more starts only when scrolling has stopped and the last fully visible item is
          // the final one; with 8 items, position 7 gives 7 + 1 == 8.
          if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == funAdapter.getItemCount()) {
            if (mSwipeRefreshLayout.isRefreshing()) {
              funAdapter.notifyDataSetChanged();
            } else if (!isLoading) {
              mPage++;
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
          // Only downward scrolls update the position used by the bottom check.
          lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }
      }
    });
    mSwipeRefreshLayoutStopRefreshing();
  }

  private void initData() {
    // The callback records mPage at this moment as its requestPage.
    isLoad = false;
    PritaNiaManager.getInstance(null).getNewFans(mPage + "", new NewFansCallBack());
  }


  @Override
  public View getScrollableView() {
    return mRecyclerView;
  }

  /**
   * 停止刷新
   */
  private void mSwipeRefreshLayoutStopRefreshing() {
    mSwipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  /**
   * 加载失败时恢复页码和加载状态，并停止刷新
   */
  private void resetLoadMore() {
    if (isLoading) {
      isLoading = false;
      if (mPage > 1) {
        // With mPage 2 a failed load-more sets it back to 1, so the next bottom reach asks for
        // page 2 again.
        mPage--;
      }
    }
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private class NewFansCallBack extends StringCallback {

    // The page this request asked for, read when the request is made.
    private final int requestPage = mPage;

    @Override
    public void onError(Call call, Exception e, int id) {
      resetLoadMore();
    }
    @Override
    public void onResponse(String response, int id) {
      LogUtils.e("test", "response获取新粉丝的回调>>"+response);
      try {
        GsonUtils.getJsonToLogin(response,getActivity());
        // A later page that a pull-to-refresh has overtaken is dropped.
        if (requestPage > mPage) {
          return;
        }
        Gson gson = new GsonBuilder().create();
        final FollowFanEntity funOneReq = gson.fromJson(response, new TypeToken<FollowFanEntity>() {
        }.getType());
        List<FollowFanEntity.FollowFanData.FollowFan> froumInfos = funOneReq.getData().getList();

        // A null data object or a non-numeric count throws, and the catch below rolls back a
        // pending load-more.
        mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
        if (froumInfos != null) {
          // Page 1 replaces the list; later pages append to it.
          if (mPage <= 1) {
            if (theFunOneImages != null && theFunOneImages.size() != 0) {
              theFunOneImages.clear();
            }
            theFunOneImages.addAll(froumInfos);
            funAdapter.setData(theFunOneImages);
            mSwipeRefreshLayout.setRefreshing(false);
          } else {
            theFunOneImages.addAll(froumInfos);
            if (theFunOneImages != null && theFunOneImages.size() != 0) {
              mSwipeRefreshLayout.setEnabled(true);
              funAdapter.setData(theFunOneImages);
              mSwipeRefreshLayout.setRefreshing(false);
              funAdapter.notifyItemRemoved(funAdapter.getItemCount());
              if (isLoading) {
                // isLoading is true here, so this clears it and allows the next page to be
                // requested.
                isLoading = isLoading ? false : true;
              }
            } else {
              // Reached only when the list is still empty after appending; pull-to-refresh is then
              // disabled.
              mSwipeRefreshLayout.setEnabled(false);
              funAdapter.notifyDataSetChanged();
              mSwipeRefreshLayoutStopRefreshing();
            }
          }
          // With a count of 30, once the list reaches 30 items flagStatus blocks further
          // bottom-triggered loads.
          if (theFunOneImages.size() >= mToTalNum) {
            flagStatus = true;
            funAdapter.setNomore(true);
            funAdapter.notifyDataSetChanged();
          } else {
            funAdapter.setNomore(false);
          }

        } else {
          resetLoadMore();
        }
      } catch (Exception e) {
        e.printStackTrace();
        resetLoadMore();
      }
    }
  }
}
