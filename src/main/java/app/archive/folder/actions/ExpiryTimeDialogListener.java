package app.archive.folder.actions;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.network.ApiClient;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryTimeDialogListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final TextView titleView;
    public final AtomicInteger selectedIndex;

    public ExpiryTimeDialogListener(final ArchiveFolderDetailActivity activity,
                                    final TextView titleView,
                                    final AtomicInteger selectedIndex)
    {
        this.activity = activity;
        this.titleView = titleView;
        this.selectedIndex = selectedIndex;
    }

    /**
     * The adapter is rebuilt and its labels fetched from ApiClient.getStrings on every click, so
     * the list always shows the current strings.
     */
    @Override
    public final void onClick(final View view)
    {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item);
        // The order of these adds fixes list positions: option 1 is position 0 and option 20 is
        // position 19. ExpiryChoiceSecondListener gets the adapter, title view and shared
        // selectedIndex, so reordering them changes what a picked position means.
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption1());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption2());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption3());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption4());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption5());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption6());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption7());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption8());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption9());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption10());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption11());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption12());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption13());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption14());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption15());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption16());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption17());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption18());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption19());
        adapter.add(ApiClient.getStrings(activity.preferences).getExpiryOption20());
        // Cancelling by back press or an outside tap closes the list without calling the item
        // listener, which leaves selectedIndex as it was.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
            .setTitle("")
            .setCancelable(true)
            .setAdapter(adapter, new ExpiryChoiceSecondListener(adapter, titleView, selectedIndex))
            .setNegativeButton("", DismissDialogClickListener.INSTANCE)
            .show();
    }
}
