/*
 * View contract for the policy dialog: it can close, or open the second dialog.
 */
package contract;

import mvp.BaseView;

/**
 * 类描述：隐私政策弹窗视图
 */
public interface PolicyView extends BaseView {
    void closeDialog();

    void openSecondDialog();
}
