/*
 * Shows a non-cancelable progress dialog whose vertical stepper form lists four text steps, with
 * labels fetched through ApiClient.getStrings(settings), plus an optional closing step. show()
 * must run first: it creates the AppCompatDialog, shows it, then builds each step's view by hand
 * and adds it to the form, leaving dialog and stepperForm set. finish(true) then completes the
 * step at index 3 and dismisses the dialog, while finish(false) asks the form to cancel
 * completion. The close image dismisses the dialog through DismissListener, and the binder
 * registers this object as the form's StepperListener.
 */
package stepper.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.fileProgress.verticalFileView.VerticalStepperFormView;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatDialog;

import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import stepper.dialog.form.ActionStep;
import stepper.dialog.form.ButtonClickListener;
import stepper.dialog.form.ButtonStyler;
import stepper.dialog.form.CancelClickListener;
import stepper.dialog.form.HeaderClickListener;
import stepper.dialog.form.Step;
import stepper.dialog.form.StepperBinder;
import stepper.dialog.form.listener.StepperListener;
import stepper.dialog.step.DescriptionStep;
import stepper.dialog.step.EmptyStep;
import stepper.dialog.step.SubtitleStep;
import stepper.dialog.step.TitleStep;
import app.network.ApiClient;

public class StepperDialog implements StepperListener  {
    /**
     * Null until show() creates it, and replaced by a new dialog on each show() call;
     * DismissListener reads it when the close image is tapped, so it closes whichever dialog is
     * current.
     */
    public AppCompatDialog dialog = null;


    public Context context;
    /**
     * Passed to ApiClient.getStrings in show() to fetch the four step labels.
     */
    public AppUtils settings;
    /**
     * Recreated on every show(); in this order they become the first four entries of the form's
     * step list.
     */
    public SubtitleStep subtitleStep;
    public TitleStep titleStep;
    public DescriptionStep descriptionStep;
    public EmptyStep emptyStep;


