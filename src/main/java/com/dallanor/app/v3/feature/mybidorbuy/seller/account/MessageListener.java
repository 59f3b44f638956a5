package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

/**
 * Shows the account screen's error and information messages, given as string resources.
 */
public interface MessageListener {

    void showErrorMessage(int codeResource);

    void showInfoMessage(int messageResource);
}
