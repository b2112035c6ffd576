package app.config;

/**
 * The app's ad placements in its own ads library: each "code" is the app id handed to the library
 * and each "key" the position id.
 */
public final class ChannelConfig {
    /** Reader pages: the native ad between pages. */
    public static String otherCode = "novel";
    public static String otherKey = "read_page";
    /** Sign-in calendar: the rewarded video. */
    public static String rewardCode = "novel";
    public static String rewardKey = "sign_reward";
    /** Welcome screen: the splash. */
    public static String splashCode = "novel";
    public static String splashKey = "splash";
    /** Book mall: the banner. */
    public static String feedCode5 = "novel";
    public static String feedKey5 = "mall_banner";
}
