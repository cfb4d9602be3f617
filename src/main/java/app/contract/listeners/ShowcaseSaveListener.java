/*
 * Listener for intro user events. On a "save" event while its button is visible, it shows a hint
 * over that button inside a bottom sheet. It builds an IntroView from the dialog's context and
 * sets animation, focus, a 200 ms delay, touch dismissal, colours and the save-and-share text. It
 * then targets the button, attaches a ShareTagListener built from the event and shows the view on
 * the dialog. Other events, or a hidden button, do nothing.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.network.ApiClient;
import app.intro.shape.CircleShape;
import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.RectShape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;
import app.intro.view.ContractUserEventListener;
import app.intro.view.IntroView;

public final class ShowcaseSaveListener implements ContractUserEventListener {
    public final UploadContractSubFolderActivity activity;
    public final MaterialButton button;
    public final BottomSheetDialog dialog;

    @Override
    public final void onUserEvent(String event) {
        Button button = this.button;
        Dialog dialog = this.dialog;
        // Throws NullPointerException before any event check if activity is null; a null event
        // would throw at the comparison below.
        Objects.requireNonNull(activity);
        // This one value is both the view's shapeType and what shape selection compares against,
        // so the circle branch below is taken.
        ShapeType showcaseShape = ShapeType.CIRCLE;
        // The match ignores case, so "Save" or "SAVE" also show the hint.
        if (event.equalsIgnoreCase("save") && button.getVisibility() == View.VISIBLE) {
            // Built from the dialog's context because show below presents the hint on that
            // dialog.
            IntroView introView = new IntroView(dialog.getContext());
            introView.dotAnimationEnabled = true;
            introView.iconEnabled = true;
            IntroView.setFocusGravity(introView, FocusGravity.CENTER);
            IntroView.setFocusType(introView, FocusType.MINIMUM);
            IntroView.setDelay(introView, 200);
            introView.dismissOnTouch = true;
            IntroView.setAnimationEnabled(introView, true);
            // Colours are read from the activity's resources, while the view itself is built on
            // the dialog's context.
            IntroView.setPrimaryColor(introView, activity.getResources().getColor(R.color.white));
            IntroView.setSecondaryColor(introView, activity.getResources().getColor(R.color.material_showcase_text_secondary));
            String contentText = ApiClient.getStrings(activity.session).getSaveAndShareDescription();
            introView.performClickOnTarget = true;
            IntroView.setInfoText(introView, contentText);
            IntroView.setShapeType(introView, showcaseShape);
            IntroView.setTarget(introView, new ViewTarget(button));
            IntroView.setIdempotent(introView, false);
            IntroView.setUsageId(introView, "saveShareButton");
            IntroView.setListener(introView, new ShareTagListener(event));
            // Uses a circle when shapeType equals the CIRCLE set above, and a rectangle otherwise.
            // Target, focus and padding are read from the view at this point, after the setters
            // above.
            IntroView.setShape(introView, introView.shapeType == showcaseShape ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding) : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
            IntroView.show(introView, dialog);
        }
    }

    public ShowcaseSaveListener(UploadContractSubFolderActivity uploadContractSubFolderActivity, MaterialButton materialButton, BottomSheetDialog bottomSheetDialog) {
        this.activity = uploadContractSubFolderActivity;
        this.button = materialButton;
        this.dialog = bottomSheetDialog;
    }
}