    /**
     * On success, completes the step at index 3 and dismisses the dialog if it is showing. That
     * step is the last of the four text steps, which sit before any appended closing step. On
     * failure, asks the form to cancel completion. Exceptions are printed and swallowed, including
     * the one raised when show() has not yet set stepperForm.
     */
    public void finish(boolean success) {
        if(success){
            try{
                // Completes the fourth step, if the form has one
                if(3 < stepperForm.steps.size()){
                    stepperForm.steps.get(3).step.setCompleted(true, "", true);
                }

                // Runs only after the step is marked done, so if setCompleted throws the dialog
                // stays open.
                if(dialog != null && dialog.isShowing()){dialog.dismiss();}

            }catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            try {

                stepperForm.cancelCompletion(true);


            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and shows the dialog, then fills its stepper form. The dialog is shown before the
     * steps are added, so the form is populated while already on screen. If the layout has no
     * stepper_form view, the dialog shows with no steps.
     */
    public void show() {
        dialog = new AppCompatDialog(context);

        Window  win  = dialog.getWindow();
        // requireNonNull throws NullPointerException if the new dialog has no window, before any
        // content is set.
        Objects.requireNonNull(win).getAttributes().windowAnimations = R.style.DialogAnimation;   //style id

        if (dialog != null) {
            View view = View.inflate(this.context, R.layout.design_file_view_progress, null);

            dialog.setContentView(view);
            // Back presses and outside taps cannot close it; within this class only the close
            // image and finish(true) dismiss it.
            dialog.setCancelable(false);



            ((ImageView) dialog.findViewById(R.id.closeImage)).setOnClickListener(new DismissListener(this));




            try {
                // A failure to show is printed rather than thrown, and step building below
                // continues either way.
                if(!dialog.isShowing()){
                    dialog.show();

                }
            }catch (Exception e) {
                e.printStackTrace();
            }


                // Each label string becomes that step's title through the Step constructor.
                subtitleStep = new SubtitleStep(ApiClient.getStrings(settings).getFetchBlockchainKey());
                titleStep = new TitleStep(ApiClient.getStrings(settings).getDownloadDecrypt());
                descriptionStep = new DescriptionStep(ApiClient.getStrings(settings).getValidatingFile());
                emptyStep = new EmptyStep(ApiClient.getStrings(settings).getLoadingFile());

            // Looked up through the dialog after setContentView, so the form comes from the
            // inflated design_file_view_progress layout.
            stepperForm = dialog.findViewById(R.id.stepper_form);

            if(stepperForm !=null){
                Step[] steps = new Step[]{subtitleStep,titleStep,descriptionStep,emptyStep };
                // The binder holds the form, this object as listener, and the steps as an
                // ActionStep array in binder.steps.
                StepperBinder binder = new StepperBinder(stepperForm,this,steps);

                // Appends the closing step when the form style asks for it
                if (stepperForm.style.addFinalStep) {
                    // Grows the array by one: with the four text steps, a 4-entry array becomes 5,
                    // and the new last slot holds an ActionStep built on the form's stepListener.
                    ActionStep[] oldSteps = binder.steps;
                    binder.steps = new ActionStep[oldSteps.length + 1];
                    System.arraycopy(oldSteps, 0, binder.steps, 0, oldSteps.length);
                    binder.steps[oldSteps.length] = new ActionStep(binder.formView.stepListener, null, true);
                }

                VerticalStepperFormView form = binder.formView;
                StepperListener listener = binder.listener;
                ActionStep[] actionSteps = binder.steps;
                form.listener = listener;
                // originalSteps is a fixed-size list view of the array, while steps is a separate
                // ArrayList copy, so later changes to steps leave originalSteps as built.
                form.originalSteps = Arrays.asList(actionSteps);
                ArrayList<ActionStep> list = new ArrayList<>(form.originalSteps);
                form.steps = list;
                // The progress maximum equals the step count, e.g. 5 when the closing step was
                // appended, otherwise 4.
                form.progressBar.setMax(list.size());
                form.bottomBar.setBackgroundColor(form.style.bottomBarColor);
                if (!form.style.showBottomBar) {
                    form.bottomBar.setVisibility(View.GONE);
                }

                // Binds each step in order: inflate its layout, wire its views, apply style sizes
                // and colors, set texts and visibility, then append it to stepsContainer.
                int i = 0;
                while (i < form.steps.size()) {
                    ActionStep actionStep = form.steps.get(i);
                    // i is advanced before the body runs; the step's position below comes from
                    // getStepPosition, not from i.
                    i++;
                    form.steps.size();
                    int layoutId = form.getStepLayoutResId();
                    LinearLayout container = form.stepsContainer;
                    // A Step gets its layout only here, so a Step that already has one makes
                    // show() throw and stops binding of the remaining steps.
                    if (actionStep.step.stepLayout != null) {
                        throw new IllegalStateException("This step has already been initialized");
                    }
                    actionStep.style = form.style;
                    // Inflated against the container for its layout params but not attached yet;
                    // it is added to stepsContainer at the end of this iteration, after all setup.
                    View stepView = LayoutInflater.from(form.getContext()).inflate(layoutId, container, false);
                    Step step = actionStep.step;
                    step.stepLayout = stepView;
                    step.formView = form;
                    // createView runs after stepLayout and formView are set; a null result leaves
                    // step_content empty.
                    step.contentView = step.createView();
                    if (actionStep.step.contentView != null) {
                        ((ViewGroup) actionStep.step.stepLayout.findViewById(R.id.step_content)).addView(actionStep.step.contentView);
                    }

                    // The step layout must contain every one of these ids, since a missing view
                    // makes findViewById return null and the styling calls below then fail.
                    actionStep.numberCircle = stepView.findViewById(R.id.step_number_circle);
                    actionStep.numberProgress = stepView.findViewById(R.id.step_number);
                    actionStep.titleView = stepView.findViewById(R.id.step_title);
                    actionStep.subtitleView = stepView.findViewById(R.id.step_subtitle);
                    actionStep.doneIcon = stepView.findViewById(R.id.step_done_icon);
                    actionStep.errorMessageView = stepView.findViewById(R.id.step_error_message);
                    actionStep.errorIcon = stepView.findViewById(R.id.step_error_icon);
                    actionStep.header = stepView.findViewById(R.id.step_header);
                    actionStep.nextButton = stepView.findViewById(R.id.step_button);
                    actionStep.cancelButton = stepView.findViewById(R.id.step_cancel_button);
                    actionStep.line1 = stepView.findViewById(R.id.line1);
                    actionStep.line2 = stepView.findViewById(R.id.line2);
                    actionStep.contentAndButton = actionStep.step.stepLayout.findViewById(R.id.step_content_and_button);
                    actionStep.errorContainer = actionStep.step.stepLayout.findViewById(R.id.step_error_container);
                    actionStep.titleSubtitleContainer = actionStep.step.stepLayout.findViewById(R.id.title_subtitle_container);
                    actionStep.errorContentButtonContainer = actionStep.step.stepLayout.findViewById(R.id.error_content_button_container);

                    actionStep.titleView.setTextColor(actionStep.style.titleTextColor);
                    actionStep.subtitleView.setTextColor(actionStep.style.subtitleTextColor);
                    actionStep.errorMessageView.setTextColor(actionStep.style.errorColor);
                    actionStep.errorIcon.setColorFilter(actionStep.style.errorColor);

                    Context formContext = form.getContext();
                    Drawable drawable = formContext.getDrawable(R.drawable.circle_step_done);
                    // SRC_IN keeps the circle drawable's shape and fills it with circleColor.
                    drawable.setColorFilter(new PorterDuffColorFilter(actionStep.style.circleColor, PorterDuff.Mode.SRC_IN));
                    actionStep.numberCircle.setBackground(drawable);

                    MaterialButton nextButton = actionStep.nextButton;
                    VerticalStepperFormView.Style nextStyle = actionStep.style;
                    // The next and cancel buttons each get normal and pressed background and text
                    // colors from the shared style.
                    ButtonStyler.applyColors(nextButton, nextStyle.nextButtonBackgroundColor, nextStyle.nextButtonTextColor, nextStyle.nextButtonPressedBackgroundColor, nextStyle.nextButtonPressedTextColor);
                    MaterialButton cancelButton = actionStep.cancelButton;
                    VerticalStepperFormView.Style cancelStyle = actionStep.style;
                    ButtonStyler.applyColors(cancelButton, cancelStyle.cancelButtonBackgroundColor, cancelStyle.cancelButtonTextColor, cancelStyle.cancelButtonPressedBackgroundColor, cancelStyle.cancelButtonPressedTextColor);

                    ViewGroup.LayoutParams circleParams = actionStep.numberCircle.getLayoutParams();
                    // Makes the number circle square, circleSize by circleSize pixels.
                    circleParams.height = circleParams.width = actionStep.style.circleSize;
                    actionStep.numberCircle.setLayoutParams(circleParams);
                    ViewGroup.LayoutParams line1Params = actionStep.line1.getLayoutParams();
                    line1Params.width = actionStep.style.lineWidth;
                    actionStep.line1.setLayoutParams(line1Params);
                    ViewGroup.LayoutParams line2Params = actionStep.line2.getLayoutParams();
                    line2Params.width = actionStep.style.lineWidth;
                    actionStep.line2.setLayoutParams(line2Params);
                    LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) actionStep.titleSubtitleContainer.getLayoutParams();
                    titleParams.setMarginStart(actionStep.style.contentMarginStart);
                    actionStep.titleSubtitleContainer.setLayoutParams(titleParams);
                    LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) actionStep.errorContentButtonContainer.getLayoutParams();
                    errorParams.setMarginStart(actionStep.style.contentMarginStart);
                    actionStep.errorContentButtonContainer.setLayoutParams(errorParams);

                    // text sizes are given in pixels
                    actionStep.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionStep.style.titleTextSize);
                    actionStep.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionStep.style.subtitleTextSize);
                    actionStep.errorMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionStep.style.errorTextSize);

                    // Header, next and cancel clicks are each handled by a listener that holds
                    // this ActionStep and the form.
                    actionStep.header.setOnClickListener(new HeaderClickListener(actionStep, form));
                    actionStep.nextButton.setOnClickListener(new ButtonClickListener(actionStep, form));
                    actionStep.cancelButton.setOnClickListener(new CancelClickListener(actionStep, form));

                    int position = form.getStepPosition(actionStep.step);
                    // Example: with 5 steps, position 4 gives 4 + 1 == 5, so only the fifth step
                    // counts as last.
                    boolean isLast = position + 1 == form.getTotalNumberOfSteps();

                    Step titleSource = actionStep.step;
                    // A FinalStep takes its title and subtitle from the style; other steps supply
                    // their own.
                    String title = !(titleSource instanceof ActionStep.FinalStep) ? titleSource.getTitle() : actionStep.style.finalStepTitle;
                    Step subtitleSource = actionStep.step;
                    String subtitle = !(subtitleSource instanceof ActionStep.FinalStep) ? subtitleSource.getSubtitle() : actionStep.style.finalStepSubtitle;
                    String buttonText;
                    // A step's own non-empty button text wins; otherwise the last step uses
                    // lastStepButtonText and every other step uses nextButtonText.
                    if (!actionStep.step.getButtonText().isEmpty()) {
                        buttonText = actionStep.step.getButtonText();
                    } else {
                        VerticalStepperFormView.Style buttonStyle = actionStep.style;
                        buttonText = isLast ? buttonStyle.lastStepButtonText : buttonStyle.nextButtonText;
                    }
                    actionStep.step.updateTitle(title, false);
                    actionStep.step.updateSubtitle(subtitle, false);
                    actionStep.step.updateButtonText(buttonText, false);

                    VerticalStepperFormView.Style stepStyle = actionStep.style;
                    // The cancel button appears only on the last step and only when the style
                    // enables it; a null cancelButtonText shows as empty text.
                    if (stepStyle.showCancelButton && isLast) {
                        String cancelText = stepStyle.cancelButtonText;
                        if (cancelText == null) {
                            cancelText = "";
                        }
                        actionStep.cancelButton.setText(cancelText);
                        actionStep.cancelButton.setVisibility(View.VISIBLE);
                    }
                    // With next buttons turned off, a FinalStep still keeps its button.
                    if (!actionStep.style.showNextButtons && !(actionStep.step instanceof ActionStep.FinalStep)) {
                        actionStep.nextButton.setVisibility(View.GONE);
                    }
                    // line1 and line2 are hidden on the last step only.
                    if (isLast) {
                        actionStep.line1.setVisibility(View.GONE);
                        actionStep.line2.setVisibility(View.GONE);
                    }

                    Step current = actionStep.step;
                    if (current.stepLayout != null) {
                        // Draws the completed or uncompleted look from the step's completed flag,
                        // then refreshes the error display.
                        if (current.completed) {
                            actionStep.showCompleted();
                        } else {
                            actionStep.showUncompleted();
                        }
                        actionStep.refreshErrorState(false);
                    }
                    actionStep.setStepNumber(position, false);
                    View layout = actionStep.step.stepLayout;
                    form.stepsContainer.addView(layout);
                }
                // Once every step is added, the form moves to the first step and is marked
                // initialized.
                form.goToStep(0, false);
                form.initialized = true;
            }



        }
    }

    /**
     * Only stores the context and settings; nothing is built until show().
     */
    public StepperDialog(Context context, AppUtils settings, CloseListener dismissDialogListener){
        this.context = context;
        this.settings = settings;
    }




    /**
     * Null until show() finds it in the inflated layout; finish() reads its steps.
     */
    public VerticalStepperFormView stepperForm;






    public interface CloseListener {
    }


}
