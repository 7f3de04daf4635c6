package com.pet.cnn.util.dateSelect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bigkoo.pickerview.view.TimePickerView;
import com.dalsavel.metaverseimg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateSelectUtilTest {

    @Test
    public void aBirthdayAfterTodayIsTakenAsToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        TimePickerView picker = DateSelectUtil.initLunarPicker(activity, date -> picked[0] = date);
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 3);
        picker.setDate(future);
        picker.show();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        assertEquals(DateSelectUtil.getTime(new Date()), picked[0]);
    }
}
