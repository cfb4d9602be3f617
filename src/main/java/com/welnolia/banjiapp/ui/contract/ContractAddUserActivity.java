/*
 * Places each signatory of a contract as a labelled box on the pages of a local PDF and returns
 * where they sit. onCreate seeds three parallel lists from AppState.addUserPositions:
 * selectedSigners (the dialog's rows), profiles (the result) and userBoxes (the views). It then
 * loads the PDF named by the "fileUri" extra. loadUsers brings userBoxes in line with profiles and
 * positions every box in percent of the current page size. onBoxDropped writes a dropped box's new
 * place into the profile and signer at the same index, and the next button serializes profiles
 * with Gson. Leaving after a drop goes through a confirmation dialog, because onBoxDropped sets
 * listUpdated.
 */
package com.welnolia.banjiapp.ui.contract;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.shockwave.pdfium.util.SizeF;

import app.contract.listeners.AddUserButtonRunnable;
import app.contract.listeners.AddUserConfirmClickListener;
import app.contract.listeners.AddUserErrorListener;
import app.contract.listeners.AddUserPageChangeListener;
import app.contract.listeners.ContractAddUserConfirmListener;
import app.contract.listeners.ContractAddUserDismissListener;
import app.contract.listeners.ContractAddUserNoOpListener;
import app.contract.listeners.ContractAddUserViewListener;
import app.contract.listeners.ContractCanvasNoOpListener;
import app.contract.listeners.ContractUserDragListener;
import app.contract.listeners.AddUserDialogRemoveListener;
import app.contract.listeners.FinishWithResultListener;
import app.contract.listeners.NoOpCanvasListener;
import app.contract.listeners.SearchShowcaseListener;
import app.contract.listeners.SignaturePageChangeListener;
import app.contract.listeners.UsernameEditorActionListener;
import app.contract.model.SignaturePosition;
import app.files.dialog.ProgressDialogHelper;
import app.folder.select.ItemUpdateResponse;
import app.folder.select.SignerInfo;
import app.helpers2.AppUtils;
import app.intro.shape.CircleShape;
import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.RectShape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;
import app.intro.view.IntroView;
import app.network.ApiClient;
import app.profile.Profile;
import app.profile.UserDetail;
import app.share.sharedwithme.adapter.ContactUserAdapter;
import app.ui.text.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Places the signatories of a contract on its pages. Each signatory is a box on the PDF that can
 * be dragged or moved to another page; "next" returns their positions as the "coordinates" extra
 * (a JSON list of Profile) to ContractFileDetailsActivity, request 100.
 */
