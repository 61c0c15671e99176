/*
 * Drives the profile editing screens end to end in Robolectric and checks what reaches the stub
 * server. The first test opens the editor from the Me tab and answers the gallery and crop
 * requests with prepared results. It then edits nickname and signature on their own screens, sets
 * birthday, city and gender through pickers, saves, and reads the user record and object store
 * under the server state's lock. The second test feeds invalid nickname and signature input and
 * checks that each screen toasts and stays open.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.EditProfieActivity;
import com.pritania.word.activity.MainActivity;
import com.pritania.word.activity.MyNickNameActivity;
import com.pritania.word.activity.MySignatureActivity;
import com.pritania.word.utils.PhotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeJobs {

    /** H2-H4: from the Me page, a new avatar (gallery + crop, uploaded to OSS), nickname, signature, birthday, city and gender are saved. */
    @Test
    public void editProfileSavesAvatarNameSignatureBirthdayCityAndGender() {
        // The server updates this record in place on save, which is why the final assertions read
        // u itself; each test uses its own phone number so users never collide.
        State.User u = newUser("13900080021");
        EditProfieActivity edit = open(meTab(), R.id.fragment_me_layout, EditProfieActivity.class);
        AppRun.pump(700);
        assertEquals(u.nice_name, text(edit, R.id.edit_profile_name));

        // avatar: gallery, then crop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the avatar row shows a popup whose photo entry starts the gallery request
        // answered just below.
        edit.findViewById(R.id.layout_edit_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindows_photo).performClick();
        // Started activities are taken in order: the first, the gallery pick, gets a content URI;
        // the second, started in response, gets a 40x40 bitmap in the data extra as the crop
        // result.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xff3366cc);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", picked));
        // Gives the cropped image time to be uploaded to the server's object store before the
        // avatar is checked at save.
        AppRun.pump(2000);
        // a camera result reaching the screen recreated while the camera ran (no photo path) starts no crop
        AppRun.started(edit); // what the Me page opened meanwhile
        // A freshly built editor has no stored photo path, so a camera result with a null Intent
        // must start nothing, not a crop.
        EditProfieActivity recreated = Robolectric.buildActivity(EditProfieActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(recreated, "onActivityResult", ClassParameter.from(int.class, PhotoUtil.REQUEST_CAMERA),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        assertNull(shadowOf(recreated).getNextStartedActivity());

        // nickname and signature on their own screens
        MyNickNameActivity nick = open(edit, R.id.rl_edit_profile, MyNickNameActivity.class);
        assertEquals(u.nice_name, text(nick, R.id.edit_pro_nick));
        type(nick, R.id.edit_pro_nick, "新茶友");
        // Finishing hands the new name back to the editor; the short pump lets the editor display
        // it before the next screen opens.
        tap(nick, "Finished");
        assertTrue(nick.isFinishing());
        AppRun.pump(50);
        MySignatureActivity sign = open(edit, R.id.rlayout_cus_sign, MySignatureActivity.class);
        type(sign, R.id.edit_pro_edittext, "爱喝岩茶");
        tap(sign, "Finished");
        assertTrue(sign.isFinishing());
        AppRun.pump(50);
        assertEquals("新茶友", text(edit, R.id.edit_profile_name));
        assertEquals("爱喝岩茶", text(edit, R.id.tv_cus_sign));

        // birthday, city, gender through their pickers
        edit.findViewById(R.id.tv_edit_age).performClick();
        // Picker indexes, not values: year index 1990 - 1900 = 90, month index 4 is May and day
        // index 19 is the 20th, giving 1990-05-20.
        pick(1990 - 1900, 4, 19);
        assertEquals("1990-05-20", text(edit, R.id.tv_age));
        edit.findViewById(R.id.tv_edit_city).performClick();
        // Province, city and district indexes 2, 0 and 2 pick the region that is later saved as
        // ids 330000/330100/330106.
        pick(2, 0, 2);
        assertEquals("浙江省-杭州市-西湖区", text(edit, R.id.tv_city));
        edit.findViewById(R.id.tv_edit_sex).performClick();
        // Index 1 shows Female, which the server stores as sex "0".
        pick(1);
        assertEquals("Female", text(edit, R.id.tv_sex));

        tap(edit, "Save");
        assertTrue(finishes(edit));
        State s = AppRun.server.state();
        // The server state is shared with its request threads, so it is read under its own lock.
        synchronized (s) {
            assertEquals("新茶友", u.nice_name);
            assertEquals("爱喝岩茶", u.cus_sign);
            assertEquals("1990-05-20", u.birth_day);
            assertEquals("0", u.sex);
            assertEquals("330000/330100/330106", u.province_id + "/" + u.city_id + "/" + u.area_id);
            // The avatar URL is the server URL plus an object key such as android/7/123.jpeg; the
            // key must also be present in the object store, proving the upload happened.
            String key = u.thrumb_img.substring(AppRun.server.url().length());
            assertTrue(u.thrumb_img, key.matches("android/[0-9a-f]/\\d+\\.jpeg"));
            assertNotNull(s.objects.get(key));
        }
    }

    /** H3/H4 checks: nickname empty or outside 2..15 characters, signature empty or over 60; each toasts and stays. */
    @Test
    public void nicknameAndSignatureChecks() {
        // Started directly with a nick_name extra, without going through the editor.
        MyNickNameActivity nick = Robolectric.buildActivity(MyNickNameActivity.class,
                new Intent().putExtra("nick_name", "茶友")).setup().get();
        // Empty, 1 character and 16 characters: the empty one gets its own toast, the other two
        // fall outside 2..15 and get the length toast.
        for (String name : new String[]{"", "茶", "一二三四五六七八九十一二三四五六"}) {
            type(nick, R.id.edit_pro_nick, name);
            tap(nick, "Finished");
            assertEquals(name.isEmpty() ? "请填写您的昵称" : "昵称必须是2到15个字符！", ShadowToast.getTextOfLatestToast());
        }
        // None of the three refused attempts closed the screen.
        assertFalse(nick.isFinishing());
        MySignatureActivity sign = Robolectric.buildActivity(MySignatureActivity.class).setup().get();
        tap(sign, "Finished");
        assertEquals("请填写您的签名", ShadowToast.getTextOfLatestToast());
        // Sixty-one repeated characters make the counter read 61/60, and saving is refused.
        type(sign, R.id.edit_pro_edittext, new String(new char[61]).replace('\0', '茶'));
        assertEquals("61/60", text(sign, R.id.edit_pro_num));
        tap(sign, "Finished");
        assertEquals("您输入的个性签名超过长度", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
    }
}
