package com.instabug.chat.ui.chat;

import android.net.Uri;

import com.instabug.chat.model.Chat;
import com.instabug.library.core.ui.BaseContract;

import java.util.List;

/**
 * The interface between {@link ChatFragment} and its presenter
 */
public interface ChatViewContract extends BaseContract.View {

    /**
     * Shows the given chats
     *
     * @param chats the chats to show
     */
    void showChats(List<Chat> chats);

    /**
     * showLoading is undone by hideLoading. hideProgress is a separate call.
     */
    void showLoading();

    void showError();

    void showSendSuccess();

    void showSendError();

    void hideLoading();

    void hideProgress();

    void showAttachmentsPicker();

    void showEmptyChat();

    /**
     * called on successful file picking
     *
     * @param uri      file {@link Uri path}
     * @param fileSize size of the picked file
     */
    void showAttachment(Uri uri, String fileSize);

    void showAttachmentDialog();

}
