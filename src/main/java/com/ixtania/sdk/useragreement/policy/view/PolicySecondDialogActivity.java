/*
 * Shows the second confirmation after the first dialog is declined. Either button finishes this
 * activity and then reports to SdkConfig.policyCallback: the second negative button calls
 * onNegativeBtnClick and the second positive button calls onPositiveBtnClick. Unlike the first
 * dialog, it keeps the default back key and outside-touch handling and has no clickable text.
 */
package com.ixtania.sdk.useragreement.policy.view;

import mvp.BasePresenter;

import android.os.Bundle;
import android.view.View;

import contract.PolicySecondView;

import com.ixtania.sdk.useragreement.R;
import com.ixtania.sdk.useragreement.SdkConfig;
import com.ixtania.sdk.useragreement.UaSDKCallback;
import com.ixtania.sdk.useragreement.base.BaseActivity;

import presenter.PolicySecondPresenter;

public class PolicySecondDialogActivity extends BaseActivity implements PolicySecondView {
    /**
     * Created in initParams. onClick casts its view field to PolicySecondView, so that field must
     * be set before a click.
     */
    public PolicySecondPresenter presenter;

    @Override
    public final void initView() {
        setContentView(R.layout.uasdk_activity_policy_second_dialog);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void closeDialog() {
        finish();
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_second_negative) {
            ((PolicySecondView) presenter.view).closeDialog();
            // This is the only path in the two dialogs that reports a refusal. It is skipped when
            // no callback is registered.
            UaSDKCallback.PolicyCallback callback = SdkConfig.policyCallback;
            if (callback != null) {
                callback.onNegativeBtnClick();
            }
        } else if (viewId == R.id.btn_second_positive) {
            ((PolicySecondView) presenter.view).closeDialog();
            UaSDKCallback.PolicyCallback callback = SdkConfig.policyCallback;
            if (callback != null) {
                callback.onPositiveBtnClick();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets this same layout as well, so either path shows the same screen.
        setContentView(R.layout.uasdk_activity_policy_second_dialog);
    }

    @Override
    public final void initParams() {
        presenter = new PolicySecondPresenter();
    }

}
