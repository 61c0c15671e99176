/*
 * Reads the pritaniaType value from a link string and, with the given Context, starts a screen,
 * sends a "BroadcastMain" broadcast, or does both. The single method toPage holds no state between
 * calls. It reads the parameters it needs from the same link and walks a chain of exact string
 * comparisons. Thirteen of its branches act only when the link carries a non-empty id. The login
 * branch also reads the stored token.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.AuctionActivity;
import com.pritania.word.activity.ClassificationActivity;
import com.pritania.word.activity.CrowdFundingActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.activity.OrderAffirmActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.activity.SpecialActivity;
import com.pritania.word.activity.TryDrinkActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.activity.WebViewActivity;

/**
 * Maps a link's pritaniaType query value to a screen or broadcast. An empty or missing pritaniaType,
 * or a value not listed below, does nothing.
 */
public class UrltoPageUtil {
    /**
     * Uri.getQueryParameter returns null for an absent parameter, and TextUtils.isEmpty treats
     * null as empty, so a missing id makes an id-gated branch do nothing. For example, if
     * pritaniaType reads as goods and the link has id=12, GoodsDetailActivity starts with key_url
     * set to "12".
     */
    public static void toPage(String link_url, Context mContext) {
        // pritaniaType is read through UIUtils.getValueByName, while id and userType come from
        // Uri.getQueryParameter, so both readings must find their values in the same link.
        String pritaniaType = UIUtils.getValueByName(link_url, "pritaniaType");
        if (!TextUtils.isEmpty(pritaniaType)) {
            // id and userType are parsed once, before the chain, even though several branches
            // never use them.
            String id = Uri.parse(link_url).getQueryParameter("id");
            String user_type = Uri.parse(link_url).getQueryParameter("userType");
            // daily_close is matched on purpose and left empty, so it ends the same way as an
            // unknown type.
            if (pritaniaType.equals("daily_close")) {//关闭时的入口类型,不做处理
            } else if (pritaniaType.equals("goods")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // Despite its name, key_url carries the raw id here, as it does for article,
                    // dynamic, video, h5 and special.
                    intent.putExtra("key_url", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("article")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("key_url", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("dynamic")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, DynamicCommentActivity.class);
                    intent.putExtra("key_url", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("video")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("key_url", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("activity")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, EventDetailActivity.class);
                    // The event screen takes the id under activity_id rather than key_url.
                    intent.putExtra("activity_id", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("h5")) {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // For h5, the id parameter itself is forwarded as key_url, so the link's id
                    // must hold whatever the web screen expects to load.
                    intent.putExtra("key_url", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_crowd_list")) {
                // The list targets, promo_crowd_list and promo_auction_list, need no id and pass
                // no extras.
                Intent intent = new Intent(mContext, CrowdFundingActivity.class);
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("promo_auction_list")) {
                Intent intent = new Intent(mContext, AuctionActivity.class);
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("publish_dynamic")) {//发布动态
                Intent intent = new Intent(mContext, PostDynamicsActivity.class);
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("sns")) {//切换到社区页 取值为2
                Intent intent = new Intent(mContext, MainActivity.class);
                // The tab to show travels as the string "2" in BroadPostNum, and only a receiver
                // registered for "BroadcastMain" gets it. MainActivity is then started as well.
                mContext.sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "2"));
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("home")) {//切换到首页 取值为0
                Intent intent = new Intent(mContext, MainActivity.class);
                // Same pattern as sns, with the string "0" as the tab value.
                mContext.sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0"));
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("order")) {//我的订单 值为0
                Intent intent = new Intent(mContext, OrderFairActivity.class);
                // type is sent as the string "0", so the receiving screen must read it as a string
                // extra.
                intent.putExtra("type", "0");
                mContext.startActivity(intent);
            } else if (pritaniaType.equals("order_confirm")) {//这个其实是 横幅众筹跳订单的
                // These four values are read from the link only for this branch. Only crowd_id
                // gates the jump, so buy_num and goods_id may be forwarded as null.
                String buy_num = Uri.parse(link_url).getQueryParameter("buy_num");
                String user_id = Uri.parse(link_url).getQueryParameter("user_id");
                String goods_id = Uri.parse(link_url).getQueryParameter("goods_id");
                String crowd_id = Uri.parse(link_url).getQueryParameter("crowd_id");
                // Logs the parsed values before the crowd_id check, so the log appears even when
                // no screen opens.
                LogUtils.e("test 众筹的请求跳订单  ", "buy_num:" + buy_num + "   goods_id:" + goods_id + "      crowd_id :" + crowd_id);
                if (!TextUtils.isEmpty(crowd_id)) {
                    Intent intent = new Intent(mContext, OrderAffirmActivity.class);
                    intent.putExtra("crowd_id", crowd_id);
                    intent.putExtra("buy_num", buy_num);
                    intent.putExtra("goods_id", goods_id);
                    mContext.startActivity(intent);
                    LogUtils.e("test  进入了跳转的intent方法", "test");
                }

            } else if (pritaniaType.equals("shop_home")) {//品牌店的主页
                //商家的主页
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, MyPostDynamicActivity.class);
                    // Concatenating with "" leaves id as a String. user_type is forwarded as read
                    // and is null when the link has no userType.
                    intent.putExtra("customer_id", "" + id);
                    intent.putExtra("user_type", user_type);
                    mContext.startActivity(intent);
                }

            } else if (pritaniaType.equals("login")) {//未登录时跳转登录
                // The login screen opens only when no token is stored. A signed-in user gets no
                // action.
                String token = SharePreferceUtils.getString("token");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("special")) {//跳转专题详情
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, SpecialActivity.class);
                    intent.putExtra("key_url", id);
                    // The special screen gets the id as key_url plus type "3". promo_brand below
                    // also sends "3", and promo_test sends "2".
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_auction")) {//横幅拍卖列表
                if (!TextUtils.isEmpty(id)) {
                    // The id only gates this branch and is not forwarded, so the screen opened
                    // matches promo_auction_list. promo_crowd behaves the same way.
                    Intent intent = new Intent(mContext, AuctionActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_crowd")) {//横幅众筹
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, CrowdFundingActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_flashsale")) {//横幅限时特卖
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, LimitedSaleActivity.class);
                    // The flash-sale, brand and try-drink screens receive the id under key rather
                    // than key_url.
                    intent.putExtra("key", id);
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_brand")) {//横幅分类专题/茶品牌
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    intent.putExtra("key", id);
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("promo_test")) {//横幅尝鲜列表
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, TryDrinkActivity.class);
                    intent.putExtra("key", id);
                    intent.putExtra("type", "2");
                    mContext.startActivity(intent);
                }
            } else if (pritaniaType.equals("refresh")) {//主页刷新
                // refresh starts no screen. It only broadcasts toBanner="banner" on
                // "BroadcastMain" for a registered receiver to act on.
                mContext.sendBroadcast(new Intent("BroadcastMain").putExtra("toBanner", "banner"));
            }
        }
    }
}
