/*
 * Static factories that each return a builder preloaded with one URI, so callers pick a screen by
 * method rather than by spelling the URI. All fixed targets use the zmqs scheme with a per-screen
 * host. goHomeBuilder alone yields the HomeIntentBuilder subtype and adds data beyond the URI.
 */
package com.valbevan.intent;

public class ZMIntentFactory {

    /**
     * Accepts any URI string, so a destination without its own method can still get a builder.
     */
    public static BaseIntentBuilder geneCommonBuilder(String uri){
        return new BaseIntentBuilder(uri);
    }
    public static BaseIntentBuilder geneLoginBuilder(){
        return new BaseIntentBuilder("zmqs://login");
    }
    /**
     * setTabIndex returns the HomeIntentBuilder, which is widened to BaseIntentBuilder here;
     * callers need a cast, or new HomeIntentBuilder(intent), to call getTabIndex.
     */
    public static BaseIntentBuilder goHomeBuilder(int tabIndex){
        return new HomeIntentBuilder("zmqs://main").setTabIndex(tabIndex);
    }
    public static BaseIntentBuilder goDetailBuilder(){
        return new BaseIntentBuilder("zmqs://detail");
    }
    public static BaseIntentBuilder goSearchBuilder(){
        return new BaseIntentBuilder("zmqs://search");
    }
    public static BaseIntentBuilder goCartBuilder(){
        return new BaseIntentBuilder("zmqs://cart");
    }
    public static BaseIntentBuilder goYkBuilder(){
        return new BaseIntentBuilder("zmqs://youka");
    }
    public static BaseIntentBuilder goAddYkBuilder(){
        return new BaseIntentBuilder("zmqs://addyk");
    }
    public static BaseIntentBuilder goAddCartBuilder(){
        return new BaseIntentBuilder("zmqs://addcart");
    }
    public static BaseIntentBuilder goQRBuilder(){
        return new BaseIntentBuilder("zmqs://qr");
    }
    public static BaseIntentBuilder goPayBuilder(){
        return new BaseIntentBuilder("zmqs://pay");
    }
    public static BaseIntentBuilder goStateBuilder(){
        return new BaseIntentBuilder("zmqs://state");
    }
    public static BaseIntentBuilder goOrderDetaiBuilder(){
        return new BaseIntentBuilder("zmqs://orderdetail");
    }
    public static BaseIntentBuilder goImageBuilder(){
        return new BaseIntentBuilder("zmqs://image");
    }
    /**
     * The host is sa, not the method's wording; a receiving intent filter must match that exact
     * host.
     */
    public static BaseIntentBuilder goStateSearchBuilder(){
        return new BaseIntentBuilder("zmqs://sa");
    }
    public static BaseIntentBuilder goHistoryBuilder(){
        return new BaseIntentBuilder("zmqs://history");
    }
    public static BaseIntentBuilder goHistoryDetailBuilder(){
        return new BaseIntentBuilder("zmqs://hdetail");
    }

}
