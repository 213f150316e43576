/*
 * Creates a Retrofit client for two page-event POST endpoints and builds a visitor JSON object
 * from stored ids and the current user. createClient picks the development or production base URL
 * from Constants.IS_DEV and passes it, with the caller's OkHttp builder and Jackson mapper, to
 * NetworkUtils.getRetrofit. buildVisitorData reads the visit and visitor ids from
 * SecurePreferences, the user from the application and the visitor UUID that the request
 * interceptor holds statically.
 */
package com.veltaren.android.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.NetworkUtils;
import com.veltaren.android.util.SecurePreferences;

import io.reactivex.Completable;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UdemyPageEventsAPI {

    public interface UdemyPageEventsAPIClient {


        /**
         * The Completable carries only completion or an error, not a response body.
         */
        @POST("visits/me/page-events/facebook-ad-token/mobile-login-page/")
        Completable sendFacebookToken(@Body RequestBody token);

        @POST("visits/me/page-events/trackclick/coursesurvey/")
        Void sendSurveyEvent(@Body RequestBody event);
    }

    public static UdemyPageEventsAPIClient createClient(OkHttpClient.Builder httpClientBuilder, ObjectMapper objectMapper) {
        String baseString = "https://page-events.analytics.example/api-2.0/";
        // Dev builds use the separate development host; all others keep the production address.
        if (Constants.IS_DEV) {
            baseString = "https://page-events.dev.analytics.example/api-2.0/";
        }

        Retrofit retrofit = NetworkUtils.getRetrofit(baseString,
                httpClientBuilder,
                objectMapper);

        return retrofit.create(UdemyPageEventsAPI.UdemyPageEventsAPIClient.class);
    }

    /**
     * Builds the visitor data from the stored visit ids and the current user
     */
    public static JSONObject buildVisitorData() {
        UdemyApplication application = UdemyApplication.getInstance();
        SecurePreferences preferences = SecurePreferences.getInstance();
        Long visitId = preferences.getLong(Constants.VISIT_ID_KEY);
        Long visitorId = preferences.getLong(Constants.VISITOR_ID_KEY);

        Long userId = null;
        if (application.getCurrentUser() != null) {
            userId = application.getCurrentUser().getId();
        }

        JSONObject visitor = new JSONObject();
        try {
            // A missing id becomes an empty string rather than being left out, so the id keys are
            // always present; a logged-out user gives userId "" and no userType.
            String userIdStr = userId == null ? "" : userId.toString();
            visitor.put("userId", userIdStr);
            visitor.put("visitId", visitId == null ? "" : visitId.toString());
            visitor.put("visitorId", visitorId == null ? "" : visitorId.toString());
            visitor.put("visitorUUID", StringUtils.isNotEmpty(UdemyAPIRequestInterceptor.visitorUUID) ? UdemyAPIRequestInterceptor.visitorUUID : "");
            // userType is set only for a signed-in user, and always to Student.
            if (userId != null) {
                visitor.put("userType", "Student");
            }
        } catch (JSONException e) {
            // If a put fails, the error is logged and the partly filled object is still returned.
            L.logException(e);
        }
        return visitor;
    }

}
