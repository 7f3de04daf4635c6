/*
 * A single entry point that forwards the url and title unchanged to StaticH5Activity.start.
 */
package com.pet.cnn.util;

import android.app.Activity;

import com.pet.cnn.ui.webview.StaticH5Activity;

/**
 * Opens a plain page (agreement, policy, notices) with its title in the toolbar, as the login
 * screen does for the same pages.
 */
public class StartWebUi {

    public static void start(Activity activity, String url, String title) {
        StaticH5Activity.start(activity, url, title);
    }
}
