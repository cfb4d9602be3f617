/*
 * Moves the dragged signer box to a page chosen in a number picker. It finds the first box whose
 * view id matches the dragged view, stores a fixed position as percentages of the current page
 * size, and writes the same values to three lists that share one index. It then jumps the PDF to
 * the chosen page, schedules AddUserLoadTask and places the view. If no box matches, only the
 * dialog is dismissed.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.NumberPicker;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.util.SizeF;

import app.network.ApiClient;

public final class ZoomPickerClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;
    public final Dialog dialog;
    public final NumberPicker numberPicker;

    public ZoomPickerClickListener(final ContractAddUserActivity activity, final Dialog dialog, final NumberPicker numberPicker){
        this.activity = activity;
        this.dialog = dialog;
        this.numberPicker = numberPicker;
    }

    @Override
    public void onClick(View view) {
        final NumberPicker picker = numberPicker;
        final Dialog dialogInstance = dialog;
        final ContractAddUserActivity instance = activity;

        dialogInstance.dismiss();

        // The picker counts pages from 1 and jumpTo counts from 0, so a picker value of 3 jumps to
        // page index 2 while 3 is stored as the page number.
        int page = picker.getValue() - 1;
        int pageNumber = picker.getValue();
        int index = 0;
        while (index < instance.userBoxes.size()) {
            if (instance.draggedView.getId() != instance.userBoxes.get(index).view.getId()) {
                index++;
                continue;
            }
            PDFView pdfView = instance.pdfView;
            // The size comes from the page shown before the jump, not from the chosen page.
            SizeF pageSize = pdfView.getPageSize(pdfView.getCurrentPage());
            // position of 80x40 on the page, kept as percentages of the page size
            double xPercent = 8000.0F / pageSize.getWidth();
            double yPercent = 4000.0F / pageSize.getHeight();
            // One index is used for userBoxes, profiles and selectedSigners, so the lists must be
            // parallel.
            instance.userBoxes.get(index).xPercent = xPercent;
            instance.userBoxes.get(index).yPercent = yPercent;
            instance.userBoxes.get(index).page = pageNumber;
            instance.profiles.get(index).setPositionX(xPercent);
            instance.profiles.get(index).setPositionY(yPercent);
            instance.profiles.get(index).setPageNumber("" + pageNumber);
            instance.selectedSigners.get(index).getData().setX(xPercent);
            instance.selectedSigners.get(index).getData().setY(yPercent);
            instance.selectedSigners.get(index).getData().setPageNumber("" + pageNumber);
            instance.selectedSigners.get(index).getData().platform = "android";

            // false turns off the animated scroll, so currentPage is correct as soon as it is set
            // on the next line.
            instance.pdfView.jumpTo(page, false);
            instance.currentPage = page;

            // The Handler is bound to the current thread's Looper, and the 100 ms delay lets the
            // jump run before the reload task.
            new Handler().postDelayed(new AddUserLoadTask(instance), 100);
            instance.sessionManager.showSnackbarAboveView(instance.sessionManager.getRootView(instance),
            ApiClient.getStrings(instance.sessionManager).getMovedToPage() + " " + picker.getValue(), 1500, instance.usernameClickActionView);

            // Applying the percentage back gives fixed coordinates: with width 400, xPercent is 20
            // and x is 400 × 20 / 100 = 80, and with height 800, y is 40.
            double x = pageSize.getWidth() * xPercent / 100.0;
            double y = pageSize.getHeight() * yPercent / 100.0;
            instance.draggedView.setX((float) x);
            instance.draggedView.setY((float) y);
            instance.draggedView.invalidate();
            // Only the first matching box is updated.
            break;
        }
    }
}
