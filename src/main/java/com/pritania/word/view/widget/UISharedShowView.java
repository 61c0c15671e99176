/*
 * A share dialog that offers QZone, Weibo, QQ, WeChat, WeChat Moments and copy-link buttons, using
 * ShareSDK platforms. The caller builds it, passes a ShareModel to initShareParams, and then shows
 * it. onCreate inflates one of two layouts, chosen by whether the Isvideo string is empty, and
 * wires one clickListener to each button. A tap sets the sns code, shares through the chosen
 * platform and closes the dialog. When a share completes, paListener reports type, object_id and
 * sns to the server through PritaNiaManager, and the FuncSharelog callback parses the reply. The
 * share params, the ids and sns are fields shared by all of these steps.
 */
package com.pritania.word.view.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.FuncSharelogEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

import tcking.github.com.giraffeplayer.utils.DisplayUtils;

/**
 * 分享dialog
 */
public class UISharedShowView extends Dialog {

    private Context context;
    private LinearLayout iv_shared_weixin;//分享微信
    private LinearLayout iv_shared_friend;//分享朋友圈
    private LinearLayout iv_copy_link;//复制链接
    private LinearLayout iv_shared_qq,iv_shared_weibo,iv_shared_qzone;
    private Platform.ShareParams shareParams;
    /**
     * Stays empty with the one-argument constructor, which selects the portrait layout; any
     * non-empty value selects the landscape video layout.
     */
    private String Isvideo = "";
    /**
     * Written by each share branch just before sharing and read later in onComplete, so the
     * reported code is the one set by the most recent tap.
     */
    private String sns="0";
    /**
     * One listener is shared by every platform. Only a completed share is acted on, with a toast
     * and a server report; errors and cancels do nothing.
     */
    private PlatformActionListener paListener =new PlatformActionListener(){

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(context," 分享成功啦",Toast.LENGTH_SHORT).show();
            // Sends the type and object_id taken from the ShareModel, plus the sns code of the
            // platform tapped, with FuncSharelog as the response handler.
            PritaNiaManager.getInstance(context).FuncSharelog(type,object_id,sns,new FuncSharelog());

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
    /**
     * The defaults "0" and "-1" are sent only if initShareParams was never given a non-null model.
     */
    private String type="0";
    private String object_id="-1";


    /**
     * Unlike the two-argument constructor, this one does not apply the fullscreen flags at
     * construction time.
     */
    public UISharedShowView(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;

    }
    /**
     * Applies the fullscreen flags on the dialog window straight away, before onCreate runs, so
     * they are in place by the time the dialog is shown.
     */
    public UISharedShowView(Context context, String Isvideo) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.Isvideo=Isvideo;
        hideBottomUIMenu();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Choice of layout: with Isvideo "" inite() runs, and with any other string, for example
        // "1", inite_width() runs.
        if (TextUtils.isEmpty(Isvideo)){
            inite();
        }else{
            inite_width();
        }

    }

