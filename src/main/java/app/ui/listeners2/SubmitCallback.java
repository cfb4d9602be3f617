package app.ui.listeners2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.api.ApiClient;
import app.helpers2.AppUtils;
import app.ui.base.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submit request callback. A response shows the U2() message and reloads the files. A failure
 * resets the button and shows b9().
 */
public class SubmitCallback implements Callback<Object> {

  public final ArchiveDashboardFragment owner;
  public final LoadingDialog dialog;
  public final CircularProgressButton button;

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The status code is not checked, so every HTTP response, error codes included, takes this
        // path.
        dialog.dismiss();
        owner.session.triggerFeedback(null);
        AppUtils session = owner.session;
        session.showLongSnackbarAboveView(owner.container, ApiClient.getStrings(session).U2(), owner.uploadFab);
        owner.loadFiles(true);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        button.j(k.a.a.a.c.g.a);
        owner.session.triggerFeedback(null);
        AppUtils session = owner.session;
        session.showLongSnackbarAboveView(owner.container, ApiClient.getStrings(session).b9(), owner.uploadFab);
    }

    public SubmitCallback(ArchiveDashboardFragment owner, LoadingDialog dialog, CircularProgressButton button) {
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
    }
}
