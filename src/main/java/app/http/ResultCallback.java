package app.http;

/**
 * 请求结果回调
 */
public interface ResultCallback {
    /**
     * 请求成功
     * @param what 请求标识
     * @param data 请求响应数据
     */
    void onSuccess(int what, String data);

    /**
     * 请求失败
     * @param what 请求标识
     * @param code 失败code码 -100:HTTP请求异常，-101:json解析异常，其余是后台返回的code码
     * @param msg 失败提示信息
     */
    void onError(int what, int code, String msg);
}
