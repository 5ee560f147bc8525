/*
 * Logs in, opens the home screen on the news tab and checks both tab titles. It then takes the
 * first page through its first load, a load-more footer, a short second page that ends the list
 * and a refresh back to page one. Last, it checks that the pager ignores a touch and that a tab
 * tap shows the other page.
 */
package com.valbevan.business.news;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.main.MainActivity;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.widget.NoScrollViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The news tab's two pages list the notices of their type, refresh and load more until a short page. */
public class NewsTypeFragmentTest extends AppTest {

    /**
     * Throws an AssertionError naming the type when no child page matches, so a page that was
     * never created fails here rather than with a null; the news tab must already be open.
     */
    private static NewsTypeFragment page(MainActivity main, int type) {
        for (Fragment fragment : main.fManager.findFragmentByTag("news").getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewsTypeFragment && ((NewsTypeFragment) fragment).type == type) {
                return (NewsTypeFragment) fragment;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    @Test
    public void noticesOfEachTypeWithRefreshAndLoadMore() {
        loggedIn();
        MainActivity main = start(ZMIntentFactory.goHomeBuilder(0).build());
        click(main.findViewById(R.id.news));
        // The strip's first child is the row holding one TextView per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_tabs)).getChildAt(0);
        assertEquals("通知公告", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("行业资讯", ((TextView) tabs.getChildAt(1)).getText().toString());

        NewsTypeFragment notices = page(main, 1);
        waitFor("notices", () -> notices.adapter.getData().size() == 10);
        View row = rowAt(notices.recyclerView, 0);
        assertEquals("通知公告第12期", text(row, R.id.tv_title));
        assertEquals("2018-10-12", text(row, R.id.tv_time));
        assertEquals("运营中心", text(row, R.id.tv_publisher));
        // Position 10 is the footer, right after the ten first-page rows.
        loadMoreFails(notices.recyclerView, 10);
        waitFor("page 2", () -> notices.adapter.getData().size() == 12);
        // Row 12 is the footer after the 10 + 2 rows; its end text shows that the two-row page
        // closed the list with the footer kept visible.
        assertEquals("没有更多数据了", ((TextView) rowAt(notices.recyclerView, 12)).getText().toString());
        idle();
        assertEquals(2, notices.page);
        refresh(notices.swipeLayout);
        // Back to 10 rows, not 12 + 10, so a refresh replaces the rows instead of adding to them.
        waitFor("page 1 again", () -> notices.adapter.getData().size() == 10);

        NoScrollViewPager pager = main.findViewById(R.id.vp_contents);
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        // A down event at (100, 100) is neither intercepted nor handled, so swipes never change
        // pages and only tab taps do.
        assertFalse(pager.onInterceptTouchEvent(swipe) || pager.onTouchEvent(swipe));
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        NewsTypeFragment news = page(main, 2);
        waitFor("news", () -> news.adapter.getData().size() == 3);
        // The count equals the data size, so this three-row page has no footer row.
        assertEquals(3, news.adapter.getItemCount());
    }
}
