/*
 * Tests the my tab of MainActivity, the update check, unbinding, and the settings screens for
 * password, avatar and nickname, with a reader signed in before each test. Assertions read view
 * text, the latest dialog or toast, the records in backend.server, and the values kept by
 * MainApplication and SPUtils. Most of these flows complete asynchronously, so each test waits
 * with StubBackend.await on the visible result before asserting.
 */
package com.belbedor.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.setting.ModifyNameActivity;
import com.belbedor.read.ui.setting.ModifyPassActivity;
import com.belbedor.read.ui.setting.SettingActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page, change password and settings. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Rule
    public StubBackend backend = new StubBackend();
    /**
     * The application singleton holds the current user and password, which the tests compare with
     * the server's records.
     */
    private final MainApplication app = MainApplication.getInstance();

    @Before
    public void signIn() {
        backend.signIn("13800000001", "abc123");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The latest dialog's title, read through the text_dialog_title id that the update and unbind
     * dialogs use.
     */
    private static String dialogTitle() {
        return StubBackend.dialogText(R.id.text_dialog_title);
    }

    @Test
    public void myPageShowsTheCardAndLoanCountsAndItsRowsOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        // The loan count is filled in once the profile data arrives. The stub provides two current
        // loans and one history entry.
        StubBackend.await(() -> text(main, R.id.tv_borrow_size).length() > 0);
        assertEquals("张三", text(main, R.id.tv_my_name));
        assertEquals("00012345", text(main, R.id.tv_my_card_num));
        assertEquals("鸿雁图书馆", text(main, R.id.tv_lib));
        assertEquals("2", text(main, R.id.tv_borrow_size));
        assertEquals("1", text(main, R.id.tv_history_size));

        // The privacy row opens WebBackActivity with the title 隐私政策.
        main.findViewById(R.id.ll_protection).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBackActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        StubBackend.await(() -> true);
        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualUpdateCheckTellsTheLatestOrOffersTheNewVersion() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StubBackend.await(() -> true);
        main.findViewById(R.id.ll_check_update).performClick();
        // While the server's version is not newer, a manual check only shows the 您已是最新版本！ toast.
        StubBackend.await(() -> "您已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the server's versionCode to 2 makes the next check offer an update. The 600 ms
        // pause spaces the two taps more than 500 ms apart.
        backend.server.app.addProperty("versionCode", 2);
        Thread.sleep(600);
        main.findViewById(R.id.ll_check_update).performClick();
        StubBackend.await(() -> "发现新版本".equals(dialogTitle()));
        assertEquals("修复已知问题\n优化借阅体验", ((TextView) dialog().findViewById(R.id.text_dialog_content)).getText().toString());
        dialog().findViewById(R.id.button_cancel).performClick();
        // Cancelling stores false under versionCode1. It is read with true as the default, so a
        // missing key would fail the check.
        assertFalse((Boolean) SPUtils.get(app, "versionCode1", true));
    }

    @Test
    public void automaticUpdateCheckOffersOnlyWhileThePromptFlagIsUnset() {
        // The update offer appears by itself at startup. Confirming it also stores false.
        backend.server.app.addProperty("versionCode", 2);
        Robolectric.setupActivity(MainActivity.class);
        StubBackend.await(() -> "发现新版本".equals(dialogTitle()));
        dialog().findViewById(R.id.button_confirm).performClick();
        assertFalse((Boolean) SPUtils.get(app, "versionCode1", true));

        // Clearing the recorded dialogs means an empty title afterwards shows that the second
        // MainActivity opened no update dialog.
        ShadowDialog.reset();
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        StubBackend.await(() -> text(again, R.id.tv_lib).length() > 0);
        StubBackend.await(() -> true);
        assertEquals("", dialogTitle());
    }

    @Test
    public void unbindClearsTheStoredUserAndRefreshesMyPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StubBackend.await(() -> true);
        main.findViewById(R.id.btn_exit_logon).performClick();
        assertEquals("解绑", dialogTitle());
        dialog().findViewById(R.id.button_confirm).performClick();
        // Confirming the unbind clears the stored user: needsLogin becomes true, userId reads its
        // -1 default, and the my page shows tv_no_login with an empty card number.
        assertTrue(MyUtils.needsLogin());
        assertEquals(-1L, (long) (Long) SPUtils.get(app, "userId", -1L));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals("", text(main, R.id.tv_my_card_num));
    }

    @Test
    public void changePasswordChecksInputAndTheOldPassword() {
        ModifyPassActivity modify = Robolectric.setupActivity(ModifyPassActivity.class);
        Button button = modify.findViewById(R.id.btn_confirm);
        // Checks run in order: the old password must be given, then the new and confirm fields
        // must both be filled, then they must match. Each failed check shows its own toast.
        button.performClick();
        assertEquals("旧密码不可为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_old_pass)).setText("wrong9");
        button.performClick();
        assertEquals("新密码且确认密码不可为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_new_pass)).setText("fresh1");
        ((EditText) modify.findViewById(R.id.et_confirm_pass)).setText("fresh2");
        button.performClick();
        assertEquals("新密码与确认密码不同！", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.et_confirm_pass)).setText("fresh1");
        button.performClick();
        // wrong9 passes every local check but is rejected by the server with 原密码错误.
        StubBackend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen with the correct old password succeeds: it finishes and the app's stored
        // password becomes fresh1.
        ModifyPassActivity again = Robolectric.setupActivity(ModifyPassActivity.class);
        ((EditText) again.findViewById(R.id.et_old_pass)).setText("abc123");
        ((EditText) again.findViewById(R.id.et_new_pass)).setText("fresh1");
        ((EditText) again.findViewById(R.id.et_confirm_pass)).setText("fresh1");
        again.findViewById(R.id.btn_confirm).performClick();
        StubBackend.await(again::isFinishing);
        assertEquals("fresh1", app.getPass());
        // the passwords go in the request's body, not its address
        assertTrue(backend.server.requests.stream().noneMatch(r -> r.contains("fresh1")));
        // Logging in with the new password returns code 1, so the server now holds fresh1.
        assertEquals(1, new com.belbedor.read.mvp.model.login.LoginModel().doLogin("13800000001", "fresh1").blockingFirst().getCode());
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The header row opens a chooser dialog. Taking a picture starts ACTION_IMAGE_CAPTURE for
        // a result, and an OK result leads on to the CROP request.
        settings.findViewById(R.id.ll_header).performClick();
        dialog().findViewById(R.id.button_take_picture).performClick();
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result comes back as a 150×150 bitmap in the data extra. Once uploaded, the
        // server user's userCover is set, and the app's current user and SPUtils end up with that
        // same header/ value.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        StubBackend.await(() -> !backend.server.users.get(1L).userCover.isEmpty());
        StubBackend.await(() -> app.getCurrentUser().getUserCover().startsWith("header/"));
        assertEquals(backend.server.users.get(1L).userCover, SPUtils.get(app, "userCover", ""));
    }

    @Test
    public void nicknameMustNotBeEmpty() {
        ModifyNameActivity name = Robolectric.setupActivity(ModifyNameActivity.class);
        ((EditText) name.findViewById(R.id.et_name)).setText(" ");
        name.findViewById(R.id.btn_confirm).performClick();
        assertEquals("昵称不可为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_name)).setText("书虫");
        // A valid name finishes the screen and updates both the server record and the app's
        // current user.
        name.findViewById(R.id.btn_confirm).performClick();
        StubBackend.await(name::isFinishing);
        assertEquals("书虫", backend.server.users.get(1L).nickName);
        assertEquals("书虫", app.getCurrentUser().getNickName());
    }
}
