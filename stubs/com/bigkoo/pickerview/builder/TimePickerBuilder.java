// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: collects the
// date picker's settings (see PickerOptions) and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Each setter writes one field of the PickerOptions made in the constructor and returns the
 * builder, and build() passes that same object to the TimePickerView. The four title-bar setters
 * drop their argument in this stub, whereas the library stores it for its built-in title bar.
 */
public class TimePickerBuilder {
    private final PickerOptions mOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        mOptions.layoutRes = res;
        mOptions.customListener = customListener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second show. */
    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        mOptions.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        mOptions.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        mOptions.dividerType = dividerType;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        mOptions.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        mOptions.textSize = size;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mOptions.timeSelectChangeListener = listener;
        return this;
    }

    /** Built-in title bar only. */
    public TimePickerBuilder setSubCalSize(int size) {
        return this;
    }

    /** Built-in title bar only. */
    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    /** Built-in title bar only. */
    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    /** Built-in title bar only. */
    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
