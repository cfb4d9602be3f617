/*
 * Shows a full-height, non-cancelable bottom sheet that asks whether this device should become the
 * primary one. Building the object shows the sheet at once. The positive button posts the request
 * through SetPrimaryClickListener and SetPrimaryCallback, while the negative button goes straight
 * to notifyPrimaryChanged. The negative button and a successful request both end in
 * notifyPrimaryChanged, which closes the sheet, reports the login stored in the listener to the
 * socket manager's listener and disconnects the manager.
 */
package app.security.account;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.TimeZone;

import app.login.socket.PortalSocketManager;
import app.login.socket.SocketPrimaryDeviceCallback;
import app.net.model.user.LoginResponse;
import app.ui.common.LoadingDialog;
import app.util.GeneralUtils;

public class PrimaryDeviceSheet {

    /**
     * Empty marker type, which notifyPrimaryChanged casts to SocketPrimaryDeviceCallback.
     */
    public interface PrimaryDeviceCallback {
    }

    //variables
    public LoadingDialog progress;
    /**
     * Used for the toast and for the snackbar helpers that SetPrimaryCallback builds.
     */
    public Context context;
    public BottomSheetDialog dialog;
    /**
     * Sent as the token argument of the set-primary request.
     */
    public String token;
    public PrimaryDeviceCallback listener;
    public Activity activity;


    public PrimaryDeviceSheet(Activity activity, Context context, String token, PrimaryDeviceCallback listener) {
        this.context = context;
        this.token = token;
        this.activity=activity;
        this.listener = listener;
        progress = new LoadingDialog(context);

        dialog = new BottomSheetDialog(this.context, R.style.TransparentSheetDialog);
        dialog.setContentView(R.layout.layout_primary_device);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();



        TimeZone.getTimeZone(TimeZone.getDefault().getID());
        Activity hostActivity=this.activity;
        DisplayMetrics metrics=new DisplayMetrics();
        // The host activity supplies the display metrics, and heightPixels becomes the peek
        // height, for example 2400 on a 1080 by 2400 screen.
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;

        // Open the sheet at full screen height
        behavior.setPeekHeight((int) (double) height, true);
        // With cancel disabled, back presses and outside touches do nothing, so the two buttons
        // are the only way out.
        dialog.setCancelable(false);
        TextView deviceNameText = dialog.findViewById(R.id.deviceNameText);
        deviceNameText.setText(GeneralUtils.getDeviceName());
        dialog.findViewById(R.id.positiveButton).setOnClickListener(new SetPrimaryClickListener(this));
        dialog.findViewById(R.id.negativeButton).setOnClickListener(new CancelClickListener(this));
        dialog.show();
    }



    /**
     * listener must be a SocketPrimaryDeviceCallback, or the cast throws. The sheet closes first,
     * then the login result is reported with the token and user id from the stored response, then
     * the manager disconnects.
     */
    public final void notifyPrimaryChanged()
    {
        dialog.dismiss();
        SocketPrimaryDeviceCallback callback = (SocketPrimaryDeviceCallback) listener;
        PortalSocketManager manager = callback.manager;
        LoginResponse response = callback.response;
        manager.listener.showLoggedIn(response.getData().getToken(), response.getData().getUser().getId());
        manager.disconnect();
    }
}
