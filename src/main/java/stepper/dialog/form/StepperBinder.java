/*
 * Pairs a form with its owner listener and wraps each given step, in the same order, in a
 * non-final ActionStep that reports to the form's stepListener. An empty array gives no wrapped
 * steps.
 */
package stepper.dialog.form;

import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

import stepper.dialog.form.listener.StepperListener;

/**
 * Pairs a form with its owner and wraps the owner's steps for it.
 */
public class StepperBinder {
    public final VerticalStepperFormView formView;
    public final StepperListener listener;
    public ActionStep[] steps;

    public StepperBinder(VerticalStepperFormView formView, StepperListener listener, Step[] steps) {
        this.formView = formView;
        this.listener = listener;
        this.steps = new ActionStep[steps.length];
        for (int i = 0; i < steps.length; i++) {
            this.steps[i] = new ActionStep(formView.stepListener, steps[i], false);
        }
    }
}
