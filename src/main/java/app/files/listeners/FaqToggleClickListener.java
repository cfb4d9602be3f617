/*
 * Toggles an FAQ card between collapsed and expanded. It bounces the arrow, then flips the
 * answer's visibility and swaps the arrow icon to match.
 */
package app.files.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;

public final class FaqToggleClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqToggleClickListener(FaqAdapter adapter, FaqAdapter.FaqViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.session.bounceViewStrong(holder.arrowView);
        // Visibility alone tracks the state: GONE and INVISIBLE both count as collapsed and lead
        // to the expand branch.
        if (holder.answerView.getVisibility() == View.VISIBLE) {
            holder.answerView.setVisibility(View.GONE);
            holder.arrowView.setImageResource(R.drawable.ic_arrow_down);
        } else {
            adapter.session.hideViewDelayed(holder.answerView, 100);
            holder.answerView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
