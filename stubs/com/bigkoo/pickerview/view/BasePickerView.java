// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: a dialog at the
// bottom of the screen showing the caller's picker layout, whose wheels (WheelView, in layout order)
// the picker fills and styles.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    protected final List<WheelView> mWheels = new ArrayList<>();
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        FrameLayout container = new FrameLayout(options.context);
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, container, false);
        container.addView(content);
        findWheels(content);
        for (WheelView wheel : mWheels) {
            wheel.setTextSize(options.textSize);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemVisibleCount);
        }
        if (options.bgColor != null && !mWheels.isEmpty()) {
            ((View) mWheels.get(0).getParent()).setBackgroundColor(options.bgColor);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        // This stub always shows the layout in a Dialog at the bottom of the screen, with no
        // animation. The library does that only when isDialog is set; by default it adds the
        // layout over the activity's decor view and slides it in.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(container);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            mWheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
