package io.elnevex.datagen;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

/**
 * A count between min and max, both inclusive; each call draws a new one.
 */
public class RandomValue {
    private final int min;
    private final int max;

    private RandomValue(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberOutOfBoundaryException when min is negative or greater than max.
     */
    public static RandomValue between(int min, int max) {
        if (min < 0 || min > max)
            throw new NumberOutOfBoundaryException("Expected 0 <= min <= max, got min=" + min + ", max=" + max);
        return new RandomValue(min, max);
    }

    int next() {
        // The upper bound of nextInt is exclusive, hence max + 1; between(2, 4) draws 2, 3 or 4.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    /**
     * Between min and max strings, each of 1 to 20 letters and digits.
     */
    public List<String> alphanumerics() {
        // The count is drawn once per call, so repeated calls give lists of different sizes.
        return Stream.generate(() -> RandomShortApi.alphanumeric(1, 20)).limit(next()).toList();
    }
}
