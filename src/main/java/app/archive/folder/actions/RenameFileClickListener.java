/*
 * Validates a new file name typed into a dialog and sends a rename request. An empty field shows
 * the required-field error on the layout and stops; otherwise the error is cleared and a map with
 * fileId and fileName goes to the file service with the activity's access token.
 * ButtonResultCallback then handles the reply with the button and the dialog.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import app.network.RequestKeys;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;

public final class RenameFileClickListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final String fileId;
    public final Dialog dialog;

    public RenameFileClickListener(final ArchiveFolderDetailActivity activity,
                                   final TextInputEditText input,
                                   final TextInputLayout layout,
                                   final CircularProgressButton button,
                                   final String fileId,
                                   final Dialog dialog)
    {
        this.activity = activity;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.fileId = fileId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view)
    {
        // Only an exactly empty field is rejected; text made of spaces passes and is sent as
        // typed.
        if(input.getText().toString().equalsIgnoreCase(""))
        {
            layout.setError(ApiClient.getStrings(activity.preferences).getFieldRequired());
            activity.preferences.triggerFeedback(layout);
            return;
        }

        layout.setError(null);
        // The helper is given the button, RequestKeys.ParamsKey and the fileId pair, and the map
        // it returns becomes the request body.
        final HashMap data = TextHelpers.setButtonStateAndPutPair(button, RequestKeys.ParamsKey, "fileId", fileId);
        // String concatenation turns the Editable into a plain String.
        data.put("fileName", "" + input.getText());
        ApiClient.getFileService().renameFile(data, activity.accessToken).enqueue(new ButtonResultCallback(activity, button, dialog));
    }
}
