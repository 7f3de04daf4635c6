// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: the date the
// time picker's wheels hold after each change the user makes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
