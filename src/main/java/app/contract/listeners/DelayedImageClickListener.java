/*
 * On a tap, schedules a DelayedFolderClick for the owner activity and image view to run 300
 * milliseconds later on the handler that TextHelpers returns.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

public final class DelayedImageClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity owner;
    public final ImageView imageView;

    public DelayedImageClickListener(UploadContractSubFolderActivity owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        owner.session.disableClickTemporarily(v);
        // The folder action runs only after the delay, not inside this click.
        TextHelpers.showViewAndNewHandler(owner.session, v).postDelayed(new DelayedFolderClick(owner, imageView), 300L);
    }
}
