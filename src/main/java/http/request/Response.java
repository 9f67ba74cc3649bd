/*
 * Plain holder for one HTTP reply: the parsed data node, the decoded body, the message, the status
 * code and the raw text, all as public mutable fields.
 */
package http.request;

import app.data.util.ConfigNode;

public class Response {

    /**
     * The body's "data" child; unset when status checking did not apply.
     */
    public ConfigNode json;
    public Object body;
    public String message;
    public int status;
    public String rawText;
    /**
     * Non-null only when a failed request was answered from cache.
     */
    public ResponseError error;

}
