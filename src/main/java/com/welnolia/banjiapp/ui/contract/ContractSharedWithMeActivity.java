/*
 * Shows a paged list of contracts shared with the signed-in user and lets the user open, sign or
 * decline one. loadContracts asks the shared-with-me endpoint for one page at a time, counting ten
 * rows per page, and merges each page into the single SignatureResponse kept in contracts. The
 * fields page, remaining, totalCount and loadingMore carry the paging state from one call to the
 * next. openFileDetails, showSignDialog and submitSignStatus take a row position that indexes the
 * row list of contracts' first element. Returning from the file details screen, or a successful
 * decline, reloads the list from page one.
 */
package com.welnolia.banjiapp.ui.contract;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import api.model.signature.DocumentPage;
import api.model.signature.FileAttachment;
import api.model.signature.PageSignature;
import api.model.signature.SignDocumentDetails;
import api.model.signature.SignatureResponse;
import api.model.signature.Signer;
import app.contract.folder.list.ShareWithMeAdapter;
import app.contract.listeners.BitmapLoadCallback;
import app.contract.listeners.ConfirmExpireClickListener;
import app.contract.listeners.ContractListScrollListener;
import app.contract.listeners.ContractSharedDismissListener;
import app.contract.listeners.DismissOnClickListener;
import app.contract.listeners.OpenProfileClickListener;
import app.contract.listeners.SharedContractFilterListener;
import app.contract.listeners.SharedContractOptionClickListener;
import app.contract.listeners.SharedContractSearchListener;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.files.dialog.FilterBottomSheetDialog;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.SortFilterDialog;
import app.network.ApiClient;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on the back, filter and sort icons as a View.OnClickListener. As
 * ShareWithMeAdapter.Listener it passes itself to the adapter that setupRecyclerView builds.
 */
