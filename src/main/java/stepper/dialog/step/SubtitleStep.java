/*
 * Presents one single-line TextView in the app theme color as a stepper step, with the title given
 * to the constructor. The TextView exists only after the form calls createView(), so getText() or
 * getValue() called earlier throws NullPointerException. validate() accepts every value, and the
 * active, error, done and loading callbacks change nothing.
 */
package stepper.dialog.step;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import stepper.dialog.form.Step;

public class SubtitleStep extends Step {
    public SubtitleStep(String title) {
        super(title);
    }


    @Override
    public View createView() {
        textView = new TextView(this.getContext());
        // The text starts as a newline, so getValue() returns "\n" until it is changed.
        textView.setText("\n");
        textView.setSingleLine(true);
        textView.setTextColor(this.getContext().getResources().getColor(R.color.appThemeColor));
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen._10ssp));
        return textView;
    }
    @Override
    public String getText() { return textView.getText().toString();
    }

    @Override
    public void setDone(boolean hasErrorOnBinding) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    public TextView textView;

    @Override
    public Object getValue() { return textView.getText().toString(); }

    @Override
    public Validation validate(Object data) {
        String content = (String)data;
        return new Validation(true);
    }

    @Override
    public void setActive(boolean hasErrorOnBinding) {

    }

    @Override
    public void setError(boolean hasErrorOnBinding) {

    }
}
