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

/**
 * Applies the public profile response to the activity's views, or falls back to the
 * private-profile state.
 */
public class ProfileResponseCallback implements Callback<ProfileResponse> {

    public final PublicProfileActivity activity;

    public ProfileResponseCallback(PublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        // Request parameters are cleared on failure too, so a retry starts from an empty set.
        this.activity.preferences.triggerFeedback(null);
        this.activity.requestParams.clear();
        PublicProfileActivity activity = this.activity;
        // Transport failures show an error dialog instead of the private-profile state.
        activity.showConfirmDialog(j.u.a.q(activity.preferences).getErrorTitle(), TextHelpers.newBuilderWith("").append(j.u.a.q(this.activity.preferences).getErrorMessage()).toString(), true);
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        this.activity.requestParams.clear();
        this.activity.preferences.triggerFeedback(null);

        // Any non-2xx status is treated as a private profile, not as an error.
        if (!response.isSuccessful()) {
            PublicProfileActivity.showPrivateProfile(this.activity);
            return;
        }

        PublicProfileActivity activity = this.activity;
        activity.profileData = response.body();

        // A successful response without data also ends in the private-profile state below.
        if (activity.profileData.getData() != null) {
            // Paging is attached only after data arrives, and items load from the first page.
            activity.recyclerView.addOnScrollListener(new ProfileScrollListener(activity));
            activity.loadProfileItems(true);
            activity.preferences.hideViewThenRun(activity.dataContainer, 0, R.anim.fadein);
            // getIcon() is shown first and is replaced further down by getFiles() when that is
            // non-empty.
            activity.ownerText.setText(activity.profileData.getData().getIcon());

            if (activity.profileData.getData().getCategoryName() != null && !activity.profileData.getData().getCategoryName().equalsIgnoreCase("")) {
                activity.bioText.setVisibility(View.VISIBLE);
                activity.bioText.setText(activity.profileData.getData().getCategoryName());

                // Bios longer than 50 characters are collapsed to two lines with a read-more link.
                if (activity.profileData.getData().getCategoryName().length() > 50) {
                    activity.ellipsizeWithLink(activity.bioText, 2, j.u.a.q(activity.preferences).getReadMoreText(), true);
                }
            }

            if (activity.profileData.getData().getFiles() != null && !activity.profileData.getData().getFiles().equalsIgnoreCase("")) {
                activity.ownerText.setText(activity.profileData.getData().getFiles());
            }

            // Only the value 1 shows the tinted verified badge.
            if (activity.profileData.getData().getDefaultOptions() == 1) {
                activity.verifyUserBadge.setVisibility(View.VISIBLE);
                ImageView imageView = activity.verifyUserBadge;
                Context context = AppUtils.appContext;
                // The value is read but not used.
                Object lock = j.i.c.a.a_4;
                imageView.setColorFilter(context.getColor(R.color.verified), PorterDuff.Mode.MULTIPLY);
            }

            activity.updatedText.setText(j.u.a.q(activity.preferences).getUpdatedLabel() + ' ' + activity.preferences.formatDateWithTimezone(activity.profileData.getData().getFileSize()));
            activity.fileFolderHintText.setText(j.u.a.q(activity.preferences).getFilesLabel() + " & " + j.u.a.q(activity.preferences).getFoldersLabel());

            // The avatar load is skipped while the activity is finishing. The default icon serves
            // as placeholder and error image.
            if (activity.profileData.getData().getFileCount() != null && !activity.profileData.getData().getFileCount().equalsIgnoreCase("") && !activity.isFinishing()) {
                activity.profileImage.setImageResource(R.drawable.ic_user);
                m.c.a.h_2 listener = m.c.a.b.e(activity.getApplicationContext()).i().B(activity.profileData.getData().getFileCount()).a(m.c.a.r.f_2.t()).t(new ProfileAvatarLoadListener(activity));
                m.c.a.h_2 errorId = (m.c.a.h_2) listener.f(R.drawable.ic_user);
                ((m.c.a.h_2) errorId.j(R.drawable.ic_user)).A(activity.profileImage);
            }

            // String concatenation turns any value, including null, into text.
            activity.digitalFilesCount.setText("" + activity.profileData.getData().getCreatedAt());
            activity.treeSavedCount.setText("" + activity.profileData.getData().getFileName());
            activity.profileVisitCount.setText("" + activity.profileData.getData().getDocumentId());
            return;
        }

        PublicProfileActivity.showPrivateProfile(this.activity);
    }

}
