/*
 * Receives the form-field definitions for a category and opens an entry form for the chosen file.
 * The fragment's network loader is dismissed on both success and failure. A 401 status or an
 * Unauthorized status message shows the session-expired dialog instead. Any other response,
 * non-2xx ones included, opens a FieldFormDialog whose selection listener wraps this callback and
 * the uri.
 */
package app.ui.listeners2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.files.dialog.FieldFormDialog;
import app.formfield.FormFieldResponse;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFieldsCallback implements Callback<FormFieldResponse> {

  public final MyFolderFragment fragment;
  public final File file;
  public final Uri uri;

  public CategoryFieldsCallback(MyFolderFragment fragment, File file, Uri uri) {
    this.fragment = fragment;
    this.file = file;
    this.uri = uri;
  }

  @Override
  public void onResponse(@NonNull Call<FormFieldResponse> call, @NonNull Response<FormFieldResponse> response) {
    fragment.networkLoader.dismiss();

    if (response.raw().code() == 401 || response.raw().message().equalsIgnoreCase("Unauthorized")) {
      MyFolderFragment.showSessionExpiredDialog(fragment);
    } else {
      FormFieldResponse formFieldResponse = response.body();
      FragmentActivity activity = fragment.getActivity();
      // The same activity is passed twice, once for each of the two context arguments the dialog
      // takes.
      FragmentActivity context = fragment.getActivity();

      new FieldFormDialog(activity, context, fragment.preferences, file, formFieldResponse,
          new UriSelectionListener(this, uri)).show();

    }

  }

  @Override
  public void onFailure(@NonNull Call<FormFieldResponse> call, @NonNull Throwable t) {
    fragment.networkLoader.dismiss();


  }
}
