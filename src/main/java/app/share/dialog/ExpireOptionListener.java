/*
 * Turns the row picked in an expiry list into a shown label and a number of seconds. The seconds
 * go into a holder that other code keeps a reference to.
 */
package app.share.dialog;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpireOptionListener implements DialogInterface.OnClickListener {
	public final ArrayAdapter adapter;
	public final TextView timeText;
	public final AtomicInteger seconds;

	public ExpireOptionListener(ArrayAdapter adapter, TextView timeText, AtomicInteger seconds) {
		this.adapter = adapter;
		this.timeText = timeText;
		this.seconds = seconds;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		timeText.setText((String) adapter.getItem(which));
		// Rows 0 to 3 map to 300, 600, 3600 and 7200 seconds. Any other row, for example 4, stores
		// 0.
		seconds.set(which == 0 ? 300 : (which == 1 ? 600 : (which == 2 ? 3600 : (which == 3 ? 7200 : 0))));
	}
}
