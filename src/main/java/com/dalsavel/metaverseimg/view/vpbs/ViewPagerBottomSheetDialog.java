/*
 * Every setContentView variant goes through wrapInBottomSheet. It inflates material's bottom sheet
 * dialog layout, puts the content into its sheet frame and attaches a new
 * ViewPagerBottomSheetBehavior. The cancelable flag is the shared state: it decides whether the
 * sheet can be dragged away and whether a tap outside cancels. setCancelable updates both the flag
 * and the current behavior, and the window is stretched to full size so the container covers the
 * screen.
 */
package com.dalsavel.metaverseimg.view.vpbs;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog whose sheet carries a ViewPagerBottomSheetBehavior, so a ViewPager in it
 * scrolls the sheet with its shown page. Hiding the sheet or a tap outside it cancels the dialog.
 */
public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    private boolean cancelable = true;

    public ViewPagerBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, getThemeResId(context, theme));
        // Requested in the constructor, before any content is set, as window features must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // Theme 0 means the context's bottom sheet dialog theme, or material's own when it has none.
    private static int getThemeResId(Context context, int theme) {
        // Theme 0 in an app whose theme sets bottomSheetDialogTheme gives that style's resource
        // id.
        if (theme != 0) {
            return theme;
        }
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
            return outValue.resourceId;
        }
        return R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Lets the container layout fill the screen, so the sheet is laid out against its
            // bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapInBottomSheet(layoutResID, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // There is no behavior before the first setContentView; the flag is applied when the
        // behavior is made.
        if (behavior != null) {
            behavior.setHideable(flag);
        }
    }

    // Puts the view into material's sheet layout, with this package's behavior on the sheet.
    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        View container = View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
        FrameLayout sheet = container.findViewById(R.id.design_bottom_sheet);
        // A layout id is inflated only when no view is given, with the sheet as parent so its root
        // layout params apply, but without attaching it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, sheet, false);
        }
        // A fresh behavior for each setContentView; the field always holds the one on the current
        // sheet.
        behavior = new ViewPagerBottomSheetBehavior<>(getContext(), null);
        behavior.setHideable(cancelable);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet away, possible only while it is hideable, cancels the dialog,
                // so cancel listeners run.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
        container.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks isShowing so that a tap on a dialog that is no longer shown does not call
                // cancel.
                if (cancelable && isShowing()) {
                    cancel();
                }
            }
        });
        return container;
    }
}
