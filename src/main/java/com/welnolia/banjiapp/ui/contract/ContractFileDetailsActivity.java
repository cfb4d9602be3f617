/*
 * Shows the details screen for one contract file. onCreate reads the intent extras, binds the
 * views, opens a socket, shows a stepper dialog and sends one details request. Its callback,
 * ContractDetailsCallback, handles the response. The other public methods work from
 * fileInfoResponse to set up the signing, date-change, sharing and download controls. Most of them
 * dereference fileInfoResponse without a null check, so they may only run once it holds the
 * details response. After a successful server change, reloadActivity finishes this instance and
 * starts a new one with the same file arguments, so the screen is rebuilt from a fresh details
 * request instead of being patched in place.
 */
package com.welnolia.banjiapp.ui.contract;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.Security.decryption.SecurityCrypto;
import com.welnolia.banjiapp.ui.FileLogsActivity;
import com.welnolia.banjiapp.ui.MapsActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.contract.model.ContractResponse;
import app.contract.model.DateChangeApproval;
import app.contract.model.SignaturePosition;
import app.contract.model.SignedAttachment;
import api.model.history.HistoryResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.helpers2.MediaPicker;
import app.helpers2.ProfileRequester;
import m.e.a.i.c0.transfer.ProgressRequestBody;
import app.contract.listeners.FileDetailsChooserListener;
import app.contract.listeners.ContractFileDownloadCallback;
import app.contract.listeners.DialogDismissClickListener;
import app.contract.listeners.EditFileDescriptionClickListener;
import app.contract.listeners.AccessLimitClickListener;
import app.contract.listeners.FinishActivityClickListener;
import app.contract.listeners.AcceptDateClickListener;
import app.contract.listeners.OpenFullscreenRunnable;
import app.contract.listeners.ContractFileLoadingListener;
import app.contract.listeners.ContractDownloadClickListener;
import app.contract.listeners.SocketEventListener;
import app.contract.listeners.VerifySignBackClickListener;
import app.contract.listeners.DismissBottomSheetClickListener;
import app.contract.listeners.CloseDialogClickListener;
import app.contract.listeners.ContractDetailsCallback;
import app.contract.listeners.SignConfirmClickListener;
import app.contract.listeners.FileDetailsProfileClickListener;
import app.contract.listeners.FileOpenClickListener;
import app.contract.listeners.ProgressHideRunnable;
import app.contract.listeners.RenameFileClickListener;
import app.contract.listeners.FileDetailsDismissListener;
import app.contract.listeners.FileDetailsBlankButtonListener;
import app.contract.listeners.RefreshDialogListener;
import app.contract.listeners.OpenAddUserClickListener;
import app.contract.listeners.ContractFileActionClickListener;
import app.contract.listeners.DismissAndSubmitAttachmentsListener;
import app.contract.listeners.ReloadAfterDecryptRunnable;
import app.contract.listeners.DismissNoticeDialogListener;
import app.contract.listeners.ProgressUiListener;
import app.contract.listeners.StoragePermissionListener;
import app.contract.listeners.SaveAndShareContractClickListener;
import app.contract.listeners.DatePickerClickListener;
import app.contract.listeners.UserStatusClickListener;
import app.contract.listeners.ChoiceDialogClickListener;
import app.contract.listeners.InfoButtonClickListener;
import app.contract.listeners.ContractSubmitListener;
import app.contract.listeners.FinishActivityListener;
import app.contract.listeners.CloseDetailsDialogListener;
import app.contract.listeners.SaveContractClickListener;
import app.contract.listeners.ImageLoadCallback;
import app.contract.listeners.EndDatePickerClickListener;
import app.contract.listeners.SheetDismissListener;
import app.contract.listeners.ViewReasonClickListener;
import app.files.dialog.ProgressDialogHelper;
import stepper.dialog.StepperDialog;

import io.socket.client.Socket;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import com.bumptech.glide.Glide;
import io.socket.client.IO;

/**
 * The activity is also the click listener for its header and detail views, and onClick tells them
 * apart by comparing view ids. Its many public fields are state shared with the listener and
 * callback objects that receive this activity.
 */
