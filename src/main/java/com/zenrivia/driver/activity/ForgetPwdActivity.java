/*
 * Resets a forgotten password in two steps. A click on the code button checks the phone format and
 * requests an SMS code, starting a 60-second countdown on success. A click on confirm validates
 * the code and both new passwords and asks the server to check the code; only if that check
 * returns 1 does it call getPWD to submit the new password. forgetPhone and newpwd1 are fields
 * because the confirm handler fills them before the asynchronous check, and getPWD reads them
 * afterwards.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.et_forgetpwd_phone)
    EditText etForgetpwdPhone;//手机号码
    @BindView(R.id.et_forgetpwd_code)
    EditText etForgetpwdCode;//验证码
    @BindView(R.id.btn_forgetpwd_code)
    Button btnForgetpwdCode;//发送验证码
    @BindView(R.id.et_forgetpwd_pwd_once)
    EditText etForgetpwdPwdOnce;//第一组新密码
    @BindView(R.id.et_forgetpwd_pwd_again)
    EditText etForgetpwdPwdAgain;//第二组新密码
    @BindView(R.id.tv_forgetpwddiff_pwd)
    TextView tvForgetpwddiffPwd;//设置密码不一致时显示
    @BindView(R.id.btn_forgetpwd_confirm)
    Button btnForgetpwdConfirm;//确定
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;//标题
    /**
     * Total countdown in milliseconds; with the 1000 ms interval it gives sixty one-second ticks
     * before the code button is enabled again.
     */
    private long millisInFuture = 60000;//验证码倒计时时长
    private TimeCount timeCount;
    /**
     * Written by both click branches and read later by getPWD, so it holds the phone field's
     * content at the latest send or confirm click.
     */
    private String forgetPhone;//忘记密码手机号码
    private String newpwd1;//新密码1
    private String newpwd2;//新密码2

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("修改密码");

    }

    @OnClick({R.id.iv_back, R.id.btn_forgetpwd_code, R.id.btn_forgetpwd_confirm})
    public void onViewClicked(View view) {
        String forgetCode;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_forgetpwd_code://发送验证码
                // The phone is read at click time; if the format is invalid, a toast appears and
                // no request is sent.
                forgetPhone = etForgetpwdPhone.getText().toString();
                if(CommonAPI.isMobileNO(forgetPhone)){
                    HttpUtils.getInstance().sendcode(forgetPhone, new BaseObserver<BaseResponse>(new HttpDataListener() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse gson=(BaseResponse)o;
                            if(gson.getCode()==1){
                                // Disabling the button on success blocks repeat requests until
                                // TimeCount.onFinish enables it again; a failure code leaves it
                                // enabled for an immediate retry.
                                btnForgetpwdCode.setEnabled(false);
                                timeCount = new ForgetPwdActivity.TimeCount(millisInFuture, 1000);
                                timeCount.start();//倒计时时间为60秒，间隔为1秒
                                ToastUtils.showMessage(ForgetPwdActivity.this,"发送成功",Toast.LENGTH_SHORT);

                            }else {
                                ToastUtils.showMessage(ForgetPwdActivity.this,"发送失败",Toast.LENGTH_SHORT);

                            }
                        }
                    },this,true));
                }else {
                    ToastUtils.showMessage(ForgetPwdActivity.this,"手机格式不正确",Toast.LENGTH_SHORT);

                }

                break;
            case R.id.btn_forgetpwd_confirm://确定
                forgetCode = etForgetpwdCode.getText().toString();
                // Checks run in order and stop at the first failure, so only one message appears;
                // for example, an empty code with valid passwords reports only the code.
                if(CommonAPI.isEmpty(forgetCode)){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"验证码不能为空",Toast.LENGTH_SHORT);
                    return;
                }
                newpwd1=etForgetpwdPwdOnce.getText().toString();
                if(CommonAPI.isEmpty(newpwd1)){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"新密码不能为空",Toast.LENGTH_SHORT);
                    return;
                }
                // Length counts characters, so "abc12" (5) is rejected and "abc123" (6) passes.
                if(newpwd1.length()<6){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"密码最少为6位",Toast.LENGTH_SHORT);
                    return;
                }
                newpwd2=etForgetpwdPwdAgain.getText().toString();
                if(CommonAPI.isEmpty(newpwd2)){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"确认密码不能为空",Toast.LENGTH_SHORT);
                    return;
                }
                if(newpwd2.length()<6){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"密码最少为6位",Toast.LENGTH_SHORT);
                    return;
                }
                // A mismatch is shown in the inline text view rather than a toast, and nothing is
                // sent.
                if(!newpwd1.equals(newpwd2)){
                    tvForgetpwddiffPwd.setText("两次密码设置不一致");
                    return;
                }
                tvForgetpwddiffPwd.setText("");
                // The phone is read again here, so the check uses the field's current content,
                // which getPWD then reuses.
                forgetPhone=etForgetpwdPhone.getText().toString();
                HttpUtils.getInstance().checkCode(forgetPhone, forgetCode, "2", new BaseObserver<BaseResponse>(new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse gson=(BaseResponse)o;
                        // Only code 1 proceeds to getPWD; code 0 shows a toast, and any other code
                        // shows nothing.
                        if(gson.getCode()==1){
                            getPWD();
                        }else if(gson.getCode()==0){
                            ToastUtils.showMessage(ForgetPwdActivity.this,"验证失败",Toast.LENGTH_SHORT);
                        }
                    }
                },this,true));

                break;
        }
    }

    /**
     * Sends forgetPhone and newpwd1 as stored by the confirm branch, after the code check has
     * succeeded. Code 1 shows success and opens LoginActivity with request code 100; code 0 shows
     * failure; other codes are silent.
     */
    private void getPWD() {
        HttpUtils.getInstance().getpwd(forgetPhone,newpwd1, new BaseObserver<BaseResponse>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson=(BaseResponse)o;
                if(gson.getCode()==1){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"重置密码成功",Toast.LENGTH_SHORT);
                    startActivityForResult(LoginActivity.class,null,100);
                }else if(gson.getCode()==0){
                    ToastUtils.showMessage(ForgetPwdActivity.this,"重置密码失败",Toast.LENGTH_SHORT);
                }
            }
        },this,true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown ends with the screen, so no tick reaches its views afterwards.
        if (timeCount != null) timeCount.cancel();
    }

    /**
     * Non-static inner class, so each tick can update btnForgetpwdCode of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the resend label, enables the button again and clears the selected state
            // set during the ticks.
            btnForgetpwdCode.setText("点击重新发送");
            btnForgetpwdCode.setEnabled(true);
            btnForgetpwdCode.setSelected(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示倒计时
            // Integer division truncates, so 45800 ms remaining shows "45s后重发"; the selected flag
            // is set only once, on the first tick.
            btnForgetpwdCode.setText(millisUntilFinished / 1000 + "s后重发");
            if(!btnForgetpwdCode.isSelected()){
                btnForgetpwdCode.setSelected(true);
            }

        }
    }

}
