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
 * Multipart uploads. Several methods share a path and differ only in which named parts they send
 * and which response class the body is parsed into.
 */
public interface MultipartFileApi {

    @Multipart
    @POST("file/validateFile")
    Call<ResponseBody> validateFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                    @Part("fileId") RequestBody headerParam1,
                                    @Part("type") RequestBody headerParam2,
                                    @Part("isVersion") RequestBody headerParam3,
                                    @Part("versionId") RequestBody headerParam4,
                                    @Part("mimeType") RequestBody headerParam5);

    /**
     * The single part has no name at this level, so its name comes from how the Part was built.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateView(@Part MultipartBody.Part headerParam, @Header("Authorization") String Authorization);

    /**
     * Thirteen named parts follow the file. A null value drops that part, so callers can send only
     * the subset an upload needs.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileDetailResponse> addFileWithCategory(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                                 @Part("categoryId") RequestBody headerParam1,
                                                 @Part("description") RequestBody headerParam2,
                                                 @Part("attachmenthash") RequestBody headerParam3,
                                                 @Part("lat") RequestBody headerParam4,
                                                 @Part("long") RequestBody headerParam5,
                                                 @Part("fileName") RequestBody headerParam6,
                                                 @Part("defaultopts") RequestBody headerParam7,
                                                 @Part("additionalInfo") RequestBody headerParam8,
                                                 @Part("fileType") RequestBody headerParam9,
                                                 @Part("pageNumber") RequestBody headerParam10,
                                                 @Part("fileId") RequestBody headerParam11,
                                                 @Part("versionName") RequestBody headerParam12,
                                                 @Part("mimeType") RequestBody headerParam13);

    /**
     * Same request as updateView. Retrofit builds it from the annotations, so the parameter order
     * does not change what is sent.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateViewHeaderFirst(@Header("Authorization") String Authorization,
                                             @Part MultipartBody.Part file);

    /**
     * Sends exactly the parts of addFileWithCategory but parses the reply as FileListResponse
     * instead of FileDetailResponse.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addFileVariant(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                          @Part("categoryId") RequestBody headerParam1,
                                          @Part("description") RequestBody headerParam2,
                                          @Part("attachmenthash") RequestBody headerParam3,
                                          @Part("lat") RequestBody headerParam4,
                                          @Part("long") RequestBody headerParam5,
                                          @Part("fileName") RequestBody headerParam6,
                                          @Part("defaultopts") RequestBody headerParam7,
                                          @Part("additionalInfo") RequestBody headerParam8,
                                          @Part("fileType") RequestBody headerParam9,
                                          @Part("pageNumber") RequestBody headerParam10,
                                          @Part("fileId") RequestBody headerParam11,
                                          @Part("versionName") RequestBody headerParam12,
                                          @Part("mimeType") RequestBody headerParam13);

    /**
     * Two unnamed parts, each needing its own form-data name, are followed by four named text
     * parts.
     */
    @Multipart
    @POST("setting/verify-request")
    Call<ResultEnvelope> verifyRequest(@Header("Authorization") String Authorization, @Part MultipartBody.Part headerParam1,
                                       @Part MultipartBody.Part headerParam2,
                                       @Part("name") RequestBody headerParam3,
                                       @Part("mobile_number") RequestBody headerParam4,
                                       @Part("country_code") RequestBody headerParam5,
                                       @Part("message") RequestBody headerParam6);

    /**
     * Every element of the list is added as its own part. country_code travels as a request
     * header, while mobile is a form part.
     */
    @Multipart
    @POST("api/updateView")
    Call<JsonResponse> updateViewWithCountry(@Header("Authorization") String Authorization, @Part List<MultipartBody.Part> headerParam1,
                                             @Header("country_code") RequestBody headerParam2,
                                             @Part("mobile") RequestBody headerParam3);

    /**
     * Sends no categoryId, pageNumber, fileId, versionName or additionalInfo parts.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addFileWithHeaders(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                              @Part("description") RequestBody headerParam1,
                                              @Part("attachmenthash") RequestBody headerParam2,
                                              @Part("lat") RequestBody headerParam3,
                                              @Part("long") RequestBody headerParam4,
                                              @Part("fileName") RequestBody headerParam5,
                                              @Part("defaultopts") RequestBody headerParam6,
                                              @Part("fileType") RequestBody headerParam7,
                                              @Part("mimeType") RequestBody headerParam8);

    /**
     * Adds the signing parts issigndoc, startDate, endDate and coordinates, and parses replies as
     * DocumentsResponse.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addSignedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                          @Part("categoryId") RequestBody headerParam1,
                                          @Part("description") RequestBody headerParam2,
                                          @Part("attachmenthash") RequestBody headerParam3,
                                          @Part("lat") RequestBody headerParam4,
                                          @Part("long") RequestBody headerParam5,
                                          @Part("issigndoc") RequestBody headerParam6,
                                          @Part("fileName") RequestBody headerParam7,
                                          @Part("startDate") RequestBody headerParam8,
                                          @Part("endDate") RequestBody headerParam9,
                                          @Part("coordinates") RequestBody headerParam10);

    /**
     * Identical in path, parts and response type to addSignedFile.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addSignedFileCopy(@Part MultipartBody.Part file,
                                              @Header("Authorization") String Authorization,
                                              @Part("categoryId") RequestBody headerParam1,
                                              @Part("description") RequestBody headerParam2,
                                              @Part("attachmenthash") RequestBody headerParam3,
                                              @Part("lat") RequestBody headerParam4,
                                              @Part("long") RequestBody headerParam5,
                                              @Part("issigndoc") RequestBody headerParam6,
                                              @Part("fileName") RequestBody headerParam7,
                                              @Part("startDate") RequestBody headerParam8,
                                              @Part("endDate") RequestBody headerParam9,
                                              @Part("coordinates") RequestBody headerParam10);

    /**
     * Like addSignedFile plus a pageNumber part between fileName and startDate. Parts are written
     * in parameter order.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addPagedSignedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                               @Part("categoryId") RequestBody headerParam1,
                                               @Part("description") RequestBody headerParam2,
                                               @Part("attachmenthash") RequestBody headerParam3,
                                               @Part("lat") RequestBody headerParam4,
                                               @Part("long") RequestBody headerParam5,
                                               @Part("issigndoc") RequestBody headerParam6,
                                               @Part("fileName") RequestBody headerParam7,
                                               @Part("pageNumber") RequestBody headerParam8,
                                               @Part("startDate") RequestBody headerParam9,
                                               @Part("endDate") RequestBody headerParam10,
                                               @Part("coordinates") RequestBody headerParam11);

    /**
     * Identical in path, parts and response type to addPagedSignedFile.
     */
    @Multipart
    @POST("file/fileAdd")
    Call<DocumentsResponse> addPagedSignedFileCopy(@Part MultipartBody.Part file,
                                                   @Header("Authorization") String Authorization,
                                                   @Part("categoryId") RequestBody headerParam1,
                                                   @Part("description") RequestBody headerParam2,
                                                   @Part("attachmenthash") RequestBody headerParam3,
                                                   @Part("lat") RequestBody headerParam4,
                                                   @Part("long") RequestBody headerParam5,
                                                   @Part("issigndoc") RequestBody headerParam6,
                                                   @Part("fileName") RequestBody headerParam7,
                                                   @Part("pageNumber") RequestBody headerParam8,
                                                   @Part("startDate") RequestBody headerParam9,
                                                   @Part("endDate") RequestBody headerParam10,
                                                   @Part("coordinates") RequestBody headerParam11);

}
