/*
 * Formatting helpers for recorder times and colors, plus a shared Handler.
 */
package app.ui.recorder;

import android.graphics.Color;
import android.os.Handler;

public class TimeFormatUtil {

    /**
     * Tied to the looper of the thread that first loads this class.
     */
    public static final Handler mainHandler = new Handler();

    public static String formatTime(int seconds) {
        // 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so "01:02:05". Hours do
        // not wrap, so 360000 seconds shows "100".
        String hh = padTwoDigits(seconds / 3600);
        String mm = padTwoDigits(seconds / 60 % 60);
        String ss = padTwoDigits(seconds % 60);
        return hh + ":" + mm + ":" + ss;
    }

    public static int darkenColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Each channel is scaled by 0.8 and truncated, for example 200 becomes 160, while alpha is
        // kept.
        red = (int)(red * 0.8f);
        green = (int)(green * 0.8f);
        blue = (int)(blue * 0.8f);

        return Color.argb(
                alpha,
                Math.max(red, 0),
                Math.max(green, 0),
                Math.max(blue, 0));
    }

    public static String padTwoDigits(int number) {
        // Only 0 to 9 get a leading zero, so -5 stays "-5".
        if (number >= 0 && number <= 9) {
            return "0" + number;
        } else {
            return number + "";
        }
    }
}
