/*
 * Collects short, repeated steps into static methods: string concatenation and StringBuilder
 * appends; Bundle, ContentValues and HashMap construction; view, dialog, menu and picker setup
 * with labels from ApiClient.getStrings; indexed lookups through chained response getters; and
 * registrations through BouncyCastle's ConfigurableProvider.addAlgorithm. The class has no fields,
 * so the methods share no state. Many helpers change a builder, bundle or map the caller passed in
 * and then return a new or unrelated object, so the appended content stays only in the caller's
 * original. The indexed getters throw a NullPointerException if any link in the chain is null, and
 * an IndexOutOfBoundsException if i is outside [0, size).
 */
package app.helpers;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.files.dialog.ProgressDialogHelper;
import app.model.category.CategoryResponse;
import app.contract.model.ContractResponse;
import app.dashboard.DashboardResponse;
import m.e.a.h.i.i.folder.FolderResponse;
import api.model.document.DocumentListResponse;
import app.model.filelist.FileListResponse;
import app.filter.list.FileListEnvelope;
import app.folder.list.FolderItem;
import app.folder.list.FolderListResponse;
import app.drive.model.items.ItemResponse;
import app.drive.model.logs.LogResponse;
import app.notification.model.NotificationResponse;
import app.remote.dto.page.DataEnvelope;
import app.model.recent.RecentFileResponse;
import app.share.file.SharedFileResponse;
import m.e.a.h.i.h0.file.FileResponse;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.share.SharedUser;
import api.model.signature.SignatureResponse;
import app.api.subscription.Subscription;
import app.api.subscription.SubscriptionResponse;
import app.folder.select.ItemUpdateResponse;
import app.selection.model.FilePermission;
import app.ui.listeners2.HomeDashboardFragment;
import app.ui.listeners2.MyFolderFragment;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.ui.common.UiHelper;
import kyc.documents.upload.KycDetailsFragment;
import app.network.RequestKeys;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.xmlpull.v1.XmlPullParser;


/**
 * Small static helpers shared across the app: string building, bundles, dialogs,
 * list lookups on API responses and provider algorithm registration.
 */
public class TextHelpers {

    public static Intent dismissAndCreateIntent(DialogInterface alertDialog, String action) {
        // The dialog is dismissed before the Intent exists; the Intent carries only the action and
        // is not started here, so the caller must launch it.
        alertDialog.dismiss();
        return new Intent(action);
    }

