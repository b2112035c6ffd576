/*
 * Builds and sends book-related HTTP requests and turns their replies into bean objects. Each
 * request method creates an HttpRequest with a numeric id and a path. It then sets either a query
 * string for GET calls or a JSON string for the rest, and passes the request to the inherited
 * sendRequest. parseData maps the same numeric ids back to bean types, so the id a method uses
 * decides how its reply is read. Methods that add userId read the current user from the
 * GlobalApplication singleton and leave the parameter out when nobody is logged in.
 */
package app.novel.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.http.BaseHttpController;
import com.calsator.novel.http.HttpClient;
import com.calsator.novel.http.HttpRequest;
import com.calsator.novel.model.bean.AddBookPopBean;
import com.calsator.novel.model.bean.BookBean;
import com.calsator.novel.model.bean.BookChapterContentBean;
import com.calsator.novel.model.bean.BookDetailBean;
import com.calsator.novel.model.bean.BookListAllChaptersBean;
import com.calsator.novel.model.bean.BookListBean;
import com.calsator.novel.model.bean.BookListDetailBean;
import com.calsator.novel.model.bean.BookLookMoreBean;
import com.calsator.novel.model.bean.BookMallBannerBean;
import com.calsator.novel.model.bean.BookMallManBean;
import com.calsator.novel.model.bean.BookPopInfoBean;
import com.calsator.novel.model.bean.BookRankBean;
import com.calsator.novel.model.bean.BookRankItemBean;
import com.calsator.novel.model.bean.ClassifyManBean;
import com.calsator.novel.model.bean.SingleBookDetailBean;

import app.util.ChapterListStore;

public class BookController extends BaseHttpController {
    public BookController(String httpKey) {
        super(httpKey);
    }

