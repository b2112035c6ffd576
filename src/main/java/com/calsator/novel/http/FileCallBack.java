/*
 * Saves an OkHttp response body to the file mDir/mFileName and reports progress, success and
 * failure on the main thread. onResponse fails at once on a canceled call or an unsuccessful
 * status. Otherwise saveFile streams the body in 2048-byte chunks and posts a percentage to
 * onProgress after each chunk. Every outcome is delivered through mHandler, so subclasses
 * implement onFail, onProgress and onResponse(File) as main-thread callbacks.
 */
package com.calsator.novel.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallBack implements Callback {
    public String mDir;
    public String mFileName;
    /**
     * Bound to the main looper, so every callback below runs on the UI thread no matter which
     * thread does the download.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public FileCallBack(String dir, String filename) {
        this.mDir = dir;
        this.mFileName = filename;
    }

    /**
     * Returns null when saving throws IOException, which is then reported through onFail.
     */
    public File doInBackground(Response response) {
        File file = null;
        try {
            file = saveFile(response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        sendFailResultCallback(call, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (call.isCanceled()) {
                sendFailResultCallback(call, "Canceled!");
                return;
            }

            if (!response.isSuccessful()) {
                sendFailResultCallback(call, response.message());
                return;
            }

            // Runs on the calling thread; a null file means saveFile threw an IOException.
            File file = doInBackground(response);
            if (file == null) {
                sendFailResultCallback(call, "Failed to save file");
                return;
            }
            sendSuccessResultCallback(file);
        } catch (Exception e) {
            sendFailResultCallback(call, e.getMessage());
        } finally {
            // Closes the body on every path, including the canceled and unsuccessful returns that
            // never reach saveFile.
            if (response.body() != null) {
                response.body().close();
            }
        }
    }

    /**
     * save file to local
     */
    public File saveFile(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // total comes from the response's content length and is the denominator for each
            // progress value posted below.
            final long total = response.body().contentLength();
            long sum = 0;

            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, mFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);

                // The anonymous Runnable needs a final copy of the running total, because it may
                // run after later chunks have been written.
                final long finalSum = sum;
                //onProgress
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with total 10000 and finalSum 2048 this gives 20.48, which
                        // the int cast truncates to 20.
                        double progress = ((finalSum * 1.0 / total) * 100.0);
                        onProgress((int) progress);
                    }
                });
            }
            // Flushing before the return makes sure all bytes reach the file before the finally
            // block closes the stream.
            fos.flush();
            return file;
        } finally {
            // Close failures are ignored, so a failed close cannot replace the returned file or
            // the exception already in flight.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    public void sendFailResultCallback(final Call call, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFail(call, message);
            }
        });
    }

    public void sendSuccessResultCallback(final File file) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(file);
            }
        });
    }

    public abstract void onFail(Call call, String message);

    public abstract void onProgress(int progress);

    public abstract void onResponse(File response);
}
