/*
 * Hosts the app's five bottom-tab screens in a ViewPager and runs the startup work around them.
 * onCreate binds the views, restores cached tab colours and icon data, builds the pager, and then
 * sends requests for token validation, the version check, launch reporting, the daily popup and
 * fresh tab icons. Each request is answered by an inner StringCallback that parses JSON with Gson
 * and writes preferences, replaces bottomNav or opens another screen. setCheckedTab is the one
 * tab-switch point, used by clicks, startup, deep links and a broadcast receiver that is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.CheckTokenEntity;
import com.pritania.word.bean.FuncSharelogEntity;
import com.pritania.word.bean.MainIconEntity;
import com.pritania.word.bean.MessageTipsEntity;
import com.pritania.word.bean.SmsCodeEntity;
import com.pritania.word.bean.TokenEntity;
import com.pritania.word.fragment.FragmentClassify;
import com.pritania.word.fragment.FragmentDiscovery;
import com.pritania.word.fragment.FragmentHot;
import com.pritania.word.fragment.FragmentMe;
import com.pritania.word.fragment.FragmentMyShopCar;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.DeviceIDUtils;
import com.pritania.word.utils.DownLoadUtils;
import com.pritania.word.utils.FileSizeUtil;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UrltoFileUtils;
import com.pritania.word.view.popwindow.AlertButtonDialog;
import com.pritania.word.view.popwindow.PostSelectPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The tab index is the same everywhere in this class: 0 is FragmentHot, 1 FragmentClassify, 2
 * FragmentDiscovery, 3 FragmentMyShopCar and 4 FragmentMe. This matches the order in which
 * initDateMain adds them and the five tab layouts handled in onClick.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.fragment_page)
    public ViewPager mViewPager;
    @BindView(R.id.main_tab_home_icon)
    ImageView mainTabhomeIcon;
    @BindView(R.id.main_tab_classify_icon)
    ImageView mainTabClassifyIcon;
    @BindView(R.id.main_tab_community_icon)
    ImageView mainTabCommunityIcon;
    @BindView(R.id.main_tab_fair_icon)
    ImageView mainTabFairIcon;
    @BindView(R.id.main_tab_me_icon)
    ImageView mainTabMeIcon;
    @BindView(R.id.main_tab_classify)
    TextView mainTabClassify;
    @BindView(R.id.main_tab_community)
    TextView mainTabCommunity;
    @BindView(R.id.main_tab_fair)
    TextView mainTabFair;
    @BindView(R.id.main_tab_me)
    TextView mainTabMe;
    /**
     * This view is visible only while tab 2 is selected, where it takes the place of the community
     * icon and label. It is also a click target in onClick that opens login, the posting screen or
     * the post popup.
     */
    @BindView(R.id.main_tab_community_select)
    ImageView main_tab_community_select;
    @BindView(R.id.main_tab_home)
    TextView mainTabHome;
    /**
     * Holds the tab shown first. It stays 0 unless the launching intent carries a "page" string
     * extra, which is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException inside onCreate.
     */
    private int mPage = 0;

    private FragmentClassify fragmentClassify;
    private FragmentDiscovery fragmentDiscovery;
    private FragmentMe fragmentMe;

    private FragmentMyShopCar fragmentMyShopCar;
    private FragmentHot fragmentHot;
    /**
     * Filled once in initDateMain and handed to PagerAdapter, so the order of the add calls there
     * defines which index each tab refers to.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Created on the first tap of the post button by a user with both a token and an auth_code,
     * then reused for later taps. myReceiver asks it to recheck the token on reLogin, which is why
     * it is null-checked there.
     */
    private PostSelectPopupWindow postSelectPopupWindow;

   /**
    * Installed on the application-wide push agent by initPush and replaced with a plain handler in
    * onDestroy. getNotification copies every push extra into preferences before it builds the
    * notification.
    */
   UmengMessageHandler messageHandler = new UmengMessageHandler() {
        /**
         * 自定义通知栏样式的回调方法
         * */
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            // Each extra is stored under its own key, so a later push with the same key overwrites
            // the earlier value. initDateMessage runs once per entry, so a push with three extras
            // sends three unread-tip requests.
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                //获取stringExtra
                String key = entry.getKey();
                String value = entry.getValue();
                SharePreferceUtils.setUmengPushValue(key,value);
                LogUtils.e("test友盟推消息","key>" + key + ",value>" + value);
                 initDateMessage();
            }
            // builder_id 1 gets the custom layout built below; every other id, 0 included, falls
            // through to the library's default notification.
            switch (msg.builder_id) {
                case 1:
                    // The RemoteViews fills the layout's title, text and both icons from the
                    // message. The same small icon id is also set on the builder, because a
                    // notification needs one, and setAutoCancel removes the notification once it
                    // is tapped.
                    Notification.Builder builder = new Notification.Builder(context);
                    RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                            R.layout.notification_view);
                    myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                    myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                    myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                            getLargeIcon(context, msg));  //设置通知栏自定义文本布局的标题和内容
                    myNotificationView.setImageViewResource(R.id.notification_small_icon,
                            getSmallIconId(context, msg));    //设置通知栏自定义布局的图标
                    builder.setContent(myNotificationView)
                            .setSmallIcon(getSmallIconId(context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);

                    return builder.getNotification();

                default:
                    //默认为0，若填写的builder_id并不存在，也使用默认。
                    return super.getNotification(context, msg);
            }
        }
    };


    /**
     * 未选中颜色 默认
     */
    private String unselect_color = "#828282";

    /**
     * 被选中颜色 默认
     */
    private String select_color = "#222222";
    /**
     * Last position passed to setCheckedTab. It is written only after the icons are drawn, so the
     * cart branch can still compare against the previous tab and send select_shopcar only when the
     * cart is entered from another tab.
     */
    private int fragment_current = 0;

    /**
     * Order matters here. ButterKnife.bind must precede any view access. initIconCache runs before
     * setCheckedTab, so the first draw already uses the cached colours and bottomNav URLs.
     * initDateMain must set the adapter before setCheckedTab calls setCurrentItem. The later
     * request callbacks only change preferences or bottomNav, or open other screens; none of them
     * redraws the tab bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setStatusBlack(this);
        initDateMessage();
        // The cached icon response is parsed only when present. With an empty cache the colours
        // stay #828282 and #222222 and bottomNav stays null, so the network icon path falls back
        // to bundled mipmaps wherever it consults bottomNav.
        String res = SharePreferceUtils.getAppIconCache();
        if (!TextUtils.isEmpty(res)) {
            initIconCache(res);
        }
        initDateMain();
        // Reports a launch with type "1"; onStart later sends type "2" when the app returns from
        // the background. FuncLanch answers both.
        PritaNiaManager.getInstance(null).FuncLaunch("1", new FuncLanch());
        String page = getIntent().getStringExtra("page");
        if (!TextUtils.isEmpty(page)) {
            // An intent with no "page" extra keeps mPage at 0, so startup lands on the first tab;
            // "3", for example, opens on the cart.
            mPage = Integer.parseInt(page);
        }
        DeviceIDUtils.getUniquePsuedoID();
        // On Android 6.0 and above the cleanup runs only when both storage permissions are already
        // granted. It deletes a fixed-name .apk file in the external storage root and, when that
        // root is writable, the files of the image directory from Constants.SDCard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File sdcard = Environment.getExternalStorageDirectory();
                FileSizeUtil.deleteFile(sdcard + File.separator + "示例应用.apk");
                if (sdcard.canWrite()) {
                    File fileDir = new File(Constants.SDCard.getImageDir());
                    FileSizeUtil.deleteFiles(fileDir);
                }
            }
        } else {
            //不需要获取动态权限获取的代码操作
            FileSizeUtil.deleteFile(Environment.getExternalStorageDirectory() + File.separator + "示例应用.apk");
        }

        initDateToken();
        initDataAPPVer();
        initPush();
        initDateLaunch();
        initDatefuncDailySign();
        initIconData();
        // Runs after initDateLaunch and the request setup, so it is the last tab selection made
        // during onCreate; it also sets fragment_current for the first time.
        setCheckedTab(mPage);
        // Registered once: the screens opened over this one send it broadcasts while it is paused.
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach myReceiver. It handles reLogin by itself and treats every
        // other action, which can only be BroadcastMain, as a tab or exit request.
        filter.addAction("BroadcastMain");
        filter.addAction("reLogin");
        registerReceiver(myReceiver, filter);
    }

    /**
     * Asks the server whether a popup page should be shown. funcDailySignCallBack opens it only
     * when the answer has open equal to "0" and a non-empty url.
     */
    private void initDatefuncDailySign() {
        PritaNiaManager.getInstance(this).funcDailySign(new funcDailySignCallBack());
    }


    /**
     * Handles a link the app was opened with. Each non-empty query parameter opens its own screen,
     * checked in the order below, so a link with several ids starts several activities and the
     * last one ends up on top. For example, ?goods_id=5&auction_id=9 starts GoodsDetailActivity
     * and then AuctionDetailActivity. A missing parameter makes getQueryParameter return null,
     * which TextUtils.isEmpty skips.
     */
    private void initDateLaunch() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if(uri!=null){
            LogUtils.e("test","----分享后点击立即打开的------"+uri);
            String goods_id=uri.getQueryParameter("goods_id");
            String posts_id=uri.getQueryParameter("posts_id");
            String subject_id=uri.getQueryParameter("subject_id");
            String dynamic_id=uri.getQueryParameter("dynamic_id");
            String activity_id=uri.getQueryParameter("activity_id");
            String crowd_id=uri.getQueryParameter("crowd_id");
            String auction_id=uri.getQueryParameter("auction_id");
            String notification_type=uri.getQueryParameter("notification_type");
            String h5=uri.getQueryParameter("h5");
            if(!TextUtils.isEmpty(goods_id)){
                    Intent intentTo = new Intent(this, GoodsDetailActivity.class);
                    intentTo.putExtra("key_url", goods_id);
                    startActivity(intentTo);
            }
            if(!TextUtils.isEmpty(subject_id)){
                Intent intentTo = new Intent(this, SpecialActivity.class);
                intentTo.putExtra("key_url", subject_id);
                startActivity(intentTo);
            }
            if(!TextUtils.isEmpty(posts_id)){
                Intent intentTo = new Intent(this, ArticleDetailActivity.class);
                intentTo.putExtra("key_url", posts_id);
                startActivity(intentTo);
            }
            // activity_id here and crowd_id further down both open EventDetailActivity, but under
            // different extra keys: "activity_id" here and "crow_id" there.
            if(!TextUtils.isEmpty(activity_id)){
                Intent intentTo = new Intent(this, EventDetailActivity.class);
                intentTo.putExtra("activity_id", activity_id);
                startActivity(intentTo);
            }
            // Dynamic comments, and the message list below, need a login. Without a stored token
            // the link is not followed, and the classify tab (1) is selected instead.
            if(!TextUtils.isEmpty(dynamic_id)){
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intentTo = new Intent(this, DynamicCommentActivity.class);
                    intentTo.putExtra("key_url", dynamic_id);
                    startActivity(intentTo);
                }else{
                    setCheckedTab(1);
                }

            }
            if(!TextUtils.isEmpty(notification_type)){
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intentTo = new Intent(this, MyMessageActivity.class);
                    intentTo.putExtra("notification_type", notification_type);
                    startActivity(intentTo);
                }else{
                    setCheckedTab(1);
                }
            }
            // Only a page of the app's own hosts opens in its web view.
            if(!TextUtils.isEmpty(h5) && BaseApplication.isOwnPage(h5)){
                        Intent intentTo = new Intent(this, WebViewActivity.class);
                        intentTo.putExtra("key_url", h5);
                        startActivity(intentTo);
            }
            // The auction id goes out under the extra key "auctionId", unlike the "key_url" used
            // for goods, subjects and posts.
            if(!TextUtils.isEmpty(auction_id)){
                Intent intentTo = new Intent(this, AuctionDetailActivity.class);
                intentTo.putExtra("auctionId", auction_id);
                startActivity(intentTo);
            }
            if(!TextUtils.isEmpty(crowd_id)){
                Intent intentTo = new Intent(this, EventDetailActivity.class);
                intentTo.putExtra("crow_id", crowd_id);
                startActivity(intentTo);
            }
        }

    }

    /**
     * Sets this activity's messageHandler on the application-wide push agent, replacing any
     * handler set there before; onDestroy swaps it back for a default one.
     */
    private void initPush() {
        PushAgent.getInstance(getApplicationContext()).setMessageHandler(messageHandler);
    }

    /**
     * setIntent makes later getIntent calls return the new intent. The deep-link parameters and
     * the "page" extra are read only from onCreate, through initDateLaunch and the parsing of
     * mPage.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * 获取版本号
     */
    private void initDataAPPVer() {
        // No version check is made until a version string has been stored. The fixed "2" passed
        // here is the same second argument the ignore button later sends to IgnoreVersion.
        String version = SharePreferceUtils.getString("version");
        if (!TextUtils.isEmpty(version)) {
            PritaNiaManager.getInstance(null).checkAppVer(version, "2", new AppVerCallBack());
        }
    }

    /**
     * Fetches tab icon data. AppIconCallBack caches the response and replaces bottomNav, which
     * affects only tabs drawn by later setCheckedTab calls.
     */
    private void initIconData() {
        PritaNiaManager.getInstance(null).mainIconRequest(new AppIconCallBack());
    }

    /**
     * Icon URLs and colours for the bottom bar, taken from the startup cache or from the latest
     * icon response. It stays null until one of them parses, and checkTab_net checks it and each
     * of its entries for null before use.
     */
    private MainIconEntity.MainIconInfoData.IconList.BottomNav bottomNav;

    /**
     * Only the colours of the home entry and the homeActive entry are read. They become the
     * unselected and selected text colours of all five tabs. Any exception during parsing, such as
     * malformed JSON, is caught and logged, and the defaults stay as they were.
     */
    private void initIconCache(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            MainIconEntity mainIconEntity = gson.fromJson(response, new TypeToken<MainIconEntity>() {
            }.getType());
            // Each level is checked before bottomNav is taken, so a response with a code other
            // than 200, or missing data, iconList or bottomNav, changes nothing.
            if (mainIconEntity.getCode() == 200 && mainIconEntity.getData() != null && mainIconEntity.getData().getIconList() != null && mainIconEntity.getData().getIconList().getBottomNav() != null) {
                bottomNav = mainIconEntity.getData().getIconList().getBottomNav();
                if (bottomNav != null) {
                    if (bottomNav.getHome() != null && !TextUtils.isEmpty(bottomNav.getHome().getColor())) {
                        unselect_color = bottomNav.getHome().getColor();
                    }
                    if (bottomNav.getHomeActive() != null && !TextUtils.isEmpty(bottomNav.getHomeActive().getColor())) {
                        select_color = bottomNav.getHomeActive().getColor();
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.e("test", "颜色处理错误");
        }
    }

    /**
     * With a stored token, the server validates it together with customer_id, and
     * CheckTokenCallBack then either refreshes user_level or clears the login. No request is made
     * while logged out.
     */
    private void initDateToken() {
        String token = SharePreferceUtils.getString("token");
        String customer_id = SharePreferceUtils.getString("customer_id");
        if (!TextUtils.isEmpty(token)) {
            PritaNiaManager.getInstance(null).checkToken(customer_id, token, new CheckTokenCallBack());
        }
    }


    /**
     * Creates all five fragments up front.
     */
    private void initDateMain() {
        fragments = new ArrayList<Fragment>();
        fragmentHot = new FragmentHot();
        fragmentClassify = new FragmentClassify();

        fragmentMyShopCar = new FragmentMyShopCar();
        fragmentDiscovery = new FragmentDiscovery();
        fragmentMe = new FragmentMe();
        fragments.add(fragmentHot);
        fragments.add(fragmentClassify);
        fragments.add(fragmentDiscovery);
        fragments.add(fragmentMyShopCar);
        fragments.add(fragmentMe);

        // A limit of 5 is at least the page count, so the pager keeps every page's fragment
        // instead of releasing those far from the current one.
        mViewPager.setOffscreenPageLimit(5);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);

    }

    /**
     * Public entry point for switching tabs, also called from myReceiver and initDateLaunch. On
     * 6.0 and above the storage permission picks the icon source: with WRITE_EXTERNAL_STORAGE, the
     * stored icon files are loaded through Picasso; without it, the bottomNav URLs through Glide.
     * A position outside 0 to 4 matches no branch in either helper, so the page and icons stay as
     * they were, while fragment_current still takes the value.
     */
    public void setCheckedTab(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有存储权限时用本地图标文件，否则用网络图标
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                checkTab_file(position);
            } else {
                checkTab_net(position);

            }
        } else {
            //不需要获取动态权限获取的代码操作
            checkTab_file(position);

        }
        fragment_current = position;
    }

    /**
     * Each of the five icons comes from the matching bottomNav entry's url when one is present,
     * and from a bundled mipmap otherwise. The chosen tab uses its Active entry, for example
     * homeActive for position 0, and the others use their normal entry; text colours follow the
     * same pattern.
     */
    private void checkTab_net(int position) {
        if (position == 0) {

            //首页
            mViewPager.setCurrentItem(0, false);

            if (bottomNav != null && bottomNav.getHomeActive() != null && !TextUtils.isEmpty(bottomNav.getHomeActive().getUrl())) {
                Glide.with(this).load(bottomNav.getHomeActive().getUrl()).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home_pre);
            }


            if (bottomNav != null && bottomNav.getCategory() != null && !TextUtils.isEmpty(bottomNav.getCategory().getUrl())) {
                Glide.with(this).load(bottomNav.getCategory().getUrl()).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            if (bottomNav != null && bottomNav.getFound() != null && !TextUtils.isEmpty(bottomNav.getFound().getUrl())) {
                Glide.with(this).load(bottomNav.getFound().getUrl()).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (bottomNav != null && bottomNav.getCart() != null && !TextUtils.isEmpty(bottomNav.getCart().getUrl())) {
                Glide.with(this).load(bottomNav.getCart().getUrl()).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }

            if (bottomNav != null && bottomNav.getMy() != null && !TextUtils.isEmpty(bottomNav.getMy().getUrl())) {
                Glide.with(this).load(bottomNav.getMy().getUrl()).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            // select_color and unselect_color go through Color.parseColor on every switch, and it
            // throws IllegalArgumentException for strings it cannot read, so a cached colour must
            // be in a form like #222222.
            mainTabHome.setTextColor(Color.parseColor(select_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));

            // Every position except 2 shows the regular community icon and label and hides the
            // post button, undoing what position 2 sets.
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);

        } else if (position == 1) {

            //分类
            mViewPager.setCurrentItem(1, false);


            if (bottomNav != null && bottomNav.getHome() != null && !TextUtils.isEmpty(bottomNav.getHome().getUrl())) {
                Glide.with(this).load(bottomNav.getHome().getUrl()).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }

            if (bottomNav != null && bottomNav.getCategoryActive() != null && !TextUtils.isEmpty(bottomNav.getCategoryActive().getUrl())) {
                Glide.with(this).load(bottomNav.getCategoryActive().getUrl()).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_selected);
            }
            if (bottomNav != null && bottomNav.getFound() != null && !TextUtils.isEmpty(bottomNav.getFound().getUrl())) {
                Glide.with(this).load(bottomNav.getFound().getUrl()).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (bottomNav != null && bottomNav.getCart() != null && !TextUtils.isEmpty(bottomNav.getCart().getUrl())) {
                Glide.with(this).load(bottomNav.getCart().getUrl()).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            if (bottomNav != null && bottomNav.getMy() != null && !TextUtils.isEmpty(bottomNav.getMy().getUrl())) {
                Glide.with(this).load(bottomNav.getMy().getUrl()).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(select_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        } else if (position == 2) {
            //发现

            mViewPager.setCurrentItem(2, false);
            // Position 2 hides the community icon and label and shows the post button in their
            // place.
            main_tab_community_select.setVisibility(View.VISIBLE);
            mainTabCommunityIcon.setVisibility(View.GONE);
            mainTabCommunity.setVisibility(View.GONE);

            if (bottomNav != null && bottomNav.getHome() != null && !TextUtils.isEmpty(bottomNav.getHome().getUrl())) {
                Glide.with(this).load(bottomNav.getHome().getUrl()).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }


            if (bottomNav != null && bottomNav.getCategory() != null && !TextUtils.isEmpty(bottomNav.getCategory().getUrl())) {
                Glide.with(this).load(bottomNav.getCategory().getUrl()).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }

            // The post button's image here comes from the stored FoundActive icon file, not from a
            // bottomNav URL, with a bundled icon as fallback.
            if (UrltoFileUtils.getIconFile("FoundActive")!=null) {
                Glide.with(this).load(UrltoFileUtils.getIconFile("FoundActive")).into(main_tab_community_select);
            } else {
                main_tab_community_select.setImageResource(R.mipmap.shequ_bottom_icon_fadongtai);
            }


            if (bottomNav != null && bottomNav.getCart() != null && !TextUtils.isEmpty(bottomNav.getCart().getUrl())) {
                Glide.with(this).load(bottomNav.getCart().getUrl()).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            if (bottomNav != null && bottomNav.getMy() != null && !TextUtils.isEmpty(bottomNav.getMy().getUrl())) {
                Glide.with(this).load(bottomNav.getMy().getUrl()).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(select_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));

        } else if (position == 3) {
            //购物车
            if (fragment_current != position) {
                //若上个界面不是购物车 则刷新  从个人中心 发现跳转
                sendBroadcast(new Intent("select_shopcar"));
            }

            // The select_shopcar broadcast above goes out only when the cart is entered from
            // another tab, because fragment_current still holds the previous position at that
            // point. Example: with tab 4 selected, tapping the cart sends it; tapping the cart
            // again while on tab 3 does not; starting with mPage 3 sends it, since
            // fragment_current begins at 0.
            mViewPager.setCurrentItem(3, false);
            if (bottomNav != null && bottomNav.getHome() != null && !TextUtils.isEmpty(bottomNav.getHome().getUrl())) {
                Glide.with(this).load(bottomNav.getHome().getUrl()).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }
            if (bottomNav != null && bottomNav.getCategory() != null && !TextUtils.isEmpty(bottomNav.getCategory().getUrl())) {
                Glide.with(this).load(bottomNav.getCategory().getUrl()).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            // In this branch the Found icon is loaded from the stored icon file rather than from
            // bottomNav, with the bundled icon as fallback.
            if (UrltoFileUtils.getIconFile("Found")!=null) {
                Glide.with(this).load(UrltoFileUtils.getIconFile("Found")).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (bottomNav != null && bottomNav.getCartActive() != null && !TextUtils.isEmpty(bottomNav.getCartActive().getUrl())) {
                Glide.with(this).load(bottomNav.getCartActive().getUrl()).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_selected);
            }
            if (bottomNav != null && bottomNav.getMy() != null && !TextUtils.isEmpty(bottomNav.getMy().getUrl())) {
                Glide.with(this).load(bottomNav.getMy().getUrl()).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(select_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        } else if (position == 4) {
            //我的
            mViewPager.setCurrentItem(4, false);
            // Here the Home icon is likewise loaded from the stored icon file, not from bottomNav.
            if (UrltoFileUtils.getIconFile("Home")!=null) {
                Glide.with(this).load(UrltoFileUtils.getIconFile("Home")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }
            if (bottomNav != null && bottomNav.getCategory() != null && !TextUtils.isEmpty(bottomNav.getCategory().getUrl())) {
                Glide.with(this).load(bottomNav.getCategory().getUrl()).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            if (bottomNav != null && bottomNav.getFound() != null && !TextUtils.isEmpty(bottomNav.getFound().getUrl())) {
                Glide.with(this).load(bottomNav.getFound().getUrl()).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (bottomNav != null && bottomNav.getCart() != null && !TextUtils.isEmpty(bottomNav.getCart().getUrl())) {
                Glide.with(this).load(bottomNav.getCart().getUrl()).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            // Only the me tab uses its Active entry here; without a myActive url it shows the
            // bundled me_pre icon.
            if (bottomNav != null && bottomNav.getMyActive() != null && !TextUtils.isEmpty(bottomNav.getMyActive().getUrl())) {
                Glide.with(this).load(bottomNav.getMyActive().getUrl()).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me_pre);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));

            mainTabMe.setTextColor(Color.parseColor(select_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switch as checkTab_net, but each icon is loaded through Picasso from the file
     * UrltoFileUtils.getIconFile returns for a key such as Home or HomeActive. The bundled mipmap
     * is used when no file is returned. getIconFile is called twice per icon, once for the null
     * check and once for the load.
     */
    private void checkTab_file(int position) {
        if (position == 0) {

            //首页
            mViewPager.setCurrentItem(0, false);

            if (UrltoFileUtils.getIconFile("HomeActive") != null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("HomeActive")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home_pre);
            }
            if (UrltoFileUtils.getIconFile("Category")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Category")).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            if (UrltoFileUtils.getIconFile("Found")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Found")).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (UrltoFileUtils.getIconFile("Cart") != null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Cart")).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }

            if (UrltoFileUtils.getIconFile("My")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("My")).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            // As in the network variant, only the chosen tab gets select_color, and both colour
            // strings must be readable by Color.parseColor.
            mainTabHome.setTextColor(Color.parseColor(select_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));

            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);

        } else if (position == 1) {

            //分类
            mViewPager.setCurrentItem(1, false);


            if (UrltoFileUtils.getIconFile("Home") != null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Home")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }

            if (UrltoFileUtils.getIconFile("CategoryActive")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("CategoryActive")).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_selected);
            }
            if (UrltoFileUtils.getIconFile("Found")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Found")).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (UrltoFileUtils.getIconFile("Cart")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Cart")).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            if (UrltoFileUtils.getIconFile("My")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("My")).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(select_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        } else if (position == 2) {
            //发现

            mViewPager.setCurrentItem(2, false);
            // The same swap as in checkTab_net: while tab 2 is shown, the post button stands in
            // for the community icon and label.
            main_tab_community_select.setVisibility(View.VISIBLE);
            mainTabCommunityIcon.setVisibility(View.GONE);
            mainTabCommunity.setVisibility(View.GONE);

            if (UrltoFileUtils.getIconFile("Home") != null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Home")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }


            if (UrltoFileUtils.getIconFile("Category")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Category")).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }

            if (UrltoFileUtils.getIconFile("FoundActive")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("FoundActive")).into(main_tab_community_select);
            } else {
                main_tab_community_select.setImageResource(R.mipmap.shequ_bottom_icon_fadongtai);
            }


            if (UrltoFileUtils.getIconFile("Cart")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Cart")).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            if (UrltoFileUtils.getIconFile("My")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("My")).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }

            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(select_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));

        } else if (position == 3) {
            //购物车
            if (fragment_current != position) {
                //若上个界面不是购物车 则刷新  从个人中心 发现跳转
                sendBroadcast(new Intent("select_shopcar"));
            }

            // As in checkTab_net, the refresh broadcast above is sent only when the previous tab
            // was not 3.
            mViewPager.setCurrentItem(3, false);
            if (UrltoFileUtils.getIconFile("Home")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Home")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }
            if (UrltoFileUtils.getIconFile("Category")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Category")).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            if (UrltoFileUtils.getIconFile("Found")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Found")).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (UrltoFileUtils.getIconFile("CartActive")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("CartActive")).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_selected);
            }
            if (UrltoFileUtils.getIconFile("My")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("My")).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(select_color));
            mainTabMe.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        } else if (position == 4) {
            //我的
            mViewPager.setCurrentItem(4, false);
            if (UrltoFileUtils.getIconFile("Home")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Home")).into(mainTabhomeIcon);
            } else {
                mainTabhomeIcon.setImageResource(R.mipmap.home);
            }
            if (UrltoFileUtils.getIconFile("Category")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Category")).into(mainTabClassifyIcon);
            } else {
                mainTabClassifyIcon.setImageResource(R.mipmap.tabar_fenlei_normal);
            }
            if (UrltoFileUtils.getIconFile("Found")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Found")).into(mainTabCommunityIcon);
            } else {
                mainTabCommunityIcon.setImageResource(R.mipmap.tabar_faxian_normal);
            }
            if (UrltoFileUtils.getIconFile("Cart")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("Cart")).into(mainTabFairIcon);
            } else {
                mainTabFairIcon.setImageResource(R.mipmap.tabar_gouwuche_normal);
            }
            if (UrltoFileUtils.getIconFile("MyActive")!=null) {
                Picasso.with(this).load(UrltoFileUtils.getIconFile("MyActive")).into(mainTabMeIcon);
            } else {
                mainTabMeIcon.setImageResource(R.mipmap.me_pre);
            }
            mainTabHome.setTextColor(Color.parseColor(unselect_color));
            mainTabClassify.setTextColor(Color.parseColor(unselect_color));
            mainTabCommunity.setTextColor(Color.parseColor(unselect_color));
            mainTabFair.setTextColor(Color.parseColor(unselect_color));
            mainTabMe.setTextColor(Color.parseColor(select_color));
            mainTabCommunityIcon.setVisibility(View.VISIBLE);
            mainTabCommunity.setVisibility(View.VISIBLE);
            main_tab_community_select.setVisibility(View.GONE);
        }
    }

    /**
     * The token is read once per click, and an empty token means logged out. Home and community
     * taps switch tabs and log a click count whose third argument is 1 or 2. Classify switches
     * without logging. Cart and me switch, and log 3 or 4, only for logged-in users; otherwise
     * LoginActivity opens and the current tab stays.
     */
    @OnClick({R.id.main_tab_home_layout, R.id.main_tab_classify_layout, R.id.main_tab_community_layout, R.id.main_tab_fair_layout, R.id.main_tab_me_layout,R.id.main_tab_community_select})
    public void onClick(View view) {
        String token = SharePreferceUtils.getString("token");
        switch (view.getId()) {
            case R.id.main_tab_home_layout:

                setCheckedTab(0);

                PritaNiaManager.getInstance(null).logClickCount("1","1","1","");
                break;
            case R.id.main_tab_classify_layout:
                setCheckedTab(1);
                break;
            case R.id.main_tab_community_layout:
                setCheckedTab(2);
                PritaNiaManager.getInstance(null).logClickCount("1","1","2","");
                break;
            // Without a token this opens login. With a token but no stored auth_code it goes
            // straight to PostDynamicsActivity. With both, it toggles the post popup.
            case R.id.main_tab_community_select:
                 if (TextUtils.isEmpty(token)) {
                         startActivity(new Intent(this, LoginActivity.class));  }
                 else {
                     String auth_code = SharePreferceUtils.getString("auth_code");
                     if (TextUtils.isEmpty(auth_code)) {
                         Intent intent = new Intent(this, PostDynamicsActivity.class);
                         startActivity(intent);
                        } else {
                                   // The popup and its dismiss listener are built once. The
                                   // listener restores full window opacity, undoing the 0.4
                                   // dimming applied when the popup is shown.
                                   if (postSelectPopupWindow == null) {
                                   postSelectPopupWindow = new PostSelectPopupWindow(this, "");
                             postSelectPopupWindow.setClickListenerInterface(new PostSelectPopupWindow.ClickListenerInterface() {
                                public void popu_dissmiss() {
                                 setBackgroundAlpha(1f);
                             }
                                });
                            }
                // A tap while the popup is open closes it rather than showing it again.
                if (postSelectPopupWindow.isShowing()) {
                    postSelectPopupWindow.dismiss();
                } else {
                    // The popup rechecks the login before each showing, the same call myReceiver
                    // makes on reLogin.
                    postSelectPopupWindow.checkToken();
                    setBackgroundAlpha(0.4f);
                    // A background drawable together with setOutsideTouchable and setFocusable
                    // lets a touch outside the popup, or the back key, dismiss it, and that
                    // dismissal runs the alpha reset in the listener.
                    postSelectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    postSelectPopupWindow.setOutsideTouchable(true);
                    postSelectPopupWindow.setFocusable(true);
                    postSelectPopupWindow.showAtLocation(main_tab_community_select, Gravity.BOTTOM, 0, 0);
                        }
                    }
                 }
                break;
            case R.id.main_tab_fair_layout:
                //购物车
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    setCheckedTab(3);
                    PritaNiaManager.getInstance(null).logClickCount("1","1","3","");
                }
                break;
            case R.id.main_tab_me_layout:
                //我的
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    setCheckedTab(4);
                    PritaNiaManager.getInstance(null).logClickCount("1","1","4","");
                }
                break;
        }
    }
    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.4f dims everything behind the popup
        // and 1f restores it. The edited attributes take effect only when they are passed back
        // through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Description: 两秒退出应用
     */
    private long exitTime = 0;

    /**
     * exitTime starts at 0, so the first press always shows the toast and records the time. A
     * second press within 2000 ms finishes the activity and ends the process. Presses 1.5 s apart
     * exit; presses 2.5 s apart just show the toast again and start a new window.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    //Tab未读消息标注
    private void initDateMessage() {
        String token = SharePreferceUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            String messageTime = SharePreferceUtils.getString("messageTime");
            PritaNiaManager.getInstance(null).getMessageTips(messageTime, new MessageCallBack());
        } else {
            SharePreferceUtils.saveString("messageShow", "");
        }
    }

    /**
     * onPageEnd uses the same page name as onPageStart in onResume, pairing the two analytics
     * calls around each visible period.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Main主页面");
        MobclickAgent.onPause(this);

    }


    /**
     * Starts true, so the first onStart after onCreate sends no second launch report. onStop sets
     * it from isRunningForeground, and onStart sends the type "2" report only when the app had
     * left the foreground at the last stop.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onStart() {
        super.onStart();

        if (isCurrentRunningForeground == false) {
            PritaNiaManager.getInstance(null).FuncLaunch("2", new FuncLanch());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The foreground state is sampled after super.onStop, when this activity is no longer
        // visible.
        isCurrentRunningForeground = isRunningForeground();

        if (isCurrentRunningForeground == false) {
        }
    }



    /**
     * Scans the running processes for one that has this app's process name and
     * IMPORTANCE_FOREGROUND. It returns false when none matches, and because onStop calls it, it
     * tells whether the app as a whole is still in front after this activity stops.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback for both launch reports, type "1" from onCreate and "2" from onStart. It logs and
     * parses the response, and any parse error is caught.
     */
    class FuncLanch extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "启动日志成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                FuncSharelogEntity entity = gson.fromJson(response, new TypeToken<FuncSharelogEntity>() {
                }.getType());
                if (entity.getCode() == 200 && entity.getData() != null) {
                    entity.getData().getStatus();

                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * onPageStart and onResume pair with onPageEnd and onPause under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Main主页面");
        MobclickAgent.onResume(this);
    }

    /**
     * A new default handler replaces messageHandler on the application-wide push agent, so later
     * pushes no longer reach this destroyed activity. unregisterReceiver pairs with the
     * registration in onCreate; the platform throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushAgent.getInstance(getApplicationContext()).setMessageHandler(new UmengMessageHandler());
        messageHandler = null;

        unregisterReceiver(myReceiver);

    }

    //选中
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only reLogin and BroadcastMain are registered, so getAction returns one of them here
            // and the else branch handles BroadcastMain. On reLogin, an existing post popup
            // rechecks the login token.
            if (intent.getAction().equals("reLogin")) {
                if(postSelectPopupWindow!=null){
                    postSelectPopupWindow.checkToken();
                }
            } else {
                // BroadPostNum carries a tab index as a string and is parsed with
                // Integer.parseInt, so a non-numeric value throws. "0" also refreshes the
                // unread-tip count. Example: "3" selects the cart and, when coming from another
                // tab, sends select_shopcar.
                String num = intent.getStringExtra("BroadPostNum");
                LogUtils.e("test  onReceive", "  :" + num);
                if (TextUtils.isEmpty(num)) {
                    //do nothing
                } else {
                    setCheckedTab(Integer.parseInt(num));
                    if (num.equals("0")) {
                        initDateMessage();
                    }
                }

                // A changeServer extra equal to "ChangeServer" finishes this activity and ends the
                // whole process, the same exit path as the double back press. It is checked
                // whether or not BroadPostNum was present.
                String ChangeServer = intent.getStringExtra("changeServer");
                if(!TextUtils.isEmpty(ChangeServer)){
                    if(ChangeServer.equals("ChangeServer")){
                        finish();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        }
    };

    /**
     * Answers the logout request sent when token validation fails. On code 200 it sets user_level
     * to "0", the same value the failure path has already stored.
     */
    private class LoginOutCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response退出登录失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response退出登录成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                SmsCodeEntity loginEntity = gson.fromJson(response, new TypeToken<SmsCodeEntity>() {
                }.getType());
                if (loginEntity.getCode() == 200) {
                    SharePreferceUtils.saveString("user_level", "0");
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * On code 200 only user_level is refreshed, and only when the server sends one. Any other code
     * is treated as an expired login: stored user data is cleared, the push alias is removed, the
     * server is told to log out, a toast is shown and LoginActivity opens.
     */
    private class CheckTokenCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response替换token的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response替换token的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                CheckTokenEntity tokenEntity = gson.fromJson(response, new TypeToken<CheckTokenEntity>() {
                }.getType());
                if (tokenEntity.getCode() == 200) {
                    if(!TextUtils.isEmpty(tokenEntity.getData().getUser_level())){
                        SharePreferceUtils.saveString("user_level", tokenEntity.getData().getUser_level());
                    }

                } else {
                    //如果令牌过期  清空数据 重新登录
                    String customer_id = SharePreferceUtils.getString("customer_id");

                    // customer_id is read just above, before it is blanked here, because
                    // removeAlias below needs the old id.
                    SharePreferceUtils.saveString("customer_name", "");
                    SharePreferceUtils.saveString("token", "");
                    SharePreferceUtils.saveString("customer_id", "");
                    SharePreferceUtils.saveString("user_level", "0");
                    SharePreferceUtils.saveString("telphone", "");
                    SharePreferceUtils.saveString("auth_code", "");

                    //登录过期 清除推送别名和消息
                    PushAgent mPushAgent = PushAgent.getInstance(MainActivity.this);
                    // The alias is removed under the old customer id with the fixed alias type
                    // given here, and the result passed to onMessage is not used.
                    mPushAgent.removeAlias(customer_id, "com.pritania.word", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }
                    });

                    //令牌过期 通知后台退出登录
                    PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                    ToastUtil.showMessage(MainActivity.this, "登录过期，请重新登录");
                    // Opens login on top of this activity without finishing it, so the tabs stay
                    // underneath.
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Description: 刷新点
     */
    private class MessageCallBack extends StringCallback {

        /**
         * Failures only log; messageShow keeps its previous value.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response获取消息的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response获取消息个数的回调的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                MessageTipsEntity tipsEntity = gson.fromJson(response, new TypeToken<MessageTipsEntity>() {
                }.getType());
                // messageShow holds the tip count only when it is non-empty and not "0". A 200
                // response with no data or a zero count clears it, and a non-200 response leaves
                // the old value. Example: tips "5" stores "5", tips "0" stores "".
                if (tipsEntity.getCode() == 200) {
                    MessageTipsEntity.MessageTips messageTips = tipsEntity.getData();

                    if (messageTips != null) {
                        if (!TextUtils.isEmpty(messageTips.getTips()) && !"0".equals(messageTips.getTips())) {
                            SharePreferceUtils.saveString("messageShow", messageTips.getTips());
                        } else {
                            SharePreferceUtils.saveString("messageShow", "");
                        }
                    } else {
                        SharePreferceUtils.saveString("messageShow", "");
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Description: 忽略更新
     */
    private class IgroneCallBack extends StringCallback {

        /**
         * The result of the ignore-version request is only logged, whether it fails or succeeds.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response忽略版本更新失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response忽略版本更新成功的回调>>" + response);

        }
    }

    //是否需要弹起h5
    private class funcDailySignCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response是否需要弹起h5错误回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response是否需要弹起h5成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                TokenEntity tokenEntity = gson.fromJson(response, new TypeToken<TokenEntity>() {
                }.getType());
                // The popup page opens only when open equals "0" and url is non-empty; open "1" or
                // a missing url does nothing. The url goes to DialogWebViewActivity under key_url,
                // the same extra key used by the link handling in initDateLaunch.
                if (tokenEntity.getCode() == 200 && tokenEntity.getData() != null) {
                    TokenEntity.TokenData tokenData = tokenEntity.getData();
                    if (!TextUtils.isEmpty(tokenData.getOpen()) && !TextUtils.isEmpty(tokenData.getUrl())) {
                        if (tokenData.getOpen().equals("0")) {
                            if (!TextUtils.isEmpty(tokenData.getUrl())) {
                                Intent intent = new Intent(MainActivity.this, DialogWebViewActivity.class);
                                intent.putExtra("key_url", tokenData.getUrl());
                                startActivity(intent);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    //获取版本号
    private class AppVerCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response获取版本号的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response获取版本号的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                TokenEntity tokenEntity = gson.fromJson(response, new TypeToken<TokenEntity>() {
                }.getType());
                if (tokenEntity.getCode() == 200 && tokenEntity.getData() != null) {
                    TokenEntity.TokenData tokenData = tokenEntity.getData();
                    final String downUrl = tokenData.getServer_download_url();
                    // quick_login is stored on every successful response, before the update check
                    // and whatever its outcome.
                    SharePreferceUtils.saveString("quick_login", tokenData.getQuick_login());

                    // The update dialog appears only when a download URL is present and is_new
                    // equals "0"; any other is_new value, or a missing URL, shows nothing.
                    if (!TextUtils.isEmpty(downUrl) && !TextUtils.isEmpty(tokenData.getIs_new())) {
                        if (tokenData.getIs_new().equals("0")) {
                            AlertButtonDialog dialog = new AlertButtonDialog(MainActivity.this);
                            dialog.builder();
                            dialog.setTitle("版本更新");
                            // Server-supplied update text is preferred; a fixed message is used
                            // when it is empty.
                            if (!TextUtils.isEmpty(tokenData.getUpdate_text())) {
                                dialog.setMsg(tokenData.getUpdate_text());
                            } else {
                                dialog.setMsg("检测到最新版本，是否去下载安装？");
                            }

                            dialog.setPositiveButton(getString(R.string.Home_confirm), new View.OnClickListener() {
                                public void onClick(View v) {
                                    // On 6.0 and above the download starts only when both storage
                                    // permissions are already granted. Otherwise a toast points
                                    // the user to the system settings; no permission request is
                                    // made here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                                ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ToastUtil.showMessage(MainActivity.this, "存储权限被禁止，请前往系统设置->应用管理->示例应用下权限管理开启存储权限");
                                        } else {
                                            DownLoadUtils.download(MainActivity.this, downUrl, "示例应用", "示例应用");

                                        }
                                    } else {
                                        DownLoadUtils.download(MainActivity.this, downUrl, "示例应用", "示例应用");


                                    }

                                }
                            });


                            // is_update decides how the dialog can be left: "0" adds an ignore
                            // button, "1" calls setCancelable(false), and any other value, or an
                            // empty one, adds neither.
                            if (!TextUtils.isEmpty(tokenData.getIs_update())) {
                                if (tokenData.getIs_update().equals("0")) {
                                    dialog.setNegativeButton("忽略", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            // If the package lookup fails, version stays an empty
                                            // string and is still sent to IgnoreVersion; on
                                            // success it is the installed versionName with
                                            // surrounding spaces trimmed.
                                            String version = "";
                                            try {
                                                version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName.trim();
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }

                                            PritaNiaManager.getInstance(null).IgnoreVersion(version, "2", new IgroneCallBack());


                                        }
                                    });
                                } else if (tokenData.getIs_update().equals("1")) {
                                    dialog.setCancelable(false);
                                }
                            }
                            dialog.show();
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }


    /**
     * Serves fragments from the list built in initDateMain, by index. FragmentPagerAdapter keeps
     * each fragment once it is created, and with the offscreen limit of 5 all five pages stay
     * alive.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;

        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the list size return null. The pager asks only for positions
            // below getCount, so with the five-entry list the valid range is 0 to 4.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager shows no pages instead of failing.
            return null == fragmentList ? 0 : fragmentList.size();

        }
    }


    private class AppIconCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "获取AppIcon失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "获取 Appicon成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                MainIconEntity mainIconEntity = gson.fromJson(response, new TypeToken<MainIconEntity>() {
                }.getType());
                // A usable response, meaning code 200 with data, iconList and bottomNav present,
                // is cached raw under Appicon and becomes the new bottomNav. Colours are not
                // re-read here and the tab bar is not redrawn, so new icon URLs show only on the
                // next setCheckedTab.
                if (mainIconEntity.getCode() == 200 && mainIconEntity.getData() != null && mainIconEntity.getData().getIconList() != null && mainIconEntity.getData().getIconList().getBottomNav() != null) {
                    SharePreferceUtils.saveString("Appicon", response);
                    bottomNav = mainIconEntity.getData().getIconList().getBottomNav();
                }
            } catch (Exception e) {

            }
        }
    }
}
