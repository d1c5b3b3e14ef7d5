package app.device;

import android.content.Context;

import b1.p_2;

import h1.d0_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import y0.k_2;

/**
 * des:读包名.cert.pem
 */
@y0.f_2(c = "com.ixtania.deviceid.DeviceUtils$getCertificateContent$2", f = "DeviceUtils.kt", l = {}, m = "invokeSuspend")
public final class CertificateContentLoader extends k_2 implements p_2 {

    public Object scope;

    public final Context context;

    public CertificateContentLoader(Context context, w0.d_2<? super CertificateContentLoader> completion) {

        super(2, (w0.d_2) completion);

        this.context = context;

    }

    @Override
    public final w0.d_2<u0.i_2> h(Object obj, w0.d_2<?> completion) {

        // Each run gets a fresh instance that carries the scope object, which k later needs to
        // launch the background refresh.
        CertificateContentLoader loader = new CertificateContentLoader(context, (w0.d_2) completion);
        loader.scope = obj;
        return (w0.d_2<u0.i_2>) (w0.d_2) loader;

    }

    @Override
    public final Object e(Object obj, Object continuation) {

        return ((CertificateContentLoader) (Object) this.h((d0_2) obj, (w0.d_2) continuation)).k(u0.i_2.a);

    }

    @Override
    public final Object k(Object it) {

        try {
            x0.b_2.c();
            u0.h_2.b(it);

            d0_2 coroutineScope = (d0_2) this.scope;
            boolean initialized = DeviceUtils.initialized;
            // Unsupported devices get null rather than a certificate, so callers must handle null.
            if (!DeviceUtils.isSupported(context)) {
                // 不支持时直接返回
                return null;
            }

            String fileName = context.getPackageName() + ".cert.pem";
            if (DeviceIdStore.instance == null) {
                DeviceIdStore.instance = new DeviceIdStore(context);
            }
            DeviceIdStore store = DeviceIdStore.instance;

            // 从SharedPreferences中查找对应证书内容
            String certificateContent = store.preferences.getString("certificate_content", null);
            // 若证书内容不存在，则从asset资源 pems/ 目录中读取
            if (certificateContent == null || certificateContent.length() == 0) {
                // The asset is read only when preferences hold no non-empty content. A missing
                // asset throws IOException, and that exception is rethrown unchanged.
                InputStream inputStream = context.getAssets().open("pems/" + fileName);
                Charset charset = g1.c_2.b;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192)) {
                    certificateContent = a1.b_2.c(reader);
                }
            }

            // The expired check must come first, because an expired certificate also falls inside
            // the 30-day window. 2592000 s = 30 × 86400. In the 30-day case the current content is
            // still returned while the refresh runs.
            if (DeviceUtils.expiresWithin(0, certificateContent)) {
                // 证书不可用时同步重新获取
                certificateContent = DeviceUtils.fetchCertificate(context);

            } else if (DeviceUtils.expiresWithin(2592000, certificateContent)) {
                // 按30天的阈值判断，满足时在协程中后台刷新
                h1.e_2.d(coroutineScope, null, null, new CertificateRefreshTask(context, null), 3, null);
            }
            // 返回证书内容
            return certificateContent;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 不声明受检异常地原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure lets a checked exception escape unchanged, without being wrapped or
        // declared.
        throw (T) thrown;
    }

}
