/*
 * Shows one survey question and reports the user's choice. newInstance puts the question and a
 * course id in the arguments. onCreateView hands both to the SurveyViewModel, inflates the layout
 * and, for yes/no questions, adds one button per answer; the close option is attached to the
 * background instead. submitAnswer sends the response to the view model, marks the question
 * answered and emits a SurveyEvent. onDestroy submits the close option if the fragment goes away
 * unanswered outside a configuration change.
 */
package com.veltaren.android.subview

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.dao.model.SurveyAnswerOption
import com.veltaren.android.dao.model.SurveyQuestion
import com.veltaren.android.dao.model.SurveyResponse
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.FragmentCourseSurveyBinding
import com.veltaren.android.viewmodel.SurveyViewModel
import io.reactivex.processors.PublishProcessor

class SurveyFragment : AbstractViewModelFragment<SurveyViewModel>() {

    private var question: SurveyQuestion? = null
    private lateinit var answerContainer: ViewGroup
    private lateinit var background: View

    private var closeOption: SurveyAnswerOption? = null
    /**
     * A PublishProcessor delivers only events emitted after a subscriber joins, so callers must
     * subscribe to event before the user can answer.
     */
    private val events = PublishProcessor.create<SurveyEvent>()
    /**
     * Set by every submission, which stops onDestroy from sending a second, close response.
     */
    private var answered: Boolean = false

    val event: PublishProcessor<SurveyEvent>
        get() = events

    /**
     * Carries the kind of outcome and the id of the chosen option.
     */
    class SurveyEvent(val type: EventType, private val answerId: Long) {

        enum class EventType {
            EVENT_CLOSED,
            EVENT_SKIPPED,
            EVENT_ANSWERED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast throws if the question argument is missing, because null cannot be cast to the
        // non-null type.
        val question = arguments?.getSerializable(QUESTION_KEY) as SurveyQuestion
        // Read with the key held in READINESS_CHECK_ID; missing arguments give 0.
        val courseId = arguments?.getLong(READINESS_CHECK_ID) ?: 0L

        val surveyBinding = DataBindingUtil.inflate<FragmentCourseSurveyBinding>(inflater, R.layout.fragment_course_survey, container, false)
        surveyBinding.viewModel = viewModel
        surveyBinding.executePendingBindings()
        surveyBinding.viewModel?.setQuestion(question)
        surveyBinding.viewModel?.setSurveyId(courseId)

        // These lateinit views must be assigned before bindQuestion, because addAnswerOptions uses
        // both of them.
        answerContainer = surveyBinding.root.findViewById<View>(R.id.answer_container) as ViewGroup
        background = surveyBinding.root.findViewById<View>(R.id.background)!!

        bindQuestion(question)
        return surveyBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaving without any answer, other than for a configuration change, counts as choosing
        // the close option, when the question has one.
        if (closeOption != null && question != null && !answered && activity?.isChangingConfigurations != true) {
            submitAnswer(closeOption!!, question!!.id)
        }
    }

    private fun bindQuestion(question: SurveyQuestion) {
        this.question = question
        // Only the yes/no type gets options; any other type shows no answer buttons.
        when (question.type) {

            "choice__yes_no" -> addAnswerOptions(question)
        }
    }

    private fun addAnswerOptions(q: SurveyQuestion) {
        for (item in q.answers) {

            // The close option gets no button. Tapping the background submits it, and it is kept
            // so onDestroy can send it.
            if (item.textCode == "close") {
                closeOption = item
                background.setOnClickListener { submitAnswer(item, q.id) }
                continue
            }

            val optionButton = LayoutInflater.from(context).inflate(R.layout.survey_option_button, answerContainer, false)

            val icon = optionButton.findViewById<ImageView>(R.id.answer_icon)!!
            val text = optionButton.findViewById<TextView>(R.id.answer_text)!!

            text.text = item.text
            // Any code other than yes, no or skip leaves the icon unset.
            when (item.textCode) {
                "yes" -> icon.setImageResource(R.drawable.thumbs_up)
                "no" -> icon.setImageResource(R.drawable.thumbs_down)
                "skip" -> icon.setImageResource(R.drawable.skip_arrow)
            }

            optionButton.setOnClickListener { submitAnswer(item, q.id) }
            answerContainer.addView(optionButton)
        }
    }

    private fun submitAnswer(option: SurveyAnswerOption, id: Long) {
        // The response is built from the option id and the question id passed in.
        viewModel.submitResponse(SurveyResponse(option.id, id))
        answered = true

        // Example: skip emits EVENT_SKIPPED, close emits EVENT_CLOSED, and yes or no emits
        // EVENT_ANSWERED, each carrying the option id.
        if (option.textCode == "skip" || option.textCode == "close") {
            if (option.textCode == "skip") {
                events.onNext(SurveyEvent(SurveyEvent.EventType.EVENT_SKIPPED, option.id))
            } else if (option.textCode == "close") {
                events.onNext(SurveyEvent(SurveyEvent.EventType.EVENT_CLOSED, option.id))
            }
        } else {
            events.onNext(SurveyEvent(SurveyEvent.EventType.EVENT_ANSWERED, option.id))
        }
    }

    companion object {

        private val QUESTION_KEY = "survey_question"
        private val READINESS_CHECK_ID = "course_id"

        /**
         * onCreateView reads the question and course id back with the same keys.
         */
        fun newInstance(courseId: Long, question: SurveyQuestion): SurveyFragment {
            val fragment = SurveyFragment()
            val bundle = Bundle()
            bundle.putSerializable(QUESTION_KEY, question)
            bundle.putLong(READINESS_CHECK_ID, courseId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
