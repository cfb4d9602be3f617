/*
 * Runs the same expiry picker as the sub-folder variant, but from the fragment. It uses the
 * fragment's activity as the dialog context and ExpireOptionListener for the row choice. The
 * negative button runs NoOpDismissListener.INSTANCE.
 */
package app.share.dialog;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpireTimeClickListener implements View.OnClickListener {
	public final SharedByMeFragment fragment;
	public final ArrayAdapter adapter;
	public final TextView timeText;
	public final AtomicInteger seconds;

	public ExpireTimeClickListener(SharedByMeFragment fragment, ArrayAdapter adapter, TextView timeText, AtomicInteger seconds) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.timeText = timeText;
		this.seconds = seconds;
	}

	@Override
	public final void onClick(View view) {
		// getActivity() returns null once the fragment is detached, so this dialog can only be
		// built while the fragment is attached.
		fragment.userSession.disableClickTemporarily(view);
		(new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)).setTitle(
				"").setCancelable(true).setAdapter(adapter,
				new ExpireOptionListener(adapter, timeText, seconds)).setNegativeButton("",
				NoOpDismissListener.INSTANCE).show();
	}
}
