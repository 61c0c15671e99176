/*
 * Drives a list of product review rows. Each RemarkInfo is shown either as a read-only posted
 * review (is_remark "1") or as an editable form with stars, text and a photo grid. Text and rating
 * edits are written straight back into the shared remarkInfoList. The release button saves the row
 * index under the "photoClick" preference before handing the whole list to the
 * OnPhotoDialogClickListerner. Taps in the photo grid lead to openPhotoPick/showCameraDialog or
 * openPhotoPreview, and results come back through setCamerImages or setImageShow, which read
 * "photoClick" to find the row and redraw only that item.
 */
package com.pritania.word.adapter.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.activity.PhotoPickerActivity;
import com.pritania.word.activity.PhotoPreviewActivity;
import com.pritania.word.adapter.photo.OrderCommentImageAdapter;
import com.pritania.word.adapter.photo.PhotoCommentImageAdapter;
import com.pritania.word.bean.CamerImageInfo;
import com.pritania.word.bean.PhotoPickereInfo;
import com.pritania.word.bean.RemarkInfo;
import com.pritania.word.handler.OnPhotoDialogClickListerner;
import com.pritania.word.handler.OnPostDynamicClickListerner;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.popwindow.PhotoDialog;

import java.util.List;

/**
 * <p>
 * 评论发布
 * </p>
 */
