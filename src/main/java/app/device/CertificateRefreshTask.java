/*
 * Coroutine body launched by CertificateContentLoader to refresh the certificate in the
 * background; all it does is call DeviceUtils.downloadCertificate with the stored context. create
 * ignores its first argument and builds a new instance, and invoke runs that instance's
 * invokeSuspend straight away.
 */
package app.device;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * des:刷新证书
 */

@DebugMetadata(c = "com.ixtania.deviceid.DeviceUtils$getCertificateContent$2$1", f = "DeviceUtils.kt", l = {}, m = "invokeSuspend")
public final class CertificateRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public CertificateRefreshTask(Context context, Continuation<? super CertificateRefreshTask> completion) {

        // Arity 2 matches Function2, whose arguments are the scope object and the continuation.
        super(2, (Continuation) completion);

        this.context = context;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {

       // No scope is kept, since this task launches nothing further.
       return (Continuation<Unit>) (Continuation) new CertificateRefreshTask(context, (Continuation) completion);

    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CertificateRefreshTask) (Object) this.create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {

        // The fetched content is discarded, and the task always completes with Unit.INSTANCE.
        ResultKt.throwOnFailure(paramObject);

        // 重新获取证书内容
        DeviceUtils.downloadCertificate(context);

        return Unit.INSTANCE;
    }

}
