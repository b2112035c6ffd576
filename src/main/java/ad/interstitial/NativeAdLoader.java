/*
 * Loads and shows one native ad per request, choosing at load time among three ad SDK platforms
 * (ylh, Baidu and csj) by weighted selection and otherwise delegating to a NativeAd fallback. The
 * constructor checks the SDK configuration; on failure it reports the error and leaves the loader
 * blocked, otherwise it builds the fallback and each platform whose config has an appId. loadAd
 * picks a platform, remembers it in sdkName and starts that platform's request. The SDK callbacks
 * store the result (ylhAdView, baiduResponses or csjAd) and forward success, errors, clicks and
 * closes to the QYNativeListener while reporting census events. showAd is meant to follow a
 * successful load: it reads sdkName again to render the stored ad and hand its view to the
 * listener.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.sdks.SdkWeightTempBean;

import com.calsator.libs.utils.DisplayUtil;
import app.util.LogUtils;
import com.calsator.libs.utils.StringUtil;
import ads.wrappers.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告加载，接入以下广告平台：
 * 1、优量汇
 * 2、穿山甲
 * 3、百度
 */
public class NativeAdLoader {
    private Activity activity;
    private QYNativeListener listener;
    private String appId;
    private String placementId;
    private AdParameter adParameter;

    /**
     * Created only in loadSdks, so it stays null when the constructor's config check fails; showAd
     * and loadAd return early in that state, and the lifecycle methods check for null.
     */
    NativeAd fallbackLoader;
    // 是否拦截不被广告
    private boolean blocked = true;

    //轮训SdkName
    String sdkName;

    // 优量平台
    String ylhSlotId;
    /**
     * Built once in initYlhAd and reused for every request; null when the ylh config lacks an
     * appId or codeId.
     */
    private NativeExpressAD ylhAd;
    /**
     * Holds the newest view delivered by onADLoaded; the previous one is destroyed when a new list
     * arrives.
     */
    private NativeExpressADView ylhAdView;

    // 百度平台
    String baiduSlotId;
    private BaiduNative baiduNative;

    // 穿山甲
    String csjSlotId;
    /**
     * csjAdNative and csjAdSlot are built once in initCsjAd and reused by every requestCsjAd call,
     * while csjAd is replaced on each successful load.
     */
    private TTAdNative csjAdNative;
    private TTNativeExpressAd csjAd;
    private AdSlot csjAdSlot;


    /**
     * blocked starts true, so if the config check fails the loader ignores loadAd and showAd. The
     * error is delivered to the listener synchronously, before the constructor returns.
     */
    public NativeAdLoader(Activity activity, String appId, String placementId, QYNativeListener listener,AdParameter adParameter) {
        this.activity = activity;
        this.appId=appId;
        this.placementId=placementId;
        this.listener = listener;
        this.adParameter = adParameter;
        //1、设置拦截（正常逻辑不应该拦截）
        blocked = true;
        // A null result means the configuration passed the check.
        ErrorCode errorCode = SdkWeightSelector.checkSdkError();
        if(errorCode!=null){
            //如果配置存在问题，处理拦截，或者直接回调
            dispatchErrorCode(errorCode.getCode(),errorCode.getMessage());
        }else{
            //配置正常，继续逻辑
            //2、取消广告拦截
            blocked = false;
            //3、广告加载前置工作
            loadSdks();
        }
    }

    // ==============================================Private function==================================================

    private boolean errorReported = false;



    //内部使用，将ad点击事件发送给外部接口
    private void dispatchClick(){
        if(listener!=null){
            listener.onAdClick();
        }

    }
    //内部使用，将ad进入关闭时间发送给外部接口
    private void dispatchClose(){
        if(listener!=null){
            listener.onAdClose();
        }
    }

    private void reportStat(String platform,int eventType,String adId){
        // The second argument is always 4, the same constant this class passes to getSdkConfig and
        // pickWeighted.
        AdCensusReporter.getInstance().reportCensus(platform,4,eventType,adId);
    }

