/*
 * Builds the profile tab of the app: profile header, order-status badges, a message dot and a list
 * of expo links. Server JSON is parsed with Gson. A successful response is cached in shared
 * preferences and replayed on the next launch, so the screen fills before the network answers.
 * onResume drives most of the work. It refreshes the profile, the order counts and the expo list
 * through OkHttp-style string callbacks, and registers a receiver that onPause unregisters. Click
 * handlers log a click through PritaNiaManager and then open the matching activity, some with a
 * "type" extra that picks the list to show.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.EditProfieActivity;
import com.pritania.word.activity.EventManageActivity;
import com.pritania.word.activity.MyCollectionActivity;
import com.pritania.word.activity.MyFollowActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.MyShopCarActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.SetActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.bean.OrderStatusEntity;
import com.pritania.word.bean.TeaExpoInfoEntity;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.bean.UserInfoEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.network.HttpUrls;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UICircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Fragment for the profile tab; view references are injected by ButterKnife from the cached root
 * view.
 */
public class FragmentMe extends BaseFragment {

    @BindView(R.id.layout_me_image)
    UICircleImageView layoutMeImage;
    @BindView(R.id.layout_me_name)
    TextView layoutMeName;
    @BindView(R.id.layout_me_content)
    TextView layoutMeContent;
    @BindView(R.id.me_post_release_num)
    TextView mePostReleaseNum;
    @BindView(R.id.me_follow_num)
    TextView meFollowNum;
    @BindView(R.id.me_fan_num)
    TextView meFanNum;

    /**
     * Unread-message dot; its visibility is driven by the "messageShow" preference after a short
     * delay.
     */
    @BindView(R.id.view_me_message)
    View mViewMessage;
    @BindView(R.id.fragment_me_layout)
    RelativeLayout fragment_me_layout;
    @BindView(R.id.fragment_me_user_bg_img)
    ImageView fragment_me_user_bg_img;
    @BindView(R.id.layout_image)
    ImageView layout_image;
    @BindView(R.id.linear_tea_expo)
    LinearLayout mTeaExpo;
    @BindView(R.id.scroll_me)
    ScrollView scroll_me;
    @BindView(R.id.txt_nopay)
    TextView txt_nopay;

    @BindView(R.id.txt_nosend)
    TextView txt_nosend;

    @BindView(R.id.txt_noget)
    TextView txt_noget;

    @BindView(R.id.txt_nopost)
    TextView txt_nopost;
    /**
     * Membership card badge, shown with a silver or gold image depending on user level.
     */
    @BindView(R.id.image_wede_gold_card)
    ImageView image_wede_gold_card;

    /**
     * Kept across view recreation so the inflated layout and its state are reused instead of
     * inflated again.
     */
    private View rootView;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper;
     * initDateMessage uses it for the delayed dot update.
     */
    private Handler mHandler = new Handler();
    /**
     * Filled only by a successful profile parse; the post-release click does nothing until it is
     * set.
     */
    private String user_type;
    /**
     * Re-read from preferences before each use, so a login or logout between calls is picked up.
     */
    private String customer_id;

    /**
     * Inflates the layout once and afterwards returns the same view, detaching it from its old
     * parent first, because a view with a parent cannot be added to a new container. Cached
     * profile JSON is applied at once so the header is filled before the network reply in
     * onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Binding runs on every call, including the reuse path, so the injected fields always
        // point into rootView.
        ButterKnife.bind(this, rootView);
        setStatusBlack(getActivity());
        // The cache is written only by initMeInfoDate after a code-200 parse, so replaying it
        // takes the same path as a live reply.
        String meCache = SharePreferceUtils.getString("meCache");
        if (!TextUtils.isEmpty(meCache)) {
            initMeInfoDate(meCache);
        }
        return rootView;
    }

    /**
     * Starts two parallel requests, profile and order counts, only when a customer id is stored;
     * with no id nothing is requested and the cached or default views stay as they are.
     */
    private void initDate() {
        customer_id = SharePreferceUtils.getString("customer_id");
        if (!TextUtils.isEmpty(customer_id)) {
            PritaNiaManager.getInstance(null).getMyProfile(customer_id, new myProfileCallBack());
        }
        if (!TextUtils.isEmpty(customer_id)) {
            PritaNiaManager.getInstance(null).orderStatus(new OrderNumCallBack());
        }
    }

