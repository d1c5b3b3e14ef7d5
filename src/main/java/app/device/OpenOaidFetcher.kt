/*
 * Fetches the open oaid through a_2.a on the IO dispatcher, limited to three seconds, by turning
 * its callback into a suspending call. It then forwards the value, or an OaidException describing
 * null, timeout or failure, to the callback.
 */
package app.device

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import n0.a_2
import kotlin.coroutines.resumeWithException

/** 拉取 open oaid 操作封装 */
internal class OpenOaidFetcher(
    private val context: Context,
    private val callback: IdentifierCallback<String>
) {
    suspend fun fetch() {
        try {
            val result = withTimeout(3000L) {
                withContext(Dispatchers.IO) {
                    async {
                        // The continuation is wrapped in ContinuationResultCallback; if a_2.a
                        // throws before calling back, resuming with that exception ends the wait
                        // at once instead of at the timeout.
                        suspendCancellableCoroutine<String?> { continuation ->
                            try {
                                // 拉取方法
                                a_2.a(context, ContinuationResultCallback(continuation))
                            } catch (ex: Exception) {
                                // 捕获 n0 拉取过程的异常，此时可能未进入回调
                                continuation.resumeWithException(ex)
                            }
                        }
                    }.await()
                }
            }
            // A result for which isPlaceholder returns true is reported as an error, exactly like
            // null.
            if (result == null || isPlaceholder(result)) {
                callback.onError(OaidException("Open oaid is null"))
            } else {
                callback.onResponse(result)
            }
        } catch (ex: TimeoutCancellationException) {
            // This clause must come before the Exception clause, because
            // TimeoutCancellationException is itself an Exception subtype.
            callback.onError(OaidException("Get open oaid timeout"))
        } catch (ex: Exception) {
            callback.onError(OaidException("Get open oaid error"))
            ex.printStackTrace()
        }
    }
}
