/*
 * Splits a dotted string on literal dots and right-aligns each part in a four-column field.
 */
package com.cylaria.storage;

import java.util.regex.Pattern;

public final class CharPadder {

    private int initialZero = 0;
    private int initialOne = 1;
    private int initialMinusOne = -1;
    private static final String separator = ".";

    private static final String NUM_PAD = "4";

    private static final String STRING_INNER_FORMATTER = "%" + NUM_PAD + 's';

    /* splits on every literal dot and right-aligns each part in four columns */
    public static String padEachChar(final String toPrint) {
        // LITERAL keeps the dot from matching any character; split drops trailing empty parts, so
        // "1.22.333" gives "   1  22 333" and "a.." gives "   a".
        final String[] matches = Pattern.compile(separator, Pattern.LITERAL).split(toPrint);

        final StringBuilder sb = new StringBuilder();
        for (final String aMatch : matches) {
            sb.append(String.format(STRING_INNER_FORMATTER, aMatch));
        }

        return sb.toString();
    }
}
