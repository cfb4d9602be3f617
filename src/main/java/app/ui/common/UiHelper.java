/*
 * Shared UI utilities bound to one Context. They cover dialogs, snackbars, animations, Custom Tab
 * browsing and input validation, along with MIME, date and error-message parsing. showTermsDialog
 * stores a TermsActionListener in the listener field, starts an API request whose HtmlLoadCallback
 * fills the dialog's WebView, and wires DialogCloseListener so that closing the dialog calls that
 * listener. Because the listener lives in a field, each showTermsDialog call replaces the previous
 * one.
 */
package app.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import app.net.model.BaseResponse;
import app.network.ApiClient;
import app.network.api.AuthApi;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiHelper {
    /**
     * Used for dialogs, string resources and animation loading; it must be a context able to show
     * a Dialog.
     */
    public Context context;
    /**
     * Captured once at construction; formatDate renders in this zone even if the device zone
     * changes later.
     */
    public TimeZone timeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
    public TermsActionListener listener;


    public interface TermsActionListener {
        void onAccept();
    }

    /**
     * Finds the extension from the last dot anywhere in the absolute path. It strips any query
     * part, then cuts at a percent sign or slash, lowercases the result and looks it up without
     * the dot. Example: /data/Report.PDF gives .PDF, then .pdf, then a lookup of pdf. A path with
     * no dot returns null. For /a.b/file the last dot is in the directory, so the lookup is for b.
     */
    public String getMimeType(File url) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String dir = url.getAbsolutePath();
        if (dir.contains("?")) {
            dir = dir.substring(0, dir.indexOf("?"));
        }
        String extension;
        if (dir.lastIndexOf(".") == -1) {
            extension = null;
        } else {
            String ext = dir.substring(dir.lastIndexOf("."));
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            extension = ext.toLowerCase();
        }
        // no extension means no known MIME type
        if (extension == null) {
            return null;
        }
        // substring(1) removes the leading dot, which the extension still carries at this point.
        return mime.getMimeTypeFromExtension(extension.substring(1));
    }

    /**
     * Builds an ACTION_VIEW intent carrying Custom Tabs extras by hand and aimed at Chrome. If
     * Chrome is not installed, it falls back to any app that can view the URL.
     */
    public void openCustomTab(Activity activity, String url) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        // ORing in 0xff000000 forces the toolbar color to full opacity.
        Integer color = activity.getColor(R.color.colorPrimary) | 0xff000000;
        if (!mIntent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            Bundle extras = new Bundle();
            // Custom Tabs recognises a request by the presence of the session extra; a null binder
            // marks the intent as a Custom Tab without a bound session.
            extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
            mIntent.putExtras(extras);
        }
        mIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);

        Bundle colorBundle = new Bundle();
        if (color != null)
            colorBundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color);
        mIntent.putExtras(colorBundle);

        mIntent.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);

        Uri uri = Uri.parse(url);
        try {
            // setPackage limits resolution to Chrome; when no such activity exists, startActivity
            // throws ActivityNotFoundException, which the catch below handles.
            mIntent.setPackage("com.android.chrome");
            mIntent.setData(uri);
            activity.startActivity(mIntent, null);
        } catch (ActivityNotFoundException e) {
            // The fallback intent has no package and no Custom Tabs extras, so the system picks
            // any viewer; the enter/exit transition is applied only on this path.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Opens a bottom-anchored dialog that loads the privacy policy or the terms over the network.
     * The given listener is stored in the field, and DialogCloseListener calls it when the back
     * image is tapped.
     */
    public void showTermsDialog(Activity activity, boolean isPrivacy, TermsActionListener listener) {
        this.listener = listener;
        // The dialog uses the helper's context, while the activity parameter is passed on only for
        // error dialogs.
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_term_condition);

        ImageView backImp = dialog.findViewById(R.id.backImgView);
        ProgressBar progressBar = dialog.findViewById(R.id.mProgressBar);
        WebView webView = dialog.findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        TextView title = dialog.findViewById(R.id.title);
        // Only the privacy case changes the title; for terms, the layout's own title text stays.
        if (isPrivacy) {
            title.setText(context.getString(R.string.privacy_policy));
        }
        // The request is picked by isPrivacy and runs asynchronously; the dialog shows right away
        // with its progress bar until HtmlLoadCallback responds.
        AuthApi api = ApiClient.getAuthApi();
        (isPrivacy ? api.getPrivacyPolicy() : api.getTermsAndConditions())
                .enqueue(new HtmlLoadCallback(this, progressBar, webView, isPrivacy, activity));
        backImp.setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    public UiHelper(Context context) {
        this.context = context;
    }

    /**
     * Capitalises the first letter after each whitespace run and leaves all other characters as
     * they are. Example: "hello  wORLD 2go" gives "Hello  WORLD 2Go", because the flag stays set
     * across the non-letter 2.
     */
    public static String toTitleCase(String text) {

        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(text)) return text;

        // Go through the string and uppercase the first letter after whitespace
        String out = "";
        boolean nextToUpperCase = true;

        for (char c : text.toCharArray()) {
            if (nextToUpperCase && Character.isLetter(c)) {
                out = new StringBuilder().append(out).append(Character.toUpperCase(c)).toString();
                nextToUpperCase = false;
                continue;
            }

            if (Character.isWhitespace(c)) {
                nextToUpperCase = true;
            }
            out = out + c;
        }

        return out;
    }

    public void animateBounce(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
        myAnim.setInterpolator(new DampedCosineInterpolator(0.1, 7));
        view.startAnimation(myAnim);
    }

    /**
     * Parses a UTC timestamp shaped like yyyy-MM-ddTHH:mm:ss.SSSZ and renders it as dd/MM/yyyy in
     * the stored time zone.
     */
    public String formatDate(String reqDate) {
        String date = "N/A";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            // This later call is the one in effect, so the input is read as UTC, matching its
            // literal Z.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date mDate = simpleDateFormat.parse(reqDate);
            simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // A moment near midnight UTC can render as the previous or next day, depending on the
            // stored zone.
            simpleDateFormat.setTimeZone(timeZone);
            date = simpleDateFormat.format(mDate);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * Shows a non-cancelable dialog that only its Ok button closes. Concatenating with an empty
     * string means a null title or message shows as the text null.
     */
    public void showAlert(Activity activity, String title, String message) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog);
        dialog.setTitle("" + title)
                .setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("Ok", DismissDialogListener.instance)
                .show();
    }

    public View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Reads the message field of a BaseResponse JSON body. For malformed or empty JSON, any
     * exception, including one from a null parse result, gives the generic went_wrong_text string.
     * Valid JSON without a message returns null.
     */
    public String parseErrorMessage(String json) {
        String errorMsg;
        try {
            Gson gson = new Gson();
            BaseResponse mError = gson.fromJson(json, BaseResponse.class);
            errorMsg = mError.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = context.getString(R.string.went_wrong_text);
        }
        return errorMsg;
    }

    /**
     * Returns the pixel height when height is true, otherwise the pixel width, widened to double.
     */
    public double getScreenDimension(boolean height, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int displayWidth = dm.widthPixels;
        return height ? screenHeight : displayWidth;
    }

    public boolean isValidEmail(String email) {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,200}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(email);
        return m.matches();
    }

    /**
     * Returns the literal string "true" when all rules pass, otherwise the message of the first
     * failing rule. Rules are checked in this order: length, special, uppercase, lowercase, digit.
     * Example: Passw0rd fails on the special-character rule, while Passw0rd! returns "true".
     */
    public String validatePassword(String password){
        // String regex to check if the special character is present or not.
        String re = "[^a-z0-9 ]";
        // String regex to check if digit is present or not.
        String digits = "[0-9]";
        // String regex to check uppercase character is available or not.
        String caps = "[A-Z]";
        // String regex to check lowercase character is available or not.
        String low = "[a-z]";

        // Case-insensitive, so every character except ASCII letters, digits and space counts as
        // special, including underscore and accented letters.
        Pattern p = Pattern.compile(re, Pattern.CASE_INSENSITIVE);
        Pattern digit = Pattern.compile(digits);
        Pattern capital = Pattern.compile(caps);
        Pattern lowercase = Pattern.compile(low);

        // regex operation
        Matcher hasLowercase = lowercase.matcher(password);
        Matcher hasDigit = digit.matcher(password);
        Matcher hasCapital = capital.matcher(password);
        Matcher hasSpecial = p.matcher(password);

        // checking the length
        if (password.length() < 8) {
            return "Password length must have at least 8 character !!";
        }
        // checking special character
        else if (!hasSpecial.find()) {
            return "Password must have at least one special character !!";
        }
        // checking uppercase character
        else if (!hasCapital.find()) {
            return "Password must have at least one uppercase character !!";
        }
        // checking lowercase character
        else if (!hasLowercase.find()) {
            return "Password must have at least one lowercase character !!";
        }
        // checking digit
        else if (!hasDigit.find()) {
            return "Password must have at least one digit character !!";
        }
        else {
            return "true";
        }
    }

    /**
     * Blocks repeat taps for 500 ms by making the view unclickable and posting EnableClickRunnable
     * on the view. A call made while the view is already locked does nothing and does not extend
     * the lock.
     */
    public void debounceClick(View view) {
        if (!view.isClickable()) return;
        view.setClickable(false);
        view.postDelayed(new EnableClickRunnable(view), 500);
    }

    public void showErrorDialog(Activity activity) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog);
        dialog.setTitle("")
                .setMessage("Something went wrong, please try again.")
                .setCancelable(false)
                .setPositiveButton("Ok", DismissDialogAltListener.instance)
                .show();
    }

    @SuppressLint("WrongConstant")
    public void showSnackbar(View view, String message) {
        // The 5000 is a custom duration in milliseconds rather than one of Snackbar's LENGTH
        // constants, which is why the WrongConstant lint check is suppressed.
        Snackbar snackbar = Snackbar.make(view, message, 5000);
        snackbar.setAction("Dismiss", new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /**
     * duration may be a Snackbar LENGTH constant or a millisecond count; the Dismiss action closes
     * the bar early.
     */
    public void showSnackbarWithDuration(View view, String message, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.setAction("Dismiss", new SnackbarCloseListener(snackbar));
        snackbar.show();
    }

    /**
     * Marker type with no methods; LogoutSessionCallback casts it to LogoutSessionTarget.
     */
    public interface LogoutTarget {

    }
}
