package com.evvivo.kahe.utils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evvivo.kahe.AppManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's pickers, shown over the current screen.
 */
public class PickerViewUtils {

    /**
     * A date picker limited to start..end and opened on selected (all "y-M-d", e.g. "2019-1-1"); the
     * chosen date goes to the listener. type says which of year, month, day, hour, minute and second
     * are picked; the picker here picks the date.
     */
    public static void timePickerViewWithRangeAndDate(OnTimeSelectListener listener, String start, String end,
                                                      String selected, boolean[] type) {
        // Opened over AppManager's current activity, so call it while a screen is in front.
        new TimePickerBuilder(AppManager.getInstance().currentActivity(), listener)
                .setRangDate(calendar(start), calendar(end))
                .setDate(calendar(selected))
                .build()
                .show();
    }

    private static Calendar calendar(String date) {
        // Starts as now, so a date that fails to parse leaves the current date and time.
        Calendar calendar = Calendar.getInstance();
        try {
            // "2019-01-01" parses too, and trailing text after a valid date is ignored.
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            // Only logged; the picker still opens with now in that place.
            LogUtil.e("date " + date);
        }
        return calendar;
    }
}
