/*
 * Feedback form that sends the typed suggestion and a contact phone to the server with the session
 * token. The screen closes only on a success reply. Empty feedback is dropped silently, while an
 * empty phone field falls back to the logged-in user's phone.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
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
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;

/**
 * SuggestActivity
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.bt_comfirm)
    Button btComfirm;
    @BindView(R.id.et_edit_auth_name)
    EditText etEditAuthName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("意见反馈");
    }

    @OnClick({R.id.iv_back, R.id.bt_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_comfirm://提交
                String sugget = etSuggest.getText().toString();
                String phone = etEditAuthName.getText().toString();
                // The contact field is optional; when blank, the stored login phone from
                // Constant.phoneUser is sent instead.
                if (CommonAPI.isEmpty(phone)) {
                    phone = Constant.phoneUser;
                }
                // No feedback text means no request and no message; the user just stays on the
                // form.
                if (CommonAPI.isEmpty(sugget)) {
                    return;
                }
                // Sends the phone, the session token and the text in that order; the reply arrives
                // as a BaseResponse in onNext.
                HttpUtils.getInstance().suggest(phone, Constant.UTOKEN, sugget, new BaseObserver(new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse gson = (BaseResponse) o;
                        // Code 1 shows thanks and closes the screen. Code 0 shows a failure toast
                        // and keeps the typed text for a retry. Any other code does nothing
                        // visible.
                        if (gson.getCode() == 1) {
                            ToastUtils.showMessage(SuggestActivity.this, "提交成功,谢谢您的反馈", Toast.LENGTH_SHORT);
                            finish();
                        } else if (gson.getCode() == 0) {
                            ToastUtils.showMessage(SuggestActivity.this, "提交失败", Toast.LENGTH_SHORT);
                        }
                    }
                }, SuggestActivity.this, true));
                break;
        }
    }
}
