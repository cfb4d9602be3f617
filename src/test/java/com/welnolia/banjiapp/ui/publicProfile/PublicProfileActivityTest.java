/*
 * Exercises the public profile screen reached from an incoming profile link. Helpers create files
 * and folders with a privacy setting through the upload and category APIs. They open a link
 * through the launcher's intent resolution and flatten list rows into bar-separated text, so
 * assertions can look for whole names. Tests check that only public files show, and that a folder
 * made private after it was listed cannot be opened while back navigation restores the parent.
 * They also check that a link works as the first start, that links and the QR code shared from the
 * profile and from the public page lead back to the same profile, and that making the profile
 * private hides its data.
 */
package com.welnolia.banjiapp.ui.publicProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kyleduo.switchbutton.SwitchButton;
import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.ProfileActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.files.dialog.ShareQrDialog;
import app.helpers2.AppUtils;
import app.network.ApiClient;

/**
 * A profile made public in the preferences, opened from an incoming profile link, shows only its public files;
 * the links and the QR code its screens share open it. Native graphics, so the QR code is drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicProfileActivityTest {

    /**
     * Uploads a small PDF-typed body whose text includes the name, so each upload's content
     * differs. Privacy goes in the one non-null field after the file, and the other optional parts
     * are passed as null.
     */
    static void upload(AppUtils owner, String name, String privacy) throws Exception {
        MultipartBody.Part file = MultipartBody.Part.createFormData("attachments", name,
                RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4 " + name));
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), privacy);
        assertEquals(200, ApiClient.getUploadService().addFileWithHeaders(file, owner.getPortalToken(),
                null, null, null, null, null, null, type, null).execute().code());
    }

    /** A folder of the owner's, with the given privacy; returns its id. */
    static String folder(AppUtils owner, String name, String parent, String privacy) throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("category_name", name);
        body.put("parentCategoryId", parent);
        // The addCategory body is untyped, so the new folder's id is taken out of its data map by
        // casts; a response without data would throw here.
        String id = (String) ((Map<?, ?>) ((Map<?, ?>) ApiClient.getApiService().addCategory(body, owner.getPortalToken())
                .execute().body()).get("data")).get("_id");
        // Privacy is set in a second call, after creation, using the returned id.
        setPrivacy(owner, id, privacy);
        return id;
    }

    static void setPrivacy(AppUtils owner, String folderId, String privacy) throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("categoryId", folderId);
        body.put("type", privacy);
        assertEquals(200, ApiClient.getApiService().updatePrivacy(body, owner.getPortalToken()).execute().code());
    }

    /**
     * Flattens a view tree depth-first into each TextView's text followed by a bar. For example, a
     * row with texts Recipes and 3 gives "Recipes|3|". The trailing bar lets callers match a whole
     * text such as "Grandma|" without matching a longer text like "Grandmother|".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The texts of every row the list's adapter binds. */
    @SuppressWarnings("unchecked")
    static String rows(RecyclerView list) {
        // Each adapter position is bound into a fresh holder rather than read from laid-out
        // children, so rows off screen are included. A missing adapter gives an empty string,
        // which lets waitFor keep polling until one is set.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            sb.append(texts(holder.itemView));
        }
        return sb.toString();
    }

    /** Taps the row of the list that shows the text. */
    @SuppressWarnings("unchecked")
    static void tapRow(RecyclerView list, String text) {
        // Unlike rows, this throws when no adapter is set. It clicks the first row whose texts
        // contain the exact text plus the bar; performClick runs the click listener set during
        // binding even on a detached holder view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (texts(holder.itemView).contains(text + "|")) {
                holder.itemView.performClick();
                return;
            }
        }
        // The test fails outright when no bound row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Opens the owner's profile link as the launcher receives it. */
    static PublicProfileActivity openLink(AppUtils owner) throws Exception {
        // The link path is built from the owner's stored username, which is the same value the
        // second overload checks the started intent against.
        return openLink(owner, "https://files.example/userprofile/" + owner.getUserProfile().getString("username"));
    }

    static PublicProfileActivity openLink(AppUtils owner, String url) throws Exception {
        String username = owner.getUserProfile().getString("username");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Asserts that the manifest routes this VIEW link to the launcher, so a broken intent
        // filter fails here rather than showing up later as a missing screen.
        assertEquals(LauncherActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
        // The launcher must start the public profile for the link's username; the next started
        // intent is checked for both before the screen is built from it.
        Intent intent = Host.nextStarted(launcher);
        assertEquals(PublicProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(username, intent.getStringExtra("username"));
        return Robolectric.buildActivity(PublicProfileActivity.class, intent).setup().get();
    }

    @Test
    public void profileLinkShowsPublicFiles() throws Exception {
        Host.startServer();
        AppUtils owner = Host.signIn("public@example.com");
        Host.launch();
        upload(owner, "Portfolio.pdf", "public");
        upload(owner, "Payslip.pdf", "private");

        PublicProfileActivity page = openLink(owner);
        // The public file's appearance is awaited first, because checking the private file's
        // absence on a list that has not loaded yet would pass trivially.
        assertTrue(Host.waitFor(() -> rows(page.recyclerView).contains("Portfolio.pdf")));
        assertTrue(!rows(page.recyclerView).contains("Payslip.pdf"));
        assertEquals("Test User", page.ownerText.getText().toString());
        // The count of one covers only the public upload.
        assertEquals("1", page.digitalFilesCount.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.privateProfileView).getVisibility());
    }

    @Test
    public void backFromAFolderMadePrivateShowsTheFolderAgain() throws Exception {
        Host.startServer();
        AppUtils owner = Host.signIn("folders@example.com");
        Host.launch();
        // Builds Recipes with two public subfolders and keeps Grandma's id so that folder can be
        // made private later.
        String recipes = folder(owner, "Recipes", "", "public");
        String grandma = folder(owner, "Grandma", recipes, "public");
        folder(owner, "Bread", recipes, "public");

        PublicProfileActivity page = openLink(owner);
        assertTrue(Host.waitFor(() -> rows(page.recyclerView).contains("Recipes|")));
        tapRow(page.recyclerView, "Recipes");
        // The subfolder screen is built from the intent that the tap on Recipes started.
        PublicProfileSubfolderActivity subfolder = Robolectric.buildActivity(PublicProfileSubfolderActivity.class,
                Host.nextStarted(page)).setup().get();
        assertTrue(Host.waitFor(() -> rows(subfolder.recyclerView).contains("Grandma|")));

        // made private meanwhile: the folder can't be opened
        setPrivacy(owner, grandma, "private");
        // The row still shows from the earlier load, but opening it now reaches a private folder,
        // and the screen switches to its no-data view.
        tapRow(subfolder.recyclerView, "Grandma");
        assertTrue(Host.waitFor(() -> subfolder.noDataView.getVisibility() == View.VISIBLE));
        // Going back from the failed folder must restore the parent listing: the list is visible,
        // the no-data view is hidden, and the sibling Bread is still listed.
        subfolder.onBackPressed();
        assertTrue(Host.waitFor(() -> subfolder.recyclerView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, subfolder.noDataView.getVisibility());
        assertTrue(rows(subfolder.recyclerView).contains("Bread|"));
    }

    @Test
    public void profileLinkAsTheFirstStartOpensTheProfile() throws Exception {
        Host.startServer();
        // There is no Host.launch here, so the link arrives as the app's first start; the owner's
        // name is polled because it appears only after loading.
        PublicProfileActivity page = openLink(Host.signIn("first-start@example.com"));
        assertTrue(Host.waitFor(() -> "Test User".equals(page.ownerText.getText().toString())));
    }

    /** The link a screen's share sheet hands to the chooser. */
    static String sharedLink(Activity screen, View shareIcon) {
        // Opens the share sheet and picks the link option. The link is read from the text of the
        // intent wrapped inside the chooser intent.
        shareIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareLinkText).performClick();
        return ((Intent) Host.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharedProfileLinksOpenThePublicProfile() throws Exception {
        Host.startServer();
        AppUtils owner = Host.signIn("shared-profile@example.com");
        Host.launch();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Each shared link is fed back into openLink, which asserts it resolves to the launcher
        // and then to this owner's public profile. First the profile screen's link is checked,
        // then the link shared from the public page itself.
        PublicProfileActivity page = openLink(owner, sharedLink(profile, profile.shareProfileImg));
        openLink(owner, sharedLink(page, page.shareProfileImage));

        // The profile's QR code, as a camera reads it.
        page.shareProfileImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareQRCodeText).performClick();
        // The QR image is set asynchronously, and until a bitmap drawable is present there is
        // nothing to decode; qrImageView is read statically from the dialog class.
        assertTrue(Host.waitFor(() -> ShareQrDialog.qrImageView.getDrawable() instanceof BitmapDrawable));
        Bitmap qr = ((BitmapDrawable) ShareQrDialog.qrImageView.getDrawable()).getBitmap();
        // The ARGB pixels are copied out so ZXing can read them as luminance. The global histogram
        // binarizer and the QR reader decode the image, and the decoded text must again open this
        // profile.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        openLink(owner, new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void profileMadePrivateShowsNoFiles() throws Exception {
        Host.startServer();
        AppUtils owner = Host.signIn("private@example.com");
        Host.launch();
        upload(owner, "Portfolio.pdf", "public");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Clicking the public-profile switch in the preferences dialog must leave the stored
        // profileType as private, which is polled for.
        profile.preferenceView.performClick();
        ((SwitchButton) profile.preferencesDialog.findViewById(R.id.publicProfileSwitch)).performClick();
        assertTrue(Host.waitFor(() -> "private".equals(profile.profileValue("profileType"))));

        PublicProfileActivity page = openLink(owner);
        // The private notice shows and the data container stays hidden, even though a public file
        // exists.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.privateProfileView).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.dataContainer.getVisibility());
    }
}
