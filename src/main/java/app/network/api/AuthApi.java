/*
 * Declares the account and authentication HTTP calls for Retrofit, which builds the implementation
 * at runtime. Each method only builds a Call. Nothing is sent until the caller runs execute() or
 * enqueue(), and one Call runs once, so a retry needs clone(). Token arguments go into the
 * Authorization header exactly as given, so any scheme prefix must already be in the string. The
 * converter the Retrofit instance was built with serializes map bodies and decodes result types.
 * The exception is ResponseBody, which returns the raw bytes.
 */
package app.network.api;

import java.util.HashMap;

import app.net.model.ListResponse;
import app.net.model.PolicyResponse;
import app.remote.dto.ack.AckResponse;
import app.net.model.device.DevicesResponse;
import app.remote.dto.error.ErrorResponse;
import app.net.model.kyc.response.KycStatusResponse;
import app.remote.dto.notice.NoticeResponse;
import app.remote.dto.page.DataEnvelope;
import app.remote.dto.user.ProfileResponse;
import app.net.model.user.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface AuthApi {

    /**
     * Sends no body. logout further down posts to the same path with a map body, so the two calls
     * differ only in what the server receives besides the header.
     */
    @POST("auth/logout")
    Call<ResponseBody> logoutSession(@Header("Authorization") String token);

    /**
     * Every profile update below is a multipart PUT to the same path. Which field changes depends
     * only on the part names sent; here that is a single part named dob.
     */
    @Multipart
    @PUT("auth/profile")
    Call<ResponseBody> updateDateOfBirth(@Part("dob") RequestBody requestBody,
                                         @Header("Authorization") String token);

    @Multipart
    @PUT("auth/profile")
    Call<ResponseBody> updateProfileName(@Part("first_name") RequestBody first_name,
                                         @Part("last_name") RequestBody last_name,
                                         @Header("Authorization") String token);

    @Multipart
    @PUT("auth/profile")
    Call<ResponseBody> updateProfileImages(@Part MultipartBody.Part image,
                                           @Part MultipartBody.Part thumbnail,
                                           @Header("Authorization") String token);

    @Multipart
    @PUT("auth/profile")
    Call<ResponseBody> updateGender(@Part("gender") RequestBody gender,
                                    @Header("Authorization") String token);

    /**
     * The password travels as a plain form part next to the new address in the same request.
     */
    @Multipart
    @PUT("auth/profile")
    Call<ResponseBody> updateSecondaryEmail(@Part("secondaryEmail") RequestBody secondaryEmail,
                                            @Part("password") RequestBody password,
                                            @Header("Authorization") String token);

    @GET
    Call<DataEnvelope> fetchUrlWithAuth(@Url String fileUrl, @Header("Authorization") String token);

    @GET
    Call<KycStatusResponse> fetchLinkWithAuth(@Url String url, @Header("Authorization") String token);

    /**
     * Both document images are sent as self-named file parts. selfieWithDocument, like the text
     * fields, is a RequestBody part named in the annotation.
     */
    @Multipart
    @POST("auth/kyc")
    Call<ResponseBody> submitKyc(@Part MultipartBody.Part documentFront,
                                 @Part MultipartBody.Part documentBack,
                                 @Part("selfieWithDocument") RequestBody selfieWithDocument,
                                 @Part("firstName") RequestBody firstName,
                                 @Part("lastName") RequestBody lastName,
                                 @Part("email") RequestBody email,
                                 @Part("documentType") RequestBody documentType,
                                 @Part("documentName") RequestBody documentName,
                                 @Part("countryOfOrigin") RequestBody countryOfOrigin,
                                 @Part("countryOfResidence") RequestBody countryOfResidence,
                                 @Part("documentNumber") RequestBody documentNumber,
                                 @Part("gender") RequestBody gender,
                                 @Header("Authorization") String token);

    /**
     * Sends the same parts as submitKyc, but as a PUT to a URL the caller supplies instead of the
     * fixed path.
     */
    @Multipart
    @PUT
    Call<ResponseBody> submitKycToUrl(@Url String url,
                                      @Part MultipartBody.Part documentFront,
                                      @Part MultipartBody.Part documentBack,
                                      @Part("selfieWithDocument") RequestBody selfieWithDocument,
                                      @Part("firstName") RequestBody firstName,
                                      @Part("lastName") RequestBody lastName,
                                      @Part("email") RequestBody email,
                                      @Part("documentType") RequestBody documentType,
                                      @Part("documentName") RequestBody documentName,
                                      @Part("countryOfOrigin") RequestBody countryOfOrigin,
                                      @Part("countryOfResidence") RequestBody countryOfResidence,
                                      @Part("documentNumber") RequestBody documentNumber,
                                      @Part("gender") RequestBody gender,
                                      @Header("Authorization") String token);

    /**
     * Sends no Authorization header. The same holds for register, login, the verification posts
     * and the policy reads below.
     */
    @POST("auth/resend-notification")
    Call<ResponseBody> resendNotification(
            @Body HashMap<String, Object> parameters);

    @GET
    Call<ResponseBody> downloadFromUrl(@Url String fileUrl);

    @GET
    Call<ResponseBody> downloadContentFromUrl(@Url String url);

    @GET
    Call<ListResponse> fetchUrlData(@Url String url);

    @POST("auth/register")
    Call<LoginResponse> register(@Body HashMap<String, Object> accountRequest);

    @POST("auth/verify-google-auth")
    Call<LoginResponse> verifyGoogleAuth(@Body HashMap<String, Object> body);

    @POST("auth/verify-auth")
    Call<ResponseBody> verifyAuth(@Body HashMap<String, Object> body);

    @POST("auth/resendemail")
    Call<AckResponse> resendEmail(@Body HashMap<String, Object> body);

    @POST("auth/login")
    Call<LoginResponse> login(@Body HashMap<String, Object> auth);

    /**
     * The header comes before the body here, the reverse of the other authorized calls. Retrofit
     * binds arguments by annotation, so only Java callers need to mind the order.
     */
    @PUT("auth/update-two-auth")
    Call<ResponseBody> updateTwoAuth(@Header("Authorization") String token, @Body HashMap<String, Object> body);

    @POST("auth/two-auth-another")
    Call<ResponseBody> requestAnotherTwoAuth(@Body HashMap<String, Object> body);

    @POST("auth/verify-otp")
    Call<NoticeResponse> verifyOtp(
            @Body HashMap<String, Object> parameters, @Header("Authorization") String token);

    /**
     * Even a successful reply is decoded as the error-response type, so callers read the outcome
     * from that model.
     */
    @POST("auth/send-otp")
    Call<ErrorResponse> sendOtp(@Body HashMap<String, Object> body, @Header("Authorization") String token);

    @GET("portal/users/PPolicy")
    Call<PolicyResponse> getPrivacyPolicy();

    @GET("portal/users/tnc")
    Call<PolicyResponse> getTermsAndConditions();

    @GET("auth/info")
    Call<ProfileResponse> getUserInfo(@Header("Authorization") String token);

    @GET("auth/login-info")
    Call<DevicesResponse> getLoginInfo(@Header("Authorization") String token);

    @POST("auth/logout")
    Call<ResponseBody> logout(@Header("Authorization") String token,
                              @Body HashMap<String, Object> requestBody);

    @POST("auth/notification")
    Call<ResponseBody> sendNotificationSettings(@Body HashMap<String, Object> parameters,
                                                @Header("Authorization") String token);

    @PUT("auth/notification")
    Call<ResponseBody> updateNotificationSettings(@Body HashMap<String, Object> parameters,
                                                  @Header("Authorization") String token);

    @PUT("auth/set-primary-device")
    Call<ResponseBody> setPrimaryDevice(@Body HashMap<String, Object> parameters,
                                        @Header("Authorization") String token);

    @POST("auth/changepassword")
    Call<ResponseBody> changePassword(@Body HashMap<String, Object> requestBody,
                                      @Header("Authorization") String token);

    @POST("auth/check-password")
    Call<ResponseBody> checkPassword(@Body HashMap<String, Object> requestBody,
                                     @Header("Authorization") String token);
}
