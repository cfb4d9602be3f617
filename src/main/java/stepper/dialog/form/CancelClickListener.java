/*
 * Asks the form to cancel completion, with animations on. The action is the same whichever step's
 * cancel button was tapped.
 */
package stepper.dialog.form;

import android.view.View;

import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

/**
 * The cancel button stops the form's progress.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ActionStep actionStep;
    public final VerticalStepperFormView form;

    public CancelClickListener(ActionStep actionStep, VerticalStepperFormView form) {
        this.actionStep = actionStep;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.cancelCompletion(true);
    }
}
