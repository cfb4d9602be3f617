package app.ui.listeners;

import com.welnolia.banjiapp.ui.SignatureActivity;
import com.welnolia.banjiapp.views.signature.views.SignaturePad;

/**
 * Only stores the activity; no OnSignedListener methods are overridden here.
 */
public class SignatureListener implements SignaturePad.OnSignedListener {
    public final SignatureActivity activity;

    public SignatureListener(SignatureActivity signatureActivity) {
        this.activity = signatureActivity;
    }
}
