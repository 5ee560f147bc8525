/*
 * Logs the user in with a phone number and an SMS code. The stored phone number is filled in at
 * start. The code button checks the number, calls HttpModel.sendCode, keeps the sessionId from a
 * successful reply and runs a 60-second countdown on the button. The login button checks the input
 * and sends phone, sessionId and code to HttpModel.login; code 0 with data builds a LoginCache,
 * stores it and the phone number, opens the home screen and finishes. sessionId is the state
 * shared by the two requests.
 */
package com.valbevan.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.Code;
import com.valbevan.data.LoginCache;
import com.valbevan.data.LoginData;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.input_ll)
    LinearLayout inputLl;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.login)
    TextView login;
    /**
     * Stays empty until a code request succeeds, and login sends whatever value it holds at that
     * moment.
     */
    String sessionId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // Prefills only when a non-empty stored number exists; otherwise the field keeps its
        // layout default.
        if (BaseUtil.getPhone(this) != null&&!"".equals(BaseUtil.getPhone(this))) {
            phone.setText(BaseUtil.getPhone(this));
        }

    }


    @OnClick({R.id.yzm_tv, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yzm_tv:                                                                                 //验证码
                // The empty check trims spaces, but IsTelephone gets the untrimmed text.
                if (phone.getText().toString().trim().isEmpty()) {
                    ToastCoustom.show("请输入手机号!");
                }else if (!BaseUtil.IsTelephone(phone.getText().toString())){
                    ToastCoustom.show("请输入正确的手机号!");
                }else {
                    HttpModel.sendCode(new Callback<Code>() {
                        @Override
                        public void onResponse(Call<Code> call, Response<Code> response) {
                            Code code = response.body();
                            if (code == null) {
                                ToastCoustom.show("验证码发送失败，请重试!");
                            } else if ("0".equals(code.getCode())) {
                                ToastCoustom.show("验证码发送成功!");
                                sessionId = code.getData().getSessionId();
                            } else {
                                ToastCoustom.show("" + code.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<Code> call, Throwable t) {
                            Log.e("TAG", t.toString());
                            ToastCoustom.show("验证码发送失败，请重试!");
                        }
                    }, phone.getText().toString());
                    // The countdown starts once the request is queued, whatever the request's
                    // outcome; with 60000 ms and a 1000 ms interval it ticks about once a second.
                    TimeCount mTimeCount = new TimeCount(60000, 1000, yzmTv);
                    mTimeCount.start();
                }


                break;
            case R.id.login:
                // Login checks only that the code text is non-empty and the phone is valid; it
                // does not check that sessionId was set.
                if (TextUtils.isEmpty(yzm.getText().toString())){
                    ToastCoustom.show("请输入验证码吗");
                }else if (!(BaseUtil.IsTelephone(phone.getText().toString()))){
                    ToastCoustom.show("请输入正确的手机号!");
                }else {
                    HttpModel.login(new Callback<LoginData>() {
                        @Override
                        public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                            LoginData data = response.body();
                            if (data != null) {
                                // Code 0 with null data shows no message and leaves the user on
                                // this screen.
                                if (data.getCode()==0){
                                    if (data.getData()!=null){
                                        LoginCache cache = new LoginCache(data.getData().getId(),data.getData().getCard_no(),data.getData().getCust_no(),data.getData().getCust_name(),data.getData().getHolder_name(),data.getData().getTel_no(),data.getData().getBalance());
                                        saveCache(cache);
                                    }
                                }else {
                                    ToastCoustom.show(""+data.getMessage());
                                }
                            } else {
                                ToastCoustom.show("登录失败!");
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginData> call, Throwable t) {
                            ToastCoustom.show("登录失败!");
                        }
                    }, phone.getText().toString(), sessionId, yzm.getText().toString());
                }
                break;
        }
    }


    /**
     * Counts down on the code button: each tick disables it and shows the seconds left, and
     * onFinish restores the label and makes it clickable again.
     */
    private class TimeCount extends CountDownTimer {
        private TextView countBtn = null;

        public TimeCount(long millisInFuture, long countDownInterval, TextView btn) {
            super(millisInFuture, countDownInterval);
            countBtn = btn;
        }

        @Override
        public void onFinish() {
            countBtn.setText("发送验证码");
            countBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countBtn.setClickable(false);
            // Integer division drops the remainder, for example 59400 ms shows "59秒".
            countBtn.setText(millisUntilFinished / 1000 + "秒");

        }
    }


    /**
     * The user data and phone number are stored before home opens, and finish removes the login
     * screen, so Back from home does not return here.
     */
    private void saveCache(LoginCache mCache) {
        BaseUtil.cacheLoginCache(this,mCache);                        //缓存用户数据
        BaseUtil.cachePhone(mCache.getTel_no(),this);                //缓存电话号码
        Intent intent = ZMIntentFactory.goHomeBuilder(0).build();
        startActivity(intent);
        finish();
    }

}
