package e.e.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions, under the shrunk names the app calls: checks the real permission
 * state and answers on the main thread after the current step, as the request would; opens the
 * system's all-files-access page on demand.
 */
public final class i_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private i_2(Activity activity) {
        this.activity = activity;
    }

    /** with(activity) */
    public static i_2 m(Activity activity) {
        return new i_2(activity);
    }

    /** permission(names) */
    public i_2 g(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** request(callback): granted ones to b, denied ones to a. */
    public void h(c_2 callback) {
        // Only reads the current state and reports it, where XXPermissions asks the user or opens
        // the settings page for what is not yet granted.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                (isGranted(permission) ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) {
                callback.b(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // Always passes false, where XXPermissions passes true for permissions denied for
                // good.
                callback.a(denied, false);
            }
        });
    }

    private boolean isGranted(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** startPermissionActivity(activity, permission): the system's all-files-access page. */
    public static void l(Activity activity, String permission) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
