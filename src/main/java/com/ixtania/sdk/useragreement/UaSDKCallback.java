package com.ixtania.sdk.useragreement;

/**
 * 类描述：回调函数
 */

public interface UaSDKCallback {
    /**
     * 初始化回调
     */
    interface InitCallback {
        /**
         * 初始化成功回调
         */
        void onSuccess();

        /**
         * 初始化失败返回
         *
         * @param error 错误信息
         */
        void onFailure(String error);

    }

    /**
     * 隐私政策回调
     */
    interface PolicyCallback {
        /**
         * 正按钮点击事件
         */
        void onPositiveBtnClick();

        /**
         * 副按钮点点击事件
         */
        void onNegativeBtnClick();
    }
}
