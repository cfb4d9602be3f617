/*
 * Shows a one-time style intro overlay that points at the search icon when the add-user screen
 * reports a search event. The IntroView is built step by step through its static setters and shown
 * over the given dialog only at the end. Clicks on the target are passed through, and later events
 * go to a SearchClickListener.
 */
package app.contract.listeners;

import android.app.Dialog;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.intro.shape.CircleShape;
import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.RectShape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;
import app.intro.view.ContractUserEventListener;
import app.intro.view.IntroView;
import app.network.ApiClient;

public final class SearchShowcaseListener implements ContractUserEventListener {
    public final ContractAddUserActivity activity;
    public final Dialog dialog;

    public SearchShowcaseListener(final ContractAddUserActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onUserEvent(String event) {
        final ShapeType style = ShapeType.CIRCLE;


        // Only "search", in any letter case, shows the overlay; other events do nothing, and a
        // null event throws.
        if (event.equalsIgnoreCase("search")) {
            // The overlay is built on the dialog's context so it can show on top of that dialog.
            IntroView introView = new IntroView(dialog.getContext());
            introView.dotAnimationEnabled = true;
            introView.iconEnabled = true;
            IntroView.setFocusGravity(introView, FocusGravity.CENTER);
            IntroView.setFocusType(introView, FocusType.MINIMUM);
            IntroView.setDelay(introView, 200);
            introView.dismissOnTouch = true;
            IntroView.setAnimationEnabled(introView, true);
            IntroView.setPrimaryColor(introView, activity.getResources().getColor(R.color.white));
            IntroView.setSecondaryColor(introView, activity.getResources().getColor(R.color.material_showcase_text_secondary));
            // The hint text comes from the server-provided string set in the session, not from
            // local resources.
            String content = ApiClient.getStrings(activity.sessionManager).getClickOnSearch();
            // Set to true so that touching the highlighted icon also clicks it, not only the
            // overlay.
            introView.performClickOnTarget = true;
            IntroView.setInfoText(introView, content);
            IntroView.setShapeType(introView, style);
            IntroView.setTarget(introView, new ViewTarget(activity.searchIcon));
            // Idempotent is set to false, and usageId "searchClick" labels this overlay.
            IntroView.setIdempotent(introView, false);
            IntroView.setUsageId(introView, "searchClick");
            IntroView.setListener(introView, new SearchClickListener(event));
            // The circle is used only when the view's shapeType equals the style chosen above.
            IntroView.setShape(introView,
                    introView.shapeType == style ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding)
                    : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
            // Called last so that every setting above, including the shape, is in place before the
            // overlay appears.
            IntroView.show(introView, dialog);

        }
    }
}
