/*
 * Tests the app-flow validators against feature payloads and sample inputs. The first test keeps
 * one SetFlowAttributeValidator and restarts the SDK with growing apm payloads. enabled and
 * app_flows_enabled are not enough, and adding experimental_features still is not. Only adding
 * app_flow_attributes_enabled makes isValid true. The second test checks FlowAttributeValidator's
 * limits on name, key and value, and FlowNameSanitizer's trimming and cutting.
 */
package com.instabug.apm.appflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider;
import com.instabug.apm.appflow.model.FlowAttribute;
import com.instabug.apm.appflow.validate.FlowAttributeValidator;
import com.instabug.apm.appflow.validate.FlowNameSanitizer;
import com.instabug.apm.appflow.validate.FlowNameValidator;
import com.instabug.apm.appflow.validate.SetFlowAttributeValidator;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppFlowValidationTest {

    /**
     * A new char array starts filled with '\0', which replace turns into c, so repeat('k', 3)
     * gives kkk.
     */
    private static String repeat(char c, int count) {
        return new String(new char[count]).replace('\0', c);
    }

    @Test
    public void setFlowAttributeIsRefusedUntilApmAppFlowsAndAttributesAreOn() throws Exception {
        ApmTestSupport.startWithFeatures("{}");
        ApmConfigSource config = ServiceLocator.getApmConfigurationProvider();
        // The same validator instance is checked after each restart, so its answer follows the
        // configuration the restart dispatched.
        SetFlowAttributeValidator validator = new SetFlowAttributeValidator(config, new AppFlowConfigurationProvider(config),
                ServiceLocator.getApmLogger());
        assertFalse(validator.isValid(Unit.INSTANCE));

        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"app_flows_enabled\":true}}");
        assertFalse(validator.isValid(Unit.INSTANCE));
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"app_flows_enabled\":true,\"experimental_features\":true}}");
        assertFalse(validator.isValid(Unit.INSTANCE));

        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"app_flows_enabled\":true,\"experimental_features\":true,"
                + "\"app_flow_attributes_enabled\":true}}");
        assertTrue(validator.isValid(Unit.INSTANCE));
    }

    @Test
    public void flowNamesAreRefusedWhenBlankAndCutTo150AndAttributesKeepTheirLimits() throws Exception {
        ApmTestSupport.startWithFeatures("{}");
        ApmLogger logger = ServiceLocator.getApmLogger();
        FlowAttributeValidator validator = new FlowAttributeValidator(new FlowNameValidator(logger), logger);
        // A blank name or a blank key is refused, while a null value is accepted two lines below.
        assertFalse(validator.isValid(new FlowAttribute("   ", "plan", "team")));
        assertFalse(validator.isValid(new FlowAttribute("checkout", " ", "team")));
        // Keys pass at 30 characters and fail at 31.
        assertTrue(validator.isValid(new FlowAttribute("checkout", repeat('k', 30), null)));
        assertFalse(validator.isValid(new FlowAttribute("checkout", repeat('k', 31), "team")));
        // Values are trimmed before the 60-character check: two spaces on each side of 60 v's
        // still pass, 61 v's fail, and an all-space value is refused.
        assertTrue(validator.isValid(new FlowAttribute("checkout", "plan", "  " + repeat('v', 60) + "  ")));
        assertFalse(validator.isValid(new FlowAttribute("checkout", "plan", repeat('v', 61))));
        assertFalse(validator.isValid(new FlowAttribute("checkout", "plan", "   ")));

        FlowNameSanitizer sanitizer = new FlowNameSanitizer(logger);
        // Leading spaces are trimmed, then 200 n's are cut to 150; null stays null.
        assertEquals(repeat('n', 150), sanitizer.sanitize("  " + repeat('n', 200)));
        assertEquals("checkout", sanitizer.sanitize(" checkout "));
        assertNull(sanitizer.sanitize(null));
    }
}
