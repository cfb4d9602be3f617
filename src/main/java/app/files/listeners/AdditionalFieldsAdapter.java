/*
 * Shows a list of form fields as title and value rows in a RecyclerView. The adapter inflates one
 * row layout per holder, fills its two text views from the FormField at the bound position, and
 * plays a short scale-in animation each time a row is bound. The row count comes from a separately
 * supplied total rather than from the list size.
 */
package app.files.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.model.FormField;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;

import java.util.List;

public class AdditionalFieldsAdapter extends RecyclerView.Adapter<AdditionalFieldsAdapter.AdditionalFieldViewHolder> {
    public List<FormField> fields;
    /**
     * Reported as the item count, so it must not exceed fields.size(): every position up to
     * itemTotal - 1 is read from the list when bound.
     */
    public int itemTotal;


    public AdditionalFieldsAdapter(List<FormField> fields, int itemTotal) {
        this.fields = fields;
        this.itemTotal = itemTotal;
    }

    @NonNull
    @Override
    public AdditionalFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout(parent, R.layout.design_file_details_additional_fields,
                parent, false);
        return new AdditionalFieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalFieldViewHolder holder, int position) {
        holder.titleView.setText(fields.get(position).getFieldName());
        holder.valueView.setText(fields.get(position).getValue());

        View itemView = holder.itemView;
        // Runs on every bind, so recycled rows replay the 200 ms grow-from-center effect as they
        // scroll back into view.
        ScaleAnimation animation = new ScaleAnimation(
                0f, 1f,  // Start and end values for the X axis scaling
                0f, 1f,  // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animation.setDuration(200);
        itemView.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return itemTotal;
    }

    public static class AdditionalFieldViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, valueView;

        public AdditionalFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleText);
            valueView = itemView.findViewById(R.id.valueText);
        }
    }
}
