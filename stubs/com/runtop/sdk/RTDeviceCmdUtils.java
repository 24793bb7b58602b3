package com.runtop.sdk;

/**
 * Stand-in for the camera SDK's command channel. It talks to a camera kept in memory, whose SD card a run or a
 * test sets with insertCard, insertWrongCard or removeCard; the camera has no card until one is set.
 */
public class RTDeviceCmdUtils {
    public static final int OK = 0;
    public static final int NO_CARD = 3;
    public static final int WRONG_CARD = 0x10;

    private static int cardState = NO_CARD;
    private static double totalGB;
    private static double usedGB;

    public static void insertCard(double total, double used) {
        cardState = OK;
        totalGB = total;
        usedGB = used;
    }

    public static void insertWrongCard() {
        cardState = WRONG_CARD;
    }

    public static void removeCard() {
        cardState = NO_CARD;
    }

    /** OK, NO_CARD or WRONG_CARD. */
    public int getCardState() {
        return cardState;
    }

    public double getTotalGB() {
        return totalGB;
    }

    public double getUsedGB() {
        return usedGB;
    }

    public void formatCard() {
        usedGB = 0;
    }
}
