package presenter;

import mvp.BasePresenter;

/**
 * 类描述：隐私政策弹窗 Presenter
 */
public class PolicyPresenter extends BasePresenter {
}
