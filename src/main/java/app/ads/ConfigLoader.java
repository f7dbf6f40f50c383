package app.ads;

import java.util.Random;

/** The prices that the bidding notifications report. */
public final class ConfigLoader {
    private static final Random RANDOM = new Random();

    private ConfigLoader() {
    }

    /** A winning price above the loser's: its price raised by up to a tenth. */
    public static int randomUpperScale(int price) {
        return price + RANDOM.nextInt(Math.max(price / 10, 0) + 1);
    }

    /** The price that a winner reports: its own price lowered by up to a tenth. */
    public static int randomScaledDown(Integer price) {
        return price - RANDOM.nextInt(Math.max(price / 10, 0) + 1);
    }
}
