package app.device;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * des:回调回调到上层
 */
public final class ContinuationIdentifierListener implements IIdentifierListener {

   public final c1.h_2<String> continuation;

   public final w0.d_2<String> resultHandler;

   /**
    * Both handles are stored as given, and neither is checked for null.
    */
   public ContinuationIdentifierListener(c1.h_2 continuation, w0.j_2 resultHandler) {
       this.continuation = continuation;
       this.resultHandler = resultHandler;
   }

}
