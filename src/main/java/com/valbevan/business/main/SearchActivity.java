/*
 * Lets the user search stations. The Serializable "list" extra of ShopList.DataBean is copied into
 * SortModel rows, each tagged with the upper-case initial of its name through pinyin4j, then
 * sorted once with PinyinComparator and shown through SortsAdapter. Each keystroke filters
 * sourceList by substring and hands the matches to the adapter, and an empty query shows all.
 * Without the extra the list stays empty.
 */
package com.valbevan.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.R;
import com.valbevan.adapter.SortsAdapter;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.ShopList;
import com.valbevan.sortlistview.PinyinComparator;
import com.valbevan.sortlistview.SortModel;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Station search (zmqs://sa). The stations come in the "list" extra; they are sorted by the
 * initial of their pinyin and narrowed to the names that hold the typed text.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;

    SortsAdapter adapter;
    /**
     * Starts empty so a missing extra still leaves a list to sort and show; after init it holds
     * every station in sorted order and is never filtered itself.
     */
    List<SortModel> sourceList = new ArrayList<>();
    PinyinComparator pinyinComparator = new PinyinComparator();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        tvTitleLogo.setText("搜索网点");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("list") != null) {
            // The unchecked cast trusts the sender to put a List of ShopList.DataBean; any other
            // element type fails with ClassCastException inside filledData.
            sourceList = filledData((List<ShopList.DataBean>) bundle.getSerializable("list"));
        }
        // Sorting the source once keeps every filtered list in this order, since filterData walks
        // it in sequence.
        Collections.sort(sourceList, pinyinComparator);
        adapter = new SortsAdapter(this, sourceList);
        listview.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed, so typing only spaces shows every station.
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private List<SortModel> filledData(List<ShopList.DataBean> list) {
        List<SortModel> models = new ArrayList<>();
        for (ShopList.DataBean bean : list) {
            SortModel model = new SortModel();
            model.setName(bean.getName());
            model.setInfo(bean.getInfo());
            model.setDistance(bean.getDistance());
            model.setGasOil92(bean.getGasOil92());
            model.setGasOil95(bean.getGasOil95());
            model.setGasOil0(bean.getGasOil0());
            model.setLatitude(bean.getLatitude());
            model.setLongitude(bean.getLongitude());
            model.setFirst_word(getFirstWord(bean.getName()));
            models.add(model);
        }
        return models;
    }

    /**
     * Upper-case initial of the name's pinyin ("中石化" gives "Z", "bp" gives "B"), else "#".
     */
    private String getFirstWord(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        // Returns null for a character that is not Chinese, so a Latin or digit initial falls back
        // to the character itself; for a character with several readings only the first is used.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        String letter = (pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : String.valueOf(first)).toUpperCase();
        // Anything outside A to Z goes under "#", e.g. a name starting with '9' gives "9", which
        // fails the match.
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private void filterData(String text) {
        List<SortModel> filterList = new ArrayList<>();
        for (SortModel model : sourceList) {
            // Matches the name only, case-sensitively, not its initial or pinyin.
            if (text.isEmpty() || model.getName().contains(text)) {
                filterList.add(model);
            }
        }
        // A new list is passed each time, so filtering never removes stations from sourceList.
        adapter.updateListView(filterList);
    }

    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }
}
