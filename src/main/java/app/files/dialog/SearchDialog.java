/*
 * Full-screen search dialog that sends a server search after typing pauses. Each text change that
 * leaves text posts a SearchRunnable 500 ms later on the watcher's Handler. That runnable cancels
 * any earlier call stored in searchCall, starts a new one and hands it to SearchResponseCallback,
 * which fills resultList or shows noDataText. Clearing the box drops pending posts and hides the
 * results.
 */
package app.files.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers2.AppUtils;
import app.folder.list.FolderListResponse;
import app.network.ApiClient;
import androidx.appcompat.app.AppCompatDialog;
import retrofit2.Call;

public class SearchDialog extends AppCompatDialog {

    /**
     * Sent with every search alongside the typed text.
     */
    public String query;
    public AppUtils session;
    /**
     * Holds only the latest call, so a newer search can cancel it before replacing it.
     */
    public Call<FolderListResponse> searchCall;
    public TextInputEditText searchBox;
    public RecyclerView resultList;
    public ProgressBar progressBar;
    public TextView noDataText;
    /**
     * Stored for result selection. Its onResult takes a title, a type and an id.
     */
    public SearchCallback callback;

    public SearchDialog(Context context, String query, AppUtils session, SearchCallback callback) {
        super(context, R.style.DialogSlideAnim);
        this.query = query;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden so only the inflated layout shows.
        getSupportActionBar().hide();
        setContentView(R.layout.design_global_search_dialog);

        // Views are looked up before the watcher is attached, because the watcher and callbacks
        // use these fields.
        searchBox = findViewById(R.id.searchBox);
        progressBar = findViewById(R.id.mProgressBar);
        noDataText = findViewById(R.id.noDataAvailText);
        resultList = findViewById(R.id.mRecyclerView);

        // Focus plus SOFT_INPUT_STATE_VISIBLE brings up the keyboard as soon as the dialog opens.
        searchBox.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        TextInputLayout searchLayout = findViewById(R.id.mTextInputLayoutOne);

        searchLayout.setHint(ApiClient.getStrings(session).getSearchHereText());

        findViewById(R.id.closeImg).setOnClickListener(new CloseClickListener(this));

        searchBox.addTextChangedListener(new SearchTextWatcher(this));
    }

    static class SearchTextWatcher implements TextWatcher {

        final SearchDialog dialog;
        /**
         * Created while onCreate runs, so posted searches run on that thread's looper.
         */
        final Handler handler = new Handler();

        public SearchTextWatcher(SearchDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() != 0 && !s.toString().equalsIgnoreCase("")) {
                if (!s.toString().equalsIgnoreCase("")) {
                    // Earlier posts are not removed here. Typing "ab" quickly posts one search for
                    // each state, and each later run cancels the call before it.
                    handler.postDelayed(new SearchRunnable(this, s), 500);
                }
            } else {
                // Removing everything with the null token discards searches not yet run, so
                // clearing the box starts no request.
                handler.removeCallbacksAndMessages(null);
                dialog.resultList.setVisibility(View.INVISIBLE);
                dialog.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    public interface SearchCallback {
        void onResult(String title, String type, String id);
    }
}
