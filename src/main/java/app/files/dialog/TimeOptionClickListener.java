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
    public final ShareQrDialog dialog;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareQrDialog dialog = this.dialog;
        ArrayAdapter adapter = this.adapter;
        Objects.requireNonNull(dialog);
        // The label shown is the adapter's text, while the expiry depends only on which, so the
        // two must stay in the same order.
        String selected = (String) adapter.getItem(which);
        dialog.expireTimeText.setText(selected);
        // Runs for every position, including unknown ones that set no expiry.
        dialog.enableGenerate();
        if (which == 0) {
            // Uses the device's default time zone, so the expiry is local time.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            // 11 is HOUR_OF_DAY. Calendar.add rolls over into day, month and year, so 23:30 plus
            // one hour becomes 00:30 on the next day.
            calendar.add(11, 1);
            // Field 2 is MONTH, which is zero-based; values below 10 get a leading "0".
            String monthStr = TextHelpers.appendCalendarField(calendar, 2, calendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            // Hour (11), minute (12) and day (5) are zero-padded the same way; 9:05 gives "09" and
            // "05".
            String hourStr = TextHelpers.appendCalendarField(calendar, 11, calendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String minuteStr = TextHelpers.appendCalendarField(calendar, 12, calendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String dayStr = TextHelpers.appendCalendarField(calendar, 5, calendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            // Parsing drops any leading zero before converting to a 1-based month, so month index
            // 2 ("02") becomes 3.
            int month = Integer.parseInt(monthStr) + 1;
            ShareRequest shareRequest = dialog.shareRequest;
            StringBuilder sb = new StringBuilder();
            // Field 1 is YEAR. The parts join as year-month-day hour:minute:00.
            TextHelpers.appendCalendarFieldAndInts(calendar, 1, sb, "-", month);
            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
            return;
        }

        // Positions other than 0 to 6 return after updating the label, leaving expDate as it was.
        if (which != 1) {
            if (which != 2) {
                if (which != 3) {
                    if (which != 4) {
                        if (which != 5) {
                            if (which != 6) {
                                return;
                            }
                            Calendar threeDaysCalendar = Calendar.getInstance(TimeZone.getDefault());
                            // Three days ahead (5 is DAY_OF_MONTH), keeping the current time of
                            // day.
                            threeDaysCalendar.add(5, 3);
                            String monthStr = TextHelpers.appendCalendarField(threeDaysCalendar, 2, threeDaysCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String hourStr = TextHelpers.appendCalendarField(threeDaysCalendar, 11, threeDaysCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String minuteStr = TextHelpers.appendCalendarField(threeDaysCalendar, 12, threeDaysCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            String dayStr = TextHelpers.appendCalendarField(threeDaysCalendar, 5, threeDaysCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                            int month = Integer.parseInt(monthStr) + 1;
                            ShareRequest shareRequest = dialog.shareRequest;
                            StringBuilder sb = new StringBuilder();
                            TextHelpers.appendCalendarFieldAndInts(threeDaysCalendar, 1, sb, "-", month);
                            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                            return;
                        }
                        Calendar dayAfterCalendar = Calendar.getInstance(TimeZone.getDefault());
                        // Two days ahead.
                        dayAfterCalendar.add(5, 2);
                        String monthStr = TextHelpers.appendCalendarField(dayAfterCalendar, 2, dayAfterCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String hourStr = TextHelpers.appendCalendarField(dayAfterCalendar, 11, dayAfterCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String minuteStr = TextHelpers.appendCalendarField(dayAfterCalendar, 12, dayAfterCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        String dayStr = TextHelpers.appendCalendarField(dayAfterCalendar, 5, dayAfterCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                        int month = Integer.parseInt(monthStr) + 1;
                        ShareRequest shareRequest = dialog.shareRequest;
                        StringBuilder sb = new StringBuilder();
                        TextHelpers.appendCalendarFieldAndInts(dayAfterCalendar, 1, sb, "-", month);
                        TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                        shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                        return;
                    }
                    Calendar dayCalendar = Calendar.getInstance(TimeZone.getDefault());
                    // One day ahead.
                    dayCalendar.add(5, 1);
                    String monthStr = TextHelpers.appendCalendarField(dayCalendar, 2, dayCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String hourStr = TextHelpers.appendCalendarField(dayCalendar, 11, dayCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String minuteStr = TextHelpers.appendCalendarField(dayCalendar, 12, dayCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    String dayStr = TextHelpers.appendCalendarField(dayCalendar, 5, dayCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                    int month = Integer.parseInt(monthStr) + 1;
                    ShareRequest shareRequest = dialog.shareRequest;
                    StringBuilder sb = new StringBuilder();
                    TextHelpers.appendCalendarFieldAndInts(dayCalendar, 1, sb, "-", month);
                    TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                    shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                    return;
                }
                Calendar hoursCalendar = Calendar.getInstance(TimeZone.getDefault());
                // Twelve hours ahead; this can cross into the next day.
                hoursCalendar.add(11, 12);
                String monthStr = TextHelpers.appendCalendarField(hoursCalendar, 2, hoursCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String hourStr = TextHelpers.appendCalendarField(hoursCalendar, 11, hoursCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String minuteStr = TextHelpers.appendCalendarField(hoursCalendar, 12, hoursCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                String dayStr = TextHelpers.appendCalendarField(hoursCalendar, 5, hoursCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
                int month = Integer.parseInt(monthStr) + 1;
                ShareRequest shareRequest = dialog.shareRequest;
                StringBuilder sb = new StringBuilder();
                TextHelpers.appendCalendarFieldAndInts(hoursCalendar, 1, sb, "-", month);
                TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
                shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
                return;
            }
            // Six hours ahead.
            Calendar onceAccessCalendar = Calendar.getInstance(TimeZone.getDefault());
            onceAccessCalendar.add(11, 6);
            String monthStr = TextHelpers.appendCalendarField(onceAccessCalendar, 2, onceAccessCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String hourStr = TextHelpers.appendCalendarField(onceAccessCalendar, 11, onceAccessCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String minuteStr = TextHelpers.appendCalendarField(onceAccessCalendar, 12, onceAccessCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String dayStr = TextHelpers.appendCalendarField(onceAccessCalendar, 5, onceAccessCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            int month = Integer.parseInt(monthStr) + 1;
            ShareRequest shareRequest = dialog.shareRequest;
            StringBuilder sb = new StringBuilder();
            TextHelpers.appendCalendarFieldAndInts(onceAccessCalendar, 1, sb, "-", month);
            TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");
            return;
        }

        // Two hours ahead.
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getDefault());
        nowCalendar.add(11, 2);
        String monthStr = TextHelpers.appendCalendarField(nowCalendar, 2, nowCalendar.get(2) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String hourStr = TextHelpers.appendCalendarField(nowCalendar, 11, nowCalendar.get(11) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String minuteStr = TextHelpers.appendCalendarField(nowCalendar, 12, nowCalendar.get(12) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        String dayStr = TextHelpers.appendCalendarField(nowCalendar, 5, nowCalendar.get(5) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
        int month = Integer.parseInt(monthStr) + 1;
        ShareRequest shareRequest = dialog.shareRequest;
        StringBuilder sb = new StringBuilder();
        TextHelpers.appendCalendarFieldAndInts(nowCalendar, 1, sb, "-", month);
        TextHelpers.appendFourStrings(sb, "-", dayStr, " ", hourStr);
        shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(sb, ":", minuteStr, ":00");

    }

    public TimeOptionClickListener(ShareQrDialog dialog, ArrayAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }
}
