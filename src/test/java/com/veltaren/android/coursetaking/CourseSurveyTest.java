package com.veltaren.android.coursetaking;

import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.dao.model.Survey;
import com.veltaren.android.dao.model.SurveyAnswerOption;
import com.veltaren.android.dao.model.SurveyContainer;
import com.veltaren.android.dao.model.SurveyQuestion;
import com.veltaren.android.dao.model.SurveyQuestionSet;
import com.veltaren.android.dao.model.SurveyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The in-course survey: which question it asks next. */
@RunWith(RobolectricTestRunner.class)
public class CourseSurveyTest extends MainScreenTestSupport {

    @Test
    public void theNextQuestionIsTheFirstUnansweredYesNoOneOfAnActiveUnexpiredSurvey() throws Exception {
        SurveyQuestion freeform = question(1, SurveyQuestion.TYPE_FREEFORM);
        SurveyQuestion first = question(2, SurveyQuestion.TYPE_CHOICE_YES_NO);
        SurveyQuestion second = question(3, SurveyQuestion.TYPE_CHOICE_YES_NO);
        Survey survey = new Survey(1L, "s", true, Collections.singletonList(
                new SurveyQuestionSet(1L, 1, Arrays.asList(freeform, first, second))));
        Date later = new Date(System.currentTimeMillis() + 60_000);

        assertEquals(first, new SurveyContainer(survey, new ArrayList<>(), later).getNextUnansweredSurveyQuestion());
        assertEquals(second, new SurveyContainer(survey, Collections.singletonList(new SurveyResponse(9, 2)), later)
                .getNextUnansweredSurveyQuestion());
        assertNull(new SurveyContainer(survey, new ArrayList<>(), new Date(System.currentTimeMillis() - 60_000))
                .getNextUnansweredSurveyQuestion());
        assertNull(new SurveyContainer(new Survey(1L, "s", false, survey.getQuestionSets()), new ArrayList<>(), later)
                .getNextUnansweredSurveyQuestion());
        assertTrue(new SurveyContainer(survey, new ArrayList<>(), later).listOfQuestionIds().containsAll(Arrays.asList(1L, 2L, 3L)));
    }

    private static SurveyQuestion question(long id, String type) {
        return new SurveyQuestion(id, (int) id, type, "Q" + id,
                Collections.singletonList(new SurveyAnswerOption(10 + id, 1, "yes", "Yes")), false);
    }
}
