/*
 * Parser output: the parsed data, the text it came from, and a duration.
 */
package http.request;

public class ParsedResponse {
    public Object data;
    public String text;
    public long duration;
}
