package app.ui.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span with a fixed link color and an underline chosen by the constructor flag. Tapping
 * it does nothing.
 */
public class UnderlineClickableSpan extends ClickableSpan {

    public boolean underline = true;

    public UnderlineClickableSpan(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        ds.setUnderlineText(underline); // set to false to remove underline
        ds.setColor(Color.parseColor("#1b76d3"));// Your link color set here..
    }

    @Override
    public void onClick(View widget) {
    }
}
