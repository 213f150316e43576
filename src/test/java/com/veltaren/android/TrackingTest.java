/*
 * Checks that tracked events reach the server's analytics records. A sign-in is posted as event
 * 7001 with the user id in its extras. Event 7007 also posts a course visit, while an event
 * tracked only by a name is not posted as a mobile event.
 */
package com.veltaren.android;

import com.veltaren.android.dao.model.SimpleNameValuePair;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Mobile tracking events from the program to the API stand-in, through the job queue. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppTestSupport {

    @Test
    public void aSignInReachesTheStandInAsTrackingEvent7001WithTheUser() throws Exception {
        UfbLoginActivity login = SignInTest.emailStep("acme");
        SignInTest.signIn(login, "ada@acme.example", "analytical");
        awaitNextStartedActivity(login);

        Map<String, Object> event = awaitEvents("mobile-events", 1).get(0);
        assertEquals("7001", event.get("event_id"));
        assertEquals("android_ufb", event.get("system_name"));
        // extras arrives as a JSON string and is parsed to read its label, which must carry the
        // signed-in user's id, 101.
        assertEquals("101", new JSONObject((String) event.get("extras")).get("label"));
    }

    @Test
    public void aCourseVisitEventAlsoLogsTheVisitAndNamedEventsStayOffTheApi() throws Exception {
        UdemyApplication application = UdemyApplication.getInstance();
        application.trackEvent("Sso Login");
        application.trackEvent("7007", new SimpleNameValuePair("course_id", 1001));

        Map<String, Object> visit = awaitEvents("course-visits", 1).get(0);
        assertEquals("android_ufb", visit.get("source"));
        assertEquals(1001, visit.get("course"));
        // Exactly one mobile event, the 7007 one; "Sso Login" was tracked first and must not show
        // up here.
        List<Map<String, Object>> events = server.analytics().events("mobile-events");
        assertEquals(1, events.size());
        assertEquals("7007", events.get(0).get("event_id"));
    }

    /**
     * Polls up to 200 × 50 ms, about 10 s, for at least count events of the kind. It then asserts
     * exactly count, so an extra event fails as well.
     */
    private List<Map<String, Object>> awaitEvents(String kind, int count) throws InterruptedException {
        for (int i = 0; i < 200 && server.analytics().events(kind).size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, server.analytics().events(kind).size());
        return server.analytics().events(kind);
    }
}
