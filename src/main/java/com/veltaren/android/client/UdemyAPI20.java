/*
 * Declares the REST API as a Retrofit interface. On each method, the annotations give the HTTP
 * verb and the path relative to the base address, and mark where each argument goes: a path
 * segment, a query parameter, a form field or a raw body. The return type decides how a call runs.
 * Single, Maybe and Completable give RxJava sources that send nothing until subscribed. A plain
 * model, JsonNode, ResponseBody or Void is returned only after the response is parsed. The data
 * managers wrap these calls, for example with schedulers or jobs.
 */
package com.veltaren.android.client;

import com.veltaren.android.core.model.PagedResult;
import com.veltaren.android.coursetaking.nonvideo.article.Article;
import com.fasterxml.jackson.databind.JsonNode;
import com.veltaren.android.dao.model.AnnouncementRequest;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.DiscussionReplyRequest;
import com.veltaren.android.dao.model.DiscussionRequest;
import com.veltaren.android.dao.model.Feedback;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.dao.model.SupplementaryAssetRequest;
import com.veltaren.android.dao.model.SurveyContainer;
import com.veltaren.android.dao.model.SurveyResponse;
import com.veltaren.android.dao.model.Jul2016ToS;
import com.veltaren.android.dao.model.Review;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.discovery.DiscoveryUnit;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.QueryMap;
import retrofit2.http.PATCH;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/** The app's API, version 2.0; paths are relative to the configured API base address. */
public interface UdemyAPI20 {

    /** Calls that return a model run synchronously; run them off the main thread. */
    interface UdemyAPI20Client {
        /**
         * Email, password and organization are form-encoded into the POST body. The fields query
         * asks the server to add access_token to the default user fields, so the returned User
         * carries a token.
         */
        @FormUrlEncoded
        @POST("auth/udemy-auth/login/?fields[user]=@default,access_token")
        User getAccessToken(@Field("email") String email, @Field("password") String password, @Field("organization") String organization);

        /**
         * Exchanges a Facebook access token for a user of this API, with the same user fields as
         * the password login.
         */
        @FormUrlEncoded
        @POST("auth/facebook/login/?fields[user]=@default,access_token")
        User getAccessTokenFromFacebookToken(@Field("access_token") String facebookToken);

        /**
         * Does the same exchange for a Google token, sent under the same access_token form field.
         */
        @FormUrlEncoded
        @POST("auth/google/login/?fields[user]=@default,access_token")
        User getAccessTokenFromGoogleToken(@Field("access_token") String googleToken);

        @FormUrlEncoded
        @POST("auth/udemy-auth/signup/?fields[user]=@default,access_token")
        User signup(@Field("fullname") String fullName, @Field("email") String email, @Field("password") String password,
                    @Field("subscribe_to_emails") boolean sendNotifications, @Field("timezone") String timeZone,
                    @Field("is_instructor") int isInstructor, @Field("locale") String locale,
                    @Field("referral_code") String referralCode);

        /**
         * Blocking fetch of the signed-in user. getMeRx below hits the same path but waits until
         * it is subscribed.
         */
        @GET("users/me/?fields[user]=@default")
        User getMe();

        @GET("users/me/?fields[user]=@default")
        Single<User> getMeRx();

        /** Asks for a password-reset e-mail; the JSON body holds the e-mail and its proof of work ("upow"). */
        @POST("auth/udemy-auth/forgot-password/")
        Completable postForgotPassword(@Body RequestBody body);

        /**
         * context and pageSize become the context and page_size query parameters; CLPDataManager
         * passes them through unchanged.
         */
        @GET("courses/{courseId}/discovery-units/")
        Single<DiscoveryUnit> getCourseDiscoveryUnit(@Path("courseId") long courseId, @Query("context") String context,
                                                     @Query("page_size") int pageSize);

        /**
         * Reads the terms-of-service status for the given version. updateJul2016ToSStatusRx writes
         * to the same path with PUT.
         */
        @GET("users/me/terms-of-service/")
        Maybe<Jul2016ToS> fetchJul2016ToSStatusRx(@Query("version") String version);

