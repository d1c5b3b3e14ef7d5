/*
 * Reads system properties by reflection to decide whether the device counts as supported, then
 * sends an OAID request to the MSA SDK path when a pem file matching the package name is bundled
 * in assets, and to the open fetcher otherwise. The fetcher calls are made inside a coroutine on
 * the main dispatcher, one at a time under a shared mutex. Helpers also read the Android ID,
 * download a certificate and cache its text in DeviceIdStore preferences, compare a certificate's
 * notAfter with a threshold, and recognize placeholder OAID values.
 */
@file:JvmName("DeviceUtils")

package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import http.HttpClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date

/**
 * Device utils.
 */

var INITIALIZED = false

/**
 * Held across the whole fetcher call in getOAID, so concurrent requests queue instead of
 * overlapping; the MSA path reads and sets INITIALIZED inside it.
 */
val OAID_MUTEX = Mutex()

/**
 * Whether the device is supported, i.e. not an emulator.
 */
@Suppress("KotlinConstantConditions")
fun isSupported(context: Context): Boolean {
    // Any reflection failure on the hidden SystemProperties class yields null, which is then
    // treated like a value other than "1".
    val qemu = try {
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java).invoke(clazz, "ro.kernel.qemu") as String?
    } catch (e: Exception) {
        null
    }
    // Emulator when qemu is "1"; otherwise when the primary ABI contains "x86", as "x86_64" does.
    // A missing or empty ABI counts as real hardware.
    val isEmulator = if ("1" != qemu) {
        val abi = try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java).invoke(clazz, "ro.product.cpu.abi") as String?
        } catch (e: Exception) {
            null
        }
        abi != null && !TextUtils.isEmpty(abi) && abi.contains("x86")
    } else {
        true
    }
    return !isEmulator
}

/**
 * Gets device oaid.
 */
fun getOAID(context: Context, listener: IdentifierCallback<String>) {
    // Emulators get the error callback synchronously, before any coroutine is launched.
    if (!isSupported(context)) {
        listener.onError(OaidException("is emulator"))
        return
    }
    CoroutineScope(Dispatchers.Main).launch {
        OAID_MUTEX.withLock {
            // A bundled pem selects the MSA SDK path; without one the open fetcher is used.
            if (context.hasPemCertificate()) {
                Log.i("DeviceUtils", "Get MSA OAID")
                withContext(Dispatchers.Main) {
                    MsaOaidWrapper.fetch(context, listener)
                }
            } else {
                Log.i("DeviceUtils", "Get Open OAID")
                withContext(Dispatchers.Main) {
                    OpenOaidFetcher(context, listener).fetch()
                }
            }
        }
    }
}

/**
 * Whether a pem certificate for this package is bundled in the assets.
 */
private fun Context.hasPemCertificate(): Boolean {
    // An IOException or a null listing both count as no certificate.
    val list = try {
        assets.list("pems")
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    } ?: return false
    val packageName = this.packageName
    // Matching is by substring, so for package com.foo.app a file named "com.foo.app.cert.pem" in
    // pems qualifies.
    return list.any { path -> path.contains(packageName) }
}

@Suppress("DEPRECATION")
@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String? {
    // Returns whatever Settings.Secure holds for ANDROID_ID, which may be null.
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * Download and save certificate from network
 */
fun Context.downloadCertificate(): String? {
    // For package com.foo.app this requests <base>/oaid/com.foo.app.cert.pem, where base comes
    // from the system property deviceid.cert.server or the built-in default.
    val certificateName = "${packageName}.cert.pem"
    val url = "%s/oaid/%s".format(System.getProperty("deviceid.cert.server", "https://download.example"), certificateName)
    var certContent: String? = null
    try {
        val request = HttpClientHolder.get(address = url)
        certContent = request.execute()?.string()
        if (certContent != null) {
            // Creates the shared store instance lazily if nothing has set it yet, then saves into
            // it.
            if (DeviceIdStore.instance == null) {
                DeviceIdStore.instance = DeviceIdStore(this)
            }
            val store = DeviceIdStore.instance!!
            // apply() writes the preference asynchronously, so the value may not be on disk when
            // this returns.
            store.preferences.edit()
                .putString("certificate_content", certContent)
                .apply()
        }
    } catch (e: IOException) {
        // Only IOException is caught and turned into a null result; other exceptions reach the
        // caller.
        Log.e("DeviceUtils", "Download certificate error")
        e.printStackTrace()
    }
    return certContent
}

/**
 * Whether certificate expires within the given offset from now
 */
fun isCertificateExpiring(days: Int, certContent: String): Boolean {
    // 将文本内容转换为输入流
    val inputStream: InputStream = certContent.byteInputStream(charset = Charsets.UTF_8)
    // Parses the text as one X.509 certificate; malformed input throws to the caller.
    val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
    val cert = cf.generateCertificate(inputStream) as X509Certificate
    // 获取证书的过期时间
    val expiryDate: Date = cert.notAfter
    // Both sides of the comparison are whole seconds since the epoch.
    val expiryTime: Long = expiryDate.time / 1000
    // 获取当前时间的时间戳
    val currentTime: Long = System.currentTimeMillis() / 1000
    // Returns true when this sum is later than notAfter; an exact match counts as not expiring.
    val expireTime = days + currentTime
    // 比较证书的过期时间与当前时间和指定时间之和
    return expireTime > expiryTime
}

/**
 * Whether oaid value is all placeholder or not
 */
fun isPlaceholder(value: String): Boolean {
    // Only '0' and '-' count as placeholder characters, so "00000000-0000-0000-0000-000000000000"
    // returns true.
    for (char in value) if (char != '0' && char != '-') {
        return false
    }
    return true
}
