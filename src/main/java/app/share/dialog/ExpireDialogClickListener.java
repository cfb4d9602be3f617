/*
 * Opens a cancelable list dialog of expiry choices when a view is clicked. Picking a row goes to
 * ExpireTimeSelectListener, which writes the label into timeText and the seconds into the shared
 * holder. The negative button only runs DismissListener.INSTANCE.
 */
package app.share.dialog;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpireDialogClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final ArrayAdapter adapter;
	public final TextView timeText;
	public final AtomicInteger seconds;

	public ExpireDialogClickListener(SharedByMeSubFolderActivity activity, ArrayAdapter adapter, TextView timeText
			, final AtomicInteger seconds){
		this.activity=activity;
		this.adapter=adapter;
		this.timeText=timeText;
		this.seconds=seconds;
	}

	@Override
	public final void onClick(View view) {
		// After the click throttle, the same adapter feeds both the dialog rows and the select
		// listener. The index that is picked therefore maps directly to the label shown.
		activity.prefs.disableClickTemporarily(view);
		(new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)).setTitle(
				"").setCancelable(true).setAdapter(adapter,
				new ExpireTimeSelectListener(adapter, timeText, seconds)).setNegativeButton("",
				DismissListener.INSTANCE).show();
	}
}
