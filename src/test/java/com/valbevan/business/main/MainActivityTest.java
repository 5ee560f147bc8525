/*
 * Checks MainActivity's four bottom tabs, with a user logged in and the screen started by openHome
 * before each test. assertShown goes through the fragment manager: only the given fragment in the
 * content container may be visible, and only the given tab's icon and label may be selected. The
 * tabs are numbered 0 money, 1 news, 2 home and 3 my. The recreation test holds server answers
 * across controller.recreate and then releases them, so answers started by the old views arrive
 * after the new ones exist. The last test follows the my tab's balance, its entry screens, the
 * dial intent and both paths of the logout popup.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.login.LoginActivity;
import com.valbevan.business.my.AddYkActivity;
import com.valbevan.business.cart.CartActivity;
import com.valbevan.business.my.HistoryActivity;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.util.BaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs and the my tab, logged in. */
public class MainActivityTest extends AppTest {
    /**
     * Set in openHome. The recreation test replaces it with the activity it builds and recreates.
     */
    MainActivity main;

    @Before
    public void openHome() {
        loggedIn();
        main = start(ZMIntentFactory.goHomeBuilder(0).build());
    }

    /**
     * Fragments outside R.id.content are skipped, so only the four tab fragments are compared.
     */
    private void assertShown(Fragment shown, int tab) {
        for (Fragment fragment : main.fManager.getFragments()) {
            if (fragment.getId() == R.id.content) {
                assertEquals(fragment == shown, !fragment.isHidden());
            }
        }
        // Rows follow the tab index (money, news, home, my), and both the icon and the label must
        // match the selection.
        int[][] views = {{R.id.money_imgv, R.id.money_textview}, {R.id.news_imgv, R.id.news_textview},
                {R.id.home_imgv, R.id.home_textview}, {R.id.person_imgv, R.id.person_textview}};
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, main.findViewById(views[i][0]).isSelected());
            assertEquals(i == tab, main.findViewById(views[i][1]).isSelected());
        }
    }

    @Test
    public void tabsShowTheirFragmentAndHideTheOthers() {
        assertShown(main.fg_money, 0);
        click(main.findViewById(R.id.news));
        assertShown(main.fg_news, 1);
        click(main.findViewById(R.id.home));
        assertShown(main.fg_home, 2);
        click(main.findViewById(R.id.person));
        assertShown(main.fg_my, 3);
        click(main.findViewById(R.id.money));
        assertShown(main.fg_money, 0);
        // Clicking the current tab again must keep the same instance. With never more than four
        // content fragments, tabs are reused rather than added again.
        MoneyFragment money = main.fg_money;
        click(main.findViewById(R.id.money));
        assertSame(money, main.fg_money);
        assertEquals(4, main.fManager.getFragments().stream().filter(f -> f.getId() == R.id.content).count());
    }

    /** Recreated (a rotation): the tabs are taken over, answers for the old views are dropped, a refused balance kept. */
    @Test
    public void aRecreatedScreenTakesOverItsTabs() {
        // server.hold keeps answers back until release, so requests made before recreate are
        // answered only after it.
        server.hold();
        // The controller is kept, unlike with start, so the same activity can later be recreated,
        // paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, ZMIntentFactory.goHomeBuilder(0).build()).setup();
        main = controller.get();
        click(main.findViewById(R.id.news));
        click(main.findViewById(R.id.person));
        click(main.findViewById(R.id.home));
        // The home tab only requests stations after a fix, so one is supplied to get that request
        // in flight before recreate.
        locateAt(39.914, 116.411, () -> !main.fg_home.longitude.isEmpty());
        controller.recreate();
        main = controller.get();
        server.release();
        settle();
        // After recreate the money tab is shown again and there are still four content fragments,
        // so the restored fragments were taken over, not duplicated.
        assertShown(main.fg_money, 0);
        assertEquals(4, main.fManager.getFragments().stream().filter(f -> f.getId() == R.id.content).count());
        TextView price = main.fg_my.getView().findViewById(R.id.price);
        assertEquals("1288.5元", price.getText().toString());
        // With the server failing, pause and resume reload the balance, and the label must keep
        // the last good value.
        server.failWith(500);
        controller.pause().resume();
        settle();
        assertEquals("1288.5元", price.getText().toString());
    }

    @Test
    public void myTabShowsTheUserAndOpensItsScreens() {
        click(main.findViewById(R.id.person));
        View my = main.fg_my.getView();
        TextView price = my.findViewById(R.id.price);
        assertEquals("版本号: V1.0.0", text(my, R.id.tv_version_code));
        assertEquals(PHONE, text(my, R.id.name));
        // The balance arrives after the view is shown, so the test waits for non-empty text before
        // comparing.
        waitFor("balance", () -> price.getText().length() > 0);
        assertEquals("1288.5元", price.getText().toString());

        // Entries and screens pair by index: card, order and history.
        int[] entries = {R.id.yk, R.id.order, R.id.history};
        Class<?>[] screens = {AddYkActivity.class, CartActivity.class, HistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(my.findViewById(entries[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.resolveActivity(context().getPackageManager()).getClassName());
        }
        click(my.findViewById(R.id.phone));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Opening the logout popup dims the window to alpha 0.6. Cancel must close it, restore
        // full alpha and keep the login cache.
        click(my.findViewById(R.id.log_out));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.6f, main.getWindow().getAttributes().alpha, 0);
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(popup.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        assertEquals(PHONE, BaseUtil.getLoginCached(context()).getTel_no());

        click(my.findViewById(R.id.log_out));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirm must clear the login cache, restore the alpha and start the login screen.
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertNull(BaseUtil.getLoginCached(context()));
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.resolveActivity(context().getPackageManager()).getClassName());
    }
}
