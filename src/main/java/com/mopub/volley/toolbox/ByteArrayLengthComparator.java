/*
 * Orders byte arrays by length alone, shortest first; two arrays of the same length compare as 0,
 * whatever they contain.
 */
package com.mopub.volley.toolbox;

import java.util.Comparator;

final class ByteArrayLengthComparator implements Comparator<byte[]> {
    ByteArrayLengthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(byte[] first, byte[] second) {
        // Shorter arrays sort first: lengths 4 and 10 give -6. Lengths are never negative, so the
        // difference cannot overflow.
        return first.length - second.length;
    }
}
