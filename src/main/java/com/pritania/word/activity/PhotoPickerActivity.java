/*
 * Shows the device's external-storage images in a grid, lets the user mark some, preview them,
 * switch folders and hand the marked paths back. On creation it reads two string extras (the
 * current count and the maximum) and starts a MediaStore cursor loader. The loader callback turns
 * each row larger than 5120 bytes into a CamerImageInfo, groups rows by parent directory into
 * ImageFolder entries, stores the grid list with LitePal and feeds both adapters. Marked paths
 * live in the shared static Constants.resultPickerList: onResume re-applies it to the grid and
 * counters, the commit button posts it over EventBus, and back or destroy clears it. The title
 * opens a popup folder list, where index 0 reloads all images and any other index shows that
 * folder's list.
 */
package com.pritania.word.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.adapter.photo.FolderAdapter;
import com.pritania.word.adapter.photo.PhotoPickerAdapter;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.ImageFolder;
import com.pritania.word.bean.PhotoPickereInfo;
import com.pritania.word.handler.OnPhotoItemClickListerner;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 相机选择页面
 */
public class PhotoPickerActivity extends BaseActivity {

    /** 单例*/
    public static PhotoPickerActivity Instance;
    /** load所有本地图片*/
    private final static int LOADER_ALL = 0;
    /** load分类图片*/
    private final static int LOADER_CATEGORY = 1;

    /**
     * Returns the static Instance that onCreate sets and onDestroy clears; only when it is null is
     * a new object built under the class lock, and the second null check inside the lock keeps two
     * racing threads from both building one.
     */
    public static PhotoPickerActivity getInstance(){
        if (Instance == null){
            synchronized (PhotoPickerActivity.class){
                if (Instance == null){
                    Instance = new PhotoPickerActivity();
                }
            }
        }
        return Instance;
    }

