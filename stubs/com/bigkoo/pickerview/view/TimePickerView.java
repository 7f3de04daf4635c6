// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's callers: a date picker.
// Its layout holds six wheels in this order: year, month, day, hour, minute, second; those off in the
// builder's type are hidden but keep the initial date's values. Each wheel offers only the values that
// keep the date within the range (month, day and lower wheels follow the ones above them).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar mStart;
    private final Calendar mEnd;
    /** The selected year, month (0-based), day, hour, minute, second. */
    private final int[] mValues = new int[6];
    private final int[] mLows = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        mEnd = options.endDate != null ? options.endDate : new Calendar.Builder().setDate(2100, 11, 31).build();
        for (int i = 0; i < mWheels.size() && i < 6; i++) {
            final int wheel = i;
            mWheels.get(i).setVisibility(options.type[i] ? android.view.View.VISIBLE : android.view.View.GONE);
            mWheels.get(i).setLabel(LABELS[i], options.centerLabel);
            mWheels.get(i).setOnItemSelectedListener(index -> {
                mValues[wheel] = mLows[wheel] + index;
                refresh();
                if (mOptions.timeSelectChangeListener != null) {
                    mOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            mValues[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    /** Clamps each value to what the values above it allow and refills the wheels. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 0 || atStart ? mStart.get(FIELDS[i]) : (i == 2 ? 1 : 0);
            int high;
            if (i == 0 || atEnd) {
                high = mEnd.get(FIELDS[i]);
            } else if (i == 2) {
                high = new Calendar.Builder().setDate(mValues[0], mValues[1], 1).build().getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                high = new int[]{0, 11, 0, 23, 59, 59}[i];
            }
            mValues[i] = Math.max(low, Math.min(high, mValues[i]));
            mLows[i] = low;
            atStart &= mValues[i] == mStart.get(FIELDS[i]);
            atEnd &= mValues[i] == mEnd.get(FIELDS[i]);
            if (i < mWheels.size()) {
                List<String> items = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    items.add(String.valueOf(i == 1 ? v + 1 : v));
                }
                mWheels.get(i).setItems(items);
                mWheels.get(i).setCurrentItem(mValues[i] - low);
            }
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }
}
