package app.device;

import android.content.Context;

import b1.p_2;

import h1.d0_2;

import y0.k_2;

/**
 * des:刷新证书
 */

@y0.f_2(c = "com.ixtania.deviceid.DeviceUtils$getCertificateContent$2$1", f = "DeviceUtils.kt", l = {}, m = "invokeSuspend")
public final class CertificateRefreshTask extends k_2 implements p_2 {

    public final Context context;

    public CertificateRefreshTask(Context context, w0.d_2<? super CertificateRefreshTask> completion) {

        super(2, (w0.d_2) completion);

        this.context = context;

    }

    @Override
    public final w0.d_2<u0.i_2> h(Object obj, w0.d_2<?> completion) {

       // The scope argument is not kept, since this task starts no further work.
       return (w0.d_2<u0.i_2>) (w0.d_2) new CertificateRefreshTask(context, (w0.d_2) completion);

    }

    @Override
    public final Object e(Object obj, Object continuation) {
        return ((CertificateRefreshTask) (Object) this.h((d0_2) obj, (w0.d_2) continuation)).k(u0.i_2.a);
    }

    @Override
    public final Object k(Object paramObject) {

        // The fetched content is discarded, and the task always completes with u0.i_2.a.
        x0.b_2.c();

        u0.h_2.b(paramObject);

        boolean initialized = DeviceUtils.initialized;

        // 重新获取证书内容
        DeviceUtils.fetchCertificate(context);

        return u0.i_2.a;
    }

}
