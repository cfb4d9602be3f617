/*
 * Once the PDF view reports that its document has loaded, turns the pending signer positions in
 * AppState.fullscreenPositions into marker views on the PDF view and SignerInfo records in
 * activity.pageMarkers. Each entry gets a transparent outer layout holding a bordered inner layout
 * with a one-line name button. Only entries with signed status 0 are added to the view, but every
 * entry gets a record. A refresh task follows 500 ms after markers are built.
 */
package app.ui.listeners;

import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.shockwave.pdfium.util.SizeF;

import api.model.SignerInfo;

import app.ui.text.AppState;

import java.util.ArrayList;

/**
 * Places the signer markers on the PDF view once the document has loaded
 * and collects their details in the activity.
 */
public final class PdfLoadedCallback implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {

    // Context
    public final FullscreenDetailsActivity activity;

    public PdfLoadedCallback(FullscreenDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Markers are built only when AppState.fullscreenPositions has entries. The field is then
     * nulled, so a second call builds none. The page-one task is posted after 2000 ms either way.
     */
    @Override
    public final void loadComplete(int i) {
        if (AppState.fullscreenPositions != null && !AppState.fullscreenPositions.isEmpty()) {
            activity.pageInfos = AppState.fullscreenPositions;
            AppState.fullscreenPositions = null;

            // Draw Marker Tabs on markers
            activity.pageMarkers = new ArrayList<>();

            // These two values lay out default slots two per row. Even indexes start a new row 100
            // lower at x 80, and odd indexes sit 300 to the right. For example, index 0 gives (80,
            // 140), index 1 gives (380, 140) and index 2 gives (80, 240).
            int marginPadding = 40;
            int xAxisValue = 80;

            for (int index = 0; index < activity.pageInfos.size(); index++) {
                // The page size is read from the current page for every entry, whatever page the
                // entry names.
                SizeF pageSize = activity.pdfViewer.getPageSize(activity.pdfViewer.getCurrentPage());

                if (index % 2 == 0) {
                    marginPadding += 100;
                    xAxisValue = 80;
                } else {
                    xAxisValue += 300;
                }

                final LinearLayout mLayout = new LinearLayout(activity);
                mLayout.setClickable(true);
                // Ids start at 1000 plus the index, one per marker.
                mLayout.setId(1000 + index);
                mLayout.setOnTouchListener(null);
                mLayout.setOrientation(LinearLayout.VERTICAL);
                mLayout.setBackgroundColor(activity.getColor(R.color.transparent));
                // The default slot is expressed as a percentage of the page width and height. For
                // example, 80 against 800 gives 10.
                double percentageWidth = (xAxisValue * 100) / (pageSize.getWidth());
                double percentageHeight = (marginPadding * 100) / (pageSize.getHeight());

                // Width is 155 plus a tenth of the page width, so 800 gives 235. Height is fixed at
                // 57.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        155 + (int) (pageSize.getWidth() / 10),
                        57);

                // A stored X or Y of 0 means unset, so the default slot is kept. Any other value
                // is taken as a percentage of the page. For example, a stored X of 50 on an
                // 800-wide page puts the marker at x 400.
                percentageWidth = (activity.pageInfos.get(index).getX() == 0) ? percentageWidth : activity.pageInfos.get(index).getX();
                percentageHeight = (activity.pageInfos.get(index).getY() == 0) ? percentageHeight : activity.pageInfos.get(index).getY();

                double x = (pageSize.getWidth() * percentageWidth) / 100;
                double y = (pageSize.getHeight() * percentageHeight) / 100;

                // Markers from the web platform that fall in the lower half of the page move 60
                // further down. For example, y 500 on an 800-high page becomes 560.
                if (activity.pageInfos.get(index).platform.equalsIgnoreCase("web")) {
                    if (y > (pageSize.getHeight() / 2)) {
                        y = y + 60;
                    }
                }

                mLayout.setX((float) x);
                mLayout.setY((float) y);
                mLayout.setLayoutParams(params);

                final LinearLayout innerLayout = new LinearLayout(activity);
                innerLayout.setClickable(false);
                int innerPadding = activity.getResources().getDimensionPixelSize(R.dimen._2sdp);
                innerLayout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
                innerLayout.setOrientation(LinearLayout.VERTICAL);
                innerLayout.setBackgroundResource(R.drawable.shadow_border_theme_transparent);
                innerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                Button signedUserNameText = new Button(activity);
                signedUserNameText.setPadding(0, 0, 0, 0);
                signedUserNameText.setClickable(false);
                signedUserNameText.setGravity(Gravity.CENTER);
                signedUserNameText.setTransformationMethod(null);
                signedUserNameText.setTextColor(activity.getColor(R.color.DarkerBlack));
                signedUserNameText.setBackgroundColor(activity.getColor(R.color.transparent));
                signedUserNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen._3ssp));

                String signedUserName = activity.pageInfos.get(index).getUserDetail().getUsername();

                // Get the name and override default if its available
                if (activity.pageInfos.get(index).getUserDetail().getName() != null &&
                        !activity.pageInfos.get(index).getUserDetail().getName().equalsIgnoreCase("")) {
                    signedUserName = activity.pageInfos.get(index).getUserDetail().getName();
                }

                signedUserNameText.setText(signedUserName);
                signedUserNameText.setTypeface(activity.session.typeface);
                signedUserNameText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                signedUserNameText.setSingleLine(false);
                signedUserNameText.setEllipsize(TextUtils.TruncateAt.END);
                signedUserNameText.setLines(1);
                innerLayout.addView(signedUserNameText);
                mLayout.addView(innerLayout);
                // Entries with any signed status other than 0 get no view on the PDF. Their record
                // is still built below and still refers to this layout.
                if (activity.pageInfos.get(index).getSignedStatus() == 0) {
                    activity.pdfViewer.addView(mLayout);
                }

                SignerInfo info = new SignerInfo();
                // The record keeps the username separately. Its name is set only when non-empty
                // and otherwise stays at the SignerInfo default.
                info.userName = activity.pageInfos.get(index).getUserDetail().getUsername();
                info.email = activity.pageInfos.get(index).getUserDetail().getEmail();
                info.userId = activity.pageInfos.get(index).getUserDetail().getRecordId();
                if (activity.pageInfos.get(index).getUserDetail().getName() != null &&
                        !activity.pageInfos.get(index).getUserDetail().getName().equalsIgnoreCase("")) {
                    info.name = activity.pageInfos.get(index).getUserDetail().getName();
                }

                info.signedStatus = activity.pageInfos.get(index).getSignedStatus();
                info.id = activity.pageInfos.get(index).getRecordId();

                // Page numbers are converted to a zero-based index
                int pnumber = Integer.parseInt(activity.pageInfos.get(index).getPageNumber());
                // Pages 0 and 1 both map to index 0, and page 5 maps to 4. A non-numeric page
                // number makes parseInt throw and stops the loop.
                if (pnumber == 0 || pnumber == 1) {
                    pnumber = 0;
                } else {
                    pnumber = pnumber - 1;
                }
                info.pageNumber = pnumber;

                // The stored position is in page units as computed above, including any web
                // offset.
                info.posX = x;
                info.posY = y;
                info.draggableUserView = mLayout;

                activity.pageMarkers.add(info);
            }

            // The refresh task is posted only when markers were built. It uses the Handler of the
            // thread running this callback.
            new Handler().postDelayed(new FullscreenRefreshTask(activity), 500);
        }

        new Handler().postDelayed(new FullscreenPageOneTask(activity), 2000);
    }
}
