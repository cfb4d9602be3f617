/*
 * Shows an intro overlay pointing at the folder screen's floating action button, with the upload
 * guide as its text. It configures an IntroView step by step through its static setters and public
 * fields, then builds the focus shape from the chosen shape type and shows the overlay on the
 * fragment's activity. Any exception is printed and the overlay is skipped.
 */
package app.ui.listeners2;

import androidx.fragment.app.FragmentActivity;

import app.intro.shape.CircleShape;
import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.RectShape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;
import app.intro.view.IntroView;

import com.welnolia.banjiapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.network.ApiClient;

public final class ShowcaseRunnable implements Runnable {
    public final MyFolderFragment owner;

    public ShowcaseRunnable(MyFolderFragment owner) { this.owner = owner; }

    // Highlights the app bar FAB with an intro overlay
    @Override
    public final void run() {
        FloatingActionButton fab = owner.fab;
        ShapeType circle = ShapeType.CIRCLE;
        try {
            // Both halves come from the same strings object, joined by one space; a failure
            // fetching them sends control to the catch before any view is made.
            String text = ApiClient.getStrings(owner.preferences).getUploadGuideTitle() + " "
                    + ApiClient.getStrings(owner.preferences).getUploadGuide();
            FragmentActivity activity = owner.getActivity();
            IntroView introView = new IntroView(activity);
            introView.dotAnimationEnabled = true;
            introView.iconEnabled = true;
            IntroView.setFocusGravity(introView, FocusGravity.CENTER);
            IntroView.setFocusType(introView, FocusType.MINIMUM);
            IntroView.setDelay(introView, 200);
            introView.dismissOnTouch = true;
            IntroView.setAnimationEnabled(introView, true);
            IntroView.setInfoEnabled(introView, true);
            IntroView.setPrimaryColor(introView, owner.getResources().getColor(R.color.white));
            IntroView.setSecondaryColor(introView, owner.getResources().getColor(R.color.material_showcase_text_secondary));
            introView.performClickOnTarget = true;
            IntroView.setInfoText(introView, text);
            IntroView.setShapeType(introView, circle);
            IntroView.setTarget(introView, new ViewTarget(fab));
            IntroView.setIdempotent(introView, true);
            IntroView.setUsageId(introView, "AppBarFab");
            IntroView.setListener(introView, AppBarFabShowcaseListener.INSTANCE);
            // Chosen from introView.shapeType, which was just set to CIRCLE, so the CircleShape
            // branch is taken. It reads target, focus gravity, focus type and padding, so it must
            // run after those setters.
            IntroView.setShape(introView,
                    introView.shapeType == circle
                            ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding)
                            : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
            // Called last, so every option above is in place when the overlay is attached to the
            // activity.
            IntroView.show(introView, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
