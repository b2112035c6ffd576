package com.calsator.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.UserInfoBean;

import java.util.function.BooleanSupplier;

import app.novel.api.CoinController;
import app.novel.api.SignController;
import app.novel.api.UserLoginController;
import app.util.SpUtils;
import stubs.server.BackendServer;

/** What the screen tests share: waiting on the main looper, one controller request, a login by SMS code. */
public final class BackendCalls {
    private BackendCalls() {
    }

    /** Runs the main looper, with real time for the network, until done holds. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited in vain for " + what, done.getAsBoolean());
    }

    /** Runs a controller request under key and returns what it answered: its data ("" for none) or the error code. */
    public static Object call(String key, Runnable request) throws InterruptedException {
        Object[] reply = new Object[1];
        HttpObservable.getInstance().registerObserver(key, new HttpObserver() {
            @Override
            public void onHttpSuccess(int taskId, Object result) {
                reply[0] = result == null ? "" : result;
            }

            @Override
            public boolean onHttpException(int taskId, int code, String msg, String result) {
                reply[0] = code;
                return true;
            }
        });
        request.run();
        waitFor(key, () -> reply[0] != null);
        HttpObservable.getInstance().unregisterObserver(key);
        return reply[0];
    }

    /** Logs phone in by SMS code as the login screen does: token and user stored. */
    public static UserInfoBean login(BackendServer server, String phone) throws InterruptedException {
        UserLoginController controller = new UserLoginController("login");
        call("login", () -> controller.sendSmsCode(phone));
        LoginBean login = (LoginBean) call("login", () -> controller.requestCaptcha(phone, server.lastSmsCode(phone), 0));
        SpUtils.getInstance().putString("s_token", login.token);
        UserInfoBean user = (UserInfoBean) call("login", controller::fetchUser);
        GlobalApplication.getInstance().saveUserInfo(user);
        return user;
    }

    /** Signs in today and takes the sign's reward of 120 coins, as the sign-in screen does. */
    public static void earnSignReward(UserInfoBean user) throws InterruptedException {
        call("sign", () -> new SignController("sign").signIn());
        CoinConsumeParmsBean reward = new CoinConsumeParmsBean();
        reward.setChapterId("");
        reward.setSrSourceId(user.id);
        reward.setSrNum(120);
        call("coin", () -> new CoinController("coin").addSpeciesNum(reward));
    }
}
