/*
 * Bridges the n0.b_2 callback to a waiting coroutine: a resumes it with the result text, and b
 * resumes it with a failure wrapping the exception.
 */
package app.device;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * des:回调接口
 */
public final class ContinuationResultCallback implements n0.b_2 {

   public final Continuation<String> callback;

   public ContinuationResultCallback(Continuation callback) {
       this.callback = callback;
   }

   @Override
   public final void a(String result) {
       this.callback.resumeWith(result);  // 回调成功结果
   }

   @Override
   public final void b(Exception error) {
       this.callback.resumeWith(ResultKt.createFailure(error));  // 回调错误结果
   }

}
