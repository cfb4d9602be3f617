/*
 * Retrofit callback for adding a category from the folder screen: it always dismisses the
 * fragment's network loader, then on a 2xx reply gives feedback, shows a changes-saved snackbar
 * for 2000 ms on the folder container and reloads the list. Error replies and transport failures
 * both show the generic error instead.
 */
package app.ui.listeners2;

import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFolderAddCategoryCallback implements Callback<Object> {

    public final MyFolderFragment owner;

    public MyFolderAddCategoryCallback(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        MyFolderFragment folderFragment = owner;

        // Dismissed before branching so the loader closes whatever the reply code.
        folderFragment.networkLoader.dismiss();

        if (response.isSuccessful()) {
            folderFragment.preferences.triggerFeedback(null);
            folderFragment.preferences.showSnackbar(folderFragment.myFolderContainer, ApiClient.getStrings(folderFragment.preferences).getChangesSaved(), 2000);
            folderFragment.reloadList();
        } else {
            folderFragment.preferences.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        MyFolderFragment folderFragment = owner;

        folderFragment.preferences.showGenericError();
        folderFragment.networkLoader.dismiss();
    }

}
