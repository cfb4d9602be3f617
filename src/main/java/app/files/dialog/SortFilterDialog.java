/*
 * Bottom sheet for choosing a sort order and an item-type filter for a file listing. The
 * radio-group listeners receive this dialog, and sortQuery and filterType are the values reported
 * to SortListener. Apply reports the current values, and Clear resets them to name ascending and
 * "all" and reports at once. Both buttons close the sheet after reporting.
 */
package app.files.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SortFilterDialog extends BottomSheetDialog implements View.OnClickListener{
    public AppUtils session;

    public interface SortListener{
        void onApply(String sort, String type);
    }

    public SortListener listener;
    /**
     * Both fields start empty and are exactly what onApply receives when Apply is pressed.
     */
    public String sortQuery = "";
    public String filterType = "";

    public SortFilterDialog(Context context, AppUtils session, SortListener listener) {
        super(context, R.style.FilterBottomSheetDialog);
        this.session = session;
        this.listener=listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_sorting);
        // Peek height comes from the session's screen dimension for the current activity, cast down
        // to whole pixels.
        getBehavior().setPeekHeight((int)session.getScreenDimension(true, BaseApp.currentActivity), true);

        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(session).getSorting());
        ((TextView) findViewById(R.id.titleTextFilter)).setText(ApiClient.getStrings(session).getFilter());

        findViewById(R.id.closeImg).setOnClickListener(new DismissClickListener(this));

        RadioGroup mSortingRadioGroup = findViewById(R.id.mSortingRadioGroup);
        RadioGroup mFilterRadioGroup = findViewById(R.id.mFilterRadioGroup);

        RadioButton sortByNameAsc = findViewById(R.id.sortByNameAsc);
        RadioButton sortByNameDec = findViewById(R.id.sortByNameDec);
        RadioButton sortBySizeAsc = findViewById(R.id.sortBySizeAsc);
        RadioButton sortBySizeDec = findViewById(R.id.sortBySizeDec);
        RadioButton sortByModifiedAsc = findViewById(R.id.sortByModifiedAsc);
        RadioButton sortByModifiedDsc = findViewById(R.id.sortByModifiedDsc);

        RadioButton filterAll = findViewById(R.id.filterAll);
        RadioButton filterFolders = findViewById(R.id.filterFolders);
        RadioButton filterFiles = findViewById(R.id.filterFiles);

        MaterialButton clearButton = findViewById(R.id.clearButton);
        MaterialButton applyButton = findViewById(R.id.applyButton);

        filterFolders.setText(ApiClient.getStrings(session).getFolders());
        filterFiles.setText(ApiClient.getStrings(session).getFiles());

        sortByNameAsc.setText(ApiClient.getStrings(session).getSortByName()+"("+ApiClient.getStrings(session).getAscending()+")");
        sortByNameDec.setText(ApiClient.getStrings(session).getSortByName()+"("+ApiClient.getStrings(session).getDescending()+")");
        sortBySizeAsc.setText(ApiClient.getStrings(session).getSortBySize()+"("+ApiClient.getStrings(session).getAscending()+")");
        sortBySizeDec.setText(ApiClient.getStrings(session).getSortBySize()+"("+ApiClient.getStrings(session).getDescending()+")");
        sortByModifiedAsc.setText(ApiClient.getStrings(session).getSortByLastEdited()+"("+ApiClient.getStrings(session).getAscending()+")");
        sortByModifiedDsc.setText(ApiClient.getStrings(session).getSortByLastEdited()+"("+ApiClient.getStrings(session).getDescending()+")");

        HashMap<Integer,String> keys = new HashMap<Integer, String>();
        HashMap<Integer,String> values = new HashMap<Integer, String>();

        // SortOrderListener gets this dialog and the keys map by reference.
        mSortingRadioGroup.setOnCheckedChangeListener(new SortOrderListener(this, keys));

        mFilterRadioGroup.setOnCheckedChangeListener(new FilterTypeListener(this));

        clearButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // The defaults are checked after the group listeners are attached, so those listeners are
        // notified of the initial selection. Checking earlier would not notify them.
        sortByNameAsc.setChecked(true);
        filterAll.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clearButton) {
            // Gson serializes this one-entry map to {"name":"asc"}, which becomes the reset
            // sortQuery.
            Map<String, String> sort = new HashMap<String, String>();
            sort.put("name", "asc");
            Gson decodeString = new Gson();
            String jsonstr = decodeString.toJson(sort);
            sortQuery = jsonstr;
            filterType="all";

            // Clear reports the reset values right away, without needing Apply.
            listener.onApply(sortQuery, filterType);
        } else if (view.getId() == R.id.applyButton) {
            // Apply sends the fields as they stand, which are empty strings if no listener has set
            // them.
            listener.onApply(sortQuery, filterType);
        } else {
            // Any other view returns here and leaves the sheet open.
            return;
        }
        dismiss();
    }
}
