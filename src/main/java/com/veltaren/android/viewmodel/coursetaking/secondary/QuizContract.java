package com.veltaren.android.viewmodel.coursetaking.secondary;

/** The quiz lecture's page: the quiz on the organization's site. */
public interface QuizContract {

    interface View {
        void loadQuiz(String quizUrl);
    }
}
