/*
 * Record of what was sent: method, content type, final URL, and the body as form text or Base64.
 */
package http.request;

public class RequestInfo {
    public String method;
    public String contentType;
    public String url;
    public String formParams;
    public String base64Body;
}