    private void dispatchErrorCode(int code,String msg){
        // errorReported is shared with dispatchError and reset at the start of each loadAd call, so
        // the listener gets at most one onAdError per request. Further errors from the same request,
        // including those from the fallback loader, are dropped once an error has been delivered.
        if(listener!=null&&!errorReported){
            listener.onAdError(code,msg);
            errorReported = true;

        }

    }
    /**
     * Same as dispatchErrorCode but takes an ErrorCode, and it shares the errorReported flag, so
     * either one stops the other from reporting again in the same request.
     */
    private void dispatchError(ErrorCode errorCode){
        if(listener!=null&&!errorReported){
            listener.onAdError(errorCode.getCode(),errorCode.getMessage());
            errorReported = true;

        }

    }
    /**
     * adView may be null; renderBaiduAd passes null when there is nothing to render. Render
     * events, unlike errors, are not deduplicated.
     */
    private void dispatchRenderFail(View adView){
        if(listener!=null){
            listener.onRenderFail(adView);
        }

    }
    private void dispatchRenderSuccess(View adView){
        if(listener!=null){
            listener.onRenderSuccess(adView);
        }
    }
    /**
     * Sent by whichever source finished loading: a platform callback or the fallback loader.
     */
    private void dispatchSuccess(){
        if(listener!=null){
            listener.onAdSuccess();
        }

    }



    //广告销毁
    public void destroy(){
        //目前仅仅针对易量汇SDK做了处理，其他SDK，可以参照易量汇进行封装管理
        if(ylhAdView!=null){
            // Only the ylh view and the fallback loader are released here; the Baidu and csj
            // objects are left as they are.
            ylhAdView.destroy();
        }
        if(fallbackLoader != null){
            fallbackLoader.onDestroy();
        }

    }
    //生命周期管理
    public void onPause(){
        if(fallbackLoader != null){
            fallbackLoader.onPause();
        }
    }
    //生命周期管理
    public void onResume(){
        if(fallbackLoader != null){
            fallbackLoader.onResume();
        }
    }

    //展示广告
    public void showAd(){
        // blocked is true only when the constructor's configuration check failed.
        if(blocked){
            return;
        }
        // sdkName is null before any loadAd and after one that picked no platform. Show then routes
        // to the fallback loader, which may not have loaded anything yet.
        if(sdkName==null){
            //处理兜底
            fallbackLoader.show();
            return;
        }
        // The case names must match those in loadAd, because this switch reads the sdkName stored
        // by the last loadAd.
        switch (sdkName){

            case "ylh_sdk":

                // None of the render methods checks whether the load has finished: ylh and csj
                // return silently with no ad, and Baidu reports a render failure with a null view.
                renderYlhAd();
                break;
            case "baidu_sdk":
                renderBaiduAd();
                break;
            case "csj_sdk":
                renderCsjAd();
                break;

            default:
                //兜底广告展示
                fallbackLoader.show();
                break;
        }
    }



    /**
     * Filled by onNativeLoad and replaced only when a new non-empty list arrives, so a failed load
     * leaves earlier responses in place.
     */
    private List<NativeResponse> baiduResponses = new ArrayList<>();
    private void requestBaiduAd(){
        if(baiduNative!=null){

            // The size is a fixed 940 by 460 scaled by density; at density 2.0 the request asks
            // for 1880 by 920 px.
            float density = DisplayUtil.getDensity();
            int width = (int)(940.f*density);//根据屏幕密度设置素材宽高
            int height = (int)(460.f*density);

            RequestParameters requestParameters = new RequestParameters.Builder()
                    .setWidth(width)
                    .setHeight(height)
                    .downloadAppConfirmPolicy(1)
                    .build();

            // The result comes back through the BaiduNativeNetworkListener set in initBaiduAd,
            // which stores the responses and reports success or NO_DATA.
            baiduNative.makeRequest(requestParameters);

        }else {
            //广告请求出像，回调广告初始化失败
            dispatchErrorCode(ErrorCode.NO_DATA.getCode(),ErrorCode.NO_DATA.getMessage());
        }
    }

