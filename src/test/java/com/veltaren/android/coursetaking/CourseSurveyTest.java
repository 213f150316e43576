/*
 * Checks the in-course survey both through the screens and on its model. The screen test completes
 * lectures at the server, then opens the course through the forwarding screen. It pauses and
 * resumes the course screen until a SurveyFragment shows, taps the first answer, and checks the
 * server stored it and the page events recorded the sheet's display and answer. The model test
 * builds SurveyContainer values by hand to check which question is asked next, if any.
 */
package com.veltaren.android.coursetaking;

import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.model.Survey;
import com.veltaren.android.dao.model.SurveyAnswerOption;
import com.veltaren.android.dao.model.SurveyContainer;
import com.veltaren.android.dao.model.SurveyQuestion;
import com.veltaren.android.dao.model.SurveyQuestionSet;
import com.veltaren.android.dao.model.SurveyResponse;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.SurveyFragment;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-course survey sheet and its answers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseSurveyTest extends MainScreenTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void afterEnoughCompletedLecturesTheSurveyAsksItsQuestionAndTheAnswerIsSent() throws Exception {
        CourseTakingActivity courseTaking = openCourseUntilTheSurveyAsks();
        ViewGroup answers = survey(courseTaking).getView().findViewById(R.id.answer_container);
        // Three answer options are rendered for the question. The first is tapped, and 8301 below
        // is the option id expected for it.
        assertEquals(3, answers.getChildCount());
        answers.getChildAt(0).performClick();

        // The sheet's removal is awaited first, and only then the answer's arrival at the server.
        await(() -> survey(courseTaking) == null);
        // The answers are looked up under 101 and 1001, the user and course ids used throughout,
        // and exactly one must be stored.
        await(() -> server.discussions().surveyAnswers(101, 1001).size() == 1);
        Map<String, Object> answer = (Map<String, Object>) server.discussions().surveyAnswers(101, 1001).get(0);
        assertEquals(8301, ((Number) answer.get("answer_option_id")).intValue());
        await(() -> shows(courseTaking, courseTaking.getString(R.string.feedback_recorded)));
        // the sheet's showing and its answer go to the page events
        await(() -> surveyEvent("answer") != null);
        // The display event carries the question id and the answer event the chosen option id;
        // each is read from the first event with that name.
        assertEquals(8201, ((Number) surveyEvent("display").get("survey_question_id")).intValue());
        assertEquals(8301, ((Number) surveyEvent("answer").get("survey_answer_option_id")).intValue());
        // answered: no question is left to ask
        courseTaking.getSupportFragmentManager().executePendingTransactions();
        assertNull(survey(courseTaking));
    }

    /** Opens the course with 740 s of lectures completed, then comes back to it, so the question shows. */
    @SuppressWarnings("unchecked")
    private CourseTakingActivity openCourseUntilTheSurveyAsks() throws Exception {
        ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).addAll(Arrays.asList(2002L, 2003L, 2004L));
        // Lectures 2002 to 2004 are marked completed at the server before the app starts, so the
        // first progress fetch already includes them.
        UfbMainActivity main = startMainScreen();
        // the course asks for its survey only when opened online
        await(com.veltaren.android.util.NetworkStatus::isConnected);
        // Watched from before openCourse, so every fetch job the opening adds is caught.
        java.util.Set<com.birbit.android.jobqueue.Job> jobs = CourseTakingTest.watchJobs();
        main.openCourse(1001L, false);
        // openCourse only starts the forwarding screen. Its intent is built into a real activity,
        // which in turn starts CourseTakingActivity.
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The controller is kept so the screen can be paused and resumed below.
        ActivityController<CourseTakingActivity> controller = Robolectric.buildActivity(CourseTakingActivity.class,
                awaitNextStartedActivity(forwarding)).setup();
        CourseTakingActivity courseTaking = controller.get();
        CourseTakingTest.awaitJobsDone(jobs);
        CourseInfoFragment courseInfo = (CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container);
        androidx.recyclerview.widget.RecyclerView curriculum = courseInfo.getView().findViewById(R.id.curriculum_list);
        // Twelve rows with row 3's completed mark visible show that the stored progress has
        // reached the curriculum.
        await(() -> curriculum.getAdapter().getItemCount() == 12 && completedMark(curriculum, 3) == View.VISIBLE);

        // the learner comes back to the course (again, until its progress is stored): 740 s of
        // lectures completed, past the 600 s asked
        await(() -> {
            if (survey(courseTaking) == null) {
                // A resume may run before the progress is saved, so each poll that finds no sheet
                // pauses and resumes once more.
                controller.pause().resume();
            }
            // The fragment's view is required too, because the caller reads the answer container
            // from it at once.
            return survey(courseTaking) != null && survey(courseTaking).getView() != null;
        });
        return courseTaking;
    }

    /** The first survey event of the name the app posted. */
    private Map<String, Object> surveyEvent(String name) {
        // Looks among the events posted to the course-survey page-event path for the first one
        // whose event_name matches; returns null if there is none.
        return server.analytics().events("page-events/trackclick/coursesurvey").stream()
                .filter(event -> name.equals(event.get("event_name"))).findFirst().orElse(null);
    }

    /** Whether a view on the screen shows the text (the confirmation bar's message). */
    private static boolean shows(CourseTakingActivity courseTaking, String text) {
        // Breadth-first walk from the decor view: children are appended to the list while it is
        // read, so the index loop reaches every view without recursion.
        List<View> views = new ArrayList<>(Collections.singletonList(courseTaking.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // contentEquals compares against any CharSequence, including a spanned text, without
            // turning it into a String first.
            if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
                return true;
            }
            for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
                views.add(((ViewGroup) view).getChildAt(child));
            }
        }
        return false;
    }

    @Test
    public void theNextQuestionIsTheFirstUnansweredYesNoOneOfAnActiveUnexpiredSurvey() throws Exception {
        SurveyQuestion freeform = question(1, SurveyQuestion.TYPE_FREEFORM);
        SurveyQuestion first = question(2, SurveyQuestion.TYPE_CHOICE_YES_NO);
        SurveyQuestion second = question(3, SurveyQuestion.TYPE_CHOICE_YES_NO);
        // One active survey with one question set: a freeform question followed by two yes/no
        // ones.
        Survey survey = new Survey(1L, "s", true, Collections.singletonList(
                new SurveyQuestionSet(1L, 1, Arrays.asList(freeform, first, second))));
        // A minute ahead, so the container has not expired; the third case uses a minute behind
        // instead.
        Date later = new Date(System.currentTimeMillis() + 60_000);

        // With no responses, the freeform question is passed over and the first yes/no question is
        // asked.
        assertEquals(first, new SurveyContainer(survey, new ArrayList<>(), later).getNextUnansweredSurveyQuestion());
        // With one response given, the next question is the second yes/no one.
        assertEquals(second, new SurveyContainer(survey, Collections.singletonList(new SurveyResponse(9, 2)), later)
                .getNextUnansweredSurveyQuestion());
        // Expired: nothing is asked even though every question is unanswered.
        assertNull(new SurveyContainer(survey, new ArrayList<>(), new Date(System.currentTimeMillis() - 60_000))
                .getNextUnansweredSurveyQuestion());
        // Same question sets but an inactive survey: nothing is asked.
        assertNull(new SurveyContainer(new Survey(1L, "s", false, survey.getQuestionSets()), new ArrayList<>(), later)
                .getNextUnansweredSurveyQuestion());
        // The id list includes the freeform question too, not only the ones that can be asked.
        assertTrue(new SurveyContainer(survey, new ArrayList<>(), later).listOfQuestionIds().containsAll(Arrays.asList(1L, 2L, 3L)));
    }

    /**
     * Each built question has a single answer option made with 10 + id, so question 2's option
     * gets 12.
     */
    private static SurveyQuestion question(long id, String type) {
        return new SurveyQuestion(id, (int) id, type, "Q" + id,
                Collections.singletonList(new SurveyAnswerOption(10 + id, 1, "yes", "Yes")), false);
    }

    /**
     * Returns the first SurveyFragment among the screen's fragments, or null when none is added,
     * so it serves both to wait for the sheet and to see it gone.
     */
    private static SurveyFragment survey(CourseTakingActivity courseTaking) {
        return (SurveyFragment) courseTaking.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SurveyFragment).findFirst().orElse(null);
    }

    /**
     * Lays the list out at exactly 1000×5000 px, so a view holder exists for the position before
     * its mark is read. This runs again on each call, since the rows may have changed in between.
     */
    private static int completedMark(androidx.recyclerview.widget.RecyclerView curriculum, int position) {
        curriculum.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        curriculum.layout(0, 0, 1000, 5000);
        return curriculum.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.completed_mark).getVisibility();
    }
}
