/*
 * Holds one mutable static long, shared process-wide, starting at zero.
 */
package app.location;

public final class ActionIds {

    public static long lastSyncMillis = 0L;

}
