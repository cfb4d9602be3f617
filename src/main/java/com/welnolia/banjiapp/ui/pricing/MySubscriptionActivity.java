/*
 * Fetches the user's purchase history one page at a time into a vertical list, and shows an
 * auto-renew switch whose starting state comes from the stored profile. onCreate sets up the views
 * and listeners, then asks for page 1. Each page is added into the single SubscriptionResponse
 * kept at index 0 of subscriptions, which the adapter also holds. pageNumber, hasMorePages and
 * isLoading are the paging state. The scroll, toggle, row and open-file listeners are all given
 * this activity itself, so its public fields are the state they can reach.
 */
package com.welnolia.banjiapp.ui.pricing;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.api.subscription.Subscription;
import app.api.subscription.SubscriptionResponse;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.pricing.callbacks.AutoRenewToggleListener;
import app.pricing.callbacks.OpenFileListener;
import app.pricing.callbacks.SubscriptionDismissListener;
import app.pricing.callbacks.SubscriptionListener;
import app.pricing.callbacks.SubscriptionScrollListener;
import app.files.dialog.ProgressDialogHelper;
import subscription.history.SubscriptionHistoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's purchase history, page by page, with the auto-renew switch. A tap on a paid row
 * downloads its invoice as a PDF.
 */
public class MySubscriptionActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public AppUtils session;
    public ProgressDialogHelper loadingHelper;
    public ImageView backImgView;
    public SwitchButton autoRenewSwitch;
    public RecyclerView recyclerView;
    public LinearLayout moreProgress;
    public ProgressBar progressBar;
    public RelativeLayout noDataView;
    public SubscriptionHistoryAdapter adapter;
    public List<SubscriptionResponse> subscriptions = new ArrayList<>();
    /**
     * autoRenewEnabled holds the server state; isRefreshing tells the switch listener that a
     * change was made in code.
     */
    public boolean autoRenewEnabled = false;
    public boolean isRefreshing = false;
    public int pageNumber = 1;
    public boolean hasMorePages = false;
    public boolean isLoading = false;
    public Calendar calendar = Calendar.getInstance();
    // Time stamp part of the invoice file name, and the invoice path under the storage root.
    public String statusFilter = "";
    public String pdfFileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots, screen recordings and the
        // recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_my_subscription);
        // Throws NullPointerException if the theme gives no action bar; the layout has its own
        // title and back image instead.
        Objects.requireNonNull(getSupportActionBar()).hide();
        session = new AppUtils(this);
        loadingHelper = new ProgressDialogHelper(this);

        backImgView = findViewById(R.id.backImgView);
        autoRenewSwitch = findViewById(R.id.autoRenewSwitch);
        recyclerView = findViewById(R.id.mRecyclerView);
        moreProgress = findViewById(R.id.mMoreDataProgress);
        progressBar = findViewById(R.id.mProgressBar);
        noDataView = findViewById(R.id.NoDataView);
        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getMySubscription());
        ((TextView) findViewById(R.id.autoRenewText)).setText(ApiClient.getStrings(session).getPaymentAutoRenewing());
        ((TextView) findViewById(R.id.noDataText)).setText(ApiClient.getStrings(session).getNoActiveSubscription());

        // The switch starts from the stored profile, before its listener is attached.
        try {
            // The value must read "true" ignoring case, so "TRUE" also turns the switch on; a
            // JSONException from the lookup is caught below and leaves autoRenewEnabled false.
            autoRenewEnabled = session.getUserProfile() != null && session.getUserProfile().getString("autoRenewToggle").equalsIgnoreCase("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        autoRenewSwitch.setChecked(autoRenewEnabled);
        // Attached only after setChecked, so the start-up state is not reported to the listener as
        // a change.
        autoRenewSwitch.setOnCheckedChangeListener(new AutoRenewToggleListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new SubscriptionScrollListener(this));
        backImgView.setOnClickListener(this);
        loadSubscriptions(true);
    }

    /**
     * firstPage starts again from page 1 with an empty list; later pages are merged into the
     * items of element 0, which the adapter reads.
     */
    public final void loadSubscriptions(boolean firstPage) {
        // A first-page load resets paging and replaces the list object, so the next success takes
        // the empty-list branch and builds a new adapter.
        if (firstPage) {
            progressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            hasMorePages = false;
            isLoading = false;
            subscriptions = new ArrayList<>();
        }
        HashMap<String, String> map = new HashMap<>();
        // pageNumber is read when the call is made, so it must already point at the wanted page;
        // only a success that finds more rows moves it on.
        map.put("page", String.valueOf(pageNumber));
        // Retrofit delivers both callbacks on the main thread, so they can touch the views
        // directly.
        ApiClient.getApiService().getPurchaseHistory(map, session.getPortalToken()).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                progressBar.setVisibility(View.GONE);
                moreProgress.setVisibility(View.GONE);
                recyclerView.suppressLayout(false);
                SubscriptionResponse body = response.body();
                // An HTTP error, or a body missing either data level, counts as failure; the
                // no-data view shows only if nothing was loaded before, so a failed later page
                // keeps the rows already on screen.
                if (!response.isSuccessful() || body == null || body.getData() == null || body.getData().getData() == null) {
                    session.handleErrorCode(response.code(), MySubscriptionActivity.this);
                    noDataView.setVisibility(subscriptions.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                // Empty only on the first success after a reset: the whole response becomes
                // element 0 and a new adapter is set on the list.
                if (subscriptions.isEmpty()) {
                    subscriptions.add(body);
                    adapter = new SubscriptionHistoryAdapter(session, subscriptions, new SubscriptionListener(MySubscriptionActivity.this));
                    recyclerView.setAdapter(adapter);
                } else {
                    // Copies the rows held so far, appends this page's rows and stores the result
                    // back in element 0, then tells the adapter to redraw; for example, 20 rows
                    // plus a page of 20 gives 40.
                    List<Subscription> items = new ArrayList<>(subscriptions.get(0).getData().getData());
                    items.addAll(body.getData().getData());
                    subscriptions.get(0).getData().setData(items);
                    adapter.notifyDataSetChanged();
                }
                // More pages remain while the rows held are fewer than the server's total count:
                // 40 held of 45 sets hasMorePages and moves from page 2 to 3, while 45 of 45
                // clears it and leaves pageNumber alone.
                hasMorePages = subscriptions.get(0).getData().getData().size() < body.getData().getTotalCount();
                if (hasMorePages) {
                    pageNumber++;
                }
                // Checks the merged rows, so an empty first page shows the no-data view.
                noDataView.setVisibility(subscriptions.get(0).getData().getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                // A failed call hides both spinners and leaves pageNumber as it was, so the next
                // load asks for the same page again.
                progressBar.setVisibility(View.GONE);
                moreProgress.setVisibility(View.GONE);
                recyclerView.suppressLayout(false);
                noDataView.setVisibility(subscriptions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Tells where the invoice was saved; the positive button opens it.
     */
    public final void showAlert(String title, String message) {
        // Not cancelable, so the user must choose Open or Cancel; both button texts come from
        // ApiClient.getStrings.
        new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(session).getOpen(), new OpenFileListener(this))
                .setNegativeButton(ApiClient.getStrings(session).getCancel(), SubscriptionDismissListener.INSTANCE).show();
    }

    @Override
    public void onClick(View view) {
        // The back image behaves like the system back key, slide animation included.
        if (view.getId() == backImgView.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing, so it sets the exit animation for this screen.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
