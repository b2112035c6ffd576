package app.reader.widget;

/**
 * 界面状态检查器.
 */
public interface PageStateChecker<R> extends BaseCallback<R> {

    /**
     * 当前界面是否可用
     */
    boolean isAvailable();

    /**
     * 当前界面是否可见
     */
    boolean isVisible();

    /**
     * 当前界面是否预加载
     */
    boolean isCached();

    /**
     * 当前界面是否加载完成
     */
    boolean isLoaded();
}
