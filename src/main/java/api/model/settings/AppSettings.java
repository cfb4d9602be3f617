/*
 * Holds server-side app settings parsed by Gson, most of them int flags. Getters expose the
 * fingerprint, contract, maintenance, mail, OTP, payment and digital-twin flags as raw ints, so
 * callers compare the numbers themselves.
 */
package api.model.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSettings {

    /**
     * Each flag is a primitive int, so an absent key reads as 0, the same as a flag that is
     * explicitly 0.
     */
    @SerializedName("mail")
    private int mail;

    /**
     * Its elements are untyped, so Gson fills them with generic maps, strings or Double values.
     */
    @SerializedName("category_options")
    private List<Object> categoryOptions;

    @SerializedName("redis")
    private int redis;

    @SerializedName("stripeEnabled")
    private int stripeEnabled;

    @SerializedName("isContractEnable")
    private int contractEnabled;

    @SerializedName("__v")
    private int version;

    @SerializedName("isUnderMaintenance")
    private int underMaintenance;

    @SerializedName("digitalTwin")
    private int digitalTwin;

    /**
     * Total storage is a string, so any units or formatting pass through unparsed.
     */
    @SerializedName("totalStorage")
    private String totalStorage;

    @SerializedName("_id")
    private String id;

    @SerializedName("fingerprint")
    private int fingerprint;

    @SerializedName("otp")
    private int otp;

    @SerializedName("blockchain")
    private int blockchain;

    public int getFingerprint() {
        return fingerprint;
    }

    public int getContractEnabled() {
        return contractEnabled;
    }

    public int getUnderMaintenance() {
        return underMaintenance;
    }

    public int getMail() {
        return mail;
    }

    public int getOtp() {
        return otp;
    }

    public int getStripeEnabled() {
        return stripeEnabled;
    }

    public int getDigitalTwin() {
        return digitalTwin;
    }
}
