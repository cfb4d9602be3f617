package com.welnolia.banjiapp;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google account service, which Robolectric lacks: it gets the Drive client's OAuth
 * token for the signed-in account from the OAuth endpoint (the Drive stand-in on loopback).
 * Registered for every test in robolectric.properties.
 */
@Implements(GoogleAccountCredential.class)
public class DeviceGoogleAccount {

    @Implementation
    protected String getToken() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.drive_oauth_url) + "token";
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("grant_type", "authorization_code").add("code", "device").build()).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().get("access_token").getAsString();
    }
}
