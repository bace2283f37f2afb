/*
 * Resets a password for a phone number in three server steps: send an SMS code, check the code,
 * then submit the old and new passwords with a token read from shared preferences. The send-code
 * click stores the phone in resetPhone and, on success, starts a 60-second TimeCount. The confirm
 * click validates input and fills oldpwd and newpwd1, which resetPWD later reads from fields. For
 * that reason, resetPWD is called only from the successful code-check callback. A successful reset
 * opens LoginActivity.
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
import com.zenrivia.driver.utils.SharedUtils;
import com.zenrivia.driver.utils.ToastUtils;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Read once in initViews from the "utoken" shared-preference entry and sent with the final
     * reset request.
     */
    private String token;

    @BindView(R.id.et_reset_phone)
    EditText etResetPhone;
    @BindView(R.id.et_reset_code)
    EditText etResetCode;
    @BindView(R.id.btn_reset_code)
    Button btnResetCode;
    @BindView(R.id.et_reset_pwd_once)
    EditText etResetPwdOnce;
    @BindView(R.id.et_reset_pwd_again)
    EditText etResetPwdAgain;
    @BindView(R.id.tv_different_pwd)
    TextView tvDifferentPwd;
    @BindView(R.id.btn_reset_confirm)
    Button btnResetConfirm;

    /**
     * Stored by the send-code click and used by both checkCode and resetPWD, so both refer to the
     * number the code was requested for.
     */
    private String resetPhone;
    /**
     * Together with newpwd2 and oldpwd, filled during confirm validation and read later by
     * resetPWD inside the code-check callback. newpwd2 only takes part in the equality check.
     */
    private String newpwd1;
    private String newpwd2;
    private String oldpwd;
    @BindView(R.id.et_reset_oldpwd)
    EditText etResetOldpwd;
    /**
     * A boxed 60000 ms value, unboxed into TimeCount's long parameter when the countdown is
     * created.
     */
    private Long millisInFuture = 60000L;
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("忘记密码");
        token = SharedUtils.getShard(getApplicationContext(), "utoken");
    }

    @OnClick({R.id.iv_back, R.id.btn_reset_code, R.id.btn_reset_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reset_code://获取验证码
                // A badly formed number is rejected locally with a toast, and no request is made.
                if (!CommonAPI.isMobileNO(etResetPhone.getText().toString())) {
                    ToastUtils.showMessage(this, "手机格式不正确", Toast.LENGTH_SHORT);
                } else {
                    resetPhone = etResetPhone.getText().toString();
                    HttpUtils.getInstance().sendcode(resetPhone, new BaseObserver<>(new HttpDataListener() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse gson = (BaseResponse) o;
                            // Only code 1 disables the button and starts the countdown; any other
                            // code shows a failure toast and leaves the button clickable.
                            if (gson.getCode() == 1) {
                                btnResetCode.setEnabled(false);
                                //开启倒计时
                                timeCount = new TimeCount(millisInFuture, 1000);
                                timeCount.start();
                                ToastUtils.showMessage(ResetPwdActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtils.showMessage(ResetPwdActivity.this, "发送失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }, this, true));

                }
                break;
            case R.id.btn_reset_confirm://确认重置
                String code = etResetCode.getText().toString();//验证码
                // Validation order: code, old password, new password, its length (at least 6),
                // confirmation, its length, then equality. The first failure shows a toast and
                // stops.
                if (CommonAPI.isEmpty(code)) {
                    ToastUtils.showMessage(this, "验证码不能为空", Toast.LENGTH_SHORT);
                } else {
                    oldpwd = etResetOldpwd.getText().toString();
                    if (CommonAPI.isEmpty(oldpwd)) {
                        ToastUtils.showMessage(this, "原密码不能为空", Toast.LENGTH_SHORT);
                    } else {
                        newpwd1 = etResetPwdOnce.getText().toString();
                        if (CommonAPI.isEmpty(newpwd1)) {
                            ToastUtils.showMessage(this, "新密码不能为空", Toast.LENGTH_SHORT);
                        } else {
                            if (newpwd1.length() < 6) {
                                ToastUtils.showMessage(this, "密码最少为6位", Toast.LENGTH_SHORT);
                            } else {
                                newpwd2 = etResetPwdAgain.getText().toString();
                                if (CommonAPI.isEmpty(newpwd2)) {
                                    ToastUtils.showMessage(this, "确认密码不能为空", Toast.LENGTH_SHORT);
                                } else {
                                    if (newpwd2.length() < 6) {
                                        ToastUtils.showMessage(this, "密码最少为6位", Toast.LENGTH_SHORT);
                                    } else {
                                        // A mismatch is shown in tvDifferentPwd rather than as a
                                        // toast, and return skips the server call.
                                        if (!newpwd1.equals(newpwd2)) {
                                            tvDifferentPwd.setText("两次密码设置不一致");
                                            return;
                                        }
                                        tvDifferentPwd.setText("");
                                        //验证验证码
                                        HttpUtils.getInstance().checkCode(resetPhone, code, "2", new BaseObserver<>(new HttpDataListener() {
                                            @Override
                                            public void onNext(Object o) {
                                                BaseResponse gson = (BaseResponse) o;
                                                if (gson.getCode() == 1) {
                                                    //提交密码
                                                    resetPWD();
                                                } else if (gson.getCode() == 0) {
                                                    ToastUtils.showMessage(ResetPwdActivity.this, "验证失败", Toast.LENGTH_SHORT);
                                                }
                                            }
                                        }, this, true));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends resetPhone, oldpwd, newpwd1 and token. Codes 1, 0, 2 and 3 each map to a message, and
     * only code 1 opens LoginActivity with request code 100; this screen is not finished here.
     */
    public void resetPWD() {
        HttpUtils.getInstance().resetpwd(resetPhone, oldpwd, newpwd1, token, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson = (BaseResponse) o;
                if (gson.getCode() == 1) {
                    ToastUtils.showMessage(ResetPwdActivity.this, "修改密码成功", Toast.LENGTH_SHORT);
                    startActivityForResult(LoginActivity.class, null, 100);
                } else if (gson.getCode() == 0) {
                    ToastUtils.showMessage(ResetPwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT);
                } else if (gson.getCode() == 2) {
                    ToastUtils.showMessage(ResetPwdActivity.this, "原密码错误", Toast.LENGTH_SHORT);
                } else if (gson.getCode() == 3) {
                    ToastUtils.showMessage(ResetPwdActivity.this, "和原密码一样", Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown ends with the screen, so no tick reaches its views afterwards.
        if (timeCount != null) timeCount.cancel();
    }

    // 自定义TimeCount类，重写onTick和onFinish方法
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // Re-enables the button that the send callback disabled and clears the selected flag
            // set in onTick.
            btnResetCode.setText("点击重新发送");
            btnResetCode.setEnabled(true);
            btnResetCode.setSelected(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Integer seconds: 31999 ms remaining shows "31s后重发". The enabled state is not touched
            // here, so it stays as the send callback left it.
            btnResetCode.setText(millisUntilFinished / 1000 + "s后重发");
            // The selected flag is set only on the first tick where it is still clear; later ticks
            // change only the text.
            if (!btnResetCode.isSelected()) {
                btnResetCode.setSelected(true);
            }
        }
    }
}
