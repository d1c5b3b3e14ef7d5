/*
 * Coroutine body that returns this app's certificate text, or null when DeviceUtils.isSupported
 * rejects the context. It takes the copy stored in the shared DeviceIdStore preferences, else
 * reads the bundled asset, then checks expiry with DeviceUtils: expired content is replaced by a
 * synchronous download, and content near expiry is returned while a CertificateRefreshTask runs in
 * the scope handed to create.
 */
package app.device;

import android.content.Context;

import io.StreamsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * des:读包名.cert.pem
 */
@DebugMetadata(c = "com.ixtania.deviceid.DeviceUtils$getCertificateContent$2", f = "DeviceUtils.kt", l = {}, m = "invokeSuspend")
public final class CertificateContentLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    // Must hold a CoroutineScope by the time invokeSuspend runs, since it is cast there without a
    // check.
    public Object scope;

    public final Context context;

    public CertificateContentLoader(Context context, Continuation<? super CertificateContentLoader> completion) {

        super(2, (Continuation) completion);

        this.context = context;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {

        // Each run gets a fresh instance that carries the scope object, which invokeSuspend later needs to
        // launch the background refresh.
        CertificateContentLoader loader = new CertificateContentLoader(context, (Continuation) completion);
        loader.scope = obj;
        return (Continuation<Unit>) (Continuation) loader;

    }

    @Override
    public final Object invoke(Object obj, Object continuation) {

        return ((CertificateContentLoader) (Object) this.create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object it) {

        try {
            // Rethrows if the resumed value carries a failure, before any work starts.
            ResultKt.throwOnFailure(it);

            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            if (!DeviceUtils.isSupported(context)) {
                // 不支持时直接返回
                return null;
            }

            String fileName = context.getPackageName() + ".cert.pem";
            // Creates the shared store on first use and reuses it afterwards.
            if (DeviceIdStore.instance == null) {
                DeviceIdStore.instance = new DeviceIdStore(context);
            }
            DeviceIdStore store = DeviceIdStore.instance;

            // 从SharedPreferences中查找对应证书内容
            String certificateContent = store.preferences.getString("certificate_content", null);
            // 若证书内容不存在，则从asset资源 pems/ 目录中读取
            if (certificateContent == null || certificateContent.length() == 0) {
                // Opening the asset throws when the file is absent, and that exception leaves
                // through the catch below.
                InputStream inputStream = context.getAssets().open("pems/" + fileName);
                // 8192 is the reader's buffer size; try-with-resources closes the reader and, with
                // it, the asset stream.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192)) {
                    certificateContent = StreamsKt.readText(reader);
                }
            }

            // Only one branch runs: the zero margin is checked first, so expired content is
            // downloaded at once and no background refresh is launched.
            if (DeviceUtils.isCertificateExpiring(0, certificateContent)) {
                // 证书不可用时同步重新获取
                certificateContent = DeviceUtils.downloadCertificate(context);

            } else if (DeviceUtils.isCertificateExpiring(2592000, certificateContent)) {
                // 按30天的阈值判断，满足时在协程中后台刷新
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateRefreshTask(context, null));
            }
            // 返回证书内容
            return certificateContent;
        } catch (Throwable throwable) {
            // Checked exceptions from the asset read are rethrown unchanged, not wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // 不声明受检异常地原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