public class ContractFileDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the download progress dialog.
     */
    public static final int dialog_download = 0;

    /**
     * Both 204 and 209 send the returned Uri to uploadAttachment when the result is RESULT_OK. For
     * 209 the result intent must also be non-null.
     */
    private static final int pdfReaderRequestCode = 204;
    private static final int pdfDownloadPathRequestCode = 209;
    /**
     * For this request code, RESULT_OK clears AppState.isBusy. Any other result code shows a toast
     * and calls finishAffinity.
     */
    final private int fullScreenRequestCode = 1024;

    public PDFView pdfView;

    // Labels.
    public TextView uploadProgressText, recipientProgressText, positionProgressText, sendProgressText;

    public FrameLayout recipientProgressFrame, positionProgressFrame, sendProgressFrame;

    public TextView viewReasonText, memberStatusText, infoText, hashText, shareText, locationText, durationText;

    public ImageView readReceiptImageView;

    public ImageView verifyImageView, editNameImageView, expandImageView, addSignImageView, backImageView;
    public ImageView acceptDateButton, declineDateButton, editSignImageView, downloadImageView, shareImageView;
    public AppUtils sessionManager;
    public MediaPicker fileUiHelper;
    public RelativeLayout dateChangeButtonsView;
    public TextView changeDateRequestText, fileNameTextView, sizeAndCreatedAtText, ownerNameText, contractStatusText;

    public LinearLayout headerCardArea, fileProgressText, hashArea, infoArea, durationArea, locationArea, shareArea;
    public MaterialCardView bottomControlsCard, bottomLayoutCard;
    public CircleImageView ownerCircleImageView;
    public ContractResponse fileInfoResponse;

    /**
     * fileHash is shown in the details sheet. It and portalToken start as empty strings so string
     * calls on them never meet null. onCreate fills portalToken from the session before any
     * request is made.
     */
    public File localFile;
    public Bundle extras;
    public String fileId, fileName, fileType, downloadFlag, attachments;
    public String fileHash = "", portalToken = "";
    public TextView titleTextView;
    /**
     * Created in onCreate with the user's time zone from the session.
     */
    public Calendar calendar = null;

    /**
     * isShareContract comes from the SHARE_CONTRACT extra and picks the branch in
     * setupActionsForStatus. onlyOpenFile decides whether refreshSignUi only offers the add-sign
     * button or calls submitAttachments directly.
     */
    public boolean isShareContract = false, onlyOpenFile = false;
    // Current user ID, used to check if the current user has any 'signable' signatures.
    public String currentUserId = "", socketConfigPrefix = "SocketConfig_";
    /**
     * pendingProfileName holds reason text, not a name. showDateChangeDialog shows it as the
     * reason for the current user's new request and then clears it.
     */
    public String formattedFileSize = "", fileNameValue = "", pendingProfileName = "";
    // Filled by ContractDetailsCallback from the details response.
    public String note, previewUrl, createdAtText = "", filePath;

    /**
     * signatureType is sent as the type part by uploadAttachment. coordinates holds the string
     * returned under request code 100. It is cleared on cancel and again as soon as shareContract
     * has put it in a request.
     */
    public String signatureType = "signature", coordinates = "";
    public StepperDialog stepperDialog;
    public ProgressDialogHelper signatureRequestHelper;
    public ProgressDialog uploadProgressDialog, downloadProgressDialog;

    public int startDay = 0, startMonth = 0, startYear = 0, endDay = 0, endMonth = 0, endYear = 0;
    /**
     * Every map in this list must hold a signedstatus key, because refreshSignUi calls
     * equalsIgnoreCase on that value without a null check. A null list counts as having no
     * unsigned member.
     */
    public ArrayList<HashMap<String, String>> signerList;
    /**
     * latitude and longitude are passed unchanged to MapsActivity as the lat and lng extras. They
     * may still be null if nothing has set them.
     */
    public String latitude;
    public String longitude;

    /**
     * Rebuilds the screen: it finishes act and starts a new instance with the same name, id, type,
     * size and download flag. onlyOpenFile is forced to TRUE, so the new instance's refreshSignUi
     * takes the branch that only offers the add-sign button. Without this, a reload after a
     * successful submitAttachments would call submitAttachments again. The new activity is started
     * from act after finish() has been called on it, with request code 212.
     */
    public static void reloadActivity(ContractFileDetailsActivity act) {
        act.finish();
        Intent intent = new Intent(act, ContractFileDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("FILE_NAME", act.fileName);
        extras.putString("FILE_ID", act.fileId);
        extras.putString("FILE_TYPE", act.fileType);
        extras.putString("FormattedFileSize", act.formattedFileSize);
        extras.putString("DOWNLOAD", act.downloadFlag);
        extras.putString("onlyOpenFile", "TRUE");
        extras.putString("ALREADY_SHOWN", "TRUE");
        // The extra is only put when true, and onCreate treats a missing SHARE_CONTRACT extra as
        // false.
        if (act.isShareContract) {
            extras.putString("SHARE_CONTRACT", "TRUE");
        }

        intent.putExtras(extras);
        act.startActivityForResult(intent, 212);
        act.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Setup runs in order: secure window and layout, helpers, view binding and listeners,
     * arguments and labels, current user id, socket, stepper dialog, and finally the details
     * request. All later screen state comes from that request's callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and display on non-secure screens. It is set before
        // setContentView so the first frame is already covered.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_contract_file_details);
        // requireNonNull throws if the activity theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        sessionManager = new AppUtils(this);
        calendar = Calendar.getInstance(sessionManager.getUserTimeZone());

        // Both helpers keep a reference to this activity. signatureRequestHelper is the progress
        // UI shown during shareContract and the owner profile fetch.
        fileUiHelper = new MediaPicker(this, this, sessionManager);
        signatureRequestHelper = new ProgressDialogHelper(this, sessionManager);

        portalToken = sessionManager.getPortalToken();

        // Later lines call extras.getString without a null check, so the activity must be started
        // with extras. FILE_NAME must be present because equalsIgnoreCase is called on it.
        extras = getIntent().getExtras();       // Grab the activity arguments.

        titleTextView = findViewById(R.id.titleTextView);
        backImageView = findViewById(R.id.backImageView);
        verifyImageView = findViewById(R.id.verifyImageView);
        readReceiptImageView = findViewById(R.id.readReceiptImageView);

        headerCardArea = findViewById(R.id.headerCardArea);
        expandImageView = findViewById(R.id.expandImageView);
        fileProgressText = findViewById(R.id.fileProgressText);

        //Frame layout ids
        FrameLayout progressUploadFrameId = findViewById(R.id.progressUploadFrame);
        recipientProgressFrame = findViewById(R.id.progressRecipientFrame);
        positionProgressFrame = findViewById(R.id.progressPositionFrame);
        sendProgressFrame = findViewById(R.id.progressSendFrame);

        // Labels
        uploadProgressText = findViewById(R.id.progressUploadText);
        recipientProgressText = findViewById(R.id.progressRecipientText);
        positionProgressText = findViewById(R.id.progressPositionText);
        sendProgressText = findViewById(R.id.progressSendText);

        pdfView = findViewById(R.id.pdfView);
        fileNameTextView = findViewById(R.id.fileNameTextView);
        sizeAndCreatedAtText = findViewById(R.id.sizeAndCreatedAtText);
        ownerNameText = findViewById(R.id.ownerNameText);
        contractStatusText = findViewById(R.id.contractStatusText);
        ownerCircleImageView = findViewById(R.id.ownerCircleImageView);
        editNameImageView = findViewById(R.id.editNameImageView);
        //edit/share/add/download(top) btns
        bottomControlsCard = findViewById(R.id.bottomControls);
        bottomLayoutCard = findViewById(R.id.bottomLayout);

        hashArea = findViewById(R.id.hashArea);
        infoArea = findViewById(R.id.infoArea);
        durationArea = findViewById(R.id.durationArea);
        locationArea = findViewById(R.id.locationArea);
        shareArea = findViewById(R.id.shareArea);
        hashText = findViewById(R.id.hashText);
        infoText = findViewById(R.id.infoText);
        durationText = findViewById(R.id.durationText);
        locationText = findViewById(R.id.locationText);
        shareText = findViewById(R.id.shareText);

        dateChangeButtonsView = findViewById(R.id.contractDateChangeRequestButtonsView);
        LinearLayout declinedReasonText = findViewById(R.id.myDeclinedRequestReasonText);
        TextView declinedReason = findViewById(R.id.declinedReasonTextForOtherUser);
        TextView viewReasonOpt = findViewById(R.id.viewMyDeclinedReasonText);

        changeDateRequestText = findViewById(R.id.changeDateRequestText);
        acceptDateButton = findViewById(R.id.acceptDateButton);     // accept button in 'view date change request btn layout'
        declineDateButton = findViewById(R.id.declineDateButton);
        viewReasonText = findViewById(R.id.viewReasonText);
        memberStatusText = findViewById(R.id.checkAllMemberStatusAndReasonText);
        editSignImageView = findViewById(R.id.editSignImageView);
        addSignImageView = findViewById(R.id.addSignImageView);
        downloadImageView = findViewById(R.id.downlaodImageView);
        shareImageView = findViewById(R.id.shareImageView);

        // finish() does not return from onCreate, so the rest of this method still runs after an
        // access-denied toast. The isFinishing check below is what stops the delayed reload in
        // that case.
        if (sessionManager.getSecurePreference("isContractEnable").equalsIgnoreCase("0")) {
            Toast.makeText(this, "Access Denied", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Only these views are routed to onClick from here. The sign, date and reason views get
        // their own listener objects in setupActionsForStatus, refreshSignUi and
        // updateDateRequestUi.
        backImageView.setOnClickListener(this);

        verifyImageView.setOnClickListener(this);
        readReceiptImageView.setOnClickListener(this);
        editNameImageView.setOnClickListener(this);
        hashArea.setOnClickListener(this);
        infoArea.setOnClickListener(this);
        locationArea.setOnClickListener(this);
        shareArea.setOnClickListener(this);
        downloadImageView.setOnClickListener(this);
        expandImageView.setOnClickListener(this);
        ownerNameText.setOnClickListener(this);

        // The null check comes before equalsIgnoreCase, so a missing extra leaves isShareContract
        // false. The case-insensitive compare also accepts "true".
        if (extras.getString("SHARE_CONTRACT") != null && extras.getString("SHARE_CONTRACT").equalsIgnoreCase("TRUE")) {
            isShareContract = true;
        }

        fileId = extras.getString("FILE_ID");
        fileType = extras.getString("FILE_TYPE");
        downloadFlag = extras.getString("DOWNLOAD");
        fileName = extras.getString("FILE_NAME");
        // If this extra is missing, onlyOpenFile keeps its default of false, which lets
        // refreshSignUi submit attachments on its own.
        if (extras.getString("onlyOpenFile") != null) {
            onlyOpenFile = extras.getString("onlyOpenFile").equalsIgnoreCase("TRUE");
        }

        String title;
        // An empty file name falls back to the localized untitled string. The title bar and the
        // file name view both show this value.
        if (fileName.equalsIgnoreCase("")) {
            title = ApiClient.getStrings(sessionManager).getUntitled();
        } else {
            title = fileName;
        }

        titleTextView.setText(title);
        fileNameTextView.setText(title);
        uploadProgressText.setText(ApiClient.getStrings(sessionManager).getUpload());
        recipientProgressText.setText(ApiClient.getStrings(sessionManager).getRecipients());
        positionProgressText.setText(ApiClient.getStrings(sessionManager).getPosition());
        sendProgressText.setText(ApiClient.getStrings(sessionManager).getSend());

        hashText.setText(ApiClient.getStrings(sessionManager).getHash());   // The fileDetails btns section
        infoText.setText(ApiClient.getStrings(sessionManager).getInfo());
        durationText.setText(ApiClient.getStrings(sessionManager).getDuration());
        locationText.setText(ApiClient.getStrings(sessionManager).getGeoLocation());
        shareText.setText(ApiClient.getStrings(sessionManager).getShare());

        // currentUserId stays empty when there is no stored profile or when the profile has no _id
        // key, because getString throws JSONException for a missing key. In that case no approval
        // or signature entry is matched by user id.
        String myId = "";
        try {
            if (sessionManager.getUserProfile() != null)
                myId = sessionManager.getUserProfile().getString("_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        currentUserId = myId;

        // Set network policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll turns off StrictMode checks for this thread, so disk and network calls made on
        // the main thread are not flagged.
        StrictMode.setThreadPolicy(policy);

        // If the socket URL cannot be parsed, mSocket stays null. The on() call in the next try
        // block then throws, and that catch lets the screen continue without a socket.
        Socket mSocket = null;
        try {
            mSocket = IO.socket(getString(R.string.contract_socket_url));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The stepper dialog covers the screen until refreshPdfView calls
        // stepperDialog.finish(false).
        stepperDialog = new StepperDialog(this, sessionManager, null);
        stepperDialog.show();

        try {
            // The event handler is registered before connect, so an event that arrives right after
            // connecting is not missed.
            mSocket.on("connection_event", new SocketEventListener(this, mSocket));
            mSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isFinishing()) {
            // After 15000 ms, or 15 s, ReloadAfterDecryptRunnable runs with the socket. Handler()
            // with no arguments posts to the main looper. The runnable is only posted when the
            // activity is not already finishing.
            new Handler().postDelayed(new ReloadAfterDecryptRunnable(this, mSocket), 15000);
        }

        new ArrayList<>();

        // Fetch the file details
        HashMap<String, String> postParam = new HashMap<>();

        postParam.put("fileId", fileId);

        // The request body is just the fileId. The portal token is passed as a separate argument.
        Call<ContractResponse> myCall = ApiClient.getContractService().getFileView(postParam, portalToken);

        // For files shared with the user, the call is replaced by the shared-file endpoint before
        // anything runs. A Retrofit Call does nothing until it is enqueued, so the first call
        // object is simply dropped.
        if (extras.getString("OPEN_SHAREDWITHME_FILE") != null && extras.getString("OPEN_SHAREDWITHME_FILE").equalsIgnoreCase("true")) {
            // If file shared with user.
            myCall = ApiClient.getContractService().getSharedFileView(postParam, portalToken);
        }

        // Only this one call is enqueued. Its callback receives the activity so it can fill the
        // fields the other methods read.
        myCall.enqueue(new ContractDetailsCallback(ContractFileDetailsActivity.this));
    }

    // Show the 'view date change reason' dialog
    public final void showDateChangeDialog(final String usernameValue, final HistoryResponse historyObj, final int index) {
        // The dialog's contents come from three sources, applied in order. First it shows the
        // owner and the database dateChangeReason, or "N/A". Then, if historyObj is given, the
        // history entry at index replaces them. Otherwise, if pendingProfileName is set, the
        // current user's profile and that text replace them. usernameValue is placed in the date
        // view and is overwritten when historyObj is present.
        Dialog mDialog = new Dialog(this, R.style.DialogSlideAnim);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mDialog.setContentView(R.layout.design_view_datechange_reason);
        TextView dialogTitle = mDialog.findViewById(R.id.title);
        dialogTitle.setText(ApiClient.getStrings(sessionManager).getReasonForEdit());
        mDialog.findViewById(R.id.backImgView).setOnClickListener(new DialogDismissClickListener(mDialog));

        CircleImageView civ = mDialog.findViewById(R.id.mCircleImageView);
        TextView reason = mDialog.findViewById(R.id.reasonText);
        TextView date = mDialog.findViewById(R.id.dateChangeText);
        TextView userNametextView = mDialog.findViewById(R.id.usernameText);
        date.setText(usernameValue);

        // The owner may be null, so both the owner name and the owner picture are skipped in that
        // case and the views keep their layout defaults.
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
            userNametextView.setText(fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getName());
        }
        reason.setText("N/A");
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeReason() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeReason().equalsIgnoreCase("")) {
            reason.setText(fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeReason());
        }

        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
            Glide.with(this).load(fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getProfilePicture())
                    .error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(civ);
        }

        // index must be a valid position in historyObj.getData(). The date is formatted in the
        // user's time zone and the reason is prefixed with the localized "Reason: " label.
        if (historyObj != null) {
            date.setText(sessionManager.formatDateWithTimezone(historyObj.getData().get(index).getDate()));
            userNametextView.setText(historyObj.getData().get(index).getName());
            reason.setText(ApiClient.getStrings(sessionManager).getReason() + ": " + historyObj.getData().get(index).getReason());

            Glide.with(this).load(historyObj.getData().get(index).getProfilePicture()).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(civ);
        } else if (historyObj == null && !pendingProfileName.equalsIgnoreCase("")) {
            // A request was just created by the current user, so their own profile is shown.
            String thumbPicture;
            // The thumbnail picture is preferred. If it is empty, or the profile or key is
            // missing, the full profilePicture is used instead. For example, an empty thumbnail
            // with profilePicture set to a key K loads K. The ic_user drawable is used as both the
            // placeholder and the error image.
            try {
                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("thumbprofilePicture") != null) {
                    thumbPicture = sessionManager.getUserProfile().getString("thumbprofilePicture");
                } else {
                    thumbPicture = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                thumbPicture = "";
            }
            String profilePicture;
            if (thumbPicture.equalsIgnoreCase("")) {
                try {
                    if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("profilePicture") != null) {
                        profilePicture = sessionManager.getUserProfile().getString("profilePicture");
                    } else {
                        profilePicture = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    profilePicture = "";
                }
            } else {
                profilePicture = thumbPicture;
            }
            Glide.with(this).load(profilePicture).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(civ);

            String userName;
            try {
                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                    userName = sessionManager.getUserProfile().getString("name");
                } else {
                    userName = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userName = "";
            }
            userNametextView.setText(userName);

            // Clearing the text right after use means a later call without historyObj shows only
            // the owner defaults, not this reason again.
            reason.setText(pendingProfileName); // This is the 'reason' they typed, though it was pending.
            pendingProfileName = "";            // Reset the value immediately, so it isn't used again.
        }

        mDialog.show();
    }

    // Show the dialog with the user's saved signature
    public final void showSignatureDialog() {
        // Builds the saved-signature dialog from the stored profile, reading the name and
        // usersignature keys several times. A missing key lands in a catch and becomes an empty
        // string. The message text is set by the name check first and then by the signature check.
        // For example, with a name present and no signature, the message becomes the add-signature
        // prompt. With no name and a signature present, the add-your-name prompt stays.
        Dialog d = new Dialog(this, R.style.CustomAlertDialog);
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.design_contract_verifiy_sign);

        ImageView imgView = d.findViewById(R.id.imagView);
        TextView text = d.findViewById(R.id.msgText);
        TextView nameText = d.findViewById(R.id.nameText);
        ProgressBar progressBar = d.findViewById(R.id.mProgressBar);
        final Button goToProfile = d.findViewById(R.id.goToProfile);
        final Button addSignButton = d.findViewById(R.id.addSignButton);

        d.findViewById(R.id.backImgView).setOnClickListener(new VerifySignBackClickListener(d));

        goToProfile.setText(ApiClient.getStrings(sessionManager).getGoToProfile());

        addSignButton.setText(ApiClient.getStrings(sessionManager).getAddSignature());

        String userName;
        try {
            if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                userName = sessionManager.getUserProfile().getString("name");
            } else {
                userName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userName = "";
        }
        // A non-empty name is shown and the message is cleared. An empty name shows the prompt
        // asking the user to add their name.
        if (userName != null) {
            String checkedName;
            try {
                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                    checkedName = sessionManager.getUserProfile().getString("name");
                } else {
                    checkedName = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedName = "";
            }
            if (!checkedName.equalsIgnoreCase("")) {
                String shownName;
                try {
                    if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                        shownName = sessionManager.getUserProfile().getString("name");
                    } else {
                        shownName = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    shownName = "";
                }
                nameText.setText(shownName);
                addSignButton.setText(ApiClient.getStrings(sessionManager).getBSignButton());
                goToProfile.setText(ApiClient.getStrings(sessionManager).getGoToProfile());
                text.setText("");
            } else {
                text.setText(ApiClient.getStrings(sessionManager).getAddYourName());
            }
        } else {
            text.setText(ApiClient.getStrings(sessionManager).getAddYourName());
        }

        String userSignature;
        try {
            if (sessionManager.getUserProfile() != null) {
                userSignature = sessionManager.getUserProfile().getString("usersignature");
            } else {
                userSignature = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userSignature = "";
        }
        // A non-empty usersignature is used as the key for downloadImageFromS3. The progress bar
        // shows until ImageLoadCallback handles the result. An empty value hides the image and
        // asks the user to add a signature.
        if (userSignature == null) {
            text.setText(ApiClient.getStrings(sessionManager).getAddMySignature());
            imgView.setVisibility(View.GONE);
        } else {
            String checkedSignature;
            try {
                if (sessionManager.getUserProfile() != null) {
                    checkedSignature = sessionManager.getUserProfile().getString("usersignature");
                } else {
                    checkedSignature = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedSignature = "";
            }
            if (!checkedSignature.equalsIgnoreCase("")) {
                addSignButton.setText(ApiClient.getStrings(sessionManager).getBSignButton());
                goToProfile.setText(ApiClient.getStrings(sessionManager).getGoToProfile());

                progressBar.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.VISIBLE);
                String signatureKey;
                try {
                    if (sessionManager.getUserProfile() != null) {
                        signatureKey = sessionManager.getUserProfile().getString("usersignature");
                    } else {
                        signatureKey = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    signatureKey = "";
                }
                sessionManager.downloadImageFromS3(signatureKey, new ImageLoadCallback(imgView, progressBar));
            } else {
                text.setText(ApiClient.getStrings(sessionManager).getAddMySignature());
                imgView.setVisibility(View.GONE);
            }
        }

        String nameForButton;
        try {
            if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                nameForButton = sessionManager.getUserProfile().getString("name");
            } else {
                nameForButton = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            nameForButton = "";
        }
        // This name-based visibility for addSignButton is set first. The signature-based block
        // below sets the same view's visibility on every branch, so the button ends up visible
        // only when usersignature is non-empty.
        if (nameForButton != null) {
            String checkedNameForButton;
            try {
                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                    checkedNameForButton = sessionManager.getUserProfile().getString("name");
                } else {
                    checkedNameForButton = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedNameForButton = "";
            }
            if (!checkedNameForButton.equalsIgnoreCase("")) {
                addSignButton.setVisibility(View.VISIBLE);
            } else {
                addSignButton.setVisibility(View.GONE);
            }
        } else {
            addSignButton.setVisibility(View.GONE);
        }

        String signatureForButton;
        try {
            if (sessionManager.getUserProfile() != null) {
                signatureForButton = sessionManager.getUserProfile().getString("usersignature");
            } else {
                signatureForButton = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            signatureForButton = "";
        }
        if (signatureForButton != null) {
            String checkedSignatureForButton;
            try {
                if (sessionManager.getUserProfile() != null) {
                    checkedSignatureForButton = sessionManager.getUserProfile().getString("usersignature");
                } else {
                    checkedSignatureForButton = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkedSignatureForButton = "";
            }
            if (!checkedSignatureForButton.equalsIgnoreCase("")) {
                addSignButton.setVisibility(View.VISIBLE);
            } else {
                addSignButton.setVisibility(View.GONE);
            }
        } else {
            addSignButton.setVisibility(View.GONE);
        }

        // Both listeners receive the dialog along with the activity, so they can dismiss it when
        // they act.
        goToProfile.setOnClickListener(new FileDetailsProfileClickListener(this, d));

        addSignButton.setOnClickListener(new DismissAndSubmitAttachmentsListener(this, d));

        d.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results 204 and 209 share the upload path. Any exception thrown there, including a
        // missing result intent for 204, ends in the catch and is only printed.
        if (resultCode == RESULT_OK && (requestCode == pdfReaderRequestCode || (requestCode == pdfDownloadPathRequestCode && intent != null))) {
            try {
                uploadAttachment(intent.getData());
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == fullScreenRequestCode) {
            if (resultCode == RESULT_OK) {        // Result was successful
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        } else if (requestCode == 100) {
            switch (resultCode) {
                case RESULT_OK:
                    if (intent.getStringExtra("coordinates") != null && !intent.getStringExtra("coordinates").equalsIgnoreCase("")) {
                        coordinates = intent.getStringExtra("coordinates");
                        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
                        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        mBottomSheetDialog.setContentView(R.layout.design_contract_save_share_dialog);
                        mBottomSheetDialog.setCancelable(false);

                        final Button saveBtn = mBottomSheetDialog.findViewById(R.id.saveButton);
                        final Button saveAndShareBtn = mBottomSheetDialog.findViewById(R.id.saveShareButton);
                        final TextView title = mBottomSheetDialog.findViewById(R.id.title);
                        final TextView saveAndSharePrompt = mBottomSheetDialog.findViewById(R.id.saveAndShareDesc);
                        title.setText(ApiClient.getStrings(sessionManager).getSaveShare());
                        saveAndSharePrompt.setText(ApiClient.getStrings(sessionManager).getSaveAndShareDescription());
                        saveBtn.setText(ApiClient.getStrings(sessionManager).getSave());
                        saveAndShareBtn.setText(ApiClient.getStrings(sessionManager).getSaveAndShare());

                        // Both buttons receive the sheet so it can be dismissed. They act on the
                        // coordinates field that was just stored.
                        saveBtn.setOnClickListener(new SaveContractClickListener(this, mBottomSheetDialog));
                        if (coordinates.equalsIgnoreCase("")) {
                            saveAndShareBtn.setVisibility(View.GONE);
                        }
                        saveAndShareBtn.setOnClickListener(new SaveAndShareContractClickListener(this, mBottomSheetDialog));
                        mBottomSheetDialog.show();
                    }

                    break;
                case RESULT_CANCELED:
                    coordinates = "";
                    break;
            }
        }
    }

    /**
     * Branches are matched by view id in order, and the first match wins. Each branch except the
     * back button and the owner name passes the tapped view to disableClickTemporarily before
     * acting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backImageView.getId()) {               // Go back button.
            onBackPressed();
        } else if (v.getId() == verifyImageView.getId()) {      // Verify button pressed.
            sessionManager.disableClickTemporarily(v);
            // The positive button hands off to StoragePermissionListener. The negative button has
            // a null listener, so the standard alert behaviour just dismisses the dialog.
            new MaterialAlertDialogBuilder(ContractFileDetailsActivity.this, R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(sessionManager).getVerifyProfile())
                    .setIcon(R.drawable.ic_outline_verified_user)
                    .setMessage(ApiClient.getStrings(sessionManager).getSureToVerifyProfile())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getVerifyLabel(), new StoragePermissionListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), null)
                    .show();
        } else if (v.getId() == readReceiptImageView.getId()) {     // Read receipt button pressed.
            sessionManager.disableClickTemporarily(v);

            // FileLogsActivity receives the file id under the lowercase key fileId, not FILE_ID.
            Intent intent = new Intent(ContractFileDetailsActivity.this, FileLogsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("fileId", fileId);
            intent.putExtras(extras);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (v.getId() == expandImageView.getId()) {      // Expand/minimize button pressed.
            sessionManager.disableClickTemporarily(v);
            sessionManager.disableClickTemporarily(expandImageView);
            sessionManager.bounceViewStrong(expandImageView);

            // The 200 ms delay lets the bounce animation on expandImageView play before
            // OpenFullscreenRunnable runs.
            new Handler().postDelayed(new OpenFullscreenRunnable(this), 200);
        } else if (v.getId() == downloadImageView.getId()) {     // Download/save file button pressed.
            sessionManager.disableClickTemporarily(v);
            // The current attachments string is passed as the coordinates argument with a full
            // download. decryptAndDownloadFile writes that same value back into attachments.
            decryptAndDownloadFile(attachments, true);
        } else if (v.getId() == editNameImageView.getId()) {     // Edit file name button pressed.
            sessionManager.disableClickTemporarily(v);
            final Dialog d = new Dialog(this, R.style.CustomAlertDialog);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            d.setContentView(R.layout.design_rename_file);

            final TextInputEditText fileText = d.findViewById(R.id.mTextInputEditText);
            final TextInputLayout inputLayout = d.findViewById(R.id.mTextInputLayout);
            final CircularProgressButton mButton = d.findViewById(R.id.btnSubmit);

            fileText.requestFocus();
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            final TextView title = d.findViewById(R.id.titleText);
            TextHelpers.setFourthTextFromRes(sessionManager, title);

            mButton.setText(ApiClient.getStrings(sessionManager).getRename());
            inputLayout.setHint(ApiClient.getStrings(sessionManager).getEnterFileName());

            d.findViewById(R.id.closeImg).setOnClickListener(new CloseDetailsDialogListener(d));
            // The rename field starts with the title currently shown, and the cursor is placed at
            // its end.
            fileText.setText(titleTextView.getText().toString());
            fileText.setSelection(fileText.getText().length());
            mButton.setOnClickListener(new RenameFileClickListener(this, fileText, inputLayout, mButton, d));
            d.show();
        } else if (v.getId() == hashArea.getId()) {      // Hash btn pressed.
            sessionManager.disableClickTemporarily(v);
            showFileDetailsSheet(true);
        } else if (v.getId() == infoArea.getId()) {      // Info btn(fileDetails) pressed.
            sessionManager.disableClickTemporarily(v);
            showFileDetailsSheet(false);
        } else if (v.getId() == locationArea.getId()) {
            sessionManager.disableClickTemporarily(v);
            Intent intent = new Intent(ContractFileDetailsActivity.this, MapsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("lat", latitude);
            extras.putString("lng", longitude);
            intent.putExtras(extras);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (v.getId() == shareArea.getId()) {
            sessionManager.disableClickTemporarily(v);
            // Builds the share sheet. The title, selector, download row and send button are handed
            // to hideViewDelayed at 100, 120, 140 and 160 ms, each 20 ms apart.
            final BottomSheetDialog d = new BottomSheetDialog(this);
            TextHelpers.configureSheetDialog(d, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);

            d.findViewById(R.id.shareText).setVisibility(View.GONE);
            final Switch passwordAuthAllow = d.findViewById(R.id.mSwitch);
            ImageView closeBtn = d.findViewById(R.id.closeImg);
            TextView mTextView = d.findViewById(R.id.select);
            TextView title = d.findViewById(R.id.titleText);
            TextView userSelectText = d.findViewById(R.id.accessibilityText);
            CircularProgressButton sendButton = d.findViewById(R.id.btnSubmit);

            closeBtn.setOnClickListener(new SheetDismissListener(d));

            sessionManager.hideViewDelayed(d.findViewById(R.id.title), 100);
            sessionManager.hideViewDelayed(mTextView, 120);
            sessionManager.hideViewDelayed(d.findViewById(R.id.dwld), 140);
            sessionManager.hideViewDelayed(sendButton, 160);

            ImageView infoBtn = d.findViewById(R.id.infoImg);

            title.setText(ApiClient.getStrings(sessionManager).getShare());

            TextView sharePrompt = d.findViewById(R.id.shareText);
            TextHelpers.setFirstTextFromRes(sessionManager, sharePrompt);
            TextHelpers.setSecondTextFromRes(sessionManager, mTextView);
            TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(sessionManager, userSelectText, d, R.id.downloadText);
            TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(sessionManager, downloadText, d, R.id.shareWarningText);
            TextHelpers.setSixthTextFromRes(sessionManager, shareWarningText);

            sendButton.setText(ApiClient.getStrings(sessionManager).getShare());

            infoBtn.setOnClickListener(new InfoButtonClickListener(this));

            // currentTime and the adapter are shared by ChoiceDialogClickListener and
            // ContractDownloadClickListener, so a value one listener sets is the value the other
            // reads.
            final AtomicInteger currentTime = new AtomicInteger();
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);

            TextHelpers.addFourthLabelToAdapter(sessionManager, arrayAdapter);
            TextHelpers.addFirstLabelToAdapter(sessionManager, arrayAdapter);
            TextHelpers.addSecondLabelToAdapter(sessionManager, arrayAdapter);
            TextHelpers.addThirdLabelToAdapter(sessionManager, arrayAdapter);

            // The never-expire entry is added last, after the four labels added by TextHelpers.
            arrayAdapter.add(ApiClient.getStrings(sessionManager).getNeverExpire());

            mTextView.setOnClickListener(new ChoiceDialogClickListener(this, arrayAdapter, mTextView, currentTime));

            // A one-element array lets AccessLimitClickListener and the send listener share a
            // changeable access limit, which starts at "1".
            final String[] limit = {"1"};

            userSelectText.setOnClickListener(new AccessLimitClickListener(this, userSelectText, limit));

            sendButton.setOnClickListener(new ContractDownloadClickListener(this, sendButton, currentTime, passwordAuthAllow, limit, true, closeBtn));

            d.show();
        } else if (v.getId() == sendProgressFrame.getId() || v.getId() == shareImageView.getId()) {
            sessionManager.disableClickTemporarily(v);
            confirmSignContract();
        } else if (v.getId() == ownerNameText.getId() && fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
            signatureRequestHelper.show();
            new ProfileRequester(sessionManager, fileInfoResponse.getData().getSecureDetails().getDatabase().getOwner().getId(), this, new ContractFileLoadingListener(this));
        }
    }

    // Show the bottomSheetDialog with file details
    public final void showFileDetailsSheet(boolean onlyExpiryDateIsVisible) {
        // Passing true hides the property area, leaving the file name and hash. Passing false
        // shows the description, created date, size, status and duration as well. The
        // edit-description icon is visible only when the contract's owner id matches the profile
        // _id. Its listener is attached either way, but a hidden view gets no taps.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentSheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.contract_details_bottomsheet_dialog);
        dialog.setCancelable(true);

        //Close Button Listener
        dialog.findViewById(R.id.backImageView).setOnClickListener(new DismissBottomSheetClickListener(dialog));

        final TextView fileNameView = dialog.findViewById(R.id.fileNameText);
        fileNameView.setText(fileName);

        final LinearLayout allPropertyArea = dialog.findViewById(R.id.fileDetailsView);
        allPropertyArea.setVisibility(onlyExpiryDateIsVisible ? View.GONE : View.VISIBLE);

        TextView fileDescriptionHint = dialog.findViewById(R.id.descriptionHint);
        TextView contractDurationHint = dialog.findViewById(R.id.contractDurationHint);
        TextView cratedTextHint = dialog.findViewById(R.id.cratedTextHint);
        TextView sizeHintText = dialog.findViewById(R.id.sizeHintText);
        TextView contractStatusHintText = dialog.findViewById(R.id.contractStatusHintText);
        TextView fileHashText = dialog.findViewById(R.id.fileHashText);
        // Set the strings.
        fileDescriptionHint.setText(ApiClient.getStrings(sessionManager).getDescription());
        contractDurationHint.setText(ApiClient.getStrings(sessionManager).getContractDuration());
        cratedTextHint.setText(ApiClient.getStrings(sessionManager).getCreatedAt());
        sizeHintText.setText(ApiClient.getStrings(sessionManager).getSortBySize());
        contractStatusHintText.setText(ApiClient.getStrings(sessionManager).getStatus());

        fileHashText.setText(fileHash);

        TextView fileDescription = dialog.findViewById(R.id.fileDescText);
        TextView contractDuration = dialog.findViewById(R.id.contractDurationText);
        TextView createdAt = dialog.findViewById(R.id.createdText);
        final TextView sizeText = dialog.findViewById(R.id.sizeText); // formattedFileSize
        TextView statusText = dialog.findViewById(R.id.contractStatusText);

        View descriptionButtonImageView = dialog.findViewById(R.id.editDescriptionImg);
        String myId;
        try {
            if (sessionManager.getUserProfile() != null) {
                myId = sessionManager.getUserProfile().getString("_id");
            } else {
                myId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            myId = "";
        }
        // Only allow users to edit file description on owned contracts
        if (TextHelpers.getOwnerIdFromCollection(fileInfoResponse).equalsIgnoreCase(myId)) {
            descriptionButtonImageView.setVisibility(View.VISIBLE);
        } else {
            descriptionButtonImageView.setVisibility(View.GONE);
        }
        descriptionButtonImageView.setOnClickListener(new EditFileDescriptionClickListener(this, fileDescription, dialog));

        // An empty description is shown as "-".
        String desc = fileInfoResponse.getData().getSecureDetails().getDatabase().getDescription().equalsIgnoreCase("")
                ? "-" : fileInfoResponse.getData().getSecureDetails().getDatabase().getDescription();
        fileDescription.setText(desc);
        createdAt.setText(sessionManager.formatDateWithTimezone(fileInfoResponse.getData().getSecureDetails().getDatabase().getCreatedAt()));
        sizeText.setText(formattedFileSize);
        // Use the status in the bottom-most controls
        statusText.setText(this.contractStatusText.getText());

        // The duration text stays "-" when the start date is empty, even if an end date exists.
        // With a start date but no end date, "-" takes the end's place. myTime is added only when
        // durationChangedDate is non-empty, and its label depends on isShareContract.
        String startDate = "", endDate = "", myTime = "";
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate().equalsIgnoreCase(""))
            startDate = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate(), "dd-MM-yyyy");
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate().equalsIgnoreCase(""))
            endDate = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate(), "dd-MM-yyyy");
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate().equalsIgnoreCase("")) {
            String requestLabel = isShareContract
                    ? TextHelpers.newBuilderWith("").append(ApiClient.getStrings(sessionManager).getEditedByOwnerAt()).toString()
                    : TextHelpers.newBuilderWith("").append(ApiClient.getStrings(sessionManager).getEditedContractDate()).toString();
            myTime = TextHelpers.newBuilderWithThree("\n\n", requestLabel, " ")
                    .append(sessionManager.formatDateWithTimezone(fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate()))
                    .toString();
        }
        String durationValue = "-";
        if (!startDate.equalsIgnoreCase("")) {
            StringBuilder sb = TextHelpers.newBuilderWithPair(startDate, " - ");
            if (endDate.equalsIgnoreCase("")) {
                endDate = durationValue;
            }
            durationValue = TextHelpers.appendTwoStringsAndReturn(sb, endDate, myTime);
        }
        contractDuration.setText(durationValue);
        dialog.show();
    }

    // Ask for confirmation before sending the contract; only the owner can send it.
    public final void confirmSignContract() {
        // currentUserId is compared with the owner id from TextHelpers. For anyone who is not the
        // owner, nothing is shown and no message appears.
        if (TextHelpers.getOwnerIdFromCollection(fileInfoResponse).equalsIgnoreCase(currentUserId)) {
            new MaterialAlertDialogBuilder(ContractFileDetailsActivity.this, R.style.RoundedShapeDialog)
                    .setTitle("")
                    .setMessage(ApiClient.getStrings(sessionManager).getSureToShare())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getSend(), new RefreshDialogListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), DismissNoticeDialogListener.INSTANCE)
                    .show();
        }
    }

    // Save the signature coordinates, optionally sharing the contract.
    public final void shareContract(boolean usePickedCoordinates, boolean share) {
        // signatureRequestHelper is dismissed in both callbacks below. With usePickedCoordinates,
        // the coordinates string returned by request 100 is sent. Otherwise the coordinates
        // already in the details response are turned into JSON with Gson. share is sent as "1" or
        // "0".
        final HashMap<String, String> postParam = TextHelpers.showDialogAndNewMap(signatureRequestHelper);

        postParam.put("fileId", fileId);
        String userCoordinates = usePickedCoordinates ? coordinates : new Gson().toJson(fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates());
        postParam.put("coordinates", userCoordinates);
        postParam.put("share", share ? "1" : "0");
        // The picked coordinates are cleared before the request is sent, so a later call cannot
        // resend them.
        coordinates = "";
        ApiClient.getContractService().updateFile(postParam, portalToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                signatureRequestHelper.dismiss();
                sessionManager.triggerFeedback(null);

                // Success reloads the screen so it shows the updated file. A failure leaves the
                // screen as it is.
                if (response.isSuccessful()) {
                    reloadActivity(ContractFileDetailsActivity.this);
                } else {
                    TextHelpers.setViewTextFromRes(sessionManager, sessionManager, sessionManager.getRootView(ContractFileDetailsActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TextHelpers.setViewTextFromRes(sessionManager, sessionManager, sessionManager.getRootView(ContractFileDetailsActivity.this));    // Show the error dialog
                signatureRequestHelper.dismiss();
                sessionManager.triggerFeedback(null);
            }
        });
    }

    /**
     * Uploads the chosen file for validation and shows a success or failure dialog. If the Uri
     * cannot be turned into a path, file is null. The next try block then throws, shows the
     * file_issue snackbar and returns before any request is made.
     */
    public final void uploadAttachment(final Uri attachmentUri) {
        uploadProgressDialog = new ProgressDialog(ContractFileDetailsActivity.this);
        uploadProgressDialog.setMessage(ApiClient.getStrings(sessionManager).getFileUploading());
        uploadProgressDialog.setIndeterminate(false);
        uploadProgressDialog.setMax(100);
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        uploadProgressDialog.show();

        File file = null;
        try {
            file = new File(new FileUtils(this).getPath(attachmentUri));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rawExt changes where the MIME type goes. For raw images, the file part gets an empty
        // media type and the real type is sent as a separate fileMimeType part. For other files,
        // the part carries the type and that extra argument is null.
        String mime = sessionManager.getExtensionFromUri(attachmentUri);
        boolean rawExt = sessionManager.isRawImageExtension(mime);

        final HashMap<String, String> postParam = new HashMap<>();

        postParam.put("type", signatureType);
        postParam.put("fileId", "" + fileId);

        String message = ApiClient.getStrings(sessionManager).getFileUploading();

        ProgressRequestBody fileBody = null;

        try {
            RequestBody.create(MediaType.parse(rawExt ? "" : sessionManager.getMimeType(file)), file);

            fileBody = new ProgressRequestBody(ContractFileDetailsActivity.this, new ProgressRequestBody.UploadInfo(file, Long.parseLong("" + file.length()), rawExt ? "" : sessionManager.getMimeType(file), attachmentUri, this), new ProgressUiListener(this, message));
        } catch (Exception e) {
            uploadProgressDialog.dismiss();
            sessionManager.showSnackbar(sessionManager.getRootView(ContractFileDetailsActivity.this), getString(R.string.file_issue), 1000);
            return;
        }

        // The multipart field name is attachments, and the part's file name is taken from the
        // local file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("attachments", file.getName(), fileBody);

        // The part named key carries the fileId, and the part named userId carries the type value
        // from signatureType.
        RequestBody key = RequestBody.create(MediaType.parse("text/plain"), postParam.get("fileId"));
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), postParam.get("type"));
        RequestBody fileMimeType = RequestBody.create(MediaType.parse("text/plain"), rawExt ? sessionManager.getMimeType(file) : "");

        Call<ResponseBody> call = ApiClient.getUploadService().validateFile(body, portalToken, key, userId, null, null, rawExt ? fileMimeType : null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                uploadProgressDialog.dismiss();

                Activity activity = ContractFileDetailsActivity.this;
                boolean success = response.isSuccessful();
                // Every response, successful or not, opens the validation dialog. A non-success
                // status swaps its visible view from success to fail.
                final Dialog mDialog = new Dialog(activity, R.style.CustomAlertDialog);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.setContentView(R.layout.design_file_validation);

                if (!success) {
                    mDialog.findViewById(R.id.FailView).setVisibility(View.VISIBLE);
                    mDialog.findViewById(R.id.successView).setVisibility(View.GONE);
                }

                mDialog.findViewById(R.id.backImgView).setOnClickListener(new CloseDialogClickListener(mDialog));
                mDialog.show();

                sessionManager.triggerFeedback(null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sessionManager.triggerFeedback(null);
                uploadProgressDialog.dismiss();             // Network or api error in file upload

                TextHelpers.setViewTextFromRes(sessionManager, sessionManager, sessionManager.getRootView(ContractFileDetailsActivity.this));
            }
        });
    }

    // Return a reload result to the caller.
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives RESULT_OK with
        // result=reload. The slide animation runs in the opposite direction to the one used when
        // opening.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "reload");
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * With the managed-dialog API, the Activity caches a dialog by id, so this runs on the first
     * showDialog(dialog_download) only. That first call also stores downloadProgressDialog, which
     * decryptAndDownloadFile then updates. Any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            // Download file progress.
            case dialog_download:
                downloadProgressDialog = new ProgressDialog(ContractFileDetailsActivity.this, R.style.RoundedShapeDialog);
                downloadProgressDialog.setMessage(ApiClient.getStrings(sessionManager).getFileDownloading());
                downloadProgressDialog.setIndeterminate(false);
                downloadProgressDialog.setMax(100);
                downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadProgressDialog.setCancelable(false);
                downloadProgressDialog.show();
                return downloadProgressDialog;
            default:
                return null;
        }
    }

    /**
     * A member counts as unsigned when their signedstatus is "0". In open-only mode, the add-sign
     * button is shown only if someone is unsigned and membersStatus is neither "1" nor "2".
     * Otherwise the button is hidden, and submitAttachments is called when someone is unsigned and
     * the status is not "2". For example, status "0" with one unsigned signer, outside open-only
     * mode, submits right away. refreshPdfView runs at the end either way, without waiting for
     * that request.
     */
    public final void refreshSignUi(String membersStatus) {
        boolean hasUnsignedMember = false;  // Set when any member has not signed yet
        if (signerList != null) {
            for (int k = 0; k < signerList.size(); k++) {
                if ((signerList.get(k).get("signedstatus")).equalsIgnoreCase("0")) {
                    hasUnsignedMember = true;
                }
            }
        }
        if (onlyOpenFile) {
            if (hasUnsignedMember && !membersStatus.equalsIgnoreCase("2") && !membersStatus.equalsIgnoreCase("1")) {
                addSignImageView.setVisibility(View.VISIBLE);
                bottomControlsCard.setVisibility(View.VISIBLE);
                addSignImageView.setOnClickListener(new SignConfirmClickListener(this));
            }
        } else {
            addSignImageView.setVisibility(View.GONE);

            if (hasUnsignedMember && !membersStatus.equalsIgnoreCase("2")) {
                submitAttachments();
            }
        }

        refreshPdfView();
    }

    // Send the signed attachments to the server.
    public final void submitAttachments() {
        // Sends the attachments string stored by decryptAndDownloadFile for this file. The
        // indeterminate dialog cannot be cancelled and is dismissed in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(ContractFileDetailsActivity.this);
        progressDialog.setMessage(ApiClient.getStrings(sessionManager).getAddingSignature());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // The volume keys adjust the voice call stream while the
        // dialog is up.
        progressDialog.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        progressDialog.show();

        HashMap<String, String> mPostParam = new HashMap<>();
        mPostParam.put("fileId", fileId);
        mPostParam.put("attachments", attachments);

        Call<ResponseBody> cg = ApiClient.getContractService().updateSignatureFile(mPostParam, portalToken);

        cg.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                sessionManager.triggerFeedback(null);

                // On success the button is hidden, the screen reloads with onlyOpenFile set, and
                // the snackbar is shown on this finishing activity's root view. Errors and
                // failures both show the sign-save alert with addSignature set to false.
                if (response.isSuccessful()) {
                    addSignImageView.setVisibility(View.GONE);
                    reloadActivity(ContractFileDetailsActivity.this);
                    sessionManager.showSnackbar(sessionManager.getRootView(ContractFileDetailsActivity.this), ApiClient.getStrings(sessionManager).getSignatureAddedSuccess(), 5000);
                } else {      // Response error.
                    showAlertDialog("", ApiClient.getStrings(sessionManager).getSignSaveError(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sessionManager.triggerFeedback(null);
                progressDialog.dismiss();
                showAlertDialog("", ApiClient.getStrings(sessionManager).getSignSaveError(), false);
            }
        });
    }

    /**
     * The parameter named coordinates shadows the field of the same name. It is stored in
     * attachments, not in the coordinates field. A full download shows the download progress
     * dialog and sets it to indeterminate. A partial download shows nothing.
     */
    public final void decryptAndDownloadFile(String coordinates, boolean isFullDownload) {
        attachments = coordinates;

        if (isFullDownload) {
            showDialog(dialog_download);
            if (downloadProgressDialog != null) {
                downloadProgressDialog.setMessage(ApiClient.getStrings(sessionManager).getFileDownloading());
                downloadProgressDialog.setIndeterminate(true);
            }
        }

        // The password is the file name, plus "." and the type when appendExtension is greater
        // than 0. For example, name deal, type pdf and appendExtension 1 give deal.pdf.
        String filePassword = fileName;
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getAppendExtension() > 0) {
            filePassword = (fileName + "." + fileType);
        }

        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        byte[] encrypted = Base64.decode(fileInfoResponse.getData().getSecureDetails().getDatabase().getEncryptedBuffer(), Base64.DEFAULT);

        byte[] signature = encrypted;
        // The signed buffer of the first signed attachment is used instead of the encrypted
        // buffer, when there is one and it has a signed buffer.
        if (fileInfoResponse.getData().getSignedAttachments() != null && !fileInfoResponse.getData().getSignedAttachments().isEmpty()
                && ((SignedAttachment) TextHelpers.getMemberFromCollectionAt(fileInfoResponse, 0)).getSignedBuffer() != null) {
            signature = Base64.decode(((SignedAttachment) TextHelpers.getMemberFromCollectionAt(fileInfoResponse, 0)).getSignedBuffer(), Base64.DEFAULT);
        }

        // SecurityCrypto receives the chosen buffer, the password and the attachments string.
        // ContractFileDownloadCallback gets the same flag and password, so it can handle the saved
        // result.
        SecurityCrypto decryption = new SecurityCrypto(sessionManager, this, signature, filePassword, coordinates, isFullDownload, new ContractFileDownloadCallback(this, isFullDownload, filePassword));
        decryption.decryptAndSave();
    }

    /**
     * Call order matters. In the shared branch, setBottomControlsVisible(false) runs after
     * refreshSignUi, so its card visibility replaces any VISIBLE that refreshSignUi set. In both
     * branches updateDateRequestUi runs after the accept, decline and date-view visibilities are
     * set, so its rules decide the final state.
     */
    public final void setupActionsForStatus(String status) {

        if (isShareContract) {      // Check if the contract is share-with me. If so, show the corresponding view.

            refreshSignUi(status);
            acceptDateButton.setVisibility(View.VISIBLE);
            declineDateButton.setVisibility(View.VISIBLE);

            updateDateRequestUi();

            acceptDateButton.setOnClickListener(new AcceptDateClickListener(this));
            declineDateButton.setOnClickListener(new ContractFileActionClickListener(this));

            findViewById(R.id.viewMyDeclinedReasonText).setOnClickListener(new FileOpenClickListener(this));

            setBottomControlsVisible(false);
        } else { // This is an owned contract.

            // The owner path shows the controls first. refreshSignUi then hides the add-sign
            // button unless the screen is in open-only mode.
            setBottomControlsVisible(true);     // This sets the edit/add btns.
            refreshSignUi(status);
            // The edit-sign button gets OpenAddUserClickListener only while no one has signed.
            if (fileInfoResponse.getData().getSecureDetails().getDatabase().getSignedCount().longValue() == 0L) {
                editSignImageView.setVisibility(View.VISIBLE);
                editSignImageView.setOnClickListener(new OpenAddUserClickListener(this));
            }
            acceptDateButton.setVisibility(View.GONE);
            declineDateButton.setVisibility(View.GONE);
            // The date-change row is shown whenever durationChangedDate is non-empty.
            // updateDateRequestUi, which runs next, may hide it again.
            if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate() != null
                    && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate().equalsIgnoreCase("")) {
                dateChangeButtonsView.setVisibility(View.VISIBLE);
            }
            updateDateRequestUi();
        }
    }

    /**
     * true shows the card, the edit-sign button and the download button. false hides all three and
     * then shows the download button and card again when downloadFlag is "1". For example, a
     * shared file opened with DOWNLOAD set to "1" keeps only the download button.
     */
    public final void setBottomControlsVisible(boolean isVisible) {
        bottomControlsCard.setVisibility(View.VISIBLE);
        if (isVisible) {
            editSignImageView.setVisibility(View.VISIBLE);
            downloadImageView.setVisibility(View.VISIBLE);
        } else {
            editSignImageView.setVisibility(View.GONE);
            downloadImageView.setVisibility(View.GONE);
            bottomControlsCard.setVisibility(View.GONE);

            if (downloadFlag != null && downloadFlag.equalsIgnoreCase("1")) {
                downloadImageView.setVisibility(View.VISIBLE);
                bottomControlsCard.setVisibility(View.VISIBLE);
            }
        }
    }

    // Changes the date request status
    public final void updateDateRequestUi() {
        // Works only when the start, end, temporary start and temporary end dates are all non-null
        // and durationChangedDate is non-empty. Otherwise the four date strings stay empty and
        // only the two listeners are set. Dates are compared as formatted dd-MM-yyyy strings, so
        // only the calendar day counts. The visibility checks run in order and each later one can
        // override the ones before it.
        String proposedDateFormatted, fileStartDateFormatted, fileEndDateFormatted, proposedEndDateFormatted;
        String pending = ApiClient.getStrings(sessionManager).getPending();
        String to = ApiClient.getStrings(sessionManager).getTo();
        if ((fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate() != null && fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate() != null
                && fileInfoResponse.getData().getSecureDetails().getDatabase().getTmpStartDate() != null && fileInfoResponse.getData().getSecureDetails().getDatabase().getTmpEndDate() != null)
                && fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDurationChangedDate().equalsIgnoreCase("")) {
            fileStartDateFormatted = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate(), "dd-MM-yyyy");
            fileEndDateFormatted = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate(), "dd-MM-yyyy");
            proposedDateFormatted = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getTmpStartDate(), "dd-MM-yyyy");
            proposedEndDateFormatted = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getTmpEndDate(), "dd-MM-yyyy");
            changeDateRequestText.setText(TextHelpers.buildStringFromFiveParts(to, " ", fileStartDateFormatted, " - ", fileEndDateFormatted)
                    .append("\n").append(pending).append(" ").append(proposedDateFormatted).append(" - ").append(proposedEndDateFormatted).toString());

            // This check calls size() on the approval list, so that list must be non-null whenever
            // this branch runs. The else branch shows the row only when both the start and the end
            // differ. If only one of them differs, the current visibility is kept.
            if ((fileStartDateFormatted.equalsIgnoreCase(proposedDateFormatted) && fileEndDateFormatted.equalsIgnoreCase(proposedEndDateFormatted)
                    || fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().size() == 0)) {
                dateChangeButtonsView.setVisibility(View.GONE);
            } else if (hasPendingDateRequest() && (!fileStartDateFormatted.equalsIgnoreCase(proposedDateFormatted) && !fileEndDateFormatted.equalsIgnoreCase(proposedEndDateFormatted))) {
                dateChangeButtonsView.setVisibility(View.VISIBLE);
            }
            // getAcceptedRequestStatus returns 2 when any member declined. For example, with
            // approvals [me:0, other:2], pending true and changed dates, the first check shows the
            // row, this one hides it, the next one is skipped, and the row stays hidden.
            if (hasPendingDateRequest() && getMyRequestStatus() == 0 && getAcceptedRequestStatus() == 2) {
                dateChangeButtonsView.setVisibility(View.GONE);
            }

            if (hasPendingDateRequest() && getMyRequestStatus() == 0 && getAcceptedRequestStatus() < 2) {
                dateChangeButtonsView.setVisibility(View.VISIBLE);
                if ((fileStartDateFormatted.equalsIgnoreCase(proposedDateFormatted) && fileEndDateFormatted.equalsIgnoreCase(proposedEndDateFormatted))
                        || fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().isEmpty()) {
                    dateChangeButtonsView.setVisibility(View.GONE);
                }
            }

            // A status of 1 means the current user already accepted. The row stays visible as a
            // notice, without accept or decline buttons, and the text gets the accepted prompt.
            if (getMyRequestStatus() == 1) {
                dateChangeButtonsView.setVisibility(View.VISIBLE);
                acceptDateButton.setVisibility(View.GONE);
                declineDateButton.setVisibility(View.GONE);

                String prompt = ApiClient.getStrings(sessionManager).getDateReqAccepted();

                changeDateRequestText.setText(TextHelpers.buildStringFromFiveParts(prompt, " ", fileStartDateFormatted, " - ", fileEndDateFormatted).append("\n").append(pending)
                        .append(" ").append(proposedDateFormatted).append(" - ").append(proposedEndDateFormatted).toString());
            }
            // A status of 2 means the current user declined. The reason link appears with the
            // declined label, and the text shows both date ranges.
            if (getMyRequestStatus() == 2) {
                dateChangeButtonsView.setVisibility(View.VISIBLE);
                acceptDateButton.setVisibility(View.GONE);
                declineDateButton.setVisibility(View.GONE);

                findViewById(R.id.myDeclinedRequestReasonText).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.declinedReasonTextForOtherUser)).setText(ApiClient.getStrings(sessionManager).getDateReqDeclined());
                ((TextView) findViewById(R.id.viewMyDeclinedReasonText)).setText(TextHelpers.newBuilderWith("(").append(ApiClient.getStrings(sessionManager).getReason()).append(")").toString());

                changeDateRequestText.setText(TextHelpers.buildStringFromFiveParts(fileStartDateFormatted, " - ", fileEndDateFormatted, "\n", pending)
                        .append(" ").append(proposedDateFormatted).append(" - ").append(proposedEndDateFormatted).toString());
            }
            // If every approval is 1, the row is hidden, whatever the checks above decided.
            if (isAllMembersSigned()) {
                dateChangeButtonsView.setVisibility(View.GONE);
            }
        } else {
            fileStartDateFormatted = "";
            fileEndDateFormatted = "";
            proposedDateFormatted = "";
            proposedEndDateFormatted = "";
        }
        final String finalStartDateString = fileStartDateFormatted;
        final String finalEndDateString = fileEndDateFormatted;
        final String finalProposedDateString = proposedDateFormatted;
        final String finalProposedEndDateString = proposedEndDateFormatted;
        // The listener gets the four formatted strings, which are empty when the date branch was
        // skipped, plus the pending label.
        viewReasonText.setOnClickListener(new ViewReasonClickListener(this, finalStartDateString, finalEndDateString, finalProposedDateString, finalProposedEndDateString, pending));
        memberStatusText.setOnClickListener(new UserStatusClickListener(this));
    }

    // Show error dialog and exit activity if file is invalid.
    public void showErrorDialog() {
        // The dialog cannot be cancelled, so the only way out is OK, which goes to
        // FinishActivityListener. Any exception from show(), such as a window token error on a
        // finishing activity, is caught and printed.
        try {
            new MaterialAlertDialogBuilder(ContractFileDetailsActivity.this, R.style.RoundedShapeDialog)
                    .setTitle("")
                    .setMessage(ApiClient.getStrings(sessionManager).getFileFormatNotAllowed())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getOk(), new FinishActivityListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Send the decision: status 1 without a reason, status 2 with one.
    public final void submitDecision(String reason) {

        // reason must be non-null. The request is sent without a progress dialog, and only a
        // success reloads the screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("status", reason.equalsIgnoreCase("") ? "1" : "2");
        if (!reason.equalsIgnoreCase(""))
            params.put("reason", reason);

        Call<ResponseBody> call = ApiClient.getContractService().updateApproveStatus(params, portalToken);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                sessionManager.triggerFeedback(null);
                if (response.isSuccessful()) {
                    reloadActivity(ContractFileDetailsActivity.this);
                } else {
                    // If the API wasn't successful, show the error dialog
                    TextHelpers.setViewTextFromRes(sessionManager, sessionManager, sessionManager.getRootView(ContractFileDetailsActivity.this));    // Show the error dialog
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                sessionManager.triggerFeedback(null);
                TextHelpers.setViewTextFromRes(sessionManager, sessionManager, sessionManager.getRootView(ContractFileDetailsActivity.this));    // Show the error dialog
            }
        });
    }

    /**
     * The stepper is closed first. ProgressHideRunnable runs 400 ms later, giving the stepper's
     * close time before the next UI step.
     */
    public final void refreshPdfView() {
        stepperDialog.finish(false);
        new Handler().postDelayed(new ProgressHideRunnable(this), 400);
    }

    // Alert dialog with a single confirm button.
    public void showAlertDialog(String title, String message, final boolean addSignature) {
        // The negative button has an empty label, and the standard alert controller hides a button
        // whose text is empty. OK passes addSignature to FinishActivityClickListener. Exceptions
        // from show() are caught and printed.
        try {
            new MaterialAlertDialogBuilder(ContractFileDetailsActivity.this, R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getOk(), new FinishActivityClickListener(this, addSignature))
                    .setNegativeButton("", FileDetailsBlankButtonListener.instance)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet cannot be cancelled and opens expanded. The six AtomicIntegers are shared by the
     * duration chooser, both date pickers and the submit listener. A date picked in one is
     * therefore read by the others and sent by ContractSubmitListener. When isMyRequest is true,
     * the prefill from the contract's dates is skipped as well.
     */
    public final void showUpdateDatesDialog(String currentStartDate, String currentEndDate, boolean isMyRequest) {

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialog);
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setDismissWithAnimation(true);
        mBottomSheetDialog.setContentView(R.layout.design_update_contract_dates);
        mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        final ImageView closeBtn = mBottomSheetDialog.findViewById(R.id.closeImg);
        final TextView title = mBottomSheetDialog.findViewById(R.id.titleText);
        final TextInputEditText reason = mBottomSheetDialog.findViewById(R.id.reasonText);
        final Button saveBtn = mBottomSheetDialog.findViewById(R.id.saveButton);
        final TextInputLayout textInputLayout = mBottomSheetDialog.findViewById(R.id.reasonTextInputLayout);

        title.setText(ApiClient.getStrings(sessionManager).getEditContractDuration());
        textInputLayout.setHint(ApiClient.getStrings(sessionManager).getReasonForEdit());
        saveBtn.setText(ApiClient.getStrings(sessionManager).getUpdate());

        closeBtn.setOnClickListener(new FileDetailsDismissListener(mBottomSheetDialog));
        final AtomicInteger currentTime = new AtomicInteger();
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);

        // The chooser offers the 1, 2, 6 and 12 month options, in that order.
        arrayAdapter.add(ApiClient.getStrings(sessionManager).getMonth1());
        arrayAdapter.add(ApiClient.getStrings(sessionManager).getMonth2());
        arrayAdapter.add(ApiClient.getStrings(sessionManager).getMonth6());
        arrayAdapter.add(ApiClient.getStrings(sessionManager).getMonth12());

        final TextView sTime = mBottomSheetDialog.findViewById(R.id.staticDurationText);
        final TextView mTextView = mBottomSheetDialog.findViewById(R.id.startDateText);
        final TextView pDateText = mBottomSheetDialog.findViewById(R.id.endDateText);

        sTime.setText(ApiClient.getStrings(sessionManager).getContractDuration());
        mTextView.setText(ApiClient.getStrings(sessionManager).getStartDate());
        pDateText.setText(ApiClient.getStrings(sessionManager).getEndDate());

        // Non-empty current dates replace the start and end labels. The holders below stay at zero
        // unless the contract dates are parsed.
        if (!currentStartDate.equalsIgnoreCase(""))
            mTextView.setText(currentStartDate);

        if (!currentEndDate.equalsIgnoreCase(""))
            pDateText.setText(currentEndDate);

        // Hold the date parts, these must be initialized even if the current dates are filled.
        final AtomicInteger spDay = new AtomicInteger();
        final AtomicInteger spMonth = new AtomicInteger();
        final AtomicInteger spYear = new AtomicInteger();

        final AtomicInteger epDay = new AtomicInteger();
        final AtomicInteger epMonth = new AtomicInteger();
        final AtomicInteger epYear = new AtomicInteger();

        // Get the current contract's date range (if available).
        if ((fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate() != null && fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate() != null) && !isMyRequest
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate().equalsIgnoreCase("")
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate().equalsIgnoreCase("")) {
            try {
                String sD = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getStartDate(), "dd-MM-yyyy");
                String pD = sessionManager.formatDate(fileInfoResponse.getData().getSecureDetails().getDatabase().getEndDate(), "dd-MM-yyyy");

                String sDT[] = sD.split("-");   // Split the formatted date into date parts.
                String pDT[] = pD.split("-");

                // The formatted date is split on "-", giving day, month, year at indexes 0, 1, 2.
                // LocalDate receives them in year, month, day order. Any parse error is caught, leaving
                // all six holders at 0 and sTime with its label.
                LocalDate sTD = new LocalDate(Integer.parseInt(sDT[2]), Integer.parseInt(sDT[1]), Integer.parseInt(sDT[0]));
                LocalDate pTD = new LocalDate(Integer.parseInt(pDT[2]), Integer.parseInt(pDT[1]), Integer.parseInt(pDT[0]));

                // The period is counted in years, months and days. A unit appears only when it is
                // not zero, and its plural label is used only above 1. For example, 1 year, 2
                // months and 0 days gives 1 plus the year label, then 2 plus the months label.
                // With 0 years the text starts with a space, and equal dates give an empty text.
                Period tmpPeriod = new Period(sTD, pTD, PeriodType.yearMonthDay());
                int year = tmpPeriod.getYears();
                int months = tmpPeriod.getMonths();
                int days = tmpPeriod.getDays();

                String yearLabel = year > 1 ? ApiClient.getStrings(sessionManager).getYears() : ApiClient.getStrings(sessionManager).getYear();
                String monthLabel = months > 1 ? ApiClient.getStrings(sessionManager).getMonths() : ApiClient.getStrings(sessionManager).getMonth();
                String dayLabel = days > 1 ? ApiClient.getStrings(sessionManager).getDays() : ApiClient.getStrings(sessionManager).getDay();

                String duration = "";
                if (year != 0) {
                    duration = year + " " + yearLabel;
                }
                if (months != 0) {
                    duration += " " + months + " " + monthLabel;
                }
                if (days != 0) {
                    duration += " " + days + " " + dayLabel;
                }

                sTime.setText(duration);
                // The holders are set only after the duration text, so a parse failure leaves them
                // all at zero.
                spDay.set(Integer.parseInt(sDT[0]));
                spMonth.set(Integer.parseInt(sDT[1]));
                spYear.set(Integer.parseInt(sDT[2]));
                epDay.set(Integer.parseInt(pDT[0]));
                epMonth.set(Integer.parseInt(pDT[1]));
                epYear.set(Integer.parseInt(pDT[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sTime.setOnClickListener(new FileDetailsChooserListener(this, arrayAdapter, currentTime, sTime, mTextView, pDateText, spDay, spMonth, spYear, epDay, epMonth, epYear));

        // Set the date listeners.
        mTextView.setOnClickListener(new DatePickerClickListener(this, spDay, spMonth, spYear, mTextView, pDateText, sTime));

        pDateText.setOnClickListener(new EndDatePickerClickListener(this, spYear, spMonth, spDay, pDateText, epDay, epMonth, epYear, sTime));

        saveBtn.setOnClickListener(new ContractSubmitListener(this, isMyRequest, reason, textInputLayout, spDay, spMonth,
                spYear, epDay, epMonth, epYear, mBottomSheetDialog));

        // When isMyRequest is set, the dates are hidden and only a reason can be entered.
        if (isMyRequest) {
            sTime.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            pDateText.setVisibility(View.GONE);
            title.setText(ApiClient.getStrings(sessionManager).getContractChangeReason());
        }
        mBottomSheetDialog.show();
    }

    // Return true if every date change approval has status 1.
    public boolean isAllMembersSigned() {
        // An empty or null approval list returns false. The loop stops at the first approval that
        // is not 1. For example, [1, 1, 2] returns false and [1, 1] returns true.
        boolean member = false;
        if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals() != null
                && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().isEmpty()) {
            for (int i = 0; i < fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().size(); i++)
                if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getIsApproved() == 1) {
                    member = true;
                } else {
                    member = false;
                    break;
                }
        }
        return member;
    }

    // Return the active user's date change approval status.
    public int getMyRequestStatus() {
        // Returns the status of the first approval whose userId matches currentUserId, ignoring
        // case. It returns 0 when there is no match or the list is empty, so having no entry looks
        // the same as having a status of 0.
        int status = 0;
        List<DateChangeApproval> myDateRequests = fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals();
        if (myDateRequests != null && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().isEmpty()) {
            for (int i = 0; i < fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().size(); i++) {
                if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getUserId().equalsIgnoreCase(currentUserId)) {
                    status = fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getIsApproved();
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Returns 2 as soon as any approval has status 2, and 0 otherwise. It never returns any other
     * value.
     */
    public int getAcceptedRequestStatus() {
        int status = 0;
        List<DateChangeApproval> myDateRequests = fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals();
        if (myDateRequests != null && !fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().isEmpty()) {
            for (int i = 0; i < fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().size(); i++) {
                if (fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getIsApproved() == 2) {
                    status = fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getIsApproved();
                    break;
                }
            }
        }
        return status;
    }

    // Return true if the current user has a signature position with signed status 1.
    public final boolean hasPendingDateRequest() {
        // The null check is on the list from TextHelpers.getListFromCollection, but the loop reads
        // getCoordinates() directly. That list, and each entry's user detail, must be non-null.
        // The first entry that matches the current user with a status of 1 ends the loop.
        boolean pending = false;
        List<SignaturePosition> currentSignatures = TextHelpers.getListFromCollection(fileInfoResponse);
        if (currentSignatures != null && !fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().isEmpty()) {
            for (int i = 0; i < fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().size(); i++) {
                if (fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(i).getUserDetail().getRecordId().equalsIgnoreCase(currentUserId)
                        && fileInfoResponse.getData().getSecureDetails().getDatabase().getCoordinates().get(i).getSignedStatus() == 1) {
                    pending = true;
                    break;
                }
            }
        }
        return pending;
    }
}
