/*
 * Uploads one batch of cached records on an executor thread. The records are wrapped in a
 * single-element list and turned into a payload plus file-path groups. The payload is sent, and on
 * success each group's files are deleted and the server response is handled. On failure or an
 * exception the files stay on disk, so a later collection can pick them up again.
 */
package cn.com.welvinor.android.imobiletracker.core;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;

public final class UploadTask implements Runnable {

    public UploadTask(ExecutorService service, String name, List<? extends Pair<String, ? extends TrackRecord>> records) {
        this.service = service;
        this.name = name;
        this.records = records;
    }

    @Override
    public final void run() {
        try {
            Thread.currentThread().setName("irs_" + name);

            // Grouping by file paths is what lets a successful upload delete exactly the files it
            // sent.
            Pair<List<Pair<String, List<String>>>, String> p1 = NetworkSender
                    .buildPayloadGroups(kotlin.collections.CollectionsKt.listOf(records));
            List<Pair<String, List<String>>> data = p1.getFirst();
            String payload = p1.getSecond();

            Pair<String, Boolean> pair = DataSender.upload(true, payload);
            String response = pair.getFirst();
            boolean sendSuccessfully = pair.getSecond().booleanValue();

            // Files are deleted before the response is handled, so an error inside handleResponse
            // does not leave them to be resent.
            if (sendSuccessfully) {
                for (Pair<String, List<String>> group : data) {
                    CacheFileManager.deleteFiles(group.getSecond());
                }
                NetworkSender.handleResponse(response);
            }
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    public final ExecutorService service;
    public final String name;
    public final List<? extends Pair<String, ? extends TrackRecord>> records;
}
