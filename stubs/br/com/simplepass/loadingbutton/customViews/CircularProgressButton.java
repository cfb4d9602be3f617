// Stand-in for br.com.simplepass:loading-button-android's CircularProgressButton (not served here):
// a plain button that shows a loading state while a request runs and reverts to its text after.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CircularProgressButton extends AppCompatButton {
    private CharSequence savedText;
    private boolean animating;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Morphs into the loading state: the text is hidden and clicks are off until revert. */
    public void startAnimation(Function0<Unit> onAnimationEnd) {
        if (!animating) {
            animating = true;
            savedText = getText();
            setText("");
            setEnabled(false);
        }
        onAnimationEnd.invoke();
    }

    /** Back to the button it was before startAnimation. */
    public void revertAnimation(Function0<Unit> onAnimationEnd) {
        if (animating) {
            animating = false;
            setText(savedText);
            setEnabled(true);
        }
        onAnimationEnd.invoke();
    }
}
