/*
 * Row listener used by ExpireDialogClickListener. It shows the picked label and saves the matching
 * expiry seconds in the holder.
 */
package app.share.dialog;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpireTimeSelectListener implements DialogInterface.OnClickListener {
	public final ArrayAdapter adapter;
	public final TextView timeText;
	public final AtomicInteger seconds;

	public ExpireTimeSelectListener(ArrayAdapter adapter, TextView timeText, AtomicInteger seconds) {
		this.adapter = adapter;
		this.timeText = timeText;
		this.seconds = seconds;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		timeText.setText((String) adapter.getItem(which));
		// Index 0 gives 300, 1 gives 600, 2 gives 3600 and 3 gives 7200. A row past the four, such
		// as 5, gives 0.
		seconds.set(which == 0 ? 300 : (which == 1 ? 600 : (which == 2 ? 3600 : (which == 3 ? 7200 : 0))));
	}
}
