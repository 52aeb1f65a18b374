/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context, such
 * as FileNameUtils.saveBitmap, can reach it through getContext. The two folder getters put a
 * subfolder named by the app_name string under the shared Pictures or Movies directory and create
 * it on every call.
 */
package com.fennetia.pin.hud;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * The application: keeps itself for App.getContext() and names the folders the pictures and
 * videos are kept in.
 */
public class App extends Application {
    /**
     * Null until onCreate has run; set once per process.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Pictures/<app name>: imported pictures and web captures. */
    public String getSavePath() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    /** Movies/<app name>: imported videos. */
    public String getVideoDir() {
        return folder(Environment.DIRECTORY_MOVIES);
    }

    private String folder(String type) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), getString(R.string.app_name));
        // The result of mkdirs is ignored: an existing folder also returns false, and the path is
        // returned either way.
        dir.mkdirs();
        return dir.getPath();
    }
}
