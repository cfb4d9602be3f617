/*
 * Turns the server's user list into username suggestions for the search field. It builds a list of
 * usernames and, when there are any, attaches them to the field through an ArrayAdapter.
 */
package app.share.callbacks;

import android.widget.ArrayAdapter;

import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;

import java.util.ArrayList;

import app.sharing.list.user.UserListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for fetching username suggestions. */
public class UsernameSuggestionCallback implements Callback<UserListResponse> {
   public final ShareWithUsernameActivity activity;

   /** Constructor for UsernameSuggestionCallback. */
   public UsernameSuggestionCallback(ShareWithUsernameActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
      if (response.isSuccessful()) {
         UserListResponse userListResponse = response.body();
         ArrayList<String> stringArrayList = new ArrayList<>();
         // Each returned user adds its username in server order. An empty data list leaves the
         // suggestion list empty.
         if (userListResponse.getData().size() > 0) {
            for (int i = 0; i < userListResponse.getData().size(); i++) {
               stringArrayList.add(userListResponse.getData().get(i).getUsername());
            }
         }
         if (stringArrayList.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item, stringArrayList);
            // With a threshold of 1, suggestions appear once one character is typed. When no
            // usernames came back, the previous adapter stays in place.
            activity.usernameEditText.setThreshold(1);
            activity.usernameEditText.setAdapter(adapter);
         }
      }
   }

   /**
    * A failed request changes nothing on screen, and the old suggestions stay in place.
    */
   @Override
    public void onFailure(Call<UserListResponse> call, Throwable t) {
       t.getLocalizedMessage();
    }
}
