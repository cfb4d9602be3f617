/*
 * A bottom sheet that shows a QR code in one of two modes, chosen by the constructor. With a user
 * id, it encodes a profile link at once. Otherwise it fills a ShareRequest from the given
 * parameters with restrictive defaults, posts it through submitShare and encodes the returned id.
 * The context, helper, user id and several views are static, so the static helpers showQrCode,
 * showError, showShareLink and saveAndShareQr act on the most recently created dialog. Rendering
 * is asynchronous, and saveAndShareQr writes the static qrBitmap to a PNG file and can hand it to
 * a share chooser.
 */
package app.files.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.share.meta.ShareResponse;
import app.share.request.ShareRequest;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.logo.Logo;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.network.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareQrDialog extends BottomSheetDialog {

    /**
     * Called from the advanced-settings text when the public box is checked.
     */
    public interface ShareActionCallback {
        void onAction();
    }

    /**
     * Filled by initViews in share mode and read by submitShare to build the form parameters.
     */
    public ShareRequest shareRequest = new ShareRequest();
    public TextView titleText, shareHintText, additionalHint1, additionalHint2, downloadText, shareText, passcodeLabel, expireTimeText, accessibilityText, additionalSettingText;
    public ImageView closeImage, selectDateImage;
    /**
     * These static views are reassigned on each onCreate, so the static helpers always touch the
     * views of the latest dialog.
     */
    public static ImageView downloadImageView, qrImageView;
    public MaterialButton generateButton;
    public static MaterialButton shareButton;
    public TextInputLayout passcodeLayout;
    public TextInputEditText passcodeText;
    public SwitchMaterial downloadSwitch, shareSwitch, passcodeSwitch, editorSwitch;
    public LinearLayout advancedOptionsLayout;
    public static FrameLayout container;
    public static AppUtils appUtils;
    /**
     * A non-empty value selects profile mode in initViews and makes showQrCode encode links
     * without the prefix.
     */
    public static String userId = "";
    public MaterialCheckBox publicCheckBox;
    public ProgressDialogHelper loader;
    public HashMap<String, String> shareParams;
    public boolean isShareWithMe = false;
    public ShareActionCallback listener;
    /**
     * False when the type is exactly Category, compared case-sensitively; onCreate then hides the
     * public box.
     */
    public boolean canShare = false;
    public static Context context;
    /**
     * Source image that saveAndShareQr writes to the PNG file.
     */
    public static Bitmap qrBitmap;

    /**
     * Profile mode: shareParams, listener and calendar stay unset, and canShare stays false, so
     * the check in onCreate short-circuits before it reads shareParams.
     */
    public ShareQrDialog(@NonNull Context context, int themeResId, AppUtils appUtils, String userId) {
        super(context, themeResId);
        ShareQrDialog.appUtils = appUtils;
        ShareQrDialog.userId = userId;
        ShareQrDialog.context = context;
        loader = new ProgressDialogHelper(context, appUtils);
        // The first show() runs onCreate and then initViews, so every field those methods read
        // must already be set.
        this.show();
    }

    /**
     * Share mode: builds a share request from shareParams. userId is static and is cleared here,
     * so a value set by an earlier profile dialog does not carry over.
     */
    public ShareQrDialog(@NonNull Context context, int themeResId, AppUtils appUtils, HashMap<String, String> shareParams, ShareActionCallback listener) {
        super(context, themeResId);
        ShareQrDialog.appUtils = appUtils;
        ShareQrDialog.userId = "";
        ShareQrDialog.context = context;
        this.shareParams = shareParams;
        this.listener = listener;
        // DatePickedListener reads this calendar for the time picker's starting hour and minute.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        loader = new ProgressDialogHelper(context, appUtils);

        // True only when the value is true in any letter case; a missing key gives false.
        this.isShareWithMe = shareParams.get("isShareWithMe") == null ? false : shareParams.get("isShareWithMe").equalsIgnoreCase("true");
        this.canShare = !"Category".equals(shareParams.get("type"));
        // Called last so that onCreate sees shareParams, listener and both flags.
        this.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can be looked up only after the layout is set.
        setContentView(R.layout.design_file_share_qr_code);

        titleText = findViewById(R.id.titleText);
        closeImage = findViewById(R.id.closeImg);
        generateButton = findViewById(R.id.mGenerateQRCodeButton);
        downloadSwitch = findViewById(R.id.mDownloadSwitch);
        shareSwitch = findViewById(R.id.mShareSwitch);
        passcodeSwitch = findViewById(R.id.mPasscodeSwitch);
        accessibilityText = findViewById(R.id.accessibilityText);
        expireTimeText = findViewById(R.id.expireTimeText);
        selectDateImage = findViewById(R.id.selectDateImg);
        passcodeLayout = findViewById(R.id.mPasscodeLayoutTwo);
        passcodeText = findViewById(R.id.passcodeText);
        shareHintText = findViewById(R.id.shareHintText);
        additionalHint1 = findViewById(R.id.additionalSettingHint1);
        additionalHint2 = findViewById(R.id.additionalSettingHint2);
        additionalSettingText = findViewById(R.id.additionalSettingText);
        advancedOptionsLayout = findViewById(R.id.advancedOptionsLayout);
        qrImageView = findViewById(R.id.qrCodeImageView);
        shareButton = findViewById(R.id.shareQRCodeButton);
        downloadImageView = findViewById(R.id.downloadImg);
        editorSwitch = findViewById(R.id.mEditorSwitch);
        progressBar = findViewById(R.id.mProgressBar);
        downloadText = findViewById(R.id.downloadText);
        shareText = findViewById(R.id.ShareText);
        passcodeLabel = findViewById(R.id.PasscodeText);
        publicCheckBox = findViewById(R.id.sharePublicCheckBox);
        container = findViewById(R.id.container);

        titleText.setText(ApiClient.getStrings(appUtils).getShareQr());
        shareHintText.setText(ApiClient.getStrings(appUtils).getYouCanShareUsingQrCode());
        shareButton.setText(ApiClient.getStrings(appUtils).getShareButton());
        // Hidden for items shared with the user, and again below when sharing is off or the type
        // is multi.
        publicCheckBox.setVisibility(isShareWithMe ? View.GONE : View.VISIBLE);

        if (!canShare || shareParams.get("type").equalsIgnoreCase("multi")) {
            publicCheckBox.setVisibility(View.GONE);
        }

        additionalSettingText.setText(ApiClient.getStrings(appUtils).getAdvanceSettings());
        downloadText.setText(ApiClient.getStrings(appUtils).getDownload());
        shareText.setText(ApiClient.getStrings(appUtils).getShare());
        passcodeLabel.setText(ApiClient.getStrings(appUtils).getPasscodeProtected());
        editorSwitch.setText(ApiClient.getStrings(appUtils).getEditor());

        this.setCancelable(true);
        initViews();
    }

    public Calendar calendar;
    /**
     * DatePickedListener writes it as year-month-day without padding.
     */
    public String selectedDate = "";
    public String selectedTime = "";

    /**
     * Sets the labels, then branches on userId: profile mode shows the profile QR code right away,
     * and share mode builds the request with defaults and posts it. The click listeners and the
     * sheet behavior are set in both modes.
     */
    public final void initViews() {
        publicCheckBox.setText(ApiClient.getStrings(appUtils).getPublicLabel());
        generateButton.setText(ApiClient.getStrings(appUtils).getGenerateQrCode());
        TextHelpers.setFifthTextFromRes(appUtils, expireTimeText);
        accessibilityText.setText(ApiClient.getStrings(appUtils).getAccessibilityLimit());
        passcodeLayout.setHint(ApiClient.getStrings(appUtils).getEnterPasscode());

        closeImage.setOnClickListener(v -> dismiss());
        publicCheckBox.setOnCheckedChangeListener(new ExpiryCheckListener(this));

        // Profile mode hides every share setting and passes the profile link to showQrCode without
        // a server call.
        if (!userId.equalsIgnoreCase("")) {
            shareHintText.setVisibility(View.INVISIBLE);
            advancedOptionsLayout.setVisibility(View.GONE);
            additionalHint1.setVisibility(View.GONE);
            additionalHint2.setVisibility(View.GONE);
            additionalSettingText.setVisibility(View.GONE);
            generateButton.setVisibility(View.GONE);

            showQrCode("https://files.example/userprofile/" + userId, false);
        } else {
            String sharedUserId;
            try {
                // If there is no profile or a JSON error occurs, the shared user id stays empty.
                if (appUtils.getUserProfile() != null) {
                    sharedUserId = appUtils.getUserProfile().getString("_id");
                } else {
                    sharedUserId = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sharedUserId = "";
            }
            shareRequest.sharedUserId = sharedUserId;
            // A missing versionId and an empty one both end as an empty string.
            shareRequest.versionIds = shareParams.get("versionId") != null ? shareParams.get("versionId").equalsIgnoreCase("") ? "" : shareParams.get("versionId") : "";
            // Requires an ownerId key; a missing key throws here. The value is kept as it is.
            shareRequest.ownerId = shareParams.get("ownerId").equalsIgnoreCase("") ? "" : shareParams.get("ownerId");
            shareRequest.categoryId = shareParams.get("categoryId") == null ? "" : shareParams.get("categoryId");
            shareRequest.fileId = shareParams.get("fileId") == null ? "" : shareParams.get("fileId");
            shareRequest.name = shareParams.get("name");
            shareRequest.type = shareParams.get("type");
            // The defaults are not shareable, not downloadable, one access and no passcode, which
            // match the labels that the advanced-settings handler resets.
            shareRequest.qrType = "Share";
            shareRequest.shareable = "0";
            shareRequest.downloadable = "0";
            shareRequest.accessLimit = "1";
            shareRequest.defaultID = shareParams.get("id");
            shareRequest.passCode = "";

            // Default expiry: one hour from now
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.add(Calendar.HOUR_OF_DAY, 1);
            // Fields below 10 get a leading 0, so minute 5 becomes 05.
            String month = TextHelpers.appendCalendarField(cal, Calendar.MONTH, cal.get(Calendar.MONTH) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String hour = TextHelpers.appendCalendarField(cal, Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String minute = TextHelpers.appendCalendarField(cal, Calendar.MINUTE, cal.get(Calendar.MINUTE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));
            String date = TextHelpers.appendCalendarField(cal, Calendar.DATE, cal.get(Calendar.DATE) < 10 ? TextHelpers.newBuilderWith("0") : TextHelpers.newBuilderWith(""));

            // Calendar.MONTH is zero-based, so a month string of 02 parses to 2 and becomes 3; the
            // parse also drops the padding.
            int increase = Integer.parseInt(month) + 1;
            StringBuilder builder = new StringBuilder();
            // With these separators, expDate reads year-month-day, then a space, then hour:minute
            // with the seconds fixed at 00.
            TextHelpers.appendCalendarFieldAndInts(cal, Calendar.YEAR, builder, "-", increase);
            TextHelpers.appendFourStrings(builder, "-", date, " ", hour);
            shareRequest.expDate = TextHelpers.appendThreeStringsAndReturn(builder, ":", minute, ":00");
            // The switches are reset before their listeners are attached, so these calls trigger
            // no listener.
            downloadSwitch.setChecked(false);
            shareSwitch.setChecked(false);
            passcodeSwitch.setChecked(false);
            editorSwitch.setChecked(false);
            downloadSwitch.setOnCheckedChangeListener(new ToggleSyncListener(this));
            shareSwitch.setOnCheckedChangeListener(new PrivacyCheckListener(this));
            editorSwitch.setOnCheckedChangeListener(new CheckAllListener(this));
            passcodeSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(this));

            // Posts the default request at once, so a QR code appears without pressing generate.
            submitShare();
        }

        generateButton.setOnClickListener(new SearchClickListener(this));
        expireTimeText.setOnClickListener(new FileOptionsClickListener(this));
        accessibilityText.setOnClickListener(new OpenLimitDialogListener(this));
        selectDateImage.setOnClickListener(new OpenDatePickerListener(this));

        additionalSettingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the public box checked, the caller's callback takes over; otherwise the
                // advanced settings are revealed and reset.
                if (publicCheckBox.isChecked()) {
                    listener.onAction();
                } else {
                    publicCheckBox.setVisibility(View.GONE);
                    appUtils.showViewDelayed(findViewById(R.id.additionalTextArea), 100, R.anim.fadeout);
                    appUtils.hideViewThenRun(advancedOptionsLayout, 100, R.anim.fadein);
                    appUtils.hideViewThenRun(findViewById(R.id.dwld), 100, R.anim.fadein);
                    appUtils.hideViewThenRun(findViewById(R.id.shr), 100, R.anim.fadein);
                    appUtils.hideViewThenRun(findViewById(R.id.psscn), 100, R.anim.fadein);
                    appUtils.hideViewThenRun(accessibilityText, 100, R.anim.fadein);
                    appUtils.hideViewThenRun(findViewById(R.id.expTime), 100, R.anim.fadein);
                    appUtils.hideViewThenRun(generateButton, 100, R.anim.fadein);
                    editorSwitch.setVisibility(View.VISIBLE);
                    // The editor switch is hidden only when isEditor is explicitly false; a
                    // missing or empty value keeps it shown.
                    if (shareParams.get("isEditor") != null && !shareParams.get("isEditor").equalsIgnoreCase("") && shareParams.get("isEditor").equalsIgnoreCase("false")) {
                        editorSwitch.setVisibility(View.GONE);
                    }
                    qrImageView.setVisibility(View.VISIBLE);
                    appUtils.hideViewThenRun(shareButton, 100, R.anim.fadein);
                    // The labels go back to one access and one hour, matching the request
                    // defaults.
                    TextHelpers.appendResourceToView(appUtils, new StringBuilder(), ": 1", accessibilityText);
                    expireTimeText.setText(ApiClient.getStrings(appUtils).getOneHour());
                    // Generate stays grey and disabled until enableGenerate runs.
                    generateButton.setBackgroundTintList(context.getResources().getColorStateList(R.color.gray));
                    generateButton.setEnabled(false);
                    qrImageView.setVisibility(View.INVISIBLE);
                    downloadImageView.setVisibility(View.INVISIBLE);
                    BottomSheetBehavior behavior = getBehavior();
                    // The peek height is set again from the screen dimension because the sheet's
                    // content has grown.
                    behavior.setPeekHeight((int) appUtils.getScreenDimension(true, BaseApp.currentActivity), true);
                }
            }
        });

        BottomSheetBehavior behavior = getBehavior();
        behavior.setDraggable(true);
        behavior.setPeekHeight((int) appUtils.getScreenDimension(true, BaseApp.currentActivity), true);
    }

    /**
     * Uses the context of the dialog most recently created. Any failure to show the alert is only
     * printed.
     */
    public static void showError(String message) {
        try {
            // The empty-string prefix turns a null message into the text null instead of throwing.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.RoundedShapeDialog)
                    .setTitle("")
                    .setMessage("" + message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", DismissDialogListener.INSTANCE);
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a saving snackbar on the static container, then encodes the link unchanged because the
     * flag is true.
     */
    public static void showShareLink(String shareLink) {
        appUtils.showPersistentSnackbar(container, ApiClient.getStrings(appUtils).getSaving());
        showQrCode(shareLink, true);
    }

    public static ProgressBar progressBar;

    /**
     * Shows the progress bar and both image views, then starts an asynchronous render whose result
     * and error are handled by the singleton callbacks.
     */
    public static void showQrCode(String sharedLink, boolean showDownloadButton) {
        progressBar.setVisibility(View.VISIBLE);
        qrImageView.setVisibility(View.VISIBLE);
        downloadImageView.setVisibility(View.VISIBLE);
        // From now on, the share button saves and shares the rendered image.
        shareButton.setOnClickListener(SaveAndShareQrClickListener.INSTANCE);

        Logo qrLogo = new Logo();
        // The app icon is drawn at scale 0.2 with a thin border.
        qrLogo.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        qrLogo.setBorderRadius(1);
        qrLogo.setBorderWidth(1);
        qrLogo.setScale(0.2f);

        com.github.sumimakito.awesomeqr.option.color.Color colorOptions = new com.github.sumimakito.awesomeqr.option.color.Color();
        // -1 is opaque white as an ARGB int, and the dark modules use a fixed opaque color.
        colorOptions.setLight(-1);
        colorOptions.setDark(0xFF073E84);
        colorOptions.setBackground(-1);
        colorOptions.setAuto(false);

        // In share mode userId is empty, so a bare id from submitShare goes after the fixed
        // qr-code prefix; in profile mode the link is used unchanged.
        String qrContent = ShareQrDialog.userId.equalsIgnoreCase("") ? TextHelpers.concatStringAndString("https://files.example/qrCode?qr=", sharedLink) : sharedLink;

        // A non-empty link passed with true, as showShareLink does, is encoded unchanged even in
        // share mode.
        if (showDownloadButton && !sharedLink.equalsIgnoreCase("")) {
            qrContent = sharedLink;
        }

        RenderOption opts = new RenderOption();
        opts.setContent(qrContent);
        opts.setSize(800);
        opts.setBorderWidth(5);
        // Medium error correction lets the code still scan with the logo covering part of it.
        opts.setEcl(ErrorCorrectionLevel.M);
        opts.setPatternScale(0.5f);
        opts.setRoundedPatterns(true);
        opts.setClearBorder(true);
        opts.setColor(colorOptions);
        // Release the bitmap of a previously set logo before replacing it
        Logo previousLogo = opts.getLogo();
        if (previousLogo != null) {
            Bitmap previousBitmap = previousLogo.getBitmap();
            if (previousBitmap != null && !previousBitmap.isRecycled()) {
                previousLogo.getBitmap().recycle();
                previousLogo.setBitmap(null);
            }
        }
        opts.setLogo(qrLogo);

        UiThreadNotifier qrCallback = UiThreadNotifier.INSTANCE;
        ErrorToastFunction errorCallback = ErrorToastFunction.INSTANCE;
        // Returns before the image is ready; the result arrives through the callbacks.
        AwesomeQrRenderer.renderAsync(opts, qrCallback, errorCallback);
    }

    /**
     * Turns shareRequest into form parameters, adding optional fields only when they are
     * non-empty. It then shows the loader and posts the parameters with the portal token. The
     * reply either renders the returned id as a QR code or shows the generic error.
     */
    public final void submitShare() {
        HashMap<String, String> params = new HashMap<>();

        params.put("downloadable", shareRequest.downloadable);
        params.put("shareable", shareRequest.shareable);
        params.put("expDate", shareRequest.expDate);
        // Always sent as unsigned.
        params.put("issigned", "0");
        params.put("editable", shareRequest.editable);

        if (shareRequest.versionIds != null && !shareRequest.versionIds.equalsIgnoreCase("")) {
            params.put("versionIds", shareRequest.versionIds);
        }

        if (shareRequest.fileId != null && !shareRequest.fileId.equalsIgnoreCase("")) {
            params.put("fileId", shareRequest.fileId);
        }

        if (shareRequest.categoryId != null && !shareRequest.categoryId.equalsIgnoreCase("")) {
            params.put("categoryId", shareRequest.categoryId);
        }

        if (shareRequest.passCode != null && !shareRequest.passCode.equalsIgnoreCase("")) {
            params.put("passCode", shareRequest.passCode);
        }

        if (shareRequest.accessLimit != null && !shareRequest.accessLimit.equalsIgnoreCase("")) {
            params.put("accessLimit", shareRequest.accessLimit);
        }

        // For a single File or Category, the default id is passed as a list under the same key
        // used above, so an earlier plain fileId or categoryId entry can be replaced; version ids
        // are also listed. A multi type skips this block, and the type key must be present.
        if (shareRequest.defaultID != null && !shareParams.get("type").equalsIgnoreCase("multi") && !shareRequest.defaultID.equalsIgnoreCase("")) {
            if (shareParams.get("type").equalsIgnoreCase("File")) {
                ArrayList list = new ArrayList<>();
                TextHelpers.addAndPutJsonList(list, shareRequest.defaultID, list, params, "fileId");
            }
            if (shareParams.get("type").equalsIgnoreCase("Category")) {
                ArrayList list = new ArrayList<>();
                TextHelpers.addAndPutJsonList(list, shareRequest.defaultID, list, params, "categoryId");
            }
            if (shareRequest.versionIds != null && !shareRequest.versionIds.equalsIgnoreCase("")) {
                ArrayList list = new ArrayList<>();
                TextHelpers.addAndPutJsonList(list, shareRequest.versionIds, list, params, "versionIds");
            }
        }

        // Both callbacks below dismiss the loader.
        loader.show();

        Call<ShareResponse> request = ApiClient.getApiService().generateQrCode(params, appUtils.getPortalToken());
        request.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                loader.dismiss();
                if (response.isSuccessful()) {
                    ShareResponse shareResponse = response.body();
                    // A successful status without data is treated like an error.
                    if (shareResponse.getData() != null) {
                        // The bare id is passed with false, so showQrCode wraps it in the qr-code
                        // prefix, since userId is empty in share mode.
                        showQrCode(shareResponse.getData().get_id(), false);
                        return;
                    }
                }
                ShareQrDialog.this.showError(ApiClient.getStrings(appUtils).getSomethingWentWrongHint());
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                loader.dismiss();
                ShareQrDialog.this.showError(ApiClient.getStrings(appUtils).getSomethingWentWrongHint());
            }
        });
    }

    /**
     * Undoes the grey, disabled state that the advanced-settings handler sets.
     */
    public final void enableGenerate() {
        generateButton.setEnabled(true);
        generateButton.setBackgroundTintList(context.getResources().getColorStateList(R.color.appThemeColor));
    }

    /**
     * Writes qrBitmap as a PNG in a Documents subfolder of external storage and points the
     * download image at that file. When shouldShare is true, it opens a share chooser with the
     * image and a line naming the sender; with false, the file is only saved.
     */
    public static void saveAndShareQr(boolean shouldShare) {
        File qrFile = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
        // Creates any missing parent folders and leaves an existing folder as it is.
        qrFile.mkdirs();
        // The millisecond timestamp prefix gives each save its own file name.
        String fileName = System.currentTimeMillis() + "File-QRCode" + ".png";
        File imageFile = new File(qrFile, fileName);
        downloadImageView.setOnClickListener(new OpenFileClickListener(imageFile));

        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 has no effect.
            boolean written = qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The stream is already closed when a failed compress ends the method.
            if (!written) {
                return;
            }
        } catch (FileNotFoundException e) {
            // Write errors are printed and nothing is shared, as when the bitmap is not written.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The authority must match a FileProvider declared under this package name plus .provider.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
        String userName = "";

        // The sender starts as the username and is replaced below by the profile name when that
        // name is non-empty.
        try {
            userName = appUtils.getUserProfile() != null ? appUtils.getUserProfile().getString("username") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String firstName;
        try {
            firstName = appUtils.getUserProfile() != null && appUtils.getUserProfile().getString("name") != null ? appUtils.getUserProfile().getString("name") : "";
        } catch (JSONException e) {
            e.printStackTrace();
            firstName = "";
        }
        if (firstName != null) {
            String checkedName;
            try {
                checkedName = appUtils.getUserProfile() != null && appUtils.getUserProfile().getString("name") != null ? appUtils.getUserProfile().getString("name") : "";
            } catch (JSONException e) {
                e.printStackTrace();
                checkedName = "";
            }
            if (!checkedName.equalsIgnoreCase("")) {
                String displayName = "";
                try {
                    if (appUtils.getUserProfile() != null && appUtils.getUserProfile().getString("name") != null) {
                        displayName = appUtils.getUserProfile().getString("name");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userName = displayName;
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String extraText = userName + " shared a QR Code with you.";
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        // NEW_TASK lets the chooser start from a context that is not an activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("image/png");

        if (shouldShare) {
            ShareQrDialog.context.startActivity(Intent.createChooser(shareIntent, "Share with"));
        }
    }
}
