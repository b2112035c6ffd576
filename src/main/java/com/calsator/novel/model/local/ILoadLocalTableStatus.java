/*
 * Callback that receives either loaded data or a failure message string.
 */
package com.calsator.novel.model.local;

/**
 * 读取数据库状态
 *
 */
public interface ILoadLocalTableStatus<T> {
    void onSuccessed(T data);

    void onFailed(String msg);
}
