/*
 * Groups the lower and upper bound of three trim adjustments as int constants in nested classes,
 * each range starting at 0 and ending at 9, 20 or 15.
 */
package com.jaldano.sdrone.utils;

/**
 * The ranges of the drone's trims.
 */
public class ControlUtil {
    public static class FINE_TUNING_LEFT_RIGHT {
        public static final int MIN = 0;
        public static final int MAX = 9;
    }

    public static class FINE_TUNING_BEFORE_AFTER {
        public static final int MIN = 0;
        public static final int MAX = 20;
    }

    public static class FINE_TUNING_LEFT_RIGHT_TURN {
        public static final int MIN = 0;
        public static final int MAX = 15;
    }
}
