package app.ui.listeners;

import com.welnolia.banjiapp.ui.SignatureActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Keeps the activity's hasSignature in step with the pad: set once a stroke is drawn, cleared with
 * the pad.
 */
public class SignatureListener implements SignaturePad.OnSignedListener {
    public final SignatureActivity activity;

    public SignatureListener(SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        activity.hasSignature = true;
    }

    @Override
    public void onClear() {
        activity.hasSignature = false;
    }
}
