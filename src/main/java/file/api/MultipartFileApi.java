/*
 * Retrofit multipart endpoints for validating a file, updating a view through api/updateView,
 * sending a verification request with two file parts and contact details, and several uploads to
 * file/fileAdd. Every method sends the Authorization header alongside its parts. File parts arrive
 * as prebuilt MultipartBody.Part objects and the remaining body fields are RequestBody parts named
 * by their annotations. The fileAdd variants all share description, hash, latitude, longitude and
 * file name parts and differ in which extra fields they carry and whether the reply is parsed as
 * FileDetailResponse, FileListResponse or DocumentsResponse.
 */
package file.api;

import java.util.List;

import api.model.ResultEnvelope;
import api.model.documentlist.DocumentsResponse;
import app.files.detail.FileDetailResponse;
import m.e.a.h.i.i0.json.JsonResponse;
import api.model.files.list.FileListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit skips a null RequestBody or header argument, so any single field can be omitted from a
 * request by passing null for it.
 */
public interface MultipartFileApi {

    /**
     * Sends the file with fileId, type, isVersion, versionId and mimeType parts; the reply stays a
     * raw ResponseBody, which callers must read and close themselves.
     */
    @Multipart
    @POST("file/validateFile")
    Call<ResponseBody> validateFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                    @Part("fileId") RequestBody fileId,
                                    @Part("type") RequestBody type,
                                    @Part("isVersion") RequestBody isVersion,
                                    @Part("versionId") RequestBody versionId,
                                    @Part("mimeType") RequestBody mimeType);

    /**
     * Posts a single prebuilt part with no field name given here, so the part's own name and
     * content type decide what the server sees.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateView(@Part MultipartBody.Part part, @Header("Authorization") String Authorization);

    /**
     * Upload carrying categoryId, defaultopts, additionalInfo, fileType, pageNumber, fileId,
     * versionName and mimeType on top of the shared parts, parsed as FileDetailResponse. All
     * thirteen RequestBody parameters share one type, so arguments passed in the wrong order still
     * compile and send values under the wrong field names.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileDetailResponse> addFileWithCategory(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                                 @Part("categoryId") RequestBody categoryId,
                                                 @Part("description") RequestBody description,
                                                 @Part("attachmenthash") RequestBody attachmentHash,
                                                 @Part("lat") RequestBody latitude,
                                                 @Part("long") RequestBody longitude,
                                                 @Part("fileName") RequestBody fileName,
                                                 @Part("defaultopts") RequestBody defaultOptions,
                                                 @Part("additionalInfo") RequestBody additionalInfo,
                                                 @Part("fileType") RequestBody fileType,
                                                 @Part("pageNumber") RequestBody pageNumber,
                                                 @Part("fileId") RequestBody fileId,
                                                 @Part("versionName") RequestBody versionName,
                                                 @Part("mimeType") RequestBody mimeType);

    /**
     * Builds the same request as updateView; only the Java parameter order differs, and a header's
     * position has no effect on the multipart body.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateViewHeaderFirst(@Header("Authorization") String Authorization,
                                             @Part MultipartBody.Part file);

    /**
     * Same parts in the same order as addFileWithCategory, but the reply is parsed as
     * FileListResponse instead of FileDetailResponse.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addFileVariant(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                          @Part("categoryId") RequestBody categoryId,
                                          @Part("description") RequestBody description,
                                          @Part("attachmenthash") RequestBody attachmentHash,
                                          @Part("lat") RequestBody latitude,
                                          @Part("long") RequestBody longitude,
                                          @Part("fileName") RequestBody fileName,
                                          @Part("defaultopts") RequestBody defaultOptions,
                                          @Part("additionalInfo") RequestBody additionalInfo,
                                          @Part("fileType") RequestBody fileType,
                                          @Part("pageNumber") RequestBody pageNumber,
                                          @Part("fileId") RequestBody fileId,
                                          @Part("versionName") RequestBody versionName,
                                          @Part("mimeType") RequestBody mimeType);

    /**
     * Sends two prebuilt parts, filePart first and then profilePart, followed by name,
     * mobile_number, country_code and message parts; the reply is parsed as ResultEnvelope, whose
     * getMessage gives the server's message.
     */
    @Multipart
    @POST("setting/verify-request")
    Call<ResultEnvelope> verifyRequest(@Header("Authorization") String Authorization, @Part MultipartBody.Part filePart,
                                       @Part MultipartBody.Part profilePart,
                                       @Part("name") RequestBody name,
                                       @Part("mobile_number") RequestBody mobileNumber,
                                       @Part("country_code") RequestBody countryCode,
                                       @Part("message") RequestBody message);

    /**
     * Each part in the list is added to the body in list order, and the mobile part is added after
     * them, so an empty list sends only mobile; country_code travels as a request header rather
     * than as a body part.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateViewWithCountry(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> parts,
                                             @Header("country_code") RequestBody countryCode,
                                             @Part("mobile") RequestBody mobile);

    /**
     * Shared parts plus defaultopts, fileType and mimeType, with no categoryId, pageNumber, fileId
     * or version fields; the reply is parsed as FileListResponse.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addFileWithHeaders(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                              @Part("description") RequestBody description,
                                              @Part("attachmenthash") RequestBody attachmentHash,
                                              @Part("lat") RequestBody latitude,
                                              @Part("long") RequestBody longitude,
                                              @Part("fileName") RequestBody fileName,
                                              @Part("defaultopts") RequestBody defaultOptions,
                                              @Part("fileType") RequestBody fileType,
                                              @Part("mimeType") RequestBody mimeType);

    /**
     * Upload that sends an issigndoc flag, startDate, endDate and a coordinates part alongside
     * categoryId and the shared parts, with no mimeType part; the reply is parsed as
     * DocumentsResponse.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addSignedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                          @Part("categoryId") RequestBody categoryId,
                                          @Part("description") RequestBody description,
                                          @Part("attachmenthash") RequestBody attachmentHash,
                                          @Part("lat") RequestBody latitude,
                                          @Part("long") RequestBody longitude,
                                          @Part("issigndoc") RequestBody isSignDoc,
                                          @Part("fileName") RequestBody fileName,
                                          @Part("startDate") RequestBody startDate,
                                          @Part("endDate") RequestBody endDate,
                                          @Part("coordinates") RequestBody coordinates);

    /**
     * Same parts, order and reply type as addSignedFile; only the wrapping of the parameter list
     * differs, so both send identical requests.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addSignedFileCopy(@Part MultipartBody.Part file,
                                              @Header("Authorization") String Authorization,
                                              @Part("categoryId") RequestBody categoryId,
                                              @Part("description") RequestBody description,
                                              @Part("attachmenthash") RequestBody attachmentHash,
                                              @Part("lat") RequestBody latitude,
                                              @Part("long") RequestBody longitude,
                                              @Part("issigndoc") RequestBody isSignDoc,
                                              @Part("fileName") RequestBody fileName,
                                              @Part("startDate") RequestBody startDate,
                                              @Part("endDate") RequestBody endDate,
                                              @Part("coordinates") RequestBody coordinates);

    /**
     * addSignedFile with a pageNumber part between fileName and startDate, so every argument after
     * fileName sits one position later than in the unpaged form.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addPagedSignedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                               @Part("categoryId") RequestBody categoryId,
                                               @Part("description") RequestBody description,
                                               @Part("attachmenthash") RequestBody attachmentHash,
                                               @Part("lat") RequestBody latitude,
                                               @Part("long") RequestBody longitude,
                                               @Part("issigndoc") RequestBody isSignDoc,
                                               @Part("fileName") RequestBody fileName,
                                               @Part("pageNumber") RequestBody pageNumber,
                                               @Part("startDate") RequestBody startDate,
                                               @Part("endDate") RequestBody endDate,
                                               @Part("coordinates") RequestBody coordinates);

    /**
     * Sends exactly what addPagedSignedFile sends.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addPagedSignedFileCopy(@Part MultipartBody.Part file,
                                                   @Header("Authorization") String Authorization,
                                                   @Part("categoryId") RequestBody categoryId,
                                                   @Part("description") RequestBody description,
                                                   @Part("attachmenthash") RequestBody attachmentHash,
                                                   @Part("lat") RequestBody latitude,
                                                   @Part("long") RequestBody longitude,
                                                   @Part("issigndoc") RequestBody isSignDoc,
                                                   @Part("fileName") RequestBody fileName,
                                                   @Part("pageNumber") RequestBody pageNumber,
                                                   @Part("startDate") RequestBody startDate,
                                                   @Part("endDate") RequestBody endDate,
                                                   @Part("coordinates") RequestBody coordinates);

}
