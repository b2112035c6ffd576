/*
 * Handles search: popular keywords, keyword suggestions, the user's search history (fetch, clear
 * and save) and a book query by title or author. Each method tags an HttpRequest with one of six
 * private codes and sends it, mostly as a GET with a parameter map. parseData builds results only
 * for the history, book list and popular words codes, so replies for the other three come back as
 * null.
 */
package app.novel.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.SearchHistoryBean;

import java.util.HashMap;
import java.util.Map;

public class ScoutAroundController extends BaseHttpController {

    private static final int SEARCH_HISTORY = 40001;
    private static final int CLEAR_SEARCH_HISTORY = 40002;
    private static final int SAVE_SEARCH_RECORD = 40003;
    private static final int BOOK_LIST_QUERY = 40004;
    private static final int SEARCH_POPULAR_WORDS = 40005;
    private static final int SEARCH_SCOUT_AROUND = 40006;


    public ScoutAroundController(String httpKey) {
        super(httpKey);
    }

    /**
     * The reply is parsed in parseData as a JSON array of plain strings.
     */
    public void fetchSearchPopularWords() {
        HttpRequest httpRequest = new HttpRequest(SEARCH_POPULAR_WORDS, "scoutAround/search/pop");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public void searchScoutAround(String keyword) {
        // The keyword is sent as the "keyWord" entry of a parameter map, not as a prebuilt query
        // string.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("keyWord", keyword);
        HttpRequest httpRequest = new HttpRequest(SEARCH_SCOUT_AROUND, "scoutAround/search/sign");
        httpRequest.setParamsMap(paramsMap);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public void fetchSearchHistory() {
        HttpRequest httpRequest = new HttpRequest(SEARCH_HISTORY, "scoutAround/get/record");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }


    public void clearSearchHistory() {
        HttpRequest httpRequest = new HttpRequest(CLEAR_SEARCH_HISTORY, "scoutAround/remove/record");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public void queryBookList(String nameOrAuthor) {
        JSONObject jsonObject = new JSONObject();
        // This always asks for the first page of up to 100 books, so this method cannot reach
        // results beyond the first 100.
        jsonObject.put("pageNum", 1);
        jsonObject.put("pageSize", 100);
        jsonObject.put("nameOrAuthor", nameOrAuthor);
        HttpRequest httpRequest = new HttpRequest(BOOK_LIST_QUERY, "bookList/query");
        httpRequest.setParams(jsonObject.toJSONString());
        sendRequest(httpRequest);
    }

    public void saveSearchRecord(String saContent) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("saContent", saContent);
        HttpRequest httpRequest = new HttpRequest(SAVE_SEARCH_RECORD, "scoutAround/save/record");
        httpRequest.setParamsMap(paramsMap);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    @Override
    public Object parseData(int reqCode, String response) {
        if (response == null) {
            return null;
        }

        // History and popular words are parsed as lists (of SearchHistoryBean and String), and the
        // book query as a single BookListBean. CLEAR_SEARCH_HISTORY, SAVE_SEARCH_RECORD and
        // SEARCH_SCOUT_AROUND have no case and fall through to the null below.
        switch (reqCode) {
            case SEARCH_HISTORY:
                return JSON.parseArray(response, SearchHistoryBean.class);
            case BOOK_LIST_QUERY:
                return JSON.parseObject(response, BookListBean.class);
            case SEARCH_POPULAR_WORDS:
                return JSON.parseArray(response, String.class);
        }

        return null;
    }
}
