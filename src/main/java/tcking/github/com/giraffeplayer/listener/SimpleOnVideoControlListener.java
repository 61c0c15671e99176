/*
 * Gives each OnVideoControlListener callback an empty body, so a subclass overrides only the
 * callbacks it needs.
 */
package tcking.github.com.giraffeplayer.listener;

import tcking.github.com.giraffeplayer.IjkVideoView;

/**
 * simple listener
 */
public class SimpleOnVideoControlListener implements OnVideoControlListener {
    @Override
    public void onBack(boolean isFullscreen) {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onPaly(IjkVideoView videoView) {

    }

    @Override
    public void onFullScreen() {

    }

    /**
     * The error status is ignored here, so nothing happens on retry unless a subclass overrides
     * this.
     */
    @Override
    public void onRetry(int errorStatus) {

    }

}
