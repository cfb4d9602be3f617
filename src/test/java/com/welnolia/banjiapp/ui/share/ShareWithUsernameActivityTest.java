/*
 * Checks that the share-with-username screen refuses a username the server does not know, and also
 * the user's own username, with a specific server-provided error for each. It then checks that
 * pressing share adds nobody, and that the file's share details on the server list no users.
 */
package com.welnolia.banjiapp.ui.share;

import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.start;
import static com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivityTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welnolia.banjiapp.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.helpers2.AppUtils;
import app.network.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ShareWithUsernameActivityTest {

    @Test
    public void anUnknownUsernameOrOnesOwnIsRefused() throws Exception {
        // start and upload come from the file-details tests; the uploaded file's id is what the
        // share screen receives.
        AppUtils user = start("frank@example.com");
        String id = upload(user.getPortalToken(), "", "lease.txt", "Lease\n".getBytes(StandardCharsets.UTF_8), null);
        // The extras give the screen the file id as a one-element JSON array, a file count of one,
        // and the sharing context, so it shares a single file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareWithUsernameActivity.class)
                .putExtra("allFilesCountOfFolder", "1").putExtra("fileSharingType", "FILE_DETAILS_VIEW")
                .putExtra("sharingFileIdsList", "[\"" + id + "\"]").putExtra("isMulti", false);
        ShareWithUsernameActivity share = Robolectric.buildActivity(ShareWithUsernameActivity.class, intent).setup().get();

        share.usernameEditText.setText("nobody");
        // Runs the field's editor-action handler with action code 3, which starts the username
        // lookup; the answer comes back asynchronously, so the error is polled for.
        share.usernameEditText.onEditorAction(3);
        assertTrue(Host.waitFor(() -> share.inputLayout.getError() != null));
        assertEquals(ApiClient.getStrings(user).getEnterValidUseraname(), share.inputLayout.getError().toString());

        // frank matches the signed-in user's own username, and this error is asserted at once,
        // without polling.
        share.usernameEditText.setText("frank");
        share.usernameEditText.onEditorAction(3);
        assertEquals(ApiClient.getStrings(user).getCannotShareToyourself(), share.inputLayout.getError().toString());

        // With no accepted username, pressing share leaves shareUsers empty, and the server's
        // share details for the file list no users.
        share.shareButton.performClick();
        assertTrue(share.shareUsers.isEmpty());
        HashMap<String, String> item = new HashMap<>();
        item.put("fileId", "[\"" + id + "\"]");
        assertTrue(ApiClient.getApiService().getShareDetails(item, user.getPortalToken()).execute().body()
                .getData().getUserDetails().isEmpty());
    }
}
