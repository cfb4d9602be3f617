/*
 * Gives a MaterialButton background and text colours that change while the button is pressed.
 */
package stepper.dialog.form;

import android.content.res.ColorStateList;

import com.google.android.material.button.MaterialButton;

public final class ButtonStyler {

    /**
     * Sets the button's background and text colours, with their own colours while pressed.
     */
    public static void applyColors(MaterialButton button, int backgroundColor, int textColor,
                                   int pressedBackgroundColor, int pressedTextColor) {
        // ColorStateList uses the first state set that matches, so the pressed entry must come
        // first; the empty set after it matches any state and acts as the default.
        int[][] states = {{android.R.attr.state_pressed}, {}};
        button.setBackgroundTintList(new ColorStateList(states, new int[]{pressedBackgroundColor, backgroundColor}));
        button.setTextColor(new ColorStateList(states, new int[]{pressedTextColor, textColor}));
    }
}