    /**
     * Sends the book id as a GET query under id 40003, whose reply parseData reads as an
     * AddBookPopBean; for example, bookId 42 gives the query "bookId=42".
     */
    public void addBookPopInfo(long bookId) {
        String params = "bookId=" + bookId;
        HttpRequest httpRequest = new HttpRequest(40003, "bookList/addBookPopInfo");
        httpRequest.setParams(params);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * The reply arrives under id 20005 and is parsed as a BookBean. getUserInfo is read twice, and
     * the second read is expected to still return the same user.
     */
    public void getBookInfo(long bookId) {
        StringBuilder sb = new StringBuilder();
        sb.append("bookId=" + bookId);
        // userId is added only for a logged-in user. Logged out, the query is just "bookId=<bookId>".
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            sb.append("&");
            sb.append("userId=" + GlobalApplication.getInstance().getUserInfo().id);
        }
        HttpRequest httpRequest = new HttpRequest(20005, "bookList/getBookInfo");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Builds the query in a fixed order: bookId, pageNum, pageSize, the optional userId, then
     * sort. For example, ("7", 2, "asc", 20) with no user gives
     * "bookId=7&pageNum=2&pageSize=20&sort=asc". Values are concatenated without URL encoding. The
     * reply uses id 20006 and is parsed as a BookDetailBean.
     */
    public void getBookChaptersPaged(String str, int i, String str2, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append("bookId=" + str);
        sb.append("&");
        sb.append("pageNum=" + i);
        sb.append("&");
        sb.append("pageSize=" + i2);
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            sb.append("&");
            sb.append("userId=" + GlobalApplication.getInstance().getUserInfo().id);
        }
        // sort is appended after the optional userId, so the "&" before it always joins two
        // present parameters.
        sb.append("&").append("sort=" + str2);
        HttpRequest httpRequest = new HttpRequest(20006, "bookList/bookChapter");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Sends the same query, id and path as getBookChaptersPaged, but takes pageSize as the third
     * argument and sort as the fourth. Callers switching between the two methods must reorder
     * their arguments.
     */
    public void getBookChapters(String str, int i, int i2, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("bookId=" + str);
        sb.append("&");
        sb.append("pageNum=" + i);
        sb.append("&");
        sb.append("pageSize=" + i2);
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            sb.append("&");
            sb.append("userId=" + GlobalApplication.getInstance().getUserInfo().id);
        }
        sb.append("&").append("sort=" + str2);
        HttpRequest httpRequest = new HttpRequest(20006, "bookList/bookChapter");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Here userId comes first and carries its own trailing "&". For example, user 5, book 9 and
     * chapter 3 give "userId=5&bookId=9&chapterId=3", while a logged-out call gives
     * "bookId=9&chapterId=3". The reply uses id 6666 and is parsed as a BookChapterContentBean.
     */
    public void getBookChapterContent(long j, long j2) {
        StringBuilder sb = new StringBuilder();
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            sb.append("userId=" + GlobalApplication.getInstance().getUserInfo().id);
            // The separator is added together with userId, so a logged-out query never starts with
            // "&".
            sb.append("&");
        }
        sb.append("bookId=" + j).append("&").append("chapterId=" + j2);
        HttpRequest httpRequest = new HttpRequest(6666, "bookList/bookChapterContent");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Uses the same userId-first layout as getBookChapterContent, with sort in place of chapterId.
     * Id 8888 makes parseData read the reply as a BookListAllChaptersBean.
     */
    public void getBookChapterList(long j, String str) {
        StringBuilder sb = new StringBuilder();
        if (GlobalApplication.getInstance().getUserInfo() != null) {
            sb.append("userId=" + GlobalApplication.getInstance().getUserInfo().id);
            sb.append("&");
        }
        sb.append("bookId=" + j).append("&").append("sort=" + str);
        HttpRequest httpRequest = new HttpRequest(8888, "bookList/bookChapterList");
        httpRequest.setParams(sb.toString());
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Sends no parameters; the reply under id 20009 is parsed as a list of BookMallBannerBean, not
     * as a single object.
     */
    public void getBannerList() {
        HttpRequest httpRequest = new HttpRequest(20009, "bookMall/banner/list");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public void getBookRank(int pageNum) {
        // The paging parameters are built but not attached to the request.
        new StringBuilder().append("pageNum=" + pageNum).append("&").append("pageSize=10");
        // The reply under id 20012 is parsed as a list of BookRankItemBean.
        HttpRequest httpRequest = new HttpRequest(20012, "bookList/bookRank");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Page size is fixed at 10. bookStatus is always put, even when it is null or empty.
     */
    public void queryBooks(int pageNum, String channelName, String bookStatus) {
        // Targets the same bookList/query path as queryBooksByCategory but uses id 20013 and no
        // categoryName. No request type is set, so the JSON text goes out with HttpRequest's
        // default type. Both ids parse to BookListBean.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("channelName", channelName);
        jSONObject.put("bookStatus", bookStatus);
        HttpRequest httpRequest = new HttpRequest(20013, "bookList/query");
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    /**
     * Passing null for bookStatus means the isEmpty check in queryBooksByCategory skips that key,
     * and the reply arrives under id 20011.
     */
    public void queryBooksByChannel(int pageNum, String channelName, String categoryName) {
        // No bookStatus is sent here.
        queryBooksByCategory(pageNum, channelName, categoryName, null);
    }

    /**
     * bookStatus is put only when TextUtils.isEmpty is false, that is when it is neither null nor
     * "". For example, (1, "male", "fantasy", "") yields a body with pageNum 1, pageSize 10,
     * channelName and categoryName and no bookStatus key.
     */
    public void queryBooksByCategory(int pageNum, String channelName, String categoryName, String bookStatus) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("channelName", channelName);
        jSONObject.put("categoryName", categoryName);
        if (!TextUtils.isEmpty(bookStatus)) {
            jSONObject.put("bookStatus", bookStatus);
        }
        HttpRequest httpRequest = new HttpRequest(20011, "bookList/query");
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    /**
     * Uses the same paging body as the query methods, plus a caller-chosen type; the reply under
     * id 20008 is parsed as a BookLookMoreBean.
     */
    public void getBookMallPage(int pageNum, String channelName, String type) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("channelName", channelName);
        jSONObject.put("type", type);
        HttpRequest httpRequest = new HttpRequest(20008, "bookMall/page");
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    /**
     * channelName is appended to the query without encoding; id 20001 makes the reply a
     * BookMallManBean.
     */
    public void getBookTypeList(String channelName) {
        HttpRequest httpRequest = new HttpRequest(20001, "bookMall/type/list");
        httpRequest.setParams("channelName=" + channelName);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Sends a JSON body to bookList/bookSort under id 30001. The reply is parsed as a single
     * BookRankBean object, unlike getBookRank, whose reply is a list.
     */
    public void getBookSort(String type, int pageNum) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pageNum", Integer.valueOf(pageNum));
        jSONObject.put("pageSize", 10);
        jSONObject.put("type", type);
        HttpRequest httpRequest = new HttpRequest(30001, "bookList/bookSort");
        httpRequest.setParams(jSONObject.toJSONString());
        sendRequest(httpRequest);
    }

    /**
     * Same path as getBookTypesByChannel, but with an empty channelName and id 20114. Both ids
     * parse to a list of ClassifyManBean, so only the id tells the two replies apart.
     */
    public void getBookTypes() {
        HttpRequest httpRequest = new HttpRequest(20114, "bookList/bookType");
        httpRequest.setParams("channelName=");
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    public void getBookTypesByChannel(String channelName) {
        HttpRequest httpRequest = new HttpRequest(20004, "bookList/bookType");
        httpRequest.setParams("channelName=" + channelName);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * The bookId string goes straight into the query; id 20010 makes the reply a
     * SingleBookDetailBean.
     */
    public void getBookById(String bookId) {
        HttpRequest httpRequest = new HttpRequest(20010, "bookList/queryById");
        httpRequest.setParams("bookId=" + bookId);
        httpRequest.requestType(HttpClient.RequestType.GET);
        sendRequest(httpRequest);
    }

    /**
     * Picks the parser from the request id. parseObject is used where the reply is one object and
     * parseArray where it is a list. Id 20015 goes to ChapterListStore instead of fastjson. Every
     * id appears in only one branch, so splitting them between the if chain and the switch does
     * not change the result. Any id not listed returns null.
     */
    @Override // com.calsator.novel.http.BaseHttpController
    public Object parseData(int i, String str) {
        Object obj;
        if (i == 6666) {
            obj = JSON.parseObject(str, BookChapterContentBean.class);
        } else if (i == 8888) {
            obj = JSON.parseObject(str, BookListAllChaptersBean.class);
        } else if (i == 20001) {
            obj = JSON.parseObject(str, BookMallManBean.class);
        } else if (i == 20017) {
            obj = JSON.parseArray(str, BookPopInfoBean.class);
        } else if (i == 20114) {
            obj = JSON.parseArray(str, ClassifyManBean.class);
        } else if (i == 30001) {
            obj = JSON.parseObject(str, BookRankBean.class);
        } else if (i == 40003) {
            obj = JSON.parseObject(str, AddBookPopBean.class);
        } else {
            switch (i) {
                case 20004:
                    obj = JSON.parseArray(str, ClassifyManBean.class);
                    break;
                case 20005:
                    obj = JSON.parseObject(str, BookBean.class);
                    break;
                case 20006:
                    obj = JSON.parseObject(str, BookDetailBean.class);
                    break;
                case 20008:
                    obj = JSON.parseObject(str, BookLookMoreBean.class);
                    break;
                case 20009:
                    obj = JSON.parseArray(str, BookMallBannerBean.class);
                    break;
                case 20010:
                    obj = JSON.parseObject(str, SingleBookDetailBean.class);
                    break;
                case 20011:
                    obj = JSON.parseObject(str, BookListBean.class);
                    break;
                case 20012:
                    obj = JSON.parseArray(str, BookRankItemBean.class);
                    break;
                case 20013:
                    obj = JSON.parseObject(str, BookListBean.class);
                    break;
                case 20014:
                    obj = JSON.parseObject(str, BookListDetailBean.class);
                    break;
                case 20015:
                    // Chapter list text under id 20015 is parsed by the ChapterListStore singleton
                    // rather than by fastjson here.
                    obj = ChapterListStore.getInstance().parseChapterList(str);
                    break;
                default:
                    obj = null;
                    break;
            }
        }
        return obj;
    }
}
