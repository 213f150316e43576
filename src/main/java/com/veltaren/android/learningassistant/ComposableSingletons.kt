/*
 * Defines reusable composable lambdas for the learning assistant chat: a typing indicator and two
 * forms of send-button content. It also defines three private composables that render
 * `LearningAssistantChatScreen` with a one-message `uiModel` and no-op callbacks. Each of these
 * shows one kind of message: a user question, an assistant reply with a code block, or a system
 * fallback text.
 */
package com.veltaren.android.learningassistant

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.graphql.data.LearningAssistantChatCodeBlock
import com.veltaren.android.ufb.R

/**
 * Because these lambdas are held as properties of an object, each is created once and every caller
 * shares the same instance.
 */
object ComposableSingletons {
    /**
     * Typed as an extension on `AnimatedVisibilityScope` so it can be passed as
     * `AnimatedVisibility` content; the body does not use the receiver.
     */
    val typingIndicator =
        @Composable
        fun AnimatedVisibilityScope.() {
            LearningAssistantTypingIndicator()
        }

    /**
     * Text form of the send button, drawn in the theme's interactive color.
     */
    val sendButtonText =
        @Composable
        fun () {
            Text(
                text = stringResource(R.string.send_message),
                color = AppTheme.colors.interactive,
                style = AppTheme.typography.buttonLabel,
            )
        }

    /**
     * Icon form of the send button; it reuses the send-message string as its content description,
     * so it is announced the same way as the text form.
     */
    val sendButtonIcon =
        @Composable
        fun () {
            Image(
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = stringResource(R.string.send_message),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.common_side_padding_8)),
                colorFilter = ColorFilter.tint(AppTheme.colors.surfaceNeutral),
            )
        }
}

@Composable
private fun KotlinCoroutinesPreview() {
    // Built with no builder options; the same navigator's `navigationHandler` is passed below, so
    // the screen and its handler share one instance.
    val navigator = LearningAssistantRouteNavigator.Builder().build()
    // All previews pass the same no-error state, default suggested prompts and empty callbacks, so
    // only `uiModel` differs between them.
    LearningAssistantChatScreen(
        modifier = Modifier,
        navigator = navigator,
        uiModel =
        LearningAssistantChatUiModel(
            messages =
            listOf(
                LearningAssistantChatUiModel.Message(
                    text = "What are kotlin coroutines?",
                    role = LearningAssistantChatRole.USER,
                ),
            ),
            latestRole = LearningAssistantChatRole.USER,
        ),
        onEvent = {},
        onFeedbackClick = { _, _ -> },
        navigationHandler = navigator.navigationHandler,
        onSpecialLinkClick = {},
        errorState = LearningAssistantErrorState(false),
        onTypingAnimationFinished = {},
        suggestedPromptsState = SuggestedPromptsState(),
    )
}

@Composable
private fun CodeBlockPreview() {
    val navigator = LearningAssistantRouteNavigator.Builder().build()
    // The assistant message carries a code block whose two source strings are joined with a
    // newline, giving a two-line Java snippet.
    LearningAssistantChatScreen(
        modifier = Modifier,
        navigator = navigator,
        uiModel =
        LearningAssistantChatUiModel(
            messages =
            listOf(
                LearningAssistantChatUiModel.Message(
                    text = "Sample code using for loops in java?",
                    role = LearningAssistantChatRole.ASSISTANT,
                    codeBlock = LearningAssistantChatCodeBlock(
                        codeId = "123",
                        code = "System.out.println(\"Basic for loop:\");\n" +
                            "for (int i = 0; i < 5; i++) { System.out.print(i + \" \"); }",
                        language = "java",
                    ),
                ),
            ),
            latestRole = LearningAssistantChatRole.ASSISTANT,
        ),
        onEvent = {},
        onFeedbackClick = { _, _ -> },
        navigationHandler = navigator.navigationHandler,
        onSpecialLinkClick = {},
        errorState = LearningAssistantErrorState(false),
        onTypingAnimationFinished = {},
        suggestedPromptsState = SuggestedPromptsState(),
    )
}

@Composable
private fun FallbackTextPreview() {
    val navigator = LearningAssistantRouteNavigator.Builder().build()
    // The message role is SYSTEM while `latestRole` is USER; `latestRole` is set separately from
    // the roles in the message list.
    LearningAssistantChatScreen(
        modifier = Modifier,
        navigator = navigator,
        uiModel =
        LearningAssistantChatUiModel(
            messages =
            listOf(
                LearningAssistantChatUiModel.Message(
                    text = "This is a fallback text received from the server",
                    role = LearningAssistantChatRole.SYSTEM,
                ),
            ),
            latestRole = LearningAssistantChatRole.USER,
        ),
        onEvent = {},
        onFeedbackClick = { _, _ -> },
        navigationHandler = navigator.navigationHandler,
        onSpecialLinkClick = {},
        errorState = LearningAssistantErrorState(false),
        onTypingAnimationFinished = {},
        suggestedPromptsState = SuggestedPromptsState(),
    )
}
