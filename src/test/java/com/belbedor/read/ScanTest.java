/*
 * Robolectric tests of borrowing at a partner bookstore, run against a fresh stub back end for
 * each test. The flow goes from the store list to the scanning screen with its store id extra,
 * then to the scanner's decode callback and a borrow confirmation dialog, and ends with the loans
 * and stock the stub records. Manual entry follows the same confirmation path. Every test signs in
 * first, and assertions read whichever dialog or toast was shown last, so each check must follow
 * the action that produced it.
 */
package com.belbedor.read;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.scan.ManualInputActivity;
import com.belbedor.read.ui.scan.ScanningActivity;
import com.belbedor.read.ui.scan.SelectShopActivity;
import com.belbedor.read.utils.PatternUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan to borrow at a partner bookstore, and typing the ISBN by hand. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * A 13-digit ISBN that store 1 holds; after one loan its stock there is expected to read 2.
     */
    private static final String SANTI = "9787536692930";
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signIn() {
        // JUnit runs rules around @Before methods, so the stub is already up and the hosts point
        // at it when this phone login is sent.
        backend.signIn("13800000001", "abc123");
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogTitle() {
        return StubBackend.dialogText(R.id.tv_title);
    }

    @Test
    public void chooseAStoreScanAnIsbnAndBorrowIt() {
        SelectShopActivity shops = Robolectric.setupActivity(SelectShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.rc_list);
        // Rows arrive asynchronously from the stub, so the main looper is pumped until all three
        // stores are bound.
        StubBackend.await(() -> list.getChildCount() == 3);
        assertEquals("新华书店（解放碑店）", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent open = shadowOf(shops).getNextStartedActivity();
        // The first store's id must travel as the long extra "bookStoreId"; the default of -1
        // would mean the extra is absent.
        assertEquals(1L, open.getLongExtra("bookStoreId", -1));

        // The camera permission is granted before the activity is set up, and a "温馨提示" notice must
        // be confirmed before frames are fed in.
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ScanningActivity scan = Robolectric.buildActivity(ScanningActivity.class, open).setup().get();
        ZBarView camera = scan.findViewById(R.id.zbarview);
        assertEquals("温馨提示", dialogTitle());
        latestDialog().findViewById(R.id.tv_confirm).performClick();

        // Non-ISBN text is still reported as handled (true), but it only raises a toast.
        assertTrue(camera.onCameraFrameDecoded("not a book"));
        assertEquals("请扫描正确ISBN", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.onCameraFrameDecoded(SANTI));
        assertEquals("借阅确认", dialogTitle());
        // While the confirmation for the same code is open, a repeated decode of it returns false.
        assertFalse(camera.onCameraFrameDecoded(SANTI));
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        // The stub starts with one loan, so a size of 2 means the new loan arrived, and it sits at
        // index 1.
        StubBackend.await(() -> backend.server.hongyanLoans.size() == 2);
        StubBackend.await(() -> "温馨提示".equals(dialogTitle()));
        assertEquals(SANTI, backend.server.hongyanLoans.get(1).isbn);
        assertEquals(2, (int) backend.server.stock.get(1L).get(SANTI));
    }

    @Test
    public void aLandingPageCodeOffersTheEbook() {
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ScanningActivity scan = Robolectric.buildActivity(ScanningActivity.class, new Intent().putExtra("bookStoreId", 1L)).setup().get();
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        ZBarView camera = scan.findViewById(R.id.zbarview);
        assertTrue(camera.onCameraFrameDecoded("http://sw.books.example/static/readApp/downLoadPage/Landing.htm?isbn=" + SANTI));
        latestDialog().findViewById(R.id.ll_bottom).performClick();
        StubBackend.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent ebook = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebBackActivity.class.getName(), ebook.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "static/ebook/read.htm?isbn=" + SANTI, ebook.getStringExtra("url"));
    }

    /**
     * Each call builds a new manual-entry activity for the given store, types the text and presses
     * complete, so the latest toast or dialog belongs to this call.
     */
    private ManualInputActivity manual(long store, String isbn) {
        ManualInputActivity manual = Robolectric.buildActivity(ManualInputActivity.class, new Intent().putExtra("bookStoreId", store)).setup().get();
        ((EditText) manual.findViewById(R.id.et_isbn)).setText(isbn);
        manual.findViewById(R.id.btn_complete).performClick();
        return manual;
    }

    @Test
    public void typeTheIsbnByHandAndBorrow() {
        // With its hyphen dropped, "9787-50" leaves only 6 characters, so the input is refused
        // locally.
        manual(2, "9787-50");
        assertEquals("请输入正确ISBN", ShadowToast.getTextOfLatestToast());
        manual(2, "978-7-5063-6543-7");
        assertEquals("借阅确认", dialogTitle());
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        StubBackend.await(() -> backend.server.hongyanLoans.size() == 2);
        StubBackend.await(() -> "温馨提示".equals(dialogTitle()));
        // The loan is recorded under the hyphen-free key, so the typed hyphens do not reach the
        // stored ISBN.
        assertEquals(1, (int) backend.server.stock.get(2L).get("9787506365437"));
    }

    @Test
    public void theStoreRefusesAnUnknownOrAlreadyBorrowedIsbn() {
        // Store 2 does not hold this ISBN, so the stub refuses it after confirmation.
        manual(2, "9787020002207");
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        StubBackend.await(() -> "该书店没有这本书".equals(ShadowToast.getTextOfLatestToast()));
        // The signed-in user already has this ISBN on loan from store 1, so the stub refuses it
        // again.
        manual(1, "9787536693968");
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        StubBackend.await(() -> "您已借阅过这本书".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal adds a loan; only the stub's initial one remains.
        assertEquals(1, backend.server.hongyanLoans.size());
    }

    @Test
    public void isbnCheckCountsCharactersWithoutSpacesAndHyphens() {
        // The check counts characters after dropping spaces and hyphens: "7-5366-9293-X" leaves 10
        // (X allowed), "978 7536692930" leaves 13, "978-753" leaves 6, and 14 digits are too many.
        assertTrue(PatternUtil.isIsbn("7-5366-9293-X"));
        assertTrue(PatternUtil.isIsbn("978 7536692930"));
        assertFalse(PatternUtil.isIsbn("978-753"));
        assertFalse(PatternUtil.isIsbn("97875366929301"));
    }
}
