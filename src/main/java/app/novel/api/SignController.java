/*
 * Covers daily sign-in: signing in for today, making up a missed day, and reading back the sign-in
 * record, the streak length and each day's status over a date range. Each method sends an
 * HttpRequest tagged with one of five private codes. parseData turns three of the replies into
 * beans and hands back the raw reply string for the status and make-up calls, so those callers
 * must parse it themselves.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.SignCalendarBean;
import com.calsator.novel.model.bean.SignContinuityDaysBean;
import com.calsator.novel.model.bean.SignRecordBean;

/**
 * 签到Controller
 */
public final class SignController extends BaseHttpController {

    private static final int REQ_CODE_TRUE_SIGN = 20000;        //签到接口
    private static final int REQ_CODE_SIGN_RECORDS = 20001;     //获取我的签到记录
    private static final int REQ_CODE_SUPPLY_SIGN = 20002;      //签到补签
    private static final int REQ_CODE_CONTINUITY = 20003;      //签到连续签到天数
    private static final int REQ_CODE_SIGN_STATUS_DAY = 20004;      //获取一月内每日  签到状态


    public SignController(String httpKey) {
        super(httpKey);
    }


    /**
     * 获取一月内每日签到状态
     */
    public final void fetchSignStatus(String signTimeStart, String signTimeEnd) {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_SIGN_STATUS_DAY, "signRecord/sign/signStatus");
        // Joins the two bounds into one query string, for example "signTimeStart=A&signTimeEnd=B".
        // The strings are used as given, so the caller must supply them in the format the server
        // expects.
        String masstr = "signTimeStart=" + signTimeStart;
        masstr += "&";
        masstr += "signTimeEnd=" + signTimeEnd;
        httpRequest.setParams(masstr);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * 获取连续签到的天数
     */
    public final void fetchContinuityDays() {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_CONTINUITY, "signRecord/sign/continuity/days");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * 获取签到记录
     */
    public final void fetchSignRecords() {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_SIGN_RECORDS, "signRecord/sign/record");
        // Always requests page 1 with a size of 31, which is enough for one entry per day of the
        // longest month.
        String params = "current=1";
        params += "&";
        params += "size=31";
        httpRequest.setParams(params);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * 签到
     */
    public final void signIn() {
        // No parameters and no request type are set, so this request goes out with whatever
        // HttpRequest uses by default.
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_TRUE_SIGN, "signRecord/sign");
        sendRequest(httpRequest);
    }


    /**
     * 补签接口
     */
    public final void supplySign(String supplyDateStr) {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_SUPPLY_SIGN, "signRecord/sign/supply");
        JSONObject jsonObject = new JSONObject();
        // The make-up date is sent in a JSON body as the single field scTime.
        jsonObject.put("scTime", supplyDateStr);
        httpRequest.setParams(jsonObject.toString());
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        if (response == null) {
            return null;
        }
        switch (reqCode) {
            case REQ_CODE_TRUE_SIGN:
                return JSON.parseObject(response, SignCalendarBean.class);
            case REQ_CODE_SIGN_RECORDS:
                return JSON.parseObject(response, SignRecordBean.class);
            case REQ_CODE_CONTINUITY:
                return JSON.parseObject(response, SignContinuityDaysBean.class);
            // These two codes return the response string unchanged rather than a bean.
            case REQ_CODE_SIGN_STATUS_DAY:
            case REQ_CODE_SUPPLY_SIGN:
                return response;
            default:
                return null;
        }
    }

}
