/*
 * Bottom sheet that lists the versions of one file. The user can open a version, share one through
 * a popup menu, or multi-select versions to share by username or QR. onCreate requests page 1 with
 * a limit of 50 from either the shared-with-me endpoint or the owner endpoint, and
 * FileVersionsCallback fills fileResponse and selectionList. selectionList holds one map per
 * version, with "ID" and "SELECTED" ("true" or "false") strings. Selection methods edit it by
 * record id, ignoring case. updateSelectionCount leaves selection mode through clearSelection once
 * nothing is selected, and share actions go to listener cast to ShareOptionListener.
 */
package app.files.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.network.ApiClient;
import app.details.listeners.ShareOptionListener;
import app.files.list.ApiResponse;
import app.files.list.FileInfo;
import app.files.listeners.VersionAdapter;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FileVersionsSheet extends BottomSheetDialog implements VersionAdapter.VersionCallback {
    public String fileId, fileName;
    public AppUtils session;
    public ImageView closeButton, shareIcon, clearSelectionIcon, qrCodeIcon;
    public ExtendedFloatingActionButton addButton;
    public TextView titleText, selectedCountText;
    public ProgressBar progressBar;
    public FileActionListener listener;
    public RecyclerView fileList;
    public VersionAdapter fileAdapter;
    public ApiResponse fileResponse;
    public LinearLayout parentLayout;
    /**
     * selectionMode becomes true in selectItem and false in clearSelection. While it is true, item
     * taps toggle selection instead of opening the version or showing its menu. readOnly only
     * hides the add button.
     */
    public boolean isSharedWithMe, readOnly, selectionMode = false;

    public RelativeLayout headerSelectionView;
    /**
     * After each load, the entries line up by position with fileResponse's files.
     */
    public ArrayList<HashMap<String, String>> selectionList = new ArrayList<>();

    public FileVersionsSheet(Context context, AppUtils session, String fileId, String fileName, boolean isSharedWithMe, boolean readOnly, FileActionListener listener) {
        super(context, R.style.FilterBottomSheetDialog);
        this.session = session;
        this.fileId = fileId;
        this.fileName = fileName;
        this.listener = listener;
        this.isSharedWithMe = isSharedWithMe;
        this.readOnly = readOnly;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_file_version);
        closeButton = findViewById(R.id.closeImg);
        titleText = findViewById(R.id.titleText);
        addButton = findViewById(R.id.addNewButton);


        shareIcon = findViewById(R.id.selShare);
        qrCodeIcon = findViewById(R.id.selQRCode);


        clearSelectionIcon = findViewById(R.id.clearSelection);
        headerSelectionView = findViewById(R.id.headerSelectionView);
        selectedCountText = findViewById(R.id.selectedCountText);

        progressBar = findViewById(R.id.mProgressBar);
        fileList = findViewById(R.id.mRecyclerView);
        parentLayout = findViewById(R.id.parent);
        titleText.setText(ApiClient.getStrings(session).getFileVersions());
        addButton.setText(ApiClient.getStrings(session).getAddVersion());
        // Shared-with-me and read-only sheets cannot add versions.
        if (isSharedWithMe || readOnly) {
            addButton.setVisibility(View.GONE);
        }
        Call<ApiResponse> call;
        HashMap<String, String> data = new HashMap<>();
        data.put("fileId", fileId);
        data.put("page", "1");
        data.put("limit", "50");
        // Shared requests add "type" = "withme" and go to a separate endpoint; both send the
        // portal token.
        if (isSharedWithMe) {
            data.put("type", "withme");
            call = ApiClient.getApiService().getSharedVersions(data, session.getPortalToken());
        } else {
            call = ApiClient.getApiService().getFileVersions(data, session.getPortalToken());
        }
        // The response arrives asynchronously. Until it does, fileResponse is null and fileAdapter
        // is unset.
        call.enqueue(new FileVersionsCallback(this));

        closeButton.setOnClickListener(new DismissListener(this));

        addButton.setOnClickListener(new AddClickListener(this));
        clearSelectionIcon.setOnClickListener(new ClickDelegateListener(this));

        shareIcon.setOnClickListener(new CancelRefreshListener(this));

        qrCodeIcon.setOnClickListener(new FileShareQrListener(this));

    }

    /**
     * Rebuilds the list from the current fileResponse with every entry set to "false", rather than
     * editing existing entries. If there is no response or no files, the list ends up empty. The
     * selection header then fades out.
     */
    public final void clearSelection() {
        selectionMode = false;

        selectionList.clear();

        if (fileResponse != null && fileResponse.getData().getFiles() != null && !fileResponse.getData().getFiles().isEmpty()) {
            for (int i = 0; i < fileResponse.getData().getFiles().size(); i++) {
                HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");

                map.put("ID", ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, i)).getRecordId());

                selectionList.add(map);
            }
        }
        fileAdapter.notifyDataSetChanged();
        session.showViewDelayed(headerSelectionView, 100, R.anim.fadeout);

    }

    /**
     * In selection mode, a tap toggles the item's selection and its icons. Items with shareable ==
     * 1 always toggle; other items are ignored when the sheet is shared-with-me. Outside selection
     * mode, isMoreAction opens the share popup and a plain tap forwards "open" with a count of 0.
     */
    public void onItemAction(int position, boolean isMoreAction, View itemView, FrameLayout viewCount, FrameLayout selectIcon) {
        if (selectionMode) {
            // For example, with shareable 1 and the record unselected, the count badge hides, the
            // check shows and the entry becomes "true"; a second tap reverses all three.
            if (((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getShareable() == 1) {
                if (!isSelected(((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId())) {
                    viewCount.setVisibility(View.GONE);
                    selectIcon.setVisibility(View.VISIBLE);

                    setSelected("true", ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId());
                } else {
                    viewCount.setVisibility(View.VISIBLE);
                    selectIcon.setVisibility(View.GONE);

                    deselectItem(((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId());
                }
            } else {
                if (isSharedWithMe) {
                    return;
                }


                if (!isSelected(((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId())) {
                    viewCount.setVisibility(View.GONE);
                    selectIcon.setVisibility(View.VISIBLE);

                    setSelected("true", ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId());
                } else {
                    viewCount.setVisibility(View.VISIBLE);
                    selectIcon.setVisibility(View.GONE);

                    deselectItem(((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId());
                }
            }
            // The count is redone after every toggle, so deselecting the last item drops out of
            // selection mode.
            updateSelectionCount();
            return;
        }


        if (isMoreAction) {
            // The shared flag passed on comes from the item's isVersion value being 1.
            final boolean isShared = (((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getIsVersion() == 1);
            final String fileId = ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId();

            // The popup is anchored to the tapped item view and built on the application context.
            PopupMenu popup = new PopupMenu(AppUtils.appContext, itemView);
            MenuInflater inflater = popup.getMenuInflater();
            TextHelpers.inflateMenuAndFind(popup, inflater, R.menu.menu_file_version, R.id.menu_username).setTitle(ApiClient.getStrings(session).getShareWithUser());
            popup.getMenu().findItem(R.id.menu_link).setTitle(ApiClient.getStrings(session).getShareLink());
            popup.getMenu().findItem(R.id.menu_qr_code).setTitle(ApiClient.getStrings(session).getShareQr());

            // The position is handed over so the listener can later read the version or file name
            // for the QR label.
            popup.setOnMenuItemClickListener(new FileMenuItemListener(this,fileId,isShared,position));

            popup.show();
        } else {
            final boolean isShared = ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getIsVersion() == 1;
            final String fileId = ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId();
            ((ShareOptionListener) listener).onShareOption("open", fileId, isShared, "", 0);
        }
    }


    /**
     * Returns true only when an entry has a matching ID, ignoring case, and SELECTED "true". Ids
     * missing from the list count as unselected.
     */
    public final boolean isSelected(String id) {
        boolean isSelected = false;

        for (int i = 0; i < selectionList.size(); i++) {
            String curId = selectionList.get(i).get("ID");
            String curSelected = selectionList.get(i).get("SELECTED");

            if (curId.equalsIgnoreCase(id) && curSelected.equalsIgnoreCase("true")) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Enters selection mode with this item already selected, and shows the header, share and QR
     * icons through session animations. Nothing happens when selection mode is already on, or when
     * the item is not shareable and the sheet is shared-with-me.
     */
    public final void selectItem(int position, FrameLayout viewCount, FrameLayout selectIcon) {

        if (((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getShareable() == 1) {
            if (selectionMode) {
                return;
            }
        } else {
            if (isSharedWithMe || selectionMode) {
                return;
            }
        }

        selectionMode = true;
        session.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
        session.hideViewThenRun(shareIcon, 100, R.anim.enter);
        session.hideViewThenRun(qrCodeIcon, 100, R.anim.enter);

        setSelected("true", ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(fileResponse, position)).getRecordId());
        viewCount.setVisibility(View.GONE);
        selectIcon.setVisibility(View.VISIBLE);
        updateSelectionCount();

    }

    /**
     * Each matching entry that is selected is replaced by a new map with SELECTED "false".
     * Matching entries that are already unselected are left as they are.
     */
    public final void deselectItem(String id) {
        for (int i = 0; i < selectionList.size(); i++) {
            String curId = selectionList.get(i).get("ID");
            String curSelected = selectionList.get(i).get("SELECTED");

            if (curId.equalsIgnoreCase(id) && curSelected.equalsIgnoreCase("true")) {
                HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                map.put("ID", selectionList.get(i).get("ID"));
                selectionList.set(i, map);
            }
        }

    }

    /**
     * Every entry with a matching ID is replaced by a two-key map holding value and the id
     * argument itself. The stored ID therefore takes the argument's letter case.
     */
    public final void setSelected(String value, String id) {
        for (int i = 0; i < selectionList.size(); i++) {
            String curId = selectionList.get(i).get("ID");

            if (curId.equalsIgnoreCase(id)) {

                HashMap<String, String> map = TextHelpers.stringMapOfTwo("SELECTED", value, "ID", id);
                selectionList.set(i, map);
            }
        }

    }

    /**
     * Special case: when the list holds exactly one entry, that entry is selected and it is the
     * file itself, the file is shared by username with a count of 1 and isQRCode is ignored.
     * Otherwise the selected ids, minus the file itself, are sent as a JSON string. The count
     * passed is selectionList.size(), the total number of entries, not the number selected. For
     * example, 3 entries with 2 selected, one of them the file, send one id with a count of 3.
     */
    public final void shareSelected(boolean isQRCode) {
        if ((selectionList.size() == 1) && selectionList.get(0).get("SELECTED").equalsIgnoreCase("true") && fileId.equalsIgnoreCase(selectionList.get(0).get("ID"))) {
            ((ShareOptionListener) listener).onShareOption("username", fileId, false, "multi selected version", selectionList.size());
            return;
        }

        // Collect the selected versions, leaving out the file itself
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selectionList.size(); i++) {
            if (selectionList.get(i).get("SELECTED").equalsIgnoreCase("true") && !fileId.equalsIgnoreCase(selectionList.get(i).get("ID"))) {
                ids.add(selectionList.get(i).get("ID"));
            }
        }
        ((ShareOptionListener) listener).onShareOption(isQRCode ? "multi_share_QR" : "multi_share", TextHelpers.toJsonString(ids), true, "multi selected version", selectionList.size());

    }

    /**
     * Counts the "true" entries and shows the count followed by the localized "selected" text, for
     * example "2 Selected".
     */
    public final void updateSelectionCount() {

        session.bounceViewStrong(selectedCountText);

        int count = 0;
        for (int i = 0; i < selectionList.size(); i++) {
            String curSelected = selectionList.get(i).get("SELECTED");

            if (curSelected.equalsIgnoreCase("true")) {
                count += 1;
            }
        }
        selectedCountText.setText(count + " " + ApiClient.getStrings(session).getSelected());

        // A count of zero calls clearSelection, which ends selection mode and fades the header
        // out.
        if (count == 0) {
            clearSelection();
        }
    }

    public interface FileActionListener {

    }


}