    @BindView(R.id.layout_actionbar_root)
    RelativeLayout layoutActionbarRoot;
    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.gd_image)
    GridView mGridView;
    @BindView(R.id.tv_photo_title)
    TextView mPhotoTitle;
    @BindView(R.id.tv_camera_footer)
    TextView mCamerNum;
    @BindView(R.id.photo_picker_num)
    TextView mPickerNum;

    private static final String TAG = "PhotoPickerActivity";

    private PhotoPickerAdapter mPhotodapter;
    private FolderAdapter mFolderAdapter;
    private PopupWindow mpopupWindow;

    private ArrayList<ImageFolder> mResultFolder = new ArrayList<ImageFolder>();
    private Drawable drawable;
    private Drawable drawableClose;

    private HashMap<String, ImageView> hashMap = new HashMap<>();
    List<CamerImageInfo> imageInfoLists = new ArrayList<>();
    /**
     * Parsed from the "toPhotoPickerNum" extra, handed to the grid adapter and forwarded to the
     * preview screen.
     */
    public int photoShowNum = 0;// 相机选取的数量
    private boolean flagScreen = false;

    /**
     * Stays 0 when the "IndexNum" extra is missing or empty; used as the denominator of the
     * "marked/maximum" counters.
     */
    private int IndexNum = 0;//判断可以选取的最大数量
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        setStatusBlack(this);
        /**注册butterknife*/
        ButterKnife.bind(this);
        // Published so getInstance hands out this live activity rather than building one.
        Instance = this;

        // This extra must hold an integer string, because it reaches Integer.parseInt below with
        // no empty check and a non-numeric value throws NumberFormatException.
        String photoNum = getIntent().getStringExtra("toPhotoPickerNum");
        String num = getIntent().getStringExtra("IndexNum");
        // With no maximum supplied the footer keeps its layout text; for "9" it reads "0/9" and
        // IndexNum becomes 9.
        if(!TextUtils.isEmpty(num)){
            mCamerNum.setText("0/" + num);
            IndexNum = Integer.parseInt(num);
        }
        /** 加载所有图片*/
        getSupportLoaderManager().restartLoader(LOADER_ALL, null, mLoaderCallback);
        // The loader started above delivers its cursor on the main thread only after onCreate
        // returns, so the adapters that onLoadFinished uses are already built by initDate.
        photoShowNum = Integer.parseInt(photoNum);
        // Stored CamerImageInfo rows are wiped before loading; onLoadFinished saves the freshly
        // built grid list afterwards.
        DataSupport.deleteAll(CamerImageInfo.class);

        initDate();
        initEvents();
    }

    /**
     * 初始化数据
     */
    private void initDate(){
        // The adapter gets the current count and the maximum at construction; the counters shown
        // here are updated separately through its listener.
        mPhotodapter = new PhotoPickerAdapter(this, photoShowNum, IndexNum);
        mGridView.setAdapter(mPhotodapter);
        mFolderAdapter = new FolderAdapter(this);

        // The normal arrow is shown while the folder popup is closed; the pressed variant is
        // swapped in when it opens.
        drawable = getResources().getDrawable(R.mipmap.xiangce_nav_more_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        /** 这一步必须要做,否则不会显示.*/
        drawableClose = getResources().getDrawable(R.mipmap.xiangce_nav_more_press);
        drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());
        mPhotoTitle.setCompoundDrawables(null, null, drawable, null);
        mPhotoTitle.setText("相机图片");
    }

    /**
     * 初始化事件
     */
    private void initEvents(){
        // Tapping a cell opens the preview screen at that grid position.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectComplate(position);
            }
        });

        // The callback gives the adapter's current marked list, so with 2 marked and a maximum of
        // 9 the footer reads "2/9" and the badge reads "2".
        mPhotodapter.setOnPhotoItemClickListerner(new OnPhotoItemClickListerner() {
            @Override
            public void onMarkClick(ArrayList<String> resultList) {
                /** 标记之后*/
                mCamerNum.setText(resultList.size() + "/" + IndexNum);
                mPickerNum.setText("" + resultList.size());
            }
        });

        // The listener does no work except removing itself at the first layout pass; API 16 and
        // above use removeOnGlobalLayoutListener, older releases the deprecated
        // removeGlobalOnLayoutListener.
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mPhotoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupFolder(v);
            }
        });
    }

    /**
     * 相册图片分类
     * @param v
     */
    private void showPopupFolder(View v){
        // A new content view is inflated on each opening and the shared folder adapter is attached
        // to it again, while the PopupWindow itself is built once and reused.
        View view = getLayoutInflater().inflate(R.layout.camerasdk_popup_folder, null);
            /** 弹出动画*/
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.camerasdk_push_up_in));
        ListView lsv_folder = (ListView) view.findViewById(R.id.lsv_folder);
        lsv_folder.setAdapter(mFolderAdapter);

        // Focusable plus outside-touchable lets a tap outside the window or the back key dismiss
        // it.
        if (mpopupWindow == null){
            drawableClose = getResources().getDrawable(R.mipmap.xiangce_nav_more_press);
            drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());
            mPhotoTitle.setCompoundDrawables(null, null, drawableClose, null);

            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        // 点击背景，关闭弹窗
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing restores the normal arrow so the title matches the collapsed state.
                mpopupWindow.dismiss();
                drawable = getResources().getDrawable(R.mipmap.xiangce_nav_more_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mPhotoTitle.setCompoundDrawables(null, null, drawable, null);
            }
        });

        // 点击选取文件夹文件
        lsv_folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                //更新选择的item状态
                mFolderAdapter.setSelectIndex(arg2);

                final int index = arg2;
                // The dismissal and grid switch run 100 ms later on a Handler created on the main
                // thread, after the folder adapter has recorded the new selection.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mpopupWindow.dismiss();
                        drawable = getResources().getDrawable(R.mipmap.xiangce_nav_more_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mPhotoTitle.setCompoundDrawables(null, null, drawable, null);
                        /** 选择当前所在的文件夹下面的图片*/
                        if (index == 0) {
                            // Index 0 means all images: clearing the flag lets the next
                            // onLoadFinished replace imageInfoLists with the full list.
                            hasFolderALLImage = false;
                            getSupportLoaderManager().restartLoader(LOADER_ALL, null, mLoaderCallback);
                            mPhotoTitle.setText("相机图片");
                        } else {
                            // Setting the flag stops a later onLoadFinished from overwriting the
                            // chosen folder's list with the full list.
                            hasFolderALLImage = true;
                            ImageFolder folderInfo = mFolderAdapter.getItem(index);
                            if (null != folderInfo) {
                                mPhotodapter.setData(folderInfo.imageInfos);
                                mPhotoTitle.setText(folderInfo.name);
                                // imageInfoLists now refers to the folder's own list, which
                                // selectComplate logs the size of.
                                imageInfoLists = folderInfo.imageInfos;
                            }
                        }
                        // 滑动到最初始位置
                        mGridView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });

        // The fresh content view replaces the old one; 0xb0000000 is black at alpha 176 of 255,
        // dimming the screen behind the list.
        mpopupWindow.setContentView(view);
        mpopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored directly below the action bar.
        mpopupWindow.showAsDropDown(findViewById(R.id.layout_actionbar_root));
    }

    /**
     * 图片选中要预览
     * @param position 选中图片序号
     */
    private void selectComplate(int position){
        // Only the position and the two counts travel to the preview as string extras; the image
        // list itself is not passed here.
        LogUtils.e("test", "图片222的个数" + imageInfoLists.size());
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra("position", "" + position);
        intent.putExtra("toPhotoPickerNum", "" + photoShowNum);
        intent.putExtra("IndexNum", IndexNum+"");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The shared selection is emptied on back so the next picker session starts with nothing
        // marked; because the list is static, this also empties it for anything else holding it.
        if(mPhotodapter != null && Constants.resultPickerList != null && Constants.resultPickerList.size() > 0){
            Constants.resultPickerList.clear();
        }
        finish();
    }

    /** 返回、预览、完成点击*/
    @OnClick({R.id.iv_back, R.id.btn_preview, R.id.linear_commit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_preview://预览
                // Each marked path becomes a CamerImageInfo with only its path set, and the list
                // is wrapped in a Serializable PhotoPickereInfo for the preview screen.
                List<CamerImageInfo> imagePreviewLists = new ArrayList<>();
                if(Constants.resultPickerList == null || Constants.resultPickerList.size() == 0){
                    ToastUtil.showMessage(PhotoPickerActivity.this, "您还没有选中要预览的图片");
                }else {
                    for (String path : Constants.resultPickerList){
                        CamerImageInfo imageInfo = new CamerImageInfo();
                        imageInfo.setPath(path);
                        if(imageInfo != null){
                            imagePreviewLists.add(imageInfo);
                        }
                    }
                    PhotoPickereInfo pickereInfo = new PhotoPickereInfo();
                    pickereInfo.setResult(imagePreviewLists);
                    Bundle b = new Bundle();
                    Intent intent = new Intent(PhotoPickerActivity.this, PhotoPreviewActivity.class);
                    b.putSerializable("pickereInfo", pickereInfo);
                    intent.putExtras(b);
                    // The preview opens at the first marked image; unlike selectComplate, no
                    // "IndexNum" extra is sent.
                    intent.putExtra("position", "0");
                    intent.putExtra("toPhotoPickerNum", "" + photoShowNum);
                    startActivity(intent);
                }
                break;
            case R.id.linear_commit://完成
                // Subscribers receive the shared selection list, then the activity finishes;
                // onDestroy afterwards clears that list when it is non-empty.
                EventBus.getDefault().post(Constants.resultPickerList);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("相册选择页面");
        MobclickAgent.onResume(this);
        // Grid marks and counters are resynced with the shared list each time the activity
        // resumes, including on return from the preview screen.
        iniDatePhotoShow();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("相册选择页面");
        MobclickAgent.onPause(this);
    }

    private void iniDatePhotoShow() {
        /**
         * 初始化已添加的图片,设置显示状态
         */
        if(mPhotodapter != null){
            mPhotodapter.setSelectedList(Constants.resultPickerList);
            mCamerNum.setText(Constants.resultPickerList.size() + "/" + IndexNum);
            mPickerNum.setText("" + Constants.resultPickerList.size());
            mPhotodapter.notifyDataSetChanged();
        }
    }

    /**
     * Columns are read by array index: [0] is the file path, [1] the name, [2] the date used as
     * sort key and [4] the size, while [3] (_ID) is queried but never read.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,//图片加载本地路径字段
            MediaStore.Images.Media.DISPLAY_NAME,//图片加载显示路径
            MediaStore.Images.Media.DATE_ADDED,//图片加载添加日期字段。
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.SIZE
    };
    /**
     * Folders are built only on the first non-empty load, so later reloads do not add the same
     * images to the folder lists again.
     */
    private boolean hasFolderGened = false;
    /**
     * While true, a finished load keeps the current imageInfoLists instead of replacing it with
     * the full list.
     */
    private boolean hasFolderALLImage = false;
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            // Both ids run the same query, all external images with the newest DATE_ADDED first;
            // any other id returns null.
            if (id == LOADER_ALL){
                cursorLoader = new CursorLoader(PhotoPickerActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC ");
            }else if (id == LOADER_CATEGORY){
                cursorLoader = new CursorLoader(PhotoPickerActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC ");
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                List<CamerImageInfo> imageInfos = new ArrayList<>();
                int count = data.getCount();
                // An empty cursor leaves the grid, the folders and both flags untouched.
                if (count > 0) {
                    data.moveToFirst();
                    do{
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        int size = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                        //判断文件大小
                        boolean show_flag;
                        // The limit is 5*1024 = 5120 bytes, so a 5120-byte image is hidden and a
                        // 5121-byte one is shown.
                        if(size > 5*1024){//大于5K才显示
                             show_flag = true;
                         } else {
                             show_flag = false;
                         }
                        CamerImageInfo imageInfo = new CamerImageInfo(path, name, dateTime);
                        if(show_flag){
                            imageInfos.add(imageInfo);
                        }
                        if ( !hasFolderGened && show_flag) {
                            // 获取文件夹名称
                            File imageFile = new File(path);
                            File folderFile = imageFile.getParentFile();
                            ImageFolder folderInfo = new ImageFolder();
                            folderInfo.name = folderFile.getName();
                            folderInfo.path = folderFile.getAbsolutePath();
                            // Since rows arrive newest first, the first qualifying image seen in a
                            // directory becomes its cover, and that is its newest one.
                            folderInfo.cover = imageInfo;
                            // Matching against an existing entry goes through ImageFolder's
                            // equals, both in contains and in indexOf.
                            if (!mResultFolder.contains(folderInfo)) {// 如果没有文件夹，就添加进入
                                List<CamerImageInfo> imageList = new ArrayList<>();
                                imageList.add(imageInfo);
                                folderInfo.imageInfos = imageList;
                                mResultFolder.add(folderInfo);
                            } else {//如果有文件夹，就找到这个文件夹，并添加数据
                                ImageFolder f = mResultFolder.get(mResultFolder.indexOf(folderInfo));
                                f.imageInfos.add(imageInfo);
                            }
                        }

                    }while(data.moveToNext());
                    // The full list replaces imageInfoLists only after index 0 was chosen, or on
                    // the very first load; otherwise a chosen folder's list survives the reload.
                    if(!hasFolderALLImage){
                        DataSupport.deleteAll(CamerImageInfo.class);
                        imageInfoLists = imageInfos;
                    }
                    if(imageInfoLists != null && imageInfoLists.size() != 0){
                        // Persists exactly what the grid shows, after earlier stored rows were deleted.
                        DataSupport.saveAll(imageInfoLists);
                    }
                    /** 设置显示*/
                    mPhotodapter.setData(imageInfoLists);

                    /**
                     * 初始化已添加的图片,设置显示状态
                     */
                    if(Constants.resultPickerList != null && Constants.resultPickerList.size() > 0){
                        // Paths already marked are re-applied so the new data keeps their marks.
                        mPhotodapter.setSelectedList(Constants.resultPickerList);
                    }

                    // The folder adapter receives the same list object that later loads leave
                    // unchanged, because hasFolderGened is set just below.
                    mFolderAdapter.setData(mResultFolder);
                    //更新获取数据状态
                    hasFolderGened = true;
                    // From here on, a reload keeps the current list until the popup's index 0
                    // clears this flag again.
                    hasFolderALLImage = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Instance is cleared only while it still points at this activity, so a newer instance
        // that already replaced it stays reachable.
        if (Instance == this) {
            Instance = null;
        }
        // Same clearing as on back, so a destroyed picker leaves no marked paths behind in the
        // shared static list.
        if(mPhotodapter != null && Constants.resultPickerList != null && Constants.resultPickerList.size() > 0){
            Constants.resultPickerList.clear();
        }
    }
}
