/*
 * Retrofit POST endpoints for viewing a file, renaming it, updating its time, adding, updating and
 * deleting categories, and listing files by category. Each takes a string map sent as the request
 * body and an Authorization header. Replies are typed as ContractResponse or FolderResponse, as a
 * raw ResponseBody for rename and time update, or as plain Object for the category calls.
 */
package file.api;

import java.util.HashMap;

import m.e.a.h.i.i.folder.FolderResponse;
import app.contract.model.ContractResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FileApi {

    @POST("file/view")
    Call<ContractResponse> viewFile(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    @POST("file/fileRename")
    Call<ResponseBody> renameFile(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    @POST("category/add")
    Call<Object> addCategory(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    @POST("category/update")
    Call<Object> updateCategory(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    @POST("category/delete")
    Call<Object> deleteCategory(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    @POST("file/categoryWiseListing")
    Call<FolderResponse> listCategoryWiseFiles(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);

    /**
     * Same path, body and reply type as listCategoryWiseFiles, so both calls issue identical
     * requests.
     */
    @POST("file/categoryWiseListing")
    Call<FolderResponse> listCategoryWiseFilesCopy(@Body HashMap<String, String> params, @Header("Authorization") String Authorization);


    @POST("file/updateTime")
    Call<ResponseBody> updateFileTime(@Body HashMap<String, String> params,
                                      @Header("Authorization") String Authorization);

}
