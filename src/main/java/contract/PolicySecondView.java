/*
 * View contract for the second confirmation dialog, which can close itself.
 */
package contract;

import mvp.BaseView;

/**
 * 类描述：二次确认弹窗视图
 */
public interface PolicySecondView extends BaseView {
    void closeDialog();
}
