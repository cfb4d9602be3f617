/*
 * Click handler that opens a cancelable chooser dialog listing the adapter's entries. Picking an
 * entry hands control to DurationPickListener, which receives the same activity, adapter, three
 * text views and seven AtomicInteger holders this listener was built with. The listener only
 * carries that shared state from its creator to the dialog and reads none of it.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class FileDetailsChooserListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final ArrayAdapter adapter;
    /**
     * These AtomicInteger fields are shared, mutable holders, so a value changed through one after
     * a pick is seen by every other code holding the same object.
     */
    public final AtomicInteger counter;
    public final TextView titleView;
    public final TextView sizeView;
    public final TextView dateView;
    public final AtomicInteger selectedIndex;
    public final AtomicInteger pageIndex;
    public final AtomicInteger totalCount;
    public final AtomicInteger lastStatus;
    public final AtomicInteger uploadStatus;
    public final AtomicInteger retryCount;

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        // setCancelable(true) lets back or an outside tap close the chooser without a pick. The
        // negative button goes to the shared DismissDialogClickListener.instance.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new DurationPickListener(activity, adapter, counter, titleView, sizeView, dateView,
                        selectedIndex, pageIndex, totalCount, lastStatus, uploadStatus, retryCount))
                .setNegativeButton("", DismissDialogClickListener.instance).show();
    }

    public FileDetailsChooserListener(ContractFileDetailsActivity contractFileDetailsActivity, ArrayAdapter arrayAdapter, AtomicInteger counter, TextView titleView, TextView sizeView, TextView dateView, AtomicInteger selectedIndex, AtomicInteger pageIndex, AtomicInteger totalCount, AtomicInteger lastStatus, AtomicInteger uploadStatus, AtomicInteger retryCount) {
        this.activity = contractFileDetailsActivity;
        this.adapter = arrayAdapter;
        this.counter = counter;
        this.titleView = titleView;
        this.sizeView = sizeView;
        this.dateView = dateView;
        this.selectedIndex = selectedIndex;
        this.pageIndex = pageIndex;
        this.totalCount = totalCount;
        this.lastStatus = lastStatus;
        this.uploadStatus = uploadStatus;
        this.retryCount = retryCount;
    }
}
