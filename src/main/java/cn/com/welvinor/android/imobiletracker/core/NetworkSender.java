/*
 * Collects cached tracking records for each table, joins them into one text payload, uploads it,
 * and deletes the uploaded cache files on success. sendData chooses which tables to include from
 * AppConfig flags and session state. buildPayloadGroups and joinPairs turn the per-table lists
 * into batches and text, and handleResponse stores one server value. runNetworkTask, sendLater and
 * sendHeaderTask run this work on SessionState's executor under the thread name "irs_network".
 * shouldSend and canSendNow gate those tasks.
 */
package cn.com.welvinor.android.imobiletracker.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkSender {
    public static final NetworkSender INSTANCE = new NetworkSender();

    public static void flushTrackingData() {
        StatsUtil.checkAndSaveLci(true);
    }

    // Returns the table name, the cache file names and the joined rows (header first)
    public static Triple<String, List<String>, String> joinPairs(List<? extends Pair<String, ? extends TrackRecord>> dbPairs) {
        // Takes the table name and the header from the first record only, so the input list is
        // expected to hold one table. An empty list gives an empty name, no files and empty text,
        // and buildPayloadGroups then drops it.
        String tableName = "";
        List<String> filenames = new ArrayList<>();
        StringBuffer headers = new StringBuffer();
        for (Pair<String, ? extends TrackRecord> pair : dbPairs) {
            String filename = pair.getFirst();
            TrackRecord dbRecord = pair.getSecond();
            if (tableName.length() == 0) {
                tableName = dbRecord.getTableName();
            }
            filenames.add(filename);
            if (headers.length() == 0) {
                headers.append(dbRecord.header());
            }
            headers.append(dbRecord.toRow());
        }
        return new Triple<>(tableName, CollectionsKt.toList(filenames), headers.toString());
    }

    public static final boolean sendAndFlush(boolean skipPrefix) throws IOException, JSONException {
        return sendData(true, skipPrefix);
    }

    public static boolean sendPending() throws IOException, JSONException {
        return sendData(false, false);
    }

    public static final boolean canSendNow() {
        boolean isAppActive = SessionState.isForeground();
        boolean wifiActivated = AppConfig.instance.isDownloadWifiEnabled();
        boolean wifiReadyToSend = AppConfig.instance.isDownloadOnWifi();
        // True only when the app is in the background, the Wi-Fi download flag is off and
        // download-on-Wi-Fi is on.
        return !isAppActive && !wifiActivated && wifiReadyToSend;
    }

    public static boolean sendData(boolean useStats, boolean skipPrefix) throws IOException, JSONException {
        Collection clientList;
        // With useStats false, no client rows are sent. With it true, StatsUtil decides; if it
        // says not to send and "actset" is on (default true), a fresh snapshot is cached first and
        // all cached client entries are reloaded.
        if (!useStats) {
            clientList = kotlin.collections.CollectionsKt.emptyList();
        } else {
            Pair lciStatus = StatsUtil.getLciStatus();
            boolean shouldSend = (Boolean) lciStatus.getFirst();
            clientList = (List) lciStatus.getSecond();
            if (!shouldSend && AppConfig.instance.getFlag("actset", Boolean.TRUE).booleanValue()) {
                CacheFileManager.saveWithCurrentTime(new ClientInfoEvent());
                clientList = CacheFileManager.loadClientInfoEntries();
            }
        }
        Collection sessionList;
        // By Java precedence this reads (A && B && C && D) || !csas. Session rows are skipped when
        // "csas" is off (default false), so the default sends none. They are also skipped when all
        // four stats conditions hold.
        if (!skipPrefix && useStats && AppConfig.instance.isCsasaEnabled()
                && AppConfig.instance.getFlag("sdwaswcssa", Boolean.TRUE).booleanValue()
                || !AppConfig.instance.getFlag("csas", Boolean.FALSE).booleanValue()) {
            sessionList = kotlin.collections.CollectionsKt.emptyList();
        } else {
            sessionList = CacheFileManager.loadSessionEntries();
        }
        List<Pair<String, PageRecord>> pageList;
        if (useStats && AppConfig.instance.getFlag("csai", Boolean.FALSE).booleanValue()) {
            pageList = CacheFileManager.loadPageEntries();
        } else {
            pageList = kotlin.collections.CollectionsKt.emptyList();
        }
        List<Pair<String, VideoRecord>> videoList;
        if (AppConfig.instance.isTraceEnabled() && AppConfig.instance.getRetryLimit() != 0) {
            videoList = kotlin.collections.CollectionsKt.emptyList();
        } else {
            // Video records are collected only when tracing is off or the retry limit is 0, capped
            // by the first argument 10.
            videoList = SyncController.collectRecords(10, SyncController.getPageName(), "");
        }
        List otherList;
        if (useStats && AppConfig.instance.getFlag("csli", Boolean.TRUE).booleanValue()) {
            otherList = CacheFileManager.loadEntries(LogRecord.Companion.defaultCategory());
        } else {
            otherList = kotlin.collections.CollectionsKt.emptyList();
        }
        List allPairs = new ArrayList<>();
        allPairs.add(clientList);
        allPairs.add(sessionList);
        // While in the foreground, the newest page entry is left out. Its file is not in any
        // batch, so it stays cached for a later send.
        allPairs.add(SessionState.isForeground() ? CollectionsKt.dropLast(pageList, 1) : pageList);
        allPairs.add(videoList);
        allPairs.add(otherList);
        if (allPairs.isEmpty()) {
            return false;
        }
        // A configured page size above 10 trims the list of table groups with take, not the rows
        // inside a group.
        Pair<List<Pair<String, List<String>>>, String> payload = buildPayloadGroups(
                AppConfig.instance.getDataReportPageSize() > 10
                        ? CollectionsKt.take(allPairs, AppConfig.instance.getDataReportPageSize())
                        : allPairs);
        Iterable paramBatches = payload.getFirst();
        String postText = payload.getSecond();
        Pair<String, Boolean> response = DataSender.upload(true, postText);
        String responseText = response.getFirst();
        boolean result = response.getSecond().booleanValue();
        if (result) {
            // Send times are recorded only after the upload reports success. A failed upload
            // leaves every timestamp and every cache file untouched, so the next call resends
            // them.
            long lastTime = DeviceInfo.currentTime();
            if (!clientList.isEmpty()) {
                AppConfig.instance.setLastClientInfoSendTime(lastTime);
                StatsUtil.recordActiveDay();
            }
            if (useStats) {
                AppConfig.instance.setLastStatsSendTime(lastTime);
            }
            if (!sessionList.isEmpty()) {
                AppConfig.instance.set("ainutlaatuinen10", Long.valueOf(lastTime));
            }
            for (Pair pair : (Iterable<Pair>) paramBatches) {
                String tableName = (String) pair.getFirst();
                List filenames = (List) pair.getSecond();
                // The newest session file is kept on disk. For example, with 3 files only the
                // first 2 are deleted, and a single file is kept.
                if (Intrinsics.areEqual(tableName, SessionEvent.Companion.getTableName())) {
                    if (filenames.size() > 1) {
                        filenames = CollectionsKt.dropLast(filenames, 1);
                    } else {
                        filenames = kotlin.collections.CollectionsKt.emptyList();
                    }
                }
                CacheFileManager.deleteFiles(filenames);
            }
            handleResponse(responseText);
        }
        return result;
    }

    public static void runNetworkTask() {
        ExecutorService executor = SessionState.getMainExecutor();
        try {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.currentThread().setName("irs_network");
                        // The screen-on pass sends without stats. The screen-on state is disabled
                        // only when the upload succeeded and canSendNow holds.
                        if (shouldSend(true) && sendPending() && canSendNow()) {
                            SessionState.disableScreenOn();
                        }
                    } catch (Throwable ignored) {
                        Logger.logError(ignored);
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    public static void sendHeaderTask() {
        ExecutorService executor = SessionState.getMainExecutor();
        try {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.currentThread().setName("irs_network");
                        // Sends only cached client entries, with upload's first argument false. On
                        // success it deletes every file in the returned batches.
                        List<Pair<String, ClientInfoEvent>> clientPairs = CacheFileManager.loadClientInfoEntries();
                        Pair<List<Pair<String, List<String>>>, String> payload = buildPayloadGroups(kotlin.collections.CollectionsKt.listOf(clientPairs));
                        Iterable batches = payload.getFirst();
                        String postText = payload.getSecond();
                        Pair<String, Boolean> response = DataSender.upload(false, postText);
                        String responseText = response.getFirst();
                        if (response.getSecond().booleanValue()) {
                            AppConfig.instance.setLastClientInfoSendTime(DeviceInfo.currentTime());
                            StatsUtil.recordActiveDay();
                            for (Pair batch : (Iterable<Pair>) batches) {
                                CacheFileManager.deleteFiles((List) batch.getSecond());
                            }
                            handleResponse(responseText);
                        }
                    } catch (Throwable ignored) {
                        Logger.logError(ignored);
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    public static final boolean shouldSend(boolean screenOn) {
        boolean isAppActive = SessionState.isForeground();
        boolean wifiActivated = AppConfig.instance.isDownloadWifiEnabled();
        boolean wifiReadyToSend = AppConfig.instance.isDownloadOnWifi();
        boolean enableScreenOnSend = SessionState.isScreenOnEnabled();
        boolean enableScreenOffSend = SessionState.isScreenOffEnabled();
        boolean canSend1 = isAppActive || wifiActivated;
        // The screenOn argument chooses which SessionState switch applies. For example,
        // shouldSend(false) in the background needs download-on-Wi-Fi and screen-off sending
        // enabled, unless the Wi-Fi download flag is set.
        boolean canSend2 = wifiReadyToSend && (screenOn ? enableScreenOnSend : enableScreenOffSend);
        return canSend1 || canSend2;
    }

    public static void handleResponse(String response) {
        try {
            // Malformed JSON or a setter failure is swallowed. A response without "srfsp" changes
            // nothing.
            JSONObject object = new JSONObject(response);
            if (!object.has("srfsp")) {
                return;
            }
            // Writes "srfsp" under AppConfig's write lock so readers holding the read lock never
            // see it half-updated.
            ReentrantReadWriteLock lock = AppConfig.getLock();
            lock.writeLock().lock();
            try {
                AppConfig.instance.setSrfsp(object.optString("srfsp"));
            } finally {
                lock.writeLock().unlock();
            }
        } catch (Throwable ignored) {
        }
    }

    // Log rows go after all other tables in the payload
    public static Pair<List<Pair<String, List<String>>>, String> buildPayloadGroups(
            List<? extends List<? extends Pair<String, ? extends TrackRecord>>> pairsGroup) throws JSONException {
        List<Pair<String, List<String>>> batches = new ArrayList<>();
        StringBuffer text2 = new StringBuffer();
        StringBuffer text = new StringBuffer();
        for (List<? extends Pair<String, ? extends TrackRecord>> pairs : pairsGroup) {
            Triple<String, List<String>, String> joined = joinPairs(pairs);
            String table = joined.getFirst();
            List<String> filenames = joined.getSecond();
            String headers = joined.getThird();
            // Groups with no table name or no files add neither a batch nor any text. Only groups
            // that contribute text get their files deleted after upload.
            if (table.length() > 0 && !filenames.isEmpty()) {
                batches.add(new Pair<>(table, filenames));
                if (!Intrinsics.areEqual(table, LogRecord.Companion.defaultCategory())) {
                    text.append(headers);
                } else {
                    text2.append(headers);
                }
            }
        }
        // Logger may add one more stats row built from the batch list. It starts with its own
        // header only when no log rows were collected.
        TrackRecord last = Logger.buildStatsLog(batches);
        if (last != null) {
            if (text2.length() == 0) {
                text2.append(last.header());
                text2.append(last.toRow());
            } else {
                text2.append(last.toRow());
            }
        }
        return new Pair<>(batches, text.append(text2).toString());
    }

    public static void sendLater(final boolean skipPrefix) {
        ExecutorService executor = SessionState.getMainExecutor();
        try {
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.currentThread().setName("irs_network");
                        // The background pass includes stats, and skipPrefix is passed through to
                        // the session-list condition in sendData.
                        if (shouldSend(false) && sendAndFlush(skipPrefix) && canSendNow()) {
                            SessionState.disableScreenOff();
                        }
                    } catch (Throwable ignored) {
                        Logger.logError(ignored);
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }
}
