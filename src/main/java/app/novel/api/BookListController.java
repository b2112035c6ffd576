/*
 * Requests book lists and their detail pages and parses the replies by id. Both detail methods use
 * id 50002 and the same path, and differ only in whether the JSON body names a categoryName or a
 * listId. Their replies therefore both parse to BookListDetailBean. getBookLists sends a GET with
 * no parameters, and its reply becomes a list of BookListDetailEntiryBean.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.BookListDetailBean;
import com.calsator.novel.model.bean.BookListDetailEntiryBean;
import com.calsator.novel.model.bean.BookListHeadBean;

public final class BookListController extends BaseHttpController {
    public BookListController(String httpKey) {
        super(httpKey);
    }

    /**
     * JSONObject.toString in fastjson returns the same JSON text as toJSONString, so this body
     * matches the format the other controllers send.
     */
    public final void getBookListDetailByCategory(int pageNum, String categoryName) {
        HttpRequest httpRequest = new HttpRequest(50002, "bookMall/booklist/detailPage");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("categoryName", categoryName);
        httpRequest.setParams(jSONObject.toString());
        sendRequest(httpRequest);
    }

    public final void getBookListDetail(int pageNum, int listId) {
        HttpRequest httpRequest = new HttpRequest(50002, "bookMall/booklist/detailPage");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("listId", Integer.valueOf(listId));
        httpRequest.setParams(jSONObject.toString());
        sendRequest(httpRequest);
    }

    public final void getBookLists() {
        HttpRequest httpRequest = new HttpRequest(50003, "bookMall/booklist/list");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * A null reply string, or an id outside the three listed, returns null without parsing.
     */
    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        Object obj = null;
        if (str != null) {
            if (i == 50003) {
                obj = JSON.parseArray(str, BookListDetailEntiryBean.class);
            } else if (i == 50002) {
                obj = JSON.parseObject(str, BookListDetailBean.class);
            } else if (i == 50001) {
                obj = JSON.parseArray(str, BookListHeadBean.class);
            }
        }
        return obj;
    }
}
