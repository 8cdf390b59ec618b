package com.zalvarex.calnono.utils;

import android.util.Pair;

/**
 * A tuple of two Long objects. Wrapper class that behaves just like {@link android.util.Pair}.
 */
public final class LongPair extends Pair {

    /**
     * Constructor for a Pair.
     *
     * @param first
     *            the first object in the Pair
     * @param second
     *            the second object in the pair
     */
    public LongPair(Long first, Long second) {
        super(first, second);
    }

    /**
     * Convenience method for retrieving the first value of this pair.
     *
     * @return the first value of this pair
     */
    public final Long getFirst() {
        // The constructor accepts only Long values, so these casts cannot fail.
        return (Long) super.first;
    }

    /**
     * Convenience method for retrieving the second value of this pair.
     *
     * @return the second value of this pair
     */
    public final Long getSecond() {
        return (Long) super.second;
    }
}
