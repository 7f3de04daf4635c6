/*
 * Shows short messages in two styles: a centered Toast with a custom layout, and XToast popups
 * near the top of an activity. Most XToast variants register a listener that sets the shared
 * MetaL.TOAST flag to 1 when a popup shows and to 2 when it is dismissed. They skip show() while
 * the flag is 1, so a new message is dropped rather than stacked over a visible one.
 * showAlwaysAnimToast neither checks nor updates the flag.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.R;
import com.pet.cnn.widget.xtoast.OnToastListener;
import com.pet.cnn.widget.xtoast.XToast;

public class ToastUtil {
    public static final String TAG = "ToastUtil";

    /**
     * Does nothing for null or empty text. Otherwise it inflates toast_layout with the application
     * context, puts the text into toastTv, and centers the toast with no offset.
     */
    public static void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            View inflate = View.inflate(MetaApp.mContext, R.layout.toast_layout, null);
            Toast toast = new Toast(MetaApp.mContext);
            toast.setView(inflate);
            TextView tv = inflate.findViewById(R.id.toastTv);
            tv.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Requires non-empty text and a non-null activity. The popup uses toast_publish_layout, the
     * AnimationToast style, a duration of 1000 and a y offset of 340 from the top.
     */
    public static void showAnimToast(Activity activity, CharSequence text) {
        if (!TextUtils.isEmpty(text) && activity != null) {
            XToast<?> toast = new XToast<>(activity)
                    .setDuration(1000)
                    .setView(R.layout.toast_publish_layout)
                    .setAnimStyle(R.style.AnimationToast)
                    .setGravity(Gravity.TOP)
                    .setYOffset(340)
                    .setText(android.R.id.message, text);
            // This listener keeps MetaL.TOAST in step with the popup. Without it, the check below
            // would never see 1 and messages would overlap.
            toast.setOnToastListener(new OnToastListener() {
                @Override
                public void onShow(XToast<?> toast) {
                    MetaL.TOAST = 1;

                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    MetaL.TOAST = 2;
                }
            });
            // A call made after an earlier popup's onShow and before its onDismiss builds this
            // popup but never shows it.
            if (MetaL.TOAST != 1) {
                toast.show();
            }
        }
    }

    public static void showAnimToast(CharSequence text) {
        // Takes the activity from EarthActivityManager's current activity, so nothing is shown
        // when it reports none or the text is empty.
        Activity currentActivity = EarthActivityManager.getManager().currentActivity();
        if (!TextUtils.isEmpty(text) && currentActivity != null) {
            XToast<?> toast = new XToast<>(currentActivity)
                    .setDuration(1000)
                    .setView(R.layout.toast_publish_layout)
                    .setAnimStyle(R.style.AnimationToast)
                    .setGravity(Gravity.TOP)
                    .setYOffset(340)
                    .setText(android.R.id.message, text);
            toast.setOnToastListener(new OnToastListener() {
                @Override
                public void onShow(XToast<?> toast) {
                    MetaL.TOAST = 1;

                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    MetaL.TOAST = 2;
                }
            });
            if (MetaL.TOAST != 1){
                toast.show();
            }
        }
    }

    /**
     * Same popup as showAnimToast, but with no listener and no flag check. It shows even while
     * another popup is up, and because it leaves MetaL.TOAST unchanged, the other variants do not
     * wait for it.
     */
    public static void showAlwaysAnimToast(Activity activity, CharSequence text) {
        if (!TextUtils.isEmpty(text) && activity != null) {
            XToast<?> toast = new XToast<>(activity)
                    .setDuration(1000)
                    .setView(R.layout.toast_publish_layout)
                    .setAnimStyle(R.style.AnimationToast)
                    .setGravity(Gravity.TOP)
                    .setYOffset(340)
                    .setText(android.R.id.message, text);
            toast.show();
        }
    }

    /**
     * Takes a string resource instead of text, so only the activity is checked, and the resource
     * id is passed to XToast as it is.
     */
    public static void showAnimToast(Activity activity, int resId) {
        if (activity != null) {
            XToast<?> toast = new XToast<>(activity)
                    .setDuration(1000)
                    .setView(R.layout.toast_publish_layout)
                    .setAnimStyle(R.style.AnimationToast)
                    .setGravity(Gravity.TOP)
                    .setYOffset(340)
                    .setText(android.R.id.message, resId);
            toast.setOnToastListener(new OnToastListener() {
                @Override
                public void onShow(XToast<?> toast) {
                    MetaL.TOAST = 1;

                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    MetaL.TOAST = 2;
                }
            });
            if (MetaL.TOAST != 1){
                toast.show();
            }
        }
    }

    /**
     * time replaces the fixed duration of 1000. Everything else, including the flag handling,
     * matches showAnimToast.
     */
    public static void showAnimTimeToast(Activity activity, CharSequence text,int time) {
        if (!TextUtils.isEmpty(text) && activity != null) {
            XToast<?> toast = new XToast<>(activity)
                    .setDuration(time)
                    .setView(R.layout.toast_publish_layout)
                    .setAnimStyle(R.style.AnimationToast)
                    .setGravity(Gravity.TOP)
                    .setYOffset(340)
                    .setText(android.R.id.message, text);
            toast.setOnToastListener(new OnToastListener() {
                @Override
                public void onShow(XToast<?> toast) {
                    MetaL.TOAST = 1;

                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    MetaL.TOAST = 2;
                }
            });
            if (MetaL.TOAST != 1){
                toast.show();
            }
        }
    }
}
