/*
 * Opens ContractAddUserActivity for the current file in "add_user" mode and waits for a result
 * with request code 100. The local file is passed as a string extra, and the existing positions go
 * through the static AppState.addUserPositions.
 */
package app.contract.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.helpers.TextHelpers;
import app.ui.text.AppState;

public final class OpenAddUserClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity caller;

    public OpenAddUserClickListener(ContractFileDetailsActivity caller) {
        this.caller = caller;
    }

    @Override
    public final void onClick(View view) {
        caller.sessionManager.bounceViewStrong(view);
        // Reset to null first, so positions left from an earlier file are not passed on when the
        // current file yields none.
        AppState.addUserPositions = null;
        if(TextHelpers.getListFromCollection(caller.fileInfoResponse) != null) {
            AppState.addUserPositions = TextHelpers.getListFromCollection(caller.fileInfoResponse);
        }
        Intent intent = new Intent(caller, ContractAddUserActivity.class);
        Bundle bundle = new Bundle();
        // String.valueOf turns a null localFile into the text "null" rather than throwing.
        bundle.putString("fileUri", String.valueOf(caller.localFile));
        bundle.putString("view_type", "add_user");
        intent.putExtras(bundle);
        caller.startActivityForResult(intent,100);
        caller.overridePendingTransition(R.anim.slide_up_dialog, R.anim.slide_out_down);
    }
}
