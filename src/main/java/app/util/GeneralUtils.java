/*
 * Static helpers of mixed purpose: SDK-backed feature gates, event logging and a cache directory
 * for instrument files; an image-picker chooser that combines camera and gallery apps; file
 * hashing and relative-time text; input-field classification; and float-array routines for
 * row-major matrices, 1D convolution, pooling and activation. The cache-file helpers all resolve
 * their directory through getInstrumentCacheDir. The methods that read values through FacebookSdk
 * first call Validate.sdkInitialized, so the SDK must already be initialized. The only shared
 * state is eventLogger, which is created lazily under the class lock.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.helpers.TextHelpers;
import app.ui.common.UiHelper;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.login.LoginLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public final class GeneralUtils {
	/**
	 * Holds the shared logger. Within this class it is assigned only by getEventLogger.
	 */
	public static LoginLogger eventLogger;

	/**
	 * Posts the array as a string under the key type, as params of an asynchronous POST to
	 * "<applicationId>/instruments", and the handler receives the response. An empty array, or a
	 * failure building the params, sends nothing.
	 */
	public static final void postInstruments(String type, JSONArray instruments, GraphRequest.Callback handler) {
		if (instruments.length() == 0) return;
		JSONObject params = new JSONObject();
		try {
			params.put(type, instruments.toString());
		} catch (JSONException exception) {
			return;
		}

		// loads the SDK class before the initialization check
		Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
		Validate.sdkInitialized();
		GraphRequest.newPostRequest(null, String.format("%s/instruments", new Object[]{FacebookSdk.getApplicationId()}), params, handler).executeAsync();
	}

	/**
	 * Opens a chooser for the picked image, and the result arrives with request code 200.
	 * Camera-capture intents are added only when hasCameraPermission is false, meaning CAMERA is
	 * either not declared or already granted.
	 */
	public static final void startImagePicker(Activity activity) {
		String title = activity.getString(R.string.pick_image_intent_chooser_title);
		List intents = new ArrayList();
		PackageManager packageManager = activity.getPackageManager();
		if (!hasCameraPermission(activity)) {
			List cameraIntents = new ArrayList();
			Uri pickImageUri = getPickImageUri(activity);
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			Iterator cameraActivities = packageManager.queryIntentActivities(captureIntent, 0).iterator();

			while (cameraActivities.hasNext()) {
				ResolveInfo res = (ResolveInfo) cameraActivities.next();
				Intent intent = new Intent(captureIntent);
				intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				intent.setPackage(res.activityInfo.packageName);
				// Capture apps are asked to write to the shared pickImageResult.jpeg file only
				// when an external cache directory exists.
				if (pickImageUri != null) {
					intent.putExtra("output", pickImageUri);
				}

				cameraIntents.add(intent);
			}

			intents.addAll(cameraIntents);
		}

		List listGalleryIntent = queryImageIntents(packageManager, "android.intent.action.GET_CONTENT", false);
		// Gallery apps come from GET_CONTENT. The PICK action is queried only when GET_CONTENT
		// resolves to nothing.
		intents.addAll(((ArrayList) listGalleryIntent).size() == 0 ? queryImageIntents(packageManager, "android.intent.action.PICK", false) : listGalleryIntent);
		Intent chooserIntent;
		if (intents.isEmpty()) {
			chooserIntent = new Intent();
		} else {
			// The last intent becomes the chooser's main target and is removed, so it is not
			// listed twice among the initial intents. With no candidates at all, an empty Intent
			// is used.
			chooserIntent = (Intent) intents.get(intents.size() - 1);
			intents.remove(intents.size() - 1);
		}

		chooserIntent = Intent.createChooser(chooserIntent, title);
		chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intents.toArray(new Parcelable[intents.size()]));
		activity.startActivityForResult(chooserIntent, 200);
	}

	/**
	 * One shared logger is created under the class lock, and later calls return it whatever
	 * context they pass. A null context falls back to the SDK's application context, and null is returned only when
	 * both are null.
	 */
	public static final LoginLogger getEventLogger(Context context) {
		LoginLogger logger;
		synchronized (GeneralUtils.class) {
			if (context == null) {
				Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
				Validate.sdkInitialized();
				context = FacebookSdk.getApplicationContext();
			}

			if (context == null) {
				logger = null;
			} else {
				if (eventLogger == null) {
					Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
					Validate.sdkInitialized();
					String appId = FacebookSdk.getApplicationId();
					eventLogger = new LoginLogger(context, appId);
				}

				logger = eventLogger;
			}
		}
		return logger;
	}

	public static final void markReferrerUpdated() {
		Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
		Validate.sdkInitialized();
		// apply writes the flag asynchronously, so the call returns before the preference is on
		// disk.
		FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
	}

	/**
	 * Streams the file in 1024-byte chunks into an MD5 digest and returns the digest as a base-16
	 * string. A failure closes the stream, attaches any close error as suppressed and rethrows the
	 * original error.
	 */
	public static final String computeMd5(String path) throws Exception {
		File file = new File(path);
		InputStream stream = new BufferedInputStream(new FileInputStream(file), 1024);

		String md5;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int read;
			do {
				read = stream.read(buffer);
				if (read > 0) {
					digest.update(buffer, 0, read);
				}
			} while (read != -1);

			md5 = new BigInteger(1, digest.digest()).toString(16);
		} catch (Throwable error) {
			try {
				stream.close();
			} catch (Throwable closeError) {
				error.addSuppressed(closeError);
			}
			throw error;
		}

		stream.close();
		return md5;
	}

	/**
	 * input is row-major batch × in, weight is in × out and bias has out entries. For example,
	 * with batch 1, in 2 and out 1, input {1,2}, weight {3,4} and bias {5} give 1·3 + 2·4 + 5 =
	 * 16.
	 */
	public static final float[] matmulWithBias(float[] input, float[] weight, float[] bias, int batch, int in, int out) {
		float[] output = new float[batch * out];

		for (int b = 0; b < batch; ++b) {
			for (int o = 0; o < out; ++o) {
				output[b * out + o] = 0.0F;

				for (int i = 0; i < in; ++i) {
					float previous = output[b * out + o];
					output[b * out + o] = input[b * in + i] * weight[i * out + o] + previous;
				}
			}
		}

		for (int b = 0; b < batch; ++b) {
			for (int o = 0; o < out; ++o) {
				output[b * out + o] += bias[o];
			}
		}

		return output;
	}

	/**
	 * Converts the UTC timestamp to local fields and compares them with the current local time.
	 * Within 30 days, only the largest non-zero unit is returned: 90 minutes gives "1 Hour  ago ".
	 * Counts of 1 or less use the singular.
	 */
	public static final String timeAgo(String oldDate) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		String myFormat = "yyyy-MM-dd-HH-mm-ss";
		String serverToDate = formatDate(oldDate, myFormat);
		// If oldDate does not parse, formatDate's fallback is returned as it is.
		String[] dateSplit = serverToDate.split("-");
		if (dateSplit.length < 6) return serverToDate;
		int year = Integer.parseInt(dateSplit[0]);
		int month = Integer.parseInt(dateSplit[1]);
		int day = Integer.parseInt(dateSplit[2]);
		int hour = Integer.parseInt(dateSplit[3]);
		int minute = Integer.parseInt(dateSplit[4]);
		int secondOfMinute = Integer.parseInt(dateSplit[5]);
		DateTime startTime = new DateTime(year, month, day, hour, minute, secondOfMinute, 0);
		// Calendar months are 0-based, hence +1.
		DateTime endTime = new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), 0);
		Days dayPeriod = Days.ZERO;
		Days days = Days.daysBetween(startTime, endTime);
		Minutes minutePeriod = Minutes.ZERO;
		Minutes minutes = Minutes.minutesBetween(startTime, endTime);
		Hours hourPeriod = Hours.ZERO;
		Hours hours = Hours.hoursBetween(startTime, endTime);
		Seconds secondPeriod = Seconds.ZERO;
		Seconds second = Seconds.secondsBetween(startTime, endTime);
		// Older dates fall through to the plain date format below. A future date makes every count
		// zero or negative, so it reaches the "0 Minute  ago " case.
		if (days.getDays() <= 30) {
			String secondsData = (new StringBuilder()).append(second.getSeconds()).append(" Seconds ").toString();
			if (second.getSeconds() <= 1) {
				secondsData = (new StringBuilder()).append(second.getSeconds()).append(" Second ").toString();
			}

			String minutesData = (new StringBuilder()).append(minutes.getMinutes()).append(" Minutes ").toString();
			if (minutes.getMinutes() <= 1) {
				minutesData = (new StringBuilder()).append(minutes.getMinutes()).append(" Minute ").toString();
			}

			String hoursData = (new StringBuilder()).append(hours.getHours()).append(" Hours ").toString();
			if (hours.getHours() <= 1) {
				hoursData = (new StringBuilder()).append(hours.getHours()).append(" Hour ").toString();
			}

			String daysData = (new StringBuilder()).append(days.getDays()).append(" Days ").toString();
			if (days.getDays() <= 1) {
				daysData = (new StringBuilder()).append(days.getDays()).append(" Day ").toString();
			}

			if (second.getSeconds() <= 0) {
				secondsData = "";
			}

			if (minutes.getMinutes() <= 0) {
				minutesData = "";
			}

			if (hours.getHours() <= 0) {
				hoursData = "";
			}

			if (days.getDays() <= 0) {
				daysData = "";
			}

			if (!daysData.equalsIgnoreCase("")) {
				return TextHelpers.newBuilderWith(daysData).append(" ago ").toString();
			}
			if (!hoursData.equalsIgnoreCase("")) {
				return TextHelpers.newBuilderWith(hoursData).append(" ago ").toString();
			}
			if (!minutesData.equalsIgnoreCase("")) {
				return TextHelpers.newBuilderWith(minutesData).append(" ago ").toString();
			}
			if (!secondsData.equalsIgnoreCase("")) {
				return TextHelpers.newBuilderWith(secondsData).append(" ago ").toString();
			}
			if (secondsData.equalsIgnoreCase("") && minutesData.equalsIgnoreCase("") && hoursData.equalsIgnoreCase("") && daysData.equalsIgnoreCase("")) {
				return "0 Minute  ago ";
			}
		}

		return formatDate(oldDate, "dd/MM/yyyy HH:mm");
	}

	public static final String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String deviceName;
		// When the model name already contains the manufacturer prefix, only the model is used, so
		// the brand does not appear twice.
		if (model.startsWith(manufacturer)) {
			deviceName = UiHelper.toTitleCase(model);
		} else {
			deviceName = UiHelper.toTitleCase(manufacturer) + " " + model;
		}

		return deviceName;
	}

	public static final boolean isFeatureEnabled(FeatureManager.Feature feature) {
		// The gate key is "FBSDKFeature" followed by the feature's name. The ordinal-based default
		// applies only when the SDK holds no value for that key.
		String key = TextHelpers.newBuilderWith("FBSDKFeature").append(feature.toString()).toString();
		boolean defaultValue;
		// Ordinals 4 to 12 default to false and all others to true, so reordering Feature's constants
		// changes the defaults.
		switch (feature.ordinal()) {
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				defaultValue = false;
				break;
			default:
				defaultValue = true;
		}

		Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
		Validate.sdkInitialized();
		return FetchedAppGateKeepersManager.getGateKeeperForKey(key, FacebookSdk.getApplicationId(), defaultValue);
	}

	/**
	 * Returns the "instrument" folder under the app's cache directory and creates it when missing.
	 * It returns null if the folder can't be created, and every cache helper then does nothing.
	 */
	public static final File getInstrumentCacheDir() {
		Set<LoggingBehavior> sdkBehaviors = FacebookSdk.getLoggingBehaviors();
		Validate.sdkInitialized();
		File cacheDir = FacebookSdk.getApplicationContext().getCacheDir();
		File dir = new File(cacheDir, "instrument");
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}

		return dir;
	}

	/**
	 * A feature counts as enabled only if every ancestor up to the root is enabled too. The walk
	 * stops at a feature that is its own parent. Unknown is always off and Core is always on.
	 */
	public static final boolean isFeatureOrParentEnabled(FeatureManager.Feature feature) {
		if (FeatureManager.Feature.Unknown == feature) {
			return false;
		} else if (FeatureManager.Feature.Core == feature) {
			return true;
		} else {
			// the parent's code clears the lowest non-zero byte of the feature's code
			FeatureManager.Feature parent = feature.getParent();
			// && short-circuits, so a disabled ancestor skips the gate lookup for this feature.
			return parent == feature ? isFeatureEnabled(feature) : isFeatureOrParentEnabled(parent) && isFeatureEnabled(feature);
		}
	}

	// true when CAMERA is declared in the manifest but not granted yet
	public static final boolean hasCameraPermission(Context context) {
		String packageName = context.getPackageName();
		boolean isCameraPermissionIncluded = false;

		try {
			// Without GET_PERMISSIONS, requestedPermissions is not filled in.
			String[] permissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
			if (permissions != null && permissions.length > 0) {
				for (String permission : permissions) {
					if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
						isCameraPermissionIncluded = true;
						break;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException exception) {
			// treated as not declared
		}

		// Both conditions are needed: a permission that is declared but denied is what makes this
		// true.
		return isCameraPermissionIncluded && context.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED;
	}

	// true when storage reading is not granted and the uri cannot be opened
	public static final boolean canReadUri(Context context, Uri imageUri) {
		int permission = context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
		// A granted result returns false right away. Otherwise the uri is probed by opening and
		// closing a stream, and any exception counts as failure.
		if (permission != 0) {
			boolean openFailed = true;

			try {
				InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
				if (inputStream != null) {
					inputStream.close();
				}
				openFailed = false;
			} catch (Exception exception) {
			}

			if (openFailed) {
				return true;
			}
		}

		return false;
	}

	// true for password, card number, person name, postal address, phone and e-mail fields
	public static final boolean isValidInputField(View view) {
		boolean valid = false;
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// A field of input type 128, or one that masks its text, is accepted without looking
			// at its content.
			if (textView.getInputType() != 128 && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
				String text = ViewHierarchy.getTextOfView(textView).replaceAll("\\s", "");
				int len = text.length();
				boolean isValidCard = false;
				// Only whitespace-free text of 12 to 19 characters is tried as a card number. Any
				// non-digit character stops the check.
				if (len >= 12 && len <= 19) {
					int sum = 0;
					boolean isSecond = false;
					boolean allDigits = true;

					// Luhn checksum
					for (int index = len - 1; index >= 0; --index) {
						int digit = text.charAt(index);
						if (digit < 48 || digit > 57) {
							allDigits = false;
							break;
						}

						digit -= 48;
						if (isSecond) {
							digit *= 2;
							if (digit > 9) {
								// A doubled digit over 9 is replaced by the sum of its digits. For
								// example, 7 doubles to 14, and 14 % 10 + 1 = 5.
								digit = digit % 10 + 1;
							}
						}

						sum += digit;
						isSecond = !isSecond;
					}

					isValidCard = allDigits && sum % 10 == 0;
				}

				// A text that fails the card check is still accepted for the three listed input
				// types. Otherwise it must be an email field or text matching the email pattern,
				// or the method returns false.
				if (!isValidCard && textView.getInputType() != 96 && textView.getInputType() != 112 && textView.getInputType() != 3) {
					boolean isEmail;
					if (textView.getInputType() == 32) {
						isEmail = true;
					} else {
						String rawText = ViewHierarchy.getTextOfView(textView);
						isEmail = rawText != null && rawText.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(rawText).matches();
					}

					if (!isEmail) {
						return false;
					}
				}
			}

			valid = true;
		}

		return valid;
	}

	public static final double parseNumber(String text) {
		try {
			// Only the first numeric run is parsed, e.g. "Total: 1,234.50" gives 1234.5 in an
			// English locale. No match or a parse failure returns 0.
			Pattern pattern = Pattern.compile("[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?", Pattern.MULTILINE);
			Matcher matcher = pattern.matcher(text);
			if (matcher.find()) {
				String value = matcher.group(0);
				Locale locale = Utility.getCurrentLocale();
				Number number = NumberFormat.getNumberInstance(locale != null ? locale : Locale.getDefault()).parse(value);
				return number.doubleValue();
			}
		} catch (ParseException exception) {
		}

		return 0.0D;
	}

	/**
	 * Turns an m × n row-major matrix into its n × m transpose. For example, with m = 2 and n = 3,
	 * the element at (0,2), index 2, moves to index 2·2 + 0 = 4.
	 */
	public static final float[] transposeMatrix(float[] input, int m, int n) {
		float temp[] = new float[m*n];
		for(int y = 0; y < m; y++) {
			for(int x = 0; x < n; x++) {
				temp[x*m + y] = input[y*n + x];
			}
		}
		return temp;
	}

	/**
	 * The output has dim0·dim1·dim2 entries. Each input element (i,j,k) is copied to a position
	 * computed by TextHelpers.multiplyAndAddThree.
	 */
	public static final float[] reorderTensor(float[] input, int dim0, int dim1, int dim2) {
		float[] output = new float[dim0 * dim1 * dim2];

		for (int i = 0; i < dim0; ++i) {
			for (int j = 0; j < dim1; ++j) {
				for (int k = 0; k < dim2; ++k) {
					output[TextHelpers.multiplyAndAddThree(j, dim0, k * dim0 * dim1, i)] = input[TextHelpers.multiplyAndAddThree(j, dim2, i * dim1 * dim2, k)];
				}
			}
		}

		return output;
	}

	/**
	 * Overwrites the file named identifier with the text's bytes in the platform default charset.
	 * A missing directory or a null argument writes nothing, and write errors are dropped.
	 */
	public static final void writeCacheFile(String identifier, String text) {
		File dir = getInstrumentCacheDir();
		if (dir != null) {
			if (identifier == null) {
				return;
			}
			if (text == null) {
				return;
			}

			File file = new File(dir, identifier);

			try {
				FileOutputStream stream = new FileOutputStream(file);
				try {
					byte[] bytes = text.getBytes();

					stream.write(bytes);
				} finally {
					stream.close();
				}
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Adds bias[col] to each of the batch·length rows of width channels. It changes input in place
	 * and returns the same array.
	 */
	public static final float[] addBias(float[] input, float[] bias, int batch, int length, int channels) {
		for (int row = 0; row < batch * length; ++row) {
			for (int col = 0; col < channels; ++col) {
				input[row * channels + col] += bias[col];
			}
		}

		return input;
	}

	/**
	 * Each byte gives two lowercase hex digits, so {0x0f, -1} gives "0fff".
	 */
	public static final String toHexString(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		int length = bytes.length;

		for (int index = 0; index < length; ++index) {
			buffer.append(String.format("%02x", Byte.valueOf(bytes[index])));
		}

		return buffer.toString();
	}

	public static final void enqueueFeatureCallback(FeatureManager.Feature feature, FeatureManager.Callback callback) {
		FeatureManager.checkFeature(feature, callback);
	}

	public static final float[] concatArrays(float[] first, float[] second) {
		float[] result = new float[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Input is laid out batch × seqLength × inputSize and kernel is kernelSize × inputSize ×
	 * outputSize, with stride 1 and no padding. A seqLength of 5 with a kernelSize of 3 gives 3
	 * output steps, so kernelSize must not exceed seqLength + 1.
	 */
	public static final float[] convolveForward(float[] input, float[] kernel, int batch, int seqLength, int inputSize, int kernelSize, int outputSize) {
		int outLength = seqLength - kernelSize + 1;
		float[] output = new float[batch * outLength * outputSize];

		for (int n = 0; n < batch; ++n) {
			for (int o = 0; o < outputSize; ++o) {
				for (int t = 0; t < outLength; ++t) {
					float sum = 0.0F;

					for (int k = 0; k < kernelSize; ++k) {
						for (int c = 0; c < inputSize; ++c) {
							sum += input[(k + t) * inputSize + seqLength * inputSize * n + c] * kernel[(k * inputSize + c) * outputSize + o];
						}
					}

					output[TextHelpers.multiplyAndAddThree(t, outputSize, outputSize * outLength * n, o)] = sum;
				}
			}
		}

		return output;
	}

	/**
	 * Parses an ISO-style timestamp as UTC and formats it in the device's default time zone. Any
	 * parse or format failure returns the "00-00-0000 00:00" placeholder.
	 */
	public static final String formatDate(String dateString, String newFormat) {
		String formatted = "00-00-0000 00:00";
		try {
			String myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
			TimeZone tz = TimeZone.getTimeZone("UTC");
			sdf.setTimeZone(tz);
			Date oldDate = sdf.parse(dateString);

			SimpleDateFormat targetFormat = new SimpleDateFormat(newFormat, Locale.getDefault());
			TimeZone defaultTimezone = TimeZone.getDefault();
			targetFormat.setTimeZone(defaultTimezone);
			formatted = targetFormat.format(oldDate);
		} catch (Exception exception) {
		}

		return formatted;
	}

	public static final boolean deleteCacheFile(String fileName) {
		File dir = getInstrumentCacheDir();
		// Returns false without touching the disk when the directory or name is null. Otherwise it
		// returns the result of File.delete.
		return dir != null && fileName != null ? (new File(dir, fileName)).delete() : false;
	}

	public static final Uri getPickImageUri(Context context) {
		File externalFilesDir = context.getExternalCacheDir();
		// Every pick reuses the same file name, so a new capture replaces the previous one. With
		// no external cache directory, the result is null.
		return externalFilesDir != null ? Uri.fromFile(new File(externalFilesDir.getPath(), "pickImageResult.jpeg")) : null;
	}

	public static List<Intent> queryImageIntents(PackageManager packageManager, String ação, boolean apenasDocumentos) {
		List<Intent> allIntents = new ArrayList<>();
		Intent intent = ação == "android.intent.action.GET_CONTENT" ? new Intent(ação) : new Intent(ação, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		Iterator<ResolveInfo> bestIntents = packageManager.queryIntentActivities(intent, 0).iterator();

		while (bestIntents.hasNext()) {
			ResolveInfo res = bestIntents.next();
			// Each resolving activity gets its own explicit copy of the intent, so the chooser can
			// list the apps separately.
			Intent finalIntent = new Intent(intent);
			finalIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			finalIntent.setPackage(res.activityInfo.packageName);
			allIntents.add(finalIntent);
		}

		// When apenasDocumentos is false, the first DocumentsActivity entry is removed. The break
		// right after the removal keeps the iterator from being used on the changed list.
		if (!apenasDocumentos) {
			Iterator<Intent> removingIterator = allIntents.iterator();

			while (removingIterator.hasNext()) {
				Intent intentItem = removingIterator.next();
				ComponentName cn = intentItem.getComponent();
				if (cn.getClassName().equals("com.android.documentsui.DocumentsActivity")) {
					allIntents.remove(intentItem);
					break;
				}
			}
		}

		return allIntents;
	}

	public static final String getBuildFingerprint() {
		// Lowercases the joined ID and serial, trims it and strips every space.
		String input = Build.ID + Build.SERIAL;
		String output = input.toLowerCase().trim().replace(" ", "");
		return output;
	}

	/**
	 * Sliding-window max with stride 1 over a length × channels row-major array, giving length −
	 * poolSize + 1 rows. For example, channel values {1,5,2,0} with poolSize 2 give {5,5,2}.
	 */
	public static final float[] maxPool1d(float[] input, int length, int channels, int poolSize) {
		int outLength = length - poolSize + 1;
		float[] output = new float[outLength * channels];

		for (int c = 0; c < channels; ++c) {
			for (int t = 0; t < outLength; ++t) {
				// Starting at negative infinity means any input value, including a very negative
				// one, replaces the seed.
				output[t * channels + c] = Float.NEGATIVE_INFINITY;
				for (int p = t; p < t + poolSize; ++p) {
					int outIndex = t * channels + c;
					output[outIndex] = Math.max(output[outIndex], input[p * channels + c]);
				}
			}
		}

		return output;
	}

	/**
	 * Reads the whole cache file and parses it as a JSON object. A missing file or invalid JSON
	 * returns null, and the file is deleted only when deleteOnError is set.
	 */
	public static final JSONObject readCacheJson(String fileName, boolean deleteOnError) {
		File dir = getInstrumentCacheDir();
		if (dir != null && fileName != null) {
			File file = new File(dir, fileName);

			try {
				String content = Utility.readStreamToString(new FileInputStream(file));
				return new JSONObject(content);
			} catch (Exception exception) {
				if (deleteOnError) {
					deleteCacheFile(fileName);
				}
				return null;
			}
		}

		return null;
	}

	/**
	 * Clamps negatives to zero in place for the first count entries only. Entries beyond count are
	 * left as they are.
	 */
	public static final void reluInPlace(float[] values, int count) {
		for (int index = 0; index < count; ++index) {
			if (values[index] < 0.0F) {
				values[index] = 0.0F;
			}
		}

	}
}
