package com.lanneno.util;

/**
 * Receives the answer of a DBVolleyApiTask on the main thread.
 */
public interface OnTaskCompleted {

    /**
     * The response body as text, or "" when the request failed (no network, timeout or an HTTP
     * error status).
     */
    void onTaskCompleted(String response);
}
