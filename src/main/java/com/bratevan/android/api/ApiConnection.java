/*
 * Sends requests to the API server at the address held in the settings and turns the replies into
 * JSON or raw bytes. get puts the encoded parameters in the URL query, post sends them as a form
 * body, and getBytes fetches a path as given. All three go through request, which opens a new
 * HttpURLConnection for each call, reads the whole reply into memory and maps HTTP status codes
 * onto ApiException types. encode puts the signed-in user's name and password ahead of the
 * caller's name, value pairs.
 */
package com.bratevan.android.api;

import com.bratevan.android.app.ApplicationSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks JSON over HTTP to the API server whose address the settings hold. Parameters are given as
 * name, value pairs; every call also carries the signed-in user's name and password.
 */
public class ApiConnection {

    /**
     * Asked for the server address and the credentials again on every request, so changed settings
     * apply to the next call.
     */
    private final ApplicationSettings applicationSettings;

    public ApiConnection(ApplicationSettings applicationSettings) {
        this.applicationSettings = applicationSettings;
    }

    /**
     * Example: for a signed-in user, get("beers/search", "q", "ale") requests
     * beers/search?username=...&password=...&q=ale. The reply must be a JSON object, or a
     * JSONException is thrown.
     */
    public JSONObject get(String path, Object... params) throws ApiException, JSONException {
        return toJson(request("GET", path + "?" + encode(params), null));
    }

    public JSONObject post(String path, Object... params) throws ApiException, JSONException {
        // After URL-encoding the form is plain ASCII, so the default charset used by getBytes does
        // not alter it.
        return toJson(request("POST", path, encode(params).getBytes()));
    }

    /**
     * Returns the reply body unparsed, for content that is not JSON. No parameters or credentials
     * are added, so any query has to be part of path.
     */
    public byte[] getBytes(String path) throws ApiException {
        return request("GET", path, null);
    }

    private byte[] request(String method, String path, byte[] body) throws ApiException {
        try {
            // The path is joined to the server address with a single slash, so paths are given
            // without a leading slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(applicationSettings.getApiServer() + "/" + path).openConnection();
            connection.setRequestMethod(method);
            // Connecting and each read both give up after 10 seconds, which surfaces as an
            // IOException and so as a ConnectionError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // For codes of 400 and above the body comes from the error stream, which can be null;
            // the loop checks for that.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, read);
            }
            connection.disconnect();
            // 401 is tested before the general 400-and-above case, so a rejected name or password
            // is reported as AuthenticationFailed rather than CommandFailed. In both cases the
            // server's reply text becomes the message.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new ApiException(ApiException.ExceptionType.AuthenticationFailed, data.toString("UTF-8"));
            } else if (status >= 400) {
                throw new ApiException(ApiException.ExceptionType.CommandFailed, data.toString("UTF-8"));
            }
            return data.toByteArray();
        } catch (IOException e) {
            throw new ApiException(ApiException.ExceptionType.ConnectionError, e.toString());
        }
    }

    /**
     * params must hold an even number of entries. Names at even indexes are appended as they are,
     * and values go through String.valueOf and URL-encoding, so the int 5 is sent as 5 and a null
     * value as the text null.
     */
    private String encode(Object... params) throws ApiException {
        StringBuilder query = new StringBuilder();
        try {
            if (applicationSettings.isSignedIn()) {
                query.append("username=").append(URLEncoder.encode(applicationSettings.getUserName(), "UTF-8"));
                query.append("&password=").append(URLEncoder.encode(applicationSettings.getPassword(), "UTF-8"));
            }
            for (int i = 0; i < params.length; i += 2) {
                query.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new ApiException(ApiException.ExceptionType.CommandFailed, e.toString());
        }
        return query.toString();
    }

    /**
     * UTF-8 is always available, so this catch exists only to satisfy the checked exception.
     */
    private static JSONObject toJson(byte[] data) throws JSONException {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new JSONException(e.toString());
        }
    }

}
