// The project's working replacement for the content SDK com.burst.k17reader_sdk, not served by any registry here: one answer's payload.
package com.burst.k17reader_sdk.Model;

public class BaseBean<T> {
    /** The "data" member of the backend's {code,msg,data} answer; null when it sent none. */
    public T content;
}
