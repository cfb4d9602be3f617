/*
 * Maps the row chosen in a duration list to an integer stored in a shared AtomicInteger, and shows
 * the row's text in a TextView. The caller reads the AtomicInteger after the dialog closes.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class DurationPickerListener implements DialogInterface.OnClickListener {
	public final ArrayAdapter adapter;
	public final TextView textView;
	public final AtomicInteger selectedValue;
	
	public DurationPickerListener(ArrayAdapter adapter,
								  TextView textView,
								  AtomicInteger selectedValue) {
		this.adapter = adapter;
		this.textView = textView;
		this.selectedValue = selectedValue;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		// The text comes from the adapter, so rows must be Strings.
		textView.setText((String)adapter.getItem(position));
		int selected;
		// Each position gives 6 × (position + 1). For example, 0 gives 6, 1 gives 12, 3 gives 24
		// and 19 gives 120.
		if (position != 0) {
			if (position == 1) {
				selectedValue.set(12);
				return;
			}
			
			if (position == 2) {
				selectedValue.set(18);
				return;
			}
			
			if (position == 3) {
				selected = 24;
			} else if (position == 4) {
				selected = 30;
			} else if (position == 5) {
				selected = 36;
			} else if (position == 6) {
				selected = 42;
			} else if (position == 7) {
				selected = 48;
			} else if (position == 8) {
				selected = 54;
			} else if (position == 9) {
				selected = 60;
			} else if (position == 10) {
				selected = 66;
			} else if (position == 11) {
				selected = 72;
			} else if (position == 12) {
				selected = 78;
			} else if (position == 13) {
				selected = 84;
			} else if (position == 14) {
				selected = 90;
			} else if (position == 15) {
				selected = 96;
			} else if (position == 16) {
				selected = 102;
			} else if (position == 17) {
				selected = 108;
			} else if (position == 18) {
				selected = 114;
			} else if (position != 19) {
				selected = 0;
			} else {
				selected = 120;
			}
		} else {
			selected = 6;
		}
		
		// Positions 1 and 2 return early after their own set, so they never reach this line.
		selectedValue.set(selected);
	}
}
