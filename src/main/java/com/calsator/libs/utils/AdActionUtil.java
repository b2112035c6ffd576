package com.calsator.libs.utils;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.macro.MacroUtil;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.platform.PlatformListener;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.ui.activity.DialogAdvertActivity;
import com.calsator.libs.ui.activity.WebAdActivity;

/**
 * What a click on an own ad opens: a download (kind 1, through the given download service) or the
 * landing page.
 */
public class AdActionUtil {

    public static void handleClick(Context context, FlashBean bean, FlashReportEvent report, Class<?> service) {
        if (bean.resolveKind() == 1 && !StringUtil.isEmpty(bean.downUrl)) {
            Intent intent = new Intent(context, service);
            intent.putExtra("url", MacroUtil.replace(bean.downUrl, bean));
            intent.putExtra("bean", bean.toAdvertModel(report));
            context.startService(intent);
            return;
        }
        String url = StringUtil.isEmpty(bean.extraUrl) ? bean.downUrl : bean.extraUrl;
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra("webUrl", MacroUtil.replace(url, bean));
        intent.putExtra("bean", bean.toAdvertModel(report));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        report.reportOpenLanding(bean);
    }

    /**
     * A GDT-sourced ad: its click ids first, then the click.
     */
    public static void handleGdtClick(final Context context, final FlashBean bean, final FlashReportEvent report,
                                      final Class<?> service) {
        PlatformGDT.loadGdtAd(bean, new PlatformListener() {
            @Override
            public void onInfo(String adid, String posid, String unionid) {
                PlatformGDT.fillGdtInfo(bean, adid, posid, unionid);
                handleClick(context, bean, report, service);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * A video ad plays full screen in the ads' own video dialog.
     */
    public static void openVideo(Context context, FlashBean bean, FlashReportEvent report) {
        Intent intent = new Intent(context, DialogAdvertActivity.class);
        intent.putExtra("bean", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
