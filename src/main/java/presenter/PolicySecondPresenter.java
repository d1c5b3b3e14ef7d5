package presenter;

import mvp.BasePresenter;

/**
 * 类描述：二次确认弹窗 Presenter
 */
public class PolicySecondPresenter extends BasePresenter {
}
