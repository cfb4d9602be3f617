/*
 * Shows a paged list of notifications fetched with the PORTAL_TOKEN from the launching intent, and
 * lets the user clear them. loadNotifications requests one page, marks that page's status-"0" rows
 * as read on the server, then either builds the adapter or appends the rows to the single envelope
 * the adapter already holds. The paging fields (currentPage, pageLimit, totalCount,
 * remainingCount, hasMore, loading) are public and shared with the scroll listener. cleanAll posts
 * a clear request and, on success, reloads from page one with a full reset.
 */
package com.welnolia.portal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.api.AuthApi;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.remote.dto.page.DataEnvelope;
import app.remote.dto.page.FeedItem;
import app.portal.handlers.NotificationCallback;
import app.portal.handlers.NotificationScrollListener;
import app.ui.adapter.NotificationAdapter;
import app.network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the clear-all and back views and as the adapter's
 * NotificationListener, so outside handlers receive this instance rather than separate callbacks.
 */
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, NotificationAdapter.NotificationListener {

    public String portalToken = "";
    public TextView clearAllText;
    public RecyclerView notificationList;
    public ProgressBar progressBar;
    public ImageView backImage;
    public LinearLayout noDataLayout;
    public UiHelper dialogHelper;
    public LoadingDialog loader;
    /**
     * Ids are only appended here and never removed, so each mark-read request carries every
     * status-"0" id gathered since the activity was created.
     */
    public List<Object> unreadIds = new ArrayList<>();
    public List<Object> selectedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        dialogHelper = new UiHelper(getApplicationContext());

        loader = new LoadingDialog(this);

        // Every request below sends this token, so a missing extra ends the screen with a toast.
        if(getIntent().getStringExtra("PORTAL_TOKEN") == null) {
            Toast.makeText(NotificationActivity.this, "TOKEN EXPIRED", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        portalToken = getIntent().getStringExtra("PORTAL_TOKEN");
        clearAllText = findViewById(R.id.clear_all_notificationTextView);
        notificationList = findViewById(R.id.notificationRecyclerView);
        progressBar = findViewById(R.id.pbar);
        backImage = findViewById(R.id.backImgView);
        noDataLayout = findViewById(R.id.noDataView);
        TextView noNotificationView = findViewById(R.id.noNotification);

        clearAllText.setOnClickListener(NotificationActivity.this);
        backImage.setOnClickListener(NotificationActivity.this);
        notificationList.addOnScrollListener(new NotificationScrollListener(this));
        // Passing true resets paging to page 1 with limit 10 and shows the progress bar before the
        // first request.
        loadNotifications(true);
    }



    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.clear_all_notificationTextView) {
            // Clear-all passes a placeholder id of 0; with isAll true only the flag is sent, so
            // the id never reaches the server.
            cleanAll(true, 0);
        } else if (view.getId() == R.id.backImgView) {
            this.onBackPressed();
        }
    }

    /**
     * Used for an empty page, an HTTP error and a network failure alike; it hides clear-all so
     * there is nothing left to clear.
     */
    public static void showEmptyState(NotificationActivity that) {
        that.noDataLayout.setVisibility(View.VISIBLE);
        that.clearAllText.setVisibility(View.GONE);
    }
    public NotificationAdapter adapter;
    public List<DataEnvelope> responses;
    /**
     * remainingCount counts down by 10 per page loaded; currentPage is the next page to request.
     */
    public int totalCount = 0, currentPage, pageLimit, remainingCount = 0;
    public boolean hasMore = false;
    public boolean loading = false;
    /**
     * With resetState false, the next page is requested using the currentPage and pageLimit left
     * by the previous response.
     */
    public final void loadNotifications(boolean resetState){
        if(resetState) {
            progressBar.setVisibility(View.VISIBLE);
            hasMore = false;
            remainingCount = 0;
            totalCount = 0;
            loading = false;
            responses = new ArrayList<>();
            currentPage = 1;
            pageLimit = 10;
        }

        // After a reset this builds "auth/notification?page=1&limit=10".
        String getNotificationUrl = "auth/notification?page="+(currentPage)+"&limit="+pageLimit;

        ApiClient.getAuthApi().fetchUrlWithAuth(getNotificationUrl,portalToken).enqueue(new Callback<DataEnvelope>() {
            @Override
            public void onResponse(Call<DataEnvelope> call, Response<DataEnvelope> response) {

                progressBar.setVisibility(View.GONE);

                if(response.isSuccessful()) {
                    DataEnvelope res_body = response.body();

                    // Rows whose status is the string "0" are the unread ones; their ids join
                    // unreadIds.
                    for (int i = 0; i<res_body.getData().getRows().size();i++) {
                        if ((res_body.getData().getRows().get(i).getStatus().equalsIgnoreCase("0"))) {
                            unreadIds.add(res_body.getData().getRows().get(i).getId());
                        }
                    }

                    // The mark-read call is sent on every successful page, even when no unread
                    // rows were found, and is handled by NotificationCallback.
                    HashMap<String, Object> readPosts = new HashMap<>();
                    readPosts.put("ids", unreadIds);
                    ApiClient.getAuthApi().updateNotificationSettings(readPosts, portalToken).enqueue(new NotificationCallback(NotificationActivity.this));

                    if (!res_body.getData().getRows().isEmpty()) {
                        // The first non-empty page creates the adapter around responses, which
                        // then holds exactly one envelope.
                        if(responses.isEmpty()) {
                            responses.add(res_body);
                            adapter = new NotificationAdapter(responses, NotificationActivity.this, NotificationActivity.this);
                            notificationList.setLayoutManager(new LinearLayoutManager(NotificationActivity.this, RecyclerView.VERTICAL, false));
                            notificationList.setHasFixedSize(true);
                            notificationList.setAdapter(adapter);
                        } else {
                            // Later pages are merged into the first envelope's rows, old first
                            // then new, so the adapter sees one growing list.
                            List<FeedItem> listToAdd = new ArrayList<>();
                            listToAdd.addAll(responses.get(0).getData().getRows()); // old items
                            listToAdd.addAll(res_body.getData().getRows()); // new items
                            responses.get(0).getData().setRows(listToAdd);
                            adapter.notifyDataSetChanged();
                        }

                        // totalCount keeps the largest count seen, so a smaller count on a later
                        // page never shrinks it.
                        int totalCount = res_body.getData().getCount();
                        NotificationActivity.this.totalCount = totalCount > NotificationActivity.this.totalCount ?
                                totalCount : NotificationActivity.this.totalCount;
                        // With a count of 25: page 1 gives 25-10=15, so page 2 is next; page 2
                        // gives 15-10=5, page 3 next; page 3 gives -5, so hasMore turns false and
                        // currentPage returns to 1.
                        remainingCount = (remainingCount > 0 ? remainingCount : NotificationActivity.this.totalCount) - 10;
                        if (remainingCount > 0 ) {
                            hasMore = true;
                            currentPage += 1;
                        } else {
                            hasMore = false;
                            currentPage = 1;
                        }

                        notificationList.suppressLayout(false);
                        loading = false;
                    } else {
                        // The adapter is detached only if nothing was loaded yet; the empty state
                        // is shown either way.
                        if (responses.isEmpty()) {
                            notificationList.setAdapter(null);
                        }
                        showEmptyState(NotificationActivity.this);
                    }

                } else {
                    showEmptyState(NotificationActivity.this);
                }
            }

            @Override
            public void onFailure(Call<DataEnvelope> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showEmptyState(NotificationActivity.this);
                dialogHelper.showErrorDialog(NotificationActivity.this);
            }
        });
    }

    /**
     * selectedIds is reset to hold only id on every call, including clear-all. For clear-all only
     * the flag is sent.
     */
    public final void cleanAll(boolean isAll, int id) {
        // The loader is dismissed in both the response and the failure callback.
        loader.showProgress();
        selectedIds.clear();
        selectedIds.add(id);
        AuthApi apiConfig = ApiClient.getAuthApi();
        List<Object> ids = selectedIds;

        HashMap<String, Object> notificationPosts = new HashMap<>();
        // A single clear sends clearAll=false with the ids list; clear-all sends only
        // clearAll=true.
        if (!isAll) {
            notificationPosts.put("clearAll", isAll);
            notificationPosts.put("ids", ids);
        } else {
            notificationPosts.put("clearAll", isAll);
        }

        apiConfig.sendNotificationSettings(notificationPosts, portalToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loader.dismissIfShowing();

                // The same success message is shown for one id or all; the list is then reloaded
                // from page 1.
                if (response.isSuccessful()) {
                    dialogHelper.showSnackbar(dialogHelper.getContentView(NotificationActivity.this), "All Notification Cleared successfully");
                    loadNotifications(true);
                } else {
                    // The server's error body is turned into a message; if reading it throws, a
                    // generic error dialog is shown instead.
                    try {
                        dialogHelper.showAlert(NotificationActivity.this, "", dialogHelper.parseErrorMessage(response.errorBody().string()));
                    } catch (IOException e) {
                        dialogHelper.showErrorDialog(NotificationActivity.this);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loader.dismissIfShowing();
                dialogHelper.showErrorDialog(NotificationActivity.this);
            }
        });
    }
}