    public static ArrayList<String> singletonArrayList(String value) {
        // The list is a mutable ArrayList, unlike Collections.singletonList, so the caller can add
        // more entries later.
        ArrayList<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    public static void appendAndSetText(StringBuilder sb, String text, TextView textView) {
        // The view shows everything the builder holds, including text appended before this call,
        // not only the new text.
        sb.append(text);
        textView.setText(sb.toString());
    }

    public static void startActivityWithTransition(HomeDashboardFragment homeDashboardFragment, Intent intent, int requestCode, int enterAnim, int exitAnim) {
        // The transition override must come after the start call because it applies to the
        // activity just started; getActivity() is null once the fragment is detached, and the
        // second line then throws.
        homeDashboardFragment.startActivityForResult(intent, requestCode);
        homeDashboardFragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    public static String appendStringAndString(String first, StringBuilder sb, String second) {
        // Calling toString on first makes a null first throw a NullPointerException; a null second
        // is appended as "null".
        sb.append(first.toString());
        sb.append(second);
        return sb.toString();
    }

    public static void addFirstLabelToAdapter(AppUtils appUtils, ArrayAdapter arrayAdapter) {
        // Items are appended in call order, so the order of calls to the four label helpers sets
        // their positions in the adapter.
        arrayAdapter.add(ApiClient.getStrings(appUtils).getTenMinute());
    }

    public static View setLabelAndFindSheetView(AppUtils appUtils, TextView textView, BottomSheetDialog bottomSheetDialog, int viewId) {
        textView.setText(ApiClient.getStrings(appUtils).getDownload());
        // findViewById returns null if viewId is not in the sheet's content, so the caller must
        // check the result.
        return bottomSheetDialog.findViewById(viewId);
    }

    /**
     * The builder's full contents become the value under key. A new empty builder is
     * returned, and sb is left holding the appended text.
     */
    public static StringBuilder appendTwoAndAddAlgorithmNew(StringBuilder sb, String first, String second, ConfigurableProvider configurableProvider, String key) {
        sb.append(first);
        sb.append(second);
        configurableProvider.addAlgorithm(key, sb.toString());
        return new StringBuilder();
    }

    public static List getListFromCollection(ContractResponse contractResponse) {
        // Any null link in the chain throws a NullPointerException; the raw List is returned as
        // held by the response.
        return contractResponse.getData().getSecureDetails().getDatabase().getCoordinates();
    }

    public static String toJsonString(List list) {
        // A new Gson is built on each call; a null list serialises to the JSON literal "null".
        return new Gson().toJson(list);
    }

    public static IObjectWrapper readWrapperFromParcel(Parcel parcel) {
        // The binder is read before the parcel is recycled, and the caller must not touch the
        // parcel after this returns.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static String concatStringAndString(String a, String b) {
        return a + b;
    }

    /**
     * Inflating adds to the menu's existing items, so calling this twice on one popup duplicates
     * them. findItem returns null if itemId is not in the menu.
     */
    public static MenuItem inflateMenuAndFind(PopupMenu popupMenu, MenuInflater menuInflater, int menuRes, int itemId) {
        menuInflater.inflate(menuRes, popupMenu.getMenu());
        return popupMenu.getMenu().findItem(itemId);
    }

    public static void appendAndShowOnView(StringBuilder sb, String text, UiHelper uiHelper, View view) {
        sb.append(text);
        // The snackbar text is the builder's whole contents, so earlier appends show up too.
        uiHelper.showSnackbar(view, sb.toString());
    }

    public static String concatStringIntString(String a, int b, String c) {
        // Concatenation runs left to right on a String, so the int is turned into text and not
        // added: ("id", 5, "x") gives "id5x".
        return a + b + c;
    }

    public static ContentValues contentValuesOfOne(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        return contentValues;
    }

    public static HashMap setButtonStateAndPutPair(CircularProgressButton circularProgressButton, RequestKeys requestKeys, String key, String value) {
        // The button animation starts with requestKeys as given; the map returned is new, raw and
        // holds only the one pair.
        circularProgressButton.startAnimation(requestKeys);
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static StringBuilder buildStringFromFiveParts(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static Intent buildTypedIntent(String action, String type, String category, String extraKey, boolean extraValue) {
        // Type, category and extra are set on the new Intent, which is returned without being
        // started.
        Intent i = new Intent(action);
        i.setType(type);
        i.addCategory(category);
        i.putExtra(extraKey, extraValue);
        return i;
    }

    public static StringBuilder appendAndAddAlgorithmReturnBuilder(StringBuilder sb, String text, ConfigurableProvider configurableProvider, String key, String initial) {
        // The key maps to the builder's full contents, not only text; sb keeps the appended text,
        // and the returned builder is separate and starts with initial.
        sb.append(text);
        configurableProvider.addAlgorithm(key, sb.toString());
        return new StringBuilder().append(initial);
    }

    public static Object getLogItemAt(LogResponse logResponse, int i) {
        return logResponse.getData().getLogs().get(i);
    }

    public static float interpolateValue(float value, float addend, float multiplier, float offset) {
        // A linear remap: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
        return (value - addend) * multiplier + offset;
    }

    public static boolean inputMatchesIgnoreCase(TextInputEditText textInputEditText, String expected) {
        // The input is not trimmed, so " abc" does not match "abc"; trimmedInputMatches trims
        // first.
        return textInputEditText.getText().toString().equalsIgnoreCase(expected);
    }

    public static View setOtherLabelAndFindView(AppUtils appUtils, TextView textView, BottomSheetDialog bottomSheetDialog, int viewId) {
        textView.setText(ApiClient.getStrings(appUtils).getUnlimited());
        return bottomSheetDialog.findViewById(viewId);
    }

    public static String buildStringWithInts(int initialCapacity, String text, int num) {
        // initialCapacity only sizes the buffer and does not cut the text; a negative capacity
        // throws NegativeArraySizeException.
        return new StringBuilder(initialCapacity).append(text).append(num).toString();
    }

    public static MaterialAlertDialogBuilder setDialogTitleFromRes(AppUtils appUtils, MaterialAlertDialogBuilder materialAlertDialogBuilder) {
        // The same builder is returned, so calls can be chained.
        return materialAlertDialogBuilder.setTitle(ApiClient.getStrings(appUtils).getAreYouSure());
    }

    public static void appendAndAddAlgorithmNamed(StringBuilder sb, String text, ConfigurableProvider configurableProvider, String key) {
        // Nothing is returned and sb keeps its text, so a later registration that reuses sb picks
        // up the text gathered so far.
        sb.append(text);
        configurableProvider.addAlgorithm(key, sb.toString());
    }

    public static void appendResourceAndString(AppUtils appUtils, StringBuilder sb, String text) {
        // The string from getPrivacy comes first and text follows it; the caller reads the result
        // from sb.
        sb.append(ApiClient.getStrings(appUtils).getPrivacy());
        sb.append(text);
    }

    /**
     * The color span runs from start to the current end of the string, and flags are the span
     * flags. The StyleSpan returned is not applied here; the caller must set it.
     */
    public static StyleSpan applySpanAndCreateStyle(SpannableString spannableString, ForegroundColorSpan foregroundColorSpan, int start, int flags, int style) {
        spannableString.setSpan(foregroundColorSpan, start, spannableString.length(), flags);
        return new StyleSpan(style);
    }

    public static StringBuilder putStringAndAppend(Bundle bundle, String key, String value, String initial) {
        // The bundle write and the returned builder are unrelated; the builder starts with initial
        // only.
        bundle.putString(key, value);
        return new StringBuilder().append(initial);
    }

    /**
     * Unlike the other helpers, the built string is the key here and value the value. The passed
     * builder keeps its contents, and the returned builder is a new one starting with initial.
     */
    public static StringBuilder appendAndAddReversedAlgorithm(StringBuilder sb, String text, ConfigurableProvider configurableProvider, String value, String initial) {
        sb.append(text);
        configurableProvider.addAlgorithm(sb.toString(), value);
        return new StringBuilder().append(initial);
    }

    public static boolean trimmedInputMatches(TextInputEditText textInputEditText, String expected) {
        return textInputEditText.getText().toString().trim().equalsIgnoreCase(expected);
    }

    /**
     * Only jsonList is serialised. The string added to list appears in the JSON only when
     * both arguments are the same list.
     */
    public static void addAndPutJsonList(List list, String item, List jsonList, HashMap hashMap, String key) {
        list.add(item);
        hashMap.put(key, new Gson().toJson(jsonList));
    }

    /**
     * calendar.get(field) returns raw field values. Calendar.MONTH is zero-based, so March
     * appends 2. Fields are appended without padding, so 5 comes out as "5", not "05".
     */
    public static void appendCalendarFieldAndInts(Calendar calendar, int field, StringBuilder sb, String separator, int value) {
        sb.append(calendar.get(field));
        sb.append(separator);
        sb.append(value);
    }

    public static void addSecondLabelToAdapter(AppUtils appUtils, ArrayAdapter arrayAdapter) {
        arrayAdapter.add(ApiClient.getStrings(appUtils).getOneHour());
    }

    public static ApiService putJsonAndGetService(ArrayList list, HashMap hashMap, String key) {
        // The map is changed in place before the service is returned; the service is whatever
        // ApiClient.getApiService gives.
        hashMap.put(key, new Gson().toJson(list));
        return ApiClient.getApiService();
    }

    public static void addThirdLabelToAdapter(AppUtils appUtils, ArrayAdapter arrayAdapter) {
        arrayAdapter.add(ApiClient.getStrings(appUtils).getTwoHour());
    }

    public static void appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static String concatStringIntStringInt(String prefix, int first, String separator, int second) {
        // Every + is a String concatenation, so the ints are never summed: ("p", 1, ":", 2) gives
        // "p1:2".
        return prefix + first + separator + second;
    }

    public static void appendTwoAndAddAlgorithm(StringBuilder sb, String first, String second, ConfigurableProvider configurableProvider, String key) {
        // Unlike appendTwoAndAddAlgorithmNew, nothing new is returned, so the caller keeps
        // building on sb.
        sb.append(first);
        sb.append(second);
        configurableProvider.addAlgorithm(key, sb.toString());
    }

    /**
     * If firstKey equals secondKey, the second value replaces the first.
     */
    public static ContentValues contentValuesOfTwo(String firstKey, String firstValue, String secondKey, String secondValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(firstKey, firstValue);
        contentValues.put(secondKey, secondValue);
        return contentValues;
    }

    public static int multiplyDivideAdd(int a, int b, int c, int d) {
        // Integer division truncates toward zero: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1, so 11. c
        // = 0 throws ArithmeticException, and a * b wraps on overflow before the division.
        return (a * b) / c + d;
    }

    public static String concatStringFragmentString(String head, Fragment fragment, String tail) {
        // The fragment is turned into text with its toString; a null fragment gives "null".
        return head + fragment + tail;
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as length 4. For example,
     * ("abc", 2) gives 5.
     */
    public static int lengthPlusInt(String text, int addend) {
        return String.valueOf(text).length() + addend;
    }

    public static StringBuilder setReferenceValue(AtomicReference atomicReference, String value) {
        // The reference is set to value before an empty, unrelated builder is returned.
        atomicReference.set(value);
        return new StringBuilder();
    }

    /**
     * The context comes from the first group and the parent from the second. With attachToRoot
     * true and a non-null root, inflate returns root itself rather than the new view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int layoutResID, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResID, root, attachToRoot);
    }

    public static String buildStringFromParts(int capacity, String first, String second, String third) {
        // capacity only presizes the buffer; the text is the three parts in order.
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * The fragment's toString output is appended and logged at debug level under tag.
     */
    public static void appendFragmentAndLog(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static StringBuilder buildStringIntString(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static MaterialAlertDialogBuilder setNegativeButtonFromRes(AppUtils appUtils, MaterialAlertDialogBuilder materialAlertDialogBuilder, DialogInterface.OnClickListener onClickListener) {
        // The label comes from getCancel; with a null listener the button still dismisses the
        // dialog.
        return materialAlertDialogBuilder.setNegativeButton(ApiClient.getStrings(appUtils).getCancel(), onClickListener);
    }

    public static MenuItem setMenuTitleAndFind(AppUtils appUtils, MenuItem menuItem, PopupMenu popupMenu, int itemId) {
        // The title goes on menuItem, and the item looked up by itemId may be a different one;
        // findItem returns null if itemId is missing.
        menuItem.setTitle(ApiClient.getStrings(appUtils).getPublicLabel());
        return popupMenu.getMenu().findItem(itemId);
    }

    public static View setAltTextAndFindView(AppUtils appUtils, TextView textView, Dialog dialog, int viewId) {
        // Dialog.findViewById searches the dialog's content and returns null when viewId is not
        // found.
        textView.setText(ApiClient.getStrings(appUtils).getSelectAccessibilityTime());
        return dialog.findViewById(viewId);
    }

    public static void setThirdTextFromRes(AppUtils appUtils, TextView textView) {
        textView.setText(ApiClient.getStrings(appUtils).getSelectEndDate());
    }

    public static String appendExceptionText(Exception exc, StringBuilder sb) {
        // Throwable.toString gives the class name, followed by ": " and the message when there is
        // one, unlike appendExceptionMessage, which appends only the message.
        sb.append(exc.toString());
        return sb.toString();
    }

    public static int multiplyAndAddThree(int a, int b, int c, int d) {
        // (2, 3, 4, 5) gives 6 + 4 + 5 = 15; a * b wraps on int overflow.
        return a * b + c + d;
    }

    public static String buildStringWithCapacity(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static void putTwoStringsInBundle(FolderItem folderItem, Bundle bundle, String recordIdKey, String key, String value) {
        // The record id is written first, so if recordIdKey equals key, value replaces it.
        bundle.putString(recordIdKey, folderItem.getRecordId());
        bundle.putString(key, value);
    }

    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static HashMap singletonStringMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void configurePickerAndShow(NumberPicker numberPicker, int min, int max, boolean wrap, Dialog dialog) {
        // NumberPicker rejects a negative minimum or maximum with IllegalArgumentException;
        // wrapping is set after the range because the picker decides from its current range
        // whether wrapping can apply.
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setWrapSelectorWheel(wrap);
        // The dialog is shown only after the picker is set up, so the first frame already has the
        // new range.
        dialog.show();
    }

    /**
     * fromEnd counts back from the end: 1 gives the last element and 2 the one before it.
     * fromEnd = 0 or fromEnd > size() throws IndexOutOfBoundsException.
     */
    public static Object getItemFromListEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static void addFourthLabelToAdapter(AppUtils appUtils, ArrayAdapter arrayAdapter) {
        arrayAdapter.add(ApiClient.getStrings(appUtils).getFiveMinute());
    }

    public static Handler showViewAndNewHandler(AppUtils appUtils, View view) {
        appUtils.bounceViewStrong(view);
        // The no-argument Handler binds to the calling thread's Looper and throws a
        // RuntimeException on a thread that has none.
        return new Handler();
    }

    public static String addAlgorithmAndConcat(ConfigurableProvider configurableProvider, String key, String value, String first, String second) {
        // The registration and the returned concatenation are independent; first + second is not
        // registered.
        configurableProvider.addAlgorithm(key, value);
        return first + second;
    }

    public static void configureSheetDialog(BottomSheetDialog dialog, int flags, int mask, boolean cancelable, int layoutResId) {
        // setFlags changes only the bits set in mask: setFlags(F, F) turns F on and setFlags(0, F)
        // turns it off.
        dialog.getWindow().setFlags(flags, mask);
        dialog.setCancelable(cancelable);
        // setContentView replaces any content the dialog had before.
        dialog.setContentView(layoutResId);
    }

    public static String concatStringAndLong(String prefix, long value) {
        return prefix + value;
    }

    public static HashMap showDialogAndNewMap(ProgressDialogHelper progressDialogHelper) {
        // The progress dialog is shown first; the new empty map has nothing to do with the dialog.
        progressDialogHelper.show();
        return new HashMap();
    }

    public static void setCheckBoxTextFromRes(AppUtils appUtils, MaterialCheckBox materialCheckBox) {
        materialCheckBox.setText(ApiClient.getStrings(appUtils).getUnlimited());
    }

    public static String appendIntAndString(StringBuilder sb, int number, String suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    public static LocationRequest createLocationRequest(int priority, long intervalMillis, long fastestIntervalMillis) {
        LocationRequest create = LocationRequest.create();
        create.setPriority(priority);
        // Both intervals are in milliseconds; the fastest interval caps how often updates arrive
        // even if another request asks for them sooner.
        create.setInterval(intervalMillis);
        create.setFastestInterval(fastestIntervalMillis);
        return create;
    }

    public static StringBuilder buildStringFromFour(int initialCapacity, String first, String second, String third, String fourth) {
        // Unlike buildStringFromParts, this returns the builder, so the caller can keep appending.
        return new StringBuilder(initialCapacity).append(first).append(second).append(third).append(fourth);
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String suffix) {
        // The parser's position description is used as it stands and then followed by suffix.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatStringAndUri(String prefix, Uri uri) {
        // Uri.toString supplies the text; a null uri gives "null".
        return prefix + uri;
    }

    public static void setSixthTextFromRes(AppUtils appUtils, TextView textView) {
        textView.setText(ApiClient.getStrings(appUtils).getShareWarningText());
    }

    public static void setFourthTextFromRes(AppUtils appUtils, TextView textView) {
        textView.setText(ApiClient.getStrings(appUtils).getRename());
    }

    public static void hideFragmentViewThenRun(MyFolderFragment myFolderFragment, int viewId, AppUtils appUtils, int delay, int animation) {
        // getView() is null before the fragment's view is created or after it is destroyed, and
        // this line then throws; a missing viewId passes null on to hideViewThenRun.
        appUtils.hideViewThenRun(myFolderFragment.getView().findViewById(viewId), delay, animation);
    }

    /**
     * putExtras merges into the intent's existing extras, and an existing value under key is
     * replaced.
     */
    public static void putStringExtraBundle(String key, String value, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        intent.putExtras(bundle);
    }

    public static StringBuilder addAlgorithmAndReturnBuilder(ConfigurableProvider configurableProvider, String key, String value, String initial) {
        // The returned builder starts with initial and has nothing to do with the registered pair.
        configurableProvider.addAlgorithm(key, value);
        return new StringBuilder().append(initial);
    }

    public static HashMap setButtonStateAndNewMap(CircularProgressButton circularProgressButton, RequestKeys requestKeys) {
        // The map returned is new and empty; the caller fills it after the button starts
        // animating.
        circularProgressButton.startAnimation(requestKeys);
        return new HashMap();
    }

    public static MenuItem setMenuItemVisibleAndFind(MenuItem menuItem, boolean visible, PopupMenu popupMenu, int itemId) {
        // menuItem changes visibility first; the lookup may return the same item or another one,
        // or null if itemId is absent.
        menuItem.setVisible(visible);
        return popupMenu.getMenu().findItem(itemId);
    }

    /**
     * If firstKey equals secondKey, only secondValue remains under that key.
     */
    public static Bundle bundleOfTwoStrings(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    public static StringBuilder addTwoAlgorithms(ConfigurableProvider configurableProvider, String firstKey, String firstValue, String secondKey, String secondValue) {
        // The two pairs are registered in order, first and then second; the empty builder returned
        // is unrelated to them.
        configurableProvider.addAlgorithm(firstKey, firstValue);
        configurableProvider.addAlgorithm(secondKey, secondValue);
        return new StringBuilder();
    }

    public static String appendTwoStringsAndReturn(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static boolean textEqualsIgnoreCase(EditText editText, String expected) {
        return editText.getText().toString().equalsIgnoreCase(expected);
    }

    public static void writeTwoInts(Parcel parcel, int value, Integer num) {
        parcel.writeInt(value);
        // intValue on a null Integer throws a NullPointerException after the first int is already
        // written; a reader must read the two ints in this same order.
        parcel.writeInt(num.intValue());
    }

    public static void appendResourceToView(AppUtils appUtils, StringBuilder sb, String text, TextView textView) {
        // The label from getAccessibilityLimit comes first and text after it; the view then shows
        // the whole builder, including any earlier contents.
        sb.append(ApiClient.getStrings(appUtils).getAccessibilityLimit());
        sb.append(text);
        textView.setText(sb.toString());
    }

    public static String concatIntAndString(int number, String suffix) {
        // With an int on the left and a String on the right this concatenates, not adds: (3, "px")
        // gives "3px".
        return number + suffix;
    }

    public static StringBuffer newStringBufferWith(String initial) {
        // StringBuffer is the synchronized counterpart of StringBuilder; the other helpers here
        // return StringBuilder.
        return new StringBuffer().append(initial);
    }

    public static long computeLongProduct(long a, long b, long c, long d) {
        // Same formula as multiplyAndAddThree in long: (2, 3, 4, 5) gives 15; a * b wraps on long
        // overflow.
        return a * b + c + d;
    }

    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }

    public static View getDecorViewFromFragment(KycDetailsFragment kycDocumentFragment) {
        // getActivity() is null when the fragment is not attached, and the chain then throws.
        return kycDocumentFragment.getActivity().getWindow().getDecorView();
    }

    public static String appendBooleanAndString(StringBuilder sb, boolean value, String suffix) {
        // The boolean is appended as "true" or "false".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The text is looked up through appUtils, but the snackbar is shown through snackbarUtils.
     */
    public static void setViewTextFromRes(AppUtils appUtils, AppUtils snackbarUtils, View view) {
        snackbarUtils.showPersistentSnackbar(view, ApiClient.getStrings(appUtils).getSomethingWentWrongHint());
    }

    /**
     * The strings come from appUtils, and snackbarUtils shows the snackbar with duration passed along.
     */
    public static void setViewTextWithIndex(AppUtils appUtils, AppUtils snackbarUtils, View view, int duration) {
        snackbarUtils.showSnackbar(view, ApiClient.getStrings(appUtils).getSomethingWentWrongHint(), duration);
    }

    public static int sumFourInts(int a, int b, int c, int d) {
        // Overflow wraps: Integer.MAX_VALUE + 1 + 0 + 0 gives Integer.MIN_VALUE.
        return a + b + c + d;
    }

    public static Object getItemFromListDescriptor(CategoryResponse categoryResponse, int i) {
        // Walks the same path as getCategoryItemAt.
        return categoryResponse.getData().getResponse().getData().get(i);
    }

    public static String appendCalendarField(Calendar calendar, int field, StringBuilder sb) {
        // The raw field value is appended without padding; Calendar.MONTH is zero-based.
        sb.append(calendar.get(field));
        return sb.toString();
    }

    /**
     * BigInteger.mod needs a positive modulus, so modulus <= 0 throws ArithmeticException. The
     * result is always in [0, modulus): -7 mod 3 gives 2, not -1. intValue keeps only the low 32
     * bits, so a modulus above Integer.MAX_VALUE can give a result that looks wrong.
     */
    public static int computeModuloInt(long modulus, BigInteger bigInteger) {
        return bigInteger.mod(BigInteger.valueOf(modulus)).intValue();
    }

    public static void setSecondTextFromRes(AppUtils appUtils, TextView textView) {
        textView.setText(ApiClient.getStrings(appUtils).getCancel());
    }

    public static Object getDocumentItemAt(DocumentListResponse documentListResponse, int i) {
        return documentListResponse.getData().getResponse().getDocuments().get(i);
    }

    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        // getMessage can be null, and StringBuilder then appends the text "null".
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static Object getItemFromAdapterHolder(FolderResponse folderResponse, int i) {
        return folderResponse.getData().getData().get(i);
    }

    public static Object putBundleEntryAndGetItem(FolderItem folderItem, Bundle bundle, String key, FolderListResponse folderListResponse, int i) {
        // The folderItem's name is stored under key before the list lookup; the stored name and
        // the returned item are independent unless the caller passes matching ones.
        bundle.putString(key, folderItem.getName());
        return folderListResponse.getData().get(i);
    }

    public static Object getFilterItemAt(FileListEnvelope fileListEnvelope, int i) {
        return fileListEnvelope.getData().getItems().get(i);
    }

    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        // The long is appended in decimal, then the suffix.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * This is the runtime class name, so nested classes show a '$'. A null object throws.
     */
    public static String appendObjectClassName(Object object, StringBuilder sb) {
        sb.append(object.getClass().getName());
        return sb.toString();
    }

    public static String concatStringAndObject(String prefix, Object value) {
        // String concatenation turns a null value into "null" and otherwise uses value's toString.
        return prefix + value;
    }

    /**
     * The builder ends with username + suffix, and that whole text becomes the message.
     */
    public static MaterialAlertDialogBuilder buildDialogMessage(SharedUser sharedUser, StringBuilder sb, String suffix, MaterialAlertDialogBuilder materialAlertDialogBuilder, boolean cancelable) {
        sb.append(sharedUser.getUsername());
        sb.append(suffix);
        // With cancelable false, back presses and taps outside do not dismiss the dialog.
        return materialAlertDialogBuilder.setMessage(sb.toString()).setCancelable(cancelable);
    }

    public static String appendObjectAndString(StringBuilder sb, Object value, String suffix) {
        // The object's toString is appended, or "null" for a null value.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String formatCurrentDate(SimpleDateFormat simpleDateFormat) {
        // The time is read at the call and formatted with the formatter's own pattern, locale and
        // time zone.
        return simpleDateFormat.format(new Date());
    }

    public static void applyStatusToHolder(ItemUpdateResponse itemUpdateResponse, FilePermission filePermission) {
        // The signer id from the response's data is copied into the permission's user id.
        filePermission.setUserId(itemUpdateResponse.getData().getSignerId());
    }

    public static void setNumericText(int number, String suffix, TextView textView) {
        // The int is turned into text, not added: (5, " MB") shows "5 MB".
        textView.setText(number + suffix);
    }

    /**
     * The JSON is a snapshot of the list at this call, stored under key and replacing any earlier
     * value for that key.
     */
    public static void putJsonOfList(List list, HashMap hashMap, String key) {
        hashMap.put(key, new Gson().toJson(list));
    }

    public static void setFirstTextFromRes(AppUtils appUtils, TextView textView) {
        // The label comes from getShareLink.
        textView.setText(ApiClient.getStrings(appUtils).getShareLink());
    }

    /**
     * indexOf(int) searches for the character whose code is ch. If it is missing, indexOf returns
     * -1 and the cut starts at offset - 1. For example, ("key=val", '=', 1) gives "val", and a
     * string without '=' comes back whole when offset is 1.
     */
    public static String substringAfterIndex(String text, int ch, int offset) {
        return text.substring(text.indexOf(ch) + offset);
    }

    public static void setMenuItemVisibleById(PopupMenu popupMenu, int itemId, boolean visible) {
        // findItem returns null for an unknown itemId, and setVisible then throws a
        // NullPointerException.
        popupMenu.getMenu().findItem(itemId).setVisible(visible);
    }

    public static StringBuilder buildStringFromFive(String initial, int step, String separator, int loopCount, String suffix) {
        // Each int is appended as text: ("a", 1, "/", 3, ")") gives "a1/3)".
        return new StringBuilder().append(initial).append(step).append(separator).append(loopCount).append(suffix);
    }

    public static String buildMixedString(int capacity, String a, int count, String c, int num) {
        // capacity only presizes the buffer: (0, "x", 2, "y", 9) gives "x2y9".
        return new StringBuilder(capacity).append(a).append(count).append(c).append(num).toString();
    }

    public static String getDescriptionFromCollection(ContractResponse contractResponse) {
        // Same chain as getListFromCollection, ending at the description.
        return contractResponse.getData().getSecureDetails().getDatabase().getDescription();
    }

    public static String buildStringWithIntsAndText(int capacity, String prefix, int number, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(number).append(suffix).toString();
    }

    public static String getNameFromCollection(ContractResponse contractResponse) {
        return contractResponse.getData().getSecureDetails().getDatabase().getFileName();
    }

    public static Object getItemFromCollectionAt(ContractResponse contractResponse, int i) {
        // Reads the attachments list; getMemberFromCollectionAt reads the signed copies.
        return contractResponse.getData().getAttachments().get(i);
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static Subscription getSubscriptionItemAt(SubscriptionResponse subscriptionResponse, int i) {
        // The return is typed as Subscription, so callers need no cast.
        return subscriptionResponse.getData().getData().get(i);
    }

    public static Object getDashboardItemAt(DashboardResponse dashboardResponse, int i) {
        // The index is into the dashboard's news list.
        return dashboardResponse.getData().getNews().get(i);
    }

    public static app.drive.model.items.FolderItem getItemResponseEntryAt(ItemResponse itemResponse, int i) {
        // Returns the drive model's FolderItem, a different class from the imported
        // app.folder.list.FolderItem.
        return itemResponse.getData().getItems().get(i);
    }

    public static Object getCategoryItemAt(CategoryResponse categoryResponse, int i) {
        return categoryResponse.getData().getResponse().getData().get(i);
    }

    public static Object getCategoryTreeItemAt(app.category.model.CategoryResponse categoryResponse, int i) {
        // This CategoryResponse holds its list directly, with no data or response level in
        // between.
        return categoryResponse.getCategories().get(i);
    }

    public static SharedUser getShareEntryAt(ShareResponse shareResponse, int i) {
        // The index is into the share's user details list.
        return shareResponse.getData().getUserDetails().get(i);
    }

    public static Object getSharedFileItemAt(SharedFileResponse sharedFileResponse, int i) {
        return sharedFileResponse.getData().get(i);
    }

    public static m.e.a.h.i.h0.file.FileEntry getFileItemAt(FileResponse fileResponse, int i) {
        // Walks data, then response, then data to reach the file entries.
        return fileResponse.getData().getResponse().getData().get(i);
    }

    public static Object getSignatureItemAt(SignatureResponse signatureResponse, int i) {
        return signatureResponse.getData().getData().get(i);
    }

    public static HashMap stringMapOfTwo(String firstKey, String firstValue, String secondKey, String secondValue) {
        // If the two keys are equal, secondValue replaces firstValue.
        HashMap map = new HashMap();
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        return map;
    }

    public static Bundle bundleOfString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static MenuItem setVisibleFromBundleAndFind(Bundle bundle, String key, MenuItem menuItem, PopupMenu popupMenu, int itemId) {
        // getBoolean returns false when key is absent, so a missing flag hides the item.
        menuItem.setVisible(bundle.getBoolean(key));
        return popupMenu.getMenu().findItem(itemId);
    }

    public static void configureDialog(Dialog dialog, int flags, int mask, boolean cancelable, int layoutResId) {
        // Same steps as configureSheetDialog, for any Dialog: window flags, then cancelable, then
        // content.
        dialog.getWindow().setFlags(flags, mask);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutResId);
    }

    public static String appendUsernameAndString(SharedUser sharedUser, StringBuilder sb, String suffix) {
        // The username is appended, or "null" if it is null, then the suffix.
        sb.append(sharedUser.getUsername());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendFormattedValue(AppUtils appUtils, long sizeBytes, StringBuilder sb) {
        // The text comes from appUtils.formatFileSize for the given byte count.
        sb.append(appUtils.formatFileSize(sizeBytes));
        return sb.toString();
    }

    public static View setValueLabelAndFindView(AppUtils appUtils, TextView textView, Dialog dialog, int viewId) {
        textView.setText(ApiClient.getStrings(appUtils).getAccessibilityLimit());
        // The label comes from getAccessibilityLimit; a null return means viewId is not in the
        // dialog.
        return dialog.findViewById(viewId);
    }

    public static String appendSummaryText(AppUtils appUtils, StringBuilder sb) {
        // The string from getFiles is appended to whatever sb already holds.
        sb.append(ApiClient.getStrings(appUtils).getFiles());
        return sb.toString();
    }

    // Shows the label with the picker's value and returns that value as text.
    public static String appendPickerValueToView(AppUtils appUtils, StringBuilder sb, String separator, NumberPicker numberPicker, TextView textView) {
        sb.append(ApiClient.getStrings(appUtils).getAccessibilityLimit());
        sb.append(separator);
        // With separator ": " and picker value 7, the view shows the label followed by ": 7" and
        // the method returns "7".
        sb.append(numberPicker.getValue());
        textView.setText(sb.toString());
        return String.valueOf(numberPicker.getValue());
    }

    public static String appendIoExceptionMessage(IOException exc, StringBuilder sb) {
        // A null message is appended as "null".
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static String appendThrowableMessage(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }

    public static String concatStringAndInt(String prefix, int number) {
        // The int is appended in decimal: ("n", -3) gives "n-3".
        return prefix + number;
    }

    public static void setFifthTextFromRes(AppUtils appUtils, TextView textView) {
        textView.setText(ApiClient.getStrings(appUtils).getSelectExpiryTime());
    }

    public static void setSeventhTextFromRes(AppUtils appUtils, TextView textView) {
        // Same label as setCheckBoxTextFromRes and setOtherLabelAndFindView, here on a TextView.
        textView.setText(ApiClient.getStrings(appUtils).getUnlimited());
    }

    public static String concatStringAndFile(String prefix, File file) {
        // File.toString gives the file's path as it was given.
        return prefix + file;
    }

    public static Object putStringAndGetFolder(Bundle bundle, String key, String value, FolderListResponse folderListResponse, int i) {
        // The bundle write and the returned item are independent.
        bundle.putString(key, value);
        return folderListResponse.getData().get(i);
    }

    public static Object putRecordIdAndGetItem(FolderItem folderItem, Bundle bundle, String key, FolderListResponse folderListResponse, int i) {
        // The record id is stored before the lookup; the returned item is the one at i, not
        // necessarily folderItem.
        bundle.putString(key, folderItem.getRecordId());
        return folderListResponse.getData().get(i);
    }

    public static StringBuilder putTwoStringsAndNewBuilder(Bundle bundle, String firstKey, String firstValue, String secondKey, String secondValue) {
        // If both keys are equal, secondValue remains; the builder returned is new and empty.
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return new StringBuilder();
    }

    public static void setErrorFromRes(AppUtils appUtils, TextInputLayout textInputLayout) {
        // A non-null error text shows the error under the input.
        textInputLayout.setError(ApiClient.getStrings(appUtils).getNameIsRequired());
    }

    public static Object getRecentFileItemAt(RecentFileResponse recentFileResponse, int i) {
        // The index is into the data's items list.
        return recentFileResponse.getData().getItems().get(i);
    }

    public static StringBuilder newBuilderWithThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Reads the signed copies, not the original attachments.
     */
    public static Object getMemberFromCollectionAt(ContractResponse contractResponse, int i) {
        return contractResponse.getData().getSignedAttachments().get(i);
    }

    /**
     * Merged into existing extras; an earlier value under key is overwritten.
     */
    public static void putBooleanExtraBundle(String key, boolean value, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        intent.putExtras(bundle);
    }

    public static Object getNotificationItemAt(DataEnvelope dataEnvelope, int i) {
        // The index is into the envelope's rows list.
        return dataEnvelope.getData().getRows().get(i);
    }

    public static String appendThreeStringsAndReturn(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static Object getNotificationDetailAt(NotificationResponse notificationResponse, int i) {
        // The list sits directly on the response.
        return notificationResponse.getNotifications().get(i);
    }

    public static Object getNestedItemFromGroup(app.drive.model.files.ApiResponse apiResponse, int i) {
        // Uses the drive files ApiResponse, not the files list one below.
        return apiResponse.getData().getResponse().getItems().get(i);
    }

    public static Object getItemFromLoaderDescriptor(app.files.list.ApiResponse apiResponse, int i) {
        // Uses the files list ApiResponse, which holds the files under data.
        return apiResponse.getData().getFiles().get(i);
    }

    public static Object getItemFromJobHolder(FileListResponse fileListResponse, int i) {
        return fileListResponse.getData().getItems().get(i);
    }

    public static Object getItemFromCollection(app.filemanager.FileListResponse fileListResponse, int i) {
        // This FileListResponse is from the filemanager package; the files list is under data.
        return fileListResponse.getData().getFiles().get(i);
    }

    public static app.api.filelist.FileEntry getItemFromDescriptor(app.api.filelist.FileListResponse fileListResponse, int i) {
        // Typed return of the filelist FileEntry, so callers need no cast.
        return fileListResponse.getData().getData().get(i);
    }

    /**
     * The contract owner's id, which callers compare with the current user's id.
     */
    public static String getOwnerIdFromCollection(ContractResponse contractResponse) {
        return contractResponse.getData().getSecureDetails().getDatabase().getOwnerId();
    }

    public static ApiService putAndGetService(StringBuilder sb, HashMap hashMap, String key) {
        // The builder is copied into the map as a String at this point, so later appends do not
        // reach the map.
        hashMap.put(key, sb.toString());
        return ApiClient.getApiService();
    }

    public static HashMap newUserMap(String userId) {
        HashMap map = new HashMap();
        // The key is fixed as "userId"; a null userId is stored as given.
        map.put("userId", userId);
        return map;
    }
}
