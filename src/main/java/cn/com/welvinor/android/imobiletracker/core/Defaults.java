/*
 * Holds one shared, immutable placeholder instance for each record type, built with zero numbers,
 * empty strings and false flags through each type's full constructor. The Companion getTableName
 * methods of ClientInfoEvent and SessionEvent touch these getters, so Defaults is initialized
 * before those names are first used. Every getter returns the same static instance, and callers
 * share it.
 */
package cn.com.welvinor.android.imobiletracker.core;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final IdRecord headerDefault = new IdRecord(0, "", "", "", "", "", "", 0L, "");
    public static final SessionEvent sessionDefault = new SessionEvent(0, "", 0L, 0L, 0, 0L, 0L, "", 0);
    public static final LogRecord eventDefault = new LogRecord(0, "", "", "", "", "", 0L, "");
    public static final PageRecord heartbeatDefault = new PageRecord(0, "", "", 0L, 0L, 0L, "", 0);
    /**
     * Unlike the other placeholders, the extra slot here is "," rather than an empty string.
     */
    public static final ClientInfoEvent clientDefault = new ClientInfoEvent(0, "", "", "", "", "", "", "", 0L, "",
            "", "", "", "", "", "", false, false, false, false, "", "", 0, ",", 0L, "", 0);
    public static final VideoRecord pingDefault = new VideoRecord(0, "", 0, "", "", "", 0L, 0, 0L, 0L, "");

    public static IdRecord getHeaderDefault() {
        return headerDefault;
    }

    public static SessionEvent getSessionDefault() {
        return sessionDefault;
    }

    public static LogRecord getEventDefault() {
        return eventDefault;
    }

    public static PageRecord getHeartbeatDefault() {
        return heartbeatDefault;
    }

    public static ClientInfoEvent getClientDefault() {
        return clientDefault;
    }

    public static VideoRecord getPingDefault() {
        return pingDefault;
    }
}