    /**
     * 适配横屏
     */
    private void inite_width() {
        // Same button wiring as inite(), but with the video layout and no change to the window
        // width.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_share_view_video,null);
        setContentView(view);
        iv_shared_weixin = (LinearLayout) view.findViewById(R.id.iv_shared_weixin);
        iv_shared_friend = (LinearLayout) view.findViewById(R.id.iv_shared_friend);
        iv_copy_link = (LinearLayout) view.findViewById(R.id.iv_copy_link);
        iv_shared_qq = (LinearLayout) view.findViewById(R.id.iv_shared_qq);
        iv_shared_weibo = (LinearLayout) view.findViewById(R.id.iv_shared_weibo);
        iv_shared_qzone = (LinearLayout) view.findViewById(R.id.iv_shared_qzone);
        iv_shared_weixin.setOnClickListener(new clickListener());
        iv_shared_friend.setOnClickListener(new clickListener());
        iv_copy_link.setOnClickListener(new clickListener());
        iv_shared_qq.setOnClickListener(new clickListener());
        iv_shared_weibo.setOnClickListener(new clickListener());
        iv_shared_qzone.setOnClickListener(new clickListener());


    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu(){
        // Acts only in landscape. In portrait this method does nothing, including when it is
        // called from dismiss().
        if (!DisplayUtils.isPortrait(context)){
            // API 17 and 18 get hide-navigation plus fullscreen. API 19 and above also get
            // IMMERSIVE_STICKY. API 16 and below fall through both checks and nothing is set.
            if (Build.VERSION.SDK_INT > 16 && Build.VERSION.SDK_INT < 19) {
                View v =this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                Log.e("eee","全屏<19");
            } else if (Build.VERSION.SDK_INT >= 19) {
                Log.e("eee","全屏>19");
            View decorView = getWindow().getDecorView();
            //隐藏虚拟按键，并且全屏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        }
    }


    /**
     * Layout for the non-video case. Views must be found after setContentView, because they are
     * looked up inside the freshly inflated view.
     */
    public void inite() {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_share_view,null);
        setContentView(view);
        iv_shared_weixin = (LinearLayout) view.findViewById(R.id.iv_shared_weixin);
        iv_shared_friend = (LinearLayout) view.findViewById(R.id.iv_shared_friend);
        iv_copy_link = (LinearLayout) view.findViewById(R.id.iv_copy_link);
        iv_shared_qq = (LinearLayout) view.findViewById(R.id.iv_shared_qq);
        iv_shared_weibo = (LinearLayout) view.findViewById(R.id.iv_shared_weibo);
        iv_shared_qzone = (LinearLayout) view.findViewById(R.id.iv_shared_qzone);
        iv_shared_weixin.setOnClickListener(new clickListener());
        iv_shared_friend.setOnClickListener(new clickListener());
        iv_copy_link.setOnClickListener(new clickListener());
        iv_shared_qq.setOnClickListener(new clickListener());
        iv_shared_weibo.setOnClickListener(new clickListener());
        iv_shared_qzone.setOnClickListener(new clickListener());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The width is 80% of the screen in pixels; for example, 1080 px wide gives (int) 864.0 =
        // 864 px. The height is left as the style sets it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }


    /**
     * A new instance is made for each button. Each case reads shareParams, so initShareParams must
     * have been given a non-null model before any tap.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.iv_shared_qzone://QZone
                    sns="6";
                    // QZone and QQ share the prepared shareParams object unchanged.
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(paListener);
                    qzone.share(shareParams);
                    dismiss();
                    break;
                case R.id.iv_shared_weibo://微博分享
                    sns="1";
                    // Weibo gets only text and an image. For example, title "A", titleUrl "u" and
                    // comment "c" give the text "推荐 《 A 》  u   c  \n".
                    Platform.ShareParams spWeib=new Platform.ShareParams();
                    spWeib.setText("推荐 《 "+ shareParams.getTitle()+" 》  "+
                            shareParams.getTitleUrl()+"   "+shareParams.getComment()+"  \n");
                    spWeib.setImageUrl(shareParams.getImageUrl());
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(paListener);
                    weibo.share(spWeib);
                    dismiss();
                    break;
                case R.id.iv_shared_qq://QQ
                    sns="5";
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(paListener);
                    qq.share(shareParams);
                    dismiss();
                    break;
                case R.id.iv_shared_weixin:
                    sns="2";
                    Platform wecat = ShareSDK.getPlatform(Wechat.NAME);
                    // WeChat is shared only when isClientValid() returns true; otherwise a toast
                    // asks the user to install the client and no share happens. Only title, text,
                    // url and imageUrl are copied into the new params.
                    boolean falg=wecat.isClientValid();
                    if (falg){
                        Platform.ShareParams wechPlat=new Platform.ShareParams();
                        wechPlat.setShareType(4);
                        wechPlat.setTitle(shareParams.getTitle());
                        wechPlat.setText(shareParams.getText());
                        wechPlat.setUrl(shareParams.getUrl());
                        wechPlat.setImageUrl(shareParams.getImageUrl());
                        wecat.setPlatformActionListener(paListener);
                        wecat.share(wechPlat);
                    }else{
                        ToastUtil.showMessage(context,"请下载微信客户端");
                    }
                    // The dialog closes whether or not the client was found.
                    dismiss();
                    break;
                case R.id.iv_shared_friend:
                    sns="3";
                    Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                    boolean falgMon=wechatMoment.isClientValid();
                    if (falgMon){
                        Platform.ShareParams wechMont=new Platform.ShareParams();
                        wechMont.setShareType(4);
                        wechMont.setTitle(shareParams.getTitle());
                        wechMont.setText(shareParams.getText());
                        wechMont.setUrl(shareParams.getUrl());
                        wechMont.setImageUrl(shareParams.getImageUrl());
                        wechatMoment.setPlatformActionListener(paListener);
                        wechatMoment.share(wechMont);
                    }else{
                        ToastUtil.showMessage(context,"请下载微信客户端");
                    }
                    dismiss();
                    break;
                case R.id.iv_copy_link:
                    // Copies the share URL as plain text with the label "text". If the URL is
                    // empty, nothing is copied and no toast appears, but the dialog still closes.
                    if (!TextUtils.isEmpty(shareParams.getUrl())){
                        ClipboardManager  myClipboard;
                        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        String text = shareParams.getUrl();
                        ClipData myClip = ClipData.newPlainText("text", text);
                        myClipboard .setPrimaryClip(myClip);
                        ToastUtil.showMessage(context,"复制成功");
                    }
                    dismiss();
                    break;
                default:break;
            }
        }

    }

    /**
     * A null model is ignored, which leaves any earlier shareParams, type and object_id in place.
     * Otherwise every ShareModel field is copied into a new ShareParams, and type and object_id
     * are kept for the completion report.
     */
    public void initShareParams(ShareModel shareModel) {
        if (shareModel != null){
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_TEXT);
            sp.setShareType(4);
            sp.setTitle(shareModel.getTitle());
            sp.setTitleUrl(shareModel.getTitleUrl());
            sp.setSite(shareModel.getSite());
            sp.setSiteUrl(shareModel.getSiteUrl());
            sp.setComment(shareModel.getComment());
            sp.setText(shareModel.getText());
            sp.setUrl(shareModel.getUrl());
            sp.setImageUrl(shareModel.getImageUrl());
            sp.setImagePath(shareModel.getImagePath());
            this.type=shareModel.getType();
            this.object_id=shareModel.getObject_id();

            shareParams = sp;
        }
    }
    /**
     * After closing, the system UI flags are applied again, which only has an effect in landscape.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        hideBottomUIMenu();
    }
    /**
     * 分享成功后的回调
     */
    class FuncSharelog extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();

        }

        @Override
        public void onResponse(String response, int id) {
            // The reply is parsed into FuncSharelogEntity. Any exception during parsing, including
            // a null entity from an empty body, is caught here, so it does not reach the HTTP
            // caller.
            LogUtils.e("test","response分享成功后 成功的回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                FuncSharelogEntity entity=gson.fromJson(response, new TypeToken<FuncSharelogEntity>() {
                }.getType());
                // The status is read only when code is 200 and data is non-null; the value is not
                // stored or passed on.
                if (entity.getCode() == 200&&entity.getData()!=null) {
                    entity.getData().getStatus();
                }
            } catch (Exception e) {
            }
        }

    }
}
