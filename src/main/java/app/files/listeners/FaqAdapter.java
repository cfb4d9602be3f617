/*
 * Lists FAQ questions and answers taken from the first QaResponse in the given list. Each bound
 * row fills its question and answer text, plays a 400 ms scale-in animation, and gets a card click
 * listener that shows or hides the answer using the shared AppUtils session.
 */
package app.files.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.qa.QaResponse;

import com.welnolia.banjiapp.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    /**
     * Only element 0 is ever read, so the list must hold at least one entry or both binding and
     * counting throw.
     */
    public List<QaResponse> faqSections;
    /**
     * Reached by FaqToggleClickListener through the adapter for its view animations.
     */
    public AppUtils session;

    public FaqAdapter(List<QaResponse> faqSections, AppUtils session) {
        this.faqSections = faqSections;
        this.session = session;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout(parent, R.layout.design_faq_item, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {

        View itemView = holder.itemView;
        // Runs on every bind, so rows recycled during scrolling grow from their center again.
        ScaleAnimation animation = new ScaleAnimation(
                0f, 1f,  // Start and end values for the X axis scaling
                0f, 1f,  // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animation.setDuration(400);
        itemView.startAnimation(animation);


        // The position indexes the data of section 0 directly, so other sections never show.
        holder.questionView.setText(faqSections.get(0).getData().get(position).getQuestion());
        holder.answerView.setText(faqSections.get(0).getData().get(position).getAnswer());


        // A new listener is attached on each bind so that it always refers to the holder currently
        // showing this row.
        holder.cardView.setOnClickListener(new FaqToggleClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // Must match the list indexed in onBindViewHolder, so both read section 0.
        return faqSections.get(0).getData().size();
    }

    // Holds the views of one FAQ item
    public static class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView, answerView;
        public ImageView arrowView;
        public MaterialCardView cardView;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.quetionText);
            answerView = itemView.findViewById(R.id.ansText);
            arrowView = itemView.findViewById(R.id.downArrowOne);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
