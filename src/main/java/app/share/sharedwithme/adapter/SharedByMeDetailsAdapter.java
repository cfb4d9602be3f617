/*
 * Lists the users one shared item has been given access to, filling each row from the first
 * ShareResponse in items, and offers static helpers that build the bottom sheet around that list
 * and the popup menu for changing a user's rights. Rows report taps through ItemActionListener by
 * way of DetailsItemClickListener and DetailsUserClickListener, which read the adapter's items and
 * listener at tap time. getItemCount also updates showActions, which onBindViewHolder reads;
 * RecyclerView asks for the count before binding rows. currentUserId, read once in the
 * constructor, decides which row never shows its action icon.
 */
package app.share.sharedwithme.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;

import org.json.JSONException;

import api.model.common.LocalizedStrings;
import app.files.dialog.ProgressDialogHelper;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import com.bumptech.glide.Glide;

public class SharedByMeDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Only the element at index 0 is read; every row comes from its user details, so an empty list
     * makes each lookup throw IndexOutOfBoundsException.
     */
    public List<ShareResponse> items;
    public ItemActionListener listener;
    /**
     * Starts true; within this class it is only set to false, by getItemCount, when the current
     * user is not the owner and their own entry has shareable 0.
     */
    public boolean showActions= true;
    public AppUtils fileUtils;
    public boolean hideSignButton;
    public boolean hideEditButton;
    public boolean showOwnerButton;
    /**
     * Compared ignoring case with row ids to find the current user's own row; the constructor
     * leaves this initial value when the profile is null or its "_id" cannot be read.
     */
    public String  currentUserId = "";
    public SharedByMeDetailsAdapter(boolean showOwnerButton,boolean hideEditButton, List<ShareResponse> items, AppUtils fileUtils, Context context, boolean hideSignButton,
                                    ItemActionListener itemActionListener) {
        this.items = items;
        this.listener = itemActionListener;
        this.fileUtils = fileUtils;
        this.hideSignButton = hideSignButton;
        this.hideEditButton = hideEditButton;
        this.showOwnerButton = showOwnerButton;
        // A JSONException from reading "_id" is printed and the constructor goes on with
        // currentUserId unchanged.
        try {
            currentUserId =  fileUtils.getUserProfile() != null ? fileUtils.getUserProfile().getString("_id") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

          View view = TextHelpers.inflateLayout(parent, R.layout.shared_by_me_file_folder_details_list_item, parent, false);

        return new DetailsViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        final DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;

        String profile;
        // A null picture becomes "" so the test below needs no null check; a non-empty value is
        // loaded by Glide with ic_user as placeholder and error image, otherwise ic_user is set
        // directly.
        profile = TextHelpers.getShareEntryAt(items.get(0), position).getProfilePicture() == null? "": TextHelpers.getShareEntryAt(items.get(0), position).getProfilePicture();

        if (!profile.equalsIgnoreCase("")) {

            Glide.with(BaseApp.currentActivity).load(profile).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(detailsViewHolder.avatar);
        } else {

            detailsViewHolder.avatar.setImageResource(R.drawable.ic_user);
        }

        detailsViewHolder.usernameText.setSelected(true);
        detailsViewHolder.emailText.setSelected(true);
        detailsViewHolder.usernameText.setText(TextHelpers.newBuilderWith("\u2022 User: ").append(TextHelpers.getShareEntryAt(items.get(0), position).getUsername()).toString());
        detailsViewHolder.emailText.setText(TextHelpers.newBuilderWith("\u2022 Email: ").append(TextHelpers.getShareEntryAt(items.get(0), position).getEmail()).toString());
        // The timestamp is shown only when it is non-null and non-empty. Otherwise it is hidden.
        detailsViewHolder.timeStampText.setVisibility(View.GONE);
        if(TextHelpers.getShareEntryAt(items.get(0), position).getTimestamp()!=null&&!TextHelpers.getShareEntryAt(items.get(0), position).getTimestamp().equalsIgnoreCase("")){
            detailsViewHolder.timeStampText.setText(fileUtils.formatDateWithTimezone(TextHelpers.getShareEntryAt(items.get(0), position).getTimestamp()));
            detailsViewHolder.timeStampText.setVisibility(View.VISIBLE);
        }
        // The declined-reason view is made visible only for a non-empty reason. Otherwise it is
        // hidden.
        detailsViewHolder.declinedReasonText.setVisibility(View.GONE);
        if(TextHelpers.getShareEntryAt(items.get(0), position).getDeclineReason()!=null){
            String sss = TextHelpers.getShareEntryAt(items.get(0),position).getDeclineReason();
            if(!sss.equalsIgnoreCase("")) {
                detailsViewHolder.declinedReasonText.setVisibility(View.VISIBLE);
                detailsViewHolder.declinedReasonText.setText("\u2022 Declined Reason: " + sss);
            }

        }
        // The status is compared as text: appending it to an empty builder gives its string form,
        // so 1 becomes "1". "0" hides the status view, "1" and "2" show the signed and declined
        // strings, and any other non-null value keeps the view visible with its current text. A
        // null status leaves visibility as it was.
        if(TextHelpers.getShareEntryAt(items.get(0),position).getSignStatus()!=null){
            String stat = TextHelpers.newBuilderWith("").append(TextHelpers.getShareEntryAt(items.get(0), position).getSignStatus()).toString();
            detailsViewHolder.statusText.setVisibility(View.VISIBLE);
            if(stat.equalsIgnoreCase("0")){
                detailsViewHolder.statusText.setVisibility(View.GONE);
            }else if(stat.equalsIgnoreCase("1")){
                detailsViewHolder.statusText.setText(R.string.STATUS_SIGNED);
            }else if(stat.equalsIgnoreCase("2")){
                //Decline
                detailsViewHolder.statusText.setText(R.string.STATUS_DECLINED);
            }
        }
        // The listener keeps this adapter and the bound position, and calls listener.onShareClick
        // with the entry's id when tapped.
        detailsViewHolder.shareOffIcon.setOnClickListener(new DetailsItemClickListener(this, position));

        if (showActions) {
            detailsViewHolder.shareOffIcon.setVisibility(View.VISIBLE);
        } else {
            detailsViewHolder.shareOffIcon.setVisibility(View.INVISIBLE);
        }
        if(hideSignButton){
            detailsViewHolder.shareOffIcon.setVisibility(View.GONE);
        }
        // This replaces the result of the showActions and hideSignButton checks above; after it,
        // the current user's own row and hideEditButton can only hide the icon. E.g.
        // showOwnerButton true, hideEditButton false, a row for another user: the icon ends
        // visible.
        detailsViewHolder.shareOffIcon.setVisibility(showOwnerButton?View.VISIBLE:View.GONE);
        // Ids are matched ignoring case, so the signed-in user never gets the action icon on their
        // own row.
        if(currentUserId.equalsIgnoreCase(TextHelpers.getShareEntryAt(items.get(0), position).getId())){
            detailsViewHolder.shareOffIcon.setVisibility(View.GONE);
        }

        if(hideEditButton){
            detailsViewHolder.shareOffIcon.setVisibility(View.GONE);
        }

        detailsViewHolder.usernameText.setOnClickListener(new DetailsUserClickListener(this, position));

        //animate
        Animation anim = new ScaleAnimation(
                0f, 1f
                , 0f, 1f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        //set Animation properties
        anim.setDuration(300);
        // Every bind scales the row up from nothing about its centre over 300 ms, so rows also
        // animate when scrolled back into view.
        detailsViewHolder.itemView.startAnimation(anim);

    }

    @Override

    public int getItemCount() {
        // Besides returning the number of users, the scan sets showActions to false when the
        // current user is not the owner and their own entry has shareable 0; nothing here sets it
        // back to true. E.g. owner "a", current user "b", entries a (shareable 1) and b (shareable
        // 0): showActions becomes false and the count is 2. The scan stops at the first matching
        // entry.
        if(!currentUserId.equalsIgnoreCase(items.get(0).getData().getOwnerId()))
            if( items.get(0).getData().getUserDetails()!=null)
                for( int i=0; i < items.get(0).getData().getUserDetails().size(); i++){
                    if(TextHelpers.getShareEntryAt(items.get(0),i).getId().equalsIgnoreCase(currentUserId)){
                        if(TextHelpers.getShareEntryAt(items.get(0),i).getShareable()==0){
                            showActions = false;
                            break;
                        }
                    }
                }

        return items.get(0).getData().getUserDetails().size();
    }

    /**
     * Looks each row view up once when the holder is created, so binding only sets values; being
     * an inner class, each holder keeps a reference to its adapter.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder
    {


        public TextView statusText;
        public TextView usernameText;
        public TextView declinedReasonText;
        public TextView timeStampText;
        public  ImageView avatar;
        public  ImageView shareOffIcon;
        public  TextView emailText;

        public DetailsViewHolder(View view)
        {
            super(view);

            avatar=  view.findViewById(R.id.mCircleImageView);
            shareOffIcon=  view.findViewById(R.id.shareOffImg);
            usernameText=  view.findViewById(R.id.mUsernameText);
            emailText=  view.findViewById(R.id.mEmailText);
            declinedReasonText= view.findViewById(R.id.contractDeclinedReason);
            statusText = view.findViewById(R.id.signedStatus);
            timeStampText = view.findViewById(R.id.timeStamp);
        }
    }

    /**
     * onShareClick gets the row position, that user's id and the tapped icon, which can anchor a
     * menu such as showAccessMenu; onUserClick gets the tapped row's username.
     */
    public interface ItemActionListener{
        void onShareClick(int pos, String id, View view);
        void onUserClick(String username);
    }

    /**
     * Shows the secure sheet listing the users responses.get(0) is shared with, under name; actions
     * gets the sheet and answers the rows' taps. The caller wires the sheet's back button.
     */
    public static BottomSheetDialog showSheet(Context context, AppUtils prefs, String name, List<ShareResponse> responses,
                                              boolean showOwnerButton, boolean hideEditButton, Function<BottomSheetDialog, ItemActionListener> actions) {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        // FLAG_SECURE keeps the sheet's content out of screenshots and off non-secure displays; it
        // is set before the sheet is shown.
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sheet.setContentView(R.layout.shared_by_me_file_folder_details);
        ((TextView) sheet.findViewById(R.id.fileNameText)).setText(name);
        ((TextView) sheet.findViewById(R.id.manageAccessText)).setText(ApiClient.getStrings(prefs).getManageAccess());
        ((TextView) sheet.findViewById(R.id.sharedWithText)).setText(ApiClient.getStrings(prefs).getSharedWithBelowUsers());
        RecyclerView usersRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // actions receives the sheet before it is shown, so the listener it builds can dismiss it;
        // hideSignButton is passed as false.
        usersRecyclerView.setAdapter(new SharedByMeDetailsAdapter(showOwnerButton, hideEditButton, responses, prefs, context, false, actions.apply(sheet)));
        sheet.show();
        return sheet;
    }

    /**
     * The sheet of an item only its owner manages: no access menu; a username opens that profile,
     * with loading shown until done.
     */
    public static void showReadOnlySheet(Activity activity, AppUtils prefs, String name, ShareResponse response,
                                         ProgressDialogHelper loading, ProfileRequester.ProfileListener done) {
        List<ShareResponse> responses = new ArrayList<>();
        responses.add(response);
        // showOwnerButton false and hideEditButton true make every row's action icon GONE, so
        // these rows cannot reach onShareClick.
        BottomSheetDialog sheet = showSheet(activity, prefs, name, responses, false, true, shown -> new ItemActionListener() {
            @Override
            public void onShareClick(int pos, String id, View view) {
                // Only the owner changes access; this list has no access menu.
            }

            @Override
            public void onUserClick(String username) {
                // The sheet closes before loading shows; the new ProfileRequester is handed done
                // as its listener.
                shown.dismiss();
                loading.show();
                new ProfileRequester(prefs, username, activity, done);
            }
        });
        // The back image only dismisses the sheet; nothing else is cleaned up here.
        sheet.findViewById(R.id.backImgView).setOnClickListener(v -> sheet.dismiss());
    }

    /**
     * A shared user's access menu: each title offers the opposite of the user's current right, and
     * a pick asks to confirm before confirmFor(item id) runs; a null listener ignores the pick.
     */
    public static void showAccessMenu(Context context, AppUtils prefs, SharedUser user, View anchor,
                                      IntFunction<DialogInterface.OnClickListener> confirmFor) {
        LocalizedStrings strings = ApiClient.getStrings(prefs);
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_revoke_user_permission, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        // A right counts as off when its flag is 0, and then the title offers to grant it; any
        // other value offers to prevent it. E.g. downloadable 0 and shareable 1 give the
        // grant-download and prevent-share titles.
        menu.findItem(R.id.menu_download).setTitle(user.getDownloadable() == 0 ? strings.getGrantDownload() : strings.getPreventDownloading());
        menu.findItem(R.id.menu_sharing).setTitle(user.getShareable() == 0 ? strings.getGrantShare() : strings.getPreventShare());
        menu.findItem(R.id.menu_editor).setTitle(user.getEditable() == 0 ? strings.getGrantEditing() : strings.getPreventEditing());
        // The editor item is made visible whatever the menu resource declares.
        menu.findItem(R.id.menu_editor).setVisible(true);
        popupMenu.setOnMenuItemClickListener(item -> {
            // confirmFor is keyed by the menu item id; the confirm message joins the chosen title
            // and the username with a trailing question mark, and the null negative listener only
            // closes the dialog.
            DialogInterface.OnClickListener confirm = confirmFor.apply(item.getItemId());
            if (confirm != null) {
                new MaterialAlertDialogBuilder(context, R.style.RoundedShapeDialog)
                        .setMessage(item.getTitle() + " " + user.getUsername() + "?")
                        .setCancelable(false)
                        .setPositiveButton(strings.getConfirm(), confirm)
                        .setNegativeButton(strings.getCancel(), null)
                        .show();
            }
            // Returns true for every item, including when confirmFor gives null, so the click
            // counts as handled.
            return true;
        });
        popupMenu.show();
    }

}
