// Stand-in for the open-OAID library (n0.a_2). It asks the phone's OAID service, which here is the
// setting Settings.Global "oaid", and answers on a worker thread; a phone without that setting has
// no OAID service and never answers.
package n0;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, b_2 callback) {
        ContentResolver resolver = context.getContentResolver();
        Thread worker = new Thread(() -> {
            String oaid;
            try {
                oaid = Settings.Global.getString(resolver, "oaid");
            } catch (RuntimeException e) {
                callback.b(e);
                return;
            }
            if (oaid != null) {
                callback.a(oaid);
            }
        }, "open-oaid");
        worker.setDaemon(true);
        worker.start();
    }
}
