// Stand-in for GiraffePlayer's IjkVideoView (tcking.github.com.giraffeplayer; never published to
// any registry): the ijkplayer renderer is not rebuilt; this is android.widget.VideoView, whose
// setVideoPath/start/pause/seekTo/stopPlayback/isPlaying... play through the platform's player.
package tcking.github.com.giraffeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
