/*
 * Provides small text-parsing helpers: a shared UTC time zone, a character test that is
 * bounds-checked at the top, and a parser for a decimal digit range of a string.
 */
package util.parse;

import java.util.TimeZone;

public abstract class ParseUtil {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Returns false instead of throwing when index is at or past the end; a negative index still
     * throws from charAt.
     */
    public static boolean charMatchesAt(char expected, int index, String text) {
        return index < text.length() && text.charAt(index) == expected;
    }

    // Digits are accumulated as a negative value and negated at the end.
    public static int parseNegativeInt(String s, int start, int end) {
        // The range is start inclusive to end exclusive; an empty range is accepted and yields 0.
        if (start < 0 || end > s.length() || start > end) {
            throw new NumberFormatException(s);
        }

        int currentIndex = start;
        int radix = 10;

        int result = 0;
        // Example for "407": the result goes to -4, then -40, then -407, and -(-407) returns 407.
        // No sign character is accepted, and any non-digit throws with the whole range in the
        // message.
        if (currentIndex < end) {
            int digit = Character.digit(s.charAt(currentIndex++), radix);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + s.substring(start, end));
            }
            result = -digit;
        }
        while (currentIndex < end) {
            int digit = Character.digit(s.charAt(currentIndex++), radix);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + s.substring(start, end));
            }
            result *= radix;
            result -= digit;
        }
        return -result;
    }
}
