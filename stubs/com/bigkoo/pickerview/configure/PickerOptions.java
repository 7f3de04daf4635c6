// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: the settings the
// two builders collect and the pickers apply. Title bar colours and sizes belong to the built-in title
// bar, which the callers' own layouts replace, so the builders take them without effect.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean centerLabel = true;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public Integer bgColor;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public float lineSpacingMultiplier = 1.6f;
    public int textSize = 18;
    public int itemVisibleCount = 7;
    public int[] textXOffset = {0, 0, 0};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