        /**
         * The new status is a raw body the caller builds, and the version again goes as a query
         * parameter.
         */
        @PUT("users/me/terms-of-service/")
        Maybe<Jul2016ToS> updateJul2016ToSStatusRx(@Body RequestBody body, @Query("version") String version);

        /** The raw JSON of the user's experiment assignments for the given experiment sets. */
        @GET("experiments/assignments/")
        Single<String> fetchExperimentAssignments(@Query("experiment_set_keys") List<String> keys);

        /**
         * publishedTitle fills the path slot that other calls fill with a numeric id. Retrofit
         * URL-encodes it as one path segment, and published_title is added to the default fields.
         */
        @GET("courses/{publishedTitle}/?fields[course]=@default,published_title")
        Course getCourseByPublishedTitle(@Path("publishedTitle") String publishedTitle);

        /**
         * No page or page_size is sent, so the result is whatever first page the server returns by
         * default.
         */
        @GET("users/me/subscribed-courses/?fields[course]=@default")
        Single<PagedResult<Course>> getMyCoursesRx();

        /**
         * Rx fetch of one course by id with the default course fields.
         */
        @GET("courses/{courseId}/?fields[course]=@default")
        Single<Course> getCourseRx(@Path("courseId") long courseId);

        // Course taking: the enrolled learner's course, its curriculum, lectures and progress.

        @GET("users/me/subscribed-courses/{courseId}/?fields[course]=@default,description,favorite_time,archive_time,completion_ratio")
        Course getMyCourse(@Path("courseId") long courseId);

        /**
         * PATCH with a body the caller builds; the reply body is not returned to the caller.
         */
        @PATCH("users/me/subscribed-courses/{courseId}/")
        Void sendLastAccessedCourse(@Path("courseId") long courseId, @Body RequestBody body);

        /**
         * page_size=1400 asks for the whole curriculum in one page. A course with at most 1400
         * items needs no second request, while a longer one would come back cut to its first page.
         */
        @GET("courses/{courseId}/subscriber-curriculum-items/?page_size=1400")
        PagedResult<Lecture> getSubscriberCurriculumItems(@Path("courseId") long courseId);

        /** {"completed_lecture_ids": [...], "completion_ratio": percent} */
        @GET("users/me/subscribed-courses/{courseId}/progress/")
        JsonNode getCourseProgress(@Path("courseId") long courseId);

        /**
         * Blocking form of the lecture fetch; getSubscribedCourseLectureRx hits the same path as a
         * Single.
         */
        @GET("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/")
        Lecture getSubscribedCourseLecture(@Path("courseId") long courseId, @Path("lectureId") long lectureId);

        @GET("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/")
        Single<Lecture> getSubscribedCourseLectureRx(@Path("courseId") long courseId, @Path("lectureId") long lectureId);

        /** Tells the server the learner left a cart with this abandonment id. */
        @FormUrlEncoded
        @POST("users/me/cart-abandonments/")
        Void postCartAbondanmentData(@Field("cart_abandonment_id") long cartAbandonmentId);

        /** An article lecture with its body, for its offline copy. */
        @GET("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/?fields[asset]=body")
        Article getLectureArticle(@Path("courseId") long courseId, @Path("lectureId") long lectureId,
                                  @Query("is_preview") boolean isPreview);

        /**
         * page and pageSize page through the lecture's supplementary assets. Both are primitive
         * ints, so both are always sent.
         */
        @GET("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/supplementary-assets/")
        SupplementaryAssetRequest getSupplementaryAssets(@Path("courseId") long courseId, @Path("lectureId") long lectureId,
                                                         @Query("page") int page, @Query("page_size") int pageSize);

        /**
         * Marks a lecture complete, with lecture_id as a form field. postUncompleted instead puts
         * the id in the path of a DELETE.
         */
        @FormUrlEncoded
        @POST("users/me/subscribed-courses/{courseId}/completed-lectures/")
        Void postCompleted(@Path("courseId") long courseId, @Field("lecture_id") long lectureId);

        /**
         * Undoes postCompleted by deleting that lecture's entry under completed-lectures.
         */
        @DELETE("users/me/subscribed-courses/{courseId}/completed-lectures/{lectureId}/")
        Void postUncompleted(@Path("courseId") long courseId, @Path("lectureId") long lectureId);

