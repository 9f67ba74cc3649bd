/*
 * Checked exception used as the cause of an invalid-response error.
 */
package http.request;

public class RequestException extends Exception {
    public RequestException(String reason) {
        super(reason);
    }
}
