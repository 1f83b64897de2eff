/*
 * Application subclass that caches the display metrics in a static field, filling it in onCreate;
 * later calls return the cached object without reading resources again.
 */
package com.fenlezo.android.tuan800difangcai;

import android.util.DisplayMetrics;

import com.fenlezo.android.framework.Application;

public class TuanSegmentApplication extends Application {

    public static DisplayMetrics displayMetrics = null;

    public DisplayMetrics loadDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadDisplayMetrics();
    }
}
