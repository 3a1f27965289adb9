/*
 * Gson fills this from the backend's JSON. It has no setters, so the pair is read-only in this
 * code.
 */
package com.app.model.protocol.bean;

/** One option of a list: the index sent to the backend and the value shown. */
public class CommonB {
    private int index;
    private String value;

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
