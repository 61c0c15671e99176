/*
 * Robolectric tests of the dynamic editor and its photo picker and preview, run against the stub
 * server. `setUp` starts the server, clears the picker's static selection, grants the runtime
 * permissions, places three generated JPEGs in `Gallery`, and logs in a plain user. Tests walk the
 * app's own path: editor, add tile, photo popup, picker, preview. Each screen is built from the
 * intent the previous one started, and results are checked in the editor's grid, in toasts, and in
 * the server's `dynamics` and `objects`.
 */
package com.pritania.word.jobs.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pritania.word.AppRun.run;
import static com.pritania.word.AppRun.until;
import static com.pritania.word.AppRun.viewWithText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.Gallery;
import com.pritania.word.R;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.PhotoPickerActivity;
import com.pritania.word.activity.PhotoPreviewActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.State;

/** Section D jobs of the editor: post a dynamic with photos (D2), pick and preview photos (D3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PostDynamicJobsTest {
    /**
     * Stub server state, read directly to count stored dynamics and uploaded objects.
     */
    private State s;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        s = AppRun.server.state();
        // Must run before any picker is built, since the selection lives in a static list.
        isolate();
        // Granted up front so that no permission prompt interrupts the camera, storage,
        // phone-state or location paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRun.online();
        // Three device photos; `openPicker` waits until the picker's grid holds `Gallery.size()`
        // of them.
        Gallery.put(photo("tea-3.jpg"), photo("tea-2.jpg"), photo("tea-1.jpg"));
        synchronized (s) {
            // Created only once per JVM, then reused because the state persists between tests.
            if (s.byAccount("13900000431") == null) s.newUser("13900000431", "", "123456");
        }
        AppRun.logIn("13900000431", "123456");
    }

    /**
     * D2: centre button, text, two photos from the picker, location on (AMap finds no place here), publish:
     * the photos go to the OSS endpoint, the dynamic is stored with their addresses, 社区 shows it.
     */
    @Test
    public void postDynamicWithPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_community_layout).performClick();
        run(100);
        // This user has no `auth_code`, so the centre button starts the editor directly rather
        // than showing the 动态/活动 choice.
        main.findViewById(R.id.main_tab_community_select).performClick();
        PostDynamicsActivity post = Robolectric.buildActivity(PostDynamicsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        run(500);
        ((EditText) post.findViewById(R.id.post_edittext)).setText("D2 新茶开汤");
        // "D2 新茶开汤" is seven characters (D, 2, space and four Chinese characters), shown against
        // the 140 limit.
        assertEquals("7/140", ((TextView) post.findViewById(R.id.post_edittext_num)).getText().toString());
        android.widget.CompoundButton location = post.findViewById(R.id.switchCompat);
        location.performClick();
        assertTrue(location.isChecked());
        PhotoPickerActivity picker = openPicker(post);
        pick(picker, 0);
        pick(picker, 1);
        // The footer reads picked count over the maximum of 9.
        assertEquals("2/9", ((TextView) picker.findViewById(R.id.tv_camera_footer)).getText().toString());
        picker.findViewById(R.id.linear_commit).performClick();
        // Two photos plus the trailing add tile give three grid items.
        assertEquals(3, grid(post).getAdapter().getCount());
        int stored;
        // Snapshot of the object count, so that exactly two uploads can be checked afterwards.
        synchronized (s) { stored = s.objects.size(); }

        publish(post);
        until(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        State.Dynamic d = newest();
        assertEquals("D2 新茶开汤", new String(Base64.getDecoder().decode(d.content), StandardCharsets.UTF_8));
        assertEquals(2, d.imgs.size());
        // Concatenating the three fields checks that location, latitude and longitude are all
        // empty.
        assertEquals("", d.location + d.latude + d.lontude);
        synchronized (s) {
            assertEquals(stored + 2, s.objects.size());
            for (String url : d.imgs) {
                // Each image URL is the server's base URL followed by an "android/" key, and the
                // part after the base URL is the key in `objects`.
                assertTrue(url, url.startsWith(AppRun.server.url() + "android/"));
                assertNotNull(url, s.objects.get(url.substring(AppRun.server.url().length())));
            }
        }
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // After publishing, the main screen switches itself to tab 2, the community stream.
        until(() -> tabs.getSelectedTabPosition() == 2);
        RecyclerView stream = main.findViewById(R.id.dynamics_recyclerView);
        until(() -> "D2 新茶开汤".equals(((TextView) stream.getChildAt(0).findViewById(R.id.dunameices_content)).getText().toString())
                && stream.getChildAt(0).findViewById(R.id.dunameices_content).isShown());
        ViewGroup pictures = stream.getChildAt(0).findViewById(R.id.dunameices_layout);
        assertEquals(2, ((ViewGroup) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0)).getChildCount()); // one row of two
    }

    /** D2 checks: no text and no photo, over 140 characters, offline; leaving a draft asks first. */
    @Test
    public void publishRefusesEmptyTooLongAndOffline() {
        PostDynamicsActivity post = Robolectric.buildActivity(PostDynamicsActivity.class).setup().get();
        // Baseline for checking that none of the three refused publishes stores a dynamic.
        int before = s.dynamics.size();
        EditText text = post.findViewById(R.id.post_edittext);
        text.setText("   ");
        publish(post);
        // Spaces only and no photo are refused with the "fill in content and images" toast.
        assertEquals("请填写要发布的内容和图片", ShadowToast.getTextOfLatestToast());
        run(3100);
        // A `char[141]` starts as all '\0'; replacing it gives 141 copies of 茶, one over the
        // limit, so the counter reads "141/140".
        text.setText(new String(new char[141]).replace('\0', '茶'));
        assertEquals("141/140", ((TextView) post.findViewById(R.id.post_edittext_num)).getText().toString());
        publish(post);
        assertEquals("不能超过限定字数", ShadowToast.getTextOfLatestToast());
        run(3100);
        // With the network off, the publish stops at the connectivity check, before anything is
        // sent.
        AppRun.offline();
        text.setText("D2 离线");
        publish(post);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        run(1000);
        assertEquals(before, s.dynamics.size());
        // A count of one is the add tile alone, since no photo was picked.
        assertEquals(1, grid(post).getAdapter().getCount());

        post.onBackPressed();
        // With a draft present, back does not close the editor but asks first.
        assertFalse(post.isFinishing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(viewWithText(dialog, post.getString(R.string.Community_give_up_the_editing)));
        viewWithText(dialog, post.getString(R.string.Home_confirm)).performClick();
        // Confirming the give-up dialog finishes the editor.
        assertTrue(post.isFinishing());
    }

    /** D2 check: a picked photo that can no longer be read stops the post with its toast; nothing is stored. */
    @Test
    public void unreadablePhotoIsRefused() {
        PostDynamicsActivity post = Robolectric.buildActivity(PostDynamicsActivity.class).setup().get();
        run(500);
        PhotoPickerActivity picker = openPicker(post);
        pick(picker, 0);
        picker.findViewById(R.id.linear_commit).performClick();
        // The picked file is deleted after the editor holds its path, so the upload cannot read
        // it.
        assertTrue(new File(pathIn(post, 0)).delete());
        int dynamics = s.dynamics.size(), objects = s.objects.size();
        publish(post);
        until(() -> "发布失败,图片有损或者格式不支持,请检查你的图片".equals(ShadowToast.getTextOfLatestToast()));
        run(1000);
        // The editor stays open after this failure, and neither a dynamic nor an object is stored.
        assertFalse(post.isFinishing());
        assertEquals(dynamics, s.dynamics.size());
        assertEquals(objects, s.objects.size());
    }

    /**
     * D3: previewing with nothing picked is refused; two picked, previewed, one unticked, done: the
     * editor gets the one. Tapping it in the editor previews it again, where unticking removes it.
     */
    @Test
    public void pickAndPreviewPhotos() {
        PostDynamicsActivity post = Robolectric.buildActivity(PostDynamicsActivity.class).setup().get();
        PhotoPickerActivity picker = openPicker(post);
        // The grid shows all three gallery photos.
        assertEquals(3, ((GridView) picker.findViewById(R.id.gd_image)).getAdapter().getCount());
        picker.findViewById(R.id.btn_preview).performClick();
        // Preview with no selection is refused with a toast.
        assertEquals("您还没有选中要预览的图片", ShadowToast.getTextOfLatestToast());
        pick(picker, 0);
        pick(picker, 2);
        run(50);
        picker.findViewById(R.id.btn_preview).performClick();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // The counter starts at two picks; unticking the shown photo lowers it to one.
        assertEquals("2", ((TextView) preview.findViewById(R.id.photo_big_num)).getText().toString());
        preview.findViewById(R.id.check_mark_big).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.photo_big_num)).getText().toString());
        run(50);
        // Done closes both the preview and the picker beneath it, so the editor holds one photo
        // plus the add tile.
        preview.findViewById(R.id.linear_big_done).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(picker.isFinishing());
        assertEquals(2, grid(post).getAdapter().getCount());
        assertEquals("tea-1.jpg", new File(pathIn(post, 0)).getName()); // newest first: tea-3 was unticked

        run(100);
        // Tapping a photo tile in the editor opens the preview marked with the "dynamics" extra,
        // rather than reopening the picker.
        grid(post).getChildAt(0).findViewById(R.id.iv_gridview_imageview).performClick();
        Intent again = shadowOf(post).getNextStartedActivity();
        assertEquals("dynamics", again.getStringExtra("dynamics"));
        preview = Robolectric.buildActivity(PhotoPreviewActivity.class, again).setup().get();
        assertEquals("1", ((TextView) preview.findViewById(R.id.photo_big_num)).getText().toString());
        preview.findViewById(R.id.check_mark_big).performClick();
        run(50);
        preview.findViewById(R.id.linear_big_done).performClick();
        // Unticking there removes the photo, which leaves only the add tile.
        assertEquals(1, grid(post).getAdapter().getCount());
    }

    /** D3 check: the picker counts the editor's photos against the maximum and refuses one more. */
    @Test
    public void pickerRefusesMoreThanTheMaximum() {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent()
                .putExtra("toPhotoPickerNum", "8").putExtra("IndexNum", "9")).setup().get();
        until(() -> ((GridView) picker.findViewById(R.id.gd_image)).getChildCount() == 3);
        pick(picker, 0);
        pick(picker, 1);
        assertEquals("超过了选择的数量", ShadowToast.getTextOfLatestToast());
        // Only the first pick was taken, so the footer reads "1/9".
        assertEquals("1/9", ((TextView) picker.findViewById(R.id.tv_camera_footer)).getText().toString());
    }

    // ---- helpers

    /** The picker's shared selection is a static field that outlives a test. */
    static void isolate() {
        Constants.resultPickerList.clear();
    }

    /** A photo on the device: a noisy JPEG file (over the picker's 5 KB floor). */
    private static File photo(String name) throws Exception {
        // Photos go under the app's external files directory in DCIM/Camera, which is created if
        // it is missing.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        // Random pixels seeded from the name give each file fixed content. The noise keeps the
        // JPEG large, above the picker's 5 KB floor.
        Random random = new Random(name.hashCode());
        for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, random.nextInt());
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /** The add tile, then 相册 in the photo popup. */
    private static PhotoPickerActivity openPicker(PostDynamicsActivity post) {
        GridView grid = grid(post);
        // The add tile is the grid's last child. Tapping it opens the photo popup, and 相册 starts
        // the picker.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_gridview_imageview).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindows_photo).performClick();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        // Waits until every gallery photo is bound in the picker's grid.
        until(() -> ((GridView) picker.findViewById(R.id.gd_image)).getChildCount() == Gallery.size());
        return picker;
    }

    /**
     * Taps the check mark of the photo at `position`, not the photo itself.
     */
    private static void pick(PhotoPickerActivity picker, int position) {
        ((GridView) picker.findViewById(R.id.gd_image)).getChildAt(position).findViewById(R.id.iv_photo_picker_check).performClick();
    }

    private static String pathIn(PostDynamicsActivity post, int position) {
        // Grid items are `CamerImageInfo` objects carrying the local file path.
        return ((com.pritania.word.bean.CamerImageInfo) grid(post).getAdapter().getItem(position)).getPath();
    }

    private static GridView grid(Activity post) {
        return post.findViewById(R.id.no_post_gridview);
    }

    private static void publish(PostDynamicsActivity post) {
        // The publish button is found by its text inside the `post_dy_uib` container.
        viewWithText(post.findViewById(R.id.post_dy_uib), post.getString(R.string.Community_publish)).performClick();
    }

    private State.Dynamic newest() {
        synchronized (s) {
            State.Dynamic last = null;
            // Takes the last entry in the map's iteration order, which this test treats as the
            // newest dynamic.
            for (State.Dynamic d : s.dynamics.values()) last = d;
            return last;
        }
    }
}
