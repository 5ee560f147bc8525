/*
 * Shows the news tab: a header without its left button, and a two-page pager driven by a tab
 * strip. Each page is a NewsTypeFragment that TabAdapter creates with the ID and Title at the same
 * index of ids and titles. The strip's side padding is derived from the screen width, and the view
 * bindings are released in onDestroyView.
 */
package com.valbevan.business.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gxz.PagerSlidingTabStrip;
import com.valbevan.R;
import com.valbevan.business.news.NewsTypeFragment;
import com.valbevan.util.BaseUtil;
import com.valbevan.widget.NoScrollViewPager;

public class NewsFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tv_title;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vp_contents)
    NoScrollViewPager vpContents;
    View view;
    /**
     * Parallel to ids, so index i gives page i's title and ID. titles.length sets the page count,
     * so ids needs at least as many entries.
     */
    String[] titles = new String[]{"通知公告", "行业资讯"};
    int[] ids = new int[]{1, 2};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        leftRl.setVisibility(View.GONE);
        tv_title.setText("资讯");
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, used below for the tab padding.
        int width = wm.getDefaultDisplay().getWidth();
        Log.e("TAG", "" + width);

        // Pages are registered on this fragment's child manager, so they live and are restored
        // with its view.
        vpContents.setAdapter(new TabAdapter(getChildFragmentManager()));
        // The strip takes its tabs and titles from the pager's adapter, so the adapter is set on
        // the pager first.
        tabs.setViewPager(vpContents);
        tabs.setShouldExpand(false);
        tabs.setDividerColor(getResources().getColor(R.color.app_text_color_tc3));
        tabs.setDividerPaddingTopBottom(12);
        // Without an underline (zero height, transparent colour), the selected tab is marked only
        // by the thin indicator and the main colour.
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setIndicatorHeight(1);
        tabs.setIndicatorColor(getResources().getColor(R.color.color_main));
        tabs.setSelectedTextColor(getResources().getColor(R.color.color_main));
        tabs.setTextColor(getResources().getColor(R.color.T3));
        // Side padding is 18% of screen width before px2dip. A width of 1080 px gives 194.4.
        tabs.setTabPaddingLeftRight(BaseUtil.px2dip(getContext(), (float) (width * 0.18)));
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0);
        tabs.setSmoothScrollWhenClickTab(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages out of range and calls getItem
     * whenever a page has to be built again, so each page must be fully described by its
     * arguments.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new NewsTypeFragment();
            Bundle bundle = new Bundle();
            // Arguments go in a Bundle so the fragment gets them back when the system recreates
            // it.
            bundle.putInt("ID", ids[position]);
            bundle.putString("Title", titles[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty title maps to null. For example, position 1 returns "行业资讯".
            return titles[position] != null && !titles[position].equals("") ? titles[position] : null;
        }
    }
}
