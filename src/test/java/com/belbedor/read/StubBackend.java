package com.belbedor.read;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.application.MainApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import librarystub.LibraryStubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stub on a free loopback port for each test, points the app's hosts at it
 * and re-initialises NetWorkManager, as a run on this machine does.
 */
public class StubBackend extends ExternalResource {
    public LibraryStubServer server;

    @Override
    protected void before() throws Throwable {
        server = new LibraryStubServer().start(0);
        String base = server.baseUrl();
        NetWorkApi.HOST = base;
        NetWorkApi.IMG_HOST = base + "upload/";
        NetWorkApi.BOOK_ICON_HOST = base + "upload/isbn/%1$s.png";
        NetWorkApi.LIBRARY_HOST = base;
        NetWorkApi.COUNT_HOST = base;
        NetWorkManager.getInstance().init();
        // a device has an Android ID; Robolectric's starts empty
        Settings.Secure.putString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    @Override
    protected void after() {
        // lets ButterKnife's click debouncer re-enable itself before the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Stores a signed-in user the way LoginPresenter does, through the stub's phone login. */
    public void signIn(String phone, String pass) {
        MainApplication.getInstance().setPhone(phone);
        MainApplication.getInstance().setPass(pass);
        com.belbedor.read.mvp.model.login.LoginModel model = new com.belbedor.read.mvp.model.login.LoginModel();
        MainApplication.getInstance().setUser(model.doLogin(phone, pass).blockingFirst().getData());
    }

    /** The text of that view in the latest dialog; empty while there is none or it lacks the view (a loading dialog). */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /** Runs the main looper until the condition holds, as the app's UI thread would. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
