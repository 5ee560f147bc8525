/*
 * Runs a minimal subclass of BaseActionBarActivity to check that the custom bar view carries the
 * title and that its back area finishes the screen.
 */
package com.valbevan.business.base;

import android.os.Bundle;

import com.valbevan.AppTest;
import com.valbevan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A subclass with an action bar theme gets the custom bar; back closes, setTitle fills it. */
public class BaseActionBarActivityTest extends AppTest {

    public static class TitledActivity extends BaseActionBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because the action bar comes from the theme
            // in force at that point.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void customBarShowsTheTitleAndBackCloses() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        activity.setTitle("我的订单");
        assertEquals("我的订单", text(activity, R.id.tv_title));
        // isShown also requires every parent to be visible, so it proves the custom view is
        // attached and on screen.
        assertTrue(activity.actionBar.getCustomView().findViewById(R.id.tv_title).isShown());
        click(activity.findViewById(R.id.layout_prv));
        assertTrue(activity.isFinishing());
    }
}
