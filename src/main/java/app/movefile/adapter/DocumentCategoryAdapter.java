/*
 * Lists the categories of a category response as rows that show a name and an icon, with the size
 * text and more button hidden. Default categories pick a drawable by matching the name ignoring
 * case, and all others use the generic category drawable. A tap runs SubFolderClickListener with
 * this adapter and the position. That listener reads data and listener through the public fields.
 */
package app.movefile.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.category.model.CategoryResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class DocumentCategoryAdapter extends RecyclerView.Adapter<DocumentCategoryAdapter.DocumentCategoryViewHolder> {
    /**
     * getCategories() supplies both the rows and the count, so it must be non-null.
     */
    public CategoryResponse data;
    public DocumentCategoryAdapter.OnDocumentCategoryListener listener;

    public DocumentCategoryAdapter(CategoryResponse data, AppUtils host, OnDocumentCategoryListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocumentCategoryAdapter.DocumentCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.design_move_file_list_item;

        View view = TextHelpers.inflateLayout(parent,layoutId,parent,false);
        return new DocumentCategoryAdapter.DocumentCategoryViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull DocumentCategoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //values
        String name = data.getCategories().get(position).getCategoryName();
        holder.nameText.setText(name);
        // GONE, not INVISIBLE, so the unused views take no space in the row.
        holder.sizeText.setVisibility(View.GONE);
        holder.moreButton.setVisibility(View.GONE);

        //icon
        if (data.getCategories().get(position).getDefaultOpts()==1)
        {
            // Names are compared ignoring case, so "vehicle" matches "Vehicle". A default entry
            // whose name matches none of these falls back to the category drawable. A null name
            // throws here.
            if (name.equalsIgnoreCase("Passport or identity card"))
            {
                holder.icon.setImageResource(R.drawable.passport);
            }else if (name.equalsIgnoreCase("Vehicle")){
                holder.icon.setImageResource(R.drawable.vehicle);
            }else if (name.equalsIgnoreCase("Finance")){
                holder.icon.setImageResource(R.drawable.finance);
            }else if (name.equalsIgnoreCase("Course or qualification")){
                holder.icon.setImageResource(R.drawable.course);
            }else if (name.equalsIgnoreCase("Membership or Subscription")){
                holder.icon.setImageResource(R.drawable.membership);
            }else if (name.equalsIgnoreCase("Pet")){
                holder.icon.setImageResource(R.drawable.pet);
            }else if (name.equalsIgnoreCase("Warranty")){
                holder.icon.setImageResource(R.drawable.warranty);
            }else if (name.equalsIgnoreCase("Password")){
                holder.icon.setImageResource(R.drawable.password);
            }else if (name.equalsIgnoreCase("Document")){
                holder.icon.setImageResource(R.drawable.document);
            }else if (name.equalsIgnoreCase("Travel")){
                holder.icon.setImageResource(R.drawable.travel);
            }else if (name.equalsIgnoreCase("Service")){
                holder.icon.setImageResource(R.drawable.services);
            }else if (name.equalsIgnoreCase("Medical")){
                holder.icon.setImageResource(R.drawable.medical);
            }else {
                holder.icon.setImageResource(R.drawable.category);
            }
        }else {
            holder.icon.setImageResource(R.drawable.category);
        }

        //listener
        holder.itemView.setOnClickListener(new SubFolderClickListener(this, position));


        //scale animation
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        // The pivot is half the parent's width and height, not the row's own centre, so rows grow
        // toward a point set by the list's size.
        scale.setDuration(300);
        holder.itemView.startAnimation(scale);
    }



    @Override
    public int getItemCount() {
        // One row per category, with no filtering.
        return data.getCategories().size();
    }

    /**
     * Holds the row views looked up once from design_move_file_list_item.
     */
    public static class DocumentCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,moreButton;
        public TextView nameText,sizeText;

        public DocumentCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.fileTypeImage);
            this.nameText = itemView.findViewById(R.id.nameTextView);
            this.sizeText = itemView.findViewById(R.id.sizeText);
            this.moreButton = itemView.findViewById(R.id.moreImageView);
        }
    }

    /**
     * SubFolderClickListener casts this object to MoveFileAdapterListener, so the caller must pass
     * that type.
     */
    public interface OnDocumentCategoryListener {

    }
}
