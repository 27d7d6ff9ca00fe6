package io.elnevex.datagen;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Short static helpers for random strings and numbers; bounds that make no sense throw
 * NumberOutOfBoundaryException.
 */
public class RandomShortApi {
    private static final String DIGITS = "0123456789";
    private static final String ALPHANUMERICS = DIGITS + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Exactly length digits; leading zeros are kept.
     */
    public static String numeric(int length) {
        // Equal bounds make the count exactly length; a negative length throws
        // NumberOutOfBoundaryException from between.
        return random(DIGITS, RandomValue.between(length, length).next());
    }

    /**
     * Both bounds are inclusive; a negative min or a min above max throws.
     */
    public static String alphanumeric(int min, int max) {
        return random(ALPHANUMERICS, RandomValue.between(min, max).next());
    }

    /**
     * Either the empty string or the value, with even odds.
     */
    public static String blankOr(String value) {
        return ThreadLocalRandom.current().nextBoolean() ? "" : value;
    }

    public static long positiveLong() {
        // The upper bound of nextLong is exclusive, so results run from 1 to Long.MAX_VALUE - 1.
        return ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
    }

    private static String random(String chars, int length) {
        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            result.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return result.toString();
    }
}
