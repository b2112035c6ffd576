package app.reader.widget;

/**
 * 基类.
 * <p>
 * 作为扩展基类,无实际功能.
 */
public interface BaseCallback<R> {
}
