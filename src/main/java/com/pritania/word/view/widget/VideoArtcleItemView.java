/*
 * A LinearLayout that shows one comment row by inflating item_comment into itself. Both
 * constructors inflate the layout and look up its child views first, and setData then fills them
 * from a CommentInfo. It loads the avatar, opens MyPostDynamicActivity when the avatar is tapped,
 * sets the name, formatted time and decoded comment text (with a reply prefix when there is an @
 * name), and picks an auth badge.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.word.R;
import com.pritania.word.activity.MyPostDynamicActivity;
import com.pritania.word.bean.CommentInfo;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.view.UICircleImageView;

public class VideoArtcleItemView extends LinearLayout {

    private Context mContext;
    private UICircleImageView iv_comment_image;
    private RelativeLayout rlayout_image_comment;//头像
    private TextView tv_name_comment,tv_common_times,tv_comment_conent;
    private ImageView layout_image;

    public VideoArtcleItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }
    public VideoArtcleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
    private void initView() {
        // Passing this as the root attaches item_comment's views directly under this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, this);
        rlayout_image_comment = (RelativeLayout) view.findViewById(R.id.rlayout_image_comment);
        iv_comment_image = (UICircleImageView) view.findViewById(R.id.iv_comment_image);
        tv_name_comment = (TextView) view.findViewById(R.id.tv_name_comment);
        tv_common_times = (TextView) view.findViewById(R.id.tv_common_times);
        tv_comment_conent = (TextView) view.findViewById(R.id.tv_comment_conent);
        layout_image = (ImageView) view.findViewById(R.id.layout_image);
    }


    /**
     * A null CommentInfo changes nothing, so the row keeps whatever it showed before.
     */
    public void setData(final CommentInfo commentInfo) {
        if (commentInfo!=null){
            // There is no else branch, so an empty image URL leaves the avatar's previous image in
            // place. The image is loaded at 80 x 80.
            if (!TextUtils.isEmpty(commentInfo.getThrumb_img())){
                ImageUtils.initLoadingTouXiangMe(mContext, commentInfo.getThrumb_img(), 80, 80, iv_comment_image);
            }
            rlayout_image_comment.setClickable(true);
            rlayout_image_comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is read at click time and does nothing when user_type is empty.
                    // Otherwise it passes user_type and customer_id as extras.
                    if (!TextUtils.isEmpty(commentInfo.getUser_type())){
                        Intent intent=new Intent(mContext, MyPostDynamicActivity.class);
                        intent.putExtra("user_type",commentInfo.getUser_type());
                        intent.putExtra("customer_id",commentInfo.getCustomer_id());
                        mContext.startActivity(intent);
                    }
                }
            });

            if (!TextUtils.isEmpty(commentInfo.getNice_name())){
                tv_name_comment.setVisibility(VISIBLE);
                tv_name_comment.setText(""+commentInfo.getNice_name());
            }else{
                // INVISIBLE rather than GONE, so the name's space stays in the row and the layout
                // does not shift.
                tv_name_comment.setVisibility(INVISIBLE);
            }
            if (!TextUtils.isEmpty(commentInfo.getTime())){
                tv_common_times.setVisibility(VISIBLE);
                // The raw time string is turned into display text by DateFormatUtils with the
                // context.
                String format= DateFormatUtils.dateFormat(commentInfo.getTime(),mContext);
                tv_common_times.setText(""+format);
            }else{
                tv_common_times.setVisibility(INVISIBLE);
            }
            // With no @ name, only the content is shown, in gray #333333. With an @ name, a prefix
            // is added; for example, name "Tom" and content that decodes to "hi" show "回复 @Tom
            // hi", with "@Tom" in #F15F1F.
            if (TextUtils.isEmpty(commentInfo.getAt_cus_name())){
                if (!TextUtils.isEmpty(commentInfo.getComment_content())){
                    tv_comment_conent.setVisibility(VISIBLE);
                    // Content is stored Base64-encoded. It is decoded, escaped, wrapped in font
                    // tags and rendered with Html.fromHtml.
                    String content=TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                    tv_comment_conent.setText(Html.fromHtml("<font color='#333333'>"
                            + content + "</font>"));
                }else{
                    tv_comment_conent.setVisibility(INVISIBLE);
                }
            }else{
                // The name is HTML-escaped before it is put into the font markup, the same as the
                // decoded content, so characters such as < in either one show as text.
                String replyName=TextUtils.htmlEncode(commentInfo.getAt_cus_name());
                if (!TextUtils.isEmpty(commentInfo.getComment_content())){
                    tv_comment_conent.setVisibility(VISIBLE);
                    String content=TextUtils.htmlEncode(Base64Helper.getFromBase64(commentInfo.getComment_content()));
                    tv_comment_conent.setText(Html.fromHtml("<font color='#333333'>回复 </font><font color='#F15F1F'>@"
                            + replyName + " </font><font color='#333333'>" + content + "</font>"));
                }else{
                    tv_comment_conent.setVisibility(INVISIBLE);
                }
            }
            if (!TextUtils.isEmpty(commentInfo.getAuth_type())){
                layout_image.setVisibility(VISIBLE);
                // A value of "1" or "2" picks one of two icons. Any other non-empty value leaves
                // the badge visible with whatever image it had before.
                if(commentInfo.getAuth_type().equals("1")){
                    layout_image.setImageResource(R.mipmap.shequ_middle_icon_normal);
                }else if(commentInfo.getAuth_type().equals("2")){
                    layout_image.setImageResource(R.mipmap.shequ_dian_icon_normal);
                }
            }else{
                // An empty auth_type hides the badge with GONE, so it takes up no space.
                layout_image.setVisibility(GONE);
            }
        }

    }
}
