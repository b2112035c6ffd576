// The project's stand-in backend replacement for the servers beside the novel API: the content
// SDK's book directory and chapters (com.burst.k17reader_sdk), the usage tracker's collection
// server (upload and config), the ads library's server (SDK config, own ads, tracking, census),
// the IP look-up of app/http/IpClient and the placeholder images every answer points at.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.BackendServer.Req;
import stubs.server.BackendServer.Res;
import stubs.server.Library.Book;
import stubs.server.Library.Chapter;

final class Services {
    private final Library lib;
    private final Map<String, List<List<String>>> trackerTables = new HashMap<>();
    private final List<Map<String, String>> census = new ArrayList<>();
    private final List<Map<String, Object>> appReports = new ArrayList<>();
    private final Map<String, Integer> adEvents = new HashMap<>();
    private final Map<String, Integer> adTurns = new HashMap<>();

    Services(Library lib) {
        this.lib = lib;
    }

    synchronized List<List<String>> trackerRows(String table) {
        return new ArrayList<>(trackerTables.getOrDefault(table, List.of()));
    }

    /** Answers the paths of the other servers, or null when the path is not one of theirs. */
    synchronized Res handle(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("img/") && p.endsWith(".png")) {
            return new Res(200, "image/png", png(Math.min(2000, r.qi("w", 300)), Math.min(2000, r.qi("h", 400)), p.hashCode()));
        }
        switch (p) {
            case "k17/directory": return sdkDirectory(r);
            case "k17/chapter": return sdkChapter(r);
            case "imt": return trackerUpload(r);
            case "mt_cfg": return trackerConfig(r);
            case "ad/appInfo": return adAppInfo(r);
            case "ad/flash": return adFlash(r);
            case "ad/video": return adVideo(r);
            case "ad/track":
                adEvents.merge(r.q("ad") + "/" + r.q("ev"), 1, Integer::sum);
                return new Res(200, "text/plain", new byte[0]);
            case "ad/landing": return adLanding(r);
            case "api/spread/census/record": return adCensus(r);
            case "cityjson": return ipLookup(r);
            default: return null;
        }
    }

    // ---- content SDK: {"code":0,"msg":"success","data":...}, any other code is an error ----

    private static Res sdk(int code, String msg, Object data) {
        return Res.json(Json.of("code", code, "msg", msg, "data", data));
    }

    private Res sdkDirectory(Req r) {
        Book b = lib.bookByScId(r.q("bookId"));
        if (b == null) {
            return sdk(404, "book not found", null);
        }
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Chapter c : b.chapters) {
            chapters.add(Json.of("chapterId", c.id, "bookId", Long.parseLong(b.s("bookScId")), "chapterName", c.name, "updateDate", c.date));
        }
        return sdk(0, "success", List.of(Json.of("bookId", Long.parseLong(b.s("bookScId")), "volumeId", 1, "volumeName", "正文",
                "chapterList", chapters)));
    }

    private Res sdkChapter(Req r) {
        Book b = lib.bookByScId(r.q("bookId"));
        Chapter c = lib.chapter(r.qi("chapterId", 0));
        if (b == null || c == null || c.book != b) {
            return sdk(404, "chapter not found", null);
        }
        return sdk(0, "success", Json.of("bookId", Long.parseLong(b.s("bookScId")), "chapterId", c.id, "chapterName", c.name,
                "chapterContent", c.content, "updateDate", c.date));
    }

    // ---- usage tracker ----

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Undoes SignUtil.buildPostBody(text, appKey): URL-safe Base64 without padding of
     * AES/CBC/PKCS5Padding, whose key is the even-index and IV the odd-index characters of
     * md5hex(appKey) (ScrambledToken's split).
     */
    static String decodeTracker(String body, String appKey) throws Exception {
        String token = md5(appKey);
        StringBuilder even = new StringBuilder(), odd = new StringBuilder();
        for (int i = 0; i < token.length(); i++) {
            (i % 2 == 0 ? even : odd).append(token.charAt(i));
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(even.toString().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(odd.toString().getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getUrlDecoder().decode(body.trim())), StandardCharsets.UTF_8);
    }

    /** POST imt?v=3&ua=<appKey>: the raw body holds "#table_version" lines, each followed by TAB-separated rows. */
    private Res trackerUpload(Req r) {
        String text;
        try {
            text = decodeTracker(r.text(), r.q("ua"));
        } catch (Exception e) {
            return Res.text(400, "text/plain", "body not decodable: " + e);
        }
        if (!text.startsWith("#id_")) {
            return Res.text(400, "text/plain", "no #id section");
        }
        String table = null;
        int rows = 0;
        for (String line : text.split("\n")) {
            if (line.isBlank() || line.equals("\\n")) {
                continue;
            }
            if (line.matches("#\\w+_\\d+")) {
                table = line.substring(1, line.lastIndexOf('_'));
            } else {
                trackerTables.computeIfAbsent(table, k -> new ArrayList<>()).add(List.of(line.split("\t", -1)));
                rows++;
            }
        }
        Map<String, Object> answer = Json.of("rows", rows);
        if (!Json.str(lib.tracker, "srfsp").isEmpty()) {
            answer.put("srfsp", lib.tracker.get("srfsp"));
        }
        return Res.json(answer);
    }

    /** GET mt_cfg?ua=&udid=&...: the SDK's settings from tracker.json, with this server as upload and config base. */
    private Res trackerConfig(Req r) {
        Map<String, Object> cfg = new LinkedHashMap<>(lib.tracker);
        String base = r.base.substring(0, r.base.length() - 1);
        cfg.put("dsa", base);
        cfg.put("cga", base);
        return Res.json(cfg);
    }

    // ---- ads library: {"code":0,"msg":...,"data":...}, 10010 when there is no ad ----

    private static Res ad(int code, String msg, Object data) {
        return Res.json(Json.of("code", code, "msg", msg, "data", data));
    }

    private Res adAppInfo(Req r) {
        appReports.add(r.json());
        return ad(0, "success", Json.of("sdkList", lib.ads.getOrDefault("sdkList", List.of())));
    }

    /** Own flash/splash/banner/native ads, taken in turn per positionId, sized by width/height (query or form). */
    private Res adFlash(Req r) {
        List<Object> ads = Json.arr(lib.ads.get("flash"));
        if (ads.isEmpty()) {
            return ad(10010, "无广告数据", null);
        }
        Map<String, String> p = new HashMap<>(r.form());
        p.putAll(r.query);
        int turn = adTurns.merge(p.getOrDefault("positionId", ""), 1, Integer::sum) - 1;
        Map<String, Object> a = Json.obj(ads.get(turn % ads.size()));
        String id = Json.str(a, "id"), track = r.base + "ad/track?ad=" + id + "&ev=";
        int w = size(p.get("width"), 640), h = size(p.get("height"), 360);
        String img = r.base + "img/ad-" + id + ".png?w=" + w + "&h=" + h;
        Map<String, Object> bean = new LinkedHashMap<>(a);
        bean.putAll(Json.of("imgUrl", img, "imgUrlList", List.of(img, img, img), "width", w, "height", h, "channel", "qy",
                "iconUrl", r.base + "img/adicon-" + id + ".png?w=96&h=96", "logo", r.base + "img/adlogo.png?w=60&h=24",
                "downUrl", r.base + "ad/landing?ad=" + id, "isReportRepeatAble", false,
                "impTracking", List.of(track + "imp"), "clkTracking", List.of(track + "clk"), "close", List.of(track + "close")));
        return ad(0, "success", List.of(bean));
    }

    private static int size(String value, int def) {
        try {
            return Math.max(1, Math.min(2000, Integer.parseInt(value.trim())));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Own reward videos, taken in turn per positionId: a cover from img/, the file under download/, events to ad/track. */
    private Res adVideo(Req r) {
        List<Object> videos = Json.arr(lib.ads.get("video"));
        if (videos.isEmpty()) {
            return ad(10010, "无广告数据", null);
        }
        int turn = adTurns.merge("video/" + r.q("positionId"), 1, Integer::sum) - 1;
        Map<String, Object> bean = new LinkedHashMap<>(Json.obj(videos.get(turn % videos.size())));
        String id = Json.str(bean, "id"), track = r.base + "ad/track?ad=" + id + "&ev=";
        bean.putAll(Json.of("image", r.base + "img/ad-" + id + ".png?w=720&h=1280", "icon", r.base + "img/adicon-" + id + ".png?w=96&h=96",
                "videoUrl", r.base + "download/ad-" + id + ".mp4", "landingPageUrl", r.base + "ad/landing?ad=" + id, "isReportRepeatAble", false,
                "reportVideoShowUrl", List.of(track + "show"), "reportVideoStartUrl", List.of(track + "start"),
                "reportVideoEndUrl", List.of(track + "end"), "reportVideoClickUrl", List.of(track + "clk"),
                "reportVideoCloseUrl", List.of(track + "close")));
        return ad(0, "success", List.of(bean));
    }

    private Res adLanding(Req r) {
        List<Object> ads = new ArrayList<>(Json.arr(lib.ads.get("flash")));
        ads.addAll(Json.arr(lib.ads.get("video")));
        for (Object o : ads) {
            Map<String, Object> a = Json.obj(o);
            if (Json.str(a, "id").equals(r.q("ad"))) {
                adEvents.merge(r.q("ad") + "/landing", 1, Integer::sum);
                return Res.text(200, "text/html; charset=utf-8", "<html><body><h3>" + Json.str(a, "title") + "</h3><p>"
                        + Json.str(a, "description") + "</p></body></html>");
            }
        }
        return null;
    }

    private Res adCensus(Req r) {
        Map<String, String> f = r.form();
        if (f.getOrDefault("channel", "").isEmpty() || f.getOrDefault("type", "").isEmpty()) {
            return ad(10008, "必填参数不能为空", null);
        }
        census.add(f);
        return ad(0, "success", Json.of("count", census.size()));
    }

    // ---- IP look-up: a JavaScript line whose cip is the caller's address ----

    private Res ipLookup(Req r) {
        boolean local = r.remote.isLoopbackAddress() || r.remote.isSiteLocalAddress();
        return Res.text(200, "application/javascript; charset=utf-8", "var returnCitySN = " + Json.write(Json.of(
                "cip", r.remote.getHostAddress(), "cid", local ? "000000" : "CN", "cname", local ? "本地网络" : "未知")) + ";");
    }

    // ---- placeholder images: one solid colour per name ----

    static byte[] png(int w, int h, int seed) throws Exception {
        w = Math.max(1, w);
        h = Math.max(1, h);
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            for (int c = 0; c < 3; c++) {
                row[1 + x * 3 + c] = (byte) (90 + ((seed >> (c * 8)) & 0x7f));
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        int32(out, crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }
}
