/*
 * Fetches an OAID through the MSA SDK in two stages. First it loads certificate text on the IO
 * dispatcher and stops with an error if there is none. Then it initializes the SDK with that
 * certificate and suspends until a ContinuationIdentifierListener holding the continuation resumes
 * it, with the wait capped at 3000 ms. Whatever the outcome, the listener is told through
 * onResponse or onError.
 */
package app.device

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resumeWithException

object MsaOaidWrapper {

    suspend fun fetch(context: Context, listener: IdentifierCallback<String>) {
        val certContent =
            coroutineScope {
                // CertificateContentLoader is invoked as a suspend lambda built with a null second
                // argument; a null result ends the fetch with "Get certificate error".
                async { withContext(Dispatchers.IO) { (CertificateContentLoader(context, null) as suspend CoroutineScope.() -> String?)(this) } }.await()
            } ?: run {
                listener.onError(OaidException("Get certificate error"))
                return
            }
        try {
            // The timeout covers only the SDK request, not certificate loading; when it expires,
            // the suspended request is cancelled.
            val oaid = withTimeout(timeMillis = 3000L) {
                withContext(Dispatchers.IO) {
                    async { requestOaid(context, certContent) }.await()
                }
            }
            // A null id or one made only of zeros and dashes counts as a failure.
            if (oaid == null || isPlaceholder(oaid)) {
                listener.onError(OaidException("Msa oaid is null"))
            } else {
                listener.onResponse(oaid)
            }
        } catch (e: TimeoutCancellationException) {
            listener.onError(OaidException("Get msa oaid timeout"))
        } catch (e: Exception) {
            listener.onError(OaidException("Get msa oaid error"))
            e.printStackTrace()
        }

    }

    private suspend fun requestOaid(
        context: Context,
        certContent: String
    ): String? {
        return suspendCancellableCoroutine { cont ->
            if (INITIALIZED.not()) {
                // InitCert is retried on each call until it first returns true; getOAID's mutex
                // keeps callers from racing on the flag.
                INITIALIZED = MdidSdkHelper.InitCert(context, certContent)
            }
            MdidSdkHelper.setGlobalTimeout(3000L)
            try {
                // The same continuation is passed twice to the listener. Only Error subclasses are
                // caught here, and an Exception from InitSdk propagates out of the suspend block.
                val initResult = MdidSdkHelper.InitSdk(
                    context, false,
                    true,
                    false,
                    false,
                    ContinuationIdentifierListener(cont, cont)
                )
                // The init result is only logged, not checked.
                Log.w("DeviceUtils", "MdIdSdkHelper init result: $initResult")
            } catch (e: Error) {
                cont.resumeWithException(e)
            }
        }
    }
}