        /**
         * Same shape as postCompleted, but on the viewed-lectures collection.
         */
        @FormUrlEncoded
        @POST("users/me/subscribed-courses/{courseId}/viewed-lectures/")
        Void postViewed(@Path("courseId") long courseId, @Field("lecture_id") long lectureId);

        /**
         * The progress log is a raw body built by the caller; only the two ids go in the path.
         */
        @POST("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/progress-logs/")
        Void postProgress(@Path("courseId") long courseId, @Path("lectureId") long lectureId, @Body RequestBody body);

        /**
         * page picks which page of the learner's notes on the lecture comes back; the page size is
         * left to the server.
         */
        @GET("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/notes/")
        PagedResult<Note> getLectureNotes(@Path("courseId") long courseId, @Path("lectureId") long lectureId, @Query("page") int page);

        /**
         * The note's source type, text and long position are all sent as form fields of one POST.
         */
        @FormUrlEncoded
        @POST("users/me/subscribed-courses/{courseId}/lectures/{lectureId}/notes/")
        Note sendNote(@Path("courseId") long courseId, @Path("lectureId") long lectureId, @Field("source_type") String sourceType,
                      @Field("body") String body, @Field("position") long position);

        /**
         * SurveyDataManager.loadSurvey wraps this Single with its IO and UI schedulers.
         */
        @GET("courses/{courseId}/surveys/")
        Single<SurveyContainer> getCourseSurvey(@Path("courseId") long courseId);

        /**
         * The list of answers is serialized as the request body by the converter the Retrofit
         * instance is built with.
         */
        @POST("courses/{courseId}/survey-answers/")
        Void sendSurveyFeedback(@Path("courseId") long courseId, @Body List<SurveyResponse> answers);

        // The course "More" actions: favourite, archive, unenroll.

        @FormUrlEncoded
        @POST("users/me/favorited-courses/")
        Course addToFavorites(@Field("course_id") long courseId);

        /**
         * Removes a favourite by its id in the path, while addToFavorites posts course_id as a
         * form field.
         */
        @DELETE("users/me/favorited-courses/{courseId}/")
        Void deleteFromFavorites(@Path("courseId") long courseId);

        /**
         * The server's updated course comes back after archiving.
         */
        @FormUrlEncoded
        @POST("users/me/archived-courses/")
        Course addToArchived(@Field("course_id") long courseId);

        /**
         * Mirrors deleteFromFavorites on the archived collection.
         */
        @DELETE("users/me/archived-courses/{courseId}/")
        Void deleteFromArchived(@Path("courseId") long courseId);

        /**
         * A DELETE on the enrolment itself; nothing in the reply reaches the caller.
         */
        @DELETE("users/me/subscribed-courses/{courseId}/")
        Void unenroll(@Path("courseId") long courseId);
    
        // The course's Q&A (questions and their answers), announcements and feedback.

        /** The course's questions, or those about one lecture when lectureId is given. */
        @GET("courses/{courseId}/discussions/")
        DiscussionRequest getDiscussions(@Path("courseId") long courseId, @Query("lecture_id") Long lectureId,
                                         @Query("page") int page, @Query("page_size") int pageSize);

        /**
         * title, body and user_id go as form fields. Extra query parameters come from query, and
         * the related object's fields come from relatedObject. Retrofit throws before sending if
         * either map holds a null value, but a null userId is just left out.
         */
        @FormUrlEncoded
        @POST("courses/{courseId}/discussions/")
        Discussion postDiscussion(@Path("courseId") long courseId, @QueryMap Map<String, String> query, @Field("title") String title,
                                  @Field("body") String body, @Field("user_id") Long userId, @FieldMap Map<String, String> relatedObject);

        @FormUrlEncoded
        @PATCH("courses/{courseId}/discussions/{discussionId}/")
        Discussion updateDiscussion(@Path("discussionId") long discussionId, @Path("courseId") long courseId, @Field("title") String title,
                                    @Field("body") String body, @Field("user_id") Long userId);

