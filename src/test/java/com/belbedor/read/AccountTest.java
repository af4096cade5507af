/*
 * Robolectric tests of the login, card binding, registration, password reset and forced sign-out
 * flows, run with StubBackend installed as a JUnit rule. Each test types into real screens, clicks
 * their buttons, waits with StubBackend.await for the asynchronous result, and then checks toasts,
 * the next started activity and what MainApplication holds. The rule's server object exposes the
 * SMS codes sent and the stored users, so a test can read a code or check a password.
 */
package com.belbedor.read;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.ui.login.BindingCardActivity;
import com.belbedor.read.ui.login.ForgetPasswordActivity;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.login.RegisterActivity;
import com.belbedor.read.ui.main.BorrowBooksActivity;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.utils.ActivityCollector;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens against the stub. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public StubBackend backend = new StubBackend();
    /**
     * The application singleton that the screens write to; assertions read the phone, password and
     * current user from it.
     */
    private final MainApplication app = MainApplication.getInstance();

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns only the latest toast's text, so each check has to follow the action that shows that
     * toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneLoginStoresTheUserAndLeaves() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Typed with spaces and expected back without them, so login must strip the spaces.
        type(login, R.id.et_phone, "138 0000 0001");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.await(login::isFinishing);
        assertFalse(MyUtils.needsLogin());
        assertEquals("13800000001", app.getPhone());
        assertEquals("00012345", app.getCurrentUser().getCardNumber());
        // No activity is started next: a user with a bound card simply leaves the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginChecksInputAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Button button = login.findViewById(R.id.btn_login);
        // An empty form is rejected locally, before any request is sent.
        button.performClick();
        assertEquals("用户名密码不能为空", toast());
        // A ten-digit number fails the phone check, and the button stays enabled because nothing
        // was sent.
        type(login, R.id.et_phone, "2380000000");
        type(login, R.id.et_password, "abc123");
        button.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertTrue(button.isEnabled());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "wrong1");
        button.performClick();
        // With valid input, the button is disabled at once; it is re-enabled with its label
        // restored once the refusal arrives.
        assertFalse(button.isEnabled());
        StubBackend.await(button::isEnabled);
        assertEquals("用户名或密码错误", toast());
        assertEquals("登录", button.getText().toString());
        assertTrue(MyUtils.needsLogin());
    }

    @Test
    public void unboundUserIsSentToBindACardWhichChecksTheCardPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.await(login::isFinishing);
        // A user without a bound card is sent to BindingCardActivity, and the test starts that
        // screen with the same intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindingCardActivity.class.getName(), next.getComponent().getClassName());

        BindingCardActivity bind = Robolectric.buildActivity(BindingCardActivity.class, next).setup().get();
        // The library name loads asynchronously, so the test waits for non-empty text before
        // reading it.
        StubBackend.await(() -> ((TextView) bind.findViewById(R.id.tv_library)).getText().length() > 0);
        assertEquals("鸿雁图书馆", ((TextView) bind.findViewById(R.id.tv_library)).getText().toString());
        Button button = bind.findViewById(R.id.btn_bind);
        button.performClick();
        assertEquals("卡号或密码不能为空", toast());
        type(bind, R.id.et_card, "00067890");
        type(bind, R.id.et_password, "000000");
        button.performClick();
        // A wrong card password re-enables the button with an error toast; the correct password
        // finishes the screen and stores the card with bind status 1.
        StubBackend.await(button::isEnabled);
        assertEquals("借书证号或密码错误", toast());
        type(bind, R.id.et_password, "666666");
        button.performClick();
        StubBackend.await(bind::isFinishing);
        assertEquals("00067890", app.getCurrentUser().getCardNumber());
        assertEquals(1, app.getCurrentUser().getBingStatus());
    }

    @Test
    public void cardLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Switches to card login, after which the phone field takes a card number and app.getPhone
        // returns that number.
        login.findViewById(R.id.tv_login_type).performClick();
        type(login, R.id.et_phone, "00012345");
        type(login, R.id.et_password, "888888");
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.await(login::isFinishing);
        assertEquals("00012345", app.getCurrentUser().getCardNumber());
        assertEquals("00012345", app.getPhone());
    }

    /** Asks the stub for a code the way the screen's "get code" does and returns the code sent. */
    private String requestCode(android.app.Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.tv_send_code).performClick();
        // Waits both for the server to hold the code and for the toast, so the screen has handled
        // the answer before the code is returned.
        StubBackend.await(() -> backend.server.smsCodes.containsKey(phone));
        StubBackend.await(() -> "验证码发送成功！".equals(toast()));
        return backend.server.smsCodes.get(phone);
    }

    @Test
    public void registerWithTheSmsCode() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        Button button = register.findViewById(R.id.btn_register);
        type(register, R.id.et_phone, "13900000009");
        // Password length is checked before the code: with a short password and a code filled in,
        // the length toast appears.
        type(register, R.id.et_password, "123");
        type(register, R.id.et_code, "1");
        button.performClick();
        assertEquals("密码不能小于6位且不能大于18位", toast());
        type(register, R.id.et_password, "secret9");
        type(register, R.id.et_code, "");
        button.performClick();
        assertEquals("验证码不能为空", toast());

        String code = requestCode(register, "13900000009");
        // Picks a value that is sure to differ from the sent code: 111111 if the sent code is
        // 000000, and 000000 otherwise.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        button.performClick();
        StubBackend.await(button::isEnabled);
        assertEquals("验证码错误", toast());
        type(register, R.id.et_code, code);
        button.performClick();
        StubBackend.await(register::isFinishing);
        // A new account goes on to card binding with its phone and password already stored.
        assertEquals(BindingCardActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", app.getPhone());
        assertEquals("secret9", app.getPass());
    }

    @Test
    public void resetAForgottenPasswordThenSignInWithIt() {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        Button button = forget.findViewById(R.id.btn_confirm);
        String code = requestCode(forget, "13800000001");
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_password2, "newpass2");
        button.performClick();
        assertEquals("两次输入密码不同", toast());
        type(forget, R.id.et_password2, "newpass1");
        button.performClick();
        StubBackend.await(forget::isFinishing);
        // A reset signs the user in and stores the new password both in the app and for server
        // user 1.
        assertFalse(MyUtils.needsLogin());
        assertEquals("newpass1", app.getPass());
        assertEquals("00012345", app.getCurrentUser().getCardNumber());
        assertEquals("newpass1", backend.server.users.get(1L).pass);
    }

    @Test
    public void answerMinusOneShowsTheOfflineNoticeWhichLeadsToLogin() {
        backend.signIn("13800000001", "abc123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StubBackend.await(() -> true);
        backend.signIn("13800000001", "abc123"); // the stub hands out a new token: the app's one is stale
        // Overwrites the stored token and calls app.clear(), so the next request carries a token
        // the server no longer matches.
        SPUtils.put(app, "token", "stale");
        app.clear();
        // a screen that is closing when the answer comes shows no notice, and is let go once gone
        ActivityController<BorrowBooksActivity> closing;
        // Holding the server's monitor while the screen starts and finishes keeps any code that
        // locks the same object from answering until finish() has been called.
        synchronized (backend.server) { // the stub answers once the screen is closing
            closing = Robolectric.buildActivity(BorrowBooksActivity.class).setup();
            closing.get().finish();
        }
        // progressDialog is private, so it is read by reflection; the dialog being hidden marks
        // the answer as handled.
        ProgressDialog loading = ReflectionHelpers.getField(closing.get(), "progressDialog");
        StubBackend.await(() -> !loading.isShowing());
        assertEquals("", StubBackend.dialogText(R.id.text_dialog_title));
        closing.destroy();
        // After destroy, the screen is no longer held in ActivityCollector's list.
        assertFalse(ActivityCollector.activities.contains(closing.get()));
        // A request from the main screen, which is still open, gets the same answer and must show
        // the notice.
        main.findViewById(R.id.ll_check_update).performClick();
        StubBackend.await(() -> !StubBackend.dialogText(R.id.text_dialog_title).isEmpty());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", StubBackend.dialogText(R.id.text_dialog_title));
        // Confirming the notice opens LoginActivity and leaves the app needing login.
        notice.findViewById(R.id.button_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyUtils.needsLogin());
    }
}
