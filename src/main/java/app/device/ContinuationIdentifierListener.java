package app.device;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import kotlin.coroutines.Continuation;

/**
 * des:回调回调到上层
 */
public final class ContinuationIdentifierListener implements IIdentifierListener {

   public final Continuation<String> continuation;

   public final Continuation<String> resultHandler;

   /**
    * Both handles are stored as given, and neither is checked for null.
    */
   public ContinuationIdentifierListener(Continuation continuation, Continuation resultHandler) {
       this.continuation = continuation;
       this.resultHandler = resultHandler;
   }

   /**
    * Resumes the waiting call with the supplier's OAID (null when the SDK gives no supplier).
    */
   @Override
   public final void onSupport(IdSupplier supplier) {
       this.resultHandler.resumeWith(supplier == null ? null : supplier.getOAID());
   }

}
