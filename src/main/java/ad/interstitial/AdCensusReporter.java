/*
 * Sends ad event reports to the census endpoint as form POSTs, through one lazily created shared
 * instance. reportCensus builds the form string and hands it to the inherited postForm.
 * createCallback turns a raw HTTP reply into ResultCallback calls: transport errors become code
 * -100, unparsable bodies become -101, and a parsed non-zero "code" is passed on as its own error
 * code.
 */
package ad.interstitial;

import android.content.Context;

import com.calsator.libs.QYSdk;
import com.calsator.libs.request.ResponseBean;
import com.calsator.libs.request.params.BaseParamBean;

import app.ad.lib.config.Constants;
import app.http.BaseHttp;
import app.http.ResultCallback;
import app.ad.lib.net.HttpCallback;
import com.calsator.libs.utils.AppUtil;
import app.util.LogUtils;

import org.json.JSONObject;

public class AdCensusReporter extends BaseHttp implements ResultCallback {
    public static volatile AdCensusReporter instance;

    /**
     * Double-checked locking; the volatile field lets a thread that skips the lock still see a
     * fully built instance.
     */
    public static AdCensusReporter getInstance() {
        if (instance == null) {
            synchronized (AdCensusReporter.class) {
                if (instance == null) {
                    instance = new AdCensusReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 上报信息
     */
    public void reportCensus(String vendor, int type, int eventType, String item) {
        Context context = QYSdk.getAppContext();
        // Only appName goes through BaseParamBean.encode, and the other values are joined as given. A
        // null ssp is sent as the text "null".
        String postParams = "channel=" + vendor + "&adType=" + type + "&type=" + eventType
                + "&appName=" + BaseParamBean.encode(AppUtil.getAppName(context))
                + "&pkgName=" + context.getPackageName()
                + "&ssp=" + item;
        postForm(1, Constants.CENSUS_URL, postParams, null);
    }

    @Override
    public HttpCallback createCallback(final int requestCode, final ResultCallback callback) {
        return new HttpCallback() {
            @Override
            public void onError(final String error) {
                LogUtils.error("MyHTTP:error", "" + error);
                // With no ResultCallback the reply is only logged.
                if (callback == null) {
                    return;
                }
                callback.onError(requestCode, -100, error);
            }

            @Override
            public void onSuccess(final String body) {
                LogUtils.debugTag("MyHTTP:success", "" + body);
                if (callback == null) {
                    return;
                }
                ResponseBean responseBean;
                try {
                    final JSONObject json = new JSONObject(body);
                    responseBean = new ResponseBean();
                    // A body without "code" keeps the value ResponseBean starts with, so whether
                    // it counts as success depends on that default.
                    responseBean.code = json.optInt("code", responseBean.code);
                    responseBean.msg = json.optString("msg");
                    responseBean.data = json.optString("data");
                    // Example: {"code":3,"msg":"busy"} leads to onError(requestCode, 3, "busy"),
                    // while {"code":0,"data":"x"} leads to onSuccess(requestCode, "x").
                    if (responseBean.code == 0) {
                        callback.onSuccess(requestCode, responseBean.data);
                    } else {
                        callback.onError(requestCode, responseBean.code, responseBean.msg);
                    }
                } catch (final Exception e) {
                    // This catches a body that is not JSON, and also any exception thrown by
                    // callback.onSuccess or onError inside the try, which is then reported as
                    // -101.
                    callback.onError(requestCode, -101, "json解析异常");
                }
            }
        };
    }

    /**
     * The reporter's own ResultCallback methods ignore results.
     */
    @Override
    public void onSuccess(final int requestCode, final String data) {
    }

    @Override
    public void onError(final int requestCode, final int errorCode, final String errorMsg) {
    }
}
