/*
 * Retrofit callback for the public profile request that fills in PublicProfileActivity's header.
 * Both paths first dismiss the activity's requestParams and call triggerFeedback. A network
 * failure shows an error dialog, while a non-successful response or a body without data switches
 * to the private-profile view. With data, it attaches the paging scroll listener and starts the
 * first item load. It then sets the name, bio, verification badge, update time, avatar and three
 * counters.
 */
package app.publicprofile.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.R;
import app.user.profile.ProfileResponse;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ProfileResponseCallback implements Callback<ProfileResponse> {

    public final PublicProfileActivity activity;

    public ProfileResponseCallback(PublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        this.activity.preferences.triggerFeedback(null);
        this.activity.requestParams.dismiss();
        activity.showConfirmDialog(ApiClient.getStrings(activity.preferences).getError(), TextHelpers.newBuilderWith("").append(ApiClient.getStrings(this.activity.preferences).getSomethingWentWrongHint()).toString(), true);
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        this.activity.requestParams.dismiss();
        this.activity.preferences.triggerFeedback(null);

        // A status outside 200–299 is handled like missing data: the private-profile view is
        // shown, not an error.
        if (!response.isSuccessful()) {
            PublicProfileActivity.showPrivateProfile(this.activity);
            return;
        }

        activity.profileData = response.body();

        if (activity.profileData.getData() != null) {
            // Paging is wired only once data exists; loadProfileItems(true) is the first load, and
            // ProfileScrollListener later calls it with false.
            activity.recyclerView.addOnScrollListener(new ProfileScrollListener(activity));
            activity.loadProfileItems(true);
            activity.preferences.hideViewThenRun(activity.dataContainer, 0, R.anim.fadein);
            // getUsername() is shown first and is replaced further down by getName() when that is
            // non-empty.
            activity.ownerText.setText(activity.profileData.getData().getUsername());

            if (activity.profileData.getData().getBio() != null && !activity.profileData.getData().getBio().equalsIgnoreCase("")) {
                activity.bioText.setVisibility(View.VISIBLE);
                activity.bioText.setText(activity.profileData.getData().getBio());

                // Bios longer than 50 characters get a two-line limit with a read-more link: a
                // 51-character bio gets the link, while a 50-character one is shown in full.
                if (activity.profileData.getData().getBio().length() > 50) {
                    activity.ellipsizeWithLink(activity.bioText, 2, ApiClient.getStrings(activity.preferences).getReadMore(), true);
                }
            }

            if (activity.profileData.getData().getName() != null && !activity.profileData.getData().getName().equalsIgnoreCase("")) {
                activity.ownerText.setText(activity.profileData.getData().getName());
            }

            // Only the value 1 shows the badge, which is tinted by multiplying the verified colour
            // over it, using the context from AppUtils.
            if (activity.profileData.getData().getProfileVerified() == 1) {
                activity.verifyUserBadge.setVisibility(View.VISIBLE);
                ImageView imageView = activity.verifyUserBadge;
                Context context = AppUtils.appContext;
                imageView.setColorFilter(context.getColor(R.color.verified), PorterDuff.Mode.MULTIPLY);
            }

            activity.updatedText.setText(ApiClient.getStrings(activity.preferences).getLastUpdated() + ' ' + activity.preferences.formatDateWithTimezone(activity.profileData.getData().getUpdatedAt()));
            activity.fileFolderHintText.setText(ApiClient.getStrings(activity.preferences).getFiles() + " & " + ApiClient.getStrings(activity.preferences).getFolders());

            // The avatar load is skipped for an empty URL or a finishing activity. The default
            // icon is set first and also serves as placeholder and error image. Glide is given the
            // application context.
            if (activity.profileData.getData().getProfilePicture() != null && !activity.profileData.getData().getProfilePicture().equalsIgnoreCase("") && !activity.isFinishing()) {
                activity.profileImage.setImageResource(R.drawable.ic_user);
                RequestBuilder listener = Glide.with(activity.getApplicationContext()).asBitmap().load(activity.profileData.getData().getProfilePicture()).apply(RequestOptions.circleCropTransform()).listener(new ProfileAvatarLoadListener(activity));
                RequestBuilder errorId = (RequestBuilder) listener.error(R.drawable.ic_user);
                ((RequestBuilder) errorId.placeholder(R.drawable.ic_user)).into(activity.profileImage);
            }

            // Concatenating with an empty string turns each count into text; an int passed
            // straight to setText would be taken as a string resource id.
            activity.digitalFilesCount.setText("" + activity.profileData.getData().getFileCount());
            activity.treeSavedCount.setText("" + activity.profileData.getData().getTreeCount());
            activity.profileVisitCount.setText("" + activity.profileData.getData().getVisitCount());
            return;
        }

        PublicProfileActivity.showPrivateProfile(this.activity);
    }

}
