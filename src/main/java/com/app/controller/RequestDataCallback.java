package com.app.controller;

/**
 * Answer of one backend call, on the main thread: the parsed result, or null when the request
 * failed.
 */
public interface RequestDataCallback<T> {
    void dataCallback(T object);
}
