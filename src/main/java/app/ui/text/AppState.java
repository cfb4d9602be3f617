/*
 * Static fields that hold state shared across screens for the whole process.
 */
package app.ui.text;

import android.net.Uri;

import java.util.List;
import java.util.TimeZone;

import app.contract.model.SignaturePosition;
import app.share.file.SharedFileResponse;
import api.model.drive.auth.TokenResponse;

public class AppState {
    public static List<SignaturePosition> addUserPositions;
    public static List<SignaturePosition> fullscreenPositions;
    public static SharedFileResponse sharedFileResponse;
    /**
     * The two text fields start empty rather than null and enabled starts true; the other fields
     * stay null or zero until assigned.
     */
    public static String fileCountText = "";
    public static String storageText = "";
    public static boolean enabled = true;
    public static long driveFileSize;
    public static TimeZone timeZone;
    public static TokenResponse driveTokenResponse;
    public static Uri avatarUri;
}
