/*
 * Declares the Retrofit endpoints the app uses to reach its backend for sign-in, files and
 * folders, sharing, categories, the bin, plans, payments, notifications and settings. Each method
 * only builds a Call, and no request goes out until the caller executes or enqueues it. Relative
 * paths resolve against the base URL of the Retrofit instance that creates the implementation.
 * Request bodies are HashMaps that the configured converter serializes, and most methods take the
 * Authorization header value as a per-call argument. Several paths are declared more than once
 * with different response types, so the method the caller picks decides how the same server reply
 * is decoded.
 */
package app.api;

import api.model.BaseResponse;
import api.model.DataResponse;
import api.model.ResultEnvelope;
import app.drive.model.logs.LogResponse;
import app.category.model.CategoryResponse;
import app.contract.model.ContractResponse;
import app.dashboard.DashboardResponse;
import app.dashboard.keys.ApiKeysResponse;
import app.dashboard.sharing.SharingResponse;
import api.model.document.DocumentListResponse;
import api.model.history.HistoryResponse;
import api.model.signature.SignatureResponse;
import app.encryption.EncryptedFileResponse;
import app.qa.QaResponse;
import app.formfield.FormFieldResponse;
import app.model.recent.RecentFileResponse;
import app.notification.model.NotificationResponse;
import app.api.envelope.ApiResponse;
import app.user.profile.ProfileResponse;
import app.api.filelist.FileListResponse;
import app.share.file.SharedFileResponse;
import app.file.detail.FolderResponse;
import app.model.document.DocumentResponse;
import app.folder.list.FolderListResponse;
import api.model.settings.SettingsResponse;
import app.folder.select.ItemIdResponse;
import app.folder.select.ItemUpdateResponse;
import app.sharing.list.detail.FileDetailEnvelope;
import app.sharing.list.user.UserListResponse;
import app.filter.list.FileListEnvelope;
import app.drive.model.items.ItemResponse;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.file.FileResponse;
import app.model.storage.StorageResponse;
import app.api.currentplan.CurrentPlanResponse;
import app.api.subscription.SubscriptionResponse;
import app.api.file.FileStatusResponse;
import app.api.redirect.RedirectResponse;
import app.api.plan.PlanListResponse;
import app.api.status.StatusResponse;
import api.model.drive.contracts.FileCategoryResponse;
import m.e.a.h.i.i0.json.JsonResponse;
import api.model.activity.ShareListResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit sends each Authorization argument exactly as given, so any scheme prefix the server
 * expects must already be part of the string the caller passes.
 */
