/*
 * Opens a rounded Material list dialog when clicked. The list holds two labels added by
 * TextHelpers, followed by five time strings fetched from ApiClient.getStrings. Choosing an item
 * goes to a TimeOptionClickListener that receives the host dialog and this same adapter, and the
 * negative button uses the shared CancelDialogListener.
 */
package app.files.dialog;

import android.view.View;
import android.widget.ArrayAdapter;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class FileOptionsClickListener implements View.OnClickListener {

    public final ShareQrDialog host;

    public FileOptionsClickListener(ShareQrDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with a NullPointerException before any view or adapter is built.
        Objects.requireNonNull(host);
        final ArrayAdapter<String> fileTypes = new ArrayAdapter<>(ShareQrDialog.context,
                android.R.layout.select_dialog_item);

        // Items are shown in the order they are added, so positions 0 and 1 hold these two labels
        // and positions 2 to 6 hold the five time strings below.
        TextHelpers.addSecondLabelToAdapter(ShareQrDialog.appUtils, fileTypes);
        TextHelpers.addThirdLabelToAdapter(ShareQrDialog.appUtils, fileTypes);

        fileTypes.add(ApiClient.getStrings(ShareQrDialog.appUtils).getHour6());
        fileTypes.add(ApiClient.getStrings(ShareQrDialog.appUtils).getHour12());
        fileTypes.add(ApiClient.getStrings(ShareQrDialog.appUtils).getDay1());
        fileTypes.add(ApiClient.getStrings(ShareQrDialog.appUtils).getDay2());
        fileTypes.add(ApiClient.getStrings(ShareQrDialog.appUtils).getDay3());

        // The listener gets the adapter itself, so it can read the chosen item back by position.
        new MaterialAlertDialogBuilder(ShareQrDialog.context, R.style.RoundedShapeDialog).setTitle("")
                .setCancelable(true)
                .setAdapter(fileTypes,
                        new TimeOptionClickListener(host, fileTypes))
                .setNegativeButton("",
                        CancelDialogListener.INSTANCE).show();
    }
}
