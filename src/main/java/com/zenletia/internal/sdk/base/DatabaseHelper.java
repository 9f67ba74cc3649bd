/*
 * Wraps a dotted version text so that versions can be sorted by their natural ordering, for
 * example with Collections.sort.
 */
package com.zenletia.internal.sdk.base;

/**
 * A lib's version text, such as "1.0.1.beta4". Versions compare segment by segment: numeric
 * segments as numbers, other segments as text, and a version with more segments is the greater
 * when all shared segments are equal.
 */
public class DatabaseHelper implements Comparable<DatabaseHelper> {
    private final String name;

    public DatabaseHelper(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(DatabaseHelper other) {
        String[] mine = name.split("\\.");
        String[] theirs = other.name.split("\\.");
        for (int i = 0; i < Math.min(mine.length, theirs.length); i++) {
            int result;
            // A segment pair compares as numbers only when both are all digits, so "1.10" is
            // greater than "1.9" because 10 > 9; "10a" against "9" falls back to text order, where
            // "10a" is smaller because '1' < '9'.
            if (mine[i].matches("\\d+") && theirs[i].matches("\\d+")) {
                // A digit run too long for a long makes parseLong throw NumberFormatException.
                result = Long.compare(Long.parseLong(mine[i]), Long.parseLong(theirs[i]));
            } else {
                result = mine[i].compareTo(theirs[i]);
            }
            if (result != 0) {
                return result;
            }
        }
        // This line is reached only when every shared segment ties, so "1.0" against "1.0.1" gives
        // 2 against 3 segments and the longer version is greater; a trailing dot adds no segment,
        // because split drops trailing empty strings.
        return Integer.compare(mine.length, theirs.length);
    }

    @Override
    public String toString() {
        return name;
    }
}
