/*
 * Checks that the splash screen loads remote variables and experiment assignments from the server
 * before moving on. Values of the wrong type must be ignored, and the last loaded values must hold
 * when the server is down. Each test seeds the server, runs the splash until it starts the login
 * screen, then reads Variables.current() and the experiment set. Because the current variables
 * live in a static field, they are reset by reflection after each test and, in one test, between
 * two splash runs.
 */
package com.veltaren.android;

import android.content.Intent;

import com.veltaren.android.dynamic.variables.VariableAssignments;
import com.veltaren.android.dynamic.variables.Variables;
import com.veltaren.android.experiments.Experiments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteVariablesTest extends AppTestSupport {

    @After
    public void forgetLoadedVariables() throws Exception {
        // Putting back an empty VariableAssignments keeps one test's loaded values from reaching
        // the next test in the same process.
        setCurrentVariables(new VariableAssignments());
    }

    @Test
    public void splashWaitsForTheRemoteVariablesAndExperimentsOfTheStandIn() throws Exception {
        server.analytics().remoteVariables().put("udemyRatingMinutesConsumed", 5);
        server.analytics().remoteVariables().put("newAppReviewEnabled", true);
        // get("and") must find an existing map on the server, or this put would throw a
        // NullPointerException.
        server.analytics().experimentAssignments().get("and").put("useWebCheckout", true);

        startSplashUntilNextScreen();

        assertEquals(5, Variables.current().getUdemyRatingMinutesConsumed());
        assertTrue(Variables.current().getNewAppReviewEnabled());
        assertTrue(Experiments.Companion.getAndroidExperimentSet().getUseWebCheckout());
    }

    @Test
    public void variablesLeftOutOrOfAnotherTypeKeepTheirDefaults() throws Exception {
        // A string where a number is expected must leave the default of 30 in place; the other
        // variables are not sent at all, so they keep 120 and false.
        server.analytics().remoteVariables().put("udemyRatingMinutesConsumed", "lots");

        startSplashUntilNextScreen();

        assertEquals(30, Variables.current().getUdemyRatingMinutesConsumed());
        assertEquals(120, Variables.current().getUdemyRatingMinutesConsumeDelayed());
        assertFalse(Variables.current().getNewAppReviewEnabled());
        assertFalse(Experiments.Companion.getAndroidExperimentSet().getUseWebCheckout());
    }

    @Test
    public void withoutTheServerTheVariablesKeptFromTheLastLoadHold() throws Exception {
        server.analytics().remoteVariables().put("udemyRatingMinutesConsumed", 5);
        startSplashUntilNextScreen();
        // As after a restart of the app, with the kept variables on disk.
        setCurrentVariables(new VariableAssignments());
        // With the server stopped the second load fails, so the 5 asserted below can only come
        // from what the first load kept.
        server.stop();

        startSplashUntilNextScreen();

        assertEquals(5, Variables.current().getUdemyRatingMinutesConsumed());
    }

    private void startSplashUntilNextScreen() throws InterruptedException {
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class).setup().get();
        Intent next = awaitNextStartedActivity(splash);
        // With no one signed in, the splash must hand over to the login screen in every test.
        assertEquals(UfbLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void setCurrentVariables(VariableAssignments variables) throws Exception {
        // The private static field is replaced directly, and set(null, ...) is the form reflection
        // uses for a static field.
        Field current = Variables.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, variables);
    }
}
