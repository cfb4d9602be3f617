/*
 * Receives the version list requested in FileVersionsSheet.onCreate and stores it on the sheet. It
 * rebuilds selectionList with one entry per returned file, keeping earlier selection states
 * matched by record id, then attaches a new horizontal VersionAdapter. The progress bar is hidden
 * on every outcome.
 */
package app.files.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.files.list.ApiResponse;
import app.files.list.FileInfo;
import app.files.listeners.VersionAdapter;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileVersionsCallback implements Callback<ApiResponse> {
    public final FileVersionsSheet host;

    public FileVersionsCallback(FileVersionsSheet sheet) {
        this.host = sheet;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        host.progressBar.setVisibility(View.GONE);
        // An unsuccessful response leaves fileResponse, selectionList and the adapter as they
        // were.
        if (response.isSuccessful()) {
            host.fileResponse = response.body();

            // With a null or empty file list, fileResponse is still replaced, but selectionList
            // and the adapter are not touched.
            if (host.fileResponse.getData().getFiles() != null && !host.fileResponse.getData().getFiles().isEmpty()) {

                // Remember the previous selection so it survives the reload
                ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
                // The copy is needed because selectionList is cleared next and rebuilt in place.
                // Without it the old SELECTED values would be lost.
                for (int i = 0; i < host.selectionList.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("SELECTED", host.selectionList.get(i).get("SELECTED"));
                    map.put("ID", host.selectionList.get(i).get("ID"));
                    tempList.add(map);
                }
                host.selectionList.clear();

                for (int i = 0; i < host.fileResponse.getData().getFiles().size(); i++) {
                    HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");

                    map.put("ID", ((FileInfo) TextHelpers.getItemFromLoaderDescriptor(host.fileResponse, i)).getRecordId());

                    // Old entries are matched by ID, ignoring case. For example, an old entry {ID
                    // "a1", SELECTED "true"} marks a new file with record id "A1" as selected. Ids
                    // not returned again drop out, and when several old entries match, the last
                    // one wins.
                    for (int j = 0; j < tempList.size(); j++) {
                        String id = tempList.get(j).get("ID");
                        if (id.equalsIgnoreCase(((FileInfo) TextHelpers.getItemFromLoaderDescriptor(host.fileResponse, i)).getRecordId())) {
                            map.put("SELECTED", tempList.get(j).get("SELECTED"));
                        }
                    }

                    host.selectionList.add(map);
                }

                // The adapter receives the very selectionList instance that the sheet's selection
                // methods edit, so those edits reach it once it is notified.
                host.fileAdapter = new VersionAdapter(host.selectionList, host.fileName, host.session, host.fileResponse, host.isSharedWithMe, host);
                host.fileList.setAdapter(host.fileAdapter);
                host.fileList.setHasFixedSize(true);
                host.fileList.setLayoutManager(new LinearLayoutManager(AppUtils.appContext, LinearLayoutManager.HORIZONTAL, false));


            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        host.progressBar.setVisibility(View.GONE);
    }
}
