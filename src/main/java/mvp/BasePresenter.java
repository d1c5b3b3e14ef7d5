package mvp;

/**
 * MVP Presenter; BaseActivity binds view in onCreate and clears it in onDestroy.
 */
public abstract class BasePresenter {
    public BaseView view;
}
