/*
 * Applies the OK button of the view-limit dialog. It dismisses the dialog, updates the label, and
 * stores the chosen limit in limitHolder[0], which ShareSubmitClickListener later sends as
 * "timesview".
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.helpers.TextHelpers;

public final class PickerOkClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final Dialog dialog;
	public final NumberPicker picker;
	public final TextView label;
	public final String[] limitHolder;

	public PickerOkClickListener(SharedByMeSubFolderActivity activity, Dialog dialog, NumberPicker picker, TextView label, String[] limitHolder) {
		this.activity = activity;
		this.dialog = dialog;
		this.picker = picker;
		this.label = label;
		this.limitHolder = limitHolder;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// A disabled picker means no view limit
		if (picker.isEnabled()) {
			StringBuilder builder = new StringBuilder();
			// The helper's return value becomes the stored limit, replacing the earlier value in
			// the shared array.
			limitHolder[0] = TextHelpers.appendPickerValueToView(activity.prefs, builder, ": ", picker, label);
		} else {
			StringBuilder builder = new StringBuilder();
			TextHelpers.appendResourceToView(activity.prefs, builder, ": Unlimited", label);
			// The stored value is the literal "unlimited", separate from the label text, so the
			// request carries this fixed token.
			limitHolder[0] = "unlimited";
		}
	}
}
