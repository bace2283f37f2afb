/*
 * Collects four local photo paths (user card, driver card, license card, car photo) and passes
 * them on as a RegisterVo. Tapping a photo's row starts ChoosePicActivity through the host
 * activity. Paths arrive as PhoEvent posts, which are handled on the main thread: each one stores
 * the path in its slot and shows the image. Tapping a photo that already has a path opens it in
 * ImageShowActivity. The submit button checks all four paths and posts a RegisterEvent tagged 2.
 */
package com.zenrivia.driver.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.driver.activity.ChoosePicActivity;
import com.zenrivia.driver.activity.ImageShowActivity;
import com.zenrivia.driver.base.BaseFragment;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.PhoEvent;
import com.zenrivia.driver.evenbus.RegisterEvent;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterThreeFragment extends BaseFragment {
    /**
     * Holds one shared instance that getFragmetntA creates lazily. The path fields live on that
     * instance, so they outlast view recreation for as long as this static field holds it.
     */
    private static RegisterThreeFragment fragmetntA;
    Unbinder unbinder;
    @BindView(R.id.layout_pager_three)
    LinearLayout layoutPagerThree;
    @BindView(R.id.iv_register_user_card)
    SimpleDraweeView ivRegisterUserCard;
    @BindView(R.id.iv_register_driver_card)
    SimpleDraweeView ivRegisterDriverCard;
    @BindView(R.id.layout_register_user_card)
    LinearLayout layoutRegisterUserCard;
    @BindView(R.id.layout_register_driver_card)
    LinearLayout layoutRegisterDriverCard;
    @BindView(R.id.iv_register_license_card)
    SimpleDraweeView ivRegisterLicenseCard;
    @BindView(R.id.iv_register_car_photo)
    SimpleDraweeView ivRegisterCarPhoto;
    @BindView(R.id.layout_register_license_card)
    LinearLayout layoutRegisterLicenseCard;
    @BindView(R.id.layout_register_car_photo)
    LinearLayout layoutRegisterCarPhoto;


    /**
     * Each path is null until a PhoEvent sets it. Whatever CommonAPI.isEmpty reports as empty
     * counts as missing, both for the preview taps and for the submit check.
     */
    private String phoUserCard, phoDriverCard, phoLicenseCard, phoCarPhoto;

    /**
     * Every call after the first returns the same instance. The null check is not synchronized, so
     * it relies on all calls coming from one thread.
     */
    public static RegisterThreeFragment getFragmetntA() {
        if (fragmetntA == null) {
            fragmetntA = new RegisterThreeFragment();
        }
        return fragmetntA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // register throws if this subscriber is already registered; swallowing the exception
        // keeps a second registration harmless. onDestroyView unregisters, so the bus does not
        // keep the instance once its views are gone.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        // The @BindView fields stay null until the view returned by FragmentCache is bound on the
        // next line.
        View view = FragmentCache(R.layout.fragment_register_three, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews() {

    }


    // 这里定义的onEventMainThread是运行在主吸纳成的，这样子就可以直接进行UI操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoEvent  message) {
        switch (message.getType()) {
            case 0:
                phoUserCard = message.getMag();
                ivRegisterUserCard.setImageURI(Uri.parse("file://" + phoUserCard));
                break;
            case 1:
                phoDriverCard = message.getMag();
                ivRegisterDriverCard.setImageURI(Uri.parse("file://" + phoDriverCard));
                break;
            case 2:
                phoLicenseCard = message.getMag();
                ivRegisterLicenseCard.setImageURI(Uri.parse("file://" + phoLicenseCard));
                break;
            case 3:
                phoCarPhoto = message.getMag();
                ivRegisterCarPhoto.setImageURI(Uri.parse("file://" + phoCarPhoto));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the bound views are cleared, so no PhoEvent reaches unbound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @OnClick({R.id.layout_register_user_card, R.id.iv_register_user_card,
            R.id.layout_register_driver_card, R.id.iv_register_driver_card,
            R.id.layout_register_license_card, R.id.iv_register_license_card,
            R.id.layout_register_car_photo, R.id.iv_register_car_photo,
            R.id.btn_binding})
    public void onViewClicked(View view) {
        // Row taps start the picker with request codes 451 to 454, one per slot. Photo taps open a
        // preview only when that slot already has a path, so tapping an empty slot does nothing.
        switch (view.getId()) {
            case R.id.layout_register_user_card:
                intentPhoActivity(451);
                break;
            case R.id.iv_register_user_card:
                if (!CommonAPI.isEmpty(phoUserCard)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", phoUserCard);
                    startActivity(ImageShowActivity.class, bundle);
                }
                break;
            case R.id.layout_register_driver_card:
                intentPhoActivity(452);
                break;
            case R.id.iv_register_driver_card:
                if (!CommonAPI.isEmpty(phoDriverCard)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", phoDriverCard);
                    startActivity(ImageShowActivity.class, bundle);
                }
                break;
            case R.id.layout_register_license_card:
                intentPhoActivity(453);
                break;
            case R.id.iv_register_license_card:
                if (!CommonAPI.isEmpty(phoLicenseCard)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", phoLicenseCard);
                    startActivity(ImageShowActivity.class, bundle);
                }
                break;
            case R.id.layout_register_car_photo:
                intentPhoActivity(454);
                break;
            case R.id.iv_register_car_photo:
                if (!CommonAPI.isEmpty(phoCarPhoto)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", phoCarPhoto);
                    startActivity(ImageShowActivity.class, bundle);
                }
                break;
            // Checks the four paths in display order and stops at the first missing one with a
            // toast, so each tap shows at most one message and posts nothing.
            case R.id.btn_binding:
                if (CommonAPI.isEmpty(phoUserCard)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "身份证不能为空", Toast.LENGTH_SHORT);
                    break;
                }
                if (CommonAPI.isEmpty(phoDriverCard)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "驾驶证不能为空", Toast.LENGTH_SHORT);
                    break;
                }
                if (CommonAPI.isEmpty(phoLicenseCard)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "行驶证不能为空", Toast.LENGTH_SHORT);
                    break;
                }
                if (CommonAPI.isEmpty(phoCarPhoto)) {
                    ToastUtils.showMessage(getActivity().getApplication(), "车身照不能为空", Toast.LENGTH_SHORT);
                    break;
                }
                // A fresh RegisterVo carries only the four photo paths. The 2 in RegisterEvent
                // marks this page's data, next to the 1 posted by RegisterTwoFragment.
                RegisterVo registerVo = new RegisterVo();
                registerVo.setDuserIdCardFront(phoUserCard);
                registerVo.setDuserDriverCard(phoDriverCard);
                registerVo.setDuserDriverLicense(phoLicenseCard);
                registerVo.setDuserCarNoPhoto(phoCarPhoto);
                EventBus.getDefault().post(new RegisterEvent(2, registerVo));
                break;
        }
    }

    private void intentPhoActivity(int num) {
        // Because the launch goes through the activity and not the fragment, the result and its
        // request code are delivered to the host activity's onActivityResult, not to this
        // fragment.
        Intent intent = new Intent(getActivity(), ChoosePicActivity.class);
        getActivity().startActivityForResult(intent, num);
    }
}
