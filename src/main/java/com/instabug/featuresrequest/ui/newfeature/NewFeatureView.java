/*
 * Contract the presenter drives for the new-feature screen: showing loading and errors, hiding
 * user-info fields, filling name and email, closing, and reading the entered title, description,
 * name and email.
 */
package com.instabug.featuresrequest.ui.newfeature;

import com.instabug.library.core.ui.BaseContract;

interface NewFeatureView extends BaseContract.View {
    void setSendEnabled(boolean enabled);

    void showLoading();

    void hideLoading();

    void showError(int messageResId);

    void hideUserInfoFields();

    void hideUserInfoHint();

    void setName(String name);

    void setEmail(String email);

    void close();

    String getTitle();

    String getDescription();

    String getName();

    String getEmail();

    String getAttachmentPath();
}
