// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: hands the
// caller the view inflated from its own picker layout, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
