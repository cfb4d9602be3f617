package app.ui.listeners;

import com.welnolia.banjiapp.ui.QRCodeActivity;

import app.network.ApiClient;

/**
 * Runnable that shows a tip message on the QR code screen in a Snackbar
 */
public final class QRCodeTipRunnable implements Runnable {

    // Context
    public final QRCodeActivity activity;

    public QRCodeTipRunnable(QRCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The tip string is looked up when the runnable runs, not when it is created.
     */
    @Override
    public final void run() {
        activity.helper.showSnackbar(activity.helper.getRootView(activity), ApiClient.getStrings(activity.helper).getYouCanShareUsingQrCode(), 5000);
    }
}
