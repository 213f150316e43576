package com.veltaren.android

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.veltaren.android.client.helper.UdemyAPIConstants
import com.veltaren.android.student.learninggoal.LearningGoalActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearningGoalTest : MainScreenTestSupport() {

    @Test
    fun occupationGroupManagerRoleAndOccupationChosenOnTheScreensAreSavedOnTheServer() {
        val goal = startLearningGoal()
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
        assertTrue(goal.isFinishing)
    }

    @Test
    fun anOccupationTheListLacksIsSavedAsTyped() {
        val goal = startLearningGoal()
        goal.choose("Design")
        goal.choose("No")
        goal.awaitText("Next").click()

        goal.awaitText("I can't find my occupation").click()
        goal.awaitText("My occupation")
        awaitCondition {
            goal.nodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
                .invoke(AnnotatedString("Type Designer"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            goal.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Type Designer" }
        }
        goal.awaitText("Submit").click()

        val saved = server.userOccupations()["101"]!!
        awaitCondition { saved["raw_name"] == "Type Designer" }
        assertEquals("3", saved["group_id"])
        assertNull(saved["occupation_id"])
        assertTrue(goal.isFinishing)
    }

    @Test
    fun choicesComeBackWhenTheScreenIsMadeAgainFromItsSavedState() {
        val first = Robolectric.buildActivity(LearningGoalActivity::class.java,
            LearningGoalActivity.createIntent(startMainScreen(), null, true)).setup()
        first.get().choose("Software Development")
        first.get().choose("No")
        val saved = Bundle().also { first.saveInstanceState(it) }
        // A new screen without the first one's view model, as after the system ended the process in the background.
        val goal = Robolectric.buildActivity(LearningGoalActivity::class.java, first.intent).setup(saved).get()
        goal.awaitText("Software Development")
        goal.awaitText("Next").click()
        goal.awaitText("Test Engineer")
    }

    @Test
    fun goingOnWithoutAnswersWarnsAndAFailedSaveIsShown() {
        val goal = startLearningGoal()
        goal.awaitText("Software Development")
        goal.awaitText("Next").click()
        goal.awaitText("Please make a selection.")
        assertFalse(server.userOccupations()["101"]!!.containsKey("group_id"))

        goal.choose("Software Development")
        goal.choose("Yes")
        server.closeSession(UdemyAPIConstants.token)
        goal.awaitText("Submit").click()
        goal.awaitText("Sorry, we are unable to save your answer. Please try again.")
    }

    private fun startLearningGoal(): LearningGoalActivity {
        val main = startMainScreen()
        return Robolectric.buildActivity(LearningGoalActivity::class.java,
            LearningGoalActivity.createIntent(main, null, true)).setup().get()
    }

    /**
     * Compose's main-thread dispatcher is made once per run and keeps the first test's
     * Choreographer, which Robolectric replaces for each test (dropping its pending frames): it is
     * pointed at this test's one.
     */
    @Before
    fun composeOnThisTestsFrames() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        fun set(target: Any, field: String, value: Any) =
            target.javaClass.getDeclaredField(field).run { isAccessible = true; set(target, value) }
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledFrameDispatch", false)
        set(dispatcher, "scheduledTrampolineDispatch", false)
    }

    companion object {
        /** The Compose nodes of the activity's content, as accessibility sees them. */
        fun Activity.nodes(): List<SemanticsNode> {
            val compose = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            val root = compose.getChildAt(0) as ViewRootForTest
            // Robolectric draws nothing, and Compose measures changed content when drawn: measured here.
            root.measureAndLayoutForTest()
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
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
                // Changes made off the main thread reach the screens once applied, as Compose's test rules do.
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (condition()) return
                Thread.sleep(50)
            }
            throw AssertionError("condition not met")
        }
    }
}
