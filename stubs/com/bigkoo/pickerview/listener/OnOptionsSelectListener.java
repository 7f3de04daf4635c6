// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: the positions
// the options picker's wheels hold when returnData() is called (0 for a wheel without items).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
