/*
 * Checked exception carrying a numeric error code with its message, plus an optionally attached
 * data object.
 */
package ad.core;

public class AdException extends Exception {
    private int errorCode;
    private Object data;

    public AdException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
