/*
 * A Runnable that shows a snackbar on ShareQrDialog's static container. The message names the
 * saved file after a fixed folder path and passes 5000 as the duration.
 */
package app.files.dialog;

import app.network.ApiClient;

import java.io.File;

public final class SavedFileNotifier implements Runnable {
    public final File file;

    @Override
    public final void run() {
        try {
            ShareQrDialog.appUtils.showSnackbar(ShareQrDialog.container, ApiClient.getStrings(ShareQrDialog.appUtils).getFileDownloadedMsg() + " : /Documents/BanjiFiles/-" + file.getName(), 5000);
        } catch (Exception e) {
            ShareQrDialog.appUtils.showSnackbar(ShareQrDialog.container, ApiClient.getStrings(ShareQrDialog.appUtils).getSomethingWentWrong(), 4000);
            e.printStackTrace();
        }
    }

    public SavedFileNotifier(File file) {
        this.file = file;
    }
}
