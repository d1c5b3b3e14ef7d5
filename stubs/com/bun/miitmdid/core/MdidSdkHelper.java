// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper). It checks the app's PEM
// certificate and asks the phone's OAID service, which here is the setting Settings.Global "oaid":
// a phone without that setting has no OAID service and never answers, so the SDK answers with no
// OAID once its global timeout has passed.
package com.bun.miitmdid.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class MdidSdkHelper {

    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_CERT = 1;

    private static volatile boolean certified;
    private static volatile long timeoutMillis;

    private MdidSdkHelper() {
    }

    /** Parses the PEM certificate; true when it is an X.509 certificate valid now. */
    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            cert.checkValidity();
            certified = true;
        } catch (GeneralSecurityException e) {
            certified = false;
        }
        return certified;
    }

    /** How long the SDK waits for the phone's OAID service. */
    public static void setGlobalTimeout(long millis) {
        timeoutMillis = millis;
    }

    /** Without a valid certificate: INIT_ERROR_CERT and no answer; else the listener is answered on a worker thread. */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certified) {
            return INIT_ERROR_CERT;
        }
        ContentResolver resolver = context.getContentResolver();
        long timeout = timeoutMillis;
        Thread worker = new Thread(() -> {
            String oaid = Settings.Global.getString(resolver, "oaid");
            if (oaid == null) {
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                    return;
                }
            }
            String reported = isGetOAID ? oaid : null;
            IdSupplier supplier = () -> reported;
            listener.onSupport(supplier);
        }, "msa-oaid");
        worker.setDaemon(true);
        worker.start();
        return INIT_OK;
    }
}
