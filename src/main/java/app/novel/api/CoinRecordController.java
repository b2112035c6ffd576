/*
 * Fetches the coin record history one page of 10 at a time and parses each reply into a
 * CoinDetailBean. parseData handles only id 10001, the id getCoinRecord sends, and gives null for
 * any other id or a null reply.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.CoinDetailBean;

public final class CoinRecordController extends BaseHttpController {
    public CoinRecordController(String httpKey) {
        super(httpKey);
    }

    /**
     * For example, page 2 gives the GET query "current=2&size=10".
     */
    public final void getCoinRecord(int page) {
        HttpRequest httpRequest = new HttpRequest(10001, "speciesRecord/get/record");
        StringBuilder sb = new StringBuilder();
        sb.append("current=" + page);
        sb.append("&");
        sb.append("size=10");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        Object obj = null;
        if (str != null && i == 10001) {
            obj = JSON.parseObject(str, CoinDetailBean.class);
        }
        return obj;
    }
}
