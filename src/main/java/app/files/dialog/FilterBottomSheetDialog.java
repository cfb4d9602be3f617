/*
 * Bottom sheet for choosing status filters. onCreate labels the buttons and seven checkboxes from
 * the session's strings and builds a seven-entry list of single-key maps, each starting at "NO".
 * It hands that one shared list to a separate check listener per box. Filters passed in are then
 * replayed by checking the matching boxes, which fires those listeners. Apply and Clear receive
 * the same list plus an initially empty return list, and the FilterCallback field holds the
 * receiver of onFilterApplied.
 */
package app.files.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers2.AppUtils;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class FilterBottomSheetDialog extends BottomSheetDialog {

    public AppUtils session;
    /**
     * When true, the action-required and waiting boxes are hidden. A matching incoming filter
     * still checks them, and their listeners still update the shared list.
     */
    public boolean hideRequired;

    /**
     * Filters applied earlier, each a map keyed by a status name such as "action" or "pending". It
     * must be non-null, because onCreate calls isEmpty on it.
     */
    public ArrayList<HashMap<String, String>> filters;
    public FilterCallback callback;

    public FilterBottomSheetDialog(Context context, AppUtils session, boolean hideRequired, ArrayList<HashMap<String, String>> filters,
                                   FilterCallback callback) {

        super(context, R.style.FilterBottomSheetDialog);

        this.session = session;
        this.hideRequired = hideRequired;
        this.callback = callback;
        this.filters = filters;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the sheet's content in recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.design_contract_filter_dialog);

        CircularProgressButton btnClear = findViewById(R.id.btnClear);
        CircularProgressButton btnApply = findViewById(R.id.btnApply);
        // requireNonNull throws a NullPointerException at once if the layout lacks the button,
        // before setText is reached.
        Objects.requireNonNull(btnClear);
        btnClear.setText(ApiClient.getStrings(session).getClear());
        Objects.requireNonNull(btnApply);
        btnApply.setText(ApiClient.getStrings(session).getApply());

        ImageView closeImg = findViewById(R.id.closeImg);
        Objects.requireNonNull(closeImg);
        closeImg.setOnClickListener(new FilterSheetCloseListener(this));

        LinearLayout parent = findViewById(R.id.parent);

        MaterialCheckBox actionRequiredCheckbox = findViewById(R.id.actionRequiredCheckbox);
        MaterialCheckBox waitingCheckbox = findViewById(R.id.waitingCheckbox);
        MaterialCheckBox pendingCheckbox = findViewById(R.id.pendingCheckbox);
        MaterialCheckBox runningCheckbox = findViewById(R.id.runningCheckbox);
        MaterialCheckBox cancelledCheckbox = findViewById(R.id.cancelledCheckbox);
        MaterialCheckBox expiredCheckbox = findViewById(R.id.expiredCheckbox);
        MaterialCheckBox yetToStartedCheckbox = findViewById(R.id.yetToStartedCheckbox);

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(ApiClient.getStrings(session).getFilter());
        actionRequiredCheckbox.setText(ApiClient.getStrings(session).getActionRequired());
        waitingCheckbox.setText(ApiClient.getStrings(session).getWaitingForOther());
        pendingCheckbox.setText(ApiClient.getStrings(session).getPending());
        runningCheckbox.setText(ApiClient.getStrings(session).getRunning());
        cancelledCheckbox.setText(ApiClient.getStrings(session).getCancelled());
        expiredCheckbox.setText(ApiClient.getStrings(session).getExpired());
        yetToStartedCheckbox.setText(ApiClient.getStrings(session).getYetToStart());

        if (hideRequired) {
            actionRequiredCheckbox.setVisibility(View.GONE);
            waitingCheckbox.setVisibility(View.GONE);
        }

        // actionItems holds the live selection, one map per status at a fixed index.
        // actionItemsReturn starts empty and is handed to both buttons.
        ArrayList<HashMap<String, String>> actionItems = new ArrayList<>();
        ArrayList<HashMap<String, String>> actionItemsReturn = new ArrayList<>();

        HashMap<String, String> actionMap = new HashMap<>();
        HashMap<String, String> waitingMap = new HashMap<>();
        HashMap<String, String> pendingMap = new HashMap<>();
        HashMap<String, String> runningMap = new HashMap<>();
        HashMap<String, String> cancelledMap = new HashMap<>();
        HashMap<String, String> expiredMap = new HashMap<>();
        HashMap<String, String> yetToStartedMap = new HashMap<>();

        // Each key is also the key looked up in incoming filters below, and "NO" is the starting
        // value for every status.
        actionMap.put("action", "NO");
        waitingMap.put("waiting", "NO");
        pendingMap.put("pending", "NO");
        runningMap.put("running", "NO");
        cancelledMap.put("cancelled", "NO");
        expiredMap.put("expired", "NO");
        yetToStartedMap.put("yet-to-started", "NO");

        // Explicit indices fix each status to a slot: 0 action, 1 waiting, 2 pending, 3 running, 4
        // cancelled, 5 expired, 6 yet-to-started.
        actionItems.add(0, actionMap);
        actionItems.add(1, waitingMap);
        actionItems.add(2, pendingMap);
        actionItems.add(3, runningMap);
        actionItems.add(4, cancelledMap);
        actionItems.add(5, expiredMap);
        actionItems.add(6, yetToStartedMap);

        // Listeners are attached before existing filters are restored, so the setChecked calls
        // below fire them and update actionItems just as a tap would.
        actionRequiredCheckbox.setOnCheckedChangeListener(new ActionCheckListener(actionItems));
        waitingCheckbox.setOnCheckedChangeListener(new WaitingFilterListener(actionItems));
        pendingCheckbox.setOnCheckedChangeListener(new PendingStatusListener(actionItems));
        runningCheckbox.setOnCheckedChangeListener(new RunningCheckListener(actionItems));
        cancelledCheckbox.setOnCheckedChangeListener(new CancelFilterListener(actionItems));
        expiredCheckbox.setOnCheckedChangeListener(new ExpiredCheckListener(actionItems));
        yetToStartedCheckbox.setOnCheckedChangeListener(new YetToStartedListener(actionItems));

        // existing filter

        if (!filters.isEmpty()) {

            // Keys are tested in a fixed order, and only the first key present in a map counts, so
            // a map holding both "action" and "pending" can check only the action box. The value
            // must match the expected token ignoring case: {"cancelled": "CANCEL"} checks the
            // cancelled box, while {"cancelled": "cancelled"} checks nothing.
            for (int i = 0; i < filters.size(); i++) {

                if (filters.get(i).get("action") != null) {
                    if (filters.get(i).get("action").equalsIgnoreCase("action-required")) {
                        actionRequiredCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("waiting") != null) {
                    if (filters.get(i).get("waiting").equalsIgnoreCase("waiting-for-others")) {
                        waitingCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("pending") != null) {
                    if (filters.get(i).get("pending").equalsIgnoreCase("pending")) {
                        pendingCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("running") != null) {
                    if (filters.get(i).get("running").equalsIgnoreCase("running")) {
                        runningCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("cancelled") != null) {
                    if (filters.get(i).get("cancelled").equalsIgnoreCase("cancel")) {
                        cancelledCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("expired") != null) {
                    if (filters.get(i).get("expired").equalsIgnoreCase("expired")) {
                        expiredCheckbox.setChecked(true);
                    }
                } else if (filters.get(i).get("yet-to-started") != null) {
                    if (filters.get(i).get("yet-to-started").equalsIgnoreCase("yet-to-started")) {
                        yetToStartedCheckbox.setChecked(true);
                    }
                }
            }

        }

        // Apply gets this dialog along with both lists, while Clear gets all seven boxes and both
        // lists but not the dialog.
        btnApply.setOnClickListener(new PendingItemsSubmitListener(this, actionItems, actionItemsReturn));
        btnClear.setOnClickListener(new ApplyFilterListener(actionRequiredCheckbox, waitingCheckbox, pendingCheckbox, runningCheckbox, cancelledCheckbox, expiredCheckbox, yetToStartedCheckbox, actionItems, actionItemsReturn));

    }

    /**
     * Receiver for a search string and the list of chosen filter maps.
     */
    public interface FilterCallback {

        void onFilterApplied(String search, ArrayList<HashMap<String, String>> filters);

    }

}
