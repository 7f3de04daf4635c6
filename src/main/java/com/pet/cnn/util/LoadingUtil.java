/*
 * Keeps at most one loading dialog in a static field. Every show first dismisses the previous
 * dialog, and hideDismiss closes whatever is up. The content is centred in a full-screen window
 * whose background is the given colour.
 */
package com.pet.cnn.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * One loading dialog at a time: a spinner, or a Lottie animation from assets over a colour.
 */
public class LoadingUtil {

    private static Dialog sDialog;

    public static void showLoading(Activity activity) {
        show(activity, new ProgressBar(activity), Color.TRANSPARENT);
    }

    public static void showLoading(Activity activity, String lottieJson, int color) {
        LottieAnimationView view = new LottieAnimationView(activity);
        // Takes an asset file name; the animation loops for as long as the dialog stays up.
        view.setAnimation(lottieJson);
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
        show(activity, view, color);
    }

    private static void show(Activity activity, View content, int color) {
        // Runs before the activity check, so even a call for a finishing activity still closes the
        // old dialog.
        hideDismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Outside taps are ignored, but Back can still cancel the dialog, because setCancelable is
        // never called.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(color));
        // Full-screen, so the colour fills the screen behind the centred content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        sDialog = dialog;
    }

    public static void hideDismiss() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (RuntimeException ignored) {
                // the dialog's activity is already gone
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            sDialog = null;
        }
    }

    public static boolean isShowing() {
        // Also asks the dialog itself, because a dialog closed with Back stays referenced until
        // hideDismiss runs.
        return sDialog != null && sDialog.isShowing();
    }
}
