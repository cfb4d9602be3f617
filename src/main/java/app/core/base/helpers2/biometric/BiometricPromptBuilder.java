/*
 * Runs a system biometric prompt with texts held in a Builder and reports each outcome to a
 * BiometricCallback. authenticate checks the API level, then the USE_BIOMETRIC permission, then
 * BiometricManager, and stops at the first check that fails after reporting it. Only after all
 * three pass does it build and start the prompt. The CancellationSignal of the latest started
 * prompt is kept so cancelAuthentication can stop it; before any prompt starts, that call does
 * nothing.
 */
package app.core.base.helpers2.biometric;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * The system biometric prompt, set up from a Builder; authenticate reports to a BiometricCallback.
 */
public class BiometricPromptBuilder {
    public final Builder builder;
    /**
     * Replaced each time a prompt starts; null until the first one.
     */
    public CancellationSignal cancellationSignal;

    public BiometricPromptBuilder(Builder builder) {
        this.builder = builder;
    }

    public void authenticate(final BiometricCallback callback) {
        Context context = builder.context;
        // BiometricManager and its no-argument canAuthenticate need API 29 (Q), so older devices
        // stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            callback.onBiometricNotSupported();
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionNotGranted();
            return;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, is
        // reported as not available.
        if (manager == null || manager.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
            callback.onBiometricNotAvailable();
            return;
        }
        // A RuntimeException from building or starting the prompt, such as build() rejecting a
        // missing title or negative button text, goes to onInternalError with its message.
        try {
            BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                    .setTitle(builder.title)
                    .setSubtitle(builder.subtitle)
                    .setDescription(builder.description)
                    .setNegativeButton(builder.negativeButtonText, context.getMainExecutor(), (dialog, which) -> callback.onAuthenticationCancelled())
                    .build();
            // Created just before the prompt starts, so a failed check leaves the signal from any
            // earlier prompt in place.
            cancellationSignal = new CancellationSignal();
            prompt.authenticate(cancellationSignal, context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callback.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callback.onAuthenticationHelp(helpCode, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    callback.onAuthenticationSuccessful();
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed();
                }
            });
        } catch (RuntimeException e) {
            callback.onInternalError(e.getMessage());
        }
    }

    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * The texts of the prompt; the subtitle may be empty.
     */
    public static class Builder {
        public final Context context;
        public String title;
        public String subtitle;
        public String description;
        public String negativeButtonText;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
