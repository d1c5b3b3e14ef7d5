/*
 * Callback pair reporting either a result string or an IdentifierError.
 */
package app.device;

/**
 * des:接口
 */
public interface IdentifierCallback<T> {

   void onResponse(String result); // 成功回调

   void onError(IdentifierError error);   // 错误回调

}
