/*
 * Shows the two-step verification screen after login, with the user's picture, email and device
 * name and a description of the pending notification. It starts a PortalSocketManager at once, and
 * its callbacks close the dialog and pass access or login results to the LoginScreenHost's
 * listener. Users outside the device category go straight to the options dialog to pick email or
 * phone. Other users reach it from the another-way link or when the verifier reports an
 * unsupported device.
 */
package app.security.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.login.socket.PortalSocketManager;
import app.login.ui.AuthView;
import app.login.ui.LoginScreenHost;
import app.net.model.user.LoginData;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import com.bumptech.glide.Glide;

public class TwoStepDialog {
    /**
     * The main verification dialog; the callbacks and click listeners in this package dismiss it
     * and read its views directly.
     */
    public Dialog dialog;

    /**
     * Assigned by setupVerifier, which ResendCallback also calls after a successful resend,
     * replacing the previous instance.
     */
    public PortalSocketManager verifier;

    public LoginData user;
    public Context context;
    public Host host;
    public LoadingDialog loader;
    public UiHelper messenger;
    public Activity activity;

    public TwoStepDialog(Activity rootActivity, Context theContext, LoginData theUser, Host theHost) {
        context = theContext;
        activity = rootActivity;
        host = theHost;
        messenger = new UiHelper(theContext);
        loader = new LoadingDialog(theContext);
        user = theUser;
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.layout_twosteps_verification);
        CircleImageView imgView = dialog.findViewById(R.id.userProfileImageView);
        // The picture is loaded with Glide only when the URL is non-null and non-empty; otherwise
        // the image view is left as the layout sets it.
        if (user.getProfilePic() != null && !user.getProfilePic().equalsIgnoreCase("")) {
            Glide.with(activity).load(user.getProfilePic()).into(imgView);
        }
        ((TextView) dialog.findViewById(R.id.emailTextView)).setText(user.getEmail());
        String deviceName = user.getDeviceName();
        ((TextView) dialog.findViewById(R.id.deviceNameText)).setText(deviceName);
        ((TextView) dialog.findViewById(R.id.descriptionText)).setText("ExampleCo sent a notification to your " + deviceName + ".\nTap yes on the notification to verify that it's you.");
        dialog.findViewById(R.id.resendText).setOnClickListener(new LogoutDeviceClickListener(this));
        dialog.findViewById(R.id.anotherWayText).setOnClickListener(v -> showAnotherWay());
        dialog.findViewById(R.id.backImgView).setOnClickListener(v -> {
            if (verifier != null) {
                verifier.disconnect();
            }
            dialog.dismiss();
        });
        // Showing this dialog first lets the options dialog opened below appear on top of it.
        dialog.show();
        setupVerifier();
        // For non-device users the resend link is made invisible rather than gone, so it keeps its
        // space in the layout, and the options dialog opens at once.
        if (!theUser.isDeviceCategory()) {
            dialog.findViewById(R.id.resendText).setVisibility(View.INVISIBLE);
            showAnotherWay();
        }
    }

    public final void showAnotherWay() {
        Dialog optionsDialog = new Dialog(context, R.style.DialogSlideAnim);
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsDialog.setContentView(R.layout.design_try_other_way);
        optionsDialog.setCancelable(true);
        RadioButton emailRadio = optionsDialog.findViewById(R.id.emailLinkRadio);
        RadioButton phoneRadio = optionsDialog.findViewById(R.id.phoneLinkRadio);
        optionsDialog.findViewById(R.id.backImageView).setOnClickListener(new CloseDialogListener(TwoStepDialog.this, optionsDialog));

        // Non-device users get the verify_its_you title; device users keep the title from the
        // layout.
        if (!user.isDeviceCategory()) {
            ((TextView) optionsDialog.findViewById(R.id.title)).setText(context.getResources().getString(R.string.verify_its_you));
        }
        emailRadio.setText(user.getEmail());
        phoneRadio.setText(user.getPhone());
        // Email is preselected, so tapping send without changing anything asks for email
        // verification.
        emailRadio.setChecked(true);
        optionsDialog.findViewById(R.id.sendButton).setOnClickListener(new SendVerificationClickListener(TwoStepDialog.this, optionsDialog, emailRadio));
        optionsDialog.show();
    }

    public final void setupVerifier() {
        // Each call builds a new PortalSocketManager with a fresh AuthView whose callbacks act on
        // this object's dialog, messenger and host.
        verifier = new PortalSocketManager(context, activity, new AuthView() {
            @Override
            public void onAccessGranted() {
                // The dialog is dismissed before the result is forwarded, so the host's listener
                // runs with the verification screen already closed.
                dialog.dismiss();
                ((LoginScreenHost) host).screen.listener.onAccessGranted();
            }

            @Override
            public void onCreated() {

            }

            @Override
            public void showError(String message) {
                // An empty message is replaced by the generic went_wrong_text, so the snackbar is
                // never blank.
                messenger.showSnackbar(dialog.findViewById(R.id.containerInfo), message.equalsIgnoreCase("") ? context.getString(R.string.went_wrong_text) : message);
            }

            @Override
            public void showLoggedIn(String phone, String message) {
                // An empty phone counts as a failure: a generic snackbar is shown and the dialog
                // stays open.
                if (phone.equalsIgnoreCase("")) {
                    messenger.showSnackbar(dialog.findViewById(R.id.containerInfo), context.getString(R.string.went_wrong_text));
                    return;
                }
                dialog.dismiss();
                ((LoginScreenHost) host).screen.listener.showLoggedIn(phone, message);
            }

            @Override
            public void onUnsupportedDevice() {
                // On an unsupported device the user sees a short toast and the options dialog
                // opens, as for non-device users.
                Toast.makeText(context, "Try another way", Toast.LENGTH_SHORT).show();
                showAnotherWay();
            }
        });

        // Setting the key listener replaces any earlier one, so repeated setupVerifier calls leave
        // one BackKeyListener on the dialog.
        dialog.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * A type with no methods; the verifier callbacks cast it to LoginScreenHost to reach its
     * screen listener.
     */
    public interface Host {
    }
}
