/*
 * Makes an activity's status bar transparent, with content laid out beneath it; both callers run
 * it before setContentView.
 */
package com.minotec.application.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowManagerUtils {

    /**
     * 沉浸式状态栏：状态栏透明，布局以 fitsSystemWindows 留出状态栏的高度
     */
    public static void immersiveStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent-status flag would override the status bar colour set below, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
