/*
 * Shows picked photos in a full-screen pager and lets the user toggle each one in or out of a
 * selection shared through Constants.resultPickerList. onCreate reads the photo source and
 * counters from the intent. initDate builds the pager and sets the check mark for the start page,
 * and initEvents keeps the mark in step on each swipe. resultShowList refers to the same list
 * object as Constants.resultPickerList, so changes made to the static list show up in the counter.
 * Leaving by back, the back icon or done posts an EventBus event, then keeps or clears the shared
 * list depending on whether the screen was opened from dynamics.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.adapter.photo.PhotoPagerAdapter;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.PhotoPickereInfo;
import com.pritania.word.utils.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.vp_photos)
    ViewPager mViewPager;

    @BindView(R.id.check_mark_big)
    ImageView mBigCheck;

    @BindView(R.id.photo_big_num)
    TextView mBigNum;

    private PhotoPagerAdapter mPagerAdapter;

    private int currentPosition = 0;
    /**
     * Photos being paged: either the list carried in the intent or every CamerImageInfo row
     * LitePal has stored.
     */
    private List<CamerImageInfo> resultPickLists = new ArrayList<>();
    private int photoShowNum = 0;//进入该页面前选择的图片数
    private int IndexNum = 0;//最多可选择的图片数
    private boolean flagdynamics = false;//是否从动态点进来。true表示是
    private ArrayList<String> resultShowList = new ArrayList<>();//被选的图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        setStatusBlack(this);
        ButterKnife.bind(this);
        PhotoPickereInfo pickereInfo = (PhotoPickereInfo) getIntent().getSerializableExtra("pickereInfo");

        if (pickereInfo != null) {//如果以传的实体不为空，为空说明就是全部图片
            // The membership tests below compare each entry's path with the strings held in the
            // selection list.
            resultPickLists = pickereInfo.getResult();
        } else {
            resultPickLists = DataSupport.findAll(CamerImageInfo.class);
        }

        // Extras arrive as strings; a missing or empty value keeps the default of 0, and
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        String position = getIntent().getStringExtra("position");//当前图片的position
        if (!TextUtils.isEmpty(position)) {
            currentPosition = Integer.parseInt(position);
        }
        String phoneNum = getIntent().getStringExtra("toPhotoPickerNum");
        if (!TextUtils.isEmpty(phoneNum)) {
            photoShowNum = Integer.parseInt(phoneNum);//进入该页面前的图片数
        }

        String num = getIntent().getStringExtra("IndexNum");
        if (!TextUtils.isEmpty(num)) {
            IndexNum = Integer.parseInt(num);//发动态最大选择的图片数
        }
        // Any non-empty value turns on dynamics mode; the text itself is never inspected.
        String dynamics = getIntent().getStringExtra("dynamics");
        if (!TextUtils.isEmpty(dynamics)) {
            flagdynamics = true;
        }
        // This copies the reference, not the list, so adds and removes on
        // Constants.resultPickerList change resultShowList too, and that is why the counter reads
        // resultShowList.size().
        resultShowList = Constants.resultPickerList;

        initDate();
        initEvents();
    }

    //初始化数据
    private void initDate() {
        mPagerAdapter = new PhotoPagerAdapter(this, resultPickLists);
        mViewPager.setAdapter(mPagerAdapter);
        // The page listener from initEvents is not attached yet, so the check mark for the
        // starting page is set directly below.
        mViewPager.setCurrentItem(currentPosition);
        // Keeps up to five pages built on each side of the current one.
        mViewPager.setOffscreenPageLimit(5);
        // An empty list skips the mark; otherwise currentPosition must be a valid index or get
        // throws.
        if (resultPickLists != null && resultPickLists.size() != 0) {
            if (resultShowList.contains(resultPickLists.get(currentPosition).path)) {
                mBigCheck.setImageResource(R.mipmap.select_miaddle_01_normal);
            } else {
                mBigCheck.setImageResource(R.mipmap.cancel_miaddle_01_normal);
            }
        }
        mBigNum.setText("" + resultShowList.size());
    }

    //初始化点击事件
    private void initEvents() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same path-membership test as in initDate, rerun for whichever page becomes
                // current.
                if (resultShowList.contains(resultPickLists.get(position).path)) {
                    mBigCheck.setImageResource(R.mipmap.select_miaddle_01_normal);
                } else {
                    mBigCheck.setImageResource(R.mipmap.cancel_miaddle_01_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 监听返回键
    @Override
    public void onBackPressed() {
        // The string event is posted before the shared list is touched. In dynamics mode the
        // shared list is emptied, discarding the selection; otherwise the selection stays in
        // Constants.resultPickerList.
        EventBus.getDefault().post("previewer");
        if (!flagdynamics) {
            Constants.resultPickerList = resultShowList;
        } else {
            if (Constants.resultPickerList != null && Constants.resultPickerList.size() > 0) {
                Constants.resultPickerList.clear();
            }
        }
        finish();
    }

    @OnClick({R.id.iv_back, R.id.check_mark_big, R.id.linear_big_done})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same steps as onBackPressed.
            case R.id.iv_back://返回
                EventBus.getDefault().post("previewer");
                if (!flagdynamics) {
                    Constants.resultPickerList = resultShowList;
                } else {
                    if (Constants.resultPickerList != null && Constants.resultPickerList.size() > 0) {
                        Constants.resultPickerList.clear();
                    }
                }
                finish();
                break;
            case R.id.check_mark_big://编辑选中的图片
                int pos = mViewPager.getCurrentItem();
                // Toggle: a selected path is removed and the mark cleared; an unselected one is
                // added only if the limit check passes.
                if (resultShowList.contains(resultPickLists.get(pos).path)) {
                    mBigCheck.setImageResource(R.mipmap.cancel_miaddle_01_normal);
                    Constants.resultPickerList.remove(resultPickLists.get(pos).path);
                    mBigNum.setText("" + resultShowList.size());
                } else {
                    // Example: IndexNum 9 and photoShowNum 3 with six selected gives 6 + 3 = 9, so
                    // the toast shows and nothing is added. With five selected the total is 8, and
                    // the path is added. The test is equality, so it blocks only when the total
                    // lands exactly on IndexNum.
                    if (IndexNum == (resultShowList.size() + photoShowNum)) {
                        Toast.makeText(this, "超过了选择的数量", Toast.LENGTH_SHORT).show();
                    } else {
                        Constants.resultPickerList.add(resultPickLists.get(pos).path);
                        mBigCheck.setImageResource(R.mipmap.select_miaddle_01_normal);
                        mBigNum.setText("" + resultShowList.size());
                    }
                }
                break;
            case R.id.linear_big_done://完成选择
                // Posts the selection list first. Outside dynamics mode it also runs the picker
                // activity's back handling. In both modes it then empties the shared list and
                // finishes.
                EventBus.getDefault().post(resultShowList);
                if (!flagdynamics) {
                    PhotoPickerActivity.getInstance().onBackPressed();
                }
                if (Constants.resultPickerList != null && Constants.resultPickerList.size() > 0) {
                    Constants.resultPickerList.clear();
                }
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session timing start here and end in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart("相册预览页面"); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("相册预览页面");
        MobclickAgent.onPause(this);
    }
}
