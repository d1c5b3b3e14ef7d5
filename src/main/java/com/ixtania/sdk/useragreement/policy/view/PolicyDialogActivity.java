/*
 * Shows the first consent dialog: the policy text, plus any permissions text, gets two tappable
 * markers that open PolicyWebActivity with the privacy or contract link from SdkConfig.config. The
 * positive button closes the dialog and reports onPositiveBtnClick to SdkConfig.policyCallback.
 * The negative button closes it and opens PolicySecondDialogActivity for a second confirmation.
 * The back key and outside touches are both disabled, so only a button ends the dialog.
 * initListener writes into the view found by initView, so initView has to run first.
 */
package com.ixtania.sdk.useragreement.policy.view;

import mvp.BasePresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import contract.PolicyView;

import com.ixtania.sdk.useragreement.R;
import com.ixtania.sdk.useragreement.SdkConfig;
import com.ixtania.sdk.useragreement.UaSDKCallback;
import com.ixtania.sdk.useragreement.base.BaseActivity;
import com.ixtania.sdk.useragreement.entity.InitConfig;

import presenter.PolicyPresenter;

public class PolicyDialogActivity extends BaseActivity implements PolicyView {
    public TextView contentView;
    /**
     * Created in initParams. onClick reaches the dialog through the presenter's view field, so
     * that field must be set before a button is clicked.
     */
    public PolicyPresenter presenter;

    @Override
    public final void initView() {
        setContentView(R.layout.uasdk_activity_policy_dialog);
        contentView = findViewById(R.id.tv_content);
    }


    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The negative button calls this after closeDialog, so the first dialog is already finishing
     * when the second one starts.
     */
    @Override
    public final void openSecondDialog() {
        Intent intent = new Intent();
        intent.setClass(this, PolicySecondDialogActivity.class);
        startActivity(intent);
    }

    // 屏蔽返回键，必须点击按钮做出选择
    @Override
    public final void onBackPressed() {

    }

    /**
     * Chooses the action by view id, and an id matching neither button does nothing.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_negative) {
            // 拒绝后关闭当前弹窗并弹出二次确认
            ((PolicyView) presenter.view).closeDialog();
            ((PolicyView) presenter.view).openSecondDialog();
        } else if (viewId == R.id.btn_positive) {
            ((PolicyView) presenter.view).closeDialog();
            // The callback is read at click time from the shared static field and skipped when
            // null, so no result is reported if none was registered.
            UaSDKCallback.PolicyCallback callback = SdkConfig.policyCallback;
            if (callback != null) {
                callback.onPositiveBtnClick();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a touch outside the window from finishing the dialog, just as the empty
        // onBackPressed blocks the back key.
        setFinishOnTouchOutside(false);
    }

    @Override
    public final void closeDialog() {
        finish();
    }

    @Override
    public final void initListener() {
        // The text is the base string resource, plus a newline and the permissions text when that
        // is non-empty.
        String text = getString(R.string.uasdk_policy_content);
        if (!TextUtils.isEmpty(SdkConfig.config.getPermissions())) {
            text += "\n" + SdkConfig.config.getPermissions();
        }
        // indexOf gives the first match of a marker written as six Unicode escapes, and the span
        // covers start to start+6. For example, a marker starting at index 10 makes characters 10
        // to 15 clickable.
        int privacyStart = text.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = PolicyDialogActivity.this;
                InitConfig config = SdkConfig.config;
                // A tap opens the page only when a config exists and the privacy link is
                // non-empty. Otherwise it does nothing.
                if (config != null && !TextUtils.isEmpty(config.getPolicyUrls().getPrivacyUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PolicyWebActivity.class);
                    // The link is read again from the static config at tap time, so it uses
                    // whatever config is current then.
                    intent.putExtra("url", SdkConfig.config.getPolicyUrls().getPrivacyUrl());
                    context.startActivity(intent);
                }
            }
        }, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second six-character marker is searched in the same combined text and opens the
        // contract link the same way.
        int contractStart = text.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = PolicyDialogActivity.this;
                InitConfig config = SdkConfig.config;
                if (config != null && !TextUtils.isEmpty(config.getPolicyUrls().getContractUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(context, PolicyWebActivity.class);
                    intent.putExtra("url", SdkConfig.config.getPolicyUrls().getContractUrl());
                    context.startActivity(intent);
                }
            }
        }, contractStart, contractStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The markers are located in the combined text, so appending the permissions text after
        // the base string leaves their positions in the base string unchanged.
        contentView.setText(spannableString);
        // LinkMovementMethod delivers taps to the ClickableSpans. Without it the spans are shown
        // but never receive clicks.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void initParams() {
        // getPresenter returns null until this has run.
        presenter = new PolicyPresenter();
    }


}
