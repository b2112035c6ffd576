// The project's stand-in backend replacement: the novel API that app/novel/api/* and
// com.calsator.novel.http call (login, profile, bookshelf, reading records, sign-in, coins,
// invites, search, book mall, books and chapters), answering the {code, msg, data} envelope from
// the state it keeps in memory and the Library's data files.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Res;
import stubs.server.Library.Book;
import stubs.server.Library.Chapter;

final class NovelApi {
    static final int OK = 200, TOKEN_INVALID = 4010, GOLD_SHORTAGE = 406, NOT_BOUGHT = 403, FAILED = 500;
    static final int SUPPLY_PRICE = 50, VIDEO_REWARD = 50, VIDEOS_PER_DAY = 5, MAX_TOP = 10, SUPPLY_DAYS = 4;

    static final class User {
        int id;
        String phone = "", qqOpenId = "", wxOpenId = "", nickname, icon = "", inviteCode, inviterCode = "";
        String created, updated, invitedOn = "";
        Integer sex;
        long coins;
        LocalDate unrewardedSign;
        final Set<Long> bought = new HashSet<>();
        final TreeMap<LocalDate, Integer> signs = new TreeMap<>();
        final List<Map<String, Object>> coinRecords = new ArrayList<>();
        final List<Map<String, Object>> shelf = new ArrayList<>();
        final List<Map<String, Object>> reads = new ArrayList<>();
        final List<Map<String, Object>> searches = new ArrayList<>();
    }

    private final Library lib;
    private final File stateDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private long seq;

