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
import app.showcase.builder.ShowcaseBuilder;
import app.showcase.listener.ContractUserEventListener;
import app.showcase.model.CircleShape;
import app.showcase.model.RectShape;
import app.showcase.model.ShowcaseAlignment;
import app.showcase.model.ShowcaseMode;
import app.showcase.model.ShowcaseShape;
import app.showcase.view.ShowcaseTargetView;

/**
 * Shows a tutorial highlight on the share button inside the bottom sheet after a save event.
 */
public final class ShowcaseSaveListener implements ContractUserEventListener {
    public ShowcaseSaveListener(BSignDashboardFragment fragment, MaterialButton shareButton, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.shareButton = shareButton;
        this.dialog = dialog;
    }

    @Override
    public final void onUserEvent(String event) {
        BSignDashboardFragment fragment = this.fragment;
        Button shareButton = this.shareButton;
        Dialog dialog = this.dialog;
        // Fails fast with a NullPointerException if no fragment is attached, before any view or
        // resource access.
        Objects.requireNonNull(fragment);
        ShowcaseShape circle = ShowcaseShape.CIRCLE;
        // Runs only for a "save" event (any case) while the share button is visible; for any other
        // event, or a hidden button, nothing is shown.
        if (event.equalsIgnoreCase("save") && shareButton.getVisibility() == View.VISIBLE) {
            ShowcaseBuilder builder = new ShowcaseBuilder(dialog.getContext());
            builder.dismissOnTouch = true;
            builder.clickable = true;
            ShowcaseBuilder.setAlignment(builder, ShowcaseAlignment.CENTER);
            ShowcaseBuilder.setMode(builder, ShowcaseMode.MINIMUM);
            ShowcaseBuilder.setDelay(builder, 200);
            builder.autoDismiss = true;
            ShowcaseBuilder.setCancelable(builder, true);
            ShowcaseBuilder.setTitleColor(builder,
                    fragment.getResources().getColor(R.color.white));
            ShowcaseBuilder.setTextColor(builder,
                    fragment.getResources().getColor(R.color.material_showcase_text_secondary));
            String tutorialShareTitle = ApiClient.getStrings(fragment.sessionHelper)
                    .getShareTitle();
            builder.singleUse = true;
            ShowcaseBuilder.setContentText(builder, tutorialShareTitle);
            ShowcaseBuilder.setShape(builder, circle);
            ShowcaseBuilder.setTarget(builder, new ShowcaseTargetView(shareButton));
            ShowcaseBuilder.setAnimated(builder, false);
            ShowcaseBuilder.setTag(builder, "saveShareButton");
            ShowcaseBuilder.setListener(builder, new SaveShareListener(event));
            int delay = ShowcaseBuilder.DEFAULT_DELAY;
            // Reads builder.shape, x, y, radius and padding as they stand now, so this must stay
            // after setShape; with the circle set above it always builds a CircleShape.
            ShowcaseBuilder.setShapeStrategy(builder,
                    builder.shape == circle ? new CircleShape(builder.x, builder.y, builder.radius,
                            builder.padding) : new RectShape(builder.x, builder.y, builder.radius,
                            builder.padding));
            // Shown against the bottom sheet dialog, whose context also created the builder.
            ShowcaseBuilder.show(builder, dialog);
        }
    }

    public final BSignDashboardFragment fragment;
    public final MaterialButton shareButton;
    public final BottomSheetDialog dialog;
}
