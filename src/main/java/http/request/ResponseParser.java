/*
 * Turns a response body string into a ParsedResponse; used for both network and cached text.
 */
package http.request;

public interface ResponseParser {

    ParsedResponse parse(String body);

}
