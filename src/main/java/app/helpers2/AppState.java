/*
 * Keeps process-wide mutable settings in static fields that any class can read or write directly.
 * None of them are synchronized.
 */
package app.helpers2;

import api.model.common.ApiResponse;

public class AppState {

    public static String sortQuery = "";
    public static String filterType = "";
    public static String layoutType = "";
    public static ApiResponse currentUser;
    public static String languageCode = "";

    public static boolean isDarkMode = false;


    public static boolean isBusy = false;
    public static boolean isEnabled = true;

}
