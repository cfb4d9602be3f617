package app.dashboard.adapter;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.listeners2.HomeNewsListener;
import app.ui.listeners2.HomeDashboardFragment;
import app.ui.listeners2.SheetCloseListener;
import app.helpers.TextHelpers;
import app.dashboard.NewsItem;

/**
 * Opens a bottom sheet showing the title, description and formatted date of the news item at this
 * position.
 */
public final class NewsDescriptionClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsDescriptionClickListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a HomeNewsListener. The news list and the session
        // helper come from its fragment.
        HomeDashboardFragment fragment = ((HomeNewsListener) adapter.listener).fragment;
        String title = ((NewsItem) TextHelpers.getDashboardItemAt(fragment.userInfo, position)).getTitle();
        String description = ((NewsItem) TextHelpers.getDashboardItemAt(fragment.userInfo, position)).getDescription();
        String date = ((NewsItem) TextHelpers.getDashboardItemAt(fragment.userInfo, position)).getCreatedAt();
        // The fragment must be attached when the tap happens, because the dialog uses its activity
        // as context.
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
        // keeps the sheet out of screenshots and screen recordings
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_news_description);
        ImageView closeImage = dialog.findViewById(R.id.closeImg);
        TextView titleText = dialog.findViewById(R.id.titleText);
        TextView descText = dialog.findViewById(R.id.descText);
        TextView dateText = dialog.findViewById(R.id.mTextViewDate);
        // Closing is handled by SheetCloseListener, which is given this dialog.
        closeImage.setOnClickListener(new SheetCloseListener(dialog));
        titleText.setText(title);
        descText.setText(description);
        // The raw date string is formatted as the news rows format it before it is displayed.
        dateText.setText(fragment.sessionManager.formatDateWithTimezone(date));
        dialog.show();
    }
}
