package file.api;

import api.model.files.list.FileListResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileAddApi {


    /**
     * AddFile with expiration time Api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addExpiringFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                           @Part("description") RequestBody headerParam1,
                                           @Part("attachmenthash") RequestBody headerParam2,
                                           @Part("lat") RequestBody headerParam3,
                                           @Part("long") RequestBody headerParam4,
                                           @Part("fileName") RequestBody headerParam5,
                                           @Part("expiretime") RequestBody headerParam6,
                                           @Part("mimeType") RequestBody headerParam7);

    /**
     * Add File attachment with catagory API
     */

    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addCategorizedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                              @Part("categoryId") RequestBody headerParam1,
                                              @Part("description") RequestBody headerParam2,
                                              @Part("attachmenthash") RequestBody headerParam3,
                                              @Part("lat") RequestBody headerParam4,
                                              @Part("long") RequestBody headerParam5,
                                              @Part("fileName") RequestBody headerParam6,
                                              @Part("expiretime") RequestBody headerParam7,
                                              @Part("mimeType") RequestBody headerParam8);




    /**
     * Add paged file api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addPagedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                        @Part("description") RequestBody headerParam1,
                                        @Part("attachmenthash") RequestBody headerParam2,
                                        @Part("lat") RequestBody headerParam3,
                                        @Part("long") RequestBody headerParam4,
                                        @Part("fileName") RequestBody headerParam5,
                                        @Part("expiretime") RequestBody headerParam6,
                                        @Part("pageNumber") RequestBody headerParam7,
                                        @Part("mimeType") RequestBody headerParam8);

    /**
     * Add file paged categorized api
     */
    @Multipart
    @POST("file/fileAdd")
    Call<FileListResponse> addCategorizedPagedFile(@Part MultipartBody.Part file, @Header("Authorization") String Authorization,
                                                   @Part("categoryId") RequestBody headerParam1,
                                                   @Part("description") RequestBody headerParam2,
                                                   @Part("attachmenthash") RequestBody headerParam3,
                                                   @Part("lat") RequestBody headerParam4,
                                                   @Part("long") RequestBody headerParam5,
                                                   @Part("fileName") RequestBody headerParam6,
                                                   @Part("expiretime") RequestBody headerParam7,
                                                   @Part("pageNumber") RequestBody headerParam8,
                                                   @Part("mimeType") RequestBody headerParam9);
}
