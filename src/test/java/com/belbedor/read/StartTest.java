/*
 * Robolectric tests of app start against a fresh stub back end. Whether the welcome screen shows
 * the privacy dialog depends on the stored "isPrivacy" setting. After consent, or straight away
 * when the setting is present, it signs the stored phone or card user in again and starts
 * MainActivity. The main screen then loads the library name and a 12-item menu from the stub.
 */
package com.belbedor.read;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.ui.login.WelcomeActivity;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start asks for consent, signs the stored user in again and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void firstStartAsksConsentThenSignsInAgainAndShowsMain() {
        MainApplication app = MainApplication.getInstance();
        app.setPhone("13800000001");
        // The welcome flow signs in again with this stored phone and password; the name 张三
        // asserted after it comes from that login.
        app.setPass("abc123");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.button_confirm).performClick();
        // Consent is stored as soon as the button is clicked, before any network reply.
        assertTrue(MyUtils.isPrivacy());
        // The welcome screen finishes only after signing in again and starting the next screen, so
        // waiting for that covers the login.
        StubBackend.await(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", app.getCurrentUser().getCardUserName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StubBackend.await(() -> ((TextView) main.findViewById(R.id.tv_lib)).getText().length() > 0);
        assertEquals("鸿雁图书馆", ((TextView) main.findViewById(R.id.tv_lib)).getText().toString());
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_tab_home)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_tab_my)).getText().toString());
        // The menu is filled asynchronously, so the wait pumps the looper until all 12 items are
        // bound.
        StubBackend.await(() -> ((RecyclerView) main.findViewById(R.id.image_pager_menu_recyclerview)).getChildCount() == 12);
    }

    @Test
    public void secondStartGoesStraightOn() {
        // Storing consent beforehand skips the dialog, and with no stored user MainActivity is
        // started at once, without pumping the looper.
        SPUtils.put(MainApplication.getInstance(), "isPrivacy", true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardReaderIsSignedInAgainByCard() {
        MainApplication app = MainApplication.getInstance();
        // A card login against the stub, run blocking on the test thread, provides the user later
        // cleared from memory.
        app.setUser(new LoginModel().doCardLogin("00067890", "666666").blockingFirst().getData());
        app.setPhone("00067890");
        app.setPass("666666");
        app.clear(); // a new process keeps the stored settings only
        SPUtils.put(app, "isPrivacy", true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        StubBackend.await(welcome::isFinishing);
        // No toast means signing in again by card raised no error message; the user restored from
        // the stub is 李四 with card number 00067890.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("李四", app.getCurrentUser().getCardUserName());
        assertEquals("00067890", app.getCurrentUser().getCardNumber());
    }
}
