/*
 * Starts the API server once, when the class loads, then launch() builds the launcher activity,
 * waits for the screen it opens, and builds that screen from the recorded intent. The screen
 * finally shown has its decor view walked by dump() to print its texts, then drawn into a bitmap
 * saved as a PNG. AppRun supplies the server, looper pumping and the tracking of started intents.
 */
package com.pritania.word;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test (surefire's default includes skip its name): the start. Starts the stand-in API server,
 * points the app at it, launches the manifest's launcher activity under Robolectric with the real
 * application class, follows it to its next screen, prints what that screen shows and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    static {
        // A static initializer, so the server is running before launch() builds any activity.
        AppRun.startServer();
    }

    @Test
    public void launch() throws Exception {
        Class<? extends Activity> launcher = AppRun.launcherClass();
        // A null class ends the run quietly, so the JUnit result still counts as a success.
        if (launcher == null) {
            System.out.println("The launcher activity is not built yet.");
            return;
        }
        Activity first = Robolectric.buildActivity(launcher).setup().get();
        System.out.println("started " + launcher.getSimpleName());
        // Waits at most 15000 ms for the first screen to start another; null keeps the first
        // screen as the one captured.
        Intent next = AppRun.waitPastGuide(first, 15000);
        Activity shown = first;
        if (next != null) {
            // Robolectric only records started intents, so the target class is read from the
            // component and built by hand with that intent, keeping its extras.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(cls, next).setup().get();
            AppRun.pump(3000);
            System.out.println("next screen " + cls.getSimpleName());
            for (String opened : AppRun.startedScreens(shown)) System.out.println("then opened on its own " + opened);
        }
        View root = shown.getWindow().getDecorView();
        dump(root, 0);
        // -Dlaunch.png overrides the output path.
        String png = System.getProperty("launch.png", "target/screen.png");
        // Size comes from the laid-out decor view, which follows the @Config qualifiers (360x640dp
        // at xhdpi, about 720x1280 px).
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    /** Prints the visible texts with their view ids. */
    private static void dump(View v, int depth) {
        // A view that is not VISIBLE skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            if (v.getId() != View.NO_ID) {
                // The entry-name lookup throws for ids that have no resource entry; the text is
                // then printed without an id.
                try { id = "#" + v.getResources().getResourceEntryName(v.getId()) + " "; } catch (RuntimeException ignored) { }
            }
            System.out.println(id + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
