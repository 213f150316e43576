/*
 * Injects a course store, a page-events API client and a Jackson ObjectMapper into a
 * SendSurveyEventJob. injectMembers takes one value from each stored provider and passes it to a
 * static method that assigns the job's field. The field names differ from the method names, so the
 * client lands in udemyPageEventsAPIClient and the mapper in mapper.
 */
package com.veltaren.android.job;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.client.UdemyPageEventsAPI;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendSurveyEventJob_MembersInjector implements MembersInjector<SendSurveyEventJob> {
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<UdemyPageEventsAPI.UdemyPageEventsAPIClient> pageEventsApiClientProvider;
    private final Provider<ObjectMapper> objectMapperProvider;

    public SendSurveyEventJob_MembersInjector(Provider<CourseModel> courseModelProvider,
            Provider<UdemyPageEventsAPI.UdemyPageEventsAPIClient> pageEventsApiClientProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        this.courseModelProvider = courseModelProvider;
        this.pageEventsApiClientProvider = pageEventsApiClientProvider;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public void injectMembers(SendSurveyEventJob instance) {
        injectCourseModel(instance, courseModelProvider.get());
        injectPageEventsApiClient(instance, pageEventsApiClientProvider.get());
        // Each get() runs for every injected job; whether jobs share one ObjectMapper depends on
        // the binding's scope.
        injectMapper(instance, objectMapperProvider.get());
    }

    public static void injectCourseModel(SendSurveyEventJob instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }

    public static void injectPageEventsApiClient(SendSurveyEventJob instance,
            UdemyPageEventsAPI.UdemyPageEventsAPIClient pageEventsApiClient) {
        instance.udemyPageEventsAPIClient = pageEventsApiClient;
    }

    public static void injectMapper(SendSurveyEventJob instance, ObjectMapper objectMapper) {
        instance.mapper = objectMapper;
    }
}
