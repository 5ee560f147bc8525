/*
 * Shows the account tab: the app version, the stored phone number, an account balance fetched over
 * HTTP, and rows that open other screens. The view is inflated and bound in onCreateView and
 * unbound in onDestroyView. onResume reloads the login cache and starts the balance request each
 * time the fragment resumes. Logout goes through a confirmation popup that dims the activity while
 * open and clears the cache on confirm.
 */
package com.valbevan.business.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valbevan.R;
import com.valbevan.business.my.ConfirmLogoutPopupWindow;
import com.valbevan.common.Common;
import com.valbevan.data.Balance;
import com.valbevan.data.LoginCache;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends Fragment {
    Unbinder unbinder;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.order)
    RelativeLayout order;
    @BindView(R.id.history)
    RelativeLayout history;
    @BindView(R.id.phone)
    RelativeLayout phone;

    @BindView(R.id.log_out)
    TextView logOut;

    @BindView(R.id.tv_version_code)
    TextView tv_version_code;
    @BindView(R.id.yk)
    RelativeLayout yk;
    LoginCache mCache;
    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // getContext is non-null here because onCreateView runs while the fragment is attached.
        tv_version_code.setText(getVersionName(getContext()));
    }

    /**
     * Returns the label prefix followed by the manifest versionName, or an empty string if the
     * package lookup fails. It is static and needs only a Context.
     */
    public static String getVersionName(Context context) {//获取版本号
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            version = "版本号: V" + packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Runs on every resume, so the name and balance refresh whenever the activity comes back.
     * Switching tabs in MainActivity uses hide and show, which do not call onResume.
     */
    private void init() {
        mCache = BaseUtil.getLoginCached(getActivity());
        // The label shows the cached phone number, but only when a holder name is stored.
        if(mCache.getHolder_name()!=null){
            name.setText(mCache.getTel_no());
        }
        // The request is asynchronous, so the callback runs after this method returns, possibly
        // after onDestroyView has nulled the bound views.
        HttpModel.balance(new Callback<Balance>() {
            @Override
            public void onResponse(Call<Balance> call, Response<Balance> response) {
                Balance balance = response.body();
                // The balance updates only when code is 0 and the view is still bound. Otherwise,
                // and on failure, the label keeps its previous text.
                if(balance!=null&&balance.getCode()==0&&price!=null){
                    // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 stays 12.5,
                    // 3.456 becomes 3.46, and 7.0 becomes 7.
                    DecimalFormat df = new DecimalFormat("#.##");
                    price.setText(df.format(balance.getData().getBalance()) + "元");
                }

            }

            @Override
            public void onFailure(Call<Balance> call, Throwable t) {
            }
        }, "" + mCache.getTel_no());
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. onCreateView binds again with a new unbinder when the view is
        // recreated.
        unbinder.unbind();
    }

    @OnClick({R.id.yk, R.id.order, R.id.history, R.id.phone, R.id.log_out})
    public void onViewClicked(View view) {
        // Each branch starts an activity. The phone row opens the dialer with the number filled in
        // rather than placing the call.
        switch (view.getId()) {
            case R.id.yk:
                Intent intent = ZMIntentFactory.goAddYkBuilder().build();
                startActivity(intent);
                break;
            case R.id.order:
                Intent intents = ZMIntentFactory.goCartBuilder().build();
                startActivity(intents);
                break;
            case R.id.history:
                Intent intent1 = ZMIntentFactory.goHistoryBuilder().build();
                startActivity(intent1);
                break;
            case R.id.phone:
                Intent intenta = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intenta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intenta);
                break;
            case R.id.log_out:
                final ConfirmLogoutPopupWindow popupWindow = new ConfirmLogoutPopupWindow(view.getContext());
                // The confirm button closes the popup, clears the login cache and starts the login
                // screen.
                popupWindow.tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        BaseUtil.clearCache(getActivity());
                        Intent in = ZMIntentFactory.geneLoginBuilder().build();
                        getActivity().startActivity(in);
                    }
                });
                // Restores full opacity however the popup closes, undoing the dimming applied just
                // before it is shown.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow.dismiss();
                        Common.backgroundAlpha(getActivity(),1f);
                    }
                });
                // Dims the background, then shows the popup. The listeners are already set, so the
                // first dismiss restores the background.
                Common.backgroundAlpha(getActivity(),0.6f);
                popupWindow.show(view);
                break;

        }
    }
}
