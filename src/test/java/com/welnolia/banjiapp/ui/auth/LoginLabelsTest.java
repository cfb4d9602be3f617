package com.welnolia.banjiapp.ui.auth;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnolia.banjiapp.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helpers2.AppUtils;

/**
 * The stub server's label data, stored as LABEL_DATA the way the launcher stores the labels
 * reply, reaches the sign-in screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLabelsTest {

    @Test
    public void signInScreenShowsServerLabels() throws Exception {
        String labels = new String(Files.readAllBytes(Paths.get("stubs/stubserver/labels.json")), StandardCharsets.UTF_8);
        String reply = "{\"code\":200,\"message\":\"\",\"data\":{\"EN\":{\"json\":" + labels + "}}}";
        new AppUtils(RuntimeEnvironment.getApplication()).savePreference("LABEL_DATA", reply);

        AppLoginActivity activity = Robolectric.buildActivity(AppLoginActivity.class).setup().get();

        JsonObject expected = JsonParser.parseString(labels).getAsJsonObject();
        assertEquals(expected.get("login").getAsString(),
                ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals(expected.get("sign_in").getAsString(),
                ((TextView) activity.findViewById(R.id.btnSignIn)).getText().toString());
    }
}
