/*
 * Opens a secure dialog for choosing how many times a shared link may be viewed, with a number
 * picker and a checkbox that switches the picker on or off. The choice is not returned directly.
 * PickerOkClickListener writes it into the shared one-element limitHolder array and updates
 * limitView. ShareSubmitClickListener later reads the same array and sends it as "timesview".
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class AccessLimitDialogClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final TextView limitView;
	/**
	 * A one-element array so the OK handler can replace the stored limit after this listener is
	 * built, while other holders of the same array see the change.
	 */
	public final String[] limitHolder;

	public AccessLimitDialogClickListener(SharedByMeSubFolderActivity activity, TextView limitView, String[] limitHolder) {
		this.activity = activity;
		this.limitView = limitView;
		this.limitHolder = limitHolder;
	}

	@Override
	public final void onClick(View view) {
		activity.prefs.bounceViewStrong(limitView);

		Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
		// The layout passed here provides the cancel, OK, picker, checkbox and title views, so it
		// must be set before any of the findViewById calls below.
		TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_accessibility_limit);
		View cancelButton = dialog.findViewById(R.id.cancelTextButton);
		cancelButton.setOnClickListener(new SubFolderLimitCancelListener(dialog));
		TextView okButton = dialog.findViewById(R.id.okTextButton);
		NumberPicker picker = dialog.findViewById(R.id.mNumberPicker);
		MaterialCheckBox checkBox = dialog.findViewById(R.id.mMaterialCheckBox);
		// Both the checkbox and OK listeners are attached later. They read the picker's enabled
		// state and value only when clicked, not now.
		TextHelpers.configurePickerAndShow(picker, 1, 20, true, dialog);

		TextView instr = dialog.findViewById(R.id.titleText);
		TextView desc = (TextView) TextHelpers.setValueLabelAndFindView(activity.prefs, instr, dialog, R.id.titleDesc);
		TextView cancel = (TextView) TextHelpers.setAltTextAndFindView(activity.prefs, desc, dialog, R.id.cancelTextButton);
		TextHelpers.setSecondTextFromRes(activity.prefs, cancel);
		TextHelpers.setCheckBoxTextFromRes(activity.prefs, checkBox);
		okButton.setText(ApiClient.getStrings(activity.prefs).getOk());

		// Toggling the checkbox changes the picker's enabled state. PickerOkClickListener treats
		// that state as the switch between a numeric limit and unlimited.
		checkBox.setOnCheckedChangeListener(new PickerToggleListener(picker));
		okButton.setOnClickListener(new PickerOkClickListener(activity, dialog, picker, limitView, limitHolder));
	}
}
