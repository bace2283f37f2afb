/*
 * Collects a phone number, requests an SMS verification code for it, then validates the code and a
 * twice-typed password before passing the phone and password on to BindingInfoActivity. The
 * send-code click stores the phone in a field. When the reply succeeds, it starts a TimeCount that
 * keeps the send button disabled for 60 seconds. The confirm click runs every local check first
 * and calls checkCode only when all of them pass, so malformed input never reaches the server. The
 * second network call reuses the phone saved by the first click.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.et_register_pwd_one)
    EditText etRegisterPwdOne;
    @BindView(R.id.et_register_pwd_two)
    EditText etRegisterPwdTwo;
    @BindView(R.id.btn_register_confirm)
    Button btnRegisterConfirm;

    private int type = -1;
    //验证码等待时间，单位ms
    private int millisInFuture = 60000;
    /**
     * Assigned on a send-code click whose number passes the format check. It is reused by the
     * confirm click, so the code is checked against the number the code was sent to, not the
     * field's current text.
     */
    private String phone;
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because bind looks up the @BindView ids in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("注册");
        tvRegisterTitle.setText("注册前需要先验证手机号");
    }

    @OnClick({R.id.iv_back, R.id.btn_register_code, R.id.btn_register_confirm, R.id.btn_register_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and cancel button share one branch and only close the screen.
            case R.id.iv_back:
            case R.id.btn_register_cancel:
                finish();
                break;
            case R.id.btn_register_code://发送验证码
                // The request is made only when CommonAPI.isMobileNO accepts the number; otherwise
                // a toast asks for a correct number.
                if (!CommonAPI.isMobileNO(etRegisterPhone.getText().toString())) {
                    ToastUtils.showMessage(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                } else {
                    phone = etRegisterPhone.getText().toString();
                    //请求发送验证码
                    HttpUtils.getInstance().sendMsg(phone, new BaseObserver<>(new HttpDataListener() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponse gson = (BaseResponse) o;
                            // Only code 1 counts as sent; any other code leaves the button enabled
                            // so the user can retry at once.
                            if (gson.getCode() == 1) {
                                //如果发送验证码成功，则按钮变灰不会点击
                                btnRegisterCode.setEnabled(false);
                                //开启倒计时
                                timeCount = new TimeCount(millisInFuture, 1000);
                                timeCount.start();

                                ToastUtils.showMessage(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtils.showMessage(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }, this, true));
                }
                break;
            case R.id.btn_register_confirm://确认注册
                final String code = etRegisterCode.getText().toString();
                // Checks run in order: code, first password, its length, second password, its
                // length, then equality. Each stops at the first failure with a toast.
                if (CommonAPI.isEmpty(code)) {
                    ToastUtils.showMessage(this, "验证码不能为空", Toast.LENGTH_SHORT);
                } else {
                    final String pwd = etRegisterPwdOne.getText().toString();
                    if (CommonAPI.isEmpty(pwd)) {
                        ToastUtils.showMessage(this, "密码不能为空", Toast.LENGTH_SHORT);
                    } else {
                        // The minimum is 6 characters, so a 5-character entry such as "abcde" is
                        // rejected here before the second field is read.
                        if (pwd.length() < 6) {
                            ToastUtils.showMessage(this, "密码最少为6位", Toast.LENGTH_SHORT);
                        } else {
                            String pwd2 = etRegisterPwdTwo.getText().toString();
                            if (CommonAPI.isEmpty(pwd2)) {
                                ToastUtils.showMessage(this, "密码不能为空", Toast.LENGTH_SHORT);
                            } else {
                                if (pwd2.length() < 6) {
                                    ToastUtils.showMessage(this, "密码最少为6位", Toast.LENGTH_SHORT);
                                } else {
                                    // Returning here leaves onViewClicked at once; equality is the
                                    // last local check before the server call.
                                    if (!pwd.equals(pwd2)) {
                                        ToastUtils.showMessage(this, "两次密码输入不同", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    //输入都没问题
                                    //验证验证码
                                    HttpUtils.getInstance().checkCode(phone, code, "0", new BaseObserver<>(new HttpDataListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseResponse gson = (BaseResponse) o;
                                            // Code 1 moves on, and codes 0 and 2 show a toast. Any
                                            // other code is ignored without feedback.
                                            if (gson.getCode() == 1) {//验证成功
                                                //携带手机号和密码跳转到绑定信息页
                                                Bundle bundle = new Bundle();
                                                bundle.putString("phone", phone);
                                                bundle.putString("pwd", pwd);
                                                startActivity(BindingInfoActivity.class, bundle);
                                                // finish removes this screen, so backing out of
                                                // BindingInfoActivity does not return to the
                                                // registration form.
                                                finish();
                                            } else if (gson.getCode() == 0) {//验证失败
                                                ToastUtils.showMessage(RegisterActivity.this, "验证失败", Toast.LENGTH_SHORT);
                                            } else if (gson.getCode() == 2) {//该账号已注册
                                                ToastUtils.showMessage(RegisterActivity.this, "该账号已注册", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }, this, true));
                                }
                            }
                        }
                    }
                }
                break;
        }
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
            // Undoes what onTick set: the text becomes a resend prompt, the button is enabled
            // again and its selected flag is cleared.
            btnRegisterCode.setText("点击重新发送");
            btnRegisterCode.setEnabled(true);
            btnRegisterCode.setSelected(false);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Whole seconds by integer division: 42800 ms remaining shows "42秒".
            btnRegisterCode.setText(millisUntilFinished / 1000 + "秒");
            btnRegisterCode.setSelected(true);
            btnRegisterCode.setEnabled(false);
        }
    }
}
