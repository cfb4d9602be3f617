package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.api.ApiClient;
import app.showcase.builder.ShowcaseBuilder;
import app.showcase.events.ContractUserEventListener;
import app.showcase.options.CircleShape;
import app.showcase.options.RectangleShape;
import app.showcase.options.ShowcaseAlignment;
import app.showcase.options.ShowcaseMode;
import app.showcase.options.ShowcaseShape;
import app.showcase.target.ShowcaseTargetView;

/**
 * Shows a showcase hint on the save button, drawn over the bottom sheet dialog, when a "save"
 * event arrives.
 */
public final class ShowcaseSaveListener implements ContractUserEventListener {
    public final UploadContractSubFolderActivity activity;
    public final MaterialButton button;
    public final BottomSheetDialog dialog;

    @Override
    public final void a(String str) {
        UploadContractSubFolderActivity uploadContractSubFolderActivity = this.activity;
        Button button = this.button;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(uploadContractSubFolderActivity);
        ShowcaseShape showcaseShape = ShowcaseShape.CIRCLE;
        // The event match ignores case. A button that isn't VISIBLE gets no hint, since there is
        // nothing on screen to point at.
        if (str.equalsIgnoreCase("save") && button.getVisibility() == View.VISIBLE) {
            // Built from the dialog's context because showOn below presents the hint on that
            // dialog.
            ShowcaseBuilder showcaseBuilder = new ShowcaseBuilder(dialog.getContext());
            showcaseBuilder.dismissOnTouch = true;
            showcaseBuilder.dismissOnOutside = true;
            ShowcaseBuilder.setAlignment(showcaseBuilder, ShowcaseAlignment.CENTER);
            ShowcaseBuilder.setMode(showcaseBuilder, ShowcaseMode.MINIMUM);
            ShowcaseBuilder.setPadding(showcaseBuilder, 200);
            showcaseBuilder.autoStart = true;
            ShowcaseBuilder.setCancelable(showcaseBuilder, true);
            ShowcaseBuilder.setTitleTextColor(showcaseBuilder, uploadContractSubFolderActivity.getResources().getColor(R.color.white));
            ShowcaseBuilder.setDescriptionTextColor(showcaseBuilder, uploadContractSubFolderActivity.getResources().getColor(R.color.material_showcase_text_secondary));
            String contentText = ApiClient.getStrings(uploadContractSubFolderActivity.utils).getSaveShareShowcaseText();
            showcaseBuilder.showOnStart = true;
            ShowcaseBuilder.setContentText(showcaseBuilder, contentText);
            ShowcaseBuilder.setShape(showcaseBuilder, showcaseShape);
            ShowcaseBuilder.setTarget(showcaseBuilder, new ShowcaseTargetView(button));
            ShowcaseBuilder.setDismissOnTouch(showcaseBuilder, false);
            // This id is distinct from "addUserButton", which is used for the add-user hint.
            ShowcaseBuilder.setShowcaseId(showcaseBuilder, "saveShareButton");
            ShowcaseBuilder.setListener(showcaseBuilder, new ShareTagListener(str));
            int delay = ShowcaseBuilder.defaultDelay;
            // Uses a circle renderer when shapeType equals the CIRCLE set above, and a rectangle
            // otherwise. Center, radius and padding are read from the builder at this point, after
            // the setters above.
            ShowcaseBuilder.setShapeRenderer(showcaseBuilder, showcaseBuilder.shapeType == showcaseShape ? new CircleShape(showcaseBuilder.centerX, showcaseBuilder.centerY, showcaseBuilder.radius, showcaseBuilder.padding) : new RectangleShape(showcaseBuilder.centerX, showcaseBuilder.centerY, showcaseBuilder.radius, showcaseBuilder.padding));
            ShowcaseBuilder.showOn(showcaseBuilder, dialog);
        }
    }

    public ShowcaseSaveListener(UploadContractSubFolderActivity uploadContractSubFolderActivity, MaterialButton materialButton, BottomSheetDialog bottomSheetDialog) {
        this.activity = uploadContractSubFolderActivity;
        this.button = materialButton;
        this.dialog = bottomSheetDialog;
    }
}
