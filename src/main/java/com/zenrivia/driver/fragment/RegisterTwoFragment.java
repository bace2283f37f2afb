/*
 * Gathers vehicle details for a registration step and posts them as a RegisterEvent tagged 1.
 * initViews builds two single-level option pickers, one for type from six entries and one for
 * colour from twelve. It also builds a SpecificationsDialog whose confirm callback writes capacity
 * and dimensions into registerVo2 and a summary into the spec field. The submit button reads the
 * type, spec, colour, plate and place text and stops with a toast at the first empty one.
 * Otherwise it copies the values into registerVo2 and posts it. The pickers and the dialog are
 * null until initViews runs, so the row taps depend on it having run first.
 */
package com.zenrivia.driver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.zenrivia.driver.weight.SpecificationsDialog;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RegisterTwoFragment extends BaseFragment {
    /**
     * Holds one shared instance that getFragmetntA creates lazily. The null check is not
     * synchronized, so it relies on calls coming from one thread.
     */
    private static RegisterTwoFragment fragmetntA;
    Unbinder unbinder;
    @BindView(R.id.layout_pager_two)
    LinearLayout layoutPagerTwo;
    @BindView(R.id.et_register_car_type)
    TextView etRegisterCarType;
    @BindView(R.id.layout_register_car_type)
    LinearLayout layoutRegisterCarType;
    @BindView(R.id.et_register_car_spec)
    TextView etRegisterCarSpec;
    @BindView(R.id.et_register_car_color)
    TextView etRegisterCarColor;
    @BindView(R.id.layout_register_car_spec)
    LinearLayout layoutRegisterCarSpec;
    @BindView(R.id.et_register_car_no)
    EditText etRegisterCarNo;
    @BindView(R.id.et_register_car_address)
    EditText etRegisterCarAddress;
    @BindView(R.id.btn_binding)
    Button btnBinding;

    private OptionsPickerView colorPvOptions, carTypePvOptions;
    private SpecificationsDialog dialog;
    /**
     * One RegisterVo is kept for the fragment's lifetime and filled from two places: the spec
     * dialog sets capacity and dimensions, and submit sets the rest. The same object is posted on
     * every submit, so a subscriber that keeps the reference sees later edits.
     */
    private RegisterVo registerVo2 = new RegisterVo();
    /**
     * These labels are copied in order into the picker lists, so a picked index maps straight back
     * to an entry of these arrays.
     */
    private String[] carType = new String[]{"小面包车", "面包车", "小车", "小货车", "中货车", "大货车"};
    private String[] color = new String[]{"红", "橙", "黄", "绿", "蓝", "紫", "青", "黑", "白", "灰", "棕", "褐色"};

    public static RegisterTwoFragment getFragmetntA() {
        if (fragmetntA == null) {
            fragmetntA = new RegisterTwoFragment();
        }
        return fragmetntA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A repeat register throws. Since unregister happens only in onDestroy, a second
            // onCreateView on the same instance reaches this catch, and the exception is ignored.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        View view = FragmentCache(R.layout.fragment_register_two, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews() {
        // Both the pickers and the dialog builder use getActivity(), so this must run while the
        // fragment is attached.
        initPvOptions();

        SpecificationsDialog.Builder builder = new SpecificationsDialog.Builder(getActivity());
        dialog = builder.create();
        builder.setMyListener(new SpecificationsDialog.ClickListener() {
            @Override
            public void click1(String weight, String nlong, String wei, String hei) {
                // The dialog values arrive as strings. For example, length 4.2, width 2, height
                // 1.8 and weight 1500 show as 4.2*2*1.8；1500kg. Submit checks this text, so the
                // dialog must be confirmed once before submit can pass.
                etRegisterCarSpec.setText(nlong + "*" + wei + "*" + hei + "；" + weight + "kg");

                registerVo2.setDuserCarCapa(weight);
                registerVo2.setDuserCarLength(nlong);
                registerVo2.setDuserCarWidth(wei);
                registerVo2.setDuserCarHeight(hei);
                // Both buttons close the dialog; only click1 changes the text or registerVo2.
                dialog.cancel();
            }

            @Override
            public void click2() {
                dialog.cancel();
            }
        });

    }


    /**
     * Unregistering here and not in onDestroyView keeps the registration across view recreations.
     * This pairs with the ignored duplicate register in onCreateView.
     */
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


    /**
     * Each picker has one level: setPicker gets a single list, and the select callback uses only
     * options1 as an index into it. For example, options1 of 3 gives carList.get(3), which is
     * carType[3].
     */
    private void initPvOptions() {
        final ArrayList<String> carList = new ArrayList<>();
        carList.add(carType[0]);
        carList.add(carType[1]);
        carList.add(carType[2]);
        carList.add(carType[3]);
        carList.add(carType[4]);
        carList.add(carType[5]);
        carTypePvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                etRegisterCarType.setText(carList.get(options1));

            }
        })
                .setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14)
                .setTitleText("请选择类型")
                .setOutSideCancelable(false)

                .isCenterLabel(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        carTypePvOptions.setPicker(carList);//一级选择器

        final ArrayList<String> colorList = new ArrayList<>();
        colorList.add(color[0]);
        colorList.add(color[1]);
        colorList.add(color[2]);
        colorList.add(color[3]);
        colorList.add(color[4]);
        colorList.add(color[5]);
        colorList.add(color[6]);
        colorList.add(color[7]);
        colorList.add(color[8]);
        colorList.add(color[9]);
        colorList.add(color[10]);
        colorList.add(color[11]);
        // Uses the same settings as the type picker, including its title text. Only the list and
        // the target TextView differ.
        colorPvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                etRegisterCarColor.setText(colorList.get(options1));

            }
        })
                .setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14)
                .setTitleText("请选择类型")
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        colorPvOptions.setPicker(colorList);//一级选择器
    }

    /**
     * layout_register_car_info opens the spec dialog, and layout_register_car_spec opens the
     * colour picker. Any id not listed in the switch falls to default and does nothing.
     */
    @OnClick({R.id.layout_register_car_type, R.id.layout_register_car_info, R.id.layout_register_car_spec, R.id.layout_register_car_color, R.id.btn_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_binding://提交车辆信息

                // Inside this case, this local carType shadows the array field of the same name.
                String carType = etRegisterCarType.getText().toString();
                if (CommonAPI.isEmpty(carType)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的车类型", Toast.LENGTH_SHORT);
                    break;
                }
                // Only the dialog's confirm fills this text, so a non-empty value means the
                // capacity and dimension fields of registerVo2 were set as well.
                String carSpec = etRegisterCarSpec.getText().toString();
                if (CommonAPI.isEmpty(carSpec)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的车规格", Toast.LENGTH_SHORT);
                    break;
                }
                String carColor = etRegisterCarColor.getText().toString();
                if (CommonAPI.isEmpty(carColor)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的车颜色", Toast.LENGTH_SHORT);
                    break;
                }
                String carNo = etRegisterCarNo.getText().toString();
                if (CommonAPI.isEmpty(carNo)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的车牌号", Toast.LENGTH_SHORT);
                    break;
                }
                String carAddress = etRegisterCarAddress.getText().toString();
                if (CommonAPI.isEmpty(carAddress)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "请输入您的车归属地", Toast.LENGTH_SHORT);
                    break;
                }
                // The spec values are not set here, because they were already stored when the
                // dialog was confirmed.
                registerVo2.setDusercarType(carType);
                registerVo2.setDusercarColor(carColor);
                registerVo2.setDusercarNo(carNo);
                registerVo2.setDuserCarAddress(carAddress);


                // RegisterThreeFragment posts its photos tagged 2 in a fresh RegisterVo, so the
                // data from the two steps arrives as separate objects.
                EventBus.getDefault().post(new RegisterEvent(1, registerVo2));

                break;
            case R.id.layout_register_car_type:
                carTypePvOptions.show();
                break;
            case R.id.layout_register_car_info:
                dialog.show();
                break;
            case R.id.layout_register_car_spec:
                colorPvOptions.show();
                break;
            default:
                break;
        }
    }
}
