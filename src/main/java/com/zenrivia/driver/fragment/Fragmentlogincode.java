/*
 * Runs one login screen in either of two modes: password login (type 0) or phone plus SMS-code
 * login (type 1), chosen by the argument that NewIntent stores and initViews reads. In SMS mode
 * the password field is reused for the code, and the get-code link starts a 60-second TimeCount
 * that disables it until the countdown ends. A server reply with code 1 stores the user id, token
 * and phone in Constant and in shared storage, binds the phone as the push alias, then opens
 * MainActivity. An EventBus LoginEvent of type 0 can prefill the phone field.
 */
package com.zenrivia.driver.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.zenrivia.driver.activity.ForgetPwdActivity;
import com.zenrivia.driver.activity.MainActivity;
import com.zenrivia.driver.base.BaseFragment;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;
import com.zenrivia.driver.model.DuserVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.MyLog;
import com.zenrivia.driver.utils.SharedUtils;
import com.zenrivia.driver.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//登录验证码登录

public class Fragmentlogincode extends BaseFragment implements TextWatcher {
    private static final String TAG = "Fragmentlogincode";
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.bt_regist)
    TextView btRegist;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    Unbinder unbinder;
    private TimeCount time;
    private String duserMobile;
    private String duserPassword;
    private String code;
    /**
     * Resend countdown length in milliseconds: 60000 ms is 60 seconds, which with the 1000 ms
     * interval used in sednsmg gives one tick per second.
     */
    private long total=60000;
    /**
     * Login mode. It stays -1 until initViews reads the argument, and with -1 or any value other
     * than 0 or 1 the login button does nothing.
     */
    private int type=-1;

    /**
     * Stores the mode in the argument bundle under "type" rather than in a constructor parameter,
     * so the mode survives when the framework re-creates the fragment through its no-argument
     * constructor.
     */
    public static Fragment NewIntent(int type) {
        Fragment bannerFragmen = new Fragmentlogincode();
        Bundle intent = new Bundle();
        intent.putInt("type", type);
        bannerFragmen.setArguments(intent);

        return bannerFragmen;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception from EventBus registration is swallowed so the view is still built; this
        // registration is paired with the unregister in onDestroyView.
        try
        {
            EventBus.getDefault().register(this);
        }
        catch(Exception ex)
        {
        }
        View view =FragmentCache(R.layout.fragment_login, inflater, container);
        // The Unbinder is kept so onDestroyView can release the bound views; the @BindView fields
        // are valid only between this call and that one.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Falls back to -1 when no "type" was stored; getArguments() returns a bundle only when
        // one was set, as NewIntent does.
        type = getArguments().getInt("type", -1);
        // One watcher serves both fields, so afterTextChanged rechecks both whenever either one
        // changes.
        etUsername.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // Mode 0 keeps the layout's own password look. Mode 1 switches hints, icons and input type
        // to phone plus SMS code, and swaps the forgot-password link for the get-code link.
        if(type==0){

        }else if(type==1){
            etUsername.setHint(getResources().getString(R.string.input_phone));
            etPassword.setHint(getResources().getString(R.string.input_code));
            // Numeric input, because in this mode the field holds the SMS code rather than a
            // password.
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            ivUser.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_phone));
            ivPwd.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_sms));
            tvForgetpwd.setVisibility(View.GONE);
            tvGetcode.setVisibility(View.VISIBLE);
        }
    }

    public void setPhone(String phone){
        etUsername.setText(phone);
    }

    /**
     * Delivered on the main thread, so setPhone can touch the EditText. Only type 0 is handled,
     * and its payload must be a String or the cast throws; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        switch (event.getType()) {
            case 0:
                setPhone((String) event.getMag());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The running countdown is cancelled first, so no tick reaches tvGetcode once unbound.
        if (time != null) time.cancel();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search_clear, R.id.iv_pwd_clear, R.id.tv_getcode, R.id.tv_forgetpwd, R.id.bt_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                etUsername.setText("");
                ivSearchClear.setVisibility(View.GONE);
                break;
            case R.id.iv_pwd_clear:
                etPassword.setText("");
                ivPwdClear.setVisibility(View.GONE);
                break;
            case R.id.tv_getcode:
                // The number is checked before any request, so an invalid number only shows a
                // toast and no code is sent.
                duserMobile=etUsername.getText().toString();
                if (!CommonAPI.isMobileNO(duserMobile)){
                    ToastUtils.showMessage(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    return;
                }
                sednsmg(duserMobile);
                break;
            case R.id.tv_forgetpwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.bt_regist:
                // The password and the code are both read from the same EditText: in mode 0 its
                // text is the password, in mode 1 it is the SMS code, and each branch checks only
                // the value that fits its mode.
                duserMobile=etUsername.getText().toString();
                duserPassword=etPassword.getText().toString();
                code=etPassword.getText().toString();
                // Password mode rejects, in this order, an invalid mobile number, an empty
                // password and a password shorter than 6 characters; for example "12345" stops at
                // the length check with a toast and no request.
                if(type==0){
                    if (!CommonAPI.isMobileNO(duserMobile)){
                        ToastUtils.showMessage(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (CommonAPI.isEmpty(duserPassword)) {
                        ToastUtils.showMessage(getActivity(), "密码不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (duserPassword.length() < 6) {
                        ToastUtils.showMessage(getActivity(), "密码长度不能小于6位", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The reply reaches onNext through BaseObserver and is cast to DuserVo, so
                    // this call must answer with that type.
                    HttpUtils.getInstance().login(duserMobile,duserPassword,new BaseObserver(new HttpDataListener(){
                        @Override
                        public void onNext(Object o) {
                            DuserVo duserVo = (DuserVo) o;
                            MyLog.e(TAG, duserVo.toString());
                            // Only code 1 counts as success; any other code shows a failure toast
                            // and leaves the stored session unchanged.
                            if (duserVo.getCode() == 1) {
                                // The session goes into the static Constant fields for the running
                                // app, and is also written through SharedUtils under "utoken",
                                // "mid" and "phone".
                                Constant.mid = duserVo.getDuser().getDuserId();
                                Constant.UTOKEN = duserVo.getToken();
                                Constant.phoneUser=duserVo.getDuser().getDuserMobile();
                                //保存 用户登录信息
                                SharedUtils.setShard(getActivity(), "utoken", Constant.UTOKEN);
                                SharedUtils.setShard(getActivity(), "mid", Constant.mid);
                                SharedUtils.setShard(getActivity(), "phone", Constant.phoneUser);
                                // The logged-in phone number becomes this device's JPush alias,
                                // and push is resumed if it had been stopped.
                                JPushInterface.setAlias(getActivity(), 10086, Constant.phoneUser);
                                if(JPushInterface.isPushStopped(getActivity())){
                                    JPushInterface.resumePush(getActivity());
                                }
                                ToastUtils.showMessage(getActivity(), "登录成功", Toast.LENGTH_SHORT);
                                startActivity(MainActivity.class);
                                // Finishing the host activity after starting MainActivity takes
                                // the login screen off the back stack.
                                getActivity().finish();
                            } else {
                                ToastUtils.showMessage(getActivity(), "登录失败", Toast.LENGTH_SHORT);
                            }
                        }
                    },getActivity(),true));
                }else if(type==1){
                    // Code mode checks only that the number is valid and the code is non-empty;
                    // the code's length and format are not checked here.
                    if (!CommonAPI.isMobileNO(duserMobile)){
                        ToastUtils.showMessage(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (CommonAPI.isEmpty(code)) {
                        ToastUtils.showMessage(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT);
                        return;
                    }


                    // The success handling below repeats the password path step by step, so any
                    // change to what is saved at login has to be made in both places.
                    HttpUtils.getInstance().logincode(duserMobile, code, "1", new BaseObserver(new HttpDataListener(){
                        @Override
                        public void onNext(Object o) {
                            DuserVo duserVo = (DuserVo) o;
                            MyLog.e(TAG, duserVo.toString());
                            if (duserVo.getCode() == 1) {
                                Constant.mid = duserVo.getDuser().getDuserId();
                                Constant.UTOKEN = duserVo.getToken();
                                Constant.phoneUser=duserVo.getDuser().getDuserMobile();
                                //保存 用户登录信息
                                SharedUtils.setShard(getActivity(), "utoken", Constant.UTOKEN);
                                SharedUtils.setShard(getActivity(), "mid", Constant.mid);
                                SharedUtils.setShard(getActivity(), "phone", Constant.phoneUser);
                                JPushInterface.setAlias(getActivity(), 10086, Constant.phoneUser);
                                if(JPushInterface.isPushStopped(getActivity())){
                                    JPushInterface.resumePush(getActivity());
                                }
                                ToastUtils.showMessage(getActivity(), "登录成功", Toast.LENGTH_SHORT);
                                startActivity(MainActivity.class);
                                getActivity().finish();
                            } else {
                                ToastUtils.showMessage(getActivity(), "登录失败", Toast.LENGTH_SHORT);
                            }
                        }
                    },getActivity(),true));
                }
                break;
        }
    }

    /**
     * Asks the server to send an SMS code to the given number. Only a reply code of 1 starts the
     * countdown; any other reply shows a failure toast and leaves the link enabled for another
     * try.
     */
    private void sednsmg(String duserMobile) {
        HttpUtils.getInstance().sendcode(duserMobile, new BaseObserver(new HttpDataListener(){
            @Override
            public void onNext(Object o) {
                BaseResponse s = (BaseResponse) o;
                if (s.getCode() == 1) {
                    ToastUtils.showMessage(getActivity(), "短信发送成功", Toast.LENGTH_SHORT);
                    // A new timer replaces any earlier one in the field. The link is disabled
                    // before the timer starts, so it cannot be clicked again until onFinish
                    // re-enables it.
                    time = new TimeCount(total, 1000);
                    tvGetcode.setEnabled(false);
                    time.start();
                } else {
                    ToastUtils.showMessage(getActivity(), "短信发送失败", Toast.LENGTH_SHORT);
                }
            }
        },getActivity(),true));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each clear icon shows only while its field has text; for example, typing one digit shows
        // ivSearchClear, and deleting that digit hides it again.
        if (etUsername.length() != 0) {
            ivSearchClear.setVisibility(View.VISIBLE);
        } else {
            ivSearchClear.setVisibility(View.GONE);
        }
        if (etPassword.length() != 0) {
            ivPwdClear.setVisibility(View.VISIBLE);
        } else {
            ivPwdClear.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the resend label. Each tick shows the whole seconds left and marks the link selected;
     * onFinish restores the text, re-enables the link and clears the selection.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 59 999 ms left the label reads "59s后重发".
            tvGetcode.setText(millisUntilFinished / 1000 + "s后重发");//显示 x秒后重发
            if (!tvGetcode.isSelected()) {
                tvGetcode.setSelected(true);
            }
        }

        @Override
        public void onFinish() {
            tvGetcode.setText("点击重新发送");
            tvGetcode.setEnabled(true);
            //重置按钮是否可选中状态
            tvGetcode.setSelected(false);
            cancel();//停止计时器

        }
    }

}
