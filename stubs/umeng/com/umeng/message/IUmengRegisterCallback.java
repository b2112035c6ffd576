// The project's plain stand-in for the Umeng SDK (com.umeng.message), not served by any registry here: the answer to a push registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
