/*
 * Runs the settings screen, which shows the signed-in profile, the cache size and a sign-out
 * button, and handles row taps that open other screens, clear caches, upload recent log files or
 * sign out. onCreate binds the views, sets up the header and starts an environment check. The
 * check's callback can reveal a panel for picking a server domain and toggling logging. onResume
 * fetches the profile again every time the page comes back. Signing out, switching server and
 * toggling logging all send the same logout request. Its callback wipes the stored account keys,
 * broadcasts to the main screen and closes the page, and carchFlg decides which broadcast a
 * successful response sends.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.FileListEntity;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.bean.UserInfoEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.network.HttpUrls;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.services.UpLoadService;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.DataCleanManager;
import com.pritania.word.utils.FileSizeUtil;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the title bar's back listener, so tapping the header's back image just finishes
 * the page.
 */
public class SetActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    /**
     * Panel holding the three server buttons and the logging toggle; only checkEnvCallBack shows
     * or hides it, based on the server's ok flag.
     */
    @BindView(R.id.setting_change)
    RelativeLayout setting_change;
    @BindView(R.id.tv_server1)
    TextView tv_server1;
    @BindView(R.id.tv_server2)
    TextView tv_server2;
    @BindView(R.id.tv_server3)
    TextView tv_server3;
    @BindView(R.id.tv_carch)
    TextView tv_carch;

    @BindView(R.id.setting_uib)
    UITitleBackView setUib;//返回标题
    @BindView(R.id.tv_cache_num)
    TextView setCache;//缓存
    @BindView(R.id.tv_login_out)
    TextView mLoginOut;//退出登录
    /**
     * Last text returned by DataCleanManager.getTotalCacheSize; it is refreshed on create and
     * after each cache clear.
     */
    private String totalCache;
    /**
     * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which fits in an int before it is
     * widened to long. intPostLog keeps log files younger than this and deletes older ones.
     */
    private final long DATE_ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
    /**
     * Collects absolute log paths in intPostLog. It is emptied at the start of each collection
     * and again when the upload is confirmed in showPostLogDialog.
     */
    private List fileArraylist = new ArrayList();
    /**
     * Wrapper sent to UpLoadService as the "FILELIST" extra; intPostLog fills it from
     * fileArraylist only when the log directory has entries.
     */
    private FileListEntity filelist = new FileListEntity();
    /**
     * Set to true by the server buttons and the logging toggle and never set back to false here;
     * LoginOutCallBack.onResponse reads it to pick the changeServer broadcast.
     */
    private boolean carchFlg = false;
    @BindView(R.id.layout_me_image)
    UICircleImageView layout_me_image;
    @BindView(R.id.layout_me_name)
    TextView layout_me_name;
    @BindView(R.id.layout_me_content)
    TextView layout_me_content;
    @BindView(R.id.layout_image)
    ImageView layout_image;
    /**
     * Stored customer id read in initDate; showDelDialog reads its own local copy instead of this
     * field.
     */
    private String customer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        // An empty or missing token means nobody is signed in, so the sign-out row is hidden.
        String token = SharePreferceUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            mLoginOut.setVisibility(View.VISIBLE);
        } else {
            mLoginOut.setVisibility(View.GONE);
        }
        // Shows the current cache size immediately; the environment check below runs
        // asynchronously and only affects the hidden server panel.
        getCacheSize();
        //环境权限检测
        PritaNiaManager.getInstance(null).checkEnv(new checkEnvCallBack());
    }

    private void initHeader() {
        setUib.setBackImageVisiale(true);
        setUib.setRightContentVisbile(false);
        setUib.setOnBackImageClickListener(this);
        setUib.setTitleText("设置");
    }

    /**
     * Asks for the profile only when a customer id is stored; otherwise the name, signature and
     * avatar views keep their layout defaults.
     */
    private void initDate() {
        customer_id = SharePreferceUtils.getString("customer_id");
        if (!TextUtils.isEmpty(customer_id)) {
            PritaNiaManager.getInstance(null).getMyProfile(
                    customer_id,
                    new MyProfileCallBack());
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * 点击事件
     *
     * @param view
     */

    @OnClick({R.id.layout_to_profile, R.id.me_set_account, R.id.setting_log, R.id.me_shopping_address, R.id.setting_about, R.id.setting_cache, R.id.tv_login_out,
            R.id.tv_server1, R.id.tv_server2, R.id.tv_server3, R.id.tv_carch})
    public void onClick(View view) {

        // Each case either opens another screen, works on local files, or ends in the shared
        // logout request through LoginOutCallBack.
        switch (view.getId()) {
            case R.id.layout_to_profile://编辑个人资料
                Intent intentEditInfo = new Intent(this, EditProfieActivity.class);
                startActivity(intentEditInfo);
                break;
            case R.id.me_set_account://账户和安全
                Intent intentAccount = new Intent(this, AccountSafetyActivity.class);
                startActivity(intentAccount);
                break;
            case R.id.me_shopping_address://地址
                Intent intentCereate = new Intent(this, SelectAndAdminAddressActivity.class);
                // SelectAndAdminAddressActivity receives type "0" as a string extra.
                intentCereate.putExtra("type", "0");
                startActivity(intentCereate);
                break;
            case R.id.setting_about: //关于
                try {
                    // Reads this app's own versionName; if the lookup throws
                    // NameNotFoundException, nothing is opened and only the stack trace is
                    // printed.
                    String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
                    if (!TextUtils.isEmpty(version)) {
                        Intent webIntent = new Intent(SetActivity.this, WebViewActivity.class);
                        // The page URL is HttpUrls.AboutUs followed by "V " and the trimmed
                        // version name; a blank version skips opening the page.
                        webIntent.putExtra("key_url", HttpUrls.AboutUs + "V " + version);
                        webIntent.putExtra("key_title", "关于茶悦");
                        startActivity(webIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_cache://清除缓存
                // Image files are deleted only when external storage is writable; the app cache
                // and WebView caches below are cleared either way.
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory.canWrite()) {
                    File imgFileDir = new File(Constants.SDCard.getImageDir());
                    FileSizeUtil.deleteFiles(imgFileDir);
                }
                DataCleanManager.clearAllCache(this);
                clearWebViewCache();
                // Recomputes the size after deleting so the label shows the new total before the
                // toast appears.
                getCacheSize();
                ToastUtil.showMessage(this, "已清空");
                break;
            case R.id.setting_log://日志推送

                // Asks for the storage permissions through BaseActivity; the checks below then
                // read whatever is granted at that moment.
                requestPermission();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The toast appears only when both read and write storage are not granted; if
                    // either one is granted, logs are collected.
                    if (ContextCompat.checkSelfPermission(SetActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(SetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showMessage(this, "存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
                    } else {
                        intPostLog();
                        // intPostLog empties and refills fileArraylist, so an empty list here
                        // means no log from the last seven days was found, or the directory was
                        // missing or unwritable.
                        if (fileArraylist.size() > 0) {
                            showPostLogDialog();
                        } else {
                            ToastUtil.showMessage(SetActivity.this, "未检索到日志,感谢您的反馈!");
                        }
                    }
                } else {
                    intPostLog();
                    if (fileArraylist.size() > 0) {
                        showPostLogDialog();
                    } else {
                        ToastUtil.showMessage(SetActivity.this, "未检索到日志,感谢您的反馈!");
                    }
                }
                break;
            case R.id.tv_login_out://退出登录
                showDelDialog();
                break;
            case R.id.tv_server1:
                // Marks this logout as a server switch, so a successful response broadcasts
                // changeServer instead of the normal reset extras.
                carchFlg = true;
                // Stores the chosen domain as "1", "2" or "3"; checkEnvCallBack reads the same key
                // to restore the red highlight on the next visit.
                SharePreferceUtils.saveString("domain", "1");
                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_red));
                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_white));
                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_white));
                // Signs out right after saving the domain; LoginOutCallBack then clears the
                // account keys and closes this page.
                PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                break;
            case R.id.tv_server2:
                carchFlg = true;
                SharePreferceUtils.saveString("domain", "2");
                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_white));
                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_red));
                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_white));
                PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                break;
            case R.id.tv_server3:
                carchFlg = true;
                SharePreferceUtils.saveString("domain", "3");
                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_white));
                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_white));
                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_red));
                PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                break;
            case R.id.tv_carch:
                carchFlg = true;
                // Toggles the "carch" key between the value "carch" (logging on) and an empty
                // string (logging off); only the label changes here, while the background colour
                // is set in checkEnvCallBack.
                String carch = SharePreferceUtils.getString("carch");
                if (!TextUtils.isEmpty(carch)) {
                    SharePreferceUtils.saveString("carch", "");
                    tv_carch.setText("已关闭日志");
                } else {
                    SharePreferceUtils.saveString("carch", "carch");
                    tv_carch.setText("已开启日志");
                }
                // The toggle also signs out, with carchFlg set, just like a server switch.
                PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                break;
        }
    }

    private void requestPermission() {
        // WRITE_SETTINGS is requested together with the two storage permissions in one call.
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS};
        requestRunTimePermission(permission, new PermisionListenr());
    }

    /**
     * Grant and denial results are ignored; the log case in onClick checks permission state
     * directly instead.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }


    /**
     * Confirmation before upload; cancelling leaves fileArraylist as it is, and the next log tap
     * collects it again from scratch.
     */
    private void showPostLogDialog() {
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning), "确认提交日志反馈吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                Intent intentService = new Intent(SetActivity.this, UpLoadService.class);
                // Hands the collected paths to UpLoadService as the FileListEntity extra
                // "FILELIST".
                intentService.putExtra("FILELIST", filelist);
                startService(intentService);
                // Emptied after the service is started; the next log tap rebuilds it anyway.
                fileArraylist.clear();
                delDialog.dismiss();
            }

        });
    }

    /**
     * 收集一周内的日志文件，删除更早的日志
     */
    private void intPostLog() {
        // Single reference time for the whole scan, so every file is compared against the same
        // instant.
        long mNowDate = new Date().getTime();
        fileArraylist.clear();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // If storage is not writable or the log directory is absent, the list stays empty and the
        // caller shows the no-logs toast.
        if (externalStorageDirectory.canWrite()) {
            File imgFileDir = new File(Constants.SDCard.getLogDir());
            if (imgFileDir.exists() && imgFileDir.isDirectory()) {
                File[] files = imgFileDir.listFiles();
                // Returns before setFilelist when the directory has no entries, leaving
                // fileArraylist empty.
                if (files.length == 0) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    // Subdirectories are skipped, so they are neither collected nor deleted.
                    if (files[i].isFile()) {
                        Date lastModifiedDate = new Date(files[i].lastModified());
                        // Age in milliseconds, for example a file modified 3 days ago gives
                        // 259,200,000, which is below 604,800,000 and is kept; at 8 days,
                        // 691,200,000 reaches the limit and the file is deleted.
                        long d = mNowDate - lastModifiedDate.getTime();
                        if (d < DATE_ONE_WEEK) {
                            fileArraylist.add(files[i].getAbsolutePath());
                        } else {
                            files[i].delete();
                        }
                    }
                }
                // Runs once after the loop, so the entity gets the paths of every recent file.
                filelist.setFilelist(fileArraylist);
            }
        }

    }

    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning), "确认退出登录吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                // Reads the id again at confirm time rather than using the field filled in
                // initDate.
                String customer_id = SharePreferceUtils.getString("customer_id");
                PushAgent mPushAgent = PushAgent.getInstance(SetActivity.this);
                // Detaches the push alias for this customer under the alias type
                // "com.pritania.word"; the result is ignored, and the logout request below is sent
                // without waiting for it.
                mPushAgent.removeAlias(customer_id, "com.pritania.word", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                PritaNiaManager.getInstance(null).dologinOut(new LoginOutCallBack());
                delDialog.dismiss();
            }
        });
    }

    /**
     * 获取缓存
     */
    private void getCacheSize() {
        // Any exception is swallowed, and the label keeps its previous text.
        try {
            totalCache = DataCleanManager.getTotalCacheSize(this);
            setCache.setText(totalCache);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes the two WebView databases and then the appcache folder under the files directory and
     * the webviewCache folder under the cache directory; each folder is removed only if it exists.
     */
    public void clearWebViewCache() {
        try {
            //WebView 缓存文件
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both paths are built from the app's internal directories, so external storage state does
        // not matter here.
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/appcache");
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteWebViewFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteWebViewFile(appCacheDir);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Depth-first delete: files are removed directly, directories are emptied by recursion first,
     * and every node is then deleted itself; return values of delete are ignored.
     */
    public void deleteWebViewFile(File file) {
        if (file.exists() == false) {
            return;
        } else {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteWebViewFile(files[i]);
                }
            }
            // Runs for files and directories alike; a directory is reached here only after its
            // children were handled, because File.delete fails on a non-empty directory.
            file.delete();
        }
    }

    /**
     * Returns false when the path does not exist; otherwise returns the result of deleteFile for a
     * file or deleteDirectory for a directory.
     */
    public boolean DeleteFolder(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) { // 不存在返回 false
            return flag;
        } else {
            // 判断是否为文件
            if (file.isFile()) { // 为文件时调用删除文件方法
                // Calls deleteFile with the full path string; deleteDirectory below uses the same
                // call for each child file.
                return deleteFile(sPath);
            } else { // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }

    /**
     * Returns false if the path is missing or is not a directory; stops at the first child that
     * fails to delete and then returns false without removing the directory itself.
     */
    public boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // Adds a trailing separator so that "a/b" and "a/b/" name the same directory.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Files and subdirectories are handled separately; a failed nested deleteDirectory breaks
        // this loop too, so one failure stops the whole tree.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // The directory is deleted only when every child was removed, since a non-empty directory
        // cannot be deleted.
        if (!flag) return false;
        // 删除当前目录
        return dirFile.delete();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timing that onPause ends with the same page name.
        MobclickAgent.onPageStart("设置页面");
        MobclickAgent.onResume(this);
        // Runs on every resume, so the profile is fetched again after returning from the screens
        // opened in onClick.
        initDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 退出登录的回调
     */
    private class LoginOutCallBack extends StringCallback {
        /**
         * All three outcomes clear the same stored account keys, reset user_level to "0", hide the
         * sign-out row and finish; only onResponse looks at carchFlg.
         */
        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            // A server-side error code still signs the user out locally and sends the normal reset
            // broadcast, even after a server switch.
            SharePreferceUtils.saveString("customer_name", "");
            SharePreferceUtils.saveString("token", "");
            SharePreferceUtils.saveString("user_level", "0");
            SharePreferceUtils.saveString("customer_id", "");
            SharePreferceUtils.saveString("telphone", "");
            SharePreferceUtils.saveString("auth_code", "");
            SharePreferceUtils.saveString("email", "");
            sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0").putExtra("toBanner", "banner").putExtra("BroadPostPage", "0"));
            mLoginOut.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure is treated like success locally: keys are cleared and the page
            // closes.
            LogUtils.e("test", "response退出登录失败的回调>>");
            SharePreferceUtils.saveString("customer_name", "");
            SharePreferceUtils.saveString("token", "");
            SharePreferceUtils.saveString("user_level", "0");
            SharePreferceUtils.saveString("customer_id", "");
            SharePreferceUtils.saveString("telphone", "");
            SharePreferceUtils.saveString("auth_code", "");
            SharePreferceUtils.saveString("email", "");
            sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0").putExtra("toBanner", "banner").putExtra("BroadPostPage", "0"));
            mLoginOut.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response退出登录成功的回调>>" + response);
            try {
                SharePreferceUtils.saveString("customer_name", "");
                SharePreferceUtils.saveString("token", "");
                SharePreferceUtils.saveString("user_level", "0");
                SharePreferceUtils.saveString("customer_id", "");
                SharePreferceUtils.saveString("telphone", "");
                SharePreferceUtils.saveString("auth_code", "");
                SharePreferceUtils.saveString("email", "");
                // A switch from the server panel sends only changeServer; a normal sign-out sends
                // the reset extras for the post count, banner and post page.
                if (carchFlg) {
                    sendBroadcast(new Intent("BroadcastMain").putExtra("changeServer", "ChangeServer"));
                } else {
                    sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0").putExtra("toBanner", "banner").putExtra("BroadPostPage", "0"));
                }
                mLoginOut.setVisibility(View.GONE);
                finish();
            } catch (Exception e) {
                // Reached only if the clearing steps above throw; the response is then parsed as
                // an AddressDataEntity and its message is shown.
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                AddressDataEntity create = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(SetActivity.this, "" + create.getMessage());
            }
        }
    }

    /**
     * 获取个人详细资料的回调
     */
    private class MyProfileCallBack extends StringCallback {
        /**
         * A failed profile fetch is only logged, so the views keep whatever they last showed.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "设置页面获取个人详细资料的失败回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "设置页面获取我的个人详细资料成功的回调>>" + response);
            try {
                // Passes the raw response to GsonUtils.getJsonToLogin with the application context
                // before it is parsed here.
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                UserInfoEntity userInfoEntity = gson.fromJson(response, new TypeToken<UserInfoEntity>() {
                }.getType());
                // Only code 200 fills the views; any other code shows the server's message as a
                // toast.
                if (userInfoEntity.getCode() == 200) {
                    final UserInfo userInfo = userInfoEntity.getData();
                    //填充相应数据
                    if (!TextUtils.isEmpty(userInfo.getNice_name())) {
                        layout_me_name.setText("" + userInfo.getNice_name());
                    }

                    if (!TextUtils.isEmpty(userInfo.getCus_sign())) {
                        layout_me_content.setText("" + userInfo.getCus_sign());
                    }

                    // An empty auth_type hides the badge; "1" and "2" choose between two badge
                    // icons, and any other non-empty value shows the badge without changing its
                    // image.
                    if (!TextUtils.isEmpty(userInfo.getAuth_type())) {
                        layout_image.setVisibility(View.VISIBLE);
                        if (userInfo.getAuth_type().equals("1")) {
                            layout_image.setImageResource(R.mipmap.shequ_middle_icon_vip_normal);
                        } else if (userInfo.getAuth_type().equals("2")) {
                            layout_image.setImageResource(R.mipmap.shequ_dian_icon_vip_normal);
                        }
                    } else {
                        layout_image.setVisibility(View.INVISIBLE);
                    }
                    // A non-empty thumbnail URL is loaded as a bitmap at full size; with no URL,
                    // the default avatar is loaded at 120x120, centre-cropped.
                    if (!TextUtils.isEmpty(userInfo.getThrumb_img())) {
                        try {

                            // Uses the application context, so the request does not depend on this
                            // activity's lifecycle.
                            Glide.with(getApplicationContext()).load(userInfo.getThrumb_img()).asBitmap().placeholder(R.mipmap.middle_default_touxiang_wode).dontAnimate().into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                    // A null bitmap falls back to a normal Glide load of the same
                                    // URL at 120x120 with the default avatar as error image.
                                    if (bitmap != null) {
                                        layout_me_image.setImageBitmap(bitmap);
                                    } else {
                                        Glide.with(getApplicationContext())
                                                .load(userInfo.getThrumb_img())
                                                .placeholder(R.mipmap.middle_default_touxiang_wode)
                                                .error(R.mipmap.middle_default_touxiang_wode)
                                                .override(120, 120)
                                                .centerCrop()
                                                .into(layout_me_image);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Glide.with(getApplicationContext())
                                .load(R.mipmap.middle_default_touxiang_wode)
                                .placeholder(R.mipmap.middle_default_touxiang_wode)
                                .error(R.mipmap.middle_default_touxiang_wode)
                                .override(120, 120)
                                .centerCrop()
                                .into(layout_me_image);
                    }

                } else {
                    // Any parsing or view exception in this block is swallowed by the outer catch,
                    // so a malformed response leaves the screen unchanged.
                    ToastUtil.showMessage(SetActivity.this, "" + userInfoEntity.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles the environment check started in onCreate; only a code of 200 with data ok equal to
     * "1" reveals the server panel.
     */
    private class checkEnvCallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response环境权限检测失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response环境权限检测成功的回调>>" + response);
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                TwoCodeDataEntity twoCodeDataEntity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {
                }.getType());
                if (twoCodeDataEntity.getCode() == 200) {
                    // The ok value must be exactly "1"; an empty or any other value hides the
                    // panel.
                    if (!TextUtils.isEmpty(twoCodeDataEntity.getData().getOk()) && twoCodeDataEntity.getData().getOk().equals("1")) {
                        setting_change.setVisibility(View.VISIBLE);
                        // Restores the red highlight for the stored domain; an empty or unknown
                        // domain leaves all three buttons at their layout colour.
                        String domain = SharePreferceUtils.getString("domain");
                        if (!TextUtils.isEmpty(domain)) {
                            if (domain.equals("1")) {
                                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_red));
                                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_white));
                                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_white));
                            } else if (domain.equals("2")) {
                                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_white));
                                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_red));
                                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_white));
                            } else if (domain.equals("3")) {
                                tv_server1.setBackgroundColor(getResources().getColor(R.color.color_white));
                                tv_server2.setBackgroundColor(getResources().getColor(R.color.color_white));
                                tv_server3.setBackgroundColor(getResources().getColor(R.color.color_red));
                            }
                        }
                        // Mirrors the toggle in onClick: a non-empty "carch" value means logging
                        // is on and gets a red background, while empty means off.
                        String carch = SharePreferceUtils.getString("carch");
                        if (!TextUtils.isEmpty(carch)) {
                            tv_carch.setBackgroundColor(getResources().getColor(R.color.color_red));
                            tv_carch.setText("已开启日志");
                        } else {
                            tv_carch.setBackgroundColor(getResources().getColor(R.color.color_white));
                            tv_carch.setText("已关闭日志");
                        }
                    } else {
                        setting_change.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 code hides the panel; exceptions from parsing, including a missing
                    // data object, are swallowed without changing visibility.
                    setting_change.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }
}
