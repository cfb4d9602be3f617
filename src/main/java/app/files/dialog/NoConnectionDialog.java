/*
 * Full-screen dialog shown without a title, frame or window background. Its only wired control is
 * a settings card handled by OpenSettingsClickListener. Because it is not cancelable, back presses
 * and outside taps do not close it, so it has to be dismissed from code.
 */
package app.files.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.helpers2.AppUtils;
import com.welnolia.banjiapp.R;
import com.google.android.material.card.MaterialCardView;
import androidx.appcompat.app.AppCompatDialog;

public class NoConnectionDialog extends AppCompatDialog {

    public AppUtils session;
    public Context context;

    public NoConnectionDialog(Context context, int themeResId, AppUtils session) {
        super(context, themeResId);
        this.session = session;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, which is why this comes first
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background removes the default dialog frame, so only the layout
        // itself is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.design_no_connection_dialog);
        setCancelable(false);

        // getSupportActionBar returns null when the theme provides no action bar, hence the check
        // before hiding it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        MaterialCardView openSettingsText = findViewById(R.id.openSettingText);
        openSettingsText.setOnClickListener(new OpenSettingsClickListener(this, openSettingsText));

    }

}
