/*
 * Builds a vertical step form in code: a ScrollView holding stepsContainer takes all the height
 * above a horizontal ProgressBar, which is also bottomBar. Each ActionStep wraps one Step.
 * stepListener reacts to a Step's update by bringing the step's look, its error display and the
 * progress count into line. goToStep records which position is open and gives every step its
 * index, and updateProgress writes the number of completed steps to the bar. steps must be set
 * before any method that walks it is called.
 */
package com.welnolia.banjiapp.views.fileProgress.verticalFileView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.welnolia.banjiapp.R;

import java.util.List;

import stepper.dialog.form.ActionStep;
import stepper.dialog.form.Step;
import stepper.dialog.form.listener.StepperListener;

/**
 * A vertical list of steps, one open at a time, with a bar at the bottom showing how many are
 * completed. The owner inflates the steps into stepsContainer (see StepperDialog).
 */
public class VerticalStepperFormView extends LinearLayout {

    /**
     * Colours, sizes (in pixels) and texts of the form.
     */
    public static class Style {
        public boolean addFinalStep;
        public boolean showBottomBar = true;
        public boolean showNextButtons;
        public boolean showCancelButton;
        public int bottomBarColor = Color.TRANSPARENT;
        public int titleTextColor = 0xDE000000;
        public int subtitleTextColor = 0x8A000000;
        public int errorColor = 0xFFAF1212;
        /**
         * circleColor and the other colours with no initializer take the app theme colour in the
         * constructor.
         */
        public int circleColor;
        public int nextButtonBackgroundColor;
        public int nextButtonTextColor = Color.WHITE;
        public int nextButtonPressedBackgroundColor;
        public int nextButtonPressedTextColor = Color.WHITE;
        public int cancelButtonBackgroundColor = Color.TRANSPARENT;
        public int cancelButtonTextColor;
        public int cancelButtonPressedBackgroundColor = Color.TRANSPARENT;
        public int cancelButtonPressedTextColor;
        /**
         * The three sizes are filled in by the constructor from dp values.
         */
        public int circleSize;
        public int lineWidth;
        public int contentMarginStart;
        public float titleTextSize;
        public float subtitleTextSize;
        public float errorTextSize;
        public String finalStepTitle = "";
        public String finalStepSubtitle = "";
        public String nextButtonText = "";
        public String lastStepButtonText = "";
        /**
         * Unlike the other texts, which start as "", cancelButtonText starts as null.
         */
        public String cancelButtonText;
    }

    public final Style style = new Style();
    public final LinearLayout stepsContainer;
    public final ProgressBar progressBar;
    public final View bottomBar;
    public StepperListener listener;
    public List<ActionStep> originalSteps;
    public List<ActionStep> steps;
    public boolean initialized;
    /**
     * -1 means no step has been opened yet.
     */
    public int openStep = -1;

    /**
     * Keeps each step's look and the bottom bar in line with its completed flag and error.
     */
    public final Step.StepListener stepListener = new Step.StepListener() {
        @Override
        public void onStepUpdated(Step step) {
            // getStepPosition gives -1 for a step not in steps, and get then throws
            // IndexOutOfBoundsException, so only this form's own steps may report here.
            ActionStep actionStep = steps.get(getStepPosition(step));
            if (step.completed) {
                actionStep.showCompleted();
            } else {
                actionStep.showUncompleted();
            }
            // setDone receives the same completed flag that chose the look above.
            step.setDone(step.completed);
            actionStep.refreshErrorState(true);
            updateProgress();
        }
    };

    public VerticalStepperFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Fills the five Style colours that have no initializer.
        int themeColor = getResources().getColor(R.color.appThemeColor);
        style.circleColor = themeColor;
        style.nextButtonBackgroundColor = themeColor;
        style.nextButtonPressedBackgroundColor = themeColor;
        style.cancelButtonTextColor = themeColor;
        style.cancelButtonPressedTextColor = themeColor;
        // dp multiplies by the screen density, so at density 2, 26 becomes 52 pixels; the cast
        // drops any fraction, so 1 at density 1.5 gives 1.
        style.circleSize = (int) dp(26);
        style.lineWidth = (int) dp(1);
        style.contentMarginStart = (int) dp(16);
        // Scaled as sp, so the text also follows the user's font size setting.
        style.titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        style.subtitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        style.errorTextSize = style.subtitleTextSize;

        ScrollView scrollView = new ScrollView(context);
        stepsContainer = new LinearLayout(context);
        stepsContainer.setOrientation(VERTICAL);
        scrollView.addView(stepsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the scroll area all the height the progress bar leaves.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // bottomBar and progressBar are the same view.
        bottomBar = progressBar;
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public int getStepLayoutResId() {
        return R.layout.step_layout;
    }

    public int getStepPosition(Step step) {
        for (int i = 0; i < steps.size(); i++) {
            // Compares by identity, so an equal but different Step object is not found.
            if (steps.get(i).step == step) {
                return i;
            }
        }
        return -1;
    }

    public int getTotalNumberOfSteps() {
        return steps.size();
    }

    /**
     * Opens the step at the position and closes the others.
     */
    public void goToStep(int position, boolean useAnimations) {
        // Stored without a range check; each step is then given its list index, so numbering
        // always follows list order.
        openStep = position;
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setStepNumber(i, useAnimations);
        }
        updateProgress();
    }

    /**
     * Stops the work shown on the steps: no spinner stays on.
     */
    public void cancelCompletion(boolean useAnimations) {
        for (ActionStep actionStep : steps) {
            actionStep.numberProgress.setVisibility(View.GONE);
            actionStep.step.setLoading(false);
        }
    }

    public void updateProgress() {
        int done = 0;
        for (ActionStep actionStep : steps) {
            // For example, 2 of 5 steps completed sets the bar's progress to 2.
            if (actionStep.step.completed) {
                done++;
            }
        }
        progressBar.setProgress(done);
    }
}
