/*
 * Handles a year picked from a list dialog. The adapter's string at that position becomes the
 * fragment's currentYear, is shown in yearSelectionText, and the graph is reloaded.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class SpinnerItemClickListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment target;
    public final ArrayAdapter adapter;
    public SpinnerItemClickListener(HomeDashboardFragment owner, ArrayAdapter spinArrayAdapter) {
        target = owner;
        adapter = spinArrayAdapter;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The chained assignment stores the year on the fragment and keeps a local copy for the
        // label in one step.
        String year = target.currentYear = (String) adapter.getItem(position);
        target.yearSelectionText.setText(year);
        target.loadGraph();
    }
}
