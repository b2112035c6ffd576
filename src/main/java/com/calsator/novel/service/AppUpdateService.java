/*
 * Downloads an APK from the "url" extra of the incoming intent and then opens the system installer
 * for it. onHandleIntent rejects empty URLs and URLs that don't end in "apk", then deletes any
 * earlier copy. It fetches the file with an OkHttp client from createHttpClient, using an
 * asynchronous call. On success the callback shows a toast and passes the saved file to
 * installApk, which builds a content or file URI depending on the Android version.
 */
package com.calsator.novel.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.http.FileCallBack;

import app.util.FileUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;

public class AppUpdateService extends IntentService {


    private static final String TAG = "AppUpdateService";
    /**
     * 下载文件的地址
     */
    public String downloadUrl = null;

    //    context
    public Context context = this;


    public AppUpdateService() {
        super("AppUpdateService");
    }

    /**
     * 前往安装应用
     *
     * @param file
     */
    public final void installApk(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the installer is started from the application context, not from an
        // activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // 7.0以上需要通过FileProvider封装一下路径
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.calsator.novel.novelProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        GlobalApplication.appContext.startActivity(install);
    }

    public final OkHttpClient createHttpClient() {
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();

        // Connect may take up to 30 seconds; reads and writes time out after 10 seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        return client;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A missing or empty url extra ends the call with nothing done.
        downloadUrl = intent.getStringExtra("url");
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        } else {
            //url结尾是否是apk
            boolean end = downloadUrl.endsWith("apk");
            // This is a plain suffix test: "…/novel.apk" passes, while "…/novel.apk?v=2" is
            // ignored.
            if (!end) {
                return;
            }
            String saveDir = FileUtils.getDownloadDir();
            final String realName = "quysNovel.apk";

            // The file name is fixed, so any earlier download is removed before the new one is
            // saved to the same path.
            FileUtils.deleteFile(new File(saveDir, realName).getAbsolutePath());
            OkHttpClient httpClient = createHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(downloadUrl);
            builder.get();
            Request newRequest = builder.build();
            // enqueue returns at once, so this method ends before the download does; FileCallBack
            // is given the target directory and name and invokes the callbacks below later.
            httpClient.newCall(newRequest).enqueue(new FileCallBack(saveDir, realName) {

                @Override
                public void onFail(Call call, String msg) {
                    LogUtils.error(TAG, "onFail: " + msg);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onResponse(File file) {
                    Toast.makeText(AppUpdateService.this, "apk下载完成，即将安装~", Toast.LENGTH_SHORT).show();
                    LogUtils.debugTag(TAG, "download apk success: " + file.getAbsolutePath());
                    installApk(file);
                }
            });


        }

    }
}
