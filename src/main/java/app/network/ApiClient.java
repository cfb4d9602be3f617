/*
 * Keeps one lazily built Retrofit instance per base URL, each with its own OkHttpClient and
 * lenient Gson converter, and hands out service proxies from them. Most getters are aliases: every
 * ApiService and MultipartFileApi getter uses the main instance, every AuthApi getter uses the
 * portal instance, and the FileApi and FileAddApi getters use the archive instance. Each getter
 * call creates a new proxy, while the Retrofit instance behind it is built only once.
 */
package app.network;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;

import java.util.concurrent.TimeUnit;

import api.model.common.LocalizedStrings;
import app.api.ApiService;
import app.data.model.label.LabelData;
import app.helpers2.AppUtils;
import app.network.api.AuthApi;
import file.api.FileAddApi;
import file.api.FileApi;
import file.api.MultipartFileApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and reads the stored labels. The base URLs are the string
 * resources api_base_url (main API), archive_base_url (archive API) and portal_base_url (the
 * portal's auth API). Callers pass the Authorization token to each call themselves; replies come
 * back on the main thread.
 */
public class ApiClient {
    /**
     * Null until the matching accessor first runs, and never reset afterwards.
     */
    private static Retrofit mainRetrofit;
    private static Retrofit archiveRetrofit;
    private static Retrofit portalRetrofit;

    /**
     * baseUrl is a string resource id resolved through BaseApp.appContext, which must already be
     * set. Retrofit rejects a base URL that does not end in '/'.
     */
    private static Retrofit build(int baseUrl) {
        // Lenient mode lets Gson accept JSON that strict parsing refuses, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();
        // Read and connect time out after 120 s each, while the write timeout keeps the OkHttp
        // default.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(BaseApp.appContext.getString(baseUrl))
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(BaseApp.appContext))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * These accessors are static synchronized, so all three share the class lock, and two threads
     * cannot both find null and build the instance twice.
     */
    private static synchronized Retrofit main() {
        if (mainRetrofit == null) {
            mainRetrofit = build(R.string.api_base_url);
        }
        return mainRetrofit;
    }

    private static synchronized Retrofit archive() {
        if (archiveRetrofit == null) {
            archiveRetrofit = build(R.string.archive_base_url);
        }
        return archiveRetrofit;
    }

    private static synchronized Retrofit portal() {
        if (portalRetrofit == null) {
            portalRetrofit = build(R.string.portal_base_url);
        }
        return portalRetrofit;
    }

    /**
     * The English labels of the reply that the launcher stored under LABEL_DATA; an empty set
     * while none are stored.
     */
    public static LocalizedStrings getStrings(AppUtils appUtils) {
        LabelData labelData = appUtils.getLabelData();
        if (labelData == null) {
            return new LocalizedStrings();
        }
        return labelData.getData().getEnglish().getDocument();
    }

    public static LocalizedStrings labels(AppUtils appUtils) {
        return getStrings(appUtils);
    }

    /**
     * getService, getApiInterface, service, getShareService and getContractService all delegate
     * here, so they differ only in name.
     */
    public static ApiService getApiService() {
        return main().create(ApiService.class);
    }

    public static ApiService getService() {
        return getApiService();
    }

    public static ApiService getApiInterface() {
        return getApiService();
    }

    public static ApiService service() {
        return getApiService();
    }

    public static ApiService getShareService() {
        return getApiService();
    }

    public static ApiService getContractService() {
        return getApiService();
    }

    public static MultipartFileApi getMultipartApi() {
        return main().create(MultipartFileApi.class);
    }

    public static MultipartFileApi getMultipartService() {
        return getMultipartApi();
    }

    public static MultipartFileApi getUploadService() {
        return getMultipartApi();
    }

    public static AuthApi getAuthApi() {
        return portal().create(AuthApi.class);
    }

    public static AuthApi getApi() {
        return getAuthApi();
    }

    public static AuthApi getPortalApiService() {
        return getAuthApi();
    }

    public static FileApi getArchiveApi() {
        return archive().create(FileApi.class);
    }

    public static FileApi getArchiveService() {
        return getArchiveApi();
    }

    public static FileApi getArchivedApiService() {
        return getArchiveApi();
    }

    public static FileApi getFileService() {
        return getArchiveApi();
    }

    public static FileAddApi getFileAddApi() {
        return archive().create(FileAddApi.class);
    }
}
