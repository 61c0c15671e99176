package tcking.github.com.giraffeplayer.listener;

import tcking.github.com.giraffeplayer.IjkVideoView;

/**
 * video control listener
 * for :
 *
 * 1.handler video share action.
 * 2.handler video paly start action.
 * 3.handler video full screen action.
 * 4.handler video retry when error occor action.
 * 5.handler video back action.
 *
 */
public interface OnVideoControlListener {
    /**
     * Gets the fullscreen flag with the back action, so one handler can treat both states.
     */
    void onBack(boolean isFullscreen);
    void onShare();
    void onPaly(IjkVideoView videoView);
    void onFullScreen();
    void onRetry(int errorStatus);
}
