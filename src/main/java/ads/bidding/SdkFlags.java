/*
 * Holds one static flag, which stays false until some code sets it.
 */
package ads.bidding;

public class SdkFlags {

    public static boolean enabled;
}
