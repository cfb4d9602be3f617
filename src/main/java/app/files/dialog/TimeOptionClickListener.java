/*
 * Turns a pick from the expiry list into an expiry timestamp on the share dialog's request. The
 * picked label is shown and generation is enabled first. Then one branch per index takes the
 * current time in the default time zone and adds a fixed offset with Calendar.add. It pads the
 * parts through TextHelpers and stores the joined text in dialog.shareRequest.expDate. The seven
 * branches differ only in the field and the amount added.
 */
package app.files.dialog;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import app.helpers.TextHelpers;
import app.share.request.ShareRequest;

/**
 * Sets the share expiry from the option chosen in the list. The meaning is positional: 0 is one
 * hour ahead, 1 is two hours, 2 is six hours, 3 is 12 hours, 4 is one day, 5 is two days and 6
 * is three days.
 */
public final class TimeOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the label view, the generate control and the request that receives the expiry.
     */
    public final ShareQrDialog dialog;
    /**
     * Looked up by the clicked position to get the label text.
     */
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Throws NullPointerException at once if this was built with a null dialog, before any
        // view is touched.
        Objects.requireNonNull(dialog);
        // The expiry depends only on the index, not on the label, so reordering the adapter items
        // would pair labels with different offsets.
        String selected = (String) adapter.getItem(which);
        dialog.expireTimeText.setText(selected);
        // Called for every index, including those past 6 that set no expiry.
        dialog.enableGenerate();
        if (which == 0) {
            // A fresh Calendar on each click, so the offset counts from the moment of the click in
            // the device's default zone.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            // Calendar.add rolls over into day, month and year, so 23:30 plus one hour becomes
            // 00:30 on the next day.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            // MONTH is zero-based; values below 10 get a leading "0".
            String monthStr = TextHelpers.appendCalendarField(calendar, Calendar.MONTH, calendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            // Hour, minute and day are zero-padded the same way; 9:05 gives "09" and "05".
            String hourStr = TextHelpers.appendCalendarField(calendar, Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String minuteStr = TextHelpers.appendCalendarField(calendar, Calendar.MINUTE, calendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String dayStr = TextHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            // parseInt drops the padding. At 23:30 on the last day of December, adding one hour
            // reads 00:30 on the first of January of the next year; MONTH 0 gives "00", and this
            // line yields 1.
            int month = Integer.parseInt(monthStr) + 1;
            // The expiry is written straight into the dialog's shared request object, not
            // returned.
            ShareRequest shareRequest = dialog.shareRequest;
            StringBuilder sb = new StringBuilder();
            // The parts join as year-month-day hour:minute:00.
            TextHelpers.appendCalendarFieldAndInts(calendar, Calendar.YEAR, sb, "-", month);
            // Day and hour go in as the padded strings built above; in the example they are "01"
            // and "00".
            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
            // The last helper returns the finished text; a click at 9:05 gives minute "05", and
            // the seconds are always 00.
            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
            return;
        }

        // The other indexes are tested as a chain of inequalities. Each matching index drops out
        // of its if into the code written after it, so index 6 is handled first and index 1 last,
        // at the bottom.
        if (which != 1) {
            if (which != 2) {
                if (which != 3) {
                    if (which != 4) {
                        if (which != 5) {
                            if (which != 6) {
                                // Any index outside 0 to 6 returns here and leaves expDate as it
                                // was, though the label and enableGenerate have already been
                                // applied.
                                return;
                            }
                            // Index 6, with a new Calendar in the default zone like every branch.
                            Calendar threeDaysCalendar = Calendar.getInstance(TimeZone.getDefault());
                            // Three days ahead, keeping the current time of day.
                            threeDaysCalendar.add(Calendar.DAY_OF_MONTH, 3);
                            String monthStr = TextHelpers.appendCalendarField(threeDaysCalendar, Calendar.MONTH, threeDaysCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String hourStr = TextHelpers.appendCalendarField(threeDaysCalendar, Calendar.HOUR_OF_DAY, threeDaysCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String minuteStr = TextHelpers.appendCalendarField(threeDaysCalendar, Calendar.MINUTE, threeDaysCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String dayStr = TextHelpers.appendCalendarField(threeDaysCalendar, Calendar.DAY_OF_MONTH, threeDaysCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            // Same month shift as in the first branch: a zero-based MONTH of 11
                            // gives 12.
                            int month = Integer.parseInt(monthStr) + 1;
                            ShareRequest shareRequest = dialog.shareRequest;
                            StringBuilder sb = new StringBuilder();
                            TextHelpers.appendCalendarFieldAndInts(threeDaysCalendar, Calendar.YEAR, sb, "-", month);
                            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                            // Three days after 10:15 on the 29th of a 30-day month gives day "02"
                            // of the next month at 10:15.
                            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                            return;
                        }
                        // Index 5: two days ahead at the same time of day.
                        Calendar dayAfterCalendar = Calendar.getInstance(TimeZone.getDefault());
                        // Adding to DAY_OF_MONTH carries into the month, so the 30th of a 31-day
                        // month plus 2 becomes the 1st of the next month, and MONTH moves with it.
                        dayAfterCalendar.add(Calendar.DAY_OF_MONTH, 2);
                        String monthStr = TextHelpers.appendCalendarField(dayAfterCalendar, Calendar.MONTH, dayAfterCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String hourStr = TextHelpers.appendCalendarField(dayAfterCalendar, Calendar.HOUR_OF_DAY, dayAfterCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String minuteStr = TextHelpers.appendCalendarField(dayAfterCalendar, Calendar.MINUTE, dayAfterCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String dayStr = TextHelpers.appendCalendarField(dayAfterCalendar, Calendar.DAY_OF_MONTH, dayAfterCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        int month = Integer.parseInt(monthStr) + 1;
                        ShareRequest shareRequest = dialog.shareRequest;
                        StringBuilder sb = new StringBuilder();
                        TextHelpers.appendCalendarFieldAndInts(dayAfterCalendar, Calendar.YEAR, sb, "-", month);
                        TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                        // Writes to the same request field as every other branch, so a later click
                        // simply replaces the value.
                        shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                        return;
                    }
                    // Index 4: one day ahead.
                    Calendar dayCalendar = Calendar.getInstance(TimeZone.getDefault());
                    // Only the date changes; hour and minute stay as they were at the click, so
                    // 14:40 gives 14:40 the next day.
                    dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    String monthStr = TextHelpers.appendCalendarField(dayCalendar, Calendar.MONTH, dayCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String hourStr = TextHelpers.appendCalendarField(dayCalendar, Calendar.HOUR_OF_DAY, dayCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String minuteStr = TextHelpers.appendCalendarField(dayCalendar, Calendar.MINUTE, dayCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String dayStr = TextHelpers.appendCalendarField(dayCalendar, Calendar.DAY_OF_MONTH, dayCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    int month = Integer.parseInt(monthStr) + 1;
                    ShareRequest shareRequest = dialog.shareRequest;
                    StringBuilder sb = new StringBuilder();
                    TextHelpers.appendCalendarFieldAndInts(dayCalendar, Calendar.YEAR, sb, "-", month);
                    TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                    shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                    return;
                }
                // Index 3: twelve hours ahead.
                Calendar hoursCalendar = Calendar.getInstance(TimeZone.getDefault());
                // Adding to HOUR_OF_DAY crosses midnight when needed: 18:20 plus 12 reads 06:20
                // the next day, with hour "06" after padding.
                hoursCalendar.add(Calendar.HOUR_OF_DAY, 12);
                String monthStr = TextHelpers.appendCalendarField(hoursCalendar, Calendar.MONTH, hoursCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String hourStr = TextHelpers.appendCalendarField(hoursCalendar, Calendar.HOUR_OF_DAY, hoursCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String minuteStr = TextHelpers.appendCalendarField(hoursCalendar, Calendar.MINUTE, hoursCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String dayStr = TextHelpers.appendCalendarField(hoursCalendar, Calendar.DAY_OF_MONTH, hoursCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                int month = Integer.parseInt(monthStr) + 1;
                ShareRequest shareRequest = dialog.shareRequest;
                StringBuilder sb = new StringBuilder();
                TextHelpers.appendCalendarFieldAndInts(hoursCalendar, Calendar.YEAR, sb, "-", month);
                TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                return;
            }
            // Six hours ahead.
            Calendar onceAccessCalendar = Calendar.getInstance(TimeZone.getDefault());
            // Six hours after 20:00 is 02:00 the next day; day and month are read after the add,
            // so they follow the rollover.
            onceAccessCalendar.add(Calendar.HOUR_OF_DAY, 6);
            String monthStr = TextHelpers.appendCalendarField(onceAccessCalendar, Calendar.MONTH, onceAccessCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String hourStr = TextHelpers.appendCalendarField(onceAccessCalendar, Calendar.HOUR_OF_DAY, onceAccessCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String minuteStr = TextHelpers.appendCalendarField(onceAccessCalendar, Calendar.MINUTE, onceAccessCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String dayStr = TextHelpers.appendCalendarField(onceAccessCalendar, Calendar.DAY_OF_MONTH, onceAccessCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            int month = Integer.parseInt(monthStr) + 1;
            ShareRequest shareRequest = dialog.shareRequest;
            StringBuilder sb = new StringBuilder();
            TextHelpers.appendCalendarFieldAndInts(onceAccessCalendar, Calendar.YEAR, sb, "-", month);
            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
            return;
        }

        // Two hours ahead.
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        // Two hours after 22:45 reads 00:45 the next day, so the hour is "00" and the day moves on
        // by one.
        nowCalendar.add(Calendar.HOUR_OF_DAY, 2);
        String monthStr = TextHelpers.appendCalendarField(nowCalendar, Calendar.MONTH, nowCalendar.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String hourStr = TextHelpers.appendCalendarField(nowCalendar, Calendar.HOUR_OF_DAY, nowCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String minuteStr = TextHelpers.appendCalendarField(nowCalendar, Calendar.MINUTE, nowCalendar.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String dayStr = TextHelpers.appendCalendarField(nowCalendar, Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        // As in every branch, the zero-based MONTH is raised by one here; June, stored as 5, gives
        // 6.
        int month = Integer.parseInt(monthStr) + 1;
        ShareRequest shareRequest = dialog.shareRequest;
        StringBuilder sb = new StringBuilder();
        TextHelpers.appendCalendarFieldAndInts(nowCalendar, Calendar.YEAR, sb, "-", month);
        TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
        // Same shape as every other branch; in the 22:45 example, hour "00" and minute "45" go in,
        // and the seconds are 00.
        shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");

    }

    public TimeOptionClickListener(ShareQrDialog dialog, ArrayAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }
}
