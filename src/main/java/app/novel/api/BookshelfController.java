/*
 * Reads, adds, pins and removes bookshelf records over HTTP. Two methods share id 10001 and the
 * same path to fetch the shelf, and both replies parse to BookShellBean. getBookshelfPage pages 10
 * records at a time, while getBookshelf asks for page 1 with size 1000. setBookTop picks one of
 * two endpoints and ids from its flag, and both replies parse to BookTopUnTopBean. Id 10001 is
 * also used by CoinRecordController with a different bean, so an id only has meaning inside the
 * parseData of the controller that sent it.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.BookAdd2BookShellBean;
import com.calsator.novel.model.bean.BookDeleteBean;
import com.calsator.novel.model.bean.BookShellBean;
import com.calsator.novel.model.bean.BookTopUnTopBean;

import kotlin.collections.CollectionsKt;

public final class BookshelfController extends BaseHttpController {
    public BookshelfController(String httpKey) {
        super(httpKey);
    }

    /**
     * "current" carries the page number; for example, page 3 gives the GET query
     * "current=3&size=10".
     */
    public final void getBookshelfPage(int page) {
        HttpRequest httpRequest = new HttpRequest(10001, "bookrackRecord/get/bookrackRecord");
        StringBuilder sb = new StringBuilder();
        sb.append("current=" + page);
        sb.append("&");
        sb.append("size=10");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * isTop true sends brrIstop 1 to the cancel endpoint under id 10003, and false sends brrIstop
     * 0 to bookTopShow under id 10002. For example, setBookTop(12, true) posts a body with id 12
     * and brrIstop 1 to bookrackRecord/cancel/bookTopShow.
     */
    public final void setBookTop(long id, boolean isTop) {
        HttpRequest httpRequest;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", Long.valueOf(id));
        if (isTop) {
            httpRequest = new HttpRequest(10003, "bookrackRecord/cancel/bookTopShow");
        } else {
            httpRequest = new HttpRequest(10002, "bookrackRecord/bookTopShow");
        }
        jSONObject.put("brrIstop", isTop ? 1 : 0);
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    /**
     * The single bean is wrapped in a one-element list, so the body is a JSON array. The reply
     * under id 10005 is returned as the raw string.
     */
    public final void addToBookshelf(BookAdd2BookShellBean bookAdd2BookShellBean) {
        HttpRequest httpRequest = new HttpRequest(10005, "bookrackRecord/save/bookrackRecord");
        httpRequest.setParams(JSON.toJSONString(CollectionsKt.listOf(bookAdd2BookShellBean)));
        sendRequest(httpRequest);
    }

    /**
     * Requests a single page of up to 1000 records, so a shelf longer than that comes back cut at
     * 1000.
     */
    public final void getBookshelf() {
        HttpRequest httpRequest = new HttpRequest(10001, "bookrackRecord/get/bookrackRecord");
        StringBuilder sb = new StringBuilder();
        sb.append("current=1");
        sb.append("&");
        sb.append("size=1000");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public final void removeBooks(String bookIds, String isAll) {
        // The isAll flag goes in the URL, and bookIds is sent as the body unchanged. The reply parses
        // to a list of BookDeleteBean.
        HttpRequest httpRequest = new HttpRequest(10004, "bookrackRecord/remove/bookrackRecord?isAll=" + isAll);
        httpRequest.setParams(bookIds);
        sendRequest(httpRequest);
    }

    /**
     * A null reply or an unlisted id gives null.
     */
    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        Object obj = null;
        if (str != null) {
            if (i == 10005) {
                // The save response is handed on unparsed.
                obj = str;
            } else if (i == 10001) {
                obj = JSON.parseObject(str, BookShellBean.class);
            } else if (i == 10002 || i == 10003) {
                obj = JSON.parseObject(str, BookTopUnTopBean.class);
            } else if (i == 10004) {
                obj = JSON.parseArray(str, BookDeleteBean.class);
            }
        }
        return obj;
    }
}
