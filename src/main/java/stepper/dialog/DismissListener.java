/*
 * Dismisses the owning StepperDialog's AppCompatDialog on click; StepperDialog.show() attaches it
 * to the close image.
 */
package stepper.dialog;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final StepperDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dialog.dismiss();
    }

    public DismissListener(StepperDialog dialog) {
        this.dialog = dialog;
    }
}
