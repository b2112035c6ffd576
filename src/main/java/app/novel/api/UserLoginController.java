/*
 * Handles login by SMS code or third-party account, sending the SMS code, fetching the current
 * user and setting the user's sex. Every request carries a JSON body except fetchUser, which is a
 * GET. parseData maps the captcha code to LoginBean, the SMS code to LoginSmsBean and the info
 * code to UserInfoBean. Third-party login reuses the captcha code, so its reply is also a
 * LoginBean, while updateSex's code 10003 has no case and its reply parses to null.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.LoginBean;
import com.calsator.novel.model.bean.LoginSmsBean;
import com.calsator.novel.model.bean.UserInfoBean;

public class UserLoginController extends BaseHttpController {

    public static final int REQUEST_CAPTCHA = 10001;
    public static final int REQUEST_SEND_SMS_CODE = 10002;
    public static final int REQUEST_GET_INFO = 10004;


    public UserLoginController(String httpKey) {
        super(httpKey);
    }

    public void fetchUser() {
        HttpRequest request = new HttpRequest(REQUEST_GET_INFO, "user/getUser");
        request.requestType(HttpClient.RequestType.GET);
        sendRequest(request);
    }

    public void requestCaptcha(String mobile, String captcha, int code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("captcha", captcha);
        // The code field is sent only when it is positive: 0 leaves it out, and 5 sends "code":5.
        if (code > 0) {
            jsonObject.put("code", code);
        }
        HttpRequest httpRequest = new HttpRequest(REQUEST_CAPTCHA, "login/captcha");
        httpRequest.setParams(jsonObject.toJSONString());
        sendRequest(httpRequest);
    }

    public void thirdPartyLogin(String loginType, String openId, String nickName, String sex, String icon) {
        JSONObject jsonObject = new JSONObject();
        // Values are put in as given. By default, fastjson's toJSONString leaves out entries whose
        // value is null, so a null nickName or icon is simply absent from the body.
        jsonObject.put("logintype", loginType);
        jsonObject.put("openId", openId);
        jsonObject.put("nickName", nickName);
        jsonObject.put("sex", sex);
        jsonObject.put("icon", icon);
        HttpRequest httpRequest = new HttpRequest(REQUEST_CAPTCHA, "login/thirdPartyLogin");
        httpRequest.setParams(jsonObject.toJSONString());
        sendRequest(httpRequest);
    }

    public void updateSex(int sex) {
        JSONObject jsonObject = new JSONObject();
        // Sex is sent as a string under the key uSex; for example, 1 becomes "1".
        jsonObject.put("uSex", sex + "");
        HttpRequest httpRequest = new HttpRequest(10003, "user/updateUser");
        httpRequest.setParams(jsonObject.toJSONString());
        sendRequest(httpRequest);
    }

    public void sendSmsCode(String mobile) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        HttpRequest request = new HttpRequest(REQUEST_SEND_SMS_CODE, "login/sendSmsCode");
        request.setParams(jsonObject.toJSONString());
        sendRequest(request);
    }


    @Override
    public Object parseData(int reqCode, String response) {
        // Unlike the other controllers, this method has no null check before the switch.
        switch (reqCode) {
            case REQUEST_CAPTCHA:
                return JSON.parseObject(response, LoginBean.class);
            case REQUEST_SEND_SMS_CODE:
                return JSON.parseObject(response, LoginSmsBean.class);
            case REQUEST_GET_INFO:
                return JSON.parseObject(response, UserInfoBean.class);
        }
        return null;
    }
}
