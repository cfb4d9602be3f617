/*
 * Binds a pricing-plan list for a RecyclerView, where each row is either a section header for
 * business or basic plans or a plan card with its name, icon, recommended badge and selected
 * styling. Rows come from the PlanListResponse in planData, and selection state lives on those
 * items. A PlanCardClickListener attached on every bind changes the items and has the hosting
 * activity rebuild the list. The presenter supplies localized strings, animations and the bounce
 * used on tap.
 */
package pricing.plan.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.api.plan.PlanListResponse;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public class PricingPlanAdapter extends RecyclerView.Adapter {
    public PlanListResponse planData;
    public AppUtils presenter;
    /**
     * When true, each bound row plays the presenter's scale-in animation.
     */
    public boolean scrollOnBind;
    /**
     * Declared here only as a marker type; PlanCardClickListener casts it to PricingPlanListener
     * to reach the activity, so any other implementation fails that cast on tap.
     */
    public PlanSelectListener listener;



    /**
     * Looks up the card's views once per inflated row so that binding does no lookups.
     */
    public static class PlanViewHolder extends RecyclerView.ViewHolder {

        public TextView planType;
        public ImageView selectedImage;
        public RelativeLayout box;
        public CircleImageView circleImage;
        public ImageView recommendedThemeImage;
        public ImageView recommendedWhiteImage;

        public PlanViewHolder(View itemView) {

            super(itemView);
            planType = itemView.findViewById(R.id.planTypeText);
            selectedImage = itemView.findViewById(R.id.selectedImage);
            box = itemView.findViewById(R.id.boxView);
            circleImage = itemView.findViewById(R.id.mCircleImageView);
            recommendedThemeImage = itemView.findViewById(R.id.recommendedImageTheme);
            recommendedWhiteImage = itemView.findViewById(R.id.recommendedImageWhite);
        }
    }

    public PricingPlanAdapter(PlanListResponse planData, AppUtils presenter, boolean scrollOnBind, PlanSelectListener listener) {

        this.planData = planData;
        this.presenter = presenter;
        this.scrollOnBind = scrollOnBind;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views;
        views = TextHelpers.inflateLayout(parent, R.layout.design_pricing_plan_list, parent, false);

        return new PlanViewHolder(views);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PlanViewHolder planHolder = (PlanViewHolder) holder;

        // Header rows are checked first, so an item flagged for both separators is shown as the
        // business header. Every branch sets the icon, the title text and both badges, so a
        // recycled holder keeps none of these from the row it showed before.
        if (planData.getData().get(position).isBusinessPlanSeparatorAvailable()) {
            planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business);
            planHolder.planType.setText(ApiClient.getStrings(presenter).getBussinessPlan());
            planHolder.recommendedWhiteImage.setVisibility(View.GONE);
            planHolder.recommendedThemeImage.setVisibility(View.GONE);
        } else if (planData.getData().get(position).isBasicPlanSeparatorAvailable()) {
            planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business);
            planHolder.planType.setText(ApiClient.getStrings(presenter).getBasicPlans());
            planHolder.recommendedWhiteImage.setVisibility(View.GONE);
            planHolder.recommendedThemeImage.setVisibility(View.GONE);
        }else{
            planHolder.planType.setText(planData.getData().get(position).getName());

            // A recommended plan shows the theme badge while unselected and the white badge while
            // selected; a plan that is not recommended hides both.
            if(planData.getData().get(position).isRecommend()) {
                if (!planData.getData().get(position).isSelected()) {
                    planHolder.recommendedThemeImage.setVisibility(View.VISIBLE);
                    planHolder.recommendedWhiteImage.setVisibility(View.GONE);
                } else {
                    planHolder.recommendedThemeImage.setVisibility(View.GONE);
                    planHolder.recommendedWhiteImage.setVisibility(View.VISIBLE);
                }
            }else{
                planHolder.recommendedThemeImage.setVisibility(View.GONE);
                planHolder.recommendedWhiteImage.setVisibility(View.GONE);
            }

            // The unique name is compared case-insensitively, so PLAN_BANJI_NEW_3 also picks the
            // startup icon; a null name or one outside the listed names falls back to the business
            // icon.
            if(planData.getData().get(position).getUniqueName()!=null) {
                if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_1")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_free);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_3")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_startup);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_2")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_freelancer);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_4")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_professional);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_5")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business_plus);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_6")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business_pro);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_7")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_enterprise);
                } else if (planData.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_8")) {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_custom);
                } else {
                    planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business);
                }
            } else {
                planHolder.circleImage.setImageResource(R.drawable.ic_pricing_business);
            }
        }



        // Selection styling applies to every row, header rows included: selected rows get the
        // selected card background, white title text and a visible selectedImage, the others the
        // plain card and dark text.
        if (planData.getData().get(position).isSelected()) {

            planHolder.box.setBackgroundResource(R.drawable.pricing_card_selected);
            planHolder.planType.setTextColor(AppUtils.appContext.getColor(R.color.white));
            planHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {

            planHolder.box.setBackgroundResource(R.drawable.pricing_card);
            planHolder.planType.setTextColor(AppUtils.appContext.getColor(R.color.DarkerBlack));
            planHolder.selectedImage.setVisibility(View.GONE);
        }

        // A new listener is made on each bind and holds the position passed here, so a tap reports
        // the position this row had when it was last bound.
        planHolder.box.setOnClickListener(new PlanCardClickListener(this, planHolder, position));

        if (scrollOnBind) {

            presenter.scaleInAnimation(planHolder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One row per item in planData, headers included.
        return planData.getData().size();
    }

    public interface PlanSelectListener {
    }
}
