/*
 * Applicant details for the KYC submission, filled through setters and written by Gson under
 * camelCase keys; no value is checked or normalized here.
 */
package app.net.model.kyc.request;

import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("gender")
    private String gender;
    /**
     * Sent as countryOrigin and countryResidence, while the KYC status reply reads them back as
     * countryOfOrigin and countryOfResidence, so the two classes don't share keys.
     */
    @SerializedName("countryOrigin")
    private String countryOrigin;
    @SerializedName("countryResidence")
    private String countryResidence;
    @SerializedName("email")
    private String email;

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public String getCountryResidence() {
        return countryResidence;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Each setter only stores its argument; a null leaves that key out of default Gson output.
     */
    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public void setCountryResidence(String countryResidence) {
        this.countryResidence = countryResidence;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
