/*
 * Lists, deletes and saves the user's reading records over HTTP. Each public method builds an
 * HttpRequest tagged with one of three private request codes and sends it. parseData switches on
 * the same codes to choose ReadingRecordBean, ReadingRecordDelete or ReadingRecordSaveBean, and a
 * null reply returns null whatever the code.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.ReadingRecordBean;
import com.calsator.novel.model.bean.ReadingRecordDelete;
import com.calsator.novel.model.bean.ReadingRecordSaveBean;
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean;

/**
 * 阅读记录Controller
 */
public final class ReadingRecordController extends BaseHttpController {

    private static final int REQ_CODE_READING_RECORD = 10001;       //获取阅读记录列表
    private static final int REQ_CODE_DELETE_READING_RECORD = 10002;       //阅读记录删除接口
    private static final int REQ_CODE_SAVE_READING_RECORD = 10003;       //阅读记录保存

    public ReadingRecordController(String httpKey) {
        super(httpKey);
    }

    /**
     * 获取阅读记录列表
     * */
    public final void fetchReadingRecords(int page) {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_READING_RECORD, "readRecord/get/readCordList");
        // Builds a query string with a fixed page size of ten; for example, page 2 gives
        // "current=2&size=10".
        String parmars = "current=" + page;
        parmars += "&size=10";
        httpRequest.setParams(parmars);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * 删除阅读记录
     * */
    public final void deleteReadingRecords(String jsonStr, String isAll) {
        // isAll goes straight into the URL's query string, while jsonStr, which the caller has
        // already formatted as JSON, is passed as the request parameters.
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_DELETE_READING_RECORD, "readRecord/remove/readCord?isAll=" + isAll);
        httpRequest.setParams(jsonStr);
        sendRequest(httpRequest);
    }

    /**
     * 保存阅读记录
     * */
    public final void saveReadingRecord(ReadingRecordSaveParmsBean entity) {
        HttpRequest httpRequest = new HttpRequest(REQ_CODE_SAVE_READING_RECORD, "readRecord/save/readCord");
        // The whole entity is serialised with fastjson, so the fields it holds decide the body
        // that is sent.
        String parmars = JSON.toJSONString(entity);
        httpRequest.setParams(parmars);
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        if (response == null) {
            return null;
        }

        // Each case must match a code used when building the request; any other code returns null.
        switch (reqCode) {
            case REQ_CODE_READING_RECORD:
                return JSON.parseObject(response, ReadingRecordBean.class);
            case REQ_CODE_DELETE_READING_RECORD:
                return JSON.parseObject(response, ReadingRecordDelete.class);
            case REQ_CODE_SAVE_READING_RECORD:
                return JSON.parseObject(response, ReadingRecordSaveBean.class);
            default:
                return null;
        }
    }

}
