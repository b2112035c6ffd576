/*
 * Asks the server for the latest app version and turns the reply into an ApkUpdateBean.
 * checkApkVersion tags its request with REQ_CODE_APK_UPDATE, and parseData uses that same code to
 * pick the bean type.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.ApkUpdateBean;

/**
 * 升级apk请求
 */
public final class ApkUpdateController extends BaseHttpController {

    /**
     * This code is used both by the request built in checkApkVersion and by the case in parseData,
     * so changing one without the other leaves the reply unparsed.
     */
    private static final int REQ_CODE_APK_UPDATE = 10001;

    public ApkUpdateController(String httpKey) {
        super(httpKey);
    }

    public final void checkApkVersion() {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_APK_UPDATE, "login/version");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        if (response == null) {
            return null;
        }
        switch (reqCode) {
            case REQ_CODE_APK_UPDATE:
                return JSON.parseObject(response, ApkUpdateBean.class);
            default:
                return null;
        }
    }

}