public class ContractSharedWithMeActivity extends AppCompatActivity implements View.OnClickListener, ShareWithMeAdapter.Listener {
/**
 * Used both as index 0, for the single response in contracts and the first file of a row, and as
 * the zero bound in size and count checks.
 */
public static final int DEFAULT_VALUE=0;
    @BindView(R.id.backImgView) public ImageView backImgView;
    @BindView(R.id.sortingIcon) public ImageView sortingIcon;
    @BindView(R.id.filterImageView) public ImageView filterImageView;
    @BindView(R.id.mProgressBar) public ProgressBar mProgressBar;
    @BindView(R.id.mMoreDataProgress) public LinearLayout mMoreDataProgress;
    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.NoDataView) public RelativeLayout NoDataView;

    /**
     * Created in onCreate. It supplies the portal token, secure preferences, the user profile
     * JSON, snackbars and view animations.
     */
    public AppUtils session;
    public ShareWithMeAdapter adapter;
    /**
     * Auth token read once in onCreate and sent with every list and status request.
     */
    public String token="";
    public ProgressDialogHelper helper;
    /**
     * Holds at most one SignatureResponse: a refresh empties it, and each successful response
     * clears it before adding exactly one. Its getData().getData() is the row list the adapter
     * shows.
     */
    public List<SignatureResponse> contracts=new ArrayList<>();
    public Bundle extras;
    /**
     * Search term sent with list requests; it is reset to empty once the last page has loaded.
     */
    public String searchQuery="";
    /**
     * Passed to FilterBottomSheetDialog each time the filter icon is tapped, so the same list
     * instance survives between dialog openings.
     */
    public ArrayList<HashMap<String, String>> filterItems=new ArrayList<>();
    /**
     * remaining counts rows still to fetch and totalCount is the largest total the server has
     * reported. page is the next page number to request and goes back to 1 when paging ends.
     */
    public int remaining=0,totalCount=0,page=1;
    /**
     * True while more pages remain after the last response. It also decides whether a response is
     * merged into the shown rows or replaces them.
     */
    public boolean loadingMore=false;
    /**
     * Reset to false after every response and failure, and by a refresh.
     */
    public boolean isRequesting=false;
    @Override
    public void onClick(View v) {
        FilterBottomSheetDialog dialog;
        // Compares view ids instead of references so the same handler can serve all three icons.
        if(backImgView.getId()==v.getId()){
            session.bounceViewStrong(backImgView);
            // Going back is delayed by 200 ms so the bounce animation can play before the screen
            // closes.
            Handler handler=new Handler();
            handler.postDelayed(this::onBackPressed, 200);
        }else if(filterImageView.getId()==v.getId()){
            session.bounceViewStrong(v);
            // The boolean argument and the filterItems list are handed to the dialog unchanged.
            // SharedContractFilterListener receives this activity so the dialog can act on its
            // state.
            dialog = new FilterBottomSheetDialog(this, session, true, filterItems,new SharedContractFilterListener(this));
            dialog.show();
        }else  if(v.getId()==sortingIcon.getId()){
            session.bounceViewStrong(v);
            // Blocks repeated taps on the sort icon while the sort dialog opens.
            session.disableClickTemporarily(v);
            SortFilterDialog sortFilterDialog=new SortFilterDialog(this,session,new SharedContractSearchListener(this));
            sortFilterDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window. The contract dialogs
        // below set the same flag on their own windows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contract_shared_with_me);
        // requireNonNull throws if the theme provides no action bar, instead of failing later with
        // a bare NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Binding must run after setContentView. Every @BindView field is null until this call, so
        // the listeners below depend on this order.
        ButterKnife.bind(this, getWindow().getDecorView());
        session=new AppUtils(this);
        token=session.getPortalToken();
        helper=new ProgressDialogHelper(this,session);
        extras=getIntent().getExtras();
        backImgView.setOnClickListener(this);
        filterImageView.setOnClickListener(this);
        sortingIcon.setOnClickListener(this);
        ImageView soonView=findViewById(R.id.soonImg);
        // The preference value "0" means the feature is off. The screen then shows only the
        // placeholder image, hides the list controls and makes no request.
        if(session.getSecurePreference("isContractEnable").equalsIgnoreCase("0")){
            soonView.setVisibility(View.VISIBLE);
            NoDataView.setVisibility(View.GONE);
            sortingIcon.setVisibility(View.GONE);
            filterImageView.setVisibility(View.GONE);
        }else{
            soonView.setVisibility(View.GONE);
            NoDataView.setVisibility(View.GONE);
            TextView titleText=findViewById(R.id.title);
            // Title and empty-state texts come from the server-provided string set rather than
            // from app resources.
            String title= ApiClient.getStrings(session).getBsignSharedWithMe();
            titleText.setText(title);
            TextView noDataText=findViewById(R.id.noDataText);
            String noData=ApiClient.getStrings(session).getNoData();
            noDataText.setText(noData);
            // Attached before the first load so scrolling can trigger further pages as soon as
            // rows appear.
            mRecyclerView.addOnScrollListener(new ContractListScrollListener(ContractSharedWithMeActivity.this));
            // Starts from page one with all paging state reset; the request is asynchronous and
            // the list fills in from its callback.
            loadContracts(true);
            if(extras!=null){
                // When the screen is opened with a referenceid extra, the notification with id 1
                // is cancelled. Any failure is only logged, so a missing notification does not
                // stop startup.
                if(extras.getString("referenceid")!=null) {
                    String fileid = extras.getString("referenceid");
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Builds a new adapter over the current contracts list and shows the list. It is static and
     * works through the passed activity. A refresh replaces the contracts list object, so the
     * adapter has to be rebuilt rather than notified.
     */
    public static void setupRecyclerView(ContractSharedWithMeActivity activity) {
        activity.adapter = new ShareWithMeAdapter(activity.contracts, activity.session, activity);
        activity.mRecyclerView.setAdapter(activity.adapter);
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself,
        // which saves layout passes.
        activity.mRecyclerView.setHasFixedSize(true);
        activity.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.mRecyclerView.setVisibility(View.VISIBLE);
        activity.NoDataView.setVisibility(View.GONE);
    }
    public final void loadContracts(boolean isRefresh){
        // The full-screen spinner is hidden while further pages load. A refresh turns it back on
        // just below.
        mProgressBar.setVisibility(loadingMore ? View.GONE : View.VISIBLE);
        // A refresh resets every paging counter and swaps in a fresh empty contracts list. Without
        // this, the response would be merged onto the old rows.
        if(isRefresh){
            mProgressBar.setVisibility(View.VISIBLE);
            page=1;
            remaining=0;
            totalCount=0;
            loadingMore=false;
            isRequesting=false;
            contracts=new ArrayList<>();
        }
        HashMap<String,String> params=new HashMap<>();
        // issigned is always "1". The page number is sent as its decimal string, so page 2 becomes
        // "2".
        params.put("issigned", "1");
        params.put("page", new StringBuilder().append("").append(page).toString());
        // A search term is sent with every page request of one paged sequence and cleared once
        // the last page has loaded. Later refreshes go out without it unless it is set again.
        if(!searchQuery.equalsIgnoreCase("")){
            params.put("search", searchQuery);
        }
        // Sort and filter-type values come from shared AppState, not from this activity. Empty
        // values are left out of the request entirely.
        if(!AppState.sortQuery.equalsIgnoreCase("")){
            params.put("filter", AppState.sortQuery);
        }
        if(!AppState.filterType.equalsIgnoreCase("")){
            params.put("filterType", AppState.filterType);
        }
        // Requests are queued on Retrofit's background thread, and the callbacks below run on the
        // main thread. That is why they can touch views directly.
        Call<SignatureResponse> call= ApiClient.getApiService().getSharedWithMeFiles(params,token);
        call.enqueue(new Callback<SignatureResponse>() {
            @Override
            public void onResponse(Call<SignatureResponse> call, Response<SignatureResponse> response) {
                // Hidden at the start of every response, whether it succeeded or not.
                mProgressBar.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    SignatureResponse body = response.body();
                    // The body is wrapped in a one-element list so the merge loop below can read
                    // it in the same shape as contracts.
                    List<SignatureResponse> signatureResponse=new ArrayList<>();
                    signatureResponse.add(body);
                    // Container for the merged result. Only its row list is filled; the total
                    // count used for paging is read from body instead.
                    SignatureResponse sharedData = new SignatureResponse();

                    DocumentPage documentPage = new DocumentPage();
                    ArrayList<SignDocumentDetails> rowItems = new ArrayList<>();
                    // An empty contracts list means this is the first page of a refresh, so the
                    // body is stored as is. Otherwise the old rows and the new rows are both
                    // copied into rowItems.
                    if (contracts.size() > DEFAULT_VALUE) {
                        // copy the already loaded rows, then append the rows of the new page
                        for (int i=DEFAULT_VALUE;i<contracts.get(DEFAULT_VALUE).getData().getData().size();i++){
                            SignDocumentDetails rowData = new SignDocumentDetails();
                            rowData.setDocumentId(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getDocumentId());
                            rowData.setType(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getType());
                            rowData.setCategoryName(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCategoryName());
                            rowData.setFileCount(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFileCount());
                            rowData.setContractStatus(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getContractStatus());
                            rowData.setUserCount(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getUserCount());
                            rowData.setFileName(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFileName());
                            rowData.setCreatedAt(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCreatedAt());
                            rowData.setDescription(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getDescription());
                            rowData.setUserDetails(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getUserDetails());
                            rowData.setOwnerId(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getOwnerId());
                            rowData.setContractCancelReason(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getContractCancelReason());
                            rowData.setUpdatedAt(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getUpdatedAt());
                            // Rows of type "Category" get no file or signature data. Other rows
                            // copy only their first file, so they must carry at least one file.
                            // Rows with more files keep only the first.
                            if(!contracts.get(DEFAULT_VALUE).getData().getData().get(i).getType().equalsIgnoreCase("Category")){
                                ArrayList<FileAttachment> files=new ArrayList<>();
                                FileAttachment fileAttachment=new FileAttachment();
                                fileAttachment.setFileType(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileType());
                                fileAttachment.setFileId(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileId());
                                fileAttachment.setFileName(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileName());
                                fileAttachment.setMimeType(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getMimeType());
                                fileAttachment.setUrl(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getUrl());
                                fileAttachment.setFileSize(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileSize());
                                files.add(fileAttachment);
                                rowData.setFiles(files);
                                // Signature slots are copied only when present. Each slot keeps
                                // its signed status and, if set, the signer's id, email, name and
                                // username.
                                if(!(null==contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates())){
                                    ArrayList<PageSignature> pageSignatures=new ArrayList<>();
                                    for(int j=DEFAULT_VALUE;j<contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().size();j++){
                                        PageSignature signature=new PageSignature();
                                        signature.setSignedStatus(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getSignedStatus());
                                        if(!(null==contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail())){
                                            Signer userDetail=new Signer();
                                            userDetail.setUserId(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getUserId());
                                            userDetail.setEmail(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getEmail());
                                            userDetail.setName(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getName());
                                            userDetail.setUsername(contracts.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getUsername());
                                            signature.setUserDetail(userDetail);
                                        }
                                        pageSignatures.add(signature);
                                    }
                                    rowData.setCoordinates(pageSignatures);
                                }
                            }
                            rowItems.add(rowData);
                        }
                        // Appends the new page's rows after the old ones, copying them the same
                        // way as the old rows.
                        for (int i=DEFAULT_VALUE;i<signatureResponse.get(DEFAULT_VALUE).getData().getData().size();i++){
                            SignDocumentDetails rowData = new SignDocumentDetails();
                            rowData.setDocumentId(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getDocumentId());
                            rowData.setType(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getType());
                            rowData.setCategoryName(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCategoryName());
                            rowData.setFileCount(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFileCount());
                            rowData.setContractStatus(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getContractStatus());
                            rowData.setUserCount(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getUserCount());
                            rowData.setFileName(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFileName());
                            rowData.setCreatedAt(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCreatedAt());
                            rowData.setDescription(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getDescription());
                            rowData.setUserDetails(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getUserDetails());
                            rowData.setOwnerId(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getOwnerId());
                            rowData.setContractCancelReason(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getContractCancelReason());
                            rowData.setUpdatedAt(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getUpdatedAt());
                            // Same rule as for the old rows: non-Category rows need at least one
                            // file, and only that first file is kept.
                            if(!signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getType().equalsIgnoreCase("Category")){
                                ArrayList<FileAttachment> files=new ArrayList<>();
                                FileAttachment fileAttachment=new FileAttachment();
                                fileAttachment.setFileType(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileType());
                                fileAttachment.setFileId(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileId());
                                fileAttachment.setFileName(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileName());
                                fileAttachment.setMimeType(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getMimeType());
                                fileAttachment.setUrl(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getUrl());
                                fileAttachment.setFileSize(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getFiles().get(DEFAULT_VALUE).getFileSize());
                                files.add(fileAttachment);
                                rowData.setFiles(files);
                                if(!(null==signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates())){
                                    ArrayList<PageSignature> pageSignatures=new ArrayList<>();
                                    for(int j=DEFAULT_VALUE;j<signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().size();j++){
                                        PageSignature signature=new PageSignature();
                                        signature.setSignedStatus(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getSignedStatus());
                                        if(!(null==signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail())){
                                            Signer userDetail=new Signer();
                                            userDetail.setUserId(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getUserId());
                                            userDetail.setEmail(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getEmail());
                                            userDetail.setName(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getName());
                                            userDetail.setUsername(signatureResponse.get(DEFAULT_VALUE).getData().getData().get(i).getCoordinates().get(j).getUserDetail().getUsername());
                                            signature.setUserDetail(userDetail);
                                        }
                                        pageSignatures.add(signature);
                                    }
                                    rowData.setCoordinates(pageSignatures);
                                }
                            }
                            rowItems.add(rowData);
                        }
                        // For example, 10 old rows plus 10 new rows give a 20-row list wrapped in
                        // sharedData.
                        documentPage.setData(rowItems);
                        sharedData.setData(documentPage);
                        // Only a load-more response uses the merged rows. contracts is cleared and
                        // refilled in place, so the list object given to the adapter in
                        // setupRecyclerView stays the same.
                        if(loadingMore){
                            if(contracts!=null){
                                contracts.clear();
                            }
                            contracts.add(sharedData);
                        }else{
                            if(contracts!=null){
                                contracts.clear();
                            }
                            contracts.add(body);
                        }
                    }else{
                        // First page after a refresh: the response becomes the only element of
                        // contracts.
                        contracts.add(body);
                    }
                    // An empty row list shows the empty-state view in place of the list, and any
                    // layout suppression is lifted.
                    if(contracts.get(DEFAULT_VALUE).getData().getData().size()==DEFAULT_VALUE){
                        NoDataView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mMoreDataProgress.setVisibility(View.GONE);
                        mRecyclerView.suppressLayout(false);
                    }else {
                        // Only load-more responses with more than ten rows keep the existing
                        // adapter and notify it. The first page, or a load-more with ten rows or
                        // fewer, rebuilds the adapter.
                        if(contracts.size()>DEFAULT_VALUE && loadingMore &&
                                contracts.get(DEFAULT_VALUE).getData().getData().size()>10){
                            adapter.notifyDataSetChanged();
                        }else{
                            setupRecyclerView(ContractSharedWithMeActivity.this);
                        }
                        mMoreDataProgress.setVisibility(View.GONE);
                    }
                    // The stored total only grows. A smaller count in a later page does not lower
                    // it.
                    int count=body.getData().getTotalCount();
                    if(count>totalCount){
                        totalCount=count;
                    }
                    // A positive remaining carries over from the previous page. Otherwise it
                    // starts again from totalCount, as at the start of each paged sequence.
                    remaining=remaining>DEFAULT_VALUE ? remaining : totalCount;
                    // Ten rows are counted per page. With a total of 25, remaining goes 15, 5,
                    // then -5, so pages 1 to 3 are fetched and paging stops after the third.
                    remaining=remaining-10;
                    // A total of 0, or any total of ten or fewer, gives remaining of zero or less
                    // on the first page, so no further page is requested.
                    if(remaining>DEFAULT_VALUE){
                        loadingMore=true;
                        page++;
                    }else{
                        // The end of paging resets page to 1 and clears the search term. Counters
                        // from this sequence are not reset, because remaining is recomputed from
                        // totalCount next time.
                        loadingMore=false;
                        page=1;
                        searchQuery="";
                    }

                    // Re-enables layout on the list in case scrolling code suppressed it during
                    // the load.
                    mRecyclerView.suppressLayout(false);
                    isRequesting=false;
                    mMoreDataProgress.setVisibility(View.GONE);
                }else{
                    // An unsuccessful HTTP status hides the list and shows the empty-state view,
                    // even when rows from earlier pages were already visible.
                    session.triggerFeedback(null);
                    isRequesting=false;
                    mRecyclerView.setVisibility(View.GONE);
                    mMoreDataProgress.setVisibility(View.GONE);
                    NoDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SignatureResponse> call, Throwable t) {
                session.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                NoDataView.setVisibility(View.VISIBLE);
                isRequesting=false;
                mMoreDataProgress.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Opens the file details screen for one row. Several extras are fixed strings that mark the
     * launch as coming from the shared-with-me contract list.
     */
    public final void openFileDetails(int documentPosition, String fileId, String fileName, boolean isFileOpen) {
        Intent intent =new Intent(ContractSharedWithMeActivity.this,ContractFileDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_NAME", fileName);
        bundle.putString("FILE_ID", fileId);
        // File type and formatted size come from the first file of the row at documentPosition, so
        // that row must carry at least one file.
        bundle.putString("FILE_TYPE",new StringBuilder().append("").append(contracts.get(DEFAULT_VALUE).getData().getData().get(documentPosition).getFiles().get(DEFAULT_VALUE).getFileType()).toString());
        bundle.putString("FormattedFileSize", session.formatFileSize(contracts.get(DEFAULT_VALUE).getData().getData().get(documentPosition).getFiles().get(DEFAULT_VALUE).getFileSize()));
        bundle.putString("DOWNLOAD", "0");
        bundle.putString("mIsFavourite", "");
        bundle.putString("FROM_ARCHIVED", "TRUE");
        bundle.putString("FROM_SIGNATURE", "TRUE");
        bundle.putString("SHARE_CONTRACT", "TRUE");
        // isFileOpen is passed as the string "TRUE" or "FALSE", not as a boolean extra.
        bundle.putString("onlyOpenFile", isFileOpen ? "TRUE" : "FALSE");
        bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
        intent.putExtras(bundle);
        // Request code 212 is checked in onActivityResult, which reloads the list from page one
        // when the details screen returns.
        startActivityForResult(intent,212);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    /**
     * Shows either the decline sheet or the signature-check dialog for one document. The chosen
     * listener then carries the position and documentId on to the next step.
     */
    public final void showSignDialog(int documentPosition, boolean declineRequired, String documentId){
        if(declineRequired){
            BottomSheetDialog declineDialog=new BottomSheetDialog(this,R.style.MyBottomSheetDialog);
            declineDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            // The sheet is not cancelable. It closes only through the close image or the decline
            // button's listener, and it opens fully expanded.
            declineDialog.setCancelable(false);
            declineDialog.setDismissWithAnimation(true);
            declineDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            declineDialog.setContentView(R.layout.design_contract_decline_dialog);
            TextInputEditText reasonText=declineDialog.findViewById(R.id.reasonText);
            TextInputLayout mTextInputLayout=declineDialog.findViewById(R.id.mTextInputLayout);
            ImageView closeImg=declineDialog.findViewById(R.id.closeImg);
            CircularProgressButton declineButton=declineDialog.findViewById(R.id.declineButton);
            // Focus goes to the reason field so the user can type at once.
            reasonText.requestFocus();
            TextView titleText=declineDialog.findViewById(R.id.titleText);
            String title= ApiClient.getStrings(session).getDeclineReason();
            titleText.setText(title);
            String decline= ApiClient.getStrings(session).getDecline();
            declineButton.setText(decline);
            String reason= ApiClient.getStrings(session).getEnterDeclineReason();
            reasonText.setHint(reason);
            // ConfirmExpireClickListener receives the reason field itself, not its text, so the
            // reason is read when the button is tapped.
            declineButton.setOnClickListener(new ConfirmExpireClickListener(this,declineButton,declineDialog,documentPosition,reasonText,
                   documentId));
            closeImg.setOnClickListener(new DismissOnClickListener(this,declineDialog));
            declineDialog.show();
        }else{

            // Signature-check dialog with a transparent window background, so only the layout's
            // own shape shows.
            Dialog dialog=new Dialog(this,R.style.CustomAlertDialog);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.design_contract_verifiy_sign);
            ImageView imageView=dialog.findViewById(R.id.imagView);
            ImageView backImgView=dialog.findViewById(R.id.backImgView);
            TextView messageText=dialog.findViewById(R.id.msgText);
            TextView nameText=dialog.findViewById(R.id.nameText);
            ProgressBar imgProgress=dialog.findViewById(R.id.mProgressBar);
            Button goToProfile=dialog.findViewById(R.id.goToProfile);
            Button addSignButton=dialog.findViewById(R.id.addSignButton);
            backImgView.setOnClickListener(new ContractSharedDismissListener(dialog));
            String goProfile= ApiClient.getStrings(session).getGoToProfile();
            goToProfile.setText(goProfile);
            String addSign= ApiClient.getStrings(session).getAddSignature();
            addSignButton.setText(addSign);
            // The profile name is read from the user profile JSON. A missing profile or a
            // JSONException gives an empty name.
            String profileName;
            try{
                if(session.getUserProfile()!=null && session.getUserProfile().getString("name")!=null){
                    profileName=session.getUserProfile().getString("name");
                }else{
                    profileName="";
                }
            }catch (JSONException ex){
                ex.printStackTrace();
                profileName="";
            }
            String reason;
            if(profileName!=null){
                String nameCheck;
                try{
                    if(session.getUserProfile()!=null && session.getUserProfile().getString("name")!=null){
                        nameCheck=session.getUserProfile().getString("name");
                    }else{
                        nameCheck="";
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                    nameCheck="";
                }
                // With a name, the dialog shows it, relabels the buttons and uses the
                // go-to-profile text as its message. With no name, the message asks the user to
                // update the profile.
                if(!nameCheck.equalsIgnoreCase("")){
                    String displayName;
                    try{
                        if(session.getUserProfile()!=null && session.getUserProfile().getString("name")!=null){
                            displayName=session.getUserProfile().getString("name");
                        }else{
                            displayName="";
                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                        displayName="";
                    }
                    nameText.setText(displayName);
                    String addSignature= ApiClient.getStrings(session).getBSignButton();
                    addSignButton.setText(addSignature);
                    String setUpProfile= ApiClient.getStrings(session).getGoToProfile();
                    goToProfile.setText(setUpProfile);
                    reason= ApiClient.getStrings(session).getGoToProfile();
                }else{
                    reason= ApiClient.getStrings(session).getUpdateProfileToCreateContract();
                }
            }else{
                reason= ApiClient.getStrings(session).getUpdateProfileToCreateContract();
            }
            messageText.setText(reason);
            // The usersignature value decides the final message and whether the signature image is
            // shown. It overrides the message chosen from the name above.
            String signatureValue;
            try{
                if(session.getUserProfile()!=null){
                    signatureValue=session.getUserProfile().getString("usersignature");
                }else{
                    signatureValue="";
                }
            }catch (JSONException ex){
                ex.printStackTrace();
                signatureValue="";
            }
            // A null or empty signature replaces the message with the add-my-signature prompt and
            // hides the image.
            if(signatureValue==null){
                String noSign= ApiClient.getStrings(session).getAddMySignature();
                messageText.setText(noSign);
                imageView.setVisibility(View.GONE);
            }else{
                String signatureCheck;
                try{
                    if(session.getUserProfile()!=null){
                        signatureCheck=session.getUserProfile().getString("usersignature");
                    }else{
                        signatureCheck="";
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                    signatureCheck="";
                }
                // A non-empty signature shows the image with its progress spinner and downloads
                // it. BitmapLoadCallback is given both views to update when the load finishes.
                if(!signatureCheck.equalsIgnoreCase("")){
                    String addSignature= ApiClient.getStrings(session).getBSignButton();
                    addSignButton.setText(addSignature);
                    String setUpProfile= ApiClient.getStrings(session).getGoToProfile();
                    goToProfile.setText(setUpProfile);
                    imgProgress.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    String value;
                    try{
                        if(session.getUserProfile()!=null){
                            value=session.getUserProfile().getString("usersignature");
                        }else{
                            value="";
                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                        value="";
                    }
                    session.downloadImageFromS3(value,new BitmapLoadCallback(imageView,imgProgress));
                }else{
                    String signature= ApiClient.getStrings(session).getAddMySignature();
                    messageText.setText(signature);
                    imageView.setVisibility(View.GONE);
                }
            }
            // Sets the add-sign button from the name. A missing or empty name hides it.
            String visibleName;
            try{
                if(session.getUserProfile()!=null && session.getUserProfile().getString("name")!=null){
                    visibleName=session.getUserProfile().getString("name");
                }else{
                    visibleName="";
                }
            }catch (JSONException ex){
                ex.printStackTrace();
                visibleName="";
            }
            if(!(null==visibleName)){
                String visibleNameCheck;
                try{
                    if(session.getUserProfile()!=null && session.getUserProfile().getString("name")!=null){
                        visibleNameCheck=session.getUserProfile().getString("name");
                    }else{
                        visibleNameCheck="";
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                    visibleNameCheck="";
                }
                if(!visibleNameCheck.equalsIgnoreCase(""))
                    addSignButton.setVisibility(View.VISIBLE);
                else
                    addSignButton.setVisibility(View.GONE);
            }else
                addSignButton.setVisibility(View.GONE);
            // This block runs last and sets the button's visibility in every branch. The add-sign
            // button therefore ends up shown only when a non-empty usersignature exists.
            String visibleSignature;
            try{
                if(session.getUserProfile()!=null){
                    visibleSignature=session.getUserProfile().getString("usersignature");
                }else{
                    visibleSignature="";
                }
            }catch (JSONException ex){
                ex.printStackTrace();
                visibleSignature="";
            }
            if(!(null==visibleSignature)){
                String visibleSignatureCheck;
                try{
                    if(session.getUserProfile()!=null){
                        visibleSignatureCheck=session.getUserProfile().getString("usersignature");
                    }else{
                        visibleSignatureCheck="";
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                    visibleSignatureCheck="";
                }
                if(!visibleSignatureCheck.equalsIgnoreCase(""))
                addSignButton.setVisibility(View.VISIBLE);
                else addSignButton.setVisibility(View.GONE);
            }
            else
                addSignButton.setVisibility(View.GONE);
            // Go-to-profile and add-sign actions get the dialog so they can dismiss it. The
            // add-sign listener also carries the position and documentId.
            goToProfile.setOnClickListener(new OpenProfileClickListener(this,dialog));
            addSignButton.setOnClickListener(new SharedContractOptionClickListener(this,dialog,documentPosition,documentId));
            dialog.show();
        }
    }
    /**
     * Either opens the document or sends a decline for it. signedStatus true is the decline path:
     * it sends the status and the optional reason.
     */
    public final void submitSignStatus(int documentPosition,boolean signedStatus,String declineReason,String documentId) {
        // With signedStatus false, no request is made. The row's documentId and fileName open the
        // details screen with onlyOpenFile set to "FALSE".
        if(!signedStatus){
            openFileDetails(documentPosition,contracts.get(DEFAULT_VALUE).getData().getData().get(documentPosition).getDocumentId(),
                    contracts.get(DEFAULT_VALUE).getData().getData().get(documentPosition).getFileName(),false);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        HashMap<String,String> params=new HashMap<>();
        params.put("fileId",documentId);
        // Only the true case reaches this line, so the status sent here is always "2".
        params.put("contractsignstatus", signedStatus ? "2" : "1");
        // The decline reason is added only when non-empty, so a blank reason leaves the field out
        // of the request.
        if(signedStatus && !declineReason.equalsIgnoreCase("")){
            params.put("contractdeclinereason", declineReason);
        }
        // The reply body is not read; only the HTTP status decides the outcome.
        Call<ResponseBody> call=ApiClient.getApiService().updateContractStatus(params,token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressBar.setVisibility(View.GONE);
                session.triggerFeedback(null);
                if(response.isSuccessful()){
                    // A successful decline shows the declined message for 4000 ms and reloads the
                    // list from page one, so the changed status appears.
                    if(signedStatus){
                        session.showSnackbar(session.getRootView(ContractSharedWithMeActivity.this),ApiClient.getStrings(session).getContractDeclined(),4000);
                        loadContracts(true);
                    }
                }else{
                    // Non-success statuses and network failures both show the generic error
                    // snackbar for 3000 ms and leave the list as it is.
                    View view=session.getRootView(ContractSharedWithMeActivity.this);
                    session.showSnackbar(view, ApiClient.getStrings(session).getSomethingWentWrongHint(), 3000);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                session.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                View view=session.getRootView(ContractSharedWithMeActivity.this);
                session.showSnackbar(view, ApiClient.getStrings(session).getSomethingWentWrongHint(), 3000);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1024: success clears the shared busy flag. Any other result shows a toast
        // and finishAffinity closes this activity and those below it in the task.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }else if(requestCode==212){
            loadContracts(true);
        }
    }
}
