package com.veltaren.android

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veltaren.android.student.learninggoal.LearningGoalActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearningGoalTest : MainScreenTestSupport() {

    @Test
    fun occupationGroupManagerRoleAndOccupationChosenOnTheScreensAreSavedOnTheServer() {
        val main = startMainScreen()
        val goal = Robolectric.buildActivity(LearningGoalActivity::class.java,
            LearningGoalActivity.createIntent(main, null, true)).setup().get()

        goal.awaitText("What field are you in?")
        goal.choose("Software Development")
        goal.choose("No")
        goal.awaitText("Next").click()

        // Not a manager: the flow goes on to the occupations of the chosen group.
        goal.awaitText("Test Engineer")
        goal.choose("Software Engineer")
        goal.awaitText("Submit").click()

        val saved = server.userOccupations()["101"]!!
        awaitCondition { saved["occupation_id"] == "11" }
        assertEquals("1", saved["group_id"])
        assertEquals(false, saved["is_manager"])
        assertFalse(prefs().getBoolean("firstTimeShowedLearningGoalFlow", true))
    }

    companion object {
        /** The Compose nodes of the activity's content, as accessibility sees them. */
        fun Activity.nodes(): List<SemanticsNode> {
            val compose = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }

        /** Runs the screen until a node shows this text, for at most ten seconds. */
        fun Activity.awaitText(text: String): SemanticsNode {
            var found: SemanticsNode? = null
            awaitCondition {
                found = nodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                found != null
            }
            return found!!
        }

        /**
         * Picks the option showing this text until its radio button shows it picked: answers that
         * arrive later from loads still running replace choices made before them.
         */
        fun Activity.choose(text: String) {
            awaitCondition {
                awaitText(text).click()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                awaitText(text).children.any { it.config.getOrNull(SemanticsProperties.Selected) == true }
            }
        }

        fun SemanticsNode.click() {
            config[SemanticsActions.OnClick].action!!.invoke()
        }

        fun awaitCondition(condition: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (condition()) return
                Thread.sleep(50)
            }
            throw AssertionError("condition not met")
        }
    }
}
