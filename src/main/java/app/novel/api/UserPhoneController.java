/*
 * Sends an SMS code request for a mobile number and a phone-binding request carrying a phone and
 * captcha. parseData turns their replies into LoginSmsBean (id 10001) and ModifyUserInfoBean (id
 * 10002), and gives null otherwise.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.LoginSmsBean;
import com.calsator.novel.model.bean.ModifyUserInfoBean;

public final class UserPhoneController extends BaseHttpController {
    public UserPhoneController(String httpKey) {
        super(httpKey);
    }

    /**
     * The mobile number is concatenated into the GET query without encoding.
     */
    public final void sendSmsCode(String mobile) {
        HttpRequest httpRequest = new HttpRequest(10001, "user/sendSmsCode");
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=");
        sb.append(mobile);
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Phone and captcha go as a JSON body under id 10002, using HttpRequest's default request
     * type.
     */
    public final void bindPhone(String phone, String captcha) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("phone", phone);
        jSONObject.put("captcha", captcha);
        HttpRequest httpRequest = new HttpRequest(10002, "user/bindPhone");
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        Object obj = null;
        if (str != null) {
            if (i == 10001) {
                obj = JSON.parseObject(str, LoginSmsBean.class);
            } else if (i == 10002) {
                obj = JSON.parseObject(str, ModifyUserInfoBean.class);
            }
        }
        return obj;
    }
}
