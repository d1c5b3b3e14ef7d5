/*
 * Checked exception that UaSDK's dialog and policy-page methods throw while SdkConfig.config is
 * still null; each constructor only forwards to Exception.
 */
package com.ixtania.sdk.useragreement;

/**
 * 类描述：未初始化
 */

public class NotInitException extends Exception {
    private static final long serialVersionUID = 3098911006835834014L;

    public NotInitException() {
    }

    public NotInitException(String detailMessage) {
        super(detailMessage);
    }

    public NotInitException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NotInitException(Throwable throwable) {
        super(throwable);
    }
}