    private void requestYlhAd() {



        // ylhAd is null when initYlhAd never ran or found no codeId, so the request fails at once
        // with NO_DATA.
        if (ylhAd == null) {
            //广告请求出像，回调广告初始化失败
            dispatchErrorCode(ErrorCode.NO_DATA.getCode(),ErrorCode.NO_DATA.getMessage());

            return;
        }
        // Only one ad is requested, and onADLoaded keeps only the first view in any case.
        ylhAd.loadAD(1);



    }

    /**
     * Passed to the NativeExpressAD constructor in initYlhAd, so it receives load results for
     * every ylh request made through ylhAd.
     */
    private NativeExpressAD.NativeExpressADListener ylhListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError error) {
            LogUtils.debugTag("media", "media:onAdError:" + error.getErrorCode() + "=" + error.getErrorMsg());
            //广告请求出像，回调广告初始化失败
            dispatchError(ErrorCode.NO_DATA);
            reportStat("ylh_sdk", 2, ylhSlotId);

        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // The old view is destroyed before the new list is checked, including when the list
            // turns out to be empty.
            if (ylhAdView != null) {
                ylhAdView.destroy();
            }

            if (list != null && list.size() > 0) {
                ylhAdView = list.get(0);
                dispatchSuccess();
                reportStat("ylh_sdk", 1, ylhSlotId);

            } else {
                dispatchError(ErrorCode.NO_DATA);
                reportStat("ylh_sdk", 2, ylhSlotId);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            // The ylh render result arrives after renderYlhAd has already sent onRenderSuccess, so
            // only failure is forwarded here and success is just counted.
            dispatchRenderFail(nativeExpressADView);
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            reportStat("ylh_sdk", 13, ylhSlotId);
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            dispatchClick();
            reportStat("ylh_sdk", 3, ylhSlotId);

        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            dispatchClose();
            reportStat("ylh_sdk", 4, ylhSlotId);


        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

        }
    };


    /**
     * Shows only the first stored response. The cast requires the SDK to return XAdNativeResponse
     * objects and throws ClassCastException otherwise.
     */
    private void renderBaiduAd() {
        if (baiduResponses == null || baiduResponses.isEmpty() || baiduNative==null) {
            dispatchRenderFail(null);
        } else {

            final NativeResponse response = baiduResponses.get(0);

            FeedNativeView adView = new FeedNativeView(activity);
            adView.setAdData((XAdNativeResponse) response);
            // The tap is passed to the response's handleClick together with the view that was
            // tapped.
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (response != null && v != null) {
                        response.handleClick(v);
                    }

                }
            });
            //回调展示
            dispatchRenderSuccess(adView);

        }
    }
    /**
     * Attached in renderYlhAd only to ads of pattern type 2; it reports video start, completion
     * and error events.
     */
    private NativeExpressMediaListener ylhMediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoStart(NativeExpressADView view) {

            reportStat("ylh_sdk", 5, ylhSlotId);

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView view) {

        }

        @Override
        public void onVideoInit(NativeExpressADView view) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView view) {

        }

        @Override
        public void onVideoReady(NativeExpressADView view, long duration) {

        }

        @Override
        public void onVideoCached(NativeExpressADView view) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView view) {

            reportStat("ylh_sdk", 6, ylhSlotId);

        }

        @Override
        public void onVideoError(NativeExpressADView view, AdError error) {

            reportStat("ylh_sdk", 7, ylhSlotId);

        }

        @Override
        public void onVideoPause(NativeExpressADView view) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView view) {

        }
    };

    /**
     * Needs both the ad object and a loaded view; without them it does nothing and the listener
     * gets no render callback.
     */
    private void renderYlhAd() {
        //回调展示

        if(ylhAd!=null&&ylhAdView!=null){


            // Pattern type 2 is the only case that gets ylhMediaListener, and it is set before
            // render() so that video events from rendering reach it.
            if(ylhAdView.getBoundData().getAdPatternType()==2){
                //设置视频监听
                ylhAdView.setMediaListener(ylhMediaListener);
            }

            //回调展示
            dispatchRenderSuccess(ylhAdView);

            //控制SDk渲染
            ylhAdView.render();
        }


    }

    /**
     * Listeners are bound again on each call, replacing the previous ones, before render() starts
     * rendering; the result comes back through the interaction listener.
     */
    private void renderCsjAd() {
        if (csjAd == null) {
            return;
        }
        bindCsjInteraction(csjAd);

        csjAd.render();


    }

    /**
     * Sets the interaction and dislike callbacks, and a download listener only when the ad's
     * interaction type is 4.
     */
    private void bindCsjInteraction(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.debugTag("media", "media:onAdClicked");
                dispatchClick();
                reportStat("csj_sdk", 3, csjSlotId);


            }

            @Override
            public void onAdDismiss() {
                LogUtils.debugTag("media", "media:onAdDismiss");
                dispatchClose();
                reportStat("csj_sdk", 4, csjSlotId);
            }

            @Override
            public void onAdShow(View view, int type) {
                reportStat("csj_sdk", 13, csjSlotId);


            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                dispatchRenderFail(view);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Unlike the ylh path, the csj view reaches the host only after the SDK reports a
                // successful render, and it is the view the SDK rendered.
                dispatchRenderSuccess(view);

            }
        });

        //dislike设置
        bindCsjDislike(ad, false);

        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                reportStat("csj_sdk", 8, csjSlotId);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Finishing a download reports two census events, 9 and 10, in that order.
                reportStat("csj_sdk", 9, csjSlotId);
                reportStat("csj_sdk", 10, csjSlotId);

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                reportStat("csj_sdk", 11, csjSlotId);
            }
        });
    }

    /**
     * Choosing a dislike reason closes the ad through dispatchClose; cancel and refuse only log.
     */
    private void bindCsjDislike(TTNativeExpressAd ad, boolean customStyle) {

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.debugTag("media", "media:onSelected:" + value);
                //进行关闭回调
                dispatchClose();

            }

            @Override
            public void onCancel() {
                LogUtils.debugTag("media", "media:onCancel");

            }

            @Override
            public void onRefuse() {
                LogUtils.debugTag("media", "media:onRefuse");
            }
        });


    }




    /**
     * The fallback is built first so it exists even when no platform config is usable. Each
     * platform is then set up only when its config exists and has a non-empty appId.
     */
    private void loadSdks(){
        //1.兜底广告初始化
        initFallbackLoader();

        //2、根据sdk配置，初始化sdk数据
        SdkConfigManager configManager = SdkConfigManager.getInstance();
        // Every lookup uses the same constant 4 that loadAd passes to pickWeighted.
        SdkWeightTempBean ylhSDKConfig = configManager.getSdkConfig("ylh_sdk",4);
        if(ylhSDKConfig!=null&&!StringUtil.isEmpty(ylhSDKConfig.appId)){
            initYlhAd(ylhSDKConfig);
        }
        SdkWeightTempBean baiduSDKConfig = configManager.getSdkConfig("baidu_sdk",4);
        if(baiduSDKConfig!=null&&!StringUtil.isEmpty(baiduSDKConfig.appId)){
            //处理百度广告初始化
            initBaiduAd(baiduSDKConfig);
        }
        SdkWeightTempBean csjSDKConfig = configManager.getSdkConfig("csj_sdk",4);
        if(csjSDKConfig!=null&&!StringUtil.isEmpty(csjSDKConfig.appId)){
            initCsjAd(csjSDKConfig);
        }

    }

    /**
     * A config with no codeId leaves baiduNative null, and requestBaiduAd then reports NO_DATA.
     * posId is used only as the id in census reports.
     */
    private void initBaiduAd(SdkWeightTempBean sdkConfig) {
        if(sdkConfig!=null){
            if(StringUtil.isEmpty(sdkConfig.codeId)){
                //无有效数据，不展示
                return;
            }else{
                //广告位ID
                baiduSlotId = sdkConfig.posId;
                baiduNative = new BaiduNative(activity,sdkConfig.codeId, new BaiduNative.BaiduNativeNetworkListener() {
                    @Override
                    public void onNativeFail(NativeErrorCode nativeErrorCode) {

                        //广告请求出像，回调广告初始化失败
                        dispatchError(ErrorCode.NO_DATA);
                        reportStat("baidu_sdk", 2, baiduSlotId);


                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        if (list != null && list.size() > 0) {
                            // Clearing first means renderBaiduAd always shows the first ad of the
                            // latest non-empty load.
                            baiduResponses.clear();
                            baiduResponses.addAll(list);
                            dispatchSuccess();
                            reportStat("baidu_sdk", 1, baiduSlotId);

                        } else {
                            dispatchError(ErrorCode.NO_DATA);
                            reportStat("baidu_sdk", 2, baiduSlotId);
                        }

                    }
                });
                //设置广告的展示与点击监听
                baiduNative.setNativeEventListener(new BaiduNative.BaiduNativeEventListener() {
                    @Override
                    public void onClicked() {
                        dispatchClick();
                        reportStat("baidu_sdk", 3, baiduSlotId);
                    }

                    @Override
                    public void onImpressionSended() {
                        reportStat("baidu_sdk", 13, baiduSlotId);

                    }
                });


            }

        }
    }

    /**
     * A config with no codeId leaves ylhAd null, and requestYlhAd then reports NO_DATA. posId is
     * used only as the id in census reports.
     */
    private void initYlhAd(SdkWeightTempBean sdkConfig) {
        if (sdkConfig != null) {
            if (StringUtil.isEmpty(sdkConfig.codeId)) {
                //无有效数据，不展示
                return;
            } else {
                ylhSlotId = sdkConfig.posId;
                // 优量汇SDK

                int width=ViewGroup.LayoutParams.MATCH_PARENT;
                int height=ViewGroup.LayoutParams.WRAP_CONTENT;
                // Each dimension keeps its default (MATCH_PARENT or WRAP_CONTENT) when adParameter
                // is null or that value is 0; for example, width 720 and height 0 give ADSize(720,
                // WRAP_CONTENT).
                if(adParameter!=null){
                    if(adParameter.getViewWidth()!=0){
                        width = adParameter.getViewWidth();
                    }
                    if(adParameter.getViewHeight()!=0){
                        height = adParameter.getViewHeight();
                    }

                }


                ylhAd = new NativeExpressAD(activity, new ADSize(width,height), sdkConfig.codeId, ylhListener);

                //视频自动播放设置
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(0)   // 自动播放策略
                        .setAutoPlayMuted(true)   // 自动播放时为静音
                        .build();
                //设置广告参数
                ylhAd.setVideoOption(videoOption);
                // Together with the next line, limits accepted video ads to durations from 5 to
                // 60.
                ylhAd.setMinVideoDuration(5);
                ylhAd.setMaxVideoDuration(60);
                ylhAd.setVideoPlayPolicy(1);






            }

        }
    }

    /**
     * The fallback reports through the same dispatch methods as the platforms, so its errors share
     * the errorReported check and its events reach the same listener.
     */
    private void initFallbackLoader() {
        fallbackLoader = new NativeAd(activity, this.appId, placementId,new QYNativeListener() {
            @Override
            public void onAdSuccess() {
                dispatchSuccess();
            }

            @Override
            public void onAdError(int i, String s) {
                dispatchErrorCode(i,s);
            }

            @Override
            public void onAdClick() {
                dispatchClick();
            }

            @Override
            public void onAdClose() {
                dispatchClose();
            }

            @Override
            public void onRenderSuccess(View view) {
                dispatchRenderSuccess(view);
            }

            @Override
            public void onRenderFail(View view) {
                dispatchRenderFail(view);
            }
        },adParameter);

    }


    /**
     * A config with no codeId leaves csjAdNative and csjAdSlot null, and requestCsjAd then reports
     * NO_DATA.
     */
    private void initCsjAd(SdkWeightTempBean sdkConfig) {
        if (sdkConfig != null) {
            if (StringUtil.isEmpty(sdkConfig.codeId)) {
                //无有效数据，不展示
                return;
            } else {

                csjSlotId = sdkConfig.posId;

                csjAdNative = TTAdSdk.getAdManager().createAdNative(activity);

                // Defaults are the screen width in dp by 350 dp for the express view and 640 by
                // 320 for images.
                int expressWidth = DisplayUtil.getScreenWidthDp();
                int expressHeight = 350;
                int imageWidth =640;
                int imageHeight = 320;

                if(adParameter !=null){
                    //单位:pix
                    int widthDp = DisplayUtil.pxToDp(adParameter.getViewWidth());
                    int heightDp = DisplayUtil.pxToDp(adParameter.getViewHeight());
                    if(widthDp>100){
                        expressWidth = widthDp;
                    }
                    if(heightDp>50){
                        expressHeight = heightDp;
                    }

                    // Image sizes are replaced only as a pair, and only when both are above 10.
                    if(adParameter.getImageWidth()>10&&adParameter.getImageHeight()>10){
                        imageWidth = adParameter.getImageWidth();
                        imageHeight = adParameter.getImageHeight();
                    }


                }

                // Asks for one ad with the express size in dp and the image size worked out above.
                csjAdSlot = new AdSlot.Builder()
                        .setCodeId(sdkConfig.codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        /**
                         * 模板广告需要设置期望模板广告的大小,单位dp
                         */
                        .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(imageWidth, imageHeight )
                        .build();

            }

        }

    }

    //轮训广告请求
    public void loadAd(){
        // Clearing errorReported here lets each new request report one error of its own.
        if(blocked){
            return;
        }
        errorReported = false;
        //1、轮询配置
        SdkWeightTempBean defaultWeight = SdkWeightSelector.pickWeighted(4,"ylh_sdk","csj_sdk");
        //2、选择广告平台
        if(defaultWeight!=null&&defaultWeight.sdkName!=null){
            // Kept for showAd, which must render from the same platform this request used.
            sdkName = defaultWeight.sdkName;
            //3、根据广告平台发起广告请求（此处根据具体业务，进行单独封装管理）
            switch (sdkName){
                case "ylh_sdk":
                    requestYlhAd();
                    break;
                case "baidu_sdk":
                    requestBaiduAd();
                    break;
                case "csj_sdk":
                    requestCsjAd();
                    break;
                default:
                    //兜底广告请求
                    fallbackLoader.loadAd();
                    break;

            }
        }else{//如果没有配置，处理兜底
            // Cleared so that showAd also routes to the fallback instead of rendering an ad from
            // an earlier platform.
            sdkName = null;

            //2、兜底广告请求
            fallbackLoader.loadAd();

        }


    }

    /**
     * The load result arrives asynchronously in the listener below; the stored csjAd is rendered
     * later by showAd.
     */
    private void requestCsjAd() {
        if (csjAdNative == null || csjAdSlot == null) {
            //广告请求出像，回调广告初始化失败
            dispatchErrorCode(ErrorCode.NO_DATA.getCode(),ErrorCode.NO_DATA.getMessage());
            return;
        }


        csjAdNative.loadNativeExpressAd(csjAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors from the SDK pass through with its own code and message, not NO_DATA.
                reportStat("csj_sdk", 2, csjSlotId);
                //广告请求出像，回调广告初始化失败
                dispatchErrorCode(code,message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The load event is reported before the list is checked, so an empty list reports
                // it and then NO_DATA.
                reportStat("csj_sdk", 1, csjSlotId);
                if (ads == null || ads.size() == 0) {
                    dispatchError(ErrorCode.NO_DATA);
                    return;
                }
                //获取ads对象，此处只取第一个广告做展示
                csjAd = ads.get(0);
                //回调请求成功
                dispatchSuccess();
            }
        });



    }


}
