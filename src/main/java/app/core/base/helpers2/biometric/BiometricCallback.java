/*
 * Receives each outcome of a biometric prompt: the setup checks that stop before any prompt, an
 * internal error, a user cancel, and the prompt's authentication events.
 */
package app.core.base.helpers2.biometric;

/**
 * Outcomes of BiometricPromptBuilder.authenticate.
 */
public interface BiometricCallback {
    void onBiometricNotSupported();

    void onBiometricNotAvailable();

    void onPermissionNotGranted();

    void onInternalError(String errorMessage);

    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationCancelled();

    void onAuthenticationSuccessful();

    void onAuthenticationFailed();
}
