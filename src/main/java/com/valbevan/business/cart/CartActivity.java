/*
 * Shows the order screen: a tab strip bound to a pager whose two pages are both TransFragment
 * instances, told apart only by the arguments TabAdapter puts into each. The parallel titles and
 * ids arrays drive the page count, the tab labels and the "ID" and "Title" arguments, so they must
 * stay the same length and in the same order. init attaches the adapter and then styles the strip.
 * The back area closes the screen.
 */
package com.valbevan.business.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.valbevan.R;
import com.valbevan.adapter.ItemTitlePagerAdapter;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.util.BaseUtil;
import com.valbevan.widget.NoScrollViewPager;

public class CartActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp_contents)
    NoScrollViewPager vpContents;
    TransFragment transFragment;

    /**
     * Index i of titles pairs with index i of ids. getCount reads only titles.length, so an ids
     * array shorter than titles would throw in getItem.
     */
    String[] titles = {"待核销", "已核销"};
    public static String index="";
    int[] ids = {2, 3};
    ItemTitlePagerAdapter adapter;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitleLogo.setText("我的订单");
        // 取得窗口属性
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used below to size the tab padding.
        int width = wm.getDefaultDisplay().getWidth();
        Log.e("TAG", "" + width);

        vpContents.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabs.setViewPager(vpContents);
        tabs.setShouldExpand(false);
        tabs.setDividerColor(getResources().getColor(R.color.app_text_color_tc3));
        tabs.setDividerPaddingTopBottom(12);
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setIndicatorHeight(1);
        tabs.setIndicatorColor(getResources().getColor(R.color.color_main));
        tabs.setSelectedTextColor(getResources().getColor(R.color.color_main));
        tabs.setTextColor(getResources().getColor(R.color.T3));
        // Passes 18% of the screen width through BaseUtil.px2dip as the tab padding on each side;
        // a screen 1080 pixels wide gives 194.4 before conversion.
        tabs.setTabPaddingLeftRight(BaseUtil.px2dip(CartActivity.this, (float) (width * 0.18)));
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0);
        tabs.setSmoothScrollWhenClickTab(true);

    }

    /**
     * A state pager adapter may drop and rebuild pages, so getItem builds each fragment from its
     * position alone instead of reusing a stored instance.
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets ID 2 with the first title, and position 1 gets ID 3 with the second.
            Fragment fragment = new TransFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ID", ids[position]);
            bundle.putString("Title",titles[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null and empty titles both come back as null, so callers see one form for a missing
            // label.
            return titles[position] == null || titles[position].equals("") ? null : titles[position];
        }
    }


    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }
}
