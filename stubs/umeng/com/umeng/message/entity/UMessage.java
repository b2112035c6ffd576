// The project's plain stand-in for the Umeng SDK (com.umeng.message), not served by any registry here: a pushed message.
package com.umeng.message.entity;

public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
}
