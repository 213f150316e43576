/*
 * Declares the organization-scoped REST endpoints as a Retrofit interface whose calls return
 * RxJava Maybe, Single or Completable values. createApiClient builds the implementation from the
 * configured API base URL, handing the OkHttp builder and Jackson ObjectMapper to
 * NetworkUtils.getRetrofit. The course listings spell out a field list for courses, users and
 * assets in the query string, so the server is asked for just those fields. A null organization id
 * in any @Path parameter makes Retrofit reject the call, because path values may not be null.
 */
package com.veltaren.android.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltaren.android.core.model.PagedResult
import com.veltaren.android.dao.model.FilteredCourseList
import com.veltaren.android.dao.model.User
import com.veltaren.android.dao.model.discovery.DiscoveryUnit
import com.veltaren.android.interfaces.NetworkConfiguration
import com.veltaren.android.model.UfbBrandSettings
import com.veltaren.android.model.UfbCategoryList
import com.veltaren.android.model.UfbOrganizationList
import com.veltaren.android.util.NetworkUtils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UfbApiClient {

    /**
     * Fetches one page of a category's courses within an organization, with page and page_size
     * choosing the slice and the fields[...] query naming the course, instructor (user) and asset
     * attributes wanted.
     */
    @GET("organizations/{organizationId}/categories/{categoryId}/courses/?fields[course]=title,headline,num_published_lectures,num_subscribers,content_info,num_reviews,rating,original_price_text,is_paid,is_available_on_google_app,promo_asset,visible_instructors,image_750x422,image_480x270,image_240x135,google_in_app_purchase_price_text,is_user_subscribed,price_detail,google_in_app_price_detail,google_in_app_product_id,features,discount,campaign,last_update_date,has_closed_caption,caption_languages,badges,is_wishlisted,is_enrollable_on_mobile&fields[user]=title,job_title,image_100x100&fields[asset]=title,asset_type,length")
    fun fetchUfbCategoryCourses(@Path("organizationId") organizationId: Long?, @Path("categoryId") categoryId: Long, @Query("page") page: Int, @Query("page_size") pageSize: Int): Maybe<FilteredCourseList>

    /**
     * Form-posts email and type to reminder-emails/; the Completable reports only success or
     * failure, with no body to read.
     */
    @FormUrlEncoded
    @POST("reminder-emails/")
    fun sendEmail(@Field("email") email: String, @Field("type") type: String): Completable

    /**
     * Form-posts email, password and upow; the fields[user] list includes access_token, so the
     * returned User carries the token along with the profile fields.
     */
    @FormUrlEncoded
    @POST("auth/udemy-auth/login/?fields[user]=title,image_100x100,is_fraudster,num_subscribed_courses,name,initials,has_instructor_intent,permissions,num_published_courses,access_token")
    fun ufbEmailLogin(@Field("email") email: String, @Field("password") password: String, @Field("upow") upow: String): Maybe<User>

    /**
     * Looks up organizations by identifier with every organization field, returning a list rather
     * than a single organization.
     */
    @GET("organizations?fields[organization]=@all")
    fun getMyOrganization(@Query("identifier") identifier: String): Maybe<UfbOrganizationList>

    /**
     * Fixes page=1 and page_size=1 with minimal course fields, so at most one course comes back
     * for the search text; each options entry becomes its own query parameter.
     */
    @GET("organizations/{organizationId}/courses/?fields[course]=@min&page=1&page_size=1")
    fun refineCourseFilter(@Path("organizationId") organizationId: Long?, @Query("search") searchKey: String, @QueryMap options: Map<String, String>): Maybe<FilteredCourseList>

    /**
     * Same field list as fetchUfbCategoryCourses, but searches all of the organization's courses
     * by text, with options added as extra filter parameters.
     */
    @GET("organizations/{organizationId}/courses/?fields[course]=title,headline,num_published_lectures,num_subscribers,content_info,num_reviews,rating,original_price_text,is_paid,is_available_on_google_app,promo_asset,visible_instructors,image_750x422,image_480x270,image_240x135,google_in_app_purchase_price_text,is_user_subscribed,price_detail,google_in_app_price_detail,google_in_app_product_id,features,discount,campaign,last_update_date,has_closed_caption,caption_languages,badges,is_wishlisted,is_enrollable_on_mobile&fields[user]=title,job_title,image_100x100&fields[asset]=title,asset_type,length")
    fun searchCourses(@Path("organizationId") organizationId: Long?, @Query("search") searchKey: String, @Query("page") page: Int, @Query("page_size") pageSize: Int, @QueryMap options: Map<String, String>): Maybe<FilteredCourseList>

    @GET("organizations/{id}/brand-settings")
    fun getBrandConfiguration(@Path("id") id: Long?): Maybe<UfbBrandSettings>

    /**
     * Unlike the others, takes an Int organization id and returns Single, so an empty response
     * ends in an error rather than completing empty.
     */
    @GET("organizations/{orgId}/categories")
    fun getCategoriesRx(@Path("orgId") organizationId: Int): Single<UfbCategoryList>

    /** A category's discovery units (a title and its courses each), [from] the given unit index. */
    @GET("organizations/{organizationId}/categories/{categoryId}/discovery-units/")
    fun getCategoryDiscoveryUnits(@Path("organizationId") organizationId: Long?, @Path("categoryId") categoryId: Long, @Query("from") from: Int, @Query("page_size") pageSize: Int): Maybe<PagedResult<DiscoveryUnit>>

    companion object {

        // Reads the base URL from networkConfiguration once, when the client is built.
        fun createApiClient(clientBuilder: OkHttpClient.Builder, objectMapper: ObjectMapper, networkConfiguration: NetworkConfiguration): UfbApiClient {
            return NetworkUtils.getRetrofit(networkConfiguration.getApiBaseUrl(), clientBuilder, objectMapper).create(UfbApiClient::class.java)
        }
    }
}
