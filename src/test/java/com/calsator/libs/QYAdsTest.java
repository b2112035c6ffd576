package com.calsator.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerAd;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.open.QYInterstitialAd;
import com.calsator.libs.open.QYInterstitialListener;
import com.calsator.libs.open.QYNativeAd;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.sdks.SdkInitBean;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.ui.activity.DialogAdvertActivity;
import com.calsator.libs.ui.activity.VideoActivity;
import com.calsator.libs.widget.BannerAdView;
import com.calsator.libs.widget.NativeAdViewOwn;
import com.calsator.libs.widget.SplashAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ad.interstitial.AdSdkInitializer;
import ad.interstitial.SdkConfigManager;
import ad.interstitial.SdkWeightSelector;
import app.ad.lib.cache.ConfigCache;
import app.ad.lib.config.Constants;
import app.ad.lib.util.PrefsStore;
import e.k.c.listener.FlashAdListener;
import stubs.server.BackendServer;

/** The ads library as the app calls it (QYSdk and the QY* ads) against the backend replacement or a tiny ad server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class QYAdsTest {
    static final String CSJ_REWARD = "{\"sdkList\":[{\"sdkName\":\"csj_sdk\",\"appId\":\"csj-app\",\"infoList\":"
            + "[{\"adType\":5,\"weight\":1,\"posId\":\"ssp-5\",\"codeId\":\"csj-code\"}]}]}";
    HttpServer server;
    BackendServer backend;
    String base;
    String config = "{\"sdkList\":[]}";
    String videoReply;
    String flashReply;
    final List<String> requests = new CopyOnWriteArrayList<>();
    final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + " " + body);
            String reply = path.startsWith("/cityjson") ? "var returnCitySN = {\"cip\": \"1.2.3.4\"};"
                    : path.startsWith("/ad/appInfo") ? envelope(0, org.json.JSONObject.quote(config))
                    : path.startsWith("/ad/video") ? videoReply
                    : path.startsWith("/ad/flash") ? flashReply : envelope(0, "null");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Constants.setServerUrl(base);
        AdSdkInitializer.initialized = false;
        SdkConfigManager.getInstance().setSdkInitBean(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (backend != null) {
            backend.stop();
        }
    }

    static String envelope(int code, String data) {
        return "{\"code\":" + code + ",\"msg\":\"m" + code + "\",\"data\":" + data + "}";
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events + " " + requests, condition.getAsBoolean());
    }

    boolean requested(String prefix) {
        for (String request : requests) {
            if (request.startsWith(prefix)) return true;
        }
        return false;
    }

    void initSdk() throws InterruptedException {
        QYSdk.init(RuntimeEnvironment.getApplication(), "app-key");
        waitFor(() -> AdSdkInitializer.initialized);
    }

    /** The SDK started against the backend replacement, which serves own ads with their images. */
    void initSdkOnBackend() throws Exception {
        backend = BackendServer.start(0, new File("stubs/server/data"));
        base = "http://127.0.0.1:" + backend.getPort() + "/";
        Constants.setServerUrl(base);
        initSdk();
    }

    QYInterstitialAd interstitialAd(Activity activity) {
        return new QYInterstitialAd(activity, "app-1", "insert-1", new QYInterstitialListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdSuccess() { events.add("success"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onAdError(int code, String msg) { events.add("error " + code); }
        });
    }

    /** The own splash in the activity's content, once it is ready. */
    SplashAdView ownSplash(Activity activity) throws InterruptedException {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new QYSplashAd(activity, container, "app-1", "splash-1", new QYSplashListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdError(int code, String msg) { events.add("error " + code); }
        });
        waitFor(() -> events.contains("ready"));
        return (SplashAdView) container.getChildAt(0);
    }

    QYRewardVideoAd rewardAd(Activity activity) {
        return new QYRewardVideoAd(activity, "app-1", "pos-1", new QYRewardVideoListener() {
            public void onAdSuccess() { events.add("success"); }
            public void onAdReady() { events.add("ready"); }
            public void onAdVideoCompletion() { events.add("completion"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onAdError(int code, String msg) { events.add("error " + code); }
        });
    }

    @Test
    public void initFetchesAndCachesTheConfigFromTheAdServer() throws Exception {
        config = CSJ_REWARD;
        initSdk();
        waitFor(() -> requested("/ad/appInfo {\"appName\"") && requests.toString().contains("\"appId\":\"app-key\""));
        assertEquals("csj_sdk", SdkConfigManager.getInstance().getSdkInitBean().getItemList().get(0).sdkName);
        assertEquals("csj-code", SdkConfigManager.getInstance().getSdkConfig("csj_sdk", 5).codeId);
        waitFor(() -> "1.2.3.4".equals(PrefsStore.getInstance().getString("s_ip_global")));
        // the next start reads the cached config until the server answers
        SdkConfigManager.getInstance().setSdkInitBean(null);
        SdkConfigManager.getInstance().loadConfig();
        assertEquals(CSJ_REWARD, ConfigCache.loadConfig(ConfigCache.CONFIG_KEY));
        assertEquals("ssp-5", SdkConfigManager.getInstance().getSdkInitBean().getItemList().get(0).infoList.get(0).posId);
    }

    @Test
    public void thirdPartyNetworkOrNoAdAnswersThroughTheErrorPath() throws Exception {
        config = CSJ_REWARD;
        initSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rewardAd(activity).loadAd();
        waitFor(() -> requested("/api/spread/census/record channel=csj_sdk&adType=5&type=2&"));
        assertEquals("[error -1]", events.toString());
        assertTrue(requests.toString().contains("&ssp=ssp-5"));

        // no platform configured: the own ad, which the server hasn't got
        AdSdkInitializer.initialized = false;
        videoReply = envelope(10010, "null");
        events.clear();
        rewardAd(activity).loadAd();
        waitFor(() -> !events.isEmpty());
        assertEquals("[error 10010]", events.toString());
    }

    @Test
    public void ownRewardVideoPlaysReportsItsClickAndGrantsTheReward() throws Exception {
        initSdk();
        videoReply = envelope(0, "[{\"title\":\"t\",\"videoUrl\":\"" + base + "v.mp4\",\"isClickable\":true,"
                + "\"reportVideoClickUrl\":[\"" + base + "track/click?w=__WIDTH__\"]}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYRewardVideoAd ad = rewardAd(activity);
        ad.loadAd();
        waitFor(() -> events.contains("success"));
        ad.showAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        video.findViewById(R.id.bn_detail).performClick();
        waitFor(() -> requested("/track/click?w=" + video.videoBean.position));
        shadowOf(video.videoView.videoView).getOnCompletionListener().onCompletion(null);
        video.findViewById(R.id.bn_end_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[success, click, completion, close]", events.toString());
    }

    @Test
    public void ownSplashFromTheBackendReplacementShowsCountsDownAndGoesOn() throws Exception {
        initSdkOnBackend();
        assertTrue(SdkConfigManager.getInstance().getSdkInitBean().getItemList().isEmpty());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdView splash = ownSplash(activity);
        assertEquals(5, splash.countdownSeconds);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[ready, dismissed]", events.toString());
    }

    @Test
    public void ownSplashWhoseDeepLinkNoAppOpensIsDismissedOnItsClick() throws Exception {
        initSdkOnBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdView splash = ownSplash(activity);
        splash.flashBean.deepLink = "noapp://book/1";
        splash.flashImage.performClick();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[ready, click, dismissed]", events.toString());
    }

    @Test
    public void ownInterstitialOpensItsDialogAndReportsClickAndClose() throws Exception {
        initSdk();
        flashReply = envelope(0, "[{\"imgUrl\":\"" + base + "ad.png\",\"extraUrl\":\"" + base + "landing\","
                + "\"clkTracking\":[\"" + base + "track/clk\"]}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYInterstitialAd ad = interstitialAd(activity);
        ad.loadAd();
        waitFor(() -> events.contains("success"));
        ad.showAd();
        DialogAdvertActivity dialog = Robolectric.buildActivity(DialogAdvertActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        dialog.findViewById(R.id.iv_flash).performClick();
        assertEquals(base + "landing", shadowOf(dialog).getNextStartedActivity().getStringExtra("webUrl"));
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals("[success, click, close]", events.toString());
        waitFor(() -> requested("/track/clk"));
    }

    @Test
    public void ownBannerAsTheBookMallCallsItShowsItsImageAndOpensItsLanding() throws Exception {
        initSdkOnBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new QYBannerAd(activity, container, "app-1", "banner-1", new QYBannerListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdSuccess() { events.add("success"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onAdError(int code, String msg) { events.add("error " + code); }
        }, new AdParameter.Builder().setImageSize(640, 200).build(), "csj_sdk");
        waitFor(() -> events.contains("ready"));
        BannerAdView banner = (BannerAdView) container.getChildAt(0);
        assertTrue(banner.bean.imgUrl.endsWith("?w=640&h=200"));
        banner.bannerImage.performClick();
        assertEquals(base + "ad/landing?ad=1", shadowOf(activity).getNextStartedActivity().getStringExtra("webUrl"));
        assertEquals("[success, ready, click]", events.toString());
    }

    @Test
    public void nativeFeedAsTheReaderCallsItRendersTheOwnAdAndCloses() throws Exception {
        initSdkOnBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] rendered = new View[1];
        final QYNativeAd[] ad = new QYNativeAd[1];
        ad[0] = new QYNativeAd(activity, "app-1", "feed-1", new QYNativeListener() {
            public void onAdSuccess() { events.add("success"); ad[0].showAd(); }
            public void onRenderFail(View view) { events.add("render fail"); }
            public void onRenderSuccess(View view) { events.add("render"); rendered[0] = view; }
            public void onAdError(int code, String msg) { events.add("error " + code); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
        });
        ad[0].loadAd();
        waitFor(() -> events.contains("render"));
        assertEquals("书友签到季", ((TextView) rendered[0].findViewById(R.id.tv_title)).getText().toString());
        rendered[0].findViewById(R.id.iv_close).performClick();
        assertEquals("[success, render, close]", events.toString());
    }

    @Test
    public void nativeAdReportsTheErrorOfEachFailedLoad() throws Exception {
        initSdk();
        flashReply = envelope(10010, "null");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYNativeAd ad = new QYNativeAd(activity, "app-1", "feed-1", new QYNativeListener() {
            public void onAdSuccess() { events.add("success"); }
            public void onRenderFail(View view) { events.add("render fail"); }
            public void onRenderSuccess(View view) { events.add("render"); }
            public void onAdError(int code, String msg) { events.add("error " + code); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
        });
        ad.loadAd();
        waitFor(() -> events.size() == 1);
        ad.loadAd();
        waitFor(() -> events.size() == 2);
        assertEquals("[error 10010, error 10010]", events.toString());
    }

    @Test
    public void ownNativeViewAsThePageAdHelperRequestsItLoadsItsImagesAndOpensItsLanding() throws Exception {
        initSdkOnBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdViewOwn view = new NativeAdViewOwn(activity, null);
        activity.setContentView(view);
        view.requestAd("app-1", "page-1", new FlashAdListener() {
            public void onAdClick() { events.add("click"); }
            public void onAdViewLoadFailed(int code, Drawable errorDrawable, List<String> failedUrls) { events.add("failed"); }
            public void onAdViewLoadSuccess(int code, WeakReference<List<Drawable>> drawables, List<String> successUrls,
                                            List<String> failedUrls) { events.add("loaded " + successUrls.size()); }
        }, false, 640, 360);
        waitFor(() -> !events.isEmpty());
        view.handleAdClick(10, 20, 30, 40);
        assertEquals(30f, view.bean.upX, 0);
        assertEquals(base + "ad/landing?ad=1", shadowOf(activity).getNextStartedActivity().getStringExtra("webUrl"));
        assertEquals("[loaded 1, click]", events.toString());
    }

    @Test
    public void ownAdWhoseLandingIsAnAppDownloadReportsTheDownloadAndTheInstall() throws Exception {
        initSdk();
        flashReply = envelope(0, "[{\"imgUrl\":\"" + base + "ad.png\",\"ctype\":4,\"downUrl\":\"" + base + "game.apk\","
                + "\"pkgName\":\"com.example.game\",\"downStart\":[\"" + base + "track/start\"],"
                + "\"downSuccess\":[\"" + base + "track/downloaded\"],\"installSuccess\":[\"" + base + "track/installed\"]}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYInterstitialAd ad = interstitialAd(activity);
        ad.loadAd();
        waitFor(() -> events.contains("success"));
        ad.showAd();
        DialogAdvertActivity dialog = Robolectric.buildActivity(DialogAdvertActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        dialog.findViewById(R.id.iv_flash).performClick();
        DialogService service = Robolectric.buildService(DialogService.class, shadowOf(dialog).getNextStartedService())
                .create().startCommand(0, 1).get();
        DownloadManager manager = service.getSystemService(DownloadManager.class);
        assertEquals(base + "game.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        waitFor(() -> requested("/track/start"));
        dialog.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> requested("/track/downloaded"));
        dialog.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(() -> requested("/track/installed"));
    }

    @Test
    public void weightedChoiceKeepsTheNamedPlatformsOfTheTypeWithWeightOfAtLeastOne() {
        assertNull(SdkWeightSelector.pickWeighted(5, "csj_sdk"));
        AdSdkInitializer.initialized = true;
        SdkConfigManager.getInstance().setSdkInitBean(SdkInitBean.parse("{\"sdkList\":["
                + "{\"sdkName\":\"ylh_sdk\",\"infoList\":[{\"adType\":5,\"weight\":0.9,\"codeId\":\"y5\"}]},"
                + "{\"sdkName\":\"baidu_sdk\",\"infoList\":[{\"adType\":5,\"weight\":9,\"codeId\":\"b5\"}]},"
                + "{\"sdkName\":\"csj_sdk\",\"infoList\":[{\"adType\":1,\"weight\":9,\"codeId\":\"c1\"},"
                + "{\"adType\":5,\"weight\":1.5,\"codeId\":\"c5\"}]}]}"));
        for (int i = 0; i < 20; i++) {
            assertEquals("c5", SdkWeightSelector.pickWeighted(5, "ylh_sdk", "csj_sdk").codeId);
        }
        assertNull(SdkWeightSelector.pickWeighted(2, "ylh_sdk", "csj_sdk"));
    }
}
