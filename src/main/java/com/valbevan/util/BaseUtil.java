/*
 * Wraps one private SharedPreferences file that holds the logged-in user, as Gson JSON, and the
 * last phone number under separate keys, so removing one leaves the other. Every write uses apply,
 * which commits in the background. The rest are stateless helpers: a precompiled phone pattern, a
 * package-manager probe for an installed app, and dp/px conversion rounded to the nearest pixel.
 */
package com.valbevan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.valbevan.data.LoginCache;
import com.valbevan.request.api.Api;

import java.util.regex.Pattern;

/**
 * The login cache and the last phone (SharedPreferences), the phone number rule, installed apps and
 * dp/px conversion.
 */
public class BaseUtil {
    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The file name and the login key are the same constant, and every read and write below goes
     * through this one file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Api.KEY_LOGINCACHE, Context.MODE_PRIVATE);
    }

    /**
     * @return the cached user, or null when nobody is logged in
     */
    public static LoginCache getLoginCached(Context context) {
        String json = prefs(context).getString(Api.KEY_LOGINCACHE, null);
        // A missing key gives null instead of an empty object, and that null is the logged-out
        // state.
        return json == null ? null : new Gson().fromJson(json, LoginCache.class);
    }

    public static void cacheLoginCache(Context context, LoginCache cache) {
        prefs(context).edit().putString(Api.KEY_LOGINCACHE, new Gson().toJson(cache)).apply();
    }

    /**
     * Logs out: the cached user goes, the last phone stays for the login screen.
     */
    public static void clearCache(Context context) {
        prefs(context).edit().remove(Api.KEY_LOGINCACHE).apply();
    }

    public static String getPhone(Context context) {
        // Defaults to the empty string, never null, so callers get an empty value on first launch.
        return prefs(context).getString(Api.PHONE, "");
    }

    public static void cachePhone(String phone, Context context) {
        prefs(context).edit().putString(Api.PHONE, phone).apply();
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean IsTelephone(String phone) {
        // Null is rejected before matching. For example, "13800000001" passes, "12800000001" fails
        // on its second digit, and a 12-digit number fails the end anchor.
        return phone != null && TELEPHONE.matcher(phone).matches();
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Any package info means the app is installed; flag 0 asks for no extra data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 75 px at
        // density 1.5 is 50, plus 0.5 gives 50.5, which truncates to 50.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dpValue, Context context) {
        // For example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
