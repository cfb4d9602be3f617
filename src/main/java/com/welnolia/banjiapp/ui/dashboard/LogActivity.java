/*
 * Shows a paged, pull-to-refresh list of activity log entries fetched from the server, and opens a
 * file's details when an entry is tapped. onResume calls loadLogs(true), which resets all paging
 * state and starts again from page 1. Each successful response either builds the adapter around
 * the first page or appends its logs into that first response, then counts down the reported total
 * to choose the next page number. Paging state shared between calls lives in the public fields,
 * and openFileDetails reads entries by position from the same merged log list.
 */
package com.welnolia.banjiapp.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.network.ApiClient;
import app.drive.model.logs.ActivityLog;
import app.drive.model.logs.LogResponse;
import app.dashboard.adapter.ActivityLogAdapter;
import app.dashboard.listeners.LogLoadRunnable;
import app.dashboard.listeners.LogScrollListener;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the back image, the listener for adapter items and
 * the swipe-refresh listener.
 */
public class LogActivity extends AppCompatActivity implements View.OnClickListener, ActivityLogAdapter.ActivityLogListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.backImgView) public ImageView backImgView;
    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.mProgressBar) public ProgressBar mProgressBar;
    @BindView(R.id.noDataAvailText) public LinearLayout noDataAvailText;
    @BindView(R.id.mMoreDataProgress) public LinearLayout mMoreDataProgress;
    @BindView(R.id.mSwipeRefreshLayout) public SwipeRefreshLayout mSwipeRefreshLayout;

    public AppUtils session;
    /**
     * Null until the first onResume. After a successful load it holds a single LogResponse whose
     * log list grows as pages arrive, and openFileDetails always reads index 0.
     */
    public List<LogResponse> logItems;
    public ActivityLogAdapter adapter;
    /**
     * totalCount keeps the largest total the server has reported. remainingCount carries the
     * number of entries not yet fetched from one response to the next.
     */
    public int remainingCount = 0, totalCount = 0;
    public int pageNumber = 1;
    public String authToken = "";
    public boolean hasMore = false, isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_log);
        // Throws if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Binding has to come after setContentView, because the view fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        session = new AppUtils(this);
        // The portal token is read once here and sent with every log request.
        authToken = session.getPortalToken();
        backImgView.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getActivityLog());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new LogScrollListener(this));
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        mSwipeRefreshLayout.setRefreshing(true);
        LogLoadRunnable runnable = new LogLoadRunnable(this);
        runOnUiThread(runnable);
    }

    public final void loadLogs(final boolean fromOnResume) {

        // While a further page is pending, the full-screen spinner stays hidden. It shows only
        // when no more pages are expected.
        mProgressBar.setVisibility(hasMore ? View.GONE : View.VISIBLE);

        // A reload clears every paging field and swaps in a new list object. The stale-response
        // check in the callback compares against that new list.
        if (fromOnResume) {
            mProgressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            remainingCount = 0;
            totalCount = 0;
            hasMore = false;
            isLoading = false;
            logItems = new ArrayList<>();
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("page",   new StringBuilder("").append(pageNumber).toString());
        // The page size must match the 20 subtracted from remainingCount below, or the countdown
        // drifts from the pages actually fetched.
        map.put("limit",   "20");

        // Captures the list that was current when this request was sent.
        final List<LogResponse> requestItems = logItems;

        ApiClient.getApiService().getActivityLogs(map, authToken).enqueue(new Callback<LogResponse>() {
            @Override
            public void onResponse(Call<LogResponse> call, Response<LogResponse> response) {

                // A response for a list that a later reload has replaced is dropped.
                if (requestItems != logItems) {
                    return;
                }

                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    LogResponse body = response.body();
                    // The first page becomes the only element of logItems and gets a new adapter
                    // and a vertical layout manager. A page with no entries also takes this path.
                    if (logItems.isEmpty()) {
                        logItems.add(body);
                        adapter = new ActivityLogAdapter(logItems, session, LogActivity.this);
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LogActivity.this, LinearLayoutManager.VERTICAL, false);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        noDataAvailText.setVisibility(View.GONE);
                    } else {
                        // A later page is merged by building a new list of the old logs followed
                        // by the new ones and storing it back in the first response. That is the
                        // list openFileDetails indexes into.
                        ArrayList<ActivityLog> allLogs = new ArrayList<>();
                        allLogs.addAll(logItems.get(0).getData().getLogs());
                        allLogs.addAll(body.getData().getLogs());
                        logItems.get(0).getData().setLogs(allLogs);
                        adapter.notifyDataSetChanged();
                    }

                    // Count down the reported total to decide whether another page is requested
                    int total = body.getData().getTotalCount();
                    // totalCount only rises, so a smaller total in a later response does not
                    // restart the countdown at a lower value.
                    if (total > totalCount) {
                        totalCount = total;
                    }
                    // Example: with remainingCount 0 and total 45, it starts at 45 and drops to
                    // 25, so hasMore is set and page 2 follows. The count then goes 5 and
                    // -15, and at -15 the page number resets to 1.
                    remainingCount = remainingCount > 0 ? remainingCount : totalCount;
                    remainingCount -= 20;
                    if (remainingCount > 0) {
                        hasMore = true;
                        pageNumber++;
                    } else {
                        hasMore = false;
                        pageNumber = 1;
                    }
                    // Lifts any layout suppression on the list and marks the load as finished.
                    mRecyclerView.suppressLayout(false);
                    isLoading = false;

                } else
                    noDataAvailText.setVisibility(View.VISIBLE);

                // The bottom more-data spinner is hidden for every response that passes the stale
                // check, successful or not.
                mMoreDataProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LogResponse> call, Throwable throwable) {
                // A network failure hides both spinners and the refresh indicator and shows the
                // empty-state view.
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                noDataAvailText.setVisibility(View.VISIBLE);
                mMoreDataProgress.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including the first, reloads from page 1. onCreate loads
        // nothing, so logItems stays null until this call.
        loadLogs(true);

    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener here, so other views' clicks do nothing.
        if (backImgView.getId() == v.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when opening file details.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    /**
     * position must index the merged log list in logItems' first response, because the tapped
     * entry is read from there.
     */
    public final void openFileDetails(int position) {

        Intent intent = new Intent(this, ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Only FILE_ID and VERSION_ID carry values. FILE_ID is the entry's document ID turned into
        // a string, and the other keys are sent empty.
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_NAME", "");
        bundle.putString("FILE_ID", new StringBuilder("").append(logItems.get(0).getData().getLogs().get(position).getFileData().getDocumentId()).toString());
        bundle.putString("FILE_TYPE", "");
        bundle.putString("FormattedFileSize", "");
        bundle.putString("FROM_SHARED","FALSE");
        bundle.putString("mIsFavourite","");

        // For entries whose isSharedWithMe flag is 1, FROM_SHARED is overwritten to TRUE,
        // OPEN_SHAREDWITHME_FILE is set, and DOWNLOAD and SHARE are sent as 0.
        if(logItems.get(0).getData().getLogs().get(position).getFileData().getIsSharedWithMe()==1) {
            bundle.putString("OPEN_SHAREDWITHME_FILE","true");
            bundle.putString("FROM_SHARED", "TRUE");
            bundle.putString("DOWNLOAD", "0");
            bundle.putString("SHARE", "0");
        }

        bundle.putString("VERSION_ID", logItems.get(0).getData().getLogs().get(position).getVersionId());
        intent.putExtras(bundle);

        startActivityForResult(intent, 212);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
