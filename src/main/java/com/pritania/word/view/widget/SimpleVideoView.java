package com.pritania.word.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tcking.github.com.giraffeplayer.IjkVideoView;

/**
 * Video page of a banner: the cover image with a play button over the video. The play button
 * hides the cover, starts the video and reports onClickPlay(true); a tap on the playing video
 * pauses it, shows the play button again and reports onClickPlay(false). play_nal and pause_nal
 * resume and pause without touching the cover; stop ends playback and shows the cover again.
 */
public class SimpleVideoView extends FrameLayout {

    private String videoUrl;
    private IjkVideoView videoView;
    private ImageView coverView;
    private TextView playButton;
    private boolean pathSet;
    private VideoPlayListener videoPlayListener;

    public SimpleVideoView(Context context, String videoUrl, String imageUrl) {
        super(context);
        init(context, videoUrl, imageUrl);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, null);
    }

    private void init(Context context, String videoUrl, String imageUrl) {
        this.videoUrl = videoUrl;
        videoView = new IjkVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pause_nal();
                if (videoPlayListener != null) {
                    videoPlayListener.onClickPlay(false);
                }
            }
        });

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(coverView);
        }

        int size = (int) (60 * getResources().getDisplayMetrics().density);
        playButton = new TextView(context);
        playButton.setText("播放");
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x99000000);
        playButton.setBackground(circle);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                coverView.setVisibility(GONE);
                play_nal();
                if (videoPlayListener != null) {
                    videoPlayListener.onClickPlay(true);
                }
            }
        });
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /** Starts or resumes the video. */
    public void play_nal() {
        if (!pathSet && videoUrl != null) {
            videoView.setVideoPath(videoUrl);
            pathSet = true;
        }
        playButton.setVisibility(GONE);
        videoView.start();
    }

    /** Pauses the video and shows the play button. */
    public void pause_nal() {
        videoView.pause();
        playButton.setVisibility(VISIBLE);
    }

    /** Ends playback; the next play starts the video from the beginning. */
    public void stop() {
        videoView.stopPlayback();
        pathSet = false;
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    public interface VideoPlayListener {
        /** Gets true when the user starts the video and false when the user pauses it. */
        void onClickPlay(boolean isPlay);
    }
}
