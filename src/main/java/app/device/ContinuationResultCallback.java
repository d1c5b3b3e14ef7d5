package app.device;

/**
 * des:回调接口
 */
public final class ContinuationResultCallback implements n0.b_2 {

   public final w0.d_2<String> callback;

   public ContinuationResultCallback(w0.j_2 callback) {
       this.callback = callback;
   }

   /**
    * Success and failure each end in exactly one call on callback, so it gets one value per
    * outcome.
    */
   @Override
   public final void a(String result) {
       this.callback.c(u0.g_2.a(result));  // 回调成功结果
   }

   @Override
   public final void b(Exception error) {
       w0.d_2<String> target = this.callback;
       u0.g_2.a_2 companion = u0.g_2.a;
       target.c(u0.g_2.a(u0.h_2.a(error)));  // 回调错误结果
   }

}
