/*
 * Checked exception carrying a numeric code that BaseMvpPresenter.getDataFail inspects to choose
 * how the failure is shown.
 */
package com.belbedor.read.network.exception;

/**
 * 服务器返回的错误码和消息
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
