/*
 * Listens for events from an intro overlay. On a "save" event while the share button is visible,
 * it builds a spotlight on that button with the localized share text and shows it over the bottom
 * sheet dialog. The new overlay gets a SaveShareListener holding the same event.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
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
    public ShowcaseSaveListener(BSignDashboardFragment fragment, MaterialButton shareButton, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.shareButton = shareButton;
        this.dialog = dialog;
    }

    @Override
    public final void onUserEvent(String event) {
        Button shareButton = this.shareButton;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        // Kept in a local so the shape choice below compares against the same constant that
        // setShapeType stored.
        ShapeType circle = ShapeType.CIRCLE;
        // Any other event, or a share button that is invisible or gone, shows nothing. "SAVE" also
        // matches, because the comparison ignores case.
        if (event.equalsIgnoreCase("save") && shareButton.getVisibility() == View.VISIBLE) {
            IntroView introView = new IntroView(dialog.getContext());
            introView.dotAnimationEnabled = true;
            introView.iconEnabled = true;
            IntroView.setFocusGravity(introView, FocusGravity.CENTER);
            IntroView.setFocusType(introView, FocusType.MINIMUM);
            IntroView.setDelay(introView, 200);
            introView.dismissOnTouch = true;
            IntroView.setAnimationEnabled(introView, true);
            // Colors are resolved from the fragment's resources when the event arrives, so the
            // fragment must still be attached.
            IntroView.setPrimaryColor(introView,
                    fragment.getResources().getColor(R.color.white));
            IntroView.setSecondaryColor(introView,
                    fragment.getResources().getColor(R.color.material_showcase_text_secondary));
            String tutorialShareTitle = ApiClient.getStrings(fragment.sessionHelper)
                    .getShare();
            introView.performClickOnTarget = true;
            IntroView.setInfoText(introView, tutorialShareTitle);
            IntroView.setShapeType(introView, circle);
            // The target wraps the share button itself, the same view checked for visibility
            // above.
            IntroView.setTarget(introView, new ViewTarget(shareButton));
            IntroView.setIdempotent(introView, false);
            // The usage id "saveShareButton" and the non-idempotent setting are both fixed before
            // the overlay is shown.
            IntroView.setUsageId(introView, "saveShareButton");
            // The listener receives the triggering event string, which here always equals "save"
            // in some letter case.
            IntroView.setListener(introView, new SaveShareListener(event));
            // Reads shapeType, target, focusGravity, focusType and padding as they stand now, so
            // this must stay after setShapeType and setTarget.
            IntroView.setShape(introView,
                    introView.shapeType == circle
                            ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding)
                            : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
            // Shown against the bottom sheet dialog, whose context also created the view.
            IntroView.show(introView, dialog);
        }
    }

    public final BSignDashboardFragment fragment;
    public final MaterialButton shareButton;
    public final BottomSheetDialog dialog;
}
