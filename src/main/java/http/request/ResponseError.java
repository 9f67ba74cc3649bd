/*
 * Failure details: HTTP or application code (nullable), body, message and cause.
 */
package http.request;

public class ResponseError {
    public Integer code;
    public String body;
    public String message;
    public Throwable cause;
}