    NovelApi(Library lib, File stateDir) {
        this.lib = lib;
        this.stateDir = stateDir;
        loginRoutes();
        bookRoutes();
        shelfRoutes();
        signAndCoinRoutes();
        searchRoutes();
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Answers a novel API path with the envelope, or null when the path is not one of its own. */
    Res handle(Req r) throws IOException {
        if (r.path.startsWith("user/avatar/")) {
            File f = new File(stateDir, r.path.substring(12));
            return f.isFile() && !r.path.contains("..") ? new Res(200, "image/*", Files.readAllBytes(f.toPath())) : null;
        }
        if (r.path.startsWith("download/")) {
            // An installer or an ad video is served only when one is put under data/download; none ships.
            File f = new File(lib.dir, r.path);
            String type = r.path.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
            return f.isFile() && !r.path.contains("..") ? new Res(200, type, Files.readAllBytes(f.toPath())) : null;
        }
        if (r.path.equals("invite/page")) {
            return Res.text(200, "text/html; charset=utf-8", "<html><body><p>邀请码 " + r.q("code")
                    + "</p><p>登录时填写邀请码，一起读小说。</p></body></html>");
        }
        Function<Req, Object> route = routes.get(r.path);
        if (route == null) {
            return null;
        }
        synchronized (this) {
            try {
                return Res.json(Json.of("code", OK, "msg", "success", "data", route.apply(r)));
            } catch (ApiError e) {
                return Res.json(Json.of("code", e.code, "msg", e.getMessage(), "data", null));
            }
        }
    }

    // ---- users and tokens ----

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    /** The user of the Authorization token; a missing or unknown token is refused with 4010. */
    private User user(Req r) {
        User u = tokens.get(r.token);
        if (u == null) {
            throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    /** Guests (no token) get null; a token that is sent must still be valid. */
    private User optUser(Req r) {
        return r.token.isEmpty() ? null : user(r);
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new ApiError(FAILED, msg);
        }
    }

    private User findUser(Function<User, String> field, String value) {
        for (User u : users) {
            if (!value.isEmpty() && value.equals(field.apply(u))) {
                return u;
            }
        }
        return null;
    }

    private User newUser(String nickname) {
        User u = new User();
        u.id = users.size() + 1;
        u.nickname = nickname;
        u.created = u.updated = now();
        do {
            u.inviteCode = String.valueOf(100000 + random.nextInt(900000));
        } while (findUser(x -> x.inviteCode, u.inviteCode) != null);
        users.add(u);
        return u;
    }

    private Map<String, Object> token(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x));
        }
        tokens.put(t.toString(), u);
        return Json.of("token", t.toString());
    }

    /** The SMS gateway is this log line; tests read the code through BackendServer.lastSmsCode. */
    private Map<String, Object> sendSms(String phone) {
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        BackendServer.log("SMS to " + phone + ": verification code " + code);
        return Json.of();
    }

    private void checkSms(String phone, String captcha) {
        check(!captcha.isEmpty() && captcha.equals(smsCodes.get(phone)), "验证码错误");
        smsCodes.remove(phone);
    }

    private void setInviter(User u, String code) {
        User inviter = findUser(x -> x.inviteCode, code);
        check(inviter != null && inviter != u, "邀请码不存在");
        check(u.inviterCode.isEmpty(), "已填写过邀请码");
        u.inviterCode = code;
        u.invitedOn = today().toString();
    }

    private Map<String, Object> userInfo(User u) {
        return Json.of("id", u.id, "uCreatedate", u.created, "uIcon", u.icon, "uIsdelect", 0,
                "uInviteCode", u.inviteCode, "uIvdCode", u.inviterCode, "uNickname", u.nickname,
                "uPhone", u.phone, "uQqopenid", u.qqOpenId, "uSex", u.sex, "uUpdatedate", u.updated,
                "uWxopenid", u.wxOpenId, "sNum", u.coins);
    }

    private void loginRoutes() {
        routes.put("login/sendSmsCode", r -> sendSms(Json.str(r.json(), "mobile")));
        routes.put("login/captcha", r -> {
            Map<String, Object> b = r.json();
            String phone = Json.str(b, "mobile");
            String invite = Json.str(b, "code");
            checkSms(phone, Json.str(b, "captcha"));
            User u = findUser(x -> x.phone, phone);
            if (u == null) {
                check(invite.isEmpty() || findUser(x -> x.inviteCode, invite) != null, "邀请码不存在");
                u = newUser("书友" + phone.substring(7));
                u.phone = phone;
                if (!invite.isEmpty()) {
                    setInviter(u, invite);
                }
            }
            return token(u);
        });
        routes.put("login/thirdPartyLogin", r -> {
            Map<String, Object> b = r.json();
            boolean qq = "qq".equals(Json.str(b, "logintype"));
            check(qq || "weixin".equals(Json.str(b, "logintype")), "不支持的登录方式");
            String openId = Json.str(b, "openId");
            check(!openId.isEmpty(), "授权信息缺失");
            User u = findUser(x -> qq ? x.qqOpenId : x.wxOpenId, openId);
            if (u == null) {
                String nick = Json.str(b, "nickName");
                u = newUser(nick.isEmpty() ? "书友" + (users.size() + 1) : nick);
                u.icon = Json.str(b, "icon");
                String sex = Json.str(b, "sex");
                u.sex = sex.equals("0") || sex.equals("1") ? Integer.valueOf(sex) : null;
                if (qq) {
                    u.qqOpenId = openId;
                } else {
                    u.wxOpenId = openId;
                }
            }
            return token(u);
        });
        routes.put("login/version", r -> {
            Map<String, Object> apk = Json.obj(lib.site.get("apk"));
            return Json.of("version", Json.num(apk, "version", 1), "downloadUrl", r.base + "download/" + Json.str(apk, "file"));
        });
        routes.put("user/getUser", r -> userInfo(user(r)));
        routes.put("user/updateUser", r -> {
            User u = user(r);
            Map<String, Object> b = r.json();
            if (b.containsKey("uNickname")) {
                String n = Json.str(b, "uNickname").trim();
                check(!n.isEmpty() && n.length() <= 16, "昵称长度应为1到16个字");
                u.nickname = n;
            } else if (b.containsKey("uSex")) {
                String s = Json.str(b, "uSex");
                check(s.equals("0") || s.equals("1"), "性别取值错误");
                u.sex = Integer.valueOf(s);
            } else if (b.containsKey("uIvdCode")) {
                setInviter(u, Json.str(b, "uIvdCode"));
            } else {
                check(false, "没有可修改的资料");
            }
            u.updated = now();
            return Json.of();
        });
        routes.put("user/sendSmsCode", r -> {
            user(r);
            return sendSms(r.q("mobile"));
        });
        routes.put("user/bindPhone", r -> {
            User u = user(r);
            String phone = Json.str(r.json(), "phone");
            checkSms(phone, Json.str(r.json(), "captcha"));
            User other = findUser(x -> x.phone, phone);
            check(other == null || other == u, "该手机号已绑定其他账号");
            u.phone = phone;
            u.updated = now();
            return Json.of();
        });
        routes.put("user/upload", r -> {
            User u = user(r);
            BackendServer.Part file = null;
            for (BackendServer.Part p : r.parts()) {
                if (file == null && p.filename != null && p.data.length > 0) {
                    file = p;
                }
            }
            check(file != null, "没有收到图片");
            String name = u.id + "-" + (++seq) + file.filename.replaceAll(".*?(\\.\\w+)?$", "$1");
            try {
                Files.write(new File(stateDir, name).toPath(), file.data);
            } catch (IOException e) {
                throw new ApiError(FAILED, "头像保存失败");
            }
            u.icon = r.base + "user/avatar/" + name;
            u.updated = now();
            return userInfo(u);
        });
        routes.put("invite/create/icon", r -> {
            User u = user(r);
            return Json.of("inviteCode", u.inviteCode, "link", r.base + "invite/page?code=" + u.inviteCode);
        });
        routes.put("invite/inviteSum", r -> {
            User u = user(r);
            String month = today().toString().substring(0, 7);
            int all = 0, thisMonth = 0;
            for (User x : users) {
                if (x.inviterCode.equals(u.inviteCode)) {
                    all++;
                    thisMonth += x.invitedOn.startsWith(month) ? 1 : 0;
                }
            }
            // As the invite screen reads them: sum.num the coins from invites (no rule of the app grants
            // coins for an invite), sum.sumNum the invited friends; curr.num this month's invited friends,
            // curr.sumNum the friends still to invite (no rule of the app sets a number to reach).
            return Json.of("curr", Json.of("num", thisMonth, "sumNum", 0), "sum", Json.of("num", 0, "sumNum", all));
        });
    }

    // ---- books ----

    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize), num = Math.max(1, pageNum);
        int from = Math.min(all.size(), (num - 1) * size);
        return Json.of("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "totalCount", all.size(), "currPage", num, "totalPage", (all.size() + size - 1) / size, "pageSize", size);
    }

    /** The MyBatis-style page of BookShellBean, ReadingRecordBean, CoinDetailBean and SignRecordBean. */
    private static Map<String, Object> records(List<?> all, Req r) {
        Map<String, Object> p = page(all, r.qi("current", 1), r.qi("size", 10));
        return Json.of("records", p.get("list"), "total", all.size(), "size", p.get("pageSize"), "current",
                p.get("currPage"), "pages", p.get("totalPage"), "orders", List.of(), "optimizeCountSql", true, "searchCount", true);
    }

    private Book book(String id) {
        Book b;
        try {
            b = lib.book(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            b = null;
        }
        check(b != null, "书籍不存在");
        return b;
    }

    private boolean onShelf(User u, long bookId) {
        return u != null && u.shelf.stream().anyMatch(s -> Json.num(s, "bid", 0) == bookId);
    }

    private boolean readable(User u, Chapter c) {
        return c.index < Library.FREE_CHAPTERS || (u != null && u.bought.contains(c.id));
    }

    private int shelfCount(Book b) {
        return (int) users.stream().filter(u -> onShelf(u, b.id)).count();
    }

    /** The book-mall sections "0" weekly top, "1" recommended, "2" weekly new, "3" publication, "4" selection. */
    private List<Book> section(String channel, String type) {
        switch (type) {
            case "0": return lib.sorted(channel, Library.BY_POP);
            case "1": return lib.sorted(channel, Library.BY_POP).stream().filter(b -> Boolean.TRUE.equals(b.meta.get("recommend"))).toList();
            case "2": return lib.sorted(channel, Library.BY_UPDATE);
            case "3": return lib.sorted("2", Library.BY_POP);
            case "4": return lib.sorted(channel, Library.BY_SCORE);
            default: throw new ApiError(FAILED, "栏目不存在");
        }
    }

    /** The rank types "1" popularity, "2" score, "3" latest update. */
    private List<Map<String, Object>> rank(String type, String base) {
        Comparator<Book> order = "2".equals(type) ? Library.BY_SCORE : "3".equals(type) ? Library.BY_UPDATE : Library.BY_POP;
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : lib.sorted("", order)) {
            Map<String, Object> m = lib.bookMap(b, base);
            m.put("id", l.size() + 1L);
            m.put("bookIdx", l.size() + 1L);
            m.put("imageUrl", m.get("coverImageUrl"));
            m.put("type", type);
            l.add(m);
        }
        return l;
    }

    private List<Map<String, Object>> bookMaps(List<Book> books, String base) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Book b : books) {
            l.add(lib.bookMap(b, base));
        }
        return l;
    }

    private Map<String, Object> chapterMap(Chapter c, User u, String base) {
        return Json.of("bookId", c.book.id, "chapterId", c.id, "chapterIndex", c.index, "chapterName", c.name,
                "chapterUrl", "chapter-" + c.id, "updateDate", c.date, "isVip", readable(u, c) ? "Y" : "N");
    }

    private List<Chapter> chapters(Book b, String sort) {
        List<Chapter> l = new ArrayList<>(b.chapters);
        if ("desc".equals(sort)) {
            Collections.reverse(l);
        }
        return l;
    }

    private void bookRoutes() {
        routes.put("bookMall/type/list", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String type : new String[] {"0", "1", "2", "3", "4"}) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Book b : section(r.q("channelName"), type)) {
                    Map<String, Object> e = lib.bookMap(b, r.base);
                    e.put("id", l.size() + 1);
                    e.put("type", type);
                    e.put("crtTime", b.s("lastUpdateChapterdate"));
                    l.add(e);
                }
                m.put(type, l);
            }
            return m;
        });
        routes.put("bookMall/banner/list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Book b : section("", "1")) {
                l.add(Json.of("id", l.size() + 1, "bannerUrl", r.base + "img/banner-" + b.id + ".png?w=750&h=300", "bookId", b.id));
            }
            return l;
        });
        routes.put("bookMall/page", r -> {
            Map<String, Object> b = r.json();
            return page(bookMaps(section(Json.str(b, "channelName"), Json.str(b, "type")), r.base),
                    (int) Json.num(b, "pageNum", 1), (int) Json.num(b, "pageSize", 10));
        });
        routes.put("bookList/query", r -> {
            Map<String, Object> b = r.json();
            String channel = Json.str(b, "channelName"), category = Json.str(b, "categoryName");
            String status = Json.str(b, "bookStatus"), text = Json.str(b, "nameOrAuthor").trim();
            List<Book> l = new ArrayList<>();
            for (Book x : lib.sorted(channel, Library.BY_POP)) {
                if ((category.isEmpty() || category.equals(x.s("categoryName"))) && (status.isEmpty() || status.equals(x.s("bookStatus")))
                        && (text.isEmpty() || x.s("bookName").contains(text) || x.s("authorPenname").contains(text))) {
                    l.add(x);
                }
            }
            return page(bookMaps(l, r.base), (int) Json.num(b, "pageNum", 1), (int) Json.num(b, "pageSize", 10));
        });
        routes.put("bookList/bookType", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object o : Json.arr(lib.site.get("classify"))) {
                Map<String, Object> c = Json.obj(o);
                String channel = Json.str(c, "channelName"), code = Json.str(c, "categoryCode");
                if (r.q("channelName").isEmpty() || r.q("channelName").equals(channel)) {
                    long n = lib.books.stream().filter(b -> b.s("channelName").equals(channel) && b.s("categoryName").equals(code)).count();
                    l.add(Json.of("id", l.size() + 1, "categoryCode", code, "categoryName", lib.categoryLabel(code), "channelName", channel,
                            "imageUrl", r.base + "img/category-" + channel + "-" + code + ".png?w=160&h=200", "bookNum", n));
                }
            }
            return l;
        });
        routes.put("bookList/bookSort", r -> {
            Map<String, Object> b = r.json();
            return page(rank(Json.str(b, "type"), r.base), (int) Json.num(b, "pageNum", 1), (int) Json.num(b, "pageSize", 10));
        });
        routes.put("bookList/bookRank", r -> rank("1", r.base));
        routes.put("bookMall/booklist/list", r -> {
            // A book list (专题) is one category; its row shows the category's most popular book.
            List<Map<String, Object>> l = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Book b : lib.sorted("", Library.BY_POP)) {
                if (seen.add(b.s("categoryName"))) {
                    l.add(lib.listEntry(b, r.base));
                }
            }
            return l;
        });
        routes.put("bookMall/booklist/detailPage", r -> {
            Map<String, Object> b = r.json();
            String category = b.containsKey("listId") ? Json.str(b, "listId") : Json.str(b, "categoryName");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Book x : lib.sorted("", Library.BY_POP)) {
                if (x.s("categoryName").equals(category)) {
                    l.add(lib.listEntry(x, r.base));
                }
            }
            return page(l, (int) Json.num(b, "pageNum", 1), (int) Json.num(b, "pageSize", 10));
        });
        routes.put("bookList/addBookPopInfo", r -> {
            book(r.q("bookId")).views++;
            return Json.of();
        });
        routes.put("bookList/queryById", r -> lib.bookMap(book(r.q("bookId")), r.base));
        routes.put("bookList/getBookInfo", r -> {
            Book b = book(r.q("bookId"));
            User u = optUser(r);
            List<Book> others = new ArrayList<>(lib.books);
            others.remove(b);
            others.sort(Comparator.comparingInt((Book x) -> -shelfCount(x)).thenComparing(Library.BY_POP));
            List<Map<String, Object>> common = new ArrayList<>(), similar = new ArrayList<>();
            for (Book x : others.subList(0, Math.min(3, others.size()))) {
                common.add(Json.of("id", common.size() + 1, "bid", x.id, "bname", x.s("bookName"), "bimageurl", Library.cover(r.base, x),
                        "bookSource", x.s("bookSource"), "bookScId", x.s("bookScId"), "bchapterid", x.chapters.get(0).id,
                        "bchaptername", x.chapters.get(0).name, "brrCreatedate", x.s("lastUpdateChapterdate")));
            }
            for (Book x : lib.sorted("", Library.BY_POP)) {
                if (x != b && (x.s("categoryName").equals(b.s("categoryName")) || x.s("channelName").equals(b.s("channelName")))) {
                    similar.add(lib.bookMap(x, r.base));
                }
            }
            return Json.of("book", lib.bookMap(b, r.base), "common", common, "similar", similar,
                    "isShelf", onShelf(u, b.id) ? "Y" : "N", "pop", String.valueOf(b.pop()));
        });
        routes.put("bookList/bookChapter", r -> {
            Book b = book(r.q("bookId"));
            User u = optUser(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Chapter c : chapters(b, r.q("sort"))) {
                l.add(chapterMap(c, u, r.base));
            }
            Map<String, Object> p = page(l, r.qi("pageNum", 1), r.qi("pageSize", 30));
            return Json.of("list", p.get("list"), "totalCount", l.size(), "totalPage", p.get("totalPage"),
                    "pageSize", p.get("pageSize"), "current", p.get("currPage"), "isShelf", onShelf(u, b.id) ? "Y" : "N");
        });
        routes.put("bookList/bookChapterList", r -> {
            // The reader binds these rows to BookChapterDb, hence title/link/vip.
            Book b = book(r.q("bookId"));
            User u = optUser(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Chapter c : chapters(b, r.q("sort"))) {
                l.add(Json.of("chapterId", c.id, "title", c.name, "link", "chapter-" + c.id, "chapterIndex", c.index,
                        "vip", readable(u, c) ? "Y" : "N", "bookId", String.valueOf(b.id), "bookSource", b.s("bookSource"), "bookScId", b.s("bookScId")));
            }
            return Json.of("isShelf", onShelf(u, b.id) ? "Y" : "N", "list", l);
        });
        routes.put("bookList/bookChapterContent", r -> {
            Book b = book(r.q("bookId"));
            User u = optUser(r);
            Chapter c = lib.chapter(r.qi("chapterId", 0));
            check(c != null && c.book == b, "章节不存在");
            if (!readable(u, c)) {
                throw new ApiError(NOT_BOUGHT, u == null ? "请登录后购买本章" : "需购买后才能阅读");
            }
            return Json.of("bookId", String.valueOf(b.id), "chapterId", String.valueOf(c.id), "chapterIndex", String.valueOf(c.index),
                    "chapterName", c.name, "chapterContent", c.content, "chapterUrl", "chapter-" + c.id, "updateDate", c.date);
        });
    }

    // ---- bookshelf and reading records ----

    private Map<String, Object> lastRead(User u, long bookId) {
        return u.reads.stream().filter(x -> Json.num(x, "bid", 0) == bookId).findFirst().orElse(null);
    }

    private void shelfRoutes() {
        routes.put("bookrackRecord/get/bookrackRecord", r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> s : u.shelf) {
                Book b = lib.book(Json.num(s, "bid", 0));
                Map<String, Object> read = lastRead(u, b.id);
                Map<String, Object> m = new LinkedHashMap<>(s);
                m.put("bchapterid", read == null ? 0 : read.get("bchapterid"));
                m.put("bchaptername", read == null ? "" : read.get("bchaptername"));
                m.put("lastUpdate", b.s("lastUpdateChapterdate"));
                // "1" marks a book updated since the user last read it.
                m.put("updateFlag", read == null || Json.str(read, "rrUpdatedate").compareTo(b.s("lastUpdateChapterdate")) < 0 ? "1" : "0");
                l.add(m);
            }
            l.sort(Comparator.comparingLong((Map<String, Object> m) -> -Json.num(m, "brrIstop", 0))
                    .thenComparing(m -> Json.str(m, "brrUpdatedate"), Comparator.reverseOrder()));
            return records(l, r);
        });
        routes.put("bookrackRecord/save/bookrackRecord", r -> {
            User u = user(r);
            List<Object> saved = new ArrayList<>();
            for (Object o : Json.arr(r.jsonValue())) {
                Book b = book(Json.str(Json.obj(o), "bid"));
                if (!onShelf(u, b.id)) {
                    u.shelf.add(Json.of("id", ++seq, "bid", b.id, "bname", b.s("bookName"), "bauthor", b.s("authorPenname"),
                            "bimageurl", Library.cover(r.base, b), "bookSource", b.s("bookSource"), "bookScId", b.s("bookScId"),
                            "bvolumeid", 0, "bvolumename", "", "brId", u.id, "brrIsdelect", 0, "brrIstop", 0,
                            "brrCreatedate", now(), "brrUpdatedate", now()));
                }
                saved.add(b.id);
            }
            check(!saved.isEmpty(), "没有要加入书架的书");
            return Json.of("bids", saved);
        });
        Function<Integer, Function<Req, Object>> top = flag -> r -> {
            User u = user(r);
            long id = Json.num(r.json(), "id", 0);
            Map<String, Object> s = u.shelf.stream().filter(x -> Json.num(x, "id", 0) == id).findFirst().orElse(null);
            check(s != null, "书架记录不存在");
            check(flag == 0 || Json.num(s, "brrIstop", 0) == 1 || u.shelf.stream().filter(x -> Json.num(x, "brrIstop", 0) == 1).count() < MAX_TOP,
                    "最多置顶" + MAX_TOP + "本书");
            s.put("brrIstop", flag);
            s.put("brrUpdatedate", now());
            return Json.of();
        };
        routes.put("bookrackRecord/bookTopShow", top.apply(1));
        routes.put("bookrackRecord/cancel/bookTopShow", top.apply(0));
        routes.put("bookrackRecord/remove/bookrackRecord", r -> removeRecords(user(r).shelf, r));
        routes.put("readRecord/get/readCordList", r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : u.reads) {
                Map<String, Object> m = new LinkedHashMap<>(x);
                m.put("isShelf", onShelf(u, Json.num(x, "bid", 0)) ? "Y" : "N");
                l.add(m);
            }
            return records(l, r);
        });
        // The app reads this reply as one object (ReadingRecordDelete), not as the list of removed ids.
        routes.put("readRecord/remove/readCord", r -> Json.of("removed", removeRecords(user(r).reads, r)));
        routes.put("readRecord/save/readCord", r -> {
            User u = user(r);
            Map<String, Object> b = r.json();
            Book book = book(Json.str(b, "bid"));
            Chapter c = lib.chapter(Json.num(b, "bchapterid", 0));
            check(c != null && c.book == book, "章节不存在");
            Map<String, Object> old = lastRead(u, book.id);
            u.reads.remove(old);
            u.reads.add(0, Json.of("id", old == null ? ++seq : old.get("id"), "uid", u.id, "bid", book.id, "bname", book.s("bookName"),
                    "bauthor", book.s("authorPenname"), "bimageurl", Library.cover(r.base, book), "bookSource", book.s("bookSource"),
                    "bookScId", book.s("bookScId"), "bchapterid", c.id, "bchaptername", c.name, "bvolumeid", 0, "bvolumename", "",
                    "rrIsdelect", 0, "rrCreatedate", old == null ? now() : old.get("rrCreatedate"), "rrUpdatedate", now()));
            return Json.of();
        });
    }

    /** isAll=1 empties the list; otherwise the body is a JSON array of record ids (or of {id}). */
    private Object removeRecords(List<Map<String, Object>> list, Req r) {
        Set<Long> ids = new HashSet<>();
        for (Object o : Json.arr(r.jsonValue())) {
            ids.add(Json.num(Json.of("id", o instanceof Map ? Json.obj(o).get("id") : o), "id", -1));
        }
        List<Map<String, Object>> removed = new ArrayList<>();
        for (Map<String, Object> m : new ArrayList<>(list)) {
            if ("1".equals(r.q("isAll")) || ids.contains(Json.num(m, "id", 0))) {
                list.remove(m);
                removed.add(Json.of("id", m.get("id")));
            }
        }
        check(!removed.isEmpty(), "没有可删除的记录");
        return removed;
    }

    // ---- sign-in and coins ----

    /** Consecutive signed days ending today, or yesterday when today is not signed yet. */
    private int streak(User u) {
        LocalDate d = u.signs.containsKey(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (u.signs.containsKey(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** The reward SignCalendarActivity asks for after a sign: 120 first, 100 at 5 days, 200 at each 10, else 20. */
    private int signReward(User u) {
        int days = streak(u);
        if (days <= 1 && u.signs.size() <= 1) {
            return 120;
        }
        return days == 5 ? 100 : days > 0 && days % 10 == 0 ? 200 : 20;
    }

    private void coinRecord(User u, int type, int sourceType, long num, String desc) {
        u.coins += type == 0 ? num : -num;
        u.coinRecords.add(0, Json.of("id", ++seq, "sid", u.id, "srType", type, "srSourceType", sourceType, "srNum", num,
                "srSourceId", u.id, "srDescribion", desc, "srIsdelect", 0, "srCreatedate", now(), "srUpdatedate", now()));
    }

    private void sign(User u, LocalDate day, int type) {
        u.signs.put(day, type);
        u.unrewardedSign = day;
    }

    private void signAndCoinRoutes() {
        routes.put("signRecord/sign", r -> {
            User u = user(r);
            check(!u.signs.containsKey(today()), "今天已经签到过了");
            sign(u, today(), 0);
            return Json.of();
        });
        routes.put("signRecord/sign/record", r -> {
            // The newest records come first in the page, then are listed oldest first: the client
            // compares the last one with today.
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<LocalDate, Integer> e : u.signs.descendingMap().entrySet()) {
                l.add(Json.of("id", e.getKey().toEpochDay(), "uid", u.id, "scTime", e.getKey().toString(), "scType", e.getValue(),
                        "scIsdelect", 0, "srCreatedate", e.getKey() + " 00:00:00", "srUpdatedate", e.getKey() + " 00:00:00"));
            }
            Map<String, Object> p = records(l, r);
            Collections.reverse(Json.arr(p.get("records")));
            return p;
        });
        routes.put("signRecord/sign/supply", r -> {
            User u = user(r);
            LocalDate day;
            try {
                day = LocalDate.parse(Json.str(r.json(), "scTime"));
            } catch (DateTimeParseException e) {
                throw new ApiError(FAILED, "日期格式错误");
            }
            check(day.isBefore(today()) && !day.isBefore(today().minusDays(SUPPLY_DAYS)), "只能补签最近" + SUPPLY_DAYS + "天");
            check(!u.signs.containsKey(day), "这一天已经签到过了");
            sign(u, day, 1);
            return day.toString();
        });
        routes.put("signRecord/sign/continuity/days", r -> {
            User u = user(r);
            return Json.of("currSign", u.signs.containsKey(today()) ? "1" : "0", "days", streak(u), "sumDays", u.signs.size());
        });
        routes.put("signRecord/sign/signStatus", r -> {
            User u = user(r);
            List<String> l = new ArrayList<>();
            for (LocalDate d : u.signs.keySet()) {
                String s = d.toString();
                if (s.compareTo(r.q("signTimeStart")) >= 0 && s.compareTo(r.q("signTimeEnd")) <= 0) {
                    l.add(s);
                }
            }
            return String.join(",", l);
        });
        routes.put("species/add/speciesNum", r -> {
            User u = user(r);
            Map<String, Object> b = r.json();
            long num = Json.num(b, "srNum", 0);
            int source = (int) Json.num(b, "srSourceType", -1);
            check(Json.num(b, "srType", -1) == 0, "只能领取收入");
            if (source == 0) {
                check(u.unrewardedSign != null, "没有可领取的签到奖励");
                int reward = signReward(u);
                check(num == reward, "本次签到奖励为" + reward + "金币");
                u.unrewardedSign = null;
            } else if (source == 3) {
                String day = today().toString();
                long watched = u.coinRecords.stream().filter(x -> Json.num(x, "srSourceType", -1) == 3 && Json.str(x, "srCreatedate").startsWith(day)).count();
                check(watched < VIDEOS_PER_DAY, "今天的视频奖励已领完");
                check(num == VIDEO_REWARD, "视频奖励为" + VIDEO_REWARD + "金币");
            } else {
                check(false, "不支持的金币来源");
            }
            String desc = Json.str(b, "srDescribion");
            coinRecord(u, 0, source, num, desc.isEmpty() ? (source == 3 ? "广告视频观看" : "签到奖励") : desc);
            return Json.of("sNum", u.coins);
        });
        routes.put("species/consume/species", r -> {
            User u = user(r);
            Map<String, Object> b = r.json();
            String chapterId = r.q("chapterId").isEmpty() ? Json.str(b, "chapterId") : r.q("chapterId");
            long num = Json.num(b, "srNum", 0);
            int source = (int) Json.num(b, "srSourceType", -1);
            check(Json.num(b, "srType", -1) == 1, "只能消费支出");
            if (!chapterId.isEmpty()) {
                Chapter c = lib.chapter(Json.num(Json.of("id", chapterId), "id", 0));
                check(c != null && source == 5, "章节不存在");
                if (!readable(u, c)) {
                    check(num == Library.CHAPTER_PRICE, "本章价格为" + Library.CHAPTER_PRICE + "金币");
                    if (u.coins < num) {
                        throw new ApiError(GOLD_SHORTAGE, "金币不足，本章需要" + num + "金币");
                    }
                    u.bought.add(c.id);
                    coinRecord(u, 1, 5, num, "购买《" + c.book.s("bookName") + "》" + c.name);
                }
            } else {
                check(source == 0 && num == SUPPLY_PRICE, "补签价格为" + SUPPLY_PRICE + "金币");
                if (u.coins < num) {
                    throw new ApiError(GOLD_SHORTAGE, "金币不足，补签需要" + num + "金币");
                }
                String desc = Json.str(b, "srDescribion");
                coinRecord(u, 1, 0, num, desc.isEmpty() ? "补签" : desc);
            }
            return Json.of("chapterId", chapterId, "remainder", u.coins);
        });
        routes.put("speciesRecord/get/record", r -> records(user(r).coinRecords, r));
    }

    // ---- search ----

    private void searchRoutes() {
        routes.put("scoutAround/search/pop", r -> {
            // Hot words: the most searched texts, then book names by popularity.
            List<String> l = new ArrayList<>(searchCounts.keySet());
            l.sort(Comparator.comparingInt((String s) -> -searchCounts.get(s)).thenComparing(s -> s));
            for (Book b : lib.sorted("", Library.BY_POP)) {
                if (!l.contains(b.s("bookName"))) {
                    l.add(b.s("bookName"));
                }
            }
            return l.subList(0, Math.min(8, l.size()));
        });
        routes.put("scoutAround/search/sign", r -> {
            check(!r.q("keyWord").isBlank(), "请输入搜索内容");
            searchCounts.merge(r.q("keyWord").trim(), 1, Integer::sum);
            return Json.of();
        });
        routes.put("scoutAround/get/record", r -> {
            User u = optUser(r);
            return u == null ? List.of() : u.searches;
        });
        routes.put("scoutAround/remove/record", r -> {
            User u = user(r);
            u.searches.clear();
            return Json.of();
        });
        routes.put("scoutAround/save/record", r -> {
            String text = r.q("saContent").trim();
            check(!text.isEmpty(), "请输入搜索内容");
            User u = optUser(r);
            if (u != null) {
                Map<String, Object> old = u.searches.stream().filter(x -> text.equals(x.get("saContent"))).findFirst().orElse(null);
                u.searches.remove(old);
                u.searches.add(0, Json.of("id", old == null ? ++seq : old.get("id"), "uid", u.id, "name", text, "saContent", text,
                        "saIsdelect", 0, "saCreatedate", old == null ? now() : old.get("saCreatedate"), "saUpdatedate", now()));
            }
            return Json.of();
        });
    }
}