public interface ApiService {
    /**
     * Object-valued maps here and in updateProfileView, addFile, updateUserInfo, buyPlan,
     * createPaypalPayment and googleCallback let callers put numbers, booleans or nested maps into
     * the JSON body. String-valued maps send every value as a JSON string.
     */
    @POST("api/update-config")
    Call<ResponseBody> updateConfig(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    /**
     * A ResponseBody return skips conversion, so the caller gets the raw reply, parses it itself
     * and must close the body to release the connection.
     */
    @POST("file/updateFile")
    Call<ResponseBody> updateFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Shares its path with updateView. This variant takes an Object-valued body and the other a
     * String-valued one, and both decode into JsonResponse.
     */
    @POST("api/updateView")
    Call<JsonResponse> updateProfileView(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    @POST("api/profileView")
    Call<JsonResponse> getProfileView(@Header("Authorization") String authorization);

    @POST("file/moveFileToFolder")
    Call<ResponseBody> moveFileToFolder(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Same path as getSharedWithMeFiles, which reads the reply as a SignatureResponse instead of a
     * FileListEnvelope.
     */
    @POST("file/Sharedwithme")
    Call<FileListEnvelope> getSharedWithMe(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @GET
    Call<EncryptedFileResponse> fetchUrl(@Header("Authorization") String authorization, @Url String url);

    @POST("file/fileAdd")
    Call<FileCategoryResponse> addFile(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    @POST("file/view-info-log")
    Call<ShareListResponse> logViewInfo(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Also a caller-supplied URL, but decoded as HistoryResponse, so choosing fetchUrl or
     * fetchDocument fixes which model reads the reply.
     */
    @GET
    Call<HistoryResponse> fetchDocument(@Url String url, @Header("Authorization") String authorization);

    @POST("file/updateContractstatus")
    Call<ResponseBody> updateContractStatus(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Returns CurrentPlanResponse, the same type AccessInfoListener builds from "accessInfo"
     * socket pushes, so plan data can reach the app by either route.
     */
    @POST("api/access-plan")
    Call<CurrentPlanResponse> getAccessPlan(@Header("Authorization") String authorization);

    @POST("api/generate-invoice")
    Call<FileStatusResponse> generateInvoice(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("category/multipledelete")
    Call<ResponseBody> deleteCategories(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Viewsharefile")
    Call<ContractResponse> getSharedFileView(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/approve-status")
    Call<ResponseBody> updateApproveStatus(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/update-dates")
    Call<ResponseBody> updateDates(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("setting/globalSearch")
    Call<FolderListResponse> globalSearch(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Overloaded by the header-less getFileView further down, which posts to the same path without
     * any Authorization header.
     */
    @POST("file/view")
    Call<ContractResponse> getFileView(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/purchase-history")
    Call<SubscriptionResponse> getPurchaseHistory(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("bin/multiplerestore")
    Call<ResponseBody> restoreBinItems(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Validateusername")
    Call<ItemUpdateResponse> validateUsername(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("setting/get-keys")
    Call<ApiKeysResponse> getKeys(@Header("Authorization") String authorization);

    @POST("api/graph")
    Call<SharingResponse> getGraph(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Sends no Authorization header. The same holds for register, login, forgotPassword,
     * getPublicProfile, getPublicProfileDetails, getPrivacyPolicy, getTermsAndConditions, getFAQ,
     * GetlanguageLabels and the single-argument getFileView, so the caller needs no token for any
     * of them.
     */
    @POST("setting/Getglobalsetting")
    Call<SettingsResponse> getGlobalSettings();

    @POST("api/dashboard")
    Call<DashboardResponse> getDashboard(@Header("Authorization") String authorization);

    @POST("file/updatesignatureFile")
    Call<ResponseBody> updateSignatureFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/user-info")
    Call<ResponseBody> updateUserInfo(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    @POST("api/buyplan")
    Call<StatusResponse> buyPlan(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    /**
     * A GET carries no body, so the Authorization header is the only caller-supplied input for
     * this request.
     */
    @GET("api/google-auth-token")
    Call<DataResponse> getGoogleAuthToken(@Header("Authorization") String authorization);

    @POST("file/removeFile")
    Call<ResponseBody> removeFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("notification/list")
    Call<NotificationResponse> getNotifications(@Header("Authorization") String authorization);

    @POST("setting/get-plans")
    Call<PlanListResponse> getPlans(@Header("Authorization") String authorization);

    @POST("notification/Notificationdelete")
    Call<ResponseBody> deleteNotification(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * The return type is fully qualified because app.share.meta.ShareResponse would clash with the
     * imported m.e.a.h.i.h0.share.ShareResponse used by getShareDetails.
     */
    @POST("file/qrcode-generate")
    Call<app.share.meta.ShareResponse> generateQrCode(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/storage")
    Call<StorageResponse> getStorage(@Header("Authorization") String authorization);

    /**
     * Same path as renameDocument, which decodes the reply into DocumentResponse where this
     * variant hands back the raw body.
     */
    @POST("file/fileRename")
    Call<ResponseBody> renameFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Sharedbyme")
    Call<ItemResponse> getSharedByMe(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/paypal/renew")
    Call<ResultEnvelope> renewPaypal(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Call<Object> here and in updateCategory, deleteCategory, addFavourite and GetlanguageLabels
     * leaves the decoded reply untyped, so callers must inspect its structure at runtime.
     */
    @POST("category/add")
    Call<Object> addCategory(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("category/my-category")
    Call<CategoryResponse> getMyCategories(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("category/update")
    Call<Object> updateCategory(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/recent")
    Call<FolderResponse> getRecent(@Header("Authorization") String authorization);

    @POST("category/delete")
    Call<Object> deleteCategory(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/verifyOtp")
    Call<ResponseBody> verifyOtp(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/register")
    Call<JsonResponse> register(@Body HashMap<String, String> hashMap);

    @POST("api/activity-logs")
    Call<LogResponse> getActivityLogs(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * file/categoryWiseListing is declared five times: here and in getCategoryWiseEntries,
     * getCategoryWiseListing, getCategoryWiseSharedFiles and getCategoryWiseFiles. The same
     * request can therefore be read into different models depending on which method is called.
     */
    @POST("file/categoryWiseListing")
    Call<app.model.category.CategoryResponse> getCategoryWiseItems(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Same path, parameters and raw return as allRefactore, so the two calls are interchangeable.
     */
    @POST("file/share-refactore")
    Call<ResponseBody> shareFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/categoryWiseListing")
    Call<DocumentListResponse> getCategoryWiseEntries(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/public-profile")
    Call<FileListResponse> getPublicProfile(@Body HashMap<String, String> hashMap);

    @POST("file/sharefoldersnewfile")
    Call<ResponseBody> shareFoldersNewFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * getSharedVersions and getFileVersions post to different paths but decode into the same
     * app.files.list.ApiResponse. That class is distinct from the imported
     * app.api.envelope.ApiResponse that changePassword uses.
     */
    @POST("file/shared-version")
    Call<app.files.list.ApiResponse> getSharedVersions(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/paypal/createPayment")
    Call<RedirectResponse> createPaypalPayment(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    @POST("file/versions")
    Call<app.files.list.ApiResponse> getFileVersions(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/send-notification")
    Call<ResponseBody> sendNotification(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("category/category-fields")
    Call<FormFieldResponse> getCategoryFields(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/updateView")
    Call<JsonResponse> updateView(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Getconnectedusers")
    Call<UserListResponse> getConnectedUsers(@Header("Authorization") String authorization);

    /**
     * Identical in path, parameters and return type to getCategoryWiseFiles, differing only in
     * name.
     */
    @POST("file/categoryWiseListing")
    Call<RecentFileResponse> getCategoryWiseListing(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Sharefile")
    Call<ItemIdResponse> shareFileWithUser(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * The deviceType query is part of the fixed path, so every call sends deviceType=android and
     * there is no argument to change it.
     */
    @GET("api/labels?deviceType=android")
    Call<Object> GetlanguageLabels();

    @POST("file/fileRename")
    Call<DocumentResponse> renameDocument(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("bin/multipledelete")
    Call<ResponseBody> deleteBinItems(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/public-profile-details")
    Call<ProfileResponse> getPublicProfileDetails(@Body HashMap<String, String> hashMap);

    @POST("api/PPolicy")
    Call<BaseResponse> getPrivacyPolicy();

    @POST("api/changePassword")
    Call<ApiResponse> changePassword(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/downloadfile")
    Call<ResponseBody> downloadFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    /**
     * Shares its path with getSharedFolderFiles, which decodes into the drive ApiResponse.
     */
    @POST("file/Sharedfolderfiles")
    Call<FileResponse> getSharedFolderContents(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/addFavourite")
    Call<Object> addFavourite(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/google/callback")
    Call<ResponseBody> googleCallback(@Body HashMap<String, Object> hashMap, @Header("Authorization") String authorization);

    /**
     * app.filemanager.FileListResponse is a different class from the imported
     * app.api.filelist.FileListResponse used by getPublicProfile. It also differs from the
     * app.model.filelist.FileListResponse used by getBinListing.
     */
    @POST("file/getFavourite")
    Call<app.filemanager.FileListResponse> getFavourites(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/genrateOtp")
    Call<ResponseBody> generateOtp(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/tnc")
    Call<BaseResponse> getTermsAndConditions();

    @POST("file/share-refactore")
    Call<ResponseBody> allRefactore(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("setting/contactus")
    Call<ResponseBody> contactUs(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Getsharedetails")
    Call<ShareResponse> getShareDetails(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/privacy")
    Call<ResponseBody> updatePrivacy(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/categoryWiseListing")
    Call<SignatureResponse> getCategoryWiseSharedFiles(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/qrShareView")
    Call<SharedFileResponse> getQrShareView(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/forgotpassword")
    Call<ResponseBody> forgotPassword(@Body HashMap<String, String> hashMap);

    @POST("api/login")
    Call<JsonResponse> login(@Body HashMap<String, String> hashMap);

    /**
     * Java overload resolution picks this method when only a body is passed, and the two-argument
     * getFileView when a header value is added.
     */
    @POST("file/view")
    Call<ContractResponse> getFileView(@Body HashMap<String, String> hashMap);

    @POST("bin/binlisting")
    Call<app.model.filelist.FileListResponse> getBinListing(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/categoryWiseListing")
    Call<RecentFileResponse> getCategoryWiseFiles(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/GetSharedfile")
    Call<FileDetailEnvelope> getSharedFile(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("api/FAQ")
    Call<QaResponse> getFAQ();

    @POST("file/Sharedfolderfiles")
    Call<app.drive.model.files.ApiResponse> getSharedFolderFiles(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);

    @POST("file/Sharedwithme")
    Call<SignatureResponse> getSharedWithMeFiles(@Body HashMap<String, String> hashMap, @Header("Authorization") String authorization);
}
