/*
 * Builds and queues one Volley StringRequest inside the constructor. The param and file lists are
 * first reduced to name/value pairs. They then become a query string, a URL-encoded form, or a
 * multipart body, depending on the method and on whether any files are left. Every task shares one
 * RequestQueue, created on first use. Both Volley callbacks end in finish, which passes the dialog
 * to UtilMethod.hideLoading before the listener gets the text. A multipart body is built whole in
 * memory before sending.
 */
package com.lanneno.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One call to the backend, sent as soon as it is made. Params are {"name", "value"} maps: the
 * query string of a GET, the form fields of a POST. Files are {"name": field, "value": local
 * path} maps sent as parts of a multipart POST together with the params. A token that is not
 * blank goes in the Authorization header as a Bearer token. The listener gets the body on the
 * main thread, or "" when the call failed.
 */
public class DBVolleyApiTask {
    /**
     * The timeout for the single attempt the retry policy allows, in milliseconds: 60000 is 60
     * seconds.
     */
    private static final int TIMEOUT_MS = 60000;
    /**
     * Shared by every task and created only inside the synchronized queue method. It is built from
     * the application context, not from the caller's context.
     */
    private static RequestQueue requestQueue;

    private final OnTaskCompleted listener;
    /**
     * Stays null when showProgress is false; finish still passes it to UtilMethod.hideLoading.
     */
    private ProgressDialog progressDialog;

    public DBVolleyApiTask(Context context, String url, OnTaskCompleted listener, List<?> params, List<?> files,
                           String token, int method, boolean showProgress) {
        this.listener = listener;
        // Both lists are reduced before the method is checked, so entries that are not name/value
        // maps are dropped for every method.
        List<String[]> fields = pairs(params);
        List<String[]> parts = pairs(files);
        final String contentType;
        final byte[] body;
        // A GET carries no body: its params go into the URL, and files are ignored even when some
        // are given.
        if (method == Request.Method.GET) {
            url = withQuery(url, fields);
            contentType = null;
            body = null;
        } else if (parts.isEmpty()) {
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            body = encode(fields).getBytes(Charset.forName("UTF-8"));
        } else {
            // The random UUID makes it unlikely that the boundary text appears inside a field or a
            // file's bytes.
            String boundary = "----" + UUID.randomUUID();
            contentType = "multipart/form-data; boundary=" + boundary;
            try {
                body = multipart(boundary, fields, parts);
            } catch (IOException e) {
                e.printStackTrace();
                listener.onTaskCompleted("");
                return;
            }
        }
        final Map<String, String> headers = new HashMap<>();
        // A null or blank token sends no Authorization header at all.
        if (!UtilMethod.isStringNullOrBlank(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        Log.i("DBVolleyApiTask", url);

        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                finish(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("DBVolleyApiTask", "Request failed", error);
                finish("");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // For a GET, contentType is null, so Volley's default is returned, and getBody
                // returns null, so no body is sent.
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            /**
             * Reads the body as UTF-8 unless the answer names another charset.
             */
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String text;
                try {
                    // parseCharset falls back to UTF-8 when the Content-Type names no charset. The
                    // catch covers a named charset the platform cannot decode.
                    text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    text = new String(response.data, Charset.forName("UTF-8"));
                }
                return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // No retry: a POST must not reach the server twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Every call goes to the network; a cached answer is never served in its place.
        request.setShouldCache(false);

        if (showProgress) {
            // The dialog is shown before the request is queued, so even a fast answer finds a
            // dialog to hide.
            progressDialog = UtilMethod.showLoading(null, context);
        }
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private void finish(String response) {
        UtilMethod.hideLoading(progressDialog);
        // Runs after the hide call, so the listener runs once the dialog has been dismissed.
        listener.onTaskCompleted(response);
    }

    /**
     * The {"name", "value"} maps of a list as name/value pairs, in order; other entries are
     * skipped and a null value is sent as "".
     */
    private static List<String[]> pairs(List<?> list) {
        List<String[]> pairs = new ArrayList<>();
        if (list != null) {
            for (Object entry : list) {
                if (entry instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) entry;
                    Object name = map.get("name");
                    Object value = map.get("value");
                    // A non-string value goes through toString; for example, the Integer 5 is sent
                    // as "5".
                    if (name != null) {
                        pairs.add(new String[]{name.toString(), value == null ? "" : value.toString()});
                    }
                }
            }
        }
        return pairs;
    }

    private static String encode(List<String[]> fields) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] field : fields) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Both name and value are encoded, and pairs keep their list order. A name that
                // appears twice is sent twice.
                sb.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(field[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String withQuery(String url, List<String[]> fields) {
        if (fields.isEmpty()) {
            return url;
        }
        // Example: the URL .../list?page=1 with the field q=tea becomes .../list?page=1&q=tea.
        return url + (url.contains("?") ? "&" : "?") + encode(fields);
    }

    private static byte[] multipart(String boundary, List<String[]> fields, List<String[]> files)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] field : fields) {
            // All text fields are written before any file part. The value is written raw as UTF-8
            // bytes, not URL-encoded.
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + field[0] + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + field[1] + "\r\n");
        }
        for (String[] part : files) {
            File file = new File(part[1]);
            // Guessed from the file name's extension only: photo.jpg gives image/jpeg, and an
            // unknown extension gets application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part[0] + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            // try-with-resources closes the file even when a read fails. The IOException then
            // reaches the constructor's catch.
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Ends the file's bytes with CRLF, so the next boundary line starts on its own line.
            write(out, "\r\n");
        }
        // Under the multipart/form-data format, a boundary followed by two dashes marks the end of
        // the last part.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(Charset.forName("UTF-8")));
    }
}
