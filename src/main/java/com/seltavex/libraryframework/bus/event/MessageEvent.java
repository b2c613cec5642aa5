/*
 * Carries one bus message: a String key, an optional Object payload and an int requestCode, all
 * changeable through setters.
 */
package com.seltavex.libraryframework.bus.event;

/**
 * The EventBus message: a key that receivers match, and an optional payload.
 */
public class MessageEvent {
    private String key;
    private Object obj;

    public MessageEvent() {
    }

    public MessageEvent(String key) {
        this.key = key;
    }

    public MessageEvent(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    /**
     * No constructor sets requestCode, so it stays 0 until setRequestCode is called.
     */
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getKey() {
        return key;
    }

    public Object getObj() {
        return obj;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
