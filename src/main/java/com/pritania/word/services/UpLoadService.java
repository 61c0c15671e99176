/*
 * Service that uploads a list of log files passed in its start intent and stops itself once the
 * uploads have reported back. onStartCommand sends one FuncSaveAppLog request per file, each with
 * a callback holding that file's index. The callbacks share the counters last_num and num. Every
 * success or failure increments last_num, and the completion that finds it equal to num stops the
 * service. A successful upload (code 200 with status 1) deletes that file, while intPostLog
 * separately collects log files younger than a week and deletes older ones.
 */
package com.pritania.word.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.bean.FileListEntity;
import com.pritania.word.bean.FuncSharelogEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class UpLoadService extends Service {

    public static final String TAG = "UpLoadService";
    /**
     * One week in milliseconds: 7*24*3600*1000 = 604,800,000, which fits in an int, so the int
     * arithmetic does not overflow.
     */
    private final long DATE_ONE_WEEK = 7 * 24 * 3600 * 1000;
    /**
     * Raw list holding the absolute paths gathered by intPostLog.
     */
    private List fileArraylist = new ArrayList();
    private FileListEntity fileListEntity;
    /**
     * Starts at 1 so it equals num on the last of num completions. With num = 3, the third
     * callback sees 3 == 3 and stops the service.
     */
    private int last_num = 1;
    private int num;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w(TAG, "in onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG, "in onStartCommand");
        Log.w(TAG, "MyService:" + this);
        // Any exception here, including one from a null intent or a missing FILELIST extra, is
        // caught and printed, and START_STICKY is still returned.
        try {
            String name = intent.getStringExtra("name");
            fileListEntity = (FileListEntity) intent.getSerializableExtra("FILELIST");
            // With an empty list no request is sent and no callback runs, so stopSelf is never
            // reached from this path.
            num = fileListEntity.getFilelist().size();
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    // Each request gets its own callback carrying index i, which onResponse uses
                    // to find the file to delete.
                    PritaNiaManager.getInstance(BaseApplication.getInstance()).FuncSaveAppLog(fileListEntity.getFilelist().get(i).toString(), new FuncsaveAppLogCallBack(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void intPostLog() {
        //定义一个当前日期
        Date nowData = new Date();
        File sdCardDir = Environment.getExternalStorageDirectory(); //得到SD卡
        // 如果SDCard可写，即SDCard已装入并且可写
        if (sdCardDir.canWrite()) {
            File sd = new File(Constants.SDCard.getLogDir());
            if (sd.exists() && sd.isDirectory()) {
                File[] filelist = sd.listFiles();
                if (filelist.length != 0) {
                    for (int i = 0; i < filelist.length; ++i) {
                        if (filelist[i].isFile()) {
                            Date da = new Date(filelist[i].lastModified());
                            long stamp = nowData.getTime() - da.getTime();
                            // Files modified within the last week are queued; older ones are
                            // deleted on the spot.
                            if (stamp < DATE_ONE_WEEK) {
                                fileArraylist.add(filelist[i].getAbsolutePath());
                            } else {
                                filelist[i].delete();
                            }
                        }
                    }
                }
            }
        }
    }

    public class FuncsaveAppLogCallBack extends StringCallback {

        /**
         * Position of this callback's file in the FILELIST list.
         */
        int index;

        public FuncsaveAppLogCallBack(int i) {
            this.index = i;
        }

        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            countFailedUpload();
        }

        @Override
        public void onCodeError(String code, String message) {
            countFailedUpload();
        }

        /**
         * Counts a completion without deleting the file. The check runs before the increment, the
         * same as on the success path.
         */
        private void countFailedUpload() {
            if (last_num == num) {
                stopSelf();
            }
            last_num++;
        }

        public void onResponse(String response, int id) {
            LogUtils.e("test", "response:Log上传成功后 成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                FuncSharelogEntity bean = gson.fromJson(response, new TypeToken<FuncSharelogEntity>() {
                }.getType());
                // Success requires code 200, non-null data and status 1. Anything else, including
                // a parse exception, falls back to countFailedUpload.
                if (bean.getCode() == 200 && bean.getData() != null && bean.getData().getStatus() == 1) {
                    ToastUtil.showMessage(BaseApplication.getInstance(), "感谢你的反馈");
                    File file = new File(fileListEntity.getFilelist().get(index));
                    file.delete();
                    if (last_num == num) {
                        // initLogAfter runs only when the last completion is a success; a final
                        // failure stops the service without calling it.
                        LogUtils.initLogAfter();
                        stopSelf();
                    }
                    last_num++;
                } else {
                    countFailedUpload();
                }
            } catch (Exception e) {
                e.printStackTrace();
                countFailedUpload();
            }
        }
    }
}
