package app.share.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.helpers.TextHelpers;

/**
 * ClickListener that opens the share screen for a single item.
 * It prepares the sharing parameters in the extras and launches the share activity.
 */
public final class ShareFileClickListener implements View.OnClickListener {
    public final SharedByMeFragment fragment;
    public final TextView label;
    public final BottomSheetDialog dialog;
    public final boolean isMulti;
    public final String fileId;
    public final Bundle extras;
    public final String versionFilter;
    public final int count;
    public final Intent intent;

    /**
     * Constructs a new ShareFileClickListener.
     *
     * @param fragment The SharedByMeFragment that contains the item to share
     * @param label The TextView that gets a bounce effect on click
     * @param dialog The BottomSheetDialog to dismiss after initiating the share
     * @param isMulti Whether the id is passed as a file id (true) or a folder id (false)
     * @param fileId The ID of the item to share
     * @param extras Bundle containing the sharing parameters to be passed to the share activity
     * @param versionFilter Version file identifier (empty if not versioned)
     * @param count The files count of the folder
     * @param intent Intent to start the share activity
     */
    public ShareFileClickListener(SharedByMeFragment fragment,TextView label,BottomSheetDialog dialog,
                           final boolean isMulti,
                           final String fileId,
                           final Bundle extras,final String versionFilter,final int count,final Intent intent){
        // extras is the caller's Bundle and onClick writes into it in place, so keys set on one
        // click remain in it for later clicks.
        this.fragment = fragment;
        this.label = label;
        this.dialog = dialog;
        this.isMulti = isMulti;
        this.fileId = fileId;
        this.extras = extras;
        this.versionFilter = versionFilter;
        // count is later sent as its decimal string; for example, 12 becomes "12".
        this.count = count;
        this.intent = intent;
    }

    /**
     * Handles click events on the share button.
     *
     * This method:
     * 1. Disables further clicks temporarily to prevent multiple taps
     * 2. Dismisses the bottom sheet dialog
     * 3. Prepares JSON data for the id being shared
     * 4. Adds it to the extras as sharingFileIdsList or sharingFolderIdsList
     * 5. Adds version information if sharing a specific version
     * 6. Adds metadata about the sharing context (file count, sharing type)
     * 7. Launches the share activity with animation
     *
     * @param v The view that was clicked (typically the share button)
     */
    @Override
    public final void onClick(View v) {
        // Disable button to prevent multiple taps and provide visual feedback
        fragment.userSession.disableClickTemporarily(v);
        fragment.userSession.bounceViewStrong(label);
        // The sheet is closed before the share screen is started.
        dialog.dismiss();

        // Prepare the list of ids to share
        final ArrayList<String> strings = new ArrayList<>();
        // The ids are always sent as a one-element JSON array holding this single id.
        strings.add(fileId);
        final String json = new Gson().toJson(strings);
        
        // Add the ids list as file or folder ids
        if (isMulti) {
            // isMulti only chooses the key: the file-id key when true, the folder-id key when
            // false.
            extras.putString("sharingFileIdsList", json);
        }else {
            extras.putString("sharingFolderIdsList", json);
        }
        
        // Add version information if sharing a specific version
        if(!versionFilter.equalsIgnoreCase("")){
            // versionFilter must be non-null. A non-empty value adds the version key and drops the
            // file-id key; a folder-id key set above stays.
            final ArrayList<String> stringArrayList = TextHelpers.singletonArrayList(versionFilter);
            extras.putString("sharingVersionFileIDsList", new Gson().toJson(stringArrayList));
            extras.remove("sharingFileIdsList");
        }
        
        // Add sharing context information
        extras.putString("allFilesCountOfFolder", count+"");
        extras.putString("fileSharingType", "SHARED_BY_ME");
        // The isMulti extra is always false, whatever the isMulti field holds.
        extras.putBoolean("isMulti", false);
        
        // Launch share activity with animation
        intent.putExtras(extras);
        // The animation override below must follow this call directly to affect this transition.
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
