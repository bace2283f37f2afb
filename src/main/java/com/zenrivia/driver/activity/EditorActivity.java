/*
 * Builds the driver's profile edit screen, which fetches the current profile, lets the user change
 * vehicle type, colour, dimensions, plate, address, contact and avatar, and then uploads the
 * edited values as one multipart request. initViews loads the profile through getInfo, whose
 * callback fills the views through initData. It also builds the two wheel pickers and the
 * dimensions dialog. Taps arrive in onViewClicked, which opens a picker or dialog, starts the
 * image chooser, or validates and calls editor. duserInfo is shared state: the load response
 * replaces it, the dimensions dialog writes into it, and editor reads the four dimension values
 * back from it.
 */
package com.zenrivia.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.DuserInfo;
import com.zenrivia.driver.model.UserMainVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.retorfit.HttpUtils2;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.weight.SpecificationsDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditorActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.edit_user_image)
    SimpleDraweeView editUserImage;
    @BindView(R.id.edit_face)
    LinearLayout editFace;
    @BindView(R.id.tv_edit_car_type)
    TextView tvEditCarType;
    @BindView(R.id.layout_edit_car_type)
    LinearLayout layoutEditCarType;
    @BindView(R.id.tv_edit_car_spec)
    TextView tvEditCarSpec;
    @BindView(R.id.layout_edit_car_spec)
    LinearLayout layoutEditCarSpec;
    @BindView(R.id.tv_edit_car_color)
    TextView tvEditCarColor;
    @BindView(R.id.layout_edit_car_color)
    LinearLayout layoutEditCarColor;
    @BindView(R.id.et_edit_car_no)
    EditText etEditCarNo;
    @BindView(R.id.et_edit_car_address)
    EditText etEditCarAddress;
    @BindView(R.id.et_edit_link_man)
    EditText etEditLinkMan;
    @BindView(R.id.et_edit_link_phone)
    EditText etEditLinkPhone;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_editor_user_name)
    TextView tvEditorUserName;
    @BindView(R.id.top)
    ScrollView top;
    /**
     * Path of a newly chosen avatar file, set in onActivityResult. While it stays empty, editor
     * sends no image part.
     */
    private String duserImg = "";
    /**
     * Kept so initData can pre-fill the dimensions dialog with the loaded values after the dialog
     * has been created.
     */
    private SpecificationsDialog.Builder builder;
    private SpecificationsDialog dialog;
    /**
     * The order of these entries is the order of the picker wheel, so the selected index maps
     * straight back to a label here.
     */
    private String[] carType = new String[]{"小面包车", "面包车", "小车", "小货车", "中货车", "大货车"};
    private String[] color = new String[]{"红", "橙", "黄", "绿", "蓝", "紫", "青", "黑", "白", "灰", "棕", "褐色"};
    /**
     * Starts blank and is replaced only by a response whose code is 1. Until then the dimension
     * getters read from this empty instance.
     */
    private DuserInfo duserInfo = new DuserInfo();
    private OptionsPickerView carTypePvOptions;
    private OptionsPickerView colorPvOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialised before setContentView, because the layout inflates a
        // SimpleDraweeView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind so that every bound view field is non-null by the time
        // setup code touches it.
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("编辑资料");
        // The profile request is issued before the pickers and dialog are built. The views are
        // filled only later, inside its callback.
        getInfo();
        initPvOptions();
        builder = new SpecificationsDialog.Builder(this);
        dialog = builder.create();
        // Confirm copies the four entered values into duserInfo and the summary label. Cancel only
        // closes the dialog and leaves the previous values in place.
        builder.setMyListener(new SpecificationsDialog.ClickListener() {
            @Override
            public void click1(String weight, String nlong, String wei, String hei) {
                // For example, weight "1500", nlong "4.2", wei "2" and hei "1.8" produce
                // "4.2*2*1.8；1500kg".
                tvEditCarSpec.setText(nlong + "*" + wei + "*" + hei + "；" + weight + "kg");
                duserInfo.setDuserCarLength(nlong);
                duserInfo.setDuserCarWidth(wei);
                duserInfo.setDuserCarHeight(hei);
                duserInfo.setDuserCarCapa(weight);
                dialog.cancel();
            }

            @Override
            public void click2() {
                dialog.cancel();
            }
        });
    }

    /**
     * Loads the driver's profile using the stored phone and token. The response is checked for
     * login state first, and the profile is used only when code is 1.
     */
    private void getInfo() {
        HttpUtils.getInstance().getInfo(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                DuserInfo info = (DuserInfo) o;

                // Token checks come before the success check. A token code of 0 (not logged in) or
                // 2 (expired) sends the user to LoginActivity and closes this screen. Any other
                // token code with a code other than 1 leaves the form empty and shows no message.
                if (info.getTokenCode() == 0) {
                    ToastUtils.showMessage(EditorActivity.this, "未登录,请登录", Toast.LENGTH_SHORT);
                    startActivity(LoginActivity.class);
                    finish();
                } else if (info.getTokenCode() == 2) {
                    ToastUtils.showMessage(EditorActivity.this, "登录已过期,请重新登录", Toast.LENGTH_SHORT);
                    startActivity(LoginActivity.class);
                    finish();
                } else if (info.getCode() == 1) {
                    // The loaded object replaces the blank one, so the dimensions that editor
                    // sends default to the server's values until the dialog changes them.
                    duserInfo = info;
                    initData(duserInfo);
                }
            }
        }, this, true));
    }

    private void initData(DuserInfo duserInfo) {
        tvEditorUserName.setText(duserInfo.getDuserName());
        // Seeds the dialog's inputs, so reopening it shows the stored capacity and dimensions
        // rather than blank fields.
        builder.initData(duserInfo.getDuserCarCapa(), duserInfo.getDuserCarLength(), duserInfo.getDuserCarWidth(), duserInfo.getDuserCarHeight());
        tvEditCarColor.setText(duserInfo.getDuserCarColor());
        tvEditCarType.setText(duserInfo.getDuserCarType());
        // Shows the server's spec text as it was sent. It is rebuilt into the length*width*height
        // format only after the dialog is confirmed.
        tvEditCarSpec.setText(duserInfo.getDuserCarSpec());
        etEditCarAddress.setText(duserInfo.getDuserCarAddress());
        etEditCarNo.setText(duserInfo.getDuserCarNo());
        etEditLinkMan.setText(duserInfo.getDuserLinkMan());
        etEditLinkPhone.setText(duserInfo.getDuserLinkMobile());
    }

    /**
     * Builds one single-column picker for vehicle types and one for colours. Each list is filled
     * from its array in index order.
     */
    private void initPvOptions() {
        final ArrayList<String> carList = new ArrayList<>();
        carList.add(carType[0]);
        carList.add(carType[1]);
        carList.add(carType[2]);
        carList.add(carType[3]);
        carList.add(carType[4]);
        carList.add(carType[5]);
        carTypePvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the selected wheel row, so index 3 shows carType[3].
                // The choice only sets the label, and editor later reads the label.
                tvEditCarType.setText(carList.get(options1));

            }
        }).setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14)
                .setTitleText("请选择类型")
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(this, R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        carTypePvOptions.setPicker(carList);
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
        colorPvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Works the same way as the type picker. The chosen colour goes only to the label,
                // and editor reads it from there.
                tvEditCarColor.setText(colorList.get(options1));

            }
        }).setCancelText("取消")
                .setSubCalSize(14)
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14)
                .setTitleText("请选择类型")
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_ff5a4e))
                .setCancelColor(ContextCompat.getColor(this, R.color.c_ff5a4e))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.c_eeeeee))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        colorPvOptions.setPicker(colorList);

    }


    /**
     * A single handler for all six clickable views bound in the binding class, which tells them
     * apart by view id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_sure, R.id.edit_face, R.id.layout_edit_car_type, R.id.layout_edit_car_spec, R.id.layout_edit_car_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_face:
                // Request code 455 must match the case in onActivityResult, or the chosen image is
                // ignored.
                startActivityForResult(ChoosePicActivity.class, null, 455);
                break;
            case R.id.layout_edit_car_type:
                carTypePvOptions.show();
                break;
            case R.id.layout_edit_car_spec:
                dialog.show();
                break;
            case R.id.layout_edit_car_color:
                colorPvOptions.show();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_sure:
                // The address is checked before the plate number, so only the first empty field's
                // message appears and nothing is sent until both are filled.
                if (CommonAPI.isEmpty(etEditCarAddress.getText().toString())) {
                    ToastUtils.showMessage(EditorActivity.this, "车所在地不能为空", Toast.LENGTH_SHORT);
                } else if (CommonAPI.isEmpty(etEditCarNo.getText().toString())) {
                    ToastUtils.showMessage(EditorActivity.this, "车牌号不能为空", Toast.LENGTH_SHORT);
                } else {
                    editor();
                }
                break;
        }
    }

    /**
     * Wraps each value as a separate octet-stream body and passes them by position, so the
     * argument order to editDuser decides which server field each value fills. Type, colour,
     * plate, address and contact come from the views, and the four dimensions come from duserInfo.
     */
    private void editor() {
        RequestBody requ1 = RequestBody.create(MediaType.parse("application/octet-stream"), Constant.phoneUser);
        RequestBody requ2 = RequestBody.create(MediaType.parse("application/octet-stream"), tvEditCarColor.getText().toString());
        RequestBody requ3 = RequestBody.create(MediaType.parse("application/octet-stream"), etEditCarNo.getText().toString());
        RequestBody requ4 = RequestBody.create(MediaType.parse("application/octet-stream"), tvEditCarType.getText().toString());
        RequestBody requ5 = RequestBody.create(MediaType.parse("application/octet-stream"), duserInfo.getDuserCarCapa());
        RequestBody requ6 = RequestBody.create(MediaType.parse("application/octet-stream"), duserInfo.getDuserCarLength());
        RequestBody requ7 = RequestBody.create(MediaType.parse("application/octet-stream"), duserInfo.getDuserCarWidth());
        RequestBody requ8 = RequestBody.create(MediaType.parse("application/octet-stream"), duserInfo.getDuserCarHeight());
        RequestBody requ9 = RequestBody.create(MediaType.parse("application/octet-stream"), etEditCarAddress.getText().toString());
        RequestBody requ10 = RequestBody.create(MediaType.parse("application/octet-stream"), etEditLinkMan.getText().toString());
        RequestBody requ11 = RequestBody.create(MediaType.parse("application/octet-stream"), etEditLinkPhone.getText().toString());
        RequestBody requ12 = RequestBody.create(MediaType.parse("application/octet-stream"), Constant.UTOKEN);
        // The image part stays null unless an avatar was chosen during this visit.
        RequestBody requ13 = null;
        if (!duserImg.equals("")) {
            requ13 = RequestBody.create(MediaType.parse("application/octet-stream"), new File(duserImg));

        }
        HttpUtils2.getInstance().editDuser(requ1, requ2, requ3, requ4, requ5, requ6, requ7, requ8, requ9, requ10, requ11, requ12, requ13, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserMainVo baseResponse = (UserMainVo) o;
                // Code 1 closes the screen after the success toast. Any other code keeps the form
                // open so the user can retry.
                if (baseResponse.getCode() == 1) {
                    ToastUtils.showMessage(EditorActivity.this, "修改成功", Toast.LENGTH_SHORT);
                    EditorActivity.this.finish();
                } else {
                    ToastUtils.showMessage(EditorActivity.this, "修改失败", Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's result is matched against ChoosePicActivity.FINISH_REQUEST_CODE rather
        // than the standard OK code. A null Intent is ignored and leaves duserImg unchanged.
        if (resultCode == ChoosePicActivity.FINISH_REQUEST_CODE) {
            if (data != null) {
                switch (requestCode) {
                    case 455:
                        // The "paths" extra holds a local file path. It is both shown as a file
                        // URI and kept for the upload.
                        duserImg = data.getStringExtra("paths");
                        editUserImage.setImageURI(Uri.fromFile(new File(duserImg)));
                        break;

                }
            }
        }
    }
}
