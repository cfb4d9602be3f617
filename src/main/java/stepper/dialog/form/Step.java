/*
 * Abstract base for a form step. Subclasses build the content view and react to active, error,
 * done and loading changes. The base keeps the texts, the completion flag and the error message,
 * and writes text updates into views found inside stepLayout. Completion changes go out through an
 * optional StepListener. formView and stepLayout must be set before getContext or any update
 * method is called.
 */
package stepper.dialog.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;

/**
 * One step of a VerticalStepperFormView: a title, a subtitle, a button text and a content view.
 */
public abstract class Step {

    /**
     * Told when a step is completed or not any more.
     */
    public interface StepListener {
        /**
         * Called after completed and errorMessage have been assigned, so the listener reads the
         * new values straight from the step.
         */
        void onStepUpdated(Step step);
    }

    public static class Validation {
        public final boolean valid;

        public Validation(boolean valid) {
            this.valid = valid;
        }
    }

    public String title;
    public String subtitle = "";
    public String buttonText = "";
    /**
     * ActionStep treats a null or empty message as no error, so this default starts the step
     * error-free.
     */
    public String errorMessage = "";
    public boolean completed;
    public View stepLayout;
    public View contentView;
    public VerticalStepperFormView formView;
    public StepListener listener;

    public Step(String title) {
        this.title = title;
    }

    public abstract View createView();

    public abstract void setActive(boolean hasErrorOnBinding);

    public abstract void setError(boolean hasErrorOnBinding);

    public abstract void setDone(boolean hasErrorOnBinding);

    public abstract void setLoading(boolean isLoading);

    public abstract String getText();

    public abstract Object getValue();

    public abstract Validation validate(Object data);

    public Context getContext() {
        return formView.getContext();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void updateTitle(String title, boolean useAnimations) {
        this.title = title;
        ((TextView) stepLayout.findViewById(R.id.step_title)).setText(title);
    }

    public void updateSubtitle(String subtitle, boolean useAnimations) {
        this.subtitle = subtitle;
        TextView view = stepLayout.findViewById(R.id.step_subtitle);
        view.setText(subtitle);
        // A null or empty subtitle hides the row, so clearing a subtitle collapses it instead of
        // leaving a blank line.
        view.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void updateButtonText(String buttonText, boolean useAnimations) {
        this.buttonText = buttonText;
        ((TextView) stepLayout.findViewById(R.id.step_button)).setText(buttonText);
    }

    /**
     * An empty error message means no error.
     */
    public void setCompleted(boolean completed, String errorMessage, boolean useAnimations) {
        this.completed = completed;
        this.errorMessage = errorMessage;
        // The listener may be absent; ActionStep's constructor sets it, so a step not yet wrapped
        // updates without notifying anyone.
        if (listener != null) {
            listener.onStepUpdated(this);
        }
    }
}
