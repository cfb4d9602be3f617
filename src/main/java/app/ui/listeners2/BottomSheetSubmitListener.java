/*
 * Submit handler for a bottom sheet. It starts the button's progress animation, closes the sheet,
 * then sends the typed name with categoryId and the flag true to fragment.updateContractStatus.
 */
package app.ui.listeners2;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class BottomSheetSubmitListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final CircularProgressButton button;
    public final BottomSheetDialog sheet;
    public final int categoryId;
    public final TextInputEditText input;

    public BottomSheetSubmitListener(
            BSignDashboardFragment fragment,
            CircularProgressButton button,
            BottomSheetDialog sheet,
            int categoryId,
            TextInputEditText input
    ) {
        this.fragment = fragment;
        this.button = button;
        this.sheet = sheet;
        this.categoryId = categoryId;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);

        // A null button throws here, before the animation starts, the sheet closes or the update
        // is sent.
        Objects.requireNonNull(button);
        button.startAnimation(app.network.RequestKeys.ParamsKey);

        sheet.dismiss();

        String name = input.getText().toString();
        // The text is not checked: an empty field sends "" as the name.
        fragment.updateContractStatus(categoryId, true, name);
    }
}
