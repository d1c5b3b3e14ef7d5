/*
 * Loads certificate content on the IO dispatcher, then reports it to the callback, or reports an
 * OaidException when the result is null.
 */
package app.device

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/** 拉取证书内容，结果交给 callback */
internal class CertificateFetcher(
    private val scope: CoroutineScope,
    private val context: Context,
    private val callback: IdentifierCallback<String>
) {
    suspend fun fetch() {
        // The loader is cast to a suspend lambda and invoked with the inner scope; fetch suspends
        // until its result is ready, because await follows async immediately.
        val cert = scope.async {
            withContext(Dispatchers.IO) {
                (CertificateContentLoader(context, null) as suspend CoroutineScope.() -> String?)(this)
            }
        }.await()
        if (cert != null) {
            callback.onResponse(cert)
        } else {
            callback.onError(OaidException("Get certificate error"))
        }
    }
}
