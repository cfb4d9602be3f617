/*
 * Assembles the request map for login and registration from form values, device details and an
 * optional identity token, for the map-body calls in the auth API.
 */
package app.network.api;

import com.welnolia.portal.enc.SecurityCrypto;

import java.util.HashMap;

import app.helpers.TextHelpers;
import app.util.GeneralUtils;

public class AuthParamsBuilder {
    /**
     * name, password and organization must be non-null, because each is tested with
     * equalsIgnoreCase; an empty one is left out of the map. loginType, email and client are
     * always written, even when null.
     */
    public HashMap buildAuthParams(String deviceToken,
                                   String name,
                                   String email,
                                   String password,
                                   String loginType,
                                   String organization,
                                   boolean newDevice,
                                   String vendorId,
                                   String idToken) {
        HashMap authParams = new HashMap();
        if (!name.equalsIgnoreCase("")) {
            authParams.put("profileName", name);
        }

        if (!password.equalsIgnoreCase("")) {
            authParams.put("password", password);
        }

        if (!organization.equalsIgnoreCase("")) {
            authParams.put("organization", organization);
        }

        authParams.put("loginType", loginType);
        authParams.put("email", email);
        authParams.put("client", vendorId);

        // Device fields are added only when newDevice is true. deviceName and deviceToken are
        // built by string concatenation, so a null value becomes the text null.
        if (newDevice) {
            authParams.put("deviceId", TextHelpers.newBuilderWith("").append(GeneralUtils.getBuildFingerprint())
                    .toString());
            authParams.put("deviceName", "" + GeneralUtils.getDeviceName());
            authParams.put("deviceToken", "" + deviceToken);
            authParams.put("deviceType", "1");
        }

        // idToken may be null or empty, and then both it and authId are skipped. Otherwise authId
        // comes from decrypting vendorId with SecurityCrypto.
        if (idToken != null && !idToken.equalsIgnoreCase("")) {
            authParams.put("idToken", idToken);
            SecurityCrypto secUtils = new SecurityCrypto();
            final String authID = secUtils.decrypt(vendorId, true);
            authParams.put("authId", authID);
        }

        return authParams;
    }
}
