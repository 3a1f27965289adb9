package com.app.controller;

/** Answer of a backend call, on the main thread: the result, or null when the request failed. */
public interface RequestDataCallback<T> {
    void dataCallback(T object);
}