        /**
         * Here courseId comes first, the reverse of updateDiscussion.
         */
        @DELETE("courses/{courseId}/discussions/{discussionId}/")
        Void deleteDiscussion(@Path("courseId") long courseId, @Path("discussionId") long discussionId);

        /**
         * discussionId comes first again. Only page_size is sent, so the server's first page of
         * replies comes back.
         */
        @GET("courses/{courseId}/discussions/{discussionId}/replies/")
        DiscussionReplyRequest getDiscussionReplies(@Path("discussionId") long discussionId, @Path("courseId") long courseId,
                                                    @Query("page_size") int pageSize);

        /** acceptLinks: the learner agreed to post the links the answer holds. */
        @FormUrlEncoded
        @POST("courses/{courseId}/discussions/{discussionId}/replies/")
        DiscussionReply postDiscussionReply(@Path("courseId") long courseId, @Path("discussionId") long discussionId,
                                            @Field("body") String body, @Field("accept_links") boolean acceptLinks);

        /**
         * All three ids are path segments, in the order course, discussion, reply.
         */
        @DELETE("courses/{courseId}/discussions/{discussionId}/replies/{replyId}/")
        Void deleteDiscussionReply(@Path("courseId") long courseId, @Path("discussionId") long discussionId, @Path("replyId") long replyId);

        /**
         * page and page_size select one page of the course's announcements.
         */
        @GET("courses/{courseId}/announcements/")
        AnnouncementRequest getCourseAnnouncements(@Path("courseId") long courseId, @Query("page") int page, @Query("page_size") int pageSize);

        /**
         * score is a boxed Long, so a null score is left out of the form. courseId, the path
         * value, is the last argument.
         */
        @FormUrlEncoded
        @POST("courses/{courseId}/feedback/")
        Feedback postCoursesFeedback(@Field("score") Long score, @Field("comment") String comment, @Path("courseId") long courseId);

        /**
         * Edits an existing feedback with PUT. feedbackId is the first argument and courseId the
         * last, so mind the order when calling.
         */
        @FormUrlEncoded
        @PUT("courses/{courseId}/feedback/{feedbackId}/")
        Feedback putCoursesFeedback(@Path("feedbackId") long feedbackId, @Field("score") Long score, @Field("comment") String comment,
                                    @Path("courseId") long courseId);

        /** A mobile tracking event: its event_id, system_name and extras (JSON). */
        @POST("visits/me/mobile-events/")
        Void postEvent(@Body RequestBody event);

        /** A course visited from a tracked source: source and course. */
        @POST("visits/me/course-visits/")
        Void courseVisitLog(@Body RequestBody courseVisit);

        /** A discovery step on a course: course_id, type (e.g. promo-video-watch) and lecture_id. */
        @POST("visits/me/discover-logs/")
        Void discoverLog(@Body RequestBody log);

        /** The raw JSON of the remote variables assigned to the user (to anyone when the id is null). */
        @GET("remote-variables/")
        Single<String> fetchVariableAssignments(@Query("user_id") Long userId);

        /**
         * No page is sent, so only the server's first page of reviews comes back.
         */
        @GET("courses/{courseId}/reviews/?fields[course_review]=@default")
        Single<PagedResult<Review>> getCourseReviewsRx(@Path("courseId") long courseId);

        /** Enrols the user in a course they need not buy: a free one, or one their organization offers. */
        @FormUrlEncoded
        @POST("users/me/subscribed-courses/?fields[course]=@default")
        Single<Course> enrollCourseRx(@Field("course_id") long courseId);

        /** Enrols the user in a course bought in the app store; the server checks the purchase token. */
        @FormUrlEncoded
        @POST("users/me/subscribed-courses/?fields[course]=@default")
        Course enrollPaidCourse(@Field("course_id") long courseId, @Field("payment_token") String paymentToken,
                                @Field("payment_method") String paymentMethod, @Field("coupon_code") String couponCode,
                                @Field("price") Float price, @Field("currency") String currency,
                                @Field("locale") String locale, @Field("source") String source);

        /** Records that the user completed this learning-path item. */
        @POST("learning-path-items/{itemId}/completion/")
        ResponseBody markLearningPathItemComplete(@Path("itemId") long itemId);
    }
}
