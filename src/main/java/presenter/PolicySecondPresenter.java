package presenter;

import mvp.BasePresenter;

/**
 * 二次确认弹窗 Presenter
 */
public class PolicySecondPresenter extends BasePresenter {
}
