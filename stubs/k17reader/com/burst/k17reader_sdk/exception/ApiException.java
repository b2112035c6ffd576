// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: a failed request.
package com.burst.k17reader_sdk.exception;

public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    /** code is the backend's non-zero code, the HTTP status, or K17ContentProvider.CODE_NETWORK / CODE_BAD_ANSWER. */
    public ApiException(int code, String displayMessage, Throwable cause) {
        super(code + ":" + displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
