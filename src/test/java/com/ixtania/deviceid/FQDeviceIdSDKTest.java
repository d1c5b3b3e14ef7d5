/*
 * Robolectric tests of the device-id SDK. They cover the OAID read from a settings value or
 * through a bundled certificate, and the error messages for timeouts, placeholder ids and
 * emulators. They also cover certificate refresh from a local server and the saved device id.
 * Certificates come from the JDK's keytool, and results are awaited by pumping the main looper.
 */
package com.ixtania.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.device.CertificateContentLoader;
import app.device.DeviceIdStore;
import app.device.DeviceUtils;
import app.device.IdentifierCallback;
import app.device.IdentifierError;
import certserver.CertServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class FQDeviceIdSDKTest {

    private static final String PEM = "org.cocos2dx.lua.cert.pem";
    /**
     * Valid from now for a year, expired since yesterday, and expiring in nine days.
     */
    private static String valid, expired, soon;

    private final Context context = RuntimeEnvironment.getApplication();
    private File served, assetApk;
    private CertServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the shared store and the initialized flag keeps SDK objects from the previous
        // test out of this one.
        DeviceIdStore.instance = null;
        DeviceUtils.setINITIALIZED(false);
        // Static fields persist across the tests in this class, so keytool runs only for the first
        // test.
        if (valid == null) {
            valid = pem("+0d", 365);
            expired = pem("-2d", 1);
            soon = pem("-1d", 10);
        }
        served = Files.createTempDirectory("certs").toFile();
        // The server always offers the valid certificate, which the refresh tests expect to
        // receive.
        write(new File(served, PEM), valid);
        server = CertServer.start(served);
        // Points the loader at this local server; tearDown clears the property again.
        System.setProperty("deviceid.cert.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("deviceid.cert.server");
        if (assetApk != null) {
            assetApk.delete();
        }
        new File(served, PEM).delete();
        served.delete();
    }

    @Test
    public void openPathGivesDeviceOaid() throws Exception {
        setOaid("5f1c2d3e-aa01");
        assertEquals("5f1c2d3e-aa01", sdkOaid());
    }

    @Test
    public void msaPathGivesDeviceOaid() throws Exception {
        bundle(valid);
        setOaid("7b8e-0c41");
        assertEquals("7b8e-0c41", sdkOaid());
        assertTrue(DeviceUtils.getINITIALIZED());
    }

    @Test
    public void timeoutPlaceholderAndEmulatorAreErrors() throws Exception {
        assertEquals("Get open oaid timeout", oaidError());
        setOaid("00000000-0000-0000-0000-000000000000");
        // An all-zero OAID counts as missing.
        assertEquals("Open oaid is null", oaidError());
        // A certificate whose validity starts tomorrow makes the msa lookup time out.
        bundle(pem("+1d", 365));
        assertEquals("Get msa oaid timeout", oaidError());
        setOaid("5f1c2d3e-aa01");
        // With the emulator property set, even a real OAID ends in the SDK's empty-string result.
        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        assertEquals("", sdkOaid());
    }

    @Test
    public void expiredCertificateIsDownloadedBeforeUse() throws Exception {
        bundle(expired);
        // An expired bundled certificate is replaced by the served one before it is returned and
        // stored.
        assertEquals(valid, loadCertificate());
        assertEquals(valid, storedCertificate());
    }

    @Test
    public void certificateWithin30DaysIsUsedAndRefreshed() throws Exception {
        bundle(soon);
        // A certificate near expiry is still returned, while the served one is stored for later.
        assertEquals(soon, loadCertificate());
        assertEquals(valid, storedCertificate());
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();
        FQDeviceIdSDK.getFQDeviceIds(context, first::set);
        // Dropping the instance forces a new store, so equal ids show the second came from
        // preferences.
        DeviceIdStore.instance = null;
        FQDeviceIdSDK.getFQDeviceIds(context, second::set);
        assertFalse(first.get().isEmpty());
        assertEquals(first.get(), second.get());
    }

    private void setOaid(String oaid) {
        Settings.Global.putString(context.getContentResolver(), "oaid", oaid);
    }

    private String sdkOaid() throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        FQDeviceIdSDK.getOAID(context, result::set);
        return await(result);
    }

    private String oaidError() throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        DeviceUtils.getOAID(context, new IdentifierCallback<String>() {
            @Override
            public void onResponse(String oaid) {
                result.set("response " + oaid);
            }

            @Override
            public void onError(IdentifierError error) {
                result.set(error.getMessage());
            }
        });
        return await(result);
    }

    /** Runs the main looper (Dispatchers.Main, its clock kept with real time) until the result arrives. */
    private static String await(AtomicReference<String> result) throws InterruptedException {
        // At most 800 rounds. Each round advances the looper clock 10 ms and sleeps 10 ms so the
        // two stay in step, giving about 8 s before null is returned.
        for (int i = 0; i < 800 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return result.get();
    }

    private String loadCertificate() throws InterruptedException {
        // Runs the loader coroutine to completion on the calling thread.
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new CertificateContentLoader(context, null));
    }

    private String storedCertificate() {
        // Dereferences DeviceIdStore.instance, so these tests call it only after loadCertificate.
        return DeviceIdStore.instance.preferences.getString("certificate_content", null);
    }

    /**
     * Bundles pems/<package>.cert.pem in the app's assets. Robolectric reads assets only from the
     * resource apk (android_merged_assets is ignored), so the pem goes into an added asset apk.
     */
    private void bundle(String pem) throws Exception {
        assetApk = File.createTempFile("pems", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(assetApk))) {
            zip.putNextEntry(new ZipEntry("assets/pems/" + PEM));
            zip.write(pem.getBytes(StandardCharsets.UTF_8));
        }
        context.getAssets().addAssetPath(assetApk.getPath());
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A PEM certificate made by the JDK's keytool, starting at start and valid for days. */
    private static String pem(String start, int days) throws Exception {
        File store = File.createTempFile("cert", ".p12");
        // Only the unique name is needed; deleting the file lets keytool create a new keystore
        // there.
        store.delete();
        try {
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            String[] common = {"-alias", "a", "-keystore", store.getPath(), "-storepass", "secret1"};
            // start is a keytool relative date such as "-2d", which shifts the validity window
            // into the past or future.
            run(keytool, "-genkeypair", "-keyalg", "EC", "-dname", "CN=org.cocos2dx.lua", "-startdate", start,
                    "-validity", String.valueOf(days), common[0], common[1], common[2], common[3], common[4], common[5]);
            return run(keytool, "-exportcert", "-rfc", common[0], common[1], common[2], common[3], common[4], common[5]);
        } finally {
            store.delete();
        }
    }

    private static String run(String... command) throws Exception {
        // Merging stderr into stdout makes a failing command's messages appear in the assertion.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
