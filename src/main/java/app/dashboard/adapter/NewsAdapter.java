/*
 * Shows dashboard news items as rows with a title, a creation time formatted with the user's
 * timezone, the description and a localized "view more" link. Clicking the link hands this adapter
 * and the row position to NewsDescriptionClickListener. Each bound row scales in from its center.
 */
package app.dashboard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;
import app.dashboard.DashboardResponse;
import app.dashboard.NewsItem;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

/**
 * Shows newsData.getData().getNews(), one row per news item.
 */
public class NewsAdapter extends RecyclerView.Adapter {
    public AppUtils helper;

    public NewsListener listener;
    public DashboardResponse newsData;

    public interface NewsListener {
    }
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView newsText;
        public TextView viewMoreText;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.mTitleText);
            timeText = itemView.findViewById(R.id.mTimeText);
            newsText = itemView.findViewById(R.id.mNewsText);
            viewMoreText = itemView.findViewById(R.id.mViewMoreText);
        }
    }
    /**
     * Keeps newsData by reference, so later changes to its news list show up on the next bind.
     */
    public NewsAdapter(DashboardResponse newsData,AppUtils helper, NewsListener listener) {
        this.newsData = newsData;
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = TextHelpers.inflateLayout(parent,R.layout.design_dashboard_news_item_new,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder viewHolder = (NewsViewHolder) holder;

        // Row fields come from TextHelpers.getDashboardItemAt for this position, and getItemCount
        // uses the same news list.
        if(!newsData.getData().getNews().isEmpty()) {

            viewHolder.titleText.setText(((NewsItem)TextHelpers.getDashboardItemAt(newsData,position)).getTitle());
            viewHolder.timeText.setText(helper.formatDateWithTimezone(((NewsItem)TextHelpers.getDashboardItemAt(newsData,position)).getCreatedAt()));
            viewHolder.newsText.setText(((NewsItem)TextHelpers.getDashboardItemAt(newsData,position)).getDescription());


            viewHolder.viewMoreText.setText(ApiClient.getStrings(helper).getViewMore());
            // The position is captured at bind time, so the listener keeps the index the row had
            // when it was bound.
            viewHolder.viewMoreText.setOnClickListener(new NewsDescriptionClickListener(this,position));

            Animation animation = new ScaleAnimation(
                    0f, 1, // start x, end x
                    0f, 1, // start y, end y
                    Animation.RELATIVE_TO_SELF, 0.5f, //pivotX, pivotY
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Rows grow from zero to full size around their center over 200 ms, on every bind.
            animation.setDuration(200);
            viewHolder.itemView.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
         return newsData.getData().getNews().size();
    }
}