public class ContractAddUserActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int requestCode = 0;
    public static final int INIT_MARKER = 0;
    public static final int SEARCH_CODE = 0;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.pdfView) public PDFView pdfView;
    @BindView(R.id.backImgView) public ImageView backImgView;
    @BindView(R.id.addUserButton) public MaterialButton addUserButton;
    @BindView(R.id.nextButton) public MaterialButton nextButton;
    @BindView(R.id.currentPageNumberText) public TextView currentPageNumberText;
    @BindView(R.id.pageOneText) public TextView pageOneText;
    @BindView(R.id.goToLeftImg) public ImageView goToLeftImg;
    @BindView(R.id.goToRightImg) public ImageView goToRightImg;
    @BindView(R.id.usernameClickActionView) public RelativeLayout usernameClickActionView;
    @BindView(R.id.mUsernameText) public TextView mUsernameText;
    @BindView(R.id.deleteUserText) public ImageView deleteUserText;
    @BindView(R.id.hideImg) public ImageView hideImg;
    @BindView(R.id.mPageNumText) public TextView mPageNumText;

    /**
     * Created in onCreate; it supplies the localized texts through ApiClient.getStrings and the
     * temporary click lock used in onClick.
     */
    public AppUtils sessionManager;
    public ProgressDialogHelper loadingDialog;
    public String activityRef = "";
    public String userMode = "default";
    public View progressView;
    public LinearLayout pageNavigation;

    // The add-user dialog and its views.
    public Dialog addUserDialog;
    /**
     * Each call of showAddUserDialog assigns these again, so they always point into the most
     * recently built dialog.
     */
    public LinearLayout addedUsersContainer;
    public MaterialButton shareButton;
    public ImageView searchIcon;

    /**
     * One entry per signatory, in the same order in all three lists: the signer as the search
     * returned it, its position as sent back, and its box on the PDF.
     */
    public List<ItemUpdateResponse> selectedSigners = new ArrayList<>();
    /**
     * The list returned as "coordinates". onBoxDropped reaches profiles, selectedSigners and
     * userBoxes through one index i, so an entry added to or removed from one list without the
     * others would send a drop to the wrong signatory.
     */
    public List<Profile> profiles = new ArrayList<>();
    /**
     * loadUsers grows or trims this list until it has exactly profiles.size() entries.
     */
    public List<UserBox> userBoxes = new ArrayList<>();
    /**
     * onBoxDropped acts only while this is non-null, and it finds the moved box by comparing this
     * reference with each UserBox.view.
     */
    public View draggedView;
    /**
     * The zero-based page that was showing when loadUsers last ran.
     */
    public int currentPage = 0;
    // Set once the signatories were changed, so leaving asks first.
    public boolean listUpdated = false;

    /**
     * A signatory's box and where it sits: x and y in percent of the page size, page from 1.
     */
    public static class UserBox {
        public View view;
        public String userName;
        /**
         * These are percentages, not pixels. With a page 600 wide, an xPercent of 25 places the
         * box at x = 150 in loadUsers.
         */
        public double xPercent;
        public double yPercent;
        /**
         * The page is one-based, while pdfView pages are zero-based, so loadUsers compares it with
         * getCurrentPage() + 1.
         */
        public int page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_contract_add_user);
        // requireNonNull throws if the theme provides no action bar, rather than failing later.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Binding must come before any @BindView field is used, and the listeners set below rely
        // on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        sessionManager = new AppUtils(this);
        loadingDialog = new ProgressDialogHelper(this, sessionManager);
        activityRef = sessionManager.getPortalToken();
        progressView = findViewById(R.id.progressView);
        pageNavigation = findViewById(R.id.pageNavigation);

        addUserButton.setText(ApiClient.getStrings(sessionManager).getAddRecipient());
        nextButton.setText(ApiClient.getStrings(sessionManager).getNext());
        backImgView.setOnClickListener(this);
        addUserButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        goToLeftImg.setOnClickListener(this);
        goToRightImg.setOnClickListener(this);
        // Drops anywhere on the PDF reach onBoxDropped, which filters for ACTION_DROP itself.
        pdfView.setOnDragListener(this::onBoxDropped);

        // Signatories placed earlier come back from the details screen, once.
        if (AppState.addUserPositions != null) {
            // Each stored position becomes one SignerInfo, wrapped in an ItemUpdateResponse, and
            // one Profile, appended at the same index. userBoxes catches up later in loadUsers.
            for (SignaturePosition position : AppState.addUserPositions) {
                SignerInfo signer = new SignerInfo();
                // The record id serves as the signer id here and as both the UserDetail id and the
                // Profile id below.
                signer.setSignerId(position.getUserDetail().getRecordId());
                signer.setUsername(position.getUserDetail().getUsername());
                signer.setName(position.getUserDetail().getName());
                signer.setEmail(position.getUserDetail().getEmail());
                signer.setSignedStatus(position.getSignedStatus());
                signer.setPageNumber(position.getPageNumber());
                signer.setX(position.getX());
                signer.setY(position.getY());
                ItemUpdateResponse signerResponse = new ItemUpdateResponse();
                signerResponse.setData(signer);
                selectedSigners.add(signerResponse);
                UserDetail detail = new UserDetail();
                detail.setId(position.getUserDetail().getRecordId());
                detail.setUsername(position.getUserDetail().getUsername());
                detail.setName(position.getUserDetail().getName());
                detail.setEmail(position.getUserDetail().getEmail());
                Profile profile = new Profile();
                profile.setId(detail.getId());
                profile.setUserDetail(detail);
                profile.setSignedStatus(position.getSignedStatus());
                profile.setPageNumber(position.getPageNumber());
                profile.setPositionX(position.getX());
                profile.setPositionY(position.getY());
                profiles.add(profile);
            }
            // AppState is static, so clearing it after copying means a later start of this screen
            // begins with empty lists unless the field is set again.
            AppState.addUserPositions = null;
        }

        // getExtras() must be non-null and "fileUri" must be a filesystem path. The upload screen
        // passes uri.getPath(). The load, page-change and error listeners are given this activity,
        // while the scroll and draw callbacks are shared static instances.
        pdfView.fromFile(new File(getIntent().getExtras().getString("fileUri")))
                .enableSwipe(true)
                .onLoad(new SignaturePageChangeListener(this))
                .onPageChange(new AddUserPageChangeListener(this))
                .onPageScroll(ContractAddUserNoOpListener.INSTANCE)
                .onDraw(ContractCanvasNoOpListener.INSTANCE)
                .onDrawAll(NoOpCanvasListener.INSTANCE)
                .onError(new AddUserErrorListener(this))
                .load();
        // post defers the runnable until the button has been attached and laid out.
        addUserButton.post(new AddUserButtonRunnable(this));
    }

    @Override
    public void onClick(View view) {
        // This lock is applied before the branch, so it holds for every click this method
        // receives.
        sessionManager.disableClickTemporarily(view);
        if (view.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (view.getId() == addUserButton.getId()) {
            showAddUserDialog();
        } else if (view.getId() == goToLeftImg.getId() && pdfView.getCurrentPage() > 0) {
            pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
        } else if (view.getId() == goToRightImg.getId() && pdfView.getCurrentPage() < pdfView.getPageCount() - 1) {
            pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
        } else if (view.getId() == nextButton.getId()) {
            // Without any placed signatory the screen stays open and a toast explains why.
            if (profiles.isEmpty()) {
                Toast.makeText(this, ApiClient.getStrings(sessionManager).getSelectUserToAddSignaturePosition(), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // Gson serializes every Profile, including its page number and its x and y
            // percentages, into one JSON array string.
            intent.putExtra("coordinates", new Gson().toJson(profiles));
            setResult(RESULT_OK, intent);
            finish();
            // The slide animation is set after finish() so that it applies to this screen's exit.
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Search by user name; each found user joins the list below the field. Confirm places the
     * new signatories on the current page.
     */
    public final void showAddUserDialog() {
        // A single flag is shared by the remove, search and close listeners of this dialog, so any
        // of them can see whether another changed the list.
        AtomicBoolean changed = new AtomicBoolean(false);
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        // Kept in a field so showGuide can draw its guide over this dialog while it is showing.
        addUserDialog = dialog;
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_contract_add_user);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextInputLayout inputLayout = dialog.findViewById(R.id.mTextInputLayout);
        AutoCompleteTextView usernameText = dialog.findViewById(R.id.usernameText);
        RecyclerView recyclerView = dialog.findViewById(R.id.mRecyclerView);
        addedUsersContainer = dialog.findViewById(R.id.addedUsersContainer);
        shareButton = dialog.findViewById(R.id.shareButton);
        searchIcon = dialog.findViewById(R.id.searchIcon);
        inputLayout.setHint(ApiClient.getStrings(sessionManager).getBanjiUsername());
        shareButton.setText(ApiClient.getStrings(sessionManager).getConfirm());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on selectedSigners itself, together with the remove listener that
        // receives the recycler view and the shared flag.
        recyclerView.setAdapter(new ContactUserAdapter(selectedSigners, sessionManager, new AddUserDialogRemoveListener(this, recyclerView, changed)));
        // The container of added users stays hidden until there is at least one signer.
        addedUsersContainer.setVisibility(selectedSigners.isEmpty() ? View.GONE : View.VISIBLE);
        usernameText.setOnEditorActionListener(new UsernameEditorActionListener(this, usernameText, inputLayout, recyclerView, changed));
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, so tapping the icon runs the same listener
        // as the keyboard's search key.
        searchIcon.setOnClickListener(v -> usernameText.onEditorAction(3));
        dialog.findViewById(R.id.closeImg).setOnClickListener(new AddUserConfirmClickListener(this, changed, dialog));
        shareButton.setOnClickListener(new ContractAddUserConfirmListener(this, dialog));
        dialog.show();
        // The first-time guide starts only when isFirstTime finds neither preference set.
        if (isFirstTime()) {
            new SearchShowcaseListener(this, dialog).onUserEvent("search");
        }
    }

    /**
     * Lays the signatories' boxes over the PDF: one per profile, shown on its own page only.
     */
    public final void loadUsers() {
        progressView.setVisibility(View.GONE);
        // Surplus boxes are trimmed from the end and their views are removed from the PDF. With 3
        // boxes and 2 profiles, the third box goes.
        while (userBoxes.size() > profiles.size()) {
            pdfView.removeView(userBoxes.remove(userBoxes.size() - 1).view);
        }
        // The current page's size is used for every box. Boxes on other pages are hidden anyway,
        // and each page change runs this method again through its listener.
        SizeF pageSize = pdfView.getPageSize(pdfView.getCurrentPage());
        for (int i = 0; i < profiles.size(); i++) {
            // A box view is created only when the index has none yet. Existing views are reused
            // and simply relabelled and moved.
            if (userBoxes.size() <= i) {
                TextView boxView = new TextView(this);
                // A generated id keeps the box views distinct from each other inside pdfView.
                boxView.setId(View.generateViewId());
                boxView.setBackgroundResource(R.drawable.receipent_bsign);
                // The touch listener starts the drag that onBoxDropped later finishes.
                boxView.setOnTouchListener(new ContractUserDragListener(this));
                pdfView.addView(boxView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                UserBox userBox = new UserBox();
                userBox.view = boxView;
                userBoxes.add(userBox);
            }
            Profile profile = profiles.get(i);
            UserBox userBox = userBoxes.get(i);
            UserDetail detail = profile.getUserDetail();
            // The name is used unless it is null or empty. Otherwise the username is shown.
            userBox.userName = detail.getName() != null && !detail.getName().equalsIgnoreCase("") ? detail.getName() : detail.getUsername();
            userBox.xPercent = profile.getPositionX();
            userBox.yPercent = profile.getPositionY();
            // A null or empty page number means page 1. Text that is not a number makes parseInt
            // throw a NumberFormatException.
            userBox.page = profile.getPageNumber() == null || profile.getPageNumber().equalsIgnoreCase("") ? 1 : Integer.parseInt(profile.getPageNumber());
            ((TextView) userBox.view).setText(userBox.userName);
            // Worked example: on a page 600 wide and 800 high, percentages 25 and 50 put the box
            // at x 150 and y 400.
            userBox.view.setX((float) (pageSize.getWidth() * userBox.xPercent / 100.0));
            userBox.view.setY((float) (pageSize.getHeight() * userBox.yPercent / 100.0));
            // A box is shown only on its own page. Page "2" is visible while getCurrentPage()
            // returns 1.
            userBox.view.setVisibility(userBox.page == pdfView.getCurrentPage() + 1 ? View.VISIBLE : View.GONE);
        }
        currentPage = pdfView.getCurrentPage();
        // The page text reads, for example, "2 / 5" on the second of five pages.
        currentPageNumberText.setText((pdfView.getCurrentPage() + 1) + " / " + pdfView.getPageCount());
    }

    /**
     * A box dropped on the page keeps its place: the drop point in percent of the page, on the
     * page shown.
     */
    public final boolean onBoxDropped(View view, DragEvent event) {
        // Every drag event other than a drop is only acknowledged, and so is a drop that arrives
        // while no box is being dragged.
        if (event.getAction() == DragEvent.ACTION_DROP && draggedView != null) {
            SizeF pageSize = pdfView.getPageSize(pdfView.getCurrentPage());
            // This is the inverse of loadUsers. A drop at x 150 on a page 600 wide stores 25.0.
            double xPercent = event.getX() * 100.0 / pageSize.getWidth();
            double yPercent = event.getY() * 100.0 / pageSize.getHeight();
            // The page number is stored one-based and as text, the same form that loadUsers
            // parses.
            String pageNumber = String.valueOf(pdfView.getCurrentPage() + 1);
            // The loop compares references, so only the box whose view is draggedView is updated,
            // at the same index in all three lists.
            for (int i = 0; i < userBoxes.size(); i++) {
                if (userBoxes.get(i).view == draggedView) {
                    profiles.get(i).setPositionX(xPercent);
                    profiles.get(i).setPositionY(yPercent);
                    profiles.get(i).setPageNumber(pageNumber);
                    selectedSigners.get(i).getData().setX(xPercent);
                    selectedSigners.get(i).getData().setY(yPercent);
                    selectedSigners.get(i).getData().setPageNumber(pageNumber);
                    listUpdated = true;
                }
            }
            // Running loadUsers again redraws every box from the updated profiles, so the dropped
            // box snaps to the stored percentages.
            loadUsers();
            // This brings back the add and next buttons that were hidden while the box was
            // handled.
            toggleUserList(true);
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the PDF view
        // receiving the later drag events, among them the drop.
        return true;
    }

    /**
     * Shows the add and next buttons, or hides them while a box is handled.
     */
    public final void toggleUserList(boolean show) {
        addUserButton.setVisibility(show ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final boolean isFirstTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both preferences default to false, so a fresh install counts as first time until either
        // one is saved as true.
        return !prefs.getBoolean(getString(R.string.PREF_FIRST_TIME_bSign), false) && !prefs.getBoolean("isSkpBsign", false);
    }

    /**
     * One step of the first-time guide, shown once per usageId, on the add-user dialog while it
     * shows. The last step of a chain goes on to tap its target.
     */
    public final void showGuide(View target, String usageId, boolean finalStep) {
        // Once either preference is set, no guide is built at all.
        if (!isFirstTime()) {
            return;
        }
        ShapeType shapeType = ShapeType.CIRCLE;
        IntroView introView = new IntroView(this);
        introView.dotAnimationEnabled = true;
        introView.iconEnabled = true;
        IntroView.setFocusGravity(introView, FocusGravity.CENTER);
        IntroView.setFocusType(introView, FocusType.MINIMUM);
        IntroView.setDelay(introView, 200);
        introView.dismissOnTouch = true;
        // On the final step, dismissing the guide also clicks its target, which continues the
        // chain.
        introView.performClickOnTarget = finalStep;
        IntroView.setAnimationEnabled(introView, true);
        IntroView.setPrimaryColor(introView, getResources().getColor(R.color.white));
        IntroView.setSecondaryColor(introView, getResources().getColor(R.color.material_showcase_text_secondary));
        IntroView.setInfoText(introView, ApiClient.getStrings(sessionManager).getClickOnSearch());
        IntroView.setShapeType(introView, shapeType);
        IntroView.setTarget(introView, new ViewTarget(target));
        // With idempotent set to false, the guide is not limited by any stored state beyond the
        // usageId it is given.
        IntroView.setIdempotent(introView, false);
        IntroView.setUsageId(introView, usageId);
        IntroView.setListener(introView, new ContractAddUserViewListener(this));
        IntroView.setShape(introView, introView.shapeType == shapeType
                ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding)
                : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
        // The guide is attached to the dialog's window while the dialog is showing, so it draws
        // above the dialog instead of behind it.
        if (addUserDialog != null && addUserDialog.isShowing()) {
            IntroView.show(introView, addUserDialog);
        } else {
            IntroView.show(introView, this);
        }
    }

    /**
     * Leaving with changed signatories asks first; the answer leaves without a result.
     */
    @Override
    public void onBackPressed() {
        // Only a drop sets listUpdated. Adding users without moving a box leaves without this
        // question.
        if (listUpdated) {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle("")
                    .setMessage(ApiClient.getStrings(sessionManager).getDataNotSavedIfYouGoBack()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getYes(), new FinishWithResultListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), ContractAddUserDismissListener.instance).show();
            return;
        }
        // The slide animation runs after the default back action, matching the exit used by the
        // next button.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
