// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: the date the
// time picker's wheels hold when returnData() is called.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
