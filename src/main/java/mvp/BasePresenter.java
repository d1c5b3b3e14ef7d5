/*
 * Base presenter that holds its bound view in a public field.
 */
package mvp;

/**
 * 类描述：MVP Presenter；BaseActivity 在 onCreate 中绑定视图，onDestroy 中清除
 */
public abstract class BasePresenter {
    public BaseView view;
}