public class GoodsCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object is read by binding, mutated by the text and rating listeners, and
     * passed out on release; the setters replace it without notifying the RecyclerView.
     */
    private List<RemarkInfo> remarkInfoList;
    /**
     * Filled only when a grid callback hides the keyboard.
     */
    private InputMethodManager imm;
    /**
     * The only view type: getItemViewType always returns it, so onCreateViewHolder ignores
     * viewType.
     */
    private static final int TYPE_ITEM = 1;

    private Activity mContext;
    /**
     * Holds whichever PhotoCommentImageAdapter the latest bind created, across all rows, so the
     * click listener set during binding attaches to that instance.
     */
    private PhotoCommentImageAdapter mCommentAdapter;
    private OrderCommentImageAdapter mOrderAdapter;
    private OnPhotoDialogClickListerner photoDialogClickListerner;

    public OnPhotoDialogClickListerner getPhotoDialogClickListerner() {
        return photoDialogClickListerner;
    }
    public void setPhotoDialogClickListerner(OnPhotoDialogClickListerner photoDialogClickListerner) {
        this.photoDialogClickListerner = photoDialogClickListerner;
    }

    /**
     * Its window token is used to close the soft keyboard before the picker or preview opens.
     */
    private View parentView;
    public GoodsCommentRecyclerAdapter(Activity context, List<RemarkInfo> remarkInfoList, View parentView) {
        this.mContext = context;
        this.remarkInfoList = remarkInfoList;
        this.parentView = parentView;
    }

    public void setmList(List<RemarkInfo> remarkInfoList){
        this.remarkInfoList = remarkInfoList;
    }
    public List<RemarkInfo> getmList(){
        return remarkInfoList;
    }

    /**
     * Reads the row index saved by the release click. When it is present and not "-1", the images
     * are stored on that row and only that item is redrawn. For example, "photoClick" = "2" sets
     * the images on remarkInfoList.get(2) and calls notifyItemChanged(2).
     */
    public void setCamerImages(List<RemarkInfo> mRemarkInfoList,List<CamerImageInfo> camerImageInfos) {
        this.remarkInfoList = mRemarkInfoList;
        String photoClick = SharePreferceUtils.getString("photoClick");
        if (!TextUtils.isEmpty(photoClick) && !photoClick.equals("-1")) {
            remarkInfoList.get(Integer.parseInt(photoClick)).setImageInfos(camerImageInfos);
            notifyItemChanged(Integer.parseInt(photoClick));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return remarkInfoList == null ? 0 : remarkInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            final RemarkInfo remarkInfo = remarkInfoList.get(position);

            if (remarkInfo != null) {

                if (!TextUtils.isEmpty(remarkInfo.getGoods_thumb())) {
                    // The thumbnail is loaded at 102×102, and only when a URL exists.
                    ImageUtils.initLoadingIcon106(mContext,remarkInfo.getGoods_thumb(),102,102, ((ItemViewHolder) holder).iv_goods_imageview);
                }

                // The vote is a string parsed to a float, e.g. "3.5" gives 3.5 stars; an empty
                // vote shows five stars.
                if (!TextUtils.isEmpty(remarkInfo.getVote())) {
                    ((ItemViewHolder) holder).mRatingBar.setRating(Float.parseFloat(remarkInfo.getVote()));
                } else {
                    ((ItemViewHolder) holder).mRatingBar.setRating(5.0f);
                }

                // Final copy of the bind-time position, captured by the listeners below.
                final int mPosition = position;
                List<CamerImageInfo> camerImageInfos = remarkInfo.getImageInfos();
                // Is_remark "1" means the review is already posted, so the button, stars and text
                // box are locked and the post time is shown.
                if (!TextUtils.isEmpty(remarkInfo.getIs_remark()) && remarkInfo.getIs_remark().equals("1")) {

                    ((ItemViewHolder) holder).tv_post_release.setClickable(false);
                    ((ItemViewHolder) holder).mRatingBar.setIsIndicator(true);
                    ((ItemViewHolder) holder).postEdittext.setEnabled(false);
                    ((ItemViewHolder) holder).tv_comment_data.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_satisfied.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_comment_data.setText(""+remarkInfo.getVote_time());
                    ((ItemViewHolder) holder).tv_post_release.setText("已评论");
                    ((ItemViewHolder) holder).tv_post_release.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    ((ItemViewHolder) holder).tv_post_release.setBackgroundResource(R.drawable.round_group_666);

                    // Posted reviews prefer server images (getImgs) in an
                    // OrderCommentImageAdapter; without them, local images are shown after their
                    // add tiles are stripped.
                    if (remarkInfo.getImgs() != null && remarkInfo.getImgs().size() != 0) {
                        ((ItemViewHolder) holder).relative_comment_image.setVisibility(View.VISIBLE);
                        mOrderAdapter = new OrderCommentImageAdapter(mContext, remarkInfo.getImgs(), remarkInfo.getIs_remark(), position);
                        ((ItemViewHolder) holder).mGridView.setAdapter(mOrderAdapter);
                    } else {
                        // delPhotoPickerImage strips in place, so the RemarkInfo's own list loses
                        // its add tiles too, and the adapter below receives that same list.
                        camerImageInfos = camerImageInfos == null ? null : delPhotoPickerImage(camerImageInfos);
                        if (camerImageInfos != null && camerImageInfos.size() != 0) {
                            ((ItemViewHolder) holder).relative_comment_image.setVisibility(View.VISIBLE);
                            mCommentAdapter = new PhotoCommentImageAdapter(mContext, remarkInfo.getImageInfos(), remarkInfo.getIs_remark(), position);
                            ((ItemViewHolder) holder).mGridView.setAdapter(mCommentAdapter);
                        } else {
                            ((ItemViewHolder) holder).relative_comment_image.setVisibility(View.GONE);
                        }
                    }

                    // In the posted state, empty content hides the text box entirely.
                    if (!TextUtils.isEmpty(remarkInfo.getContent())) {
                        ((ItemViewHolder) holder).postEdittext.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).postEdittext.setText("" + remarkInfo.getContent());
                    } else {
                        ((ItemViewHolder) holder).postEdittext.setVisibility(View.GONE);
                    }

                } else {

                    ((ItemViewHolder) holder).postEdittext.setTag(position);
                    ((ItemViewHolder) holder).tv_post_release.setClickable(true);
                    ((ItemViewHolder) holder).mRatingBar.setIsIndicator(false);
                    ((ItemViewHolder) holder).postEdittext.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).postEdittext.setEnabled(true);
                    ((ItemViewHolder) holder).tv_satisfied.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_comment_data.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_post_release.setText("发布");
                    ((ItemViewHolder) holder).tv_post_release.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    ((ItemViewHolder) holder).tv_post_release.setBackgroundResource(R.drawable.round_group_green_3dp);

                    // Here nothing is stripped, so the grid shows the row's images including any
                    // add tile.
                    if (camerImageInfos != null && camerImageInfos.size() != 0) {
                        ((ItemViewHolder) holder).relative_comment_image.setVisibility(View.VISIBLE);
                        mCommentAdapter = new PhotoCommentImageAdapter(mContext, remarkInfo.getImageInfos(), remarkInfo.getIs_remark(), position);
                        ((ItemViewHolder) holder).mGridView.setAdapter(mCommentAdapter);
                    } else {
                        ((ItemViewHolder) holder).relative_comment_image.setVisibility(View.GONE);
                    }

                    // The text is always reset, so a recycled view does not keep another row's
                    // draft.
                    if (!TextUtils.isEmpty(remarkInfo.getContent())) {
                        ((ItemViewHolder) holder).postEdittext.setText("" + remarkInfo.getContent());
                    } else {
                        ((ItemViewHolder) holder).postEdittext.setText("");
                    }

                    ((ItemViewHolder) holder).tv_post_release.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The network is checked first, so taps while offline never reach
                            // validation.
                            if (!NetUtils.isConnected()) {
                                ToastUtil.showMessage(mContext, "请检查网络!!", Toast.LENGTH_SHORT);
                            } else {
                                String content = ((ItemViewHolder) holder).postEdittext.getText().toString().trim();
                                float rate = ((ItemViewHolder) holder).mRatingBar.getRating();
                                String rateShow = String.valueOf(rate);
                                // The rating is validated through its string form: 0 stars gives
                                // "0.0" and is rejected, while any nonzero rating passes.
                                if (TextUtils.isEmpty(rateShow) || rateShow.equals("0.0")) {
                                    ToastUtil.showMessage(mContext, "您还没有评分哦！");
                                } else if (TextUtils.isEmpty(content)) {
                                    ToastUtil.showMessage(mContext, "请填写要发布的内容哦！");
                                } else {
                                    // The row index is saved before the callback so that later
                                    // image results through setCamerImages or setImageShow land on
                                    // this row.
                                    SharePreferceUtils.saveString("photoClick", "" + mPosition);
                                    if(photoDialogClickListerner!=null) {
                                        photoDialogClickListerner.onPostGoodsRelease(remarkInfoList,mPosition);
                                    }
                                }
                            }
                        }
                    });
                }

                ((ItemViewHolder) holder).postEdittext.setTag(mPosition);
                ((ItemViewHolder) holder).postEdittext.addTextChangedListener(new TextWatcher() {

                    // Last text seen by onTextChanged; afterTextChanged checks it to decide
                    // whether to store or clear the content.
                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        temp = s.toString();
                    }

                    // Updates the counter on every change, e.g. 12 characters show "12/140". It
                    // then writes back only when the view's tag equals this bind's position and
                    // the box has focus. The tag check ignores watchers added by earlier binds of
                    // this view for other positions, and the focus check ignores text set by code
                    // while the box is unfocused. Trimmed content has its newlines removed before
                    // saving.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        ((ItemViewHolder) holder).postEdittextNum.setText(((ItemViewHolder) holder).postEdittext.getText().length() + "/" + 140);
                        if (((Integer) ((ItemViewHolder) holder).postEdittext.getTag()).intValue() == mPosition && ((ItemViewHolder) holder).postEdittext.hasFocus()) {
                            if (!TextUtils.isEmpty(temp.toString())) {
                                String content = ((ItemViewHolder) holder).postEdittext.getText().toString().trim();
                                remarkInfoList.get(mPosition).setContent(content.replace("\n", ""));
                            } else {
                                // Clears through the captured remarkInfo, which is the same object
                                // as remarkInfoList.get(mPosition) unless the list has been
                                // replaced.
                                remarkInfo.setContent("");
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Only user changes are saved, so setRating during binding does not
                        // overwrite the data. The value goes into both vote and praise as text,
                        // e.g. 4.0 becomes "4.0".
                        if (fromUser) {
                            remarkInfoList.get(mPosition).setVote("" + rating);
                            remarkInfoList.get(mPosition).setPraise("" + rating);
                        }
                    }
                });

                // Skipped while no bind has yet created a PhotoCommentImageAdapter.
                if(mCommentAdapter!=null) {
                    mCommentAdapter.setOnPostDynamicClickListerner(new OnPostDynamicClickListerner() {
                        /**
                         * @param flag       true:选择图片  false:图片预览
                         * @param index
                         * @param imageInfos
                         */
                        @Override
                        public void onMarkClick(boolean flag, int index, List<CamerImageInfo> imageInfos,int mPosition) {
                            //关闭键盘
                            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden first so it does not stay open over the
                            // picker dialog or preview screen.
                            imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                            // Flag true opens the picker and records preview as false; flag false
                            // opens the preview at the tapped index and records true.
                            if (flag) { //选择图片
                                setChangePicth(false);
                                openPhotoPick(imageInfos);
                            } else {//预览图片
                                setChangePicth(true);
                                openPhotoPreview(index, imageInfos);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 排版变化 true:预览 false:选择图片
     * @param flag
     * @return
     */
    private boolean previewerFlag;
    /**
     * Returns the stored flag so callers can set and test it in one expression.
     */
    public boolean setChangePicth(boolean flag) {
        this.previewerFlag = flag;
        return flag;
    }
    public boolean getChangePicth() {
        return previewerFlag;
    }

    /**
     * 回显图片的路径显示
     * @param realPath
     */
    public void setImageShow(String realPath) {
        // Same row lookup as setCamerImages; a path must also be non-empty.
        String photoClick = SharePreferceUtils.getString("photoClick");
        if (!TextUtils.isEmpty(photoClick)) {
            if (!photoClick.equals("-1")) {
                if (!TextUtils.isEmpty(realPath)) {
                    // Appends the new photo, strips all add tiles, then appends one add tile with
                    // path "bitmap" so that it ends up last. For example, [A, add] plus B becomes
                    // [A, add, B], then [A, B], then [A, B, add].
                    List<CamerImageInfo> imageShowInfos = remarkInfoList.get(Integer.parseInt(photoClick)).getImageInfos();
                    CamerImageInfo photoBean = new CamerImageInfo();
                    photoBean.setAdd(false);
                    photoBean.setPath(realPath);
                    imageShowInfos.add(photoBean);
                    if (imageShowInfos != null) {
                        imageShowInfos = delPhotoPickerImage(imageShowInfos);
                        CamerImageInfo mInfo = new CamerImageInfo();
                        mInfo.setPath("bitmap");
                        mInfo.setAdd(true);
                        imageShowInfos.add(mInfo);
                    }
                    // Stores the list back on the row and redraws only that item.
                    remarkInfoList.get(Integer.parseInt(photoClick)).setImageInfos(imageShowInfos);
                    notifyItemChanged(Integer.parseInt(photoClick));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_post_comment, parent, false);
        return new ItemViewHolder(view);
    }

    private void openPhotoPick(final List<CamerImageInfo> imageInfos) {

        // The listener is told before the permission check, on every call.
        if(photoDialogClickListerner!=null){
            photoDialogClickListerner.onPhotoPermission();
        }

        // From API 23 on, both camera and storage permissions must already be granted. Camera is
        // checked first, and a missing permission only shows a toast; nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showCameraDialog(imageInfos);
                } else {
                    ToastUtil.showMessage(mContext, "存储权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启存储权限");
                }
            } else {
                ToastUtil.showMessage(mContext, "相机权限被禁止，请前往系统设置->应用管理->茶悦下权限管理开启相机权限");
            }
        } else {
            // Below API 23 permissions are granted at install, so the dialog opens directly.
            showCameraDialog(imageInfos);
        }
    }

    private void showCameraDialog(final List<CamerImageInfo> imageInfos) {
        // Each option closes the dialog; the camera option hands capture to the listener along
        // with the current list.
        final PhotoDialog delDialog = new PhotoDialog(mContext);
        delDialog.show();
        delDialog.setClicklistener(new PhotoDialog.ClickListenerInterface() {

            @Override
            public void doCamera() {
                if(photoDialogClickListerner!=null){
                    photoDialogClickListerner.onPhotoDialog(imageInfos);
                }
                delDialog.dismiss();
            }

            @Override
            public void doPhoto() {
                Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                // Extras are sent as strings; the picker count is one less than the list size,
                // e.g. three entries send "2".
                intent.putExtra("toPhotoPickerNum", "" + (imageInfos.size() - 1));
                intent.putExtra("IndexNum", "4");
                mContext.startActivity(intent);
                delDialog.dismiss();
            }

            @Override
            public void doCancel() {
                delDialog.dismiss();
            }
        });
    }
    /**
     * A null or empty list opens nothing.
     */
    private void openPhotoPreview(int index, final List<CamerImageInfo> mList) {
        if (mList != null && mList.size() != 0) {
            // Strips add tiles in place, then appends each non-empty path to the shared static
            // Constants.resultPickerList, which this method only ever appends to.
            List<CamerImageInfo> list = delPhotoPickerImage(mList);
            for (CamerImageInfo imageInfo : list) {
                String path = imageInfo.getPath();
                if (!TextUtils.isEmpty(path)) {
                    Constants.resultPickerList.add(path);
                }
            }
            // The stripped list travels as a Serializable in the bundle, along with the tapped
            // index and the list size as strings.
            PhotoPickereInfo pickereInfo = new PhotoPickereInfo();
            pickereInfo.setResult(list);
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
            bundle.putSerializable("pickereInfo", pickereInfo);
            intent.putExtras(bundle);
            intent.putExtra("position", "" + index);
            intent.putExtra("dynamics", "dynamics");
            intent.putExtra("toPhotoPickerNum", "" + list.size());
            intent.putExtra("IndexNum", "4");
            mContext.startActivity(intent);
        }
    }


    /**
     * Removes every entry whose isAdd() is true, mutating and returning the same list. The i--
     * rechecks the element that shifted into the removed slot. For example, [A, add, B] becomes
     * [A, B].
     */
    public List<CamerImageInfo> delPhotoPickerImage(List<CamerImageInfo> mPhotoLists){
        for (int i = 0; i < mPhotoLists.size(); i++) {
            CamerImageInfo photo = mPhotoLists.get(i);
            if (photo.isAdd()) {
                mPhotoLists.remove(i);
                mPhotoLists.remove(photo);
                i--;
            }
        }
        return  mPhotoLists;
    }


    /**
     * The fields stay package-private so the binding class can assign them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_edittext)
        EditText postEdittext;
        @BindView(R.id.post_edittext_num)
        TextView postEdittextNum;
        @BindView(R.id.relative_comment_image)
        RelativeLayout relative_comment_image;
        @BindView(R.id.no_post_gridview)
        GridView mGridView;
        @BindView(R.id.post_linear_dy)
        LinearLayout mLinearDy;
        @BindView(R.id.tv_post_release)
        TextView tv_post_release;
        @BindView(R.id.tv_comment_data)
        TextView tv_comment_data;
        @BindView(R.id.tv_satisfied)
        TextView tv_satisfied;
        @BindView(R.id.iv_goods_imageview)
        XCRoundRectImageView iv_goods_imageview;
        @BindView(R.id.rating_bar_show)
        RatingBar mRatingBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView once per holder; every later bind reuses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }



}
