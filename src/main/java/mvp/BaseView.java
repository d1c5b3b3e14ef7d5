package mvp;

/**
 * 类描述：MVP 视图标记接口
 */
public interface BaseView {
}
