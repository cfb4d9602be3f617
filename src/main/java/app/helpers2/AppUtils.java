/*
 * Collects the app's shared helpers around one static Context: preference storage in a plain
 * "app_label" file and an encrypted "crypto_shared_prefs" file, the cached user profile JSON and
 * values read from it, file-type checks by extension or MIME type, date and size formatting, and
 * network calls that load the profile or open a shared file. It also holds small UI effects such
 * as snackbars, dialogs, animations, keyboard control and vibration. Most profile-derived getters
 * go through getUserProfile, which parses USER_PROFILE_DATA from preferences on every call, so
 * they give empty values until loadUserProfile or saveUserProfile has stored a profile. The user
 * time zone, once found in the profile, is cached in the imported AppState and drives all date
 * output. Logout clears both preference files and restarts at the launcher.
 */
package app.helpers2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.welnolia.portal.activity.WelnoliaProfileActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.sharing.list.detail.FileDetailEnvelope;
import app.data.model.label.LabelData;
import m.e.a.h.i.i0.json.JsonResponse;
import app.share.file.SharedFile;
import app.share.file.SharedFileResponse;
import app.ui.text.AppState;
import app.network.ApiClient;
import app.ui.common.DampedCosineInterpolator;
import app.ui.common.LogoutSessionCallback;
import app.ui.common.UiHelper;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {
    /**
     * Static, so all instances share it. Each constructor call replaces it, and every method here,
     * including those on instances made earlier, then uses the most recently passed context.
     * Methods that cast it to Activity or build a dialog on it need that context to be an
     * Activity.
     */
    public static Context appContext;
    public Typeface typeface;
    /**
     * Binary unit thresholds used by formatBytesCompact and formatFileSize: 1,048,576,
     * 1,073,741,824 and 1,099,511,627,776 bytes.
     */
    public static long megabyteSize = 1024L * 1024L;
    public static long gigabyteSize = 1024L * 1024L * 1024L;
    public static long terabyteSize = 1024L * 1024L * 1024L * 1024L;
    /**
     * Assigned in the constructor; getRelativeTime takes its own fresh calendar for "now" and does
     * not read this field.
     */
    public Calendar calendar = null;


    /**
     * Constructing an instance reads the saved profile through getUserTimeZone. An instance made
     * before a profile is stored starts with the device default zone, but that default is not
     * cached in AppState, so later calls can still pick up the profile zone.
     */
    public AppUtils(Context context) {
        appContext = context;

        // The font asset is loaded again on every construction; a missing asset makes
        // createFromAsset throw here.
        typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/ABeeZee_Regular.ttf");
        // The calendar is fixed at construction in the user zone.
        calendar = Calendar.getInstance(getUserTimeZone());
        Calendar.getInstance(getUserTimeZone());
    }

    /**
     * Depth-first, so children are deleted before their directory, because File.delete only
     * removes an empty directory. The first child that fails stops the walk and returns false,
     * leaving later siblings in place. A path that is neither a directory nor a file, such as one
     * that does not exist, gives false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    // Reads the _data column of the first row for the given uri, or returns null
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            // A SecurityException from a provider the app may not read is printed and turns into
            // null. The finally block closes the cursor on every path, including the early return
            // from inside the try.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Matches the SIM's ISO country code against entries of the form code,ISO in
     * R.array.Country_Codes; an entry "44,GB" yields "44" when the SIM reports "gb". The first
     * match wins, and "" comes back when nothing matches.
     */
    public String getCountryCode() {
        String CountryID = "";
        String CountryCode = "";
        TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the SIM side is upper-cased, so the array entries must hold upper-case ISO codes
        // for a match.
        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] codes = appContext.getResources().getStringArray(R.array.Country_Codes);
        for (int i = 0; i < codes.length; i++) {
            String[] parts = codes[i].split(",");
            if (parts[1].trim().equals(CountryID.trim())) {
                CountryCode = parts[0];
                break;
            }
        }
        return CountryCode;
    }

    /**
     * True only when the profile's isProfileVerified field reads "1", compared ignoring case. No
     * saved profile, or a missing field whose getString throws JSONException, leaves the value as
     * "" and gives false.
     */
    public boolean isProfileVerified() {
        String isVerified = "";
        String verifiedValue;
        try {
            if (getUserProfile() != null) {
                verifiedValue = getUserProfile().getString("isProfileVerified");
            } else {
                verifiedValue = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            verifiedValue = "";
        }

        if (verifiedValue != null) {
            try {
                if (getUserProfile() != null) {
                    isVerified = getUserProfile().getString("isProfileVerified");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return isVerified.equalsIgnoreCase("1");
        }
        return false;
    }

    /**
     * Returns true only if both read and write storage permission are already held. Otherwise it
     * starts the system request with code 202 and returns false straight away; the answer arrives
     * later in the activity's onRequestPermissionsResult. The cast requires appContext to be an
     * Activity.
     */
    public boolean requestStoragePermission() {
        int PERMISSION_REQUEST_STORAGE = 202;
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions((Activity) appContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
            return false;
        }
    }

    /**
     * Two chained calls: updateUserInfo first registers the device, and only after it succeeds is
     * the profile fetched and stored through saveUserProfile. With route true the user then goes
     * to the home screen in a fresh task. Each failure path either shows the generic alert, hands
     * the code to handleErrorCode, or logs out.
     */
    public void loadUserProfile(boolean route, Activity activity) {

        //DeviceToken
        HashMap<String, Object> stp = new HashMap<>();
        stp.put("deviceType", 1);
        // getPreference gives "" when no FCM token has been stored, so the request then carries an
        // empty device token.
        stp.put("deviceToken", getPreference("FCM_TOKEN"));

        // Read once and reused by the nested profile call, so both requests carry the same token.
        String token = getPortalToken();
        Call<ResponseBody> callReg = ApiClient.getApiService().updateUserInfo(stp, token);
        callReg.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    //Request for profile
                    Call<JsonResponse> userProfileCall = ApiClient.getApiService().getProfileView(token);
                    userProfileCall.enqueue(new Callback<JsonResponse>() {
                        @Override
                        public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                            // Runs on every profile response, successful or not, before the result
                            // is looked at; the null view means vibration only.
                            triggerFeedback(null);
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    JsonResponse userProfile = response.body();
                                    saveUserProfile(userProfile);
                                    if (route) {
                                        Intent intent = new Intent(activity, HomeNavigationActivity.class);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        // NEW_TASK with CLEAR_TASK puts home at the root of a
                                        // fresh task; finishAffinity then also closes the calling
                                        // activity and those below it in its task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        activity.finishAffinity();
                                    }
                                } else {
                                    showAlert("", "" + appContext.getString(R.string.went_wrong_text));
                                }

                            } else {
                                // Non-2xx profile replies go to handleErrorCode: 406 repeats this
                                // whole load without routing, 401 logs out, and other codes show
                                // nothing.
                                handleErrorCode(response.raw().code(), activity);
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonResponse> call, Throwable t) {
                            showAlert("", "" + appContext.getString(R.string.went_wrong_text));
                        }
                    });

                } else {
                    String error = "";
                    // A 401 on the device update removes the token and logs out, which clears all
                    // preferences and returns to the launcher, so no alert is shown in that case;
                    // any other code shows the generic alert.
                    if (response.code() == 401) {
                        error = "Session is expired, please relogin";
                    } else {
                        error = appContext.getString(R.string.went_wrong_text);
                    }
                    if (response.code() == 401) {
                        removePreference("PORTAL_TOKEN");
                        logout();
                    } else {
                        showAlert("", "" + error);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showAlert("", "" + appContext.getString(R.string.went_wrong_text));
            }
        });

    }

    /**
     * Only 406 and 401 are acted on. A 406 calls loadUserProfile again with route false, so a
     * repeated 406 repeats the load each time.
     */
    public void handleErrorCode(int code, Activity activity) {
        if (code == 406) {
            loadUserProfile(false, activity);
        } else if (code == 401) {
            logout();
        }
    }

    /**
     * This package's AppState.layoutType caches the choice in memory, with "" meaning not yet loaded.
     * On first run, "grid" is saved as the default. Any saved value other than "grid" means list.
     */
    public boolean isGridLayout() {
        // AppState written with its full package name is this package's class; the unqualified
        // AppState used elsewhere in this file is the imported app.ui.text.AppState, a different
        // class.
        if (app.helpers2.AppState.layoutType.equalsIgnoreCase("")) {
            if (getPreference("DEFAULT_LAYOUT_TYPE") == null || getPreference("DEFAULT_LAYOUT_TYPE").equalsIgnoreCase("")) {
                //DefaultLayout
                savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                app.helpers2.AppState.layoutType = "grid";
                return true;
            } else {
                boolean isGrid = getPreference("DEFAULT_LAYOUT_TYPE").equalsIgnoreCase("grid");
                app.helpers2.AppState.layoutType = isGrid ? "grid" : "list";
                return isGrid;
            }
        } else {
            return app.helpers2.AppState.layoutType.equalsIgnoreCase("grid");
        }
    }

    /**
     * getFileExtension returns the extension with its leading dot, which substring(1) removes:
     * photo.JPG gives .jpg, then jpg, which MimeTypeMap maps to image/jpeg. The path must contain
     * a dot, since getFileExtension returns null otherwise. An unknown extension gives null.
     */
    public String getMimeType(File file) {
        String fileExtension = getFileExtension(file.getAbsolutePath()).substring(1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(fileExtension);
        return type;
    }

    /**
     * Parses USER_PROFILE_DATA afresh on each call. An absent preference comes back as "", which
     * JSONObject rejects, so the result is null until a profile has been saved; malformed data
     * also gives null.
     */
    public JSONObject getUserProfile() {
        JSONObject jsonObject = null;
        try {
            String data = getPreference("USER_PROFILE_DATA");
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Round-trips getData through its string form into a JSONObject, so only data that parses as a
     * JSON object is stored; anything else is printed and the previous profile stays in place.
     */
    public void saveUserProfile(JsonResponse response) {
        String jsonVal = response.getData().toString();
        try {
            JSONObject jsonObject = new JSONObject(jsonVal);
            savePreference("USER_PROFILE_DATA", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike saveUserProfile, this stores the string form of getData without parsing it, and a
     * null getData leaves the saved profile untouched.
     */
    public void saveUserProfileIfPresent(JsonResponse response) {
        if (response.getData() != null) {
            savePreference("USER_PROFILE_DATA", "" + response.getData());
        }
    }

    /**
     * Gson returns null for the empty string that getPreference gives when LABEL_DATA was never
     * saved, so callers must handle a null result.
     */
    public LabelData getLabelData() {
        return new Gson().fromJson(getPreference("LABEL_DATA"), LabelData.class);
    }

    //All Save Preferences
    public void savePreference(String key, String value) {
        // All plain preferences live in the private file "app_label". apply writes to disk in the
        // background, while the new value is visible to getPreference at once.
        SharedPreferences settings = appContext.getSharedPreferences("app_label", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Writes into the separate file "crypto_shared_prefs" through EncryptedSharedPreferences,
     * opened anew on each call with a master key kept in the Android Keystore. Keys use AES-SIV,
     * which is deterministic so the same key can be found again, and values use AES-GCM. If
     * opening fails the exception is printed and the value is not stored.
     */
    public void saveEncryptedPref(String key, String data) {
        String fileToRead = key;
        try {
            SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                    "crypto_shared_prefs",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putString(fileToRead, data);
            sharedPreferencesEditor.apply();

        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    //All Get Preferences
    public String getPreference(String key) {
        // Returns "" rather than null for a key that was never saved, which the emptiness checks
        // elsewhere in this file rely on.
        SharedPreferences prf = appContext.getSharedPreferences("app_label", Context.MODE_PRIVATE);
        return prf.getString(key, "");
    }

    /**
     * If opening the encrypted file fails, "" is returned. A key that was never saved gives "".
     */
    public String getSecurePreference(String key) {
        String decryptedPassword = "";
        try {
            // File name, master key spec and both schemes match saveEncryptedPref; entries written
            // under other settings could not be read back here.
            SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                    "crypto_shared_prefs",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            decryptedPassword = sharedPreferences.getString(key, "");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decryptedPassword;
    }

    /**
     * Maps NOTIFICATION_VIEWED to the strings "true" or "false", ignoring case; a missing key or
     * any other value yields the four-letter string "null", not a null reference.
     */
    public String getNotificationViewed() {
        if (getPreference("NOTIFICATION_VIEWED") != null) {
            if (getPreference("NOTIFICATION_VIEWED").equalsIgnoreCase("true")) {
                return "true";
            }
            if (getPreference("NOTIFICATION_VIEWED").equalsIgnoreCase("false")) {
                return "false";
            }
        }
        return "null";
    }

    /**
     * Traced through the branches, the result is cropProfilePicture when it is non-empty,
     * otherwise profilePicture, otherwise "". The thumbprofilePicture checks only decide whether
     * url is set again to profilePicture, which it already holds, so the thumbnail value itself is
     * never returned. A missing field throws JSONException and counts as "", and every
     * getUserProfile call re-parses the saved profile.
     */
    public String getProfilePicture() {
        String url;
        String profile_picture;
        try {
            if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                profile_picture = getUserProfile().getString("profilePicture");
            } else {
                profile_picture = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            profile_picture = "";
        }

        // This first block sets url to profilePicture, or to "" when it is absent or empty.
        if (profile_picture != null) {
            //Profile picture is not empty then attach it to url that is not null
            String currentPicture;
            try {
                if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                    currentPicture = getUserProfile().getString("profilePicture");
                } else {
                    currentPicture = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                currentPicture = "";
            }
            if (!currentPicture.equalsIgnoreCase("")) {
                try {
                    if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                        url = getUserProfile().getString("profilePicture");
                    } else {
                        url = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    url = "";
                }
            } else {
                url = "";
            }
        } else {
            url = "";
        }


        String thumbprofile_picture;
        try {
            if (getUserProfile() != null && getUserProfile().getString("thumbprofilePicture") != null) {
                thumbprofile_picture = getUserProfile().getString("thumbprofilePicture");
            } else {
                thumbprofile_picture = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            thumbprofile_picture = "";
        }

        String fallbackPicture;
        if (thumbprofile_picture.equalsIgnoreCase("")) {
            try {
                if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                    fallbackPicture = getUserProfile().getString("profilePicture");
                } else {
                    fallbackPicture = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fallbackPicture = "";
            }
        } else {
            fallbackPicture = "";
        }


        // The inner assignment runs only when the thumbnail is empty and profilePicture is not,
        // and then sets url to profilePicture again, leaving the first block's result unchanged.
        if (fallbackPicture != null) {
            String currentThumb;
            try {
                if (getUserProfile() != null && getUserProfile().getString("thumbprofilePicture") != null) {
                    currentThumb = getUserProfile().getString("thumbprofilePicture");
                } else {
                    currentThumb = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                currentThumb = "";
            }
            String currentFallback;
            if (currentThumb.equalsIgnoreCase("")) {
                try {
                    if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                        currentFallback = getUserProfile().getString("profilePicture");
                    } else {
                        currentFallback = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    currentFallback = "";
                }
            } else {
                currentFallback = "";
            }
            if (!currentFallback.equalsIgnoreCase("")) {
                String latestThumb;
                try {
                    if (getUserProfile() != null && getUserProfile().getString("thumbprofilePicture") != null) {
                        latestThumb = getUserProfile().getString("thumbprofilePicture");
                    } else {
                        latestThumb = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    latestThumb = "";
                }
                if (latestThumb.equalsIgnoreCase("")) {
                    try {
                        if (getUserProfile() != null && getUserProfile().getString("profilePicture") != null) {
                            url = getUserProfile().getString("profilePicture");
                        } else {
                            url = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        url = "";
                    }
                } else {
                    url = "";
                }
            }
        }


        String cropprofile_picture;
        try {
            if (getUserProfile() != null && getUserProfile().getString("cropProfilePicture") != null) {
                cropprofile_picture = getUserProfile().getString("cropProfilePicture");
            } else {
                cropprofile_picture = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cropprofile_picture = "";
        }

        // A non-empty cropProfilePicture overrides whatever was chosen above.
        if (cropprofile_picture != null) {
            String currentCrop;
            try {
                if (getUserProfile() != null && getUserProfile().getString("cropProfilePicture") != null) {
                    currentCrop = getUserProfile().getString("cropProfilePicture");
                } else {
                    currentCrop = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                currentCrop = "";
            }
            if (!currentCrop.equalsIgnoreCase("")) {
                try {
                    if (getUserProfile() != null && getUserProfile().getString("cropProfilePicture") != null) {
                        url = getUserProfile().getString("cropProfilePicture");
                    } else {
                        url = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    url = "";
                }
            }
        }

        //Return final url
        return (url != null ? url : "");
    }

    /**
     * Any exception is printed rather than thrown, and the key then stays in place.
     */
    public void removePreference(String key) {
        try {
            SharedPreferences settings = appContext.getSharedPreferences("app_label", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both preference files, then restarts at the launcher as a fresh task. Clearing
     * "crypto_shared_prefs" as plain preferences removes the encrypted entries as well. In-memory
     * state such as AppState.timeZone and the layout choice in this package's AppState.layoutType
     * is not touched. NEW_TASK is needed because appContext may not be an Activity.
     */
    public void logout() {

        //Clear Crypto Shares Preferences
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("crypto_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing removes every entry in each file, including PORTAL_TOKEN, so getPortalToken
        // returns "" from this point on.
        editor.clear();
        editor.apply();

        //Clear labels Shared Preferences
        SharedPreferences preferences = appContext.getSharedPreferences("app_label", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_label = preferences.edit();
        editor_label.clear();
        editor_label.apply();

        Intent intent = new Intent(appContext, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Local logout runs first, so preferences are cleared and the launcher started before the
     * Facebook login session is closed.
     */
    public void logoutWithFacebook() {
        logout();
        LoginManager.getInstance().logOut();
    }

    /**
     * Ends the session on the server, then signs out locally whatever the reply.
     */
    public void logoutSession() {
        // The callback receives this instance through LogoutSessionTarget; the token is read when
        // the request is queued.
        UiHelper.LogoutTarget target = new LogoutSessionTarget(this);
        ApiClient.getPortalApiService().logoutSession(getPortalToken()).enqueue(new LogoutSessionCallback(target));
    }

    /**
     * Month and day are 1-based as in Joda-Time, and no zero padding is applied, so month 3 and
     * day 5 appear as -3-5 rather than -03-05; the time part is always 00:00:00. toDateTime uses
     * the default zone, where Joda throws IllegalInstantException for a local midnight that a
     * daylight-saving change skips.
     */
    public String formatDateFromParts(int year, int month, int day) {
        LocalDateTime localDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
        DateTime dateTime = localDateTime.toDateTime();

        String dateF = dateTime.getYear() + "-" +
                dateTime.getMonthOfYear() + "-" +
                dateTime.getDayOfMonth() + " 00:00:00";

        return dateF;

    }

    /**
     * A null view shows nothing. Snackbar.make throws IllegalArgumentException when no suitable
     * parent is found from the view; that and any other exception are printed instead of thrown.
     */
    public void showSnackbar(View view, String message, int duration) {
        if (view != null) {
            try {
                Snackbar snackbar = Snackbar.make(view, message, duration);
                snackbar.setAction("Dismiss", new PlainSnackbarDismissListener(snackbar));
                snackbar.show();
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Anchored above noncommitted_layout, and without the exception guard of showSnackbar, so an
     * unsuitable view throws to the caller.
     */
    public void showSnackbarAboveView(View view, String message, int duration, View noncommitted_layout) {
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, duration);
            snackbar.setAction("Dismiss", new SnackbarDismissListener(snackbar));
            snackbar.setAnchorView(noncommitted_layout);
            snackbar.show();

        }
    }

    /**
     * The 5000 passed to Snackbar.make is a custom duration in milliseconds; unlike the other
     * variants, the view is not checked for null.
     */
    public void showPersistentSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, 5000);
        snackbar.setAction("Dismiss", new PersistentSnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /**
     * Anchored variant with the same 5000 ms duration; a null view is skipped.
     */
    public void showLongSnackbarAboveView(View view, String message, View noncommitted_layout) {
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, 5000);
            snackbar.setAction("Dismiss", new LongSnackbarDismissListener(snackbar));
            snackbar.setAnchorView(noncommitted_layout);
            snackbar.show();

        }
    }

    /**
     * Returns the extension with its leading dot, lower-cased, or null when the path has no dot.
     * Steps: drop any query after ?, take from the last dot, then cut at the first % or /.
     * Examples: report.PDF?x=1 gives .pdf; a%20file.docx%20copy gives .docx; dir.v2/readme gives
     * .v2, because the last dot sits in a directory name. The is*Extension checks compare without
     * a dot, so callers strip it first.
     */
    public String getFileExtension(String path) {
        String fileExtension = "";
        String ext = path;
        if (ext.contains("?")) {
            ext = ext.substring(0, ext.indexOf("?"));
        }
        if (ext.lastIndexOf(".") == -1) {
            return null;
        } else {
            String fileName = ext.substring(ext.lastIndexOf("."));
            if (fileName.contains("%")) {
                fileName = fileName.substring(0, fileName.indexOf("%"));
            }
            if (fileName.contains("/")) {
                fileName = fileName.substring(0, fileName.indexOf("/"));
            }
            fileExtension = fileName.toLowerCase();
        }
        return fileExtension;
    }

    /**
     * Expects a JSON object with a message field; any other body, including one without that
     * field, falls back to the localized generic hint.
     */
    public String parseErrorMessage(String error) {
        String message;
        try {
            JSONObject jsonObject = new JSONObject(error);
            message = jsonObject.getString("message");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            message = ApiClient.getStrings(this).getSomethingWentWrongHint();
        }
        return message;
    }

    /**
     * equalsIgnoreCase lets the upper-case entries match the usual lower-case types, so image/jpeg
     * matches the image/JPEG entry. It accepts Google Drive folder and document types alongside
     * ordinary file types. The type must be a full MIME type and must not be null.
     */
    public boolean isSupportedMimeType(String type) {
        return (type.equalsIgnoreCase("application/vnd.google-apps.folder"))
                || (type.equalsIgnoreCase("application/vnd.google-apps.spreadsheet"))
                || (type.equalsIgnoreCase("application/vnd.google-apps.presentation"))
                || type.equalsIgnoreCase("application/vnd.google-apps.document")
                || type.equalsIgnoreCase("audio/mp3")
                || type.equalsIgnoreCase("audio/mpeg")
                || type.equalsIgnoreCase("audio/aac")
                || type.equalsIgnoreCase("audio/amr")
                || type.equalsIgnoreCase("audio/3gp")
                || type.equalsIgnoreCase("audio/flac")
                || type.equalsIgnoreCase("audio/mid")
                || type.equalsIgnoreCase("audio/imy")
                || type.equalsIgnoreCase("audio/wav")
                || type.equalsIgnoreCase("video/mp4")
                || type.equalsIgnoreCase("video/mkv")
                || type.equalsIgnoreCase("video/WEBM")
                || type.equalsIgnoreCase("video/MPG")
                || type.equalsIgnoreCase("video/MPV")
                || type.equalsIgnoreCase("video/FLV")
                || type.equalsIgnoreCase("video/MOV")
                || type.equalsIgnoreCase("video/M4P")
                || type.equalsIgnoreCase("video/M4V")
                || type.equalsIgnoreCase("video/quicktime")
                || type.equalsIgnoreCase("image/JPEG")
                || type.equalsIgnoreCase("image/GIF")
                || type.equalsIgnoreCase("image/SVG")
                || type.equalsIgnoreCase("image/BMP")
                || type.equalsIgnoreCase("image/JPG")
                || type.equalsIgnoreCase("image/PNG")
                || type.equalsIgnoreCase("image/ico")
                || type.equalsIgnoreCase("image/WebP")
                || type.equalsIgnoreCase("application/msword")
                || type.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                || type.equalsIgnoreCase("application/vnd.ms-powerpoint")
                || type.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation")
                || type.equalsIgnoreCase("application/vnd.ms-excel")
                || type.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                || type.equalsIgnoreCase("text/plain")
                || type.equalsIgnoreCase("application/pdf")
                || type.equalsIgnoreCase("image/x-sony-arw")
                || type.equalsIgnoreCase("image/x-canon-cr2")
                || type.equalsIgnoreCase("image/x-canon-crw")
                || type.equalsIgnoreCase("image/x-kodak-dcr")
                || type.equalsIgnoreCase("image/x-adobe-dng")
                || type.equalsIgnoreCase("image/x-epson-erf")
                || type.equalsIgnoreCase("image/kodak-k25")
                || type.equalsIgnoreCase("image/x-kodak-kdc")
                || type.equalsIgnoreCase("image/x-minolta-mrw")
                || type.equalsIgnoreCase("image/x-nikon-nef")
                || type.equalsIgnoreCase("image/x-olympus-orf")
                || type.equalsIgnoreCase("image/x-pentax-pef")
                || type.equalsIgnoreCase("image/x-fuji-raf")
                || type.equalsIgnoreCase("image/x-panasonic-raw")
                || type.equalsIgnoreCase("image/x-sony-sr2")
                || type.equalsIgnoreCase("image/x-sony-srf")
                || type.equalsIgnoreCase("image/x-panasonic-rw2")
                || type.equalsIgnoreCase("image/x-sigma-x3f")
                ;
    }

    /**
     * Expects an extension without its dot; null gives false. Raw camera formats such as NEF or
     * CR2 count as images through isRawImageExtension.
     */
    public boolean isImageFileExtension(String ext) {
        return (ext != null) && (ext.equalsIgnoreCase("JPEG")
                || ext.equalsIgnoreCase("GIF")
                || ext.equalsIgnoreCase("BMP")
                || ext.equalsIgnoreCase("PNG")
                || ext.equalsIgnoreCase("WebP")
                || ext.equalsIgnoreCase("SVG")
                || ext.equalsIgnoreCase("JPG")
                || ext.equalsIgnoreCase("ico")
                || isRawImageExtension(ext));
    }

    /**
     * Null gives false; all matches ignore case, so nef and NEF both pass.
     */
    public boolean isRawImageExtension(String ext) {
        return (ext != null) && (ext.equalsIgnoreCase("raw")
                || ext.equalsIgnoreCase("ICO")
                || ext.equalsIgnoreCase("IIQ")
                || ext.equalsIgnoreCase("3FR")
                || ext.equalsIgnoreCase("DCR")
                || ext.equalsIgnoreCase("K25")
                || ext.equalsIgnoreCase("KDC")
                || ext.equalsIgnoreCase("CRW")
                || ext.equalsIgnoreCase("CR2")
                || ext.equalsIgnoreCase("CR3")
                || ext.equalsIgnoreCase("ERF")
                || ext.equalsIgnoreCase("MEF")
                || ext.equalsIgnoreCase("MOS")
                || ext.equalsIgnoreCase("NEF")
                || ext.equalsIgnoreCase("NRW")
                || ext.equalsIgnoreCase("ORF")
                || ext.equalsIgnoreCase("PEF")
                || ext.equalsIgnoreCase("RW2")
                || ext.equalsIgnoreCase("ARW")
                || ext.equalsIgnoreCase("SRF")
                || ext.equalsIgnoreCase("SR2"));
    }

    /**
     * This check and the other single-type checks below, except isDocumentExtension, call
     * equalsIgnoreCase on the argument and so need it non-null.
     */
    public boolean isWordExtension(String ext) {
        return ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx") || ext.equalsIgnoreCase("wpd");
    }

    public boolean isPdfExtension(String ext) {
        return ext.equalsIgnoreCase("pdf");
    }

    /**
     * The list includes ogg and m4a, for which isSupportedMimeType has no audio entry, so the two
     * checks can answer differently for one file.
     */
    public boolean isAudioExtension(String ext) {
        return ext.equalsIgnoreCase("MP3") || ext.equalsIgnoreCase("aac")
                || ext.equalsIgnoreCase("amr") || ext.equalsIgnoreCase("3gp")
                || ext.equalsIgnoreCase("flac") || ext.equalsIgnoreCase("ogg")
                || ext.equalsIgnoreCase("mid") || ext.equalsIgnoreCase("imy")
                || ext.equalsIgnoreCase("wav") || ext.equalsIgnoreCase("m4a");
    }

    /**
     * Likewise, avi is accepted here while isSupportedMimeType has no matching video entry.
     */
    public boolean isVideoExtension(String ext) {
        return ext.equalsIgnoreCase("MP4") || ext.equalsIgnoreCase("mkv")
                || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("WEBM")
                || ext.equalsIgnoreCase("MPG") || ext.equalsIgnoreCase("MPV")
                || ext.equalsIgnoreCase("FLV") || ext.equalsIgnoreCase("MOV")
                || ext.equalsIgnoreCase("M4P") || ext.equalsIgnoreCase("M4V");
    }

    /**
     * Superset of the pdf, text, word, spreadsheet and presentation checks; null gives false.
     */
    public boolean isDocumentExtension(String ext) {
        return (ext != null) && (ext.equalsIgnoreCase("pdf")
                || ext.equalsIgnoreCase("txt")
                || ext.equalsIgnoreCase("pptx")
                || ext.equalsIgnoreCase("pptm")
                || ext.equalsIgnoreCase("ppt")

                || ext.equalsIgnoreCase("xls")
                || ext.equalsIgnoreCase("xlsm")
                || ext.equalsIgnoreCase("xlsx")

                || ext.equalsIgnoreCase("wpd")
                || ext.equalsIgnoreCase("doc")
                || ext.equalsIgnoreCase("docx"));
    }

    public boolean isSpreadsheetExtension(String ext) {
        return ext.equalsIgnoreCase("xls")
                || ext.equalsIgnoreCase("xlsm")
                || ext.equalsIgnoreCase("xlsx");
    }

    public boolean isPresentationExtension(String ext) {
        return ext.equalsIgnoreCase("pptx")
                || ext.equalsIgnoreCase("pptm")
                || ext.equalsIgnoreCase("ppt");
    }


    public boolean isTextExtension(String ext) {
        return ext.equalsIgnoreCase("txt");
    }

    /**
     * Substring test, so the share prefix may appear anywhere in the string, including after other
     * text.
     */
    public boolean isShareUrl(String mStringUrl) {
        return (mStringUrl.contains("https://files.example/share/"));
    }

    /**
     * Exact match ignoring case, so an extra parameter or a different parameter order gives false.
     */
    public boolean isQrScanUrl(String mStringUrl) {
        return mStringUrl.equalsIgnoreCase("https://portal.example/qrScan?qrUpload=Docs");
    }

    /**
     * Substring test in the same way as isShareUrl.
     */
    public boolean isUserProfileUrl(String mStringUrl) {
        return (mStringUrl.contains("https://files.example/userprofile/"));
    }

    /**
     * Returns the string "true" when all rules pass, otherwise the message of the first failing
     * rule, checked in the order length, special, upper, lower, digit. For example Abcdefg! passes
     * the first four and fails on the digit rule.
     */
    public String validatePassword(String password) {
        // Any character that is not an ASCII letter, digit or space counts as special, so a space
        // does not satisfy the rule while an accented letter does.
        Pattern specialPattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Pattern digitPattern = Pattern.compile("[0-9]");
        Pattern upperPattern = Pattern.compile("[A-Z]");
        Pattern lowerPattern = Pattern.compile("[a-z]");
        if (password.length() < 8) {
            return "Password length must have at least 8 character !!";
        } else if (!specialPattern.matcher(password).find()) {
            return "Password must have at least one special character !!";
        } else if (!upperPattern.matcher(password).find()) {
            return "Password must have at least one uppercase character !!";
        } else if (!lowerPattern.matcher(password).find()) {
            return "Password must have at least one lowercase character !!";
        } else if (!digitPattern.matcher(password).find()) {
            return "Password must have at least one digit character !!";
        }
        return "true";
    }

    /**
     * Whitespace-only text counts as empty because of trim.
     */
    public boolean isNotEmpty(EditText editText) {
        return !editText.getText().toString().trim().equalsIgnoreCase("");
    }

    /**
     * Streams the file in 1 KB chunks into a SHA-512 digest, so memory use stays fixed for large
     * files, and returns 128 hex characters. The stream is closed by try-with-resources; a missing
     * file or read error surfaces as IOException.
     */
    public String getFileHash(File file) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        byte[] hash = digest.digest();
        StringBuilder builder = new StringBuilder();
        // & 0xff turns negative bytes into 0 to 255, and adding 256 forces three hex digits whose
        // first is dropped: byte 0x0a becomes 10 + 256 = 266, which is 10a, leaving 0a.
        for (int i = 0; i < hash.length; i++) {
            // Two lowercase hex digits per byte
            builder.append(Integer.toString((hash[i] & 0xff) + 256, 16).substring(1));
        }
        return builder.toString();
    }


    /**
     * Input must match yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and is read as UTC; output is dd/MM/yyyy HH:mm
     * in the user zone, so 14:30:00.000Z becomes 16:30 in a zone two hours ahead. Any failure,
     * including null or differently shaped input, returns the placeholder 00-00-0000 00:00, which
     * uses dashes rather than the slashes of a real result.
     */
    public String formatDateWithTimezone(String _date) {
        String formatedDate = "00-00-0000 00:00";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            new StringBuilder().append("defaultTimezone: ").append(getUserTimeZone()).toString();
            Date date = simpleDateFormat.parse(_date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            outputFormat.setTimeZone(getUserTimeZone());
            formatedDate = outputFormat.format(date);
        } catch (Exception e) {
        }
        return formatedDate;
    }

    /**
     * Same parsing with a caller-supplied output pattern; an invalid pattern throws inside the try
     * and also yields the placeholder, which getRelativeTime detects by its part count.
     */
    public String formatDate(String _date, String format) {
        String formatedDate = "00-00-0000 00:00";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(_date);
            SimpleDateFormat outputFormat = new SimpleDateFormat(format);
            outputFormat.setTimeZone(getUserTimeZone());
            formatedDate = outputFormat.format(date);
        } catch (Exception e) {
        }
        return formatedDate;
    }

    /**
     * Lookup order: the zone cached in the imported AppState, then the profile's timezone field,
     * then the device default. Only a non-empty profile zone is cached, so until such a profile is
     * saved every call re-reads and re-parses the profile.
     */
    public TimeZone getUserTimeZone() {
        String zone = "";
        TimeZone tz = TimeZone.getDefault();

        TimeZone savedTz = AppState.timeZone;
        if (savedTz != null) {
            return savedTz;
        }
        String timezone;
        try {
            if (getUserProfile() != null && getUserProfile().getString("timezone") != null) {
                timezone = getUserProfile().getString("timezone");
            } else {
                timezone = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            timezone = "";
        }
        if (timezone != null) {
            String currentTimezone;
            try {
                if (getUserProfile() != null && getUserProfile().getString("timezone") != null) {
                    currentTimezone = getUserProfile().getString("timezone");
                } else {
                    currentTimezone = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                currentTimezone = "";
            }
            if (!currentTimezone.equalsIgnoreCase("")) {
                String latestTimezone;
                try {
                    if (getUserProfile() != null && getUserProfile().getString("timezone") != null) {
                        latestTimezone = getUserProfile().getString("timezone");
                    } else {
                        latestTimezone = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    latestTimezone = "";
                }
                if (latestTimezone.equalsIgnoreCase("")) {
                    zone = "" + TimeZone.getDefault().getID();
                } else {
                    try {
                        if (getUserProfile() != null && getUserProfile().getString("timezone") != null) {
                            zone = getUserProfile().getString("timezone");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // TimeZone.getTimeZone returns GMT for an ID it does not know, and that GMT zone
                // is cached just like a valid one.
                tz = TimeZone.getTimeZone(zone);
                AppState.timeZone = tz;
            }
        }
        return tz == null ? TimeZone.getDefault() : tz;
    }


    /**
     * Removes every double quote, so a token stored with surrounding quotes, such as "abc" in
     * quotes, comes back as abc; a missing token gives "".
     */
    public String getPortalToken() {
        return getPreference("PORTAL_TOKEN").replace("\"", "");
    }


    /**
     * Describes how long ago an ISO UTC timestamp was, using the largest non-zero unit among days,
     * hours, minutes and seconds, with the singular word for 1 and the plural above it. Example:
     * 90 minutes ago gives 1 with the hour word and the ago word; 40 days ago is over the 30-day
     * limit and falls back to the dd/MM/yyyy HH:mm form. Unit words come from ApiClient.getStrings
     * padded with spaces, so results carry extra spaces.
     */
    public String getRelativeTime(String date) {
        String expectedDateFormat = "yyyy-MM-dd-HH-mm-ss";
        String formatedDate = formatDate(date, expectedDateFormat);

        // The date is split on '-'. An unparseable input comes back from formatDate as "00-00-0000
        // 00:00", which is returned as it is.
        String[] dateArr = (formatedDate.split("-"));
        if (dateArr.length < 6) return formatedDate;
        int year = Integer.parseInt(dateArr[0]);
        int month = Integer.parseInt(dateArr[1]);
        int day = Integer.parseInt(dateArr[2]);

        int hr = Integer.parseInt(dateArr[3]);
        int mins = Integer.parseInt(dateArr[4]);
        int seconds = Integer.parseInt(dateArr[5]);

        // Both values are built in the device default zone from wall-clock fields already in the
        // user zone, so the two sides are compared on the same basis.
        DateTime startDate = new DateTime(
                year,
                month,
                day,
                hr,
                mins,
                seconds,
                0);

        // This "now" is built from a calendar taken in the user zone on each call. MONTH is
        // zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance(getUserTimeZone());
        DateTime now = new DateTime(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                0);

        // Each Joda count truncates toward zero: a 59-second gap gives 0 minutes and 59 seconds. A
        // timestamp in the future gives negative counts.
        Days daysDiff = Days.daysBetween(startDate, now);
        Minutes minutesDiff = Minutes.minutesBetween(startDate, now);
        Hours hoursDiff = Hours.hoursBetween(startDate, now);
        Seconds secondsDiff = Seconds.secondsBetween(startDate, now);

        //Define the single and plural form
        String secSingular = " " + ApiClient.getStrings(this).getSecond() + " ";
        String secPlural = " " + ApiClient.getStrings(this).getSeconds() + " ";
        String minSingular = " " + ApiClient.getStrings(this).getMinute() + " ";
        String minPlural = " " + ApiClient.getStrings(this).getMinutes() + " ";
        String hrSingular = " " + ApiClient.getStrings(this).getHour() + " ";
        String hrPlural = " " + ApiClient.getStrings(this).getHours() + " ";
        String daySingular = " " + ApiClient.getStrings(this).getDay() + " ";
        String dayPlural = " " + ApiClient.getStrings(this).getDays() + " ";

        String ago = " " + ApiClient.getStrings(this).getAgo() + " ";

        String secText = "";
        String minText = "";
        String hrText = "";
        String dayText = "";
        int maxAllowedDays = 30;

        // Negative day counts also pass this test, so a future timestamp reaches the zero case
        // below.
        if (daysDiff.getDays() <= maxAllowedDays) {
            if (secondsDiff.getSeconds() > 1) {
                secText = new StringBuilder().append(secondsDiff.getSeconds()).append(secPlural).toString();
            } else {
                secText = new StringBuilder().append(secondsDiff.getSeconds()).append(secSingular).toString();
            }

            if (minutesDiff.getMinutes() > 1) {
                minText = new StringBuilder().append(minutesDiff.getMinutes()).append(minPlural).toString();
            } else {
                minText = new StringBuilder().append(minutesDiff.getMinutes()).append(minSingular).toString();
            }

            if (hoursDiff.getHours() > 1) {
                hrText = new StringBuilder().append(hoursDiff.getHours()).append(hrPlural).toString();
            } else {
                hrText = new StringBuilder().append(hoursDiff.getHours()).append(hrSingular).toString();
            }

            if (daysDiff.getDays() > 1) {
                dayText = new StringBuilder().append(daysDiff.getDays()).append(dayPlural).toString();
            } else {
                dayText = new StringBuilder().append(daysDiff.getDays()).append(daySingular).toString();
            }


            // Units that are 0 or negative are blanked so they cannot be picked.
            secText = secondsDiff.getSeconds() > 0 ? secText : "";
            minText = minutesDiff.getMinutes() > 0 ? minText : "";
            hrText = hoursDiff.getHours() > 0 ? hrText : "";
            dayText = daysDiff.getDays() > 0 ? dayText : "";


            if (!dayText.equalsIgnoreCase("")) {
                return dayText + ago;
            } else if (!hrText.equalsIgnoreCase("")) {
                return hrText + ago;
            } else if (!minText.equalsIgnoreCase("")) {
                return minText + ago;
            } else if (!secText.equalsIgnoreCase("")) {
                return secText + ago;
            } else {
                if (secText.equalsIgnoreCase("")
                        && minText.equalsIgnoreCase("")
                        && hrText.equalsIgnoreCase("") && dayText.equalsIgnoreCase("")) {
                    // Reached for a gap under one second or a time in the future, both shown as 0
                    // minutes ago with the singular word.
                    return "0" + minSingular + ago;
                }
            }
        }

        return formatDate(date, "dd/MM/yyyy HH:mm");
    }

    /**
     * Called only when a download completes; a failed or erroring download never calls it.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bmp);
    }

    /**
     * Downloads the object named by fileKey, with the file host prefix removed, from the app-files
     * bucket into a temp file in the cache directory, then decodes it and hands the bitmap to the
     * callback. S3 credentials come from the encrypted preferences, the region is fixed to
     * eu-central-1 and the endpoint comes from R.string.s3_url. The method returns at once; the
     * result arrives later through the listener.
     */
    public void downloadImageFromS3(String fileKey, BitmapCallback callback) {
        final Bitmap[] bitmap = {null};
        // Credentials come from the encrypted preferences. If that file cannot be opened,
        // getSecurePreference returns empty strings.
        BasicAWSCredentials credentials = new BasicAWSCredentials(getSecurePreference("A_K"), getSecurePreference("P_K"));
        AmazonS3Client s3Client = new AmazonS3Client(credentials);
        s3Client.setRegion(com.amazonaws.regions.Region.getRegion(com.amazonaws.regions.Regions.fromName("eu-central-1")));
        s3Client.setEndpoint(appContext.getString(R.string.s3_url));
        try {
            Uri fileUri = Uri.fromFile(new File(fileKey));
            // The suffix comes from getExtensionFromUri; a null suffix makes createTempFile use
            // .tmp.
            File file = File.createTempFile("tempFile", getExtensionFromUri(fileUri), appContext.getCacheDir());
            File mCurrentPhotoPath = new File(fileUri + "");
            // TransferUtility takes its context from the Facebook SDK and its configuration from
            // AWSMobileClient, so both must be initialised before this runs.
            TransferUtility transferUtility = TransferUtility.builder().context(FacebookSdk.getApplicationContext()).awsConfiguration(AWSMobileClient.getInstance().getConfiguration()).s3Client(s3Client)
                    .defaultBucket("app-files")
                    .build();
            TransferObserver downloadObserver =
                    transferUtility.download(
                            "app-files",
                            fileKey.replace("https://files.example/", ""),
                            file);

            // Attach a listener to the observer to get state update and progress notifications
            downloadObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        String path = file.getPath();
                        // BitmapFactory.decodeFile returns null when the file is not a decodable
                        // image, and that null is still passed to the callback.
                        bitmap[0] = BitmapFactory.decodeFile(path);
                        callback.onBitmapReady(bitmap[0]);
                    } else if (TransferState.FAILED == state) {
                        bitmap[0] = null;
                    }


                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    float percentDonef = ((float) bytesCurrent / (float) bytesTotal) * 100;
                    int percentDone = (int) percentDonef;

                    String text = "ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal + "|" + percentDone + "%";
                }

                @Override
                public void onError(int id, Exception ex) {
                    // Handle errors
                    ex.printStackTrace();
                    ex.getLocalizedMessage();
                }

            });

        } catch (Exception exception) {
            // Failures while preparing the download, such as creating the temp file, are printed,
            // and the callback is never called.
            exception.printStackTrace();
            exception.getLocalizedMessage();
        }

    }

    /**
     * Hides the view at once and, after splashDuration milliseconds, runs ShowSlideUpRunnable on
     * it. new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread.
     */
    public void hideViewDelayed(View view, int splashDuration) {
        if (view != null) {
            view.setVisibility(View.GONE);
            Handler handler = new Handler();
            handler.postDelayed(new ShowSlideUpRunnable(view), splashDuration);

        }
    }

    /**
     * Leaves visibility as it is now and, after the delay, hands the view and the
     * slideDownAnimation resource to HideViewRunnable; the same Looper rule applies.
     */
    public void showViewDelayed(View view, int splashDuration, int slideDownAnimation) {
        if (view != null) {
            Handler handler = new Handler();
            handler.postDelayed(new HideViewRunnable(slideDownAnimation, view), splashDuration);

        }
    }

    /**
     * Hides the view at once and, after the delay, passes it with the animation resource to
     * ShowViewRunnable.
     */
    public void hideViewThenRun(View HiddenView, int splashDuration, int animation) {
        if (HiddenView != null) {
            HiddenView.setVisibility(View.GONE);
            Handler handler = new Handler();
            handler.postDelayed(new ShowViewRunnable(HiddenView, animation), splashDuration);

        }
    }


    /**
     * Passes the raw PORTAL_TOKEN preference, quotes included, unlike getPortalToken, which strips
     * them.
     */
    public void openPortalProfile(Activity activity) {
        Intent intent = new Intent(activity, WelnoliaProfileActivity.class);
        intent.putExtra("PORTAL_TOKEN", getPreference("PORTAL_TOKEN"));
        activity.startActivity(intent);
    }

    /**
     * The activity is started from appContext with NEW_TASK, which a non-Activity context needs,
     * while the slide transition is applied through the given activity.
     */
    public void openPublicProfile(String username, Activity activity) {
        Intent intent;
        intent = new Intent(appContext, PublicProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Binary units with two decimals and no space before the unit: 1023 gives 1023 Bytes, 1536
     * gives 1.50KB, 1,572,864 gives 1.50MB. String.format uses the default locale, so some locales
     * print 1,50KB. Negative values fall into the Bytes case.
     */
    public String formatBytesCompact(long valueBytes) {
        double KB = valueBytes / 1024d;
        double MB = KB / 1024d;
        double GB = MB / 1024d;
        double TB = GB / 1024d;
        String valMem = "";
        long hyp = 1024;
        if (valueBytes < hyp) {
            valMem = valueBytes + " Bytes";
        } else if (valueBytes >= hyp && valueBytes < megabyteSize) {
            valMem = String.format("%.2f", KB) + "KB";
        } else if (valueBytes >= megabyteSize && valueBytes < gigabyteSize) {
            valMem = String.format("%.2f", MB) + "MB";
        } else if (valueBytes >= gigabyteSize && valueBytes < terabyteSize) {
            valMem = String.format("%.2f", GB) + "GB";
        } else if (valueBytes >= terabyteSize) {
            valMem = String.format("%.2f", TB) + "TB";
        }

        return valMem;
    }

    /**
     * Same thresholds as formatBytesCompact but with a space before the unit, so 1536 gives 1.50
     * KB.
     */
    public String formatFileSize(long valueBytes) {
        double KB = valueBytes / 1024d;
        double MB = KB / 1024d;
        double GB = MB / 1024d;
        double TB = GB / 1024d;
        String valMem = "";
        long hyp = 1024;
        if (valueBytes < hyp) {
            valMem = valueBytes + " Bytes";
        } else if (valueBytes >= hyp && valueBytes < megabyteSize) {
            valMem = String.format("%.2f", KB) + " KB";
        } else if (valueBytes >= megabyteSize && valueBytes < gigabyteSize) {
            valMem = String.format("%.2f", MB) + " MB";
        } else if (valueBytes >= gigabyteSize && valueBytes < terabyteSize) {
            valMem = String.format("%.2f", GB) + " GB";
        } else if (valueBytes >= terabyteSize) {
            valMem = String.format("%.2f", TB) + " TB";
        }

        return valMem;
    }

    /**
     * Copies the content to external storage under its display name and returns the target path.
     * If the copy fails, the partial file is removed and the error is thrown on to the caller.
     * Only the first row of the query is read.
     */
    public String saveUriToFile(Uri uri, String destination_folder) {

        // The provider must return a row with both DISPLAY_NAME and SIZE columns.
        Cursor returnCursor =
                appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);

        // Get the column indexes of the data.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        if (name != null) {
            // getName keeps only the last path segment of the display name, so a name such as
            // a/b.txt is written as b.txt inside the target folder.
            name = new File(name).getName();
        }
        String size = Long.toString(returnCursor.getLong(sizeIndex));
        returnCursor.close();

        File newFile = null;
        // An empty destination_folder writes straight into the external storage root. Otherwise
        // the folder is created if needed, one level only, because mkdir does not create parents:
        // a/b needs a to exist.
        if (!destination_folder.equals("")) {
            File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + destination_folder);
            if (!f.exists()) {
                f.mkdir();
            }
            newFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + destination_folder + "/" + name);
        } else {
            newFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + name);
        }

        InputStream inputStream = null;
        OutputStream output = null;
        try {
            inputStream = appContext.getContentResolver().openInputStream(uri);

            // FileOutputStream replaces any existing file of the same name.
            output = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int size2;
            while ((size2 = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, size2);
            }

            inputStream.close();
            output.close();

        } catch (Exception e) {
            String mainErrorMsg = e.getMessage();
            e.printStackTrace();
            try {
                if (output != null) output.close();
            } catch (IOException ignored) {
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            newFile.delete();
            throw new RuntimeException(mainErrorMsg, e);
        }
        return newFile.getPath();
    }


    /**
     * Deletes the cache directory's contents and then the directory itself through
     * deleteRecursive, which stops at the first entry it cannot delete. Any exception, including a
     * null listFiles result for an unreadable directory, is printed rather than thrown.
     */
    public void clearCache() {
        try {
            File dir = appContext.getCacheDir();
            long size = 0;
            for (File file : dir.listFiles()) {
                size += file.length();
            }
            formatFileSize(size);
            deleteRecursive(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strong and light differ only in the second DampedCosineInterpolator argument, 7 versus 3.
     */
    public void bounceViewStrong(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(appContext, R.anim.bounce);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 7);
        myAnim.setInterpolator(interpolator);
        v.startAnimation(myAnim);
    }

    public void bounceViewLight(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(appContext, R.anim.bounce);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.1, 3);
        myAnim.setInterpolator(interpolator);
        v.startAnimation(myAnim);
    }

    /**
     * Vibrates only when the imported AppState.enabled flag is set, and plays the scale-in
     * animation only for a non-null view; loadUserProfile passes null to get vibration alone.
     */
    public void triggerFeedback(View v) {
        if (AppState.enabled) vibrate();
        if (v != null) {
            scaleInAnimation(v);
        }
    }

    /**
     * A 60 ms one-shot at default amplitude: API 26 and later take a VibrationEffect, earlier
     * versions the plain duration overload. Exceptions, such as a SecurityException without the
     * vibrate permission, are printed.
     */
    public void vibrate() {
        try {
            Vibrator v = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(60);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Grows the view from zero to full size over 300 ms. The X pivot is half the parent's width
     * and the Y pivot half the view's own height, so growth starts from that point.
     */
    public void scaleInAnimation(View v) {
        if (v != null) {
            ScaleAnimation anim = new ScaleAnimation(
                    0f, 1f,
                    0f, 1f,
                    Animation.RELATIVE_TO_PARENT, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(300L);
            v.startAnimation(anim);
        }

    }

    /**
     * Built on BaseApp.currentActivity rather than appContext, since a dialog needs an activity
     * window. Back and outside taps do not close it, so the Ok button with its
     * LogoutDialogListener is the way out.
     */
    public void showAlert(String _title, String _message) {
        new MaterialAlertDialogBuilder(BaseApp.currentActivity, R.style.RoundedShapeDialog)
                .setTitle(_title)
                .setMessage(_message)
                .setCancelable(false)
                .setPositiveButton("Ok", new LogoutDialogListener(this))
                .show();
    }

    /**
     * Built on appContext; if that context cannot host a dialog, the exception is printed and only
     * the vibration from triggerFeedback happens.
     */
    public void showGenericError() {
        triggerFeedback(null);
        try {
            new MaterialAlertDialogBuilder(appContext, R.style.RoundedShapeDialog)
                    .setTitle("")
                    .setMessage("" + appContext.getString(R.string.went_wrong_text))
                    .setCancelable(false)
                    .setPositiveButton("Ok", DismissDialogListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views that are already unclickable are skipped, so repeated taps do not queue more
     * runnables. ReenableClickRunnable runs after 600 ms.
     */
    public void disableClickTemporarily(final View v) {
        if (!v.isClickable()) return;

        v.setClickable(false);
        v.postDelayed(new ReenableClickRunnable(v), 600);
    }

    /**
     * Derives the extension, without a dot, from the resolver's MIME type, so image/png gives png;
     * a null uri gives "" and an unmapped type can give null.
     */
    public String getExtensionFromUri(Uri mUri) {
        String extension = "";
        if (mUri != null) {
            ContentResolver cR = appContext.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(cR.getType(mUri));
        }

        return extension;
    }

    /**
     * The keyboard appears only when the view can hold input focus.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Toggles the current keyboard
     *
     * @param context Current context
     */
    public void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With SHOW_IMPLICIT and no hide flags, an open keyboard is hidden and a closed one shown;
        // the passed context, not appContext, supplies the service.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * When nothing has focus, a new unattached View stands in so getWindowToken can still be
     * called; it has no window, so nothing is hidden in that case.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * revokeAccess disconnects the app from the account and signOut clears the signed-in account;
     * both are started without waiting for either to finish.
     */
    public void signOutGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build();


        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(appContext, gso);

        //Google Sign Out
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
        mGoogleSignInClient.signOut();
    }

    /**
     * Returns the pixel height or width of the default display, widened to double.
     */
    public double getScreenDimension(boolean isHeight, Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;
        if (isHeight) {
            return height;
        } else {
            return width;
        }
    }

    public boolean isValidEmail(String email) {
        String emailRegEx;
        Pattern pattern;
        // Regex for a valid email address
        emailRegEx = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,10}$";
        // Compare the regex with input email
        pattern = Pattern.compile(emailRegEx, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Compares the installer package name with the two Play Store package names; an install with
     * no recorded installer gives false.
     */
    public boolean isInstalledFromPlayStore(Context context) {
        String[] validInstallers = new String[]{"com.android.vending", "com.google.android.feedback"};
        final List<String> VALID_INSTALLERS =
                new ArrayList<String>(Arrays.asList(validInstallers));
        // A list with valid installers package name

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && VALID_INSTALLERS.contains(installer);
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Two separate requests, codes 200 and 201, so results reach onRequestPermissionsResult under
     * either code.
     */
    public void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200
        );
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 201
        );

    }

    /**
     * True when the active network is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Same check as in requestStoragePermission, without starting a request.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Throws IllegalArgumentException when the query yields no rows, and getColumnIndexOrThrow
     * throws the same when there is no display-name column; the cursor is closed on the empty path
     * and the success path.
     */
    public String getFileName(Uri uri) throws IllegalArgumentException {
        Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        cursor.close();
        return fileName;
    }

    /**
     * android.R.id.content is the container that holds the activity's own layout, used as a parent
     * view for snackbars.
     */
    public View getRootView(Activity context) {
        return context.findViewById(android.R.id.content);
    }

    /**
     * Asks the server for a shared item by id. With files, it opens the file details screen for a
     * single SharedFile built from the top-level data fields; otherwise, with paths, it opens the
     * shared-with-me folder screen for the first path. Missing data shows the generic error, a
     * reply with neither files nor paths does nothing, and error replies show the server's message
     * from the error body.
     */
    public void openSharedFile(String fileId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        Call<FileDetailEnvelope> fileDetailsCall = ApiClient.getApiService().getSharedFile(params, getPortalToken());
        fileDetailsCall.enqueue(
                new Callback<FileDetailEnvelope>() {
                    @Override
                    public void onResponse(Call<FileDetailEnvelope> call, Response<FileDetailEnvelope> response) {
                        if (response.isSuccessful()) {
                            FileDetailEnvelope responseFile = response.body();
                            //Files
                            if (responseFile.getData() != null) {
                                if (responseFile.getData().getFiles() != null) {
                                    SharedFileResponse fileResponse = new SharedFileResponse();


                                    ArrayList<SharedFile> files = new ArrayList<>();
                                    SharedFile sharedFile = new SharedFile();
                                    sharedFile.setName(responseFile.getData().getFileName());
                                    sharedFile.setReferenceId(responseFile.getData().getDocumentId());
                                    // Shareable is fixed at 0, which openFileDetails passes on as
                                    // SHARE.
                                    sharedFile.setShareable(0);
                                    sharedFile.setDownloadable(responseFile.getData().getDownloadable());
                                    // Version fields are set only when versionFlag is 1; otherwise
                                    // the version id is "".
                                    sharedFile.setVersion(responseFile.getData().getVersionFlag() == 1);
                                    sharedFile.setVersionId(responseFile.getData().getVersionFlag() == 1 ? responseFile.getData().getVersionId() : "");

                                    files.add(sharedFile);
                                    fileResponse.setData(files);

                                    openFileDetails(fileResponse, true);

                                } else if (responseFile.getData().getPaths() != null) {
                                    // Only the first path entry supplies the category name and id.
                                    String categoryName = responseFile.getData().getPaths().get(0).getCategoryName();
                                    String categoryId = responseFile.getData().getPaths().get(0).getCategoryId();
                                    Intent intent = new Intent(appContext, SharedWithMeSubFolderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("categoryId", categoryId);
                                    bundle.putString("categoryName", categoryName);
                                    bundle.putString("shareable", "0");
                                    intent.putExtras(bundle);
                                    // Started from BaseApp.currentActivity, so no NEW_TASK flag is
                                    // needed here, unlike openFileDetails.
                                    BaseApp.currentActivity.startActivity(intent);
                                    BaseApp.currentActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }

                            } else {
                                // new AppUtils(appContext) sets the static appContext to the same
                                // value and resolves the time zone again before the hint is
                                // fetched.
                                showErrorDialog("", "" + ApiClient.getStrings(new AppUtils(appContext)).getSomethingWentWrongHint());
                            }

                        } else {
                            // 404 and other codes show the same parsed message; they differ only
                            // when reading the body fails, where 404 prints the error and shows
                            // nothing while other codes show the generic hint.
                            if (response.code() == 404) {
                                try {
                                    showErrorDialog("", "" + (parseErrorMessage(response.errorBody().string())));
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                }

                            } else {
                                try {
                                    showErrorDialog("", "" + (parseErrorMessage(response.errorBody().string())));
                                } catch (IOException ioException) {
                                    showErrorDialog("", "" + ApiClient.getStrings(new AppUtils(appContext)).getSomethingWentWrongHint());
                                    ioException.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FileDetailEnvelope> call, Throwable t) {
                        triggerFeedback(null);
                        String error = t.getLocalizedMessage();
                        showErrorDialog("", "" + ApiClient.getStrings(new AppUtils(appContext)).getSomethingWentWrongHint());
                    }
                }
        );

    }

    /**
     * Reads only the first element of the data list, which must be non-empty. DOWNLOAD is always 0
     * and SHARE comes from the file, and the flag strings differ in case: FROM_SHARED holds TRUE
     * while the others hold lowercase true or false, so the receiving screen must compare them
     * accordingly.
     */
    public void openFileDetails(SharedFileResponse sharedFileResponse, boolean isSharable) {
        Intent intent = new Intent(appContext, ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_NAME", "" + sharedFileResponse.getData().get(0).getName());
        bundle.putString("FILE_ID", sharedFileResponse.getData().get(0).getReferenceId());

        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_TYPE", "");
        bundle.putString("FormattedFileSize", "");

        bundle.putString("FROM_SHARED", "TRUE");
        bundle.putString("DOWNLOAD", "0");
        bundle.putString("SHARE", "" + sharedFileResponse.getData().get(0).getShareable());
        bundle.putString("mIsFavourite", "");

        bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
        bundle.putString("isPublicSharedFileWithoutToken", isSharable ? "true" : "false");
        bundle.putString("VERSION_ID", (sharedFileResponse.getData().get(0).isVersion() ? "" + sharedFileResponse.getData().get(0).getVersionId() : ""));
        intent.putExtras(bundle);

        // appContext may not be an Activity, hence NEW_TASK; the transition is applied on
        // BaseApp.currentActivity instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        appContext.startActivity(intent);
        BaseApp.currentActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    /**
     * Shown on BaseApp.currentActivity and not cancelable, so it closes only through its buttons;
     * the Ok label comes from ApiClient.getStrings while the negative button has an empty label.
     */
    public void showErrorDialog(String title, String message) {
        new MaterialAlertDialogBuilder(BaseApp.currentActivity, R.style.RoundedShapeDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(this).getOk(), ErrorDialogOkListener.INSTANCE)
                .setNegativeButton("", NoOpDialogListener.INSTANCE)
                .show();
    }
}
