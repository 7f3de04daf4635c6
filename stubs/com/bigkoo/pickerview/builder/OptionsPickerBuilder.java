// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: collects the
// options picker's settings (see PickerOptions) and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/**
 * Each setter writes one field of the PickerOptions made in the constructor and returns the
 * builder; build() passes that same object to the picker. The four title-bar setters drop their
 * argument in this stub, whereas the library stores it for its built-in title bar.
 */
public class OptionsPickerBuilder {
    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        mOptions.layoutRes = res;
        mOptions.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        mOptions.dividerType = dividerType;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
        mOptions.textXOffset = new int[]{xOffset1, xOffset2, xOffset3};
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        mOptions.textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        mOptions.textSize = size;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        mOptions.itemVisibleCount = count;
        return this;
    }

    /** Built-in title bar only. */
    public OptionsPickerBuilder setCancelColor(int color) {
        return this;
    }

    /** Built-in title bar only. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    /** Built-in title bar only. */
    public OptionsPickerBuilder setSubCalSize(int size) {
        return this;
    }

    /** Built-in title bar only. */
    public OptionsPickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
