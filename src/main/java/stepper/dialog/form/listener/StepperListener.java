package stepper.dialog.form.listener;

/**
 * The owner of a VerticalStepperFormView.
 */
public interface StepperListener {
}
