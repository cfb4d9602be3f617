package com.welnolia.banjiapp;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import device.AndroidKeyStore;

/**
 * The app as the store installed it, for tests: before the Application starts, the host records
 * the store as the installer, has its keystore and runs the init providers that the manifest names.
 */
public class StoreInstalledApp extends BaseApp {

    @Override
    public void onCreate() {
        getPackageManager().setInstallerPackageName(getPackageName(), "com.android.vending");
        AndroidKeyStore.install();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
