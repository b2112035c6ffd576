/*
 * Application class that sets up shared libraries once per process and tracks activities. onCreate
 * registers a lifecycle tracker and reads the packaging channel first. It then initializes push,
 * sharing, analytics, image loading, crash handling, toasts and the remaining SDKs. The channel
 * has to be read before analytics and the tracker SDK, because both read the static channel field.
 * The tracker keeps a static list of live activities and counts started activities, so the app
 * knows when it goes to the background and can reopen the welcome screen after a long absence.
 */
package com.calsator.novel.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.com.welvinor.android.imobiletracker.core.IMTSDK;

import com.burst.k17reader_sdk.K17ContentProvider;
import com.hjq.toast.ToastUtils;
import com.iBookStar.views.YmConfig;
import com.calsator.novel.R;
import com.calsator.libs.QYSdk;
import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import app.util.ActivityNavigator;
import app.util.CrashHandler;
import app.util.LogUtils;
import app.util.ProcessUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class BaseApplication extends MultiDexApplication {

    static {
        // Runs once at class load, before any SmartRefreshLayout is built. Every refresh layout in
        // the process gets a classic header, with its primary colors set from two color resources,
        // and a classic footer with 20-unit drawables, unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(2131099862, 2131099720);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20f);
                return footer;
            }
        });
    }

    public final String className = BaseApplication.class.getName();
    /**
     * Static and shared across threads, so it is a synchronized LinkedList. addActivity fills it
     * on create, removeActivity empties it on destroy, and finishAllActivities walks it.
     */
    public static List<Activity> activityList = Collections.synchronizedList(new LinkedList<>());
    //渠道名称
    public static String channel = "";
    /**
     * Number of activities currently between onStart and onStop. When it reaches 0, the app is in
     * the background.
     */
    public AtomicInteger startedCount = new AtomicInteger(0);
    public AtomicBoolean mIsInBackground = new AtomicBoolean(false);
    /**
     * Wall-clock millis at the moment the started count last fell to 0. The next start reads it to
     * measure the time spent away.
     */
    public AtomicLong mLastStopTime = new AtomicLong(0);

    /**
     * Static accessors used by the inner tracker. They return the instance's own atomic objects,
     * so updates made through them change the instance state.
     */
    public static AtomicInteger getStartedCount(BaseApplication instance) {
        return instance.startedCount;
    }

    public static AtomicBoolean getBackgroundFlag(BaseApplication instance) {
        return instance.mIsInBackground;
    }

    public static AtomicLong getLastStopTime(BaseApplication instance) {
        return instance.mLastStopTime;
    }

    public static List getActivityList() {
        return activityList;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before
        // onCreate touches classes that may live outside the primary dex.
        MultiDex.install(this);
    }

    public final void initExtras() {
        QYSdk.init(this, "YOUR_QY_APP_KEY");
    }

    /**
     * Builds a crash-report strategy that uploads only from the main process. Upload is on when
     * the current process name equals the package name or cannot be read (null), and off in any
     * other process. The server URL comes from the bugly.server.url system property, with a
     * built-in default.
     */
    public final void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 仅主进程上报
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // the crash report server is a setting that points at this machine (the backend replacement)
        CrashReport.setServerUrl(System.getProperty("bugly.server.url", "http://127.0.0.1:8090/bugly"));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Unlike initCrashReport, a null process name does not pass here, because TextUtils.equals
     * returns false for null against the package name. The tracker SDK therefore starts only in
     * the main process, and it reads channel, so initChannel must run first.
     */
    public final void initImTracker() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
        if (TextUtils.equals(packageName, processName)) {
            new IMTSDK(this).setAppKey("YOUR_IMT_APP_KEY").setChannel(channel).start();
        }
    }

    /**
     * Registered in onCreate. Keeps activityList, startedCount, mIsInBackground and mLastStopTime
     * in step with every activity in the process.
     */
    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A start that follows the background state clears the flag first. That way only the
            // first activity to start after returning runs the timeout check.
            getStartedCount(BaseApplication.this).addAndGet(1);
            if (BaseApplication.getBackgroundFlag(BaseApplication.this).get()) {
                getBackgroundFlag(BaseApplication.this).set(false);
                // The welcome screen reopens only if the app stayed in the background for at least
                // 300000 ms, which is five minutes. For example, a stop at 1000 and a restart at
                // 301000 gives 300000 and reopens it; a restart at 300999 gives 299999 and does
                // not.
                if (System.currentTimeMillis() - getLastStopTime(BaseApplication.this).get() >= 300000L) {
                    ActivityNavigator.openWelcome(activity, true);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the count hits 0; the background flag is then
            // set and the stop time recorded for onActivityStarted. During a normal switch, the
            // next activity starts before the old one stops, so the count stays above 0.
            getStartedCount(BaseApplication.this).decrementAndGet();
            if (getStartedCount(BaseApplication.this).get() == 0) {
                getBackgroundFlag(BaseApplication.this).set(true);
                getLastStopTime(BaseApplication.this).set(System.currentTimeMillis());
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the destroyed activity from activityList, so the list holds only live
            // activities for finishAllActivities.
            if (getActivityList() != null
                    && !getActivityList().isEmpty()
                    && getActivityList().contains(activity)) {
                removeActivity(activity);
            }
        }
    }

    /**
     * 友盟初始化（友盟相关）
     */
    public void initAnalytics() {

        // Reads the static channel, so initChannel has to run before this, as it does in onCreate.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    /**
     * 友盟推送注册
     */
    public final void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationPlaySound(1);
        // Registration reports back asynchronously. Both callbacks only log, one the device token
        // and the other the two failure strings; nothing is stored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtils.info(className, "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.error(className, "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Messages with builder_id 1 are drawn with the app's own RemoteViews layout
                // showing title, text, large icon and small icon. Every other builder id falls
                // back to the library's default notification.
                if (msg.builder_id == 1) {
                    Notification.Builder builder = new Notification.Builder(context);
                    RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), 2131493107);
                    myNotificationView.setTextViewText(com.umeng.message.lib.R.id.notification_title, msg.title);
                    myNotificationView.setTextViewText(com.umeng.message.lib.R.id.notification_text, msg.text);
                    myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                    int iconRes = getSmallIconId(context, msg);
                    // A small-icon id of 0 or below is replaced by a fixed drawable resource. That
                    // resource is used both in the custom layout and as the status-bar icon.
                    if (iconRes <= 0) {
                        iconRes = 2131558400;
                    }
                    myNotificationView.setImageViewResource(R.id.notification_small_icon, iconRes);
                    builder.setContent(myNotificationView)
                            .setSmallIcon(iconRes)
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);

                    return builder.build();
                } else {
                    return super.getNotification(context, msg);
                }
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {

                super.dealWithNotificationMessage(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // Custom click actions only log "click". Other click types keep the handler's inherited
        // behavior.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Log.e(className, "click");
            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Registers the sharing SDK key and the Weixin and QQ credentials. QQ is also given a
     * FileProvider authority so it can share files.
     */
    public final void initShare() {
        //友盟分享 初始化
        UMShareAPI.init(this, "YOUR_UMENG_APP_KEY");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.calsator.novel.provider.QQProvider");
    }

    /**
     * 获取打包渠道
     */
    public final void initChannel() {
        // WalleChannelReader reads the channel written into the APK at packaging. A null or empty
        // result falls back to a fixed name, so later SDK calls always get a non-empty channel.
        channel = WalleChannelReader.getChannel(getApplicationContext());
        LogUtils.info(className, "initWalleChannelName channel is: " + channel);
        if (TextUtils.isEmpty(channel)) {
            channel = "Umeng";
        }
    }

    /**
     * Finishes every tracked activity, then clears the list. Any exception is printed and
     * swallowed, which leaves the list as it was at that point.
     */
    public void finishAllActivities() {
        try {
            if (activityList == null) {
                return;
            }
            for (Activity activity : activityList) {
                activity.finish();
            }
            activityList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Called from onActivityCreated and logs the new list size each time.
     */
    public void addActivity(Activity os) {
        activityList.add(os);
        Log.i("absApplication ", "activityList:size:" + activityList.size());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tracker is registered before the other setup steps, so activity creation is tracked
        // from the very first activity.
        registerActivityLifecycleCallbacks(new BaseApplication.ActivityLifecycleTracker());

        //获取打包渠道
        initChannel();

        initPush();

        //设置友盟sdk初始化
        initShare();

        //友盟初始化
        initAnalytics();

        initExtras();

        // Image loading, the crash handler, the toast helper and the reader SDKs follow.
        // initCrashReport and initImTracker come last; initImTracker relies on channel being set
        // above.
        ImageLoaderFactory.getInstance().init(getApplicationContext());

        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(BaseApplication.this);

        ToastUtils.init(this);
        YmConfig.initNovel(this, "YOUR_YM_APP_ID");
        initCrashReport();
        K17ContentProvider.init(this, "YOUR_K17_ASPECT", "YOUR_K17_APP_ID");

        initImTracker();
    }
}
