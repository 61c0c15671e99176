package com.pritania.word.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pritania.word.R;
import com.pritania.word.application.IPermission;
import com.pritania.word.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens (missing from the first commit, written from its 63 subclasses): keeps
 * {@link #context}, styles the status bar, shows toasts and asks for runtime permissions on
 * behalf of the screen in front.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSION = 1;

    /** The screen that was created or resumed last; permission requests go through it. */
    private static BaseActivity sTopActivity;
    private static IPermission sPermissionListener;

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sTopActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sTopActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sTopActivity == this) {
            sTopActivity = null;
        }
    }

    /**
     * Hides the title (action) bar; the screens draw their own title views. Under the app's
     * NoActionBar theme there is none and nothing changes.
     */
    public void hideStatus() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Colours the status bar dark grey, the same call DialogWebViewActivity makes.
     */
    public void setStatusBlack(Activity activity) {
        StatusBarUtil.setColor(activity, getResources().getColor(R.color.color_424242), 55);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether every one of the permissions is granted already.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the screen in front for the permissions not granted yet. When all are granted already,
     * onGranted() is called at once; otherwise the answer arrives in onRequestPermissionsResult.
     */
    public static void requestRunTimePermission(String[] permissions, IPermission listener) {
        Activity activity = sTopActivity;
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            sPermissionListener = listener;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IPermission listener = sPermissionListener;
        if (requestCode != REQUEST_PERMISSION || listener == null) {
            return;
        }
        sPermissionListener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
