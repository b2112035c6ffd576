package cn.com.welvinor.android.imobiletracker.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Process;
import android.text.TextUtils;


import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kotlin.Pair;


import app.util.ProcessUtils;
import stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    @Test
    public void startRecordsPagesAndVideosAndUploadsToTheConfiguredServer() throws Exception {
        BackendServer server = BackendServer.start(0, new File("stubs/server/data"));
        System.setProperty("imt.server", "http://127.0.0.1:" + server.getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.initImTracker starts it, in the main process only.
        if (TextUtils.equals(app.getPackageName(), ProcessUtils.getProcessName(Process.myPid()))) {
            new IMTSDK(app).setAppKey("testKey").setChannel("test").start();
        }
        // the server decodes the upload and keeps its rows per table; the config it answers is applied
        await(() -> !server.trackerRows("id").isEmpty() && !server.trackerRows("client").isEmpty());
        assertEquals("1", DeviceInfo.getClientVersion());

        Robolectric.buildActivity(Activity.class).setup();
        await(() -> CacheFileManager.loadPageEntries().stream()
                .anyMatch(e -> e.getSecond().referrerName.equals("android.app.Activity")));
        IVTAgent.INSTANCE.startVideo("v1", "");
        await(() -> CacheFileManager.loadVideoEntries().stream()
                .anyMatch(e -> e.getSecond().vid.equals("v1") && e.getSecond().activeType == 1));
        server.stop();
    }

    @Test
    public void aFailedStartupConfigFetchIsRetriedAndTheRetrysConfigReturned() throws Exception {
        SessionState.setContext(RuntimeEnvironment.getApplication());
        AtomicInteger fetches = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mt_cfg", exchange -> {
            byte[] body = "{\"cv\":\"2\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fetches.getAndIncrement() == 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String before = System.getProperty("imt.server");
        System.setProperty("imt.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            DataSender.configRetried = false;
            assertEquals("{\"cv\":\"2\"}", DataSender.fetchConfig(true));
        } finally {
            if (before == null) System.clearProperty("imt.server"); else System.setProperty("imt.server", before);
            server.stop(0);
        }
    }

    @Test
    public void aRecordSavedBeforeMidnightInTheForegroundMovesNoNegativeTimeToTheNewDay() {
        SessionState.setContext(RuntimeEnvironment.getApplication());
        SessionState.foreground = true;
        long dayStart = StatsUtil.getDayStart();
        CacheFileManager.saveWithName(new VideoRecord(1, "night", 1, "sid", "aid", "ch", 5000L, 1,
                dayStart - 60000L, dayStart - 1000L, StatsUtil.formatDayString(new Date(dayStart - 1000L))), String.valueOf(dayStart - 1000L));
        SyncController.saveLastSession();
        List<VideoRecord> parts = CacheFileManager.loadVideoEntries().stream().map(Pair::getSecond)
                .filter(r -> r.vid.equals("night")).collect(Collectors.toList());
        assertEquals(2, parts.size());
        assertTrue(parts.stream().allMatch(r -> r.duration >= 0));
    }

    @Test
    public void cachedRecordsReadBackWithTheSameFields() {
        SessionState.setContext(RuntimeEnvironment.getApplication());
        TrackRecord[] records = {
                new SessionEvent(1, "sid", 1000L, 2000L, 3, 4000L, 1700000000000L, "20231114", 5),
                new PageRecord(1, "pid", "com.x.A", 1700000000000L, 1700000000001L, 1700000000002L, "20231114", 2),
                new VideoRecord(1, "v1", 2, "sid", "aid", "ch", 5000L, 1, 1700000000000L, 1700000000000L, "20231114"),
                new LogRecord(1, "s", "1", "1.0.6.2", "14", "Goo", 1700000000000L, "20231114"),
                new ClientInfoEvent(1, "ch", "aid", "0", "1.0.6.2", "m", "i", "app", 3L, "1.0", "pkg", "prod", "man",
                        "model", "op", "wifi", false, true, false, true, "1080*1920", "en", 0, "14", 1700000000000L,
                        "20231114", 1)};
        for (TrackRecord record : records) {
            CacheFileManager.saveWithName(record, "1700000000000");
        }
        assertEquals(records[0], CacheFileManager.loadSessionEntries().get(0).getSecond());
        assertEquals(records[1], CacheFileManager.loadPageEntries().get(0).getSecond());
        assertEquals(records[2], CacheFileManager.loadVideoEntries().get(0).getSecond());
        assertEquals(records[3], CacheFileManager.loadEntries("log").get(0).getSecond());
        assertEquals(records[4], CacheFileManager.loadClientInfoEntries().get(0).getSecond());
    }
}
