/*
 * Orders map entries by their String keys in natural, case-sensitive order, so
 * RequestParams.signParams concatenates parameters in a fixed sequence; both arguments must be
 * Map.Entry instances with String keys.
 */
package app.data.util;

import java.util.Comparator;
import java.util.Map;

final class KeyComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry<String, String> e1 = (Map.Entry<String, String>) o1;
        Map.Entry<String, String> e2 = (Map.Entry<String, String>) o2;
        return e1.getKey()
        .compareTo(e2.getKey());
    }
}