    /**
     * Fetches the expo list for a logged-in user; the reply goes through initTeaExpoData, which
     * hides the section on any failure.
     */
    private void initTeaExpo() {
        customer_id = SharePreferceUtils.getString("customer_id");
        if (!TextUtils.isEmpty(customer_id)) {
            PritaNiaManager.getInstance(null).getTeaExpo(new TeaExpoCallBack());
        }
    }

    /**
     * Parses a profile reply and fills the header. Nothing changes unless code is 200 and data is
     * present. Any exception, from parsing or from a view, is caught and dropped, so a malformed
     * reply leaves the previous header in place.
     */
    private void initMeInfoDate(String mJsonDe) {
        try {
            Gson userResponse = new GsonBuilder().create();
            final UserInfoEntity userReq = userResponse.fromJson(mJsonDe, new TypeToken<UserInfoEntity>() {
            }.getType());
            if (userReq.getCode() == 200) {
                // Storing the raw JSON here means the next onCreateView can redraw the header
                // without a request.
                SharePreferceUtils.saveString("meCache", mJsonDe);
                UserInfo userInfo = userReq.getData();
                if (userInfo != null) {
                    // Stores the phone number from the profile in preferences.
                    SharePreferceUtils.saveString("telphone", userInfo.getCus_telphone());// 保存电话号码
                    // Needed later by the post-release click, which only opens when this is
                    // non-empty.
                    user_type = userInfo.getUser_type();
                    if (!TextUtils.isEmpty(userInfo.getUser_bg_img())){
                        // The banner is sized to the full window width and 210 dp high; with no
                        // background URL the existing image is left unchanged.
                        ImageUtils.initLoadingMeBanner(getContext(), userInfo.getUser_bg_img(), UIManagerUtils.getWindowWidth(getContext()), UIUtils.dp2px(210), fragment_me_user_bg_img);
                    }
                    // The avatar is loaded as a full-size bitmap into a custom target so the
                    // circle view receives a Bitmap directly.
                    if (!TextUtils.isEmpty(userInfo.getThrumb_img())) {
                        Glide.with(getActivity()).load(userInfo.getThrumb_img()).asBitmap()
                                .placeholder(R.mipmap.middle_default_touxiang_wode).dontAnimate().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                if (bitmap != null) {
                                    layoutMeImage.setImageBitmap(bitmap);
                                } else {
                                    // Fallback when no bitmap arrives: the same URL is loaded
                                    // through a normal request, cropped to 120x120, with the
                                    // default avatar as placeholder and error image.
                                    Glide.with(getActivity()).load(userInfo.getThrumb_img())
                                            .placeholder(R.mipmap.middle_default_touxiang_wode)
                                            .error(R.mipmap.middle_default_touxiang_wode)
                                            .override(120, 120).centerCrop().into(layoutMeImage);
                                }
                            }
                        });
                    } else {
                        // With no avatar URL, the default avatar is drawn at the same 120x120
                        // crop.
                        Glide.with(getActivity()).load(R.mipmap.middle_default_touxiang_wode)
                                .placeholder(R.mipmap.middle_default_touxiang_wode)
                                .error(R.mipmap.middle_default_touxiang_wode)
                                .override(120, 120).centerCrop().into(layoutMeImage);
                    }

                    // Appending "" turns the value into a CharSequence for setText.
                    layoutMeName.setText(userInfo.getNice_name() + "");

                    // Level "1" shows the silver card, "2" the gold card, and any other non-empty
                    // value hides it. An empty level leaves the badge as it was.
                    if (!TextUtils.isEmpty(userInfo.getUser_level())) {
                        if (userInfo.getUser_level().equals("1")) {
                            image_wede_gold_card.setVisibility(View.VISIBLE);
                            image_wede_gold_card.setImageResource(R.drawable.wode_icon_silver_card);
                        } else if (userInfo.getUser_level().equals("2")) {
                            image_wede_gold_card.setVisibility(View.VISIBLE);
                            image_wede_gold_card.setImageResource(R.drawable.wode_icon_gold_card);
                        } else {
                            image_wede_gold_card.setVisibility(View.GONE);
                        }
                    }

                    layoutMeContent.setText(userInfo.getCus_sign() + "");

                    // Appending "" makes the count text. If these getters return int, a bare value
                    // would select setText(int resId) and be read as a resource id.
                    mePostReleaseNum.setText(userInfo.getDy_count() + "");

                    meFollowNum.setText(userInfo.getFollows_count() + "");

                    meFanNum.setText(userInfo.getFans_count() + "");
                    // A non-empty auth type always makes the icon visible. Only "1" and "2" set an
                    // image, so any other value keeps whatever image the view already had.
                    if (!TextUtils.isEmpty(userInfo.getAuth_type())) {
                        layout_image.setVisibility(View.VISIBLE);
                        if (userInfo.getAuth_type().equals("1")) {
                            layout_image.setImageResource(R.mipmap.shequ_middle_icon_vip_normal);
                        } else if (userInfo.getAuth_type().equals("2")) {
                            layout_image.setImageResource(R.mipmap.shequ_dian_icon_vip_normal);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the layout does
                        // not shift between users.
                        layout_image.setVisibility(View.INVISIBLE);
                    }
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Routes all bound clicks by view id. Most cases first log a click with category codes through
     * logClickCount, then open an activity. The log codes and the "type" extra are separate
     * numberings: the pending-comment click logs ("4","2","5") but passes type "4".
     */
    @OnClick({R.id.layout_me_follower, R.id.layout_me_follow, R.id.layout_me_post_release
            , R.id.me_obligations, R.id.linear_more_order, R.id.me_collection, R.id.me_event_manage, R.id.me_received_goods
            , R.id.me_pending_comment, R.id.me_shipment_goods, R.id.me_shopping_cart, R.id.me_auction
            , R.id.fragment_me_back, R.id.fragment_me_layout,R.id.fragment_me_message, R.id.me_purse, R.id.setting_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_me_back:
                Intent setActivity = new Intent(getActivity(), SetActivity.class);
                startActivity(setActivity);
                break;
            case R.id.fragment_me_layout:
                Intent startEditProfie = new Intent(getActivity(), EditProfieActivity.class);
                startActivity(startEditProfie);
                break;
            case R.id.fragment_me_message:
                Intent startMyMessage = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(startMyMessage);
                break;
            case R.id.layout_me_follow:// 关注

                // Follow and fan lists share MyFollowActivity; type "1" selects follows and type
                // "2" selects fans.
                PritaNiaManager.getInstance(null).logClickCount("4", "1", "2", "");
                Intent followIntent = new Intent(getActivity(), MyFollowActivity.class);
                followIntent.putExtra("type", "1");
                startActivity(followIntent);
                break;
            case R.id.layout_me_follower:// 粉丝

                PritaNiaManager.getInstance(null).logClickCount("4", "1", "3", "");
                Intent FriendIntent = new Intent(getActivity(), MyFollowActivity.class);
                FriendIntent.putExtra("type", "2");
                startActivity(FriendIntent);
                break;
            // Customer id is read fresh here and passed on together with the user type from the
            // last profile parse.
            case R.id.layout_me_post_release://我的发帖
                customer_id = SharePreferceUtils.getString("customer_id");
                PritaNiaManager.getInstance(null).logClickCount("4", "1", "1", "");
                // If no profile has been parsed yet, user_type is null and the click is logged but
                // opens nothing.
                if (!TextUtils.isEmpty(user_type)) {
                    Intent activity = new Intent(getActivity(), MyPostDynamicActivity.class);
                    activity.putExtra("user_type", user_type);
                    activity.putExtra("customer_id", customer_id);
                    startActivity(activity);
                }
                break;
            case R.id.linear_more_order:
                PritaNiaManager.getInstance(null).logClickCount("4", "2", "1", "");
                Intent allOrderResult = new Intent(getActivity(), OrderFairActivity.class);
                // Type "0" opens the order list unfiltered; the per-status cases below pass "1" to
                // "4".
                allOrderResult.putExtra("type", "0");
                startActivity(allOrderResult);
                break;
            case R.id.me_obligations:// 待付款

                PritaNiaManager.getInstance(null).logClickCount("4", "2", "2", "");
                Intent obligationsIntent = new Intent(getActivity(), OrderFairActivity.class);
                obligationsIntent.putExtra("type", "1");
                startActivity(obligationsIntent);
                break;
            case R.id.me_pending_comment:

                PritaNiaManager.getInstance(null).logClickCount("4", "2", "5", "");
                Intent pendingcommentIntent = new Intent(getActivity(), OrderFairActivity.class);
                pendingcommentIntent.putExtra("type", "4");
                startActivity(pendingcommentIntent);
                break;
            case R.id.me_shipment_goods:// 待发货

                PritaNiaManager.getInstance(null).logClickCount("4", "2", "3", "");
                Intent shipIntent = new Intent(getActivity(), OrderFairActivity.class);
                shipIntent.putExtra("type", "2");
                startActivity(shipIntent);
                break;
            case R.id.me_received_goods:

                PritaNiaManager.getInstance(null).logClickCount("4", "2", "4", "");
                Intent receivedGoodsIntent = new Intent(getActivity(), OrderFairActivity.class);
                receivedGoodsIntent.putExtra("type", "3");
                startActivity(receivedGoodsIntent);
                break;
            case R.id.me_shopping_cart:

                PritaNiaManager.getInstance(null).logClickCount("4", "3", "", "");
                Intent shopCar = new Intent(getActivity(), MyShopCarActivity.class);
                startActivity(shopCar);
                break;
            case R.id.me_event_manage://活动管理
                Intent intent = new Intent(getActivity(), EventManageActivity.class);
                startActivity(intent);
                break;
            case R.id.me_collection:// 收藏

                PritaNiaManager.getInstance(null).logClickCount("4", "4", "", "");
                Intent myCollection = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(myCollection);
                break;
            case R.id.me_auction:// 拍卖

                Intent MyAuctionIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(MyAuctionIntent);
                break;
            case R.id.me_purse: //钱包

                PritaNiaManager.getInstance(null).logClickCount("4", "5", "", "");
                // Wallet and customer service open a web view whose URL and title travel as the
                // "key_url" and "key_title" extras.
                Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                intent3.putExtra("key_url", HttpUrls.myPurse);
                intent3.putExtra("key_title", getString(R.string.Mine_My_wallet));
                startActivity(intent3);
                break;
            case R.id.setting_call: //官方客服

                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("key_url", HttpUrls.contactUs);
                intent1.putExtra("key_title", getString(R.string.Mine_official_customer_services));
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


    /**
     * Ends the analytics page and unregisters the receiver registered in onResume. The two calls
     * must stay paired, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的页面");
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Listens for the "Broadcast" action while the fragment is resumed. A non-empty "LookOrder"
     * extra opens the full order list. Otherwise an "orderDetail" extra equal to "OrderDetail"
     * refreshes the order badges.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "LookOrder" is checked first, so an intent carrying both extras only opens the list.
            String lookOrder = intent.getStringExtra("LookOrder");
            if (!TextUtils.isEmpty(lookOrder)) {
                Intent allOrderResult = new Intent(getActivity(), OrderFairActivity.class);
                allOrderResult.putExtra("type", "0");
                startActivity(allOrderResult);

            } else if (!TextUtils.isEmpty(intent.getStringExtra("orderDetail")) && intent.getStringExtra("orderDetail").equals("OrderDetail")) {
                // customer_id was set by initDate in onResume; with no login the badges are not
                // refreshed.
                if (!TextUtils.isEmpty(customer_id))
                    PritaNiaManager.getInstance(null).orderStatus(new OrderNumCallBack());
            }
        }
    };


    /**
     * Refreshes everything each time the tab becomes visible. Profile and order requests start
     * first. The list scrolls back to the top. Cached expo data is drawn before the expo request,
     * then the message dot is scheduled. The receiver is registered last and removed again in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDate();
        scroll_me.smoothScrollTo(0, 0);

        // Drawing the cached expo list first avoids an empty section while the request is in
        // flight; the reply redraws it through the same method.
        String teaExpo = SharePreferceUtils.getString("teaExpoData");
        if (!TextUtils.isEmpty(teaExpo)) {
            initTeaExpoData(teaExpo);
        }
        initTeaExpo();
        // The dot is updated 300 ms later, not here, so it reflects the preference value at that
        // later moment.
        initDateMessage();

        MobclickAgent.onPageStart("我的页面");
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast");
        // Registered with the activity context, not the application context, so only broadcasts
        // sent while this activity is alive reach the fragment.
        getActivity().registerReceiver(myReceiver, filter);
    }

    private void initDateMessage() {
        // The runnable is posted to mHandler and runs on its looper after 300 ms. It reads
        // "messageShow" at run time: any value other than empty or "0" shows the dot, so "3" shows
        // it and "0" hides it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String messageShow = SharePreferceUtils.getString("messageShow");
                if (!TextUtils.isEmpty(messageShow) && !"0".equals(messageShow)) {
                    mViewMessage.setVisibility(View.VISIBLE);
                } else {
                    mViewMessage.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * Parses an expo reply and shows the section only when code is 200 and the list has at least
     * one item. Every other outcome hides it. A successful reply is cached under "teaExpoData" for
     * the next onResume.
     */
    private void initTeaExpoData(String response) {
        try {
            Gson userResponse = new GsonBuilder().create();
            final TeaExpoInfoEntity infoEntity = userResponse.fromJson(response, new TypeToken<TeaExpoInfoEntity>() {
            }.getType());
            // The cache is overwritten only on code 200, so a failing reply keeps the last good
            // list for the next resume.
            if (infoEntity.getCode() == 200) {
                SharePreferceUtils.saveString("teaExpoData", response);
                TeaExpoInfoEntity.TeaExpoInfo expoInfo = infoEntity.getData();
                if (expoInfo != null) {
                    if (expoInfo.getList() != null && expoInfo.getList().size() != 0) {
                        mTeaExpo.setVisibility(View.VISIBLE);
                        TeaExpo(expoInfo.getList(), mTeaExpo);
                    } else {
                        mTeaExpo.setVisibility(View.GONE);
                    }
                } else {
                    mTeaExpo.setVisibility(View.GONE);
                }
            } else {
                mTeaExpo.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Errors thrown by TeaExpo are caught here as well, for example an item whose status
            // is null; the whole section is then hidden.
            mTeaExpo.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the container: it clears it, then adds one vertical layout holding one inflated row
     * per item. An empty or null list still adds an empty inner layout. Each row opens a web view
     * for its item.
     */
    public void TeaExpo(final List<TeaExpoInfoEntity.TeaExpoInfo.TeaInfo> goodsList, LinearLayout topicLoyout) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Clearing first keeps repeated calls, from cache and then from the network, from stacking
        // duplicate rows.
        topicLoyout.removeAllViews();
        if (goodsList == null || goodsList.size() == 0) {
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.me_tea_expo, null);
                TextView mIVTea = view.findViewById(R.id.tv_tea_expo);
                RelativeLayout rl_tea_expo = view.findViewById(R.id.rl_tea_expo);
                final TeaExpoInfoEntity.TeaExpoInfo.TeaInfo teaInfo = goodsList.get(i);
                // The name is written with two leading spaces only when status is not "0" and the
                // name is non-empty; other rows keep the layout's default text but stay clickable.
                // A null status throws here.
                if (!teaInfo.getStatus().equals("0")) {
                    if (!TextUtils.isEmpty(teaInfo.getName())) {
                        mIVTea.setText("  " + teaInfo.getName());
                    }
                }
                rl_tea_expo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read at click time, so a login after the list was drawn is
                        // still used.
                        customer_id = SharePreferceUtils.getString("customer_id");
                        Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                        // The customer id is appended directly to the item URL; with URL "A" and
                        // id "42" the page opened is "A42".
                        intent3.putExtra("key_url", teaInfo.getUrl() + customer_id);
                        intent3.putExtra("key_title", teaInfo.getName());
                        startActivity(intent3);
                    }
                });
                linearLayout.addView(view);
            }
        }
        // Added even when the list is empty, leaving the container holding one empty inner layout.
        topicLoyout.addView(linearLayout);
    }

    /**
     * Profile reply handler. Errors are only logged, so the header keeps its cached or default
     * content. A reply is passed to GsonUtils.getJsonToLogin with the activity before
     * initMeInfoDate parses it.
     */
    private class myProfileCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "我的页面个人详细资料失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "我的页面个人详细资料成功的回调>>" + response);
            try {
                // Any exception from this call is caught below, and initMeInfoDate is then skipped
                // for that reply.
                GsonUtils.getJsonToLogin(response, getActivity());
                initMeInfoDate(response);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expo reply handler; errors are only logged, and the section keeps whatever was drawn from
     * cache.
     */
    private class TeaExpoCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "获取茶博会数据错误的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取茶博会数据的回调>>" + response);
            // No try block is needed here because initTeaExpoData catches its own errors.
            initTeaExpoData(response);
        }
    }

    /**
     * Order-count reply handler; it also handles refreshes triggered by the broadcast receiver.
     */
    class OrderNumCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "获取订单数量和错误的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取订单数量和成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getActivity());

                Gson gson = new GsonBuilder().create();
                final OrderStatusEntity orderStatusEntity = gson.fromJson(response, new TypeToken<OrderStatusEntity>() {
                }.getType());
                // Only a code-200 reply with data touches the badges. Statuses missing from the
                // list leave their badges as they were, and an empty list changes nothing.
                if (orderStatusEntity.getCode() == 200 && orderStatusEntity.getData() != null) {
                    List<OrderStatusEntity.OrderStatusInfo> listOrderstatusN = orderStatusEntity.getData();
                    if (listOrderstatusN.size() > 0) {
                        for (OrderStatusEntity.OrderStatusInfo orderinfo : listOrderstatusN) {
                            // Each status maps to one badge: "1" pending payment, "2" pending
                            // shipment, "3" pending receipt, "7" pending review. Other statuses
                            // are ignored. A count that is empty or "0" hides the badge.
                            if (orderinfo.getOrder_status().equals("1")) {//待付款
                                if (!TextUtils.isEmpty(orderinfo.getCount()) && !orderinfo.getCount().equals("0")) {
                                    txt_nopay.setVisibility(View.VISIBLE);
                                    // Counts above 99 are capped for the small badge: "150" shows
                                    // "99+" at text size 8, while "5" shows "5" at size 9.
                                    if (Integer.parseInt(orderinfo.getCount()) > 99) {
                                        txt_nopay.setText("99+");
                                        txt_nopay.setTextSize(8);
                                    } else {
                                        txt_nopay.setTextSize(9);
                                        txt_nopay.setText(orderinfo.getCount() + "");
                                    }
                                } else {
                                    txt_nopay.setVisibility(View.GONE);
                                }
                            } else if (orderinfo.getOrder_status().equals("2")) {//待发货

                                if (!TextUtils.isEmpty(orderinfo.getCount()) && !orderinfo.getCount().equals("0")) {
                                    txt_nosend.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(orderinfo.getCount()) > 99) {
                                        txt_nosend.setTextSize(8);
                                        txt_nosend.setText("99+");
                                    } else {
                                        txt_nosend.setTextSize(9);
                                        txt_nosend.setText(orderinfo.getCount() + "");
                                    }
                                } else {
                                    txt_nosend.setVisibility(View.GONE);
                                }

                            } else if (orderinfo.getOrder_status().equals("3")) {//待收货

                                if (!TextUtils.isEmpty(orderinfo.getCount()) && !orderinfo.getCount().equals("0")) {
                                    txt_noget.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(orderinfo.getCount()) > 99) {
                                        txt_noget.setTextSize(8);
                                        txt_noget.setText("99+");
                                    } else {
                                        txt_noget.setTextSize(9);
                                        txt_noget.setText(orderinfo.getCount() + "");
                                    }
                                } else {
                                    txt_noget.setVisibility(View.GONE);
                                }
                            } else if (orderinfo.getOrder_status().equals("7")) {//待评价

                                if (!TextUtils.isEmpty(orderinfo.getCount()) && !orderinfo.getCount().equals("0")) {
                                    txt_nopost.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(orderinfo.getCount()) > 99) {
                                        txt_nopost.setTextSize(8);
                                        txt_nopost.setText("99+");
                                    } else {
                                        txt_nopost.setTextSize(9);
                                        txt_nopost.setText(orderinfo.getCount() + "");
                                    }
                                } else {
                                    txt_nopost.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A non-numeric count or a null status lands here; entries after the failing one
                // in the list are not applied.
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the dialer with a tel: URI built from a fixed number. ACTION_DIAL only pre-fills the
     * number and does not place the call, so no call permission is needed.
     */
    private void callService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

}
