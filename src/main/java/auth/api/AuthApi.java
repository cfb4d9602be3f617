/*
 * Retrofit endpoints: requestToken posts a parameter map as the body to token, and getWithHeaders
 * sends a GET to a caller-given URL with caller-given headers, parsed as DriveItem.
 */
package auth.api;

import java.util.HashMap;

import api.model.drive.items.DriveItem;
import api.model.drive.auth.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthApi {

    @POST("token")
    Call<TokenResponse> requestToken(@Body HashMap<String, String> params);

    @GET
    Call<DriveItem> getWithHeaders(@HeaderMap HashMap<String,String> headers,@Url String getUrl);



}
