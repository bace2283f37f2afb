/*
 * Collects a driver's name, ID card number, referrer and contact person. Once the name is
 * non-empty and the ID card passes CommonAPI.isIDCard, it posts these values as a RegisterVo
 * inside a type-0 RegisterEvent on the default EventBus. It makes no network call itself; whatever
 * subscribes to RegisterEvent receives the data. getFragmetntA hands out one shared instance.
 */
package com.zenrivia.driver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.driver.base.BaseFragment;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.RegisterEvent;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment {


    private static final String TAG = "RegisterFragment";
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_id_card)
    EditText etRegisterIdCard;
    @BindView(R.id.et_register_recommend)
    EditText etRegisterRecommend;
    @BindView(R.id.et_register_link_name)
    EditText etRegisterLinkName;
    @BindView(R.id.et_register_link_phone)
    EditText etRegisterLinkPhone;
    @BindView(R.id.btn_binding)
    Button btnBinding;
    Unbinder unbinder;
    /**
     * A static field, filled on the first call to getFragmetntA, so every later call returns the
     * same fragment object; nothing here ever clears it.
     */
    private static RegisterFragment fragmetntA;

    public static RegisterFragment getFragmetntA() {
        if (fragmetntA == null) {
            fragmetntA = new RegisterFragment();
        }
        return fragmetntA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration lasts from the first onCreateView until onDestroy. If the view is
        // re-created in between, register is called again on an instance that is already
        // registered; EventBus throws in that case, and the empty catch lets view creation go on.
        try
        {
            EventBus.getDefault().register(this);
        }
        catch(Exception ex)
        {

        }
        View view = FragmentCache(R.layout.fragment_register, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {

    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_binding)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_binding:
                // The name may be any non-empty text, and the ID card is the only field with a
                // format check. The referrer and contact fields are passed on exactly as typed,
                // even when empty.
                String duserName = etRegisterName.getText().toString();
                if (CommonAPI.isEmpty(duserName)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的姓名", Toast.LENGTH_SHORT);
                    return;
                }
                String duserIdcard = etRegisterIdCard.getText().toString();
                if (!CommonAPI.isIDCard(duserIdcard)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入正确的居民身份证", Toast.LENGTH_SHORT);
                    return;
                }

                RegisterVo registerVo = new RegisterVo();
                registerVo.setDuserName(duserName);
                registerVo.setDuserIdCard(duserIdcard);
                registerVo.setRecommend(etRegisterRecommend.getText().toString());
                registerVo.setDuserLinkMan(etRegisterLinkName.getText().toString());
                registerVo.setDuserLinkMobile(etRegisterLinkPhone.getText().toString());

                // Type 0 is the only type this fragment posts, and it is sent only after both
                // checks above pass.
                EventBus.getDefault().post(new RegisterEvent(0, registerVo));

                break;
        }
    }
}
