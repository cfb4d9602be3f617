/*
 * Marks the step completed with an empty error message, which Step treats as no error and which
 * notifies the step's listener. It then opens the following position.
 */
package stepper.dialog.form;

import android.view.View;

import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

/**
 * The next button completes its step and opens the one after it, if any.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ActionStep actionStep;
    public final VerticalStepperFormView form;

    public ButtonClickListener(ActionStep actionStep, VerticalStepperFormView form) {
        this.actionStep = actionStep;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        actionStep.step.setCompleted(true, "", true);
        int next = form.getStepPosition(actionStep.step) + 1;
        // With 3 steps, the step at position 2 gives next = 3, which is not below 3, so no step is
        // opened.
        if (next < form.getTotalNumberOfSteps()) {
            form.goToStep(next, true);
        }
    }
}
