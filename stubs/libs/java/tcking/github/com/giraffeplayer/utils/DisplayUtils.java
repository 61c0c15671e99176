// Stand-in for GiraffePlayer's DisplayUtils (tcking.github.com.giraffeplayer; never published to any
// registry): dp to px conversion and the screen orientation test.
package tcking.github.com.giraffeplayer.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
