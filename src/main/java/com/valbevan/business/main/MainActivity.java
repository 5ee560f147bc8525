/*
 * Runs the main screen: a bottom bar of four tabs whose selection swaps fragments inside the
 * content container. One tab index is used throughout: 0 money, 1 news, 2 home, 3 person. It is
 * both the order of the icon and label lists and the switch cases. Selecting a tab hides every
 * existing fragment, then shows the chosen one or creates and adds it under its tag, so each
 * fragment is built once per manager and later switches only toggle visibility.
 */
package com.valbevan.business.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.news_imgv)
    ImageView newsImgv;
    @BindView(R.id.news)
    LinearLayout news;
    @BindView(R.id.news_textview)
    TextView tv_news;
    @BindView(R.id.home_imgv)
    ImageView homeImgv;
    @BindView(R.id.home_textview)
    TextView homeTextview;
    @BindView(R.id.home)
    LinearLayout home;
    @BindView(R.id.money_imgv)
    ImageView moneyImgv;
    @BindView(R.id.money_textview)
    TextView moneyTextview;
    @BindView(R.id.money)
    LinearLayout money;
    @BindView(R.id.person_imgv)
    ImageView personImgv;
    @BindView(R.id.person_textview)
    TextView personTextview;
    @BindView(R.id.person)
    LinearLayout person;
    @BindView(R.id.main_bottom_daohang)
    LinearLayout mainBottomDaohang;
    @BindView(R.id.main_line_daohang)
    View mainLineDaohang;


    /**
     * Icon and label views in tab-index order. setCurrentTab reads them by index, so each list
     * must hold four entries before any tab is selected.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();


    /**
     * Null until the tab is first opened or a restored fragment is found by tag. A null field
     * makes setChioceItem create and add a new instance.
     */
    HomeFragment fg_home;
    NewsFragment fg_news;
    MoneyFragment fg_money;
    MyFragment fg_my;

    /**
     * Set in initView. Every transaction in setChioceItem goes through it, so initView must run
     * first.
     */
    public FragmentManager fManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // initView fills its lists from the bound views, so it runs after ButterKnife.bind.
        initView();
    }

    private void initView() {
        fManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tab fragments: take them over.
        fg_money = (MoneyFragment) fManager.findFragmentByTag("money");
        fg_news = (NewsFragment) fManager.findFragmentByTag("news");
        fg_home = (HomeFragment) fManager.findFragmentByTag("home");
        fg_my = (MyFragment) fManager.findFragmentByTag("my");
        mImageViewList.add(moneyImgv);
        mImageViewList.add(newsImgv);
        mImageViewList.add(homeImgv);
        mImageViewList.add(personImgv);
        mTextViewList.add(moneyTextview);
        mTextViewList.add(tv_news);
        mTextViewList.add(homeTextview);
        mTextViewList.add(personTextview);
        // Opens the money tab at start. lastClickItem is still -1 here, so this call always builds
        // a transaction.
        setChioceItem(0);
    }

    /**
     * Index of the tab last passed to setChioceItem, where -1 means none yet. Repeating the same
     * index does nothing, so tapping the active tab builds no transaction.
     */
    int lastClickItem = -1;

    //设置选中项
    public void setChioceItem(int index) {
        // An index outside 0–3 still passes this check, hides every fragment and shows none.
        if(index!=lastClickItem){
            lastClickItem = index;
            FragmentTransaction transaction = fManager.beginTransaction();
            // 隐藏所有Fragment
            if (fg_home != null) {
                transaction.hide(fg_home);
            }
            if (fg_news != null) {
                transaction.hide(fg_news);
            }
            if (fg_money != null) {
                transaction.hide(fg_money);
            }
            if (fg_my != null) {
                transaction.hide(fg_my);
            }
            // 根据选中项显示相应的Fragment
            switch (index) {
                case 0:
                    // On the first visit the fragment is created and added under the tag initView
                    // looks up. Later visits only show it.
                    if (fg_money == null) {
                        setCurrentTab(0);
                        fg_money = new MoneyFragment();
                        transaction.add(R.id.content, fg_money, "money");
                    } else {
                        setCurrentTab(0);
                        transaction.show(fg_money);
                    }
                    break;
                case 1:
                    if (fg_news == null) {
                        setCurrentTab(1);
                        fg_news = new NewsFragment();
                        transaction.add(R.id.content, fg_news, "news");
                    } else {
                        setCurrentTab(1);
                        transaction.show(fg_news);
                    }
                    break;
                case 2:
                    if (fg_home == null) {
                        setCurrentTab(2);
                        fg_home = new HomeFragment();
                        transaction.add(R.id.content, fg_home, "home");
                    } else {
                        setCurrentTab(2);
                        transaction.show(fg_home);
                    }
                    break;
                case 3:
                    if (fg_my == null) {
                        setCurrentTab(3);
                        fg_my = new MyFragment();
                        transaction.add(R.id.content, fg_my, "my");
                    } else {
                        setCurrentTab(3);
                        transaction.show(fg_my);
                    }
                    break;
                default:
                    break;
            }
            // commit schedules the hide, show or add to run on the main thread rather than at
            // once.
            transaction.commit();
        }

    }

    /**
     * Marks tab c selected and the other three unselected, so icon and label selector states
     * follow the active tab. For example, c = 2 selects homeImgv and homeTextview.
     */
    private void setCurrentTab(int c) {
        for (int i = 0; i < 4; i++) {
            if (i == c) {
                mImageViewList.get(i).setSelected(true);
                mTextViewList.get(i).setSelected(true);
            } else {
                mImageViewList.get(i).setSelected(false);
                mTextViewList.get(i).setSelected(false);
            }
        }
    }

    @OnClick({R.id.home, R.id.news, R.id.money, R.id.person})
    public void onViewClicked(View view) {
        // Maps each clicked bar item to its tab index. The numbers must match the list order built
        // in initView.
        switch (view.getId()) {
            case R.id.home:
                setChioceItem(2);
                break;
            case R.id.money:
                setChioceItem(0);
                break;
            case R.id.news:
                setChioceItem(1);
                break;
            case R.id.person:
                setChioceItem(3);
                break;
        }
    }
}
