/*
 * Template for MVP activities. onCreate first calls initParams, then attaches this activity as the
 * presenter's view, then runs initView and initListener; onDestroy detaches the view. Subclasses
 * must implement BaseView or the cast fails. Because initParams runs before getPresenter is
 * queried, the presenter may be created there.
 */
package com.ixtania.sdk.useragreement.base;

import mvp.BaseView;
import mvp.BasePresenter;

import android.app.Activity;
import android.os.Bundle;

/**
 * 类描述：MVP 中用于关联 Activity 与 Presenter
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends Activity {

    /**
     * @apiNote 提供Presenter对象
     */
    public abstract P getPresenter();

    /**
     * @apiNote 初始化视图
     */
    public abstract void initView();

    /**
     * @apiNote 初始化参数
     */
    public abstract void initParams();

    /**
     * @apiNote 初始化事件
     */
    public abstract void initListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        if (getPresenter() != null) {
            getPresenter().view = (BaseView) this;
        }
        initView();
        initListener();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().view = null;
        }
    }

}
