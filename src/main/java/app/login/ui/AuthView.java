/*
 * Callbacks the login flow uses to report outcomes back to the login UI.
 */
package app.login.ui;

public interface AuthView {
    void onAccessGranted();
    void onCreated();
    void onUnsupportedDevice();
    void showError(String message);
    void showLoggedIn(String token, String userId);
}
