/*
 * Holds two mutable static fields that any class can read or replace: a KYC submission session and
 * a base URI.
 */
package app.ui.common;

import android.net.Uri;

import app.net.model.kyc.request.KycSubmission;

public class AppConstants {

    public static KycSubmission session;
    public static Uri baseUri;


}
