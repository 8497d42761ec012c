package typing.speed.test.type.master.TreatToYouApps;

/**
 * Ad settings read by the screens that show a banner.
 */
public class TreatToYouApps_Const {

    /**
     * Not final: a change made anywhere applies to every screen.
     */
    public static boolean isActive_adMob = true;

    // Google's published sample banner ad unit
    public static String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
}
