package stepper.dialog.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

/**
 * A step as the form shows it: its views and its look for completed, pending and error states.
 */
public class ActionStep {

    /**
     * The closing step the form adds when its style asks for it; it takes its texts from the
     * style.
     */
    public static class FinalStep extends Step {

        public FinalStep() {
            super("");
        }

        @Override
        public View createView() {
            return null;
        }

        @Override
        public void setActive(boolean hasErrorOnBinding) {
        }

        @Override
        public void setError(boolean hasErrorOnBinding) {
        }

        @Override
        public void setDone(boolean hasErrorOnBinding) {
        }

        @Override
        public void setLoading(boolean isLoading) {
        }

        @Override
        public String getText() {
            return "";
        }

        @Override
        public Object getValue() {
            return "";
        }

        @Override
        public Validation validate(Object data) {
            return new Validation(true);
        }
    }

    public final Step step;
    public VerticalStepperFormView.Style style;

    public View numberCircle;
    public ProgressBar numberProgress;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView doneIcon;
    public TextView errorMessageView;
    public ImageView errorIcon;
    public View header;
    public MaterialButton nextButton;
    public MaterialButton cancelButton;
    public View line1;
    public View line2;
    public View contentAndButton;
    public View errorContainer;
    public View titleSubtitleContainer;
    public View errorContentButtonContainer;

    /**
     * A final step ignores the given step and makes its own.
     */
    public ActionStep(Step.StepListener listener, Step step, boolean isFinal) {
        this.step = isFinal ? new FinalStep() : step;
        this.step.listener = listener;
    }

    public void showCompleted() {
        doneIcon.setVisibility(View.VISIBLE);
        numberProgress.setVisibility(View.GONE);
    }

    public void showUncompleted() {
        doneIcon.setVisibility(View.GONE);
    }

    public void refreshErrorState(boolean useAnimations) {
        boolean hasError = step.errorMessage != null && !step.errorMessage.isEmpty();
        errorMessageView.setText(step.errorMessage);
        errorContainer.setVisibility(hasError ? View.VISIBLE : View.GONE);
        step.setError(hasError);
    }

    /**
     * The spinner in the circle marks the open step while it is not completed.
     */
    public void setStepNumber(int position, boolean useAnimations) {
        boolean open = step.formView.openStep == position;
        numberProgress.setVisibility(open && !step.completed ? View.VISIBLE : View.GONE);
        contentAndButton.setVisibility(open ? View.VISIBLE : View.GONE);
        step.setActive(open);
    }
}
