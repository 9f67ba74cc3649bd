/*
 * Orders AdConfig objects by descending priority. Comparing priority 5 with 2 gives 2 - 5 = -3, so
 * 5 sorts first.
 */
package ad.core;

import java.util.Comparator;

final class PriorityComparator implements Comparator {
    final AdUnit host;

    PriorityComparator(AdUnit host) {
        this.host = host;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AdConfig c1 = (AdConfig) o1;
        AdConfig c2 = (AdConfig) o2;
        return c2.getPriority() - c1.getPriority();
    }
}
