package com.instabug.chat.ui.chat;

import android.content.Intent;
import android.net.Uri;

import com.instabug.chat.model.Attachment;
import com.instabug.chat.model.Chat;
import com.instabug.chat.model.ChatState;
import com.instabug.library.core.ui.BaseContract;

import java.util.ArrayList;

/**
 * The interface between the chat view and its presenter
 */
interface ChatPresenterContract extends BaseContract.Presenter {

    /**
     * initializes current chat from provided chat object
     *
     * @param chat is the chat object required to initializes the {@link ChatFragment}
     */
    void setCurrentChat(Chat chat);

    /**
     * @param id the chat id
     */
    void removeChat(String id);

    /**
     * @param attachment is needed to {@link #createChatMessage(String, Attachment)} for the new user's message
     */
    void addAttachment(Attachment attachment);

    /**
     * Get chats and pass them to the view
     */
    void refreshChats();

    /**
     * take care of filtering the messages before adding them to the view's adapter
     *
     * @param chatMessages the messages to filter
     */
    ArrayList filterMessages(ArrayList chatMessages);

    /**
     * handle showing the chat list if there's more than one chat in cache, or move to fragment directly using the only active chat
     */
    void showChatList();

    /**
     * send pending messages from local repository to the chat API
     */
    void sendPendingMessages();

    /**
     * Asks for an attachment to be picked for the current chat.
     */
    void showAttachmentPicker();

    /**
     * @param msg        is the included message typed in the chat
     * @param attachment the file attached to the message, as a string
     * @return a chat object that's supposed to be sent to the API
     */
    Chat createChat(String msg, String attachment);

    /**
     * @param attachmentUri    the {@link Uri uri} of the file that is added to the new chat
     * @param attachmentOption which is the type of the attached file, either an image, or video
     * @return {@link Attachment}
     */
    Attachment createAttachment(Uri attachmentUri, String attachmentOption);

    /**
     * creates a chat that include the message and attachment required to send to the API
     *
     * @param msg        is the message typed in the chat
     * @param attachment will be included in the last chat message
     * @return {@link Chat}
     */
    Chat createChatMessage(String msg, Attachment attachment);

    /**
     * Takes the request code, result code and data of an activity result delivered to the chat
     * view.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * method responsible of resuming chat when there is no current active chat
     * or resuming the current active chat if the app was stopped in between
     */
    void resumeChat();

    /**
     * Getting the state of chat's view
     *
     * @return {@link ChatState}
     */
    ChatState getChatState();

    /**
     * Stops polling for new chats
     */
    void stopPolling();
}
