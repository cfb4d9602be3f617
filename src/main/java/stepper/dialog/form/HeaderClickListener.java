/*
 * Opens the tapped step. Its position is looked up in the form at click time, not stored, so it
 * stays right if steps move before the tap.
 */
package stepper.dialog.form;

import android.view.View;

import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

/**
 * A tap on a step's header opens that step.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final ActionStep actionStep;
    public final VerticalStepperFormView form;

    public HeaderClickListener(ActionStep actionStep, VerticalStepperFormView form) {
        this.actionStep = actionStep;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.goToStep(form.getStepPosition(actionStep.step), true);
    }
}
