/*
 * Retrofit multipart uploads that all post to file/fileAdd and differ only in which form parts
 * they send. Every method takes the file as a prebuilt MultipartBody.Part, the Authorization
 * header, and RequestBody parts for description, attachment hash, latitude, longitude, file name,
 * expiry time and MIME type. The categorized variants add categoryId and the paged ones add
 * pageNumber. Each reply is parsed as FileListResponse.
 */
package file.api;

import api.model.files.list.FileListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each RequestBody is sent under the name in its annotation, so the server reads fields by those
 * strings and not by parameter names; renaming a Java parameter changes nothing on the wire, while
 * renaming an annotation value does.
 */
public interface FileAddApi {


    /**
     * AddFile with expiration time Api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addExpiringFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                           @Part("description") RequestBody description,
                                           @Part("attachmenthash") RequestBody attachmentHash,
                                           @Part("lat") RequestBody latitude,
                                           @Part("long") RequestBody longitude,
                                           @Part("fileName") RequestBody fileName,
                                           @Part("expiretime") RequestBody expireTime,
                                           @Part("mimeType") RequestBody mimeType);

    /**
     * Add File attachment with catagory API
     */

    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addCategorizedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                              @Part("categoryId") RequestBody categoryId,
                                              @Part("description") RequestBody description,
                                              @Part("attachmenthash") RequestBody attachmentHash,
                                              @Part("lat") RequestBody latitude,
                                              @Part("long") RequestBody longitude,
                                              @Part("fileName") RequestBody fileName,
                                              @Part("expiretime") RequestBody expireTime,
                                              @Part("mimeType") RequestBody mimeType);




    /**
     * Add paged file api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addPagedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                        @Part("description") RequestBody description,
                                        @Part("attachmenthash") RequestBody attachmentHash,
                                        @Part("lat") RequestBody latitude,
                                        @Part("long") RequestBody longitude,
                                        @Part("fileName") RequestBody fileName,
                                        @Part("expiretime") RequestBody expireTime,
                                        @Part("pageNumber") RequestBody pageNumber,
                                        @Part("mimeType") RequestBody mimeType);

    /**
     * Add file paged categorized api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addCategorizedPagedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                                   @Part("categoryId") RequestBody categoryId,
                                                   @Part("description") RequestBody description,
                                                   @Part("attachmenthash") RequestBody attachmentHash,
                                                   @Part("lat") RequestBody latitude,
                                                   @Part("long") RequestBody longitude,
                                                   @Part("fileName") RequestBody fileName,
                                                   @Part("expiretime") RequestBody expireTime,
                                                   @Part("pageNumber") RequestBody pageNumber,
                                                   @Part("mimeType") RequestBody mimeType);
}
