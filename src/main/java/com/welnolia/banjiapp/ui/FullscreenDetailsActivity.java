/*
 * Displays a file full screen in one of three viewers, chosen in onCreate from the FILE_TYPE
 * extra: a video player, a PDFView with page controls, or a WebView loading the Google Docs viewer
 * for every other type. For PDFs, the arrow and page-one controls go through onClick to goToPage
 * or a direct jump. Each of those moves ends in updatePageNumber and updatePageLayout, which read
 * the viewer's own current page alongside currentPage. updatePageLayout also shows or hides
 * signature markers kept in two index-aligned lists. Lifecycle callbacks pause and resume the
 * video player, and a result with request code 1024 either clears AppState.isBusy or closes the
 * task's activities.
 */
package com.welnolia.banjiapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.videoPlayer.BetterVideoPlayer;
import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.util.SizeF;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import api.model.SignerInfo;
import app.contract.model.SignaturePosition;
import app.helpers2.AppState;
import app.files.dialog.ProgressDialogHelper;
import app.helpers2.AppUtils;
import app.ui.listeners.CanvasDrawer;
import app.ui.listeners.CanvasDrawerAlt;
import app.ui.listeners.FullscreenErrorListener;
import app.ui.listeners.NoOpPageScrollListener;
import app.ui.listeners.FullscreenSeekListener;
import app.ui.listeners.FullscreenWebChromeClient;
import app.ui.listeners.PdfLoadedCallback;
import app.ui.listeners.PdfWebViewClient;
import app.ui.listeners.VideoPlayerListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class FullscreenDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_PAGE = 0;

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.backImgView)
    public ImageView backImgView;


    @BindView(R.id.currentPageNumberText)
    public TextView currentPageNumberText;
    @BindView(R.id.pageOneText)
    public TextView pageOneText;
    @BindView(R.id.goToLeftImg)
    public ImageView goToLeftImg;
    @BindView(R.id.goToRightImg)
    public ImageView goToRightImg;
    /**
     * pdfViewer and videoPlayer are not bound by ButterKnife. Both are looked up with findViewById
     * in onCreate, whatever the file type.
     */
    public PDFView pdfViewer;
    public BetterVideoPlayer videoPlayer;
    public ProgressDialogHelper pdfLoader;
    public String fileUrl, fileType, archivedParam;
    /**
     * updatePageLayout reads pageInfos and pageMarkers at the same index. Entry i of each must
     * therefore describe the same signature, and pageInfos must be at least as long as
     * pageMarkers.
     */
    public List<SignaturePosition> pageInfos = new ArrayList<>();
    public List<SignerInfo> pageMarkers = new ArrayList<>();
    public AppUtils session;
    public Bundle args;
    /**
     * currentPage is the 0-based page this activity last jumped to. The viewer tracks its own
     * current page, and that is the one updatePageNumber and updatePageLayout read.
     */
    public int currentPage = DEFAULT_PAGE;
    public boolean isArchived = false;


    public Uri fileUri;


    /**
     * currentPage is a 0-based index. Going back clamps at 0. Going forward wraps to 0 once
     * currentPage has reached the last page; otherwise it advances by one.
     */
    public final void goToPage(boolean isNext) {
        int pageNo = currentPage;
        if (isNext) {
            // With 4 pages, currentPage 3 meets 3 >= 4 - 1 and wraps to 0, while currentPage 1
            // advances to 2.
            if (currentPage >= pdfViewer.getPageCount() - 1) {
                currentPage = 0;
            } else {
                pageNo++;
                currentPage = pageNo;
            }
        } else {
            if (currentPage <= 0) {
                currentPage = 0;
            } else {
                pageNo--;
                currentPage = pageNo;
            }
        }

        //Go to page
        pdfViewer.jumpTo(currentPage, false);

        //Update the page number
        updatePageNumber();

        // updatePageLayout calls updatePageNumber again itself. It is needed here to update marker
        // visibility and to resize the viewer to the new page.
        updatePageLayout();

    }

    public final void updatePageLayout() {

        //Update draggable signature instances if available
        if (!pageMarkers.isEmpty()) {
            // Only markers whose matching position has signedStatus 0 are toggled: visible on the
            // page the viewer shows and gone on every other page. Markers with any other status
            // keep whatever visibility they had.
            for (int i = 0; i < pageMarkers.size(); i++) {
                if (pageInfos.get(i).getSignedStatus() == 0) {
                    if (pageMarkers.get(i).pageNumber == pdfViewer.getCurrentPage()) {
                        pageMarkers.get(i).draggableUserView.setVisibility(View.VISIBLE);
                    } else {
                        pageMarkers.get(i).draggableUserView.setVisibility(View.GONE);
                    }
                }
            }
        }


        //Update the page number
        updatePageNumber();


        // The viewer is resized to the current page's dimensions, truncated to whole pixels. For
        // example, a 1080.6 by 1527.9 page gives layout params of 1080 by 1527.
        SizeF pageSize = pdfViewer.getPageSize(pdfViewer.getCurrentPage());
        float pdfHeight = pageSize.getHeight();

        ViewGroup.LayoutParams pdfParams = pdfViewer.getLayoutParams();

        pdfParams.height = (int) pageSize.getHeight();
        pdfParams.width = (int) pageSize.getWidth();
        pdfViewer.setLayoutParams(pdfParams);
    }


    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, not by reference. The back arrow, both arrows and the
        // page-one text all share this one listener.
        if (v.getId() == backImgView.getId()) {
            onBackPressed();

        } else if (goToLeftImg.getId() == v.getId()) {

            session.bounceViewStrong(v);
            goToPage(false);

        } else if (goToRightImg.getId() == v.getId()) {

            session.bounceViewStrong(v);
            goToPage(true);

        } else if (pageOneText.getId() == v.getId()) {

            session.bounceViewStrong(v);

            // Like stepping back with goToPage, jumping to the first page always refreshes the
            // layout.
            pdfViewer.jumpTo(0, false);
            currentPage = 0;
            updatePageNumber();

            updatePageLayout();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags go on before setContentView. FLAG_SECURE blocks screenshots and recent-apps
        // previews, and FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fullscreen_details);

        Objects.requireNonNull(getSupportActionBar()).hide();

        // Binding against the decor view fills the six @BindView fields through
        // FullscreenDetailsActivity_ViewBinding. It has to follow setContentView so that those
        // views exist.
        ButterKnife.bind(this, getWindow().getDecorView());

        session = new AppUtils(FullscreenDetailsActivity.this);

        pdfLoader = new ProgressDialogHelper(this, session);

        videoPlayer = findViewById(R.id.videoPlayer);
        pdfViewer = findViewById(R.id.pdfView);

        // The loader is shown before the file type is known. The video and web branches dismiss it
        // themselves, while the PDF branch leaves it showing.
        pdfLoader.show();


        //Initialize bundles
        Bundle intentBundle = getIntent().getExtras();

        //Get filetype and url
        fileType = intentBundle.getString("FILE_TYPE");
        fileUrl = intentBundle.getString("FILE_URL");
        String fileName = intentBundle.getString("FILE_NAME");


        //Get uri and file path to local file
        fileUri = Uri.parse(intentBundle.getString("localFile_fileUri"));
        File videoFile = new File(fileUri.getPath());
        fileUri = Uri.fromFile(videoFile);

        backImgView.setOnClickListener(this);

        goToLeftImg.setOnClickListener(this);
        goToRightImg.setOnClickListener(this);
        pageOneText.setOnClickListener(this);

        // The video check is tried first, then an exact "pdf" match ignoring case; every other
        // type falls through to the web viewer.
        if (session.isVideoExtension(fileType)) {

            pdfLoader.dismiss();

            //Hide PDF controls
            pdfViewer.setVisibility(View.GONE);
            goToLeftImg.setVisibility(View.GONE);
            currentPageNumberText.setVisibility(View.GONE);
            goToRightImg.setVisibility(View.GONE);
            pageOneText.setVisibility(View.GONE);

            //Show VIDEO PLAYER
            videoPlayer.setSource(fileUri);
            videoPlayer.setCallback(new VideoPlayerListener(this));
            videoPlayer.setVisibility(View.VISIBLE);

            //Web View Container
            mWebView.setVisibility(View.GONE);

        } else if (fileType.equalsIgnoreCase("pdf")) {

            //PDF EXTENSION
            pdfViewer.setVisibility(View.VISIBLE);

            // Swipe, double tap, fling and snap are all off, so page changes come only from the
            // arrow and page-one controls. defaultPage(0) matches currentPage starting at
            // DEFAULT_PAGE.
            PDFView.Configurator pdfOptions = pdfViewer.fromUri(fileUri);
            pdfOptions.spacing(10);
            pdfOptions.password(null);
            pdfOptions.scrollHandle(null);
            pdfOptions.enableSwipe(false);
            pdfOptions.swipeHorizontal(true);
            pdfOptions.enableDoubletap(false);
            pdfOptions.enableAntialiasing(true);
            pdfOptions.enableAnnotationRendering(false);
            pdfOptions.defaultPage(0);
            pdfOptions.autoSpacing(false);
            pdfOptions.pageFitPolicy(FitPolicy.WIDTH);
            pdfOptions.fitEachPage(false);
            pdfOptions.pageSnap(false);
            pdfOptions.pageFling(false);
            pdfOptions.nightMode(false);
            pdfOptions.onDraw(CanvasDrawerAlt.INSTANCE);
            pdfOptions.onDrawAll(CanvasDrawer.INSTANCE);
            pdfOptions.onLoad(new PdfLoadedCallback(this));
            pdfOptions.onPageChange(FullscreenSeekListener.INSTANCE);
            pdfOptions.onPageScroll(NoOpPageScrollListener.INSTANCE);
            pdfOptions.onError(new FullscreenErrorListener(this));

            pdfOptions.enableAnnotationRendering(false);
            pdfOptions.password(null);
            pdfOptions.scrollHandle(null);
            pdfOptions.enableAntialiasing(true);
            pdfOptions.spacing(10);

            // The configured options take effect only when load() is called, so every setting must
            // come before this line.
            pdfOptions.load();

        } else {

            // FROM_ARCHIVED counts only when it is present and equal to "TRUE" ignoring case; a
            // missing extra leaves isArchived false.
            args = getIntent().getExtras();
            archivedParam = args.getString("FROM_ARCHIVED");

            if (archivedParam != null) {
                isArchived = archivedParam.equalsIgnoreCase("TRUE");
            }

            String extractedPath = fileUrl;
            if (isArchived) {

                Uri parsedUri = Uri.parse(fileUrl);

                String scheme = parsedUri.getScheme();
                String authority = parsedUri.getAuthority();

                String path = parsedUri.getPath();
                Set<String> args = parsedUri.getQueryParameterNames();
                String limit = parsedUri.getQueryParameter("limit");

                //Drop the query part of the archived url
                extractedPath = scheme + "://" + authority + path;
            }


            String googleDocsUrl = "https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(extractedPath);
            mWebView.loadUrl(googleDocsUrl);

            //Set up websettings
            mWebView.getSettings().setAllowFileAccess(false);
            // JavaScript is enabled for the embedded viewer page, while file access stays off
            // because only a remote page is loaded.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Cache, history and form data are cleared so that nothing from an earlier document
            // carries over into this WebView.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();


            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.setScrollbarFadingEnabled(true);
            mWebView.setVerticalScrollBarEnabled(true);
            mWebView.setHorizontalScrollBarEnabled(true);

            mWebView.setWebViewClient(new PdfWebViewClient(this));

            mWebView.setWebChromeClient(new FullscreenWebChromeClient(this));

            // The loader is dismissed right after the load starts, without waiting for the page to
            // finish.
            pdfLoader.dismiss();
        }
    }

    public final void updatePageNumber() {

        //Calculate current page number
        int currentPageNumber = (pdfViewer.getCurrentPage() != 0) ? pdfViewer.getCurrentPage() + 1 : 1;

        //Build the current page text
        String pageNumberText = "" + currentPageNumber + "/" + pdfViewer.getPageCount();

        //Update the text view
        currentPageNumberText.setText(pageNumberText);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any other result, including a cancelled prompt, ends with finishAffinity. That finishes
        // this activity and the ones below it in the task that share its affinity.
        if (requestCode == 1024) {
            //Requests for biometric authentication
            if (resultCode == Activity.RESULT_OK) {

                // Success only clears the shared AppState.isBusy flag; the activity stays open.
                AppState.isBusy = false;

            } else {
                Toast.makeText(FullscreenDetailsActivity.this,
                        "Authentication has been cancelled.",
                        Toast.LENGTH_SHORT)
                        .show();

                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // As in the logs screen, the slide animation is applied after super so that it replaces
        // the default exit transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //Check that player is not already paused
        if (videoPlayer != null && videoPlayer.isPlaying()) videoPlayer.pause();
    }

    @Override
    public void onPause() {
        super.onPause();

        //Check that player is not already paused
        if (videoPlayer != null && videoPlayer.isPlaying()) videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Resume the player if it exists
        if (videoPlayer != null) {
            // resume() is called whenever the player exists, including for PDF and web files,
            // where the player stays hidden and has no source.
            videoPlayer.resume();
        }
    }
}
