/*
 * Builds and runs one HTTP call with HttpURLConnection, parses the reply and can fall back to a
 * cached copy. Callers chain setters, then either call `send` on the current thread or
 * `executeAsync`, which runs `send` on the dispatcher's pool and posts the outcome to the listener
 * on the main thread. `send` returns a Response on success or a ResponseError on failure. When
 * caching is on, successes are written to the AssetCache, and failures are turned into successes
 * if a cached copy exists, with the error attached. Each instance may be sent once.
 */
package http.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.data.util.ConfigNode;
import app.data.util.Logger;
import app.data.util.RequestParams;
import app.data.util.StreamReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    /**
     * Package-visible so the background task can post results back through it.
     */
    ThreadDispatcher dispatcher;
    private String contentType;
    private String method;
    private String url;
    private byte[] body;
    private ResponseParser parser;
    /**
     * Package-visible; read on the main thread by the notifiers, and when null, results are
     * dropped.
     */
    RequestListener listener;
    private Map<String, String> params = new HashMap<>();
    /**
     * Both timeouts are in milliseconds (5 s) and are cast to int when applied to the connection.
     */
    private long connectTimeout = 5 * 1000;
    private long readTimeout = 5 * 1000;
    /**
     * When true and the parser yields a ConfigNode, the body's own status field decides success,
     * not just the HTTP code.
     */
    private boolean checkStatus = true;
    private boolean logEnabled = true;
    /**
     * Set at the start of `send`, before validation, so even a request that fails validation
     * cannot be sent again.
     */
    private boolean executed;
    private Context context;
    /**
     * Snapshot of what was actually sent, filled during `send`.
     */
    protected RequestInfo requestInfo;
    private boolean cacheEnabled;
    private String cacheExtKey;
    private AssetCache cache;
    private List<String> cacheTags;
    private String cacheKey;
    private String cacheParams;
    /**
     * Memoized result of the first successful cache load, reused by every later call.
     */
    private ParsedResponse cachedResult;

    private Logger logger = new Logger("HttpApi");

    public HttpRequest(Context context, ThreadDispatcher dispatcher, AssetCache cache) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
    }

    /* ***************************************************************
     * 缓存相关操作
     * ***************************************************************/

    private ParsedResponse loadCache() {
        // Cache reads can happen from the caller's thread and from the background `send`; locking
        // on this keeps them from loading twice or seeing a half-set field.
        synchronized (this) {
            if (cachedResult == null && cacheEnabled && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(method)) {
                String mainKey = buildCacheKey();
                String subKey = buildCacheParams();
                // The tag string goes in as the cache's extra key and cacheExtKey as its asset
                // name, so cacheExtKey also names the asset used to seed a missing entry.
                cachedResult = cache.load(mainKey, subKey, cacheExtKey, parser);
            }
            return cachedResult;
        }
    }

    private String buildCacheKey() {
        if (cacheKey == null) {
            // Computed once; e.g. method "GET" and url "/config" give "GET /config".
            cacheKey = method + " " + url;
        }
        return cacheKey;
    }

    private String buildCacheParams() {
        // Blank tags are skipped and each kept tag gets a trailing space, e.g. ["a", "", "b"]
        // becomes "a b ". A null or empty list leaves this null.
        if (cacheParams == null && cacheTags != null && cacheTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String tag : cacheTags) {
                if (!TextUtils.isEmpty(tag)) {
                    sb.append(tag);
                    sb.append(" ");
                }
            }
            cacheParams = sb.toString();
        }
        return cacheParams;
    }

    public HttpRequest setCacheExtKey(String key) {
        this.cacheExtKey = key;
        return this;
    }

    public HttpRequest setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    /**
     * 获取缓存，可多次调用，请求执行前后都可用
     *
     * @return 缓存不存或者失败返回null
     */
    public Response getCachedResponse() {
        // Returns null straight away when caching is off, without touching the lock or the store.
        if (!cacheEnabled) {
            return null;
        }
        try {
            ParsedResponse lr = loadCache();
            if (lr != null && !TextUtils.isEmpty(lr.text)) {
                // Assumes the cached data was parsed into a ConfigNode; a different type throws
                // and lands in the catch, which returns null.
                ConfigNode data = (ConfigNode) lr.data;
                Response res = new Response();
                res.json = data.getChild("data");
                res.message = data.getChild("msg").optString();
                // A missing status reads as 0 here, unlike `send`, which rejects a missing status.
                res.status = data.getChild("status").optInt(0);
                res.rawText = lr.text;
                return res;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    /* ***************************************************************
     * Public
     *
     * 如果请求失败，但有缓存，将回调成功，调用方可在Response.error得到错误详情
     * ***************************************************************/

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public HttpRequest get() {
        setMethod("GET");
        return this;
    }

    public HttpRequest post() {
        setMethod("POST");
        return this;
    }

    /**
     * A null value is stored as an empty string so the key still appears in the query or form; a
     * repeated key replaces the earlier value.
     */
    public HttpRequest addParam(String key, Object value) {
        if (value == null) {
            params.put(key, "");
        } else {
            params.put(key, value.toString());
        }
        return this;
    }

    /**
     * 添加参数 long类型
     *
     * @param key
     * @param value
     * @return
     */
    public HttpRequest addLongParam(String key, long value) {
        addParam(key, String.valueOf(value));
        return this;
    }

    public HttpRequest setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public HttpRequest setBody(byte[] data, String contentType) {
        this.body = data;
        this.contentType = contentType;
        return this;
    }

    public HttpRequest setJsonBody(String json) {
        // A null json string becomes an empty body, which still counts as a body when `send`
        // checks it.
        byte[] data = (json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        setBody(data, "application/json; charset=UTF-8");
        return this;
    }

    public HttpRequest setParser(ResponseParser parser) {
        this.parser = parser;
        return this;
    }

    /* ***************************************************************
     * Exec
     * ***************************************************************/

    public Object send() {
        // Each instance runs at most once; repeat calls throw rather than returning an error.
        if (executed) {
            throw new IllegalStateException("Request repeat");
        }
        // Filled first with the raw values so that early failures still carry something, then
        // refreshed once the final URL is known.
        requestInfo = new RequestInfo();
        requestInfo.url = url;
        requestInfo.contentType = contentType;
        requestInfo.method = method;
        executed = true;
        if (TextUtils.isEmpty(url)) {
            return failWith(new IllegalArgumentException("Empty url"));
        }
        if (TextUtils.isEmpty(method)) {
            return failWith(new IllegalArgumentException("Empty request method"));
        }
        // The content type is only required when a body was set explicitly.
        if (body != null && TextUtils.isEmpty(contentType)) {
            return failWith(new IllegalArgumentException("Empty content type"));
        }
        if (parser == null) {
            // Default parser: a plain, non-encrypted ConfigurableParser.
            parser = new ConfigurableParser(false);
        }
        boolean isGet = "GET".equalsIgnoreCase(method);
        // Device parameters are only merged when they can travel as query or form parameters, not
        // alongside a caller-supplied body.
        if (body == null || isGet) {
            RequestParams.addDeviceInfoIf(context, logEnabled, params);
        }
        String actualUrl = null;
        String formParams = null;
        try {
            // GET sends params in the query string. Other methods send them as a form body, but
            // only when no body was set; with an explicit body, params are left out.
            if (isGet) {
                actualUrl = RequestParams.appendQuery(url, params);
            } else {
                actualUrl = RequestParams.appendQuery(url, null);
                if (body == null && !params.isEmpty()) {
                    formParams = RequestParams.toQueryString(params);
                    body = formParams.getBytes(StandardCharsets.UTF_8);
                    contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                }
            }
        } catch (Exception error) {
            // A failure while building the URL or form is reported as an invalid url wrapping the
            // cause.
            return failWith(new IllegalArgumentException("Invalid url:" + url, error));
        }
        requestInfo.contentType = contentType;
        requestInfo.method = method;
        requestInfo.url = actualUrl;
        if (formParams != null) {
            requestInfo.formParams = formParams;
        } else if (body != null) {
            // Explicit bodies are kept as single-line Base64 because they may be binary.
            requestInfo.base64Body = Base64.encodeToString(body, Base64.NO_WRAP);
        }

        logger.debug(String.format("%s %s", method, url));
        logger.debug("RequestUrl:" + actualUrl);
        logger.debug("Content-Type:" + contentType);
        if (!TextUtils.isEmpty(formParams)) {
            logger.debug("ParamsText:" + formParams);
        }
        HttpURLConnection urlConn = null;
        InputStream responseStream = null;
        OutputStream postStream = null;
        try {
            urlConn = (HttpURLConnection) new URL(actualUrl).openConnection();
            urlConn.setConnectTimeout((int) connectTimeout);
            urlConn.setReadTimeout((int) readTimeout);
            urlConn.setDoInput(true);
            urlConn.setRequestMethod(method);
            urlConn.setInstanceFollowRedirects(true);
            if (isGet) {
                urlConn.setDoOutput(false);
                // Only GET lets HttpURLConnection use its response cache; other methods bypass it
                // and declare their content type.
                urlConn.setUseCaches(true);
            } else {
                urlConn.setDoOutput(true);
                urlConn.setUseCaches(false);
                urlConn.setRequestProperty("Content-Type", contentType);
            }
            urlConn.connect();
            // The body is written after connect and before the response code is read, because
            // reading the code completes the request.
            if (!isGet && body != null) {
                postStream = urlConn.getOutputStream();
                postStream.write(body);
                postStream.flush();
            }
            int code = urlConn.getResponseCode();
            // Any code other than 200, including other 2xx codes, is a failure; the error body is
            // read on a best-effort basis and read errors are ignored.
            if (code != HttpURLConnection.HTTP_OK) {
                ResponseError error = new ResponseError();
                error.code = code;
                try {
                    responseStream = urlConn.getErrorStream();
                    error.body = new StreamReader().readStream(responseStream);
                } catch (Exception ignore) {
                } finally {
                    StreamReader.closeQuietly(responseStream);
                }
                error.message = urlConn.getResponseMessage();
                return fail(error);
            }
            responseStream = urlConn.getInputStream();
            // This local String shadows the byte[] body field for the rest of the method; from
            // here on, `body` is the response text.
            String body = new StreamReader().readStream(responseStream);
            String decodedBody = body;
            ParsedResponse parsed = parser.parse(decodedBody);

            if (checkStatus && parsed.data instanceof ConfigNode) {
                ConfigNode data = (ConfigNode) parsed.data;
                Integer status = data.getChild("status").optInteger();
                String message = data.getChild("msg").optString();

                // A ConfigNode without a numeric status is rejected, with a null code and a
                // RequestException as the cause.
                if (status == null) {
                    ResponseError error = new ResponseError();
                    error.code = null;
                    error.body = body;
                    error.message = "Invalid response data";
                    error.cause = new RequestException(error.message);
                    return fail(error);
                }
                // An application status other than 200 fails, with that status used as the error
                // code and the body's msg as the message.
                if (status != 200) {
                    ResponseError error = new ResponseError();
                    error.code = status;
                    error.body = body;
                    error.cause = null;
                    error.message = message;
                    return fail(error);
                }
                Response result = new Response();
                result.status = status;
                result.message = message;
                result.json = data.getChild("data");
                result.rawText = body;
                result.body = parsed.data;
                return handleSuccess(parsed, result);
            }
            // Reached when status checking is off or the parser produced something other than a
            // ConfigNode; only the raw text and parsed data are set.
            Response result = new Response();
            result.rawText = body;
            result.body = parsed.data;
            return handleSuccess(parsed, result);

        } catch (Exception error) {
            return failWith(error);

        } finally {
            // Runs on every exit path, including the early returns above; a null stream or
            // connection is skipped.
            StreamReader.closeQuietly(responseStream);
            StreamReader.closeQuietly(postStream);
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }

    /**
     * Writes the parsed response to the cache when caching is on. The cache fallback passes null
     * here, so a cached copy is never rewritten with itself.
     */
    private Object handleSuccess(ParsedResponse parsed, Response res) {
        if (cacheEnabled && parsed != null) {
            String mainKey = buildCacheKey();
            String subKey = buildCacheParams();
            cache.store(mainKey, subKey, cacheExtKey, parsed);
        }
        logger.debug("RequestSuccess:" + res.body);
        return res;
    }

    private Object failWith(Throwable reason) {
        ResponseError error = new ResponseError();
        error.cause = reason;
        return fail(error);
    }

    /**
     * If a cached response exists it is returned as a success with this error attached in `error`;
     * only without a cache is the error logged and returned.
     */
    private Object fail(ResponseError responseError) {
        Response res = getCachedResponse();
        if (res != null) {
            res.error = responseError;
            return handleSuccess(null, res);
        }
        logger.error("RequestFailed:" + responseError.body, responseError.cause);
        return responseError;
    }

    /**
     * Returns at once; `send` runs on a pool thread and the listener is called on the dispatcher's
     * main handler.
     */
    public HttpRequest executeAsync() {
        RequestTask task = new RequestTask(this);
        dispatcher.runInBackground(task);
        return this;
    }


}
