/*
 * Shared base for Robolectric tests. One BackendServer starts once per JVM, and after each test it
 * is set back to answer normally and release held answers. Screens start by resolving their
 * intents through the package manager, so a missing manifest route fails the test, and the main
 * looper is then drained. Network answers arrive from other threads, so waitFor polls a condition
 * while idling the looper; the list, refresh, location, toast and station helpers all rest on it.
 * Login state is written through BaseUtil into the same preferences the app reads.
 */
package com.valbevan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.data.LoginCache;
import com.valbevan.data.ShopList;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the back-end stand-in runs once, the app's screens start from their intents
 * as the manifest routes them, and asynchronous answers are awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and created only while null, so every test class in the JVM shares one server.
     */
    protected static BackendServer server;
    /**
     * PHONE passes BaseUtil.IsTelephone; CARD_NO is the card the seeded login carries.
     */
    public static final String PHONE = "13800000001", CARD_NO = "1000113200000001";

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.onSettingPort();
        }
    }

    @After
    public void answerNormally() {
        // Clears any failure mode and held answers a test left behind, so the next test starts
        // against a back end that answers normally.
        server.failWith(0);
        server.release();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the seed customer 张三 in as LoginActivity would. */
    protected static void loggedIn() {
        BaseUtil.cacheLoginCache(context(), new LoginCache(1, CARD_NO, "C0001", "张三", "张三", PHONE, 1288.5));
        // The phone is cached as well, as a finished login would leave it.
        BaseUtil.cachePhone(PHONE, context());
    }

    /** Starts the screen the intent resolves to through the manifest, as startActivity would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        // A null result means no activity in the manifest matches this intent, and the assert
        // reports which intent it was.
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen for " + intent, info);
        try {
            Class<T> screen = (Class<T>) Class.forName(info.activityInfo.name);
            // The copy names the resolved class explicitly, so Robolectric builds exactly that
            // screen while keeping the caller's action, data and extras.
            T activity = Robolectric.buildActivity(screen, new Intent(intent).setClassName(context(), info.activityInfo.name)).setup().get();
            // Runs tasks the screen posted between onCreate and onResume before the caller
            // inspects it.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, itself started. */
    protected static <T extends Activity> T startNext(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return start(next);
    }

    protected static void idle() {
        // Runs every task currently due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 20 s in nanoseconds; nanoTime is used because it does not jump with the wall clock.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds never fails.
            assertTrue("timed out waiting for " + what, System.nanoTime() < deadline);
            idle();
            try {
                // The 10 ms sleep lets background threads post their answers between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a second, so the answers on their way arrive. */
    protected static void settle() {
        long end = System.nanoTime() + 1_000_000_000L;
        // The condition depends on time, not state, so this simply keeps idling the looper for one
        // second.
        waitFor("answers", () -> System.nanoTime() > end);
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so once another toast has appeared, an earlier one with
        // this text no longer matches.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row view at the adapter position, laid out as the screen shows it. */
    protected static View rowAt(RecyclerView list, int position) {
        // Scrolling makes the adapter bind the row, and the explicit 480 by 800 measure and layout
        // give the list a size so rows get created and laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Pulls to refresh: the layout's refresh listener runs as after a swipe. */
    protected static void refresh(SwipeRefreshLayout layout) {
        try {
            // mListener is a private field of SwipeRefreshLayout, read by reflection so the
            // listener can run directly; if it is absent, the exception becomes an AssertionError.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is switched on first, as a swipe would do, so the later wait for it to
            // stop proves the screen turned it off.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A refresh that the back end drops, then one it answers with an HTTP error: each stops the spinner. */
    protected static void refreshFails(SwipeRefreshLayout layout) {
        // Each pass waits for the spinner to stop before changing the failure mode, so each
        // failure belongs to its own refresh.
        for (int status : new int[]{-1, 500}) {
            server.failWith(status);
            refresh(layout);
            waitFor("failed refresh", () -> !layout.isRefreshing());
        }
        // Restores normal answers for whatever the test does next.
        server.failWith(0);
    }

    /** A page that the back end drops, then one it answers with an HTTP error: each shows on the footer, whose tap asks again. */
    protected static void loadMoreFails(RecyclerView list, int footer) {
        server.failWith(-1);
        // Binding the footer row is what asks for the next page, which the dropped connection then
        // fails.
        rowAt(list, footer);
        waitFor("dropped page", () -> "加载失败，点击重试".equals(footerText(list, footer)));
        server.failWith(500);
        click(rowAt(list, footer));
        waitFor("refused page", () -> "加载失败，点击重试".equals(footerText(list, footer)));
        // With normal answers back, the third tap loads the page, and the last rowAt binds the
        // footer again so the caller can wait for the list to grow.
        server.failWith(0);
        click(rowAt(list, footer));
        rowAt(list, footer);
    }

    private static String footerText(RecyclerView list, int footer) {
        // The footer row view is expected to be a TextView itself.
        return ((TextView) rowAt(list, footer)).getText().toString();
    }

    /** Location on, with permission: AMap's client gets GPS fixes of the point until the condition holds. */
    protected static void locateAt(double latitude, double longitude, BooleanSupplier until) {
        // Permissions and enabled providers come first; the simulated fixes below depend on them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        waitFor("location", () -> {
            // Each pass stamps the fix with the current wall and elapsed time, so each fix is
            // fresh when it is delivered.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // Advancing the looper 100 ms lets time-based location requests fire between fixes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.getAsBoolean();
        });
    }

    /** The items of the sheet shown last (ActionSheetDialog), top to bottom. */
    protected static ViewGroup sheetItems() {
        // Only the sheet's layout has this container, so the latest dialog must be an
        // ActionSheetDialog; each child is one added item.
        return ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
    }

    /** The stations as the back end lists them around the point, nearest first. */
    protected static List<ShopList.DataBean> stations(String longitude, String latitude) {
        AtomicReference<List<ShopList.DataBean>> stations = new AtomicReference<>();
        // Calls the back end directly, without any screen; the arguments go longitude first, then
        // latitude.
        HttpModel.shopList(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {
                // The AtomicReference carries the list from the callback to waitFor on the test
                // thread.
                stations.set(response.body().getData());
            }

            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                throw new AssertionError(t);
            }
        }, longitude, latitude);
        waitFor("stations", () -> stations.get() != null);
        return stations.get();
    }

    protected static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package so BaseUtil.isAvilible finds it.
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        // The cast throws if the id is not a TextView, and getText throws a NullPointerException
        // if no view has the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        // performClick returns false when no listener is attached, so the assert catches a view
        // that is not clickable; idle then runs whatever the click posted.
        assertTrue(view.performClick());
        idle();
    }
}
