// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: a linked
// options picker. Its layout's wheels show, in order, the first-level items and the second-level items
// of the selected first-level one; a wheel beyond the lists given is hidden.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2 = Collections.emptyList();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            mWheels.get(i).setLabel("", true);
            mWheels.get(i).setTextXOffset(options.textXOffset[i]);
        }
        if (!mWheels.isEmpty()) {
            mWheels.get(0).setOnItemSelectedListener(index -> setSelectOptions(index, selected(1)));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items == null ? Collections.emptyList() : options2Items;
        for (int i = 0; i < mWheels.size(); i++) {
            mWheels.get(i).setVisibility(i == 0 || (i == 1 && options2Items != null) ? View.VISIBLE : View.GONE);
        }
        setSelectOptions(0, 0);
    }

    /** Selects the items; a position past the end of its list selects the last item. */
    public void setSelectOptions(int option1, int option2) {
        if (mWheels.isEmpty()) {
            return;
        }
        mWheels.get(0).setItems(texts(mOptions1));
        mWheels.get(0).setCurrentItem(option1);
        if (mWheels.size() > 1) {
            int first = selected(0);
            mWheels.get(1).setItems(texts(first < mOptions2.size() ? mOptions2.get(first) : Collections.emptyList()));
            mWheels.get(1).setCurrentItem(option2);
        }
    }

    private int selected(int wheel) {
        return wheel < mWheels.size() ? mWheels.get(wheel).getCurrentItem() : 0;
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            // The third position is always 0 in this stub, since it takes no third list. The
            // library passes the third wheel's position.
            mOptions.optionsSelectListener.onOptionsSelect(selected(0), selected(1), 0, null);
        }
    }
}
