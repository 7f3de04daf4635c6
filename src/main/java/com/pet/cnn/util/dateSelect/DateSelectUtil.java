/*
 * Builds bottom-sheet date and date-time wheel pickers with the Android-PickerView
 * TimePickerBuilder, and formats picked dates as strings. Each picker inflates the same custom
 * layout, whose finish and cancel views are wired by hand. The past-date pickers take their upper
 * bound from the static year, month and day snapshot. That snapshot is taken at class load and
 * refreshed only when one of the two future pickers is built, so building a future picker moves
 * the upper bound of past pickers built after it. Past pickers report a yyyy-MM-dd string through
 * DateInterface, future pickers hand the raw Date to DateListener, and no method calls show, so
 * the caller decides when to display the returned picker.
 */
package com.pet.cnn.util.dateSelect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.DateTimeUtil;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectUtil {
    /**
     * Each init method overwrites its own field. Except in initLunarPicker, which keeps a local
     * holder, the button listeners read the field, so they act on the picker most recently built
     * by that method.
     */
    private static TimePickerView pvCustomLunar, pvEditCustomLunar, pvFutureCustomLunar, pvCustomLunar2, pvTodoFutureCustomLunar;
    /**
     * Clock snapshot taken when the class loads; month is 0-based as Calendar keeps it, so these
     * values go straight into Calendar.set without adjustment. Only the two future-picker builders
     * replace it.
     */
    static Calendar selectedDate = Calendar.getInstance();
    static int year = selectedDate.get(Calendar.YEAR);//获取年份
    static int month = selectedDate.get(Calendar.MONTH);//获取月份
    static int day = selectedDate.get(Calendar.DATE);//获取日
    static int hour = selectedDate.get(Calendar.HOUR_OF_DAY);//获取小时
    static int min = selectedDate.get(Calendar.MINUTE);//获取分钟
    static int second = selectedDate.get(Calendar.SECOND);//获取秒

    /**
     * Last date the wheels moved to in the picker from initLunarPicker; null means they have not
     * moved since that picker was built.
     */
    static Date tempDate;
    /**
     * Offers a year-month-day picker from January 1 seventy-nine years before the snapshot year up
     * to the snapshot day, so for snapshot year Y the first selectable year is Y-79. A picked date
     * for which DateTimeUtil.compareDate against the current date is false is replaced by the
     * current date before formatting. The WRAP divider set in the chain is overwritten by the
     * later FILL call.
     */
    public static TimePickerView initLunarPicker(Activity activity, DateInterface listener) {
        // Cleared because tempDate is static and would otherwise carry a wheel position from a
        // previously built picker into this picker's finish button.
        tempDate = null;
        Calendar startDate = Calendar.getInstance();
        // Calendar.set with three fields leaves the time of day from getInstance, so both bounds
        // keep the current clock time.
        startDate.set(year - 79, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        //时间选择器 ，自定义布局
        final TimePickerView[] picker = new TimePickerView[1];
        // Library callback run through returnData; it applies the same clamp as the finish button
        // so both paths deliver the same string.
        pvCustomLunar = picker[0] = new TimePickerBuilder(activity, (date, v) -> {
            Date newDate = date;
            if (!DateTimeUtil.compareDate(newDate, DateTimeUtil.gainCurrentDate())){
                newDate = DateTimeUtil.gainCurrentDate();
            }
            String time = getTime(newDate);
            listener.complete(time);
        }).setDate(selectedDate).setRangDate(startDate, endDate).setItemVisibleCount(3).setDividerType(WheelView.DividerType.WRAP)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    //确定按钮
                    //取消按钮
                    TextView finishTv = v.findViewById(R.id.tv_finish);
                    TextView cancelTv = v.findViewById(R.id.iv_cancel);
                    // The panel container gets the same listener, so a tap on its background is
                    // handled here and only logged.
                    View parentLl = v.findViewById(R.id.llParent);

                    finishTv.getPaint().setFakeBoldText(true);
                    cancelTv.getPaint().setFakeBoldText(true);

                    View.OnClickListener onClickListener = v1 -> {
                        int id = v1.getId();
                        if (id == R.id.tv_finish) {
                            // Finish prefers the last wheel position recorded by the change
                            // listener, clamps it the same way and reports it directly.
                            if (tempDate != null && listener != null) {
                                Date newDate = tempDate;
                                if (!DateTimeUtil.compareDate(newDate, DateTimeUtil.gainCurrentDate())){
                                    newDate = DateTimeUtil.gainCurrentDate();
                                    // Stores the clamped value so tempDate matches what was
                                    // reported.
                                    tempDate = newDate;
                                }
                                String time = getTime(newDate);
                                listener.complete(time);
                            } else {
                                // With no recorded wheel movement, returnData makes the library
                                // pass the wheels' current date to the builder callback above,
                                // which clamps and reports it.
                                picker[0].returnData();
                            }
                            // Both finish branches close the picker after reporting.
                            picker[0].dismiss();
                        } else if (id == R.id.iv_cancel) {
                            picker[0].dismiss();
                        } else if (id == R.id.llParent) {
                            MetaLogs.debug("do nothing");
                        }
                    };
                    finishTv.setOnClickListener(onClickListener);
                    cancelTv.setOnClickListener(onClickListener);
                    parentLl.setOnClickListener(onClickListener);
                }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setSubCalSize(15)
                .setDividerType(WheelView.DividerType.FILL)
                .setTitleBgColor(activity.getResources().getColor(R.color.color_202126))
                .setBgColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.transparent))
                .setDividerColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.transparent))
                .setTextColorOut(activity.getResources().getColor(R.color.color_BBBBBB))
                .setTextColorCenter(activity.getResources().getColor(R.color.textColorPrimary))
                .setCancelColor(activity.getResources().getColor(R.color.color_999999))
                .setSubmitColor(activity.getResources().getColor(R.color.textColorPrimary))
                .setLineSpacingMultiplier(4.1f)
                .setContentTextSize(20)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Records every wheel change so the finish button can report without going
                        // through returnData.
                        tempDate = date;
                    }
                })
                .build();
        // Same object as picker[0], since both were assigned together.
        return pvCustomLunar;
    }

    /**
     * Offers a year-month-day picker over the same range as initLunarPicker but opening on the
     * given date, with no clamping of the result. temp_month is 1-based, so a temp_month of 3
     * becomes Calendar index 2, which is March.
     */
    public static TimePickerView initEditLunarPicker(Activity activity, int temp_year, int temp_month, int temp_day, DateInterface listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 79, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        Calendar starDateSelected = Calendar.getInstance();
        // Passed to setDate after selectedDate in the chain, so it replaces selectedDate as the
        // opening position.
        starDateSelected.set(temp_year, temp_month - 1, temp_day);

        //时间选择器 ，自定义布局
        pvEditCustomLunar = new TimePickerBuilder(activity, (date, v) -> {
            // Reached through returnData when the finish button is pressed.
            String time = getTime(date);
            listener.complete(time);
        }).setDate(selectedDate).setRangDate(startDate, endDate).setDate(starDateSelected)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    //确定按钮
                    //取消按钮
                    TextView finishTv = v.findViewById(R.id.tv_finish);
                    TextView cancelTv = v.findViewById(R.id.iv_cancel);

                    finishTv.getPaint().setFakeBoldText(true);
                    cancelTv.getPaint().setFakeBoldText(true);
                    View.OnClickListener onClickListener = v1 -> {
                        int id = v1.getId();
                        if (id == R.id.tv_finish) {
                            // Finish reads the picker through the static field; dismiss runs after
                            // returnData has already run the callback.
                            pvEditCustomLunar.returnData();
                            pvEditCustomLunar.dismiss();
                        } else if (id == R.id.iv_cancel) {
                            pvEditCustomLunar.dismiss();
                        }
                    };
                    finishTv.setOnClickListener(onClickListener);
                    cancelTv.setOnClickListener(onClickListener);
                }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setSubCalSize(15)
                .setDividerType(WheelView.DividerType.FILL)
                .setTitleBgColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.bg_gray_FFF8))
                .setBgColor(activity.getResources().getColor(R.color.white))
                .setDividerColor(activity.getResources().getColor(R.color.white))

                .setTextColorOut(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_help_color))
                .setTextColorCenter(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))
                .setCancelColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_hint_color))
                .setSubmitColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))

                .setLineSpacingMultiplier(2.3f)
                .setContentTextSize(20)
                .build();
        return pvEditCustomLunar;
    }

    /**
     * Offers a picker from the current moment to the same moment ten years later, with hour and
     * minute wheels only when hasTime is true; seconds are never shown. It first resets the shared
     * snapshot to now, which also moves the upper bound of pickers built afterwards by
     * initLunarPicker, initEditLunarPicker and initLunarPicker2.
     */
    public static TimePickerView initLunarFuturePickerTodo(Activity activity, DateListener listener, boolean hasTime) {
        selectedDate = Calendar.getInstance();
        year = selectedDate.get(Calendar.YEAR);//获取年份
        month = selectedDate.get(Calendar.MONTH);//获取月份
        day = selectedDate.get(Calendar.DATE);//获取日
        hour = selectedDate.get(Calendar.HOUR_OF_DAY);//获取小时
        min = selectedDate.get(Calendar.MINUTE);//获取分钟
        second = selectedDate.get(Calendar.SECOND);//获取秒

        Calendar startDate = Calendar.getInstance();
        // The six-field set makes the lower bound the build moment itself, and the picker also
        // opens on that moment through selectedDate.
        startDate.set(year, month, day,hour,min, second);

        Calendar endDate = Calendar.getInstance();
        // Only the year changes, so the end is the same month, day and clock time ten years on.
        endDate.set(year + 10, month, day,hour,min, second);


        boolean[] choicesDate;
       // Flags follow the library's year, month, day, hour, minute, second order.
       if (hasTime){
//          选择带时分的日历
           choicesDate = new boolean[]{true, true, true, true, true, false};
       }else {
           choicesDate = new boolean[]{true, true, true, false, false, false};

       }
        //时间选择器 ，自定义布局
        pvTodoFutureCustomLunar = new TimePickerBuilder(activity, (date, v) -> {
            // The raw Date is passed on, so callers also get hour and minute when those wheels are
            // shown.
            listener.complete(date);
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    //确定按钮
                    //取消按钮
                    TextView finishTv = v.findViewById(R.id.tv_finish);
                    TextView cancelTv = v.findViewById(R.id.iv_cancel);

                    finishTv.getPaint().setFakeBoldText(true);
                    cancelTv.getPaint().setFakeBoldText(true);
                    View.OnClickListener onClickListener = v1 -> {
                        int id = v1.getId();
                        if (id == R.id.tv_finish) {
                            // Finish only triggers the callback; unlike cancel, it does not call
                            // dismiss here.
                            pvTodoFutureCustomLunar.returnData();
                        } else if (id == R.id.iv_cancel) {
                            pvTodoFutureCustomLunar.dismiss();
                        }
                    };
                    finishTv.setOnClickListener(onClickListener);
                    cancelTv.setOnClickListener(onClickListener);
                }).setType(choicesDate)
                .isCenterLabel(false)
                .setSubCalSize(15)
                .setDividerType(WheelView.DividerType.FILL)
                .setTitleBgColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.bg_gray_FFF8))
                .setBgColor(activity.getResources().getColor(R.color.white))
                .setDividerColor(activity.getResources().getColor(R.color.white))

                .setTextColorOut(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_help_color))
                .setTextColorCenter(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))
                .setCancelColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_hint_color))
                .setSubmitColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))

                .setLineSpacingMultiplier(2.3f)
                .setContentTextSize(20)
                .build();
        return pvTodoFutureCustomLunar;
    }

    /**
     * Same range and flow as initLunarFuturePickerTodo with hasTime true: hour and minute wheels
     * are always shown, and it likewise refreshes the shared snapshot first.
     */
    public static TimePickerView initLunarFuturePicker(Activity activity, DateListener listener) {
        selectedDate = Calendar.getInstance();
        year = selectedDate.get(Calendar.YEAR);//获取年份
        month = selectedDate.get(Calendar.MONTH);//获取月份
        day = selectedDate.get(Calendar.DATE);//获取日
        hour = selectedDate.get(Calendar.HOUR_OF_DAY);//获取小时
        min = selectedDate.get(Calendar.MINUTE);//获取分钟
        second = selectedDate.get(Calendar.SECOND);//获取秒

        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day,hour,min, second);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 10, month, day,hour,min, second);
        //时间选择器 ，自定义布局
        pvFutureCustomLunar = new TimePickerBuilder(activity, (date, v) -> {
            listener.complete(date);
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    //确定按钮
                    //取消按钮
                    TextView finishTv = v.findViewById(R.id.tv_finish);
                    TextView cancelTv = v.findViewById(R.id.iv_cancel);

                    finishTv.getPaint().setFakeBoldText(true);
                    cancelTv.getPaint().setFakeBoldText(true);
                    View.OnClickListener onClickListener = v1 -> {
                        int id = v1.getId();
                        if (id == R.id.tv_finish) {
                            pvFutureCustomLunar.returnData();
                        } else if (id == R.id.iv_cancel) {
                            pvFutureCustomLunar.dismiss();
                        }
                    };
                    finishTv.setOnClickListener(onClickListener);
                    cancelTv.setOnClickListener(onClickListener);
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setSubCalSize(15)
                .setDividerType(com.contrarywind.view.WheelView.DividerType.FILL)
                .setTitleBgColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.bg_gray_FFF8))
                .setBgColor(activity.getResources().getColor(R.color.white))
                .setDividerColor(activity.getResources().getColor(R.color.white))

                .setTextColorOut(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_help_color))
                .setTextColorCenter(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))
                .setCancelColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_hint_color))
                .setSubmitColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))

                .setLineSpacingMultiplier(2.3f)
                .setContentTextSize(20)
                .build();
        return pvFutureCustomLunar;
    }

    /**
     * Offers a year-month-day picker whose earliest day is parsed from selectTime and whose latest
     * is the snapshot day, opening on the current date. selectTime must hold at least three
     * dash-separated integers in year, 1-based month, day order, as getTime produces; otherwise
     * the index or parseInt throws before anything is built.
     */
    public static TimePickerView initLunarPicker2(Activity activity, String selectTime, DateInterface listener) {
        // A fresh clock reading rather than the static snapshot, so the opening position and the
        // upper bound can come from different moments.
        Calendar currDate = Calendar.getInstance();
        String[] strs = selectTime.split("-");
        Calendar startDate = Calendar.getInstance();
        // A month part of "03" becomes Calendar index 2; the day part is used as given.
        startDate.set(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]) - 1, Integer.parseInt(strs[2]));

        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        //时间选择器 ，自定义布局
        pvCustomLunar2 = new TimePickerBuilder(activity, (date, v) -> {
            String time = getTime(date);
            listener.complete(time);
        }).setDate(currDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    //确定按钮
                    //取消按钮
                    TextView finishTv = v.findViewById(R.id.tv_finish);
                    TextView cancelTv = v.findViewById(R.id.iv_cancel);
                    finishTv.getPaint().setFakeBoldText(true);
                    cancelTv.getPaint().setFakeBoldText(true);
                    View.OnClickListener onClickListener = v1 -> {
                        int id = v1.getId();
                        if (id == R.id.tv_finish) {
                            // returnData runs the builder callback, which formats as yyyy-MM-dd,
                            // and then the picker closes.
                            pvCustomLunar2.returnData();
                            pvCustomLunar2.dismiss();
                        } else if (id == R.id.iv_cancel) {
                            pvCustomLunar2.dismiss();
                        }
                    };
                    finishTv.setOnClickListener(onClickListener);
                    cancelTv.setOnClickListener(onClickListener);
                }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setSubCalSize(15)
                .setDividerType(WheelView.DividerType.FILL)
                .setTitleBgColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.bg_gray_FFF8))
                .setBgColor(activity.getResources().getColor(R.color.white))
                .setDividerColor(activity.getResources().getColor(R.color.white))

                .setTextColorOut(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_help_color))
                .setTextColorCenter(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))
                .setCancelColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_hint_color))
                .setSubmitColor(activity.getResources().getColor(com.yalantis.ucrop.R.color.app_txt_main_color))

                .setContentTextSize(17)
                .build();
        return pvCustomLunar2;
    }

    /**
     * Formats year, month and day joined by dashes in the default time zone; this is the layout
     * initLunarPicker2 parses back. A new SimpleDateFormat per call means no instance is shared
     * across threads, which matters because that class is not thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Same dash-joined layout extended with the 24-hour hour and the minute, giving five fields
     * such as year-month-day-14-05.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getHHMMTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return dateFormat.format(date);
    }

    /**
     * Display form with a space before the 24-hour time and a colon between hour and minute.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getShowTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

}
