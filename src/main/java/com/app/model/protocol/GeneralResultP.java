/*
 * This is the base of every answer class, so callers test isErrorNone before they read the
 * subclass fields.
 */
package com.app.model.protocol;

/** Every backend answer: error 0 is success, else error_reason tells why. */
public class GeneralResultP {
    /**
     * If the JSON lacks error, Gson leaves it at 0, which counts as success.
     */
    private int error;
    private String error_reason;

    public boolean isErrorNone() {
        return error == 0;
    }

    public String getError_reason() {
        return error_reason;
    }
}
