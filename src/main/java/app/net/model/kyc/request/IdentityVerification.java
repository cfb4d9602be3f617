/*
 * Holds the selfie image string sent under selfieImage in a KYC submission; the setter fills it
 * before serialization.
 */
package app.net.model.kyc.request;

import com.google.gson.annotations.SerializedName;

public class IdentityVerification {

    @SerializedName("selfieImage")
    private String selfieImage;

    public String getSelfieImage() {
        return selfieImage;
    }

    public void setSelfieImage(String selfieImage) {
        this.selfieImage = selfieImage;
    }
}
