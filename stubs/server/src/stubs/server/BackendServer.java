// The project's stand-in backend replacement: one small JDK-only HTTP server on 127.0.0.1 that
// stands for the novel backend, the content SDK's server, the usage tracker's collection server,
// the ads library's server and the IP look-up the app calls. State lives in memory (avatars in a
// temp dir); books, chapters, ads and settings come from the plain files in stubs/server/data.
//
// Start: javac -d target/server $(find stubs/server -name '*.java')
//        java -cp target/server stubs.server.BackendServer [port=8090] [dataDir=stubs/server/data]
// Tests: BackendServer.start(0, new File("stubs/server/data")) (0 = a free port), getPort(), stop(),
//        lastSmsCode(phone) (SMS codes go to this log, not to a gateway), trackerRows(table).
//
// Where each client points (every default is this machine, http://127.0.0.1:8090):
//   novel API     app.config.ApiConfig.getBaseUrl()            http://127.0.0.1:8090/   (ends in "/")
//   content SDK   com.burst.k17reader_sdk replacement          http://127.0.0.1:8090/k17/
//   tracker       system property imt.server (AppConfig)      http://127.0.0.1:8090/
//   ads           app.ad.lib.config.Constants APP_INFO_URL, FLASH_URL, VIDEO_URL
//                                                              http://127.0.0.1:8090/ad/appInfo, /ad/flash, /ad/video
//   ad census     AdCensusReporter (host adx.census.example)   http://127.0.0.1:8090/api/spread/census/record
//   IP look-up    IpClient.requestCityJson (host pv.sohu.com)  http://127.0.0.1:8090/cityjson
//
// Novel API (HTTP 200 with {"code","msg","data"}: 200 success, 4010 missing or unknown
// "Authorization: <token>" where login is needed, 406 not enough coins, 403 chapter not bought,
// 500 any other refusal). JSON body = POST application/json; query = GET.
//   login/sendSmsCode {mobile}             login/captcha {mobile,captcha[,code=inviter's code]} -> {token}
//   login/thirdPartyLogin {logintype qq|weixin,openId,nickName,sex,icon} -> {token}
//   login/version -> {version,downloadUrl}  (download/<file> serves data/download/<file> if present)
//   user/getUser  user/updateUser {uNickname|uSex|uIvdCode}  user/sendSmsCode?mobile=  user/bindPhone {phone,captcha}
//   user/upload (multipart, first file part) -> user info with uIcon = user/avatar/<file>
//   invite/create/icon -> {inviteCode,link}  invite/inviteSum -> {curr,sum}{num,sumNum}  (link: invite/page?code=)
//   bookMall/type/list?channelName=  bookMall/banner/list  bookMall/page {pageNum,pageSize,channelName,type}
//   bookMall/booklist/list  bookMall/booklist/detailPage {pageNum,pageSize,categoryName|listId}
//   bookList/query {pageNum,pageSize,channelName,categoryName,bookStatus|nameOrAuthor}  bookList/bookType?channelName=
//   bookList/bookSort {pageNum,pageSize,type 1 popularity|2 score|3 update}  bookList/bookRank
//   bookList/getBookInfo?bookId=  bookList/addBookPopInfo?bookId=  bookList/queryById?bookId=
//   bookList/bookChapter?bookId=&pageNum=&pageSize=&sort=  bookList/bookChapterList?bookId=&sort= (title/link/vip)
//   bookList/bookChapterContent?bookId=&chapterId=  (index >= 11 only for the token's user who bought it)
//   bookrackRecord/get/bookrackRecord?current=&size=  bookrackRecord/save/bookrackRecord [{bid,...}]
//   bookrackRecord/bookTopShow {id}  bookrackRecord/cancel/bookTopShow {id}  bookrackRecord/remove/bookrackRecord?isAll= [ids]
//   readRecord/get/readCordList?current=&size=  readRecord/save/readCord {bid,bchapterid,...}  readRecord/remove/readCord?isAll= [ids]
//   signRecord/sign  signRecord/sign/record?current=&size=  signRecord/sign/continuity/days
//   signRecord/sign/signStatus?signTimeStart=&signTimeEnd= -> "d1,d2"  signRecord/sign/supply {scTime} -> "date"
//   species/add/speciesNum {srType 0,srSourceType 0 sign reward|3 video,srNum}  speciesRecord/get/record?current=&size=
//   species/consume/species?chapterId= {srType 1,srSourceType 5 chapter (20)|0 supplementary sign (50),srNum}
//   scoutAround/search/pop  scoutAround/search/sign?keyWord=  scoutAround/get/record  scoutAround/remove/record
//   scoutAround/save/record?saContent=
// Coin rules: a new user has none; a sign-in earns once what SignCalendarActivity asks for (120 first
// sign, 100 at a 5-day streak, 200 at each 10 days, else 20); a video earns 50, five a day; a chapter
// costs exactly 20; a supplementary sign takes a missed day up to 4 days back (the app lets it follow
// a full video or a 50-coin payment; the payment needs the coins, else 406).
//
// Content SDK ({"code":0,"msg","data"}; any other code, e.g. 404, is an error with msg), for books
// with bookSource "3", keyed by bookScId:
//   GET k17/directory?bookId=<bookScId> -> data [{bookId,volumeId,volumeName,chapterList [{chapterId,bookId,chapterName,updateDate}]}]
//   GET k17/chapter?bookId=<bookScId>&chapterId=<id> -> data {bookId,chapterId,chapterName,chapterContent,updateDate}
// Tracker: POST imt?v=3&ua=<appKey>, raw body = SignUtil.buildPostBody(text, appKey), i.e. URL-safe
//   Base64 (no padding) of AES/CBC/PKCS5Padding with key = even-index and IV = odd-index characters
//   of md5hex(appKey); rows are stored per "#table_version" section (HTTP 400 when not decodable).
//   GET mt_cfg?ua=&udid=&... -> the flat config of data/tracker.json plus dsa/cga = this server.
// Ads ({"code":0,"msg","data"}, 10010 no ad): POST ad/appInfo {appName,pkgName,os,appId} -> data
//   {sdkList}; POST ad/flash?appId=&positionId=&width=&height= -> [FlashBean]; POST ad/video?positionId=
//   -> [VideoBean] (its file download/ad-<id>.mp4, served when put there; none ships);
//   GET ad/track?ad=&ev= and ad/landing?ad=; POST api/spread/census/record (form
//   channel,adType,type,appName,pkgName,ssp). IP: GET cityjson -> var returnCitySN = {"cip",...};
// Images: GET img/<name>.png?w=&h= is a solid placeholder, one colour per name.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final File stateDir;
    private final NovelApi novel;
    private final Services services;

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, data);
        log("listening on http://127.0.0.1:" + server.getPort() + "/ with data " + data + ", state " + server.stateDir);
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    private BackendServer(int port, File dataDir) throws IOException {
        Library lib = new Library(dataDir);
        stateDir = Files.createTempDirectory("backend-state").toFile();
        novel = new NovelApi(lib, stateDir);
        services = new Services(lib);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        File[] files = stateDir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        stateDir.delete();
    }

    /** The last code "sent" by SMS to this phone (login or phone binding), or null. */
    public String lastSmsCode(String phone) {
        return novel.lastSmsCode(phone);
    }

    /** The tracker rows received so far for a table (id, client, session, activity, video, log). */
    public List<List<String>> trackerRows(String table) {
        return services.trackerRows(table);
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex, ex.getRequestBody().readAllBytes());
            res = services.handle(r);
            if (res == null) {
                res = novel.handle(r);
            }
            if (res == null) {
                res = Res.text(404, "text/plain", "not found: " + r.path);
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            res = Res.text(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
        ex.close();
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Part {
        String name, filename;
        byte[] data;
    }

    static final class Req {
        final String path, base, token, contentType;
        final InetAddress remote;
        final Map<String, String> query;
        final byte[] body;

        Req(HttpExchange ex, byte[] body) {
            URI uri = ex.getRequestURI();
            String host = ex.getRequestHeaders().getFirst("Host");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            path = uri.getRawPath().replaceFirst("^/+", "");
            query = params(uri.getRawQuery());
            base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
            token = auth == null ? "" : auth.trim();
            contentType = type == null ? "" : type;
            remote = ex.getRemoteAddress().getAddress();
            this.body = body;
        }

        static Map<String, String> params(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return m;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Object jsonValue() {
            try {
                return Json.parse(text());
            } catch (RuntimeException e) {
                throw new ApiError(NovelApi.FAILED, "请求格式错误");
            }
        }

        Map<String, Object> json() {
            return Json.obj(jsonValue());
        }

        Map<String, String> form() {
            return params(text());
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        int qi(String key, int def) {
            try {
                return Integer.parseInt(q(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The parts of a multipart/form-data body (bytes kept as they came). */
        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : raw.split(Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = chunk.substring(0, split), content = chunk.substring(split + 4);
                Part p = new Part();
                p.name = attribute(head, "name");
                p.filename = attribute(head, "filename");
                p.data = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
                        .getBytes(StandardCharsets.ISO_8859_1);
                parts.add(p);
            }
            return parts;
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(Object value) {
            return new Res(200, "application/json;charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Res text(int status, String type, String text) {
            return new Res(status, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
