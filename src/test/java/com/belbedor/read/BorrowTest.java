/*
 * Drives the borrowing screens under Robolectric against the StubBackend rule, with the same
 * reader signed in before each test. Each screen test opens an activity and waits with
 * StubBackend.await until its RecyclerView has the expected rows. It then taps a row's control and
 * checks the dialog or toast that follows, along with the backend.server collections the tap
 * changed. The last two tests call SearchModel and MyUtils directly, with no screen.
 */
package com.belbedor.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.ui.bookxujie.BookXuJieActivity;
import com.belbedor.read.ui.main.BorrowBooksActivity;
import com.belbedor.read.ui.main.EBookRecordsActivity;
import com.belbedor.read.ui.setting.BookZaiJieActivity;
import com.belbedor.read.ui.setting.BorrowBookActivity;
import com.belbedor.read.utils.MyUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belbedor.read.StubBackend.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Hongyan borrowing, current loans, history, renewals and e-book records. */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest {
    /**
     * Supplies the fake server whose lists (hongyanLoans, loans, history, shelves) the tests read
     * back after each tap.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signIn() {
        backend.signIn("13800000001", "abc123");
    }

    /**
     * The list counts as ready only when the adapter exists and both its item count and its
     * laid-out child count equal rows. Checking the children too means getChildAt(0) afterwards is
     * a bound view. Passing 0 waits for a list that has been emptied.
     */
    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * A view that is missing reads as the empty string instead of throwing, so a condition built
     * on it can be checked again before the view appears.
     */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void hongyanLoansShowTheSettlementCodeAndCanBeReturned() {
        BorrowBooksActivity loans = Robolectric.setupActivity(BorrowBooksActivity.class);
        RecyclerView rows = list(loans, R.id.rc_list, 1);
        assertEquals("三体Ⅱ：黑暗森林", text(rows.getChildAt(0), R.id.tv_book_name));

        // The settlement dialog fills its six-character verification code and barcode image
        // asynchronously, so both are awaited before the ll_load panel is checked as hidden.
        rows.getChildAt(0).findViewById(R.id.tv_settlement).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StubBackend.await(() -> text(dialog.getWindow().getDecorView(), R.id.tv_verification_code).length() == 6);
        ImageView barcode = dialog.findViewById(R.id.mEnglishIv);
        StubBackend.await(() -> barcode.getDrawable() != null);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_load).getVisibility());
        assertEquals("00012345", backend.server.hongyanLoans.get(0).cardNumber);
        dialog.dismiss();

        StubBackend.await(() -> true);
        // The list is looked up again instead of reusing rows, so the tap lands on the child that
        // is bound now.
        list(loans, R.id.rc_list, 1).getChildAt(0).findViewById(R.id.tv_go_black).performClick();
        // Returning the book adds an entry to history, taking it to two, and must leave
        // hongyanLoans empty.
        StubBackend.await(() -> backend.server.history.size() == 2);
        StubBackend.await(() -> dialogText(R.id.tv_title).equals("还书提醒"));
        assertTrue(dialogText(R.id.tv_value).startsWith("还书成功"));
        assertTrue(backend.server.hongyanLoans.isEmpty());
    }

    @Test
    public void currentLoansRenewWithTheAnswersMessage() {
        BookZaiJieActivity current = Robolectric.setupActivity(BookZaiJieActivity.class);
        RecyclerView rows = list(current, R.id.rc_list, 2);
        assertEquals("B100004", text(rows.getChildAt(0), R.id.tv_bar_number));
        // dueTime is turned into a string, so the comparison after renewal does not depend on its
        // type.
        String due = backend.server.loans.get(0).dueTime + "";
        rows.getChildAt(0).findViewById(R.id.tv_settlement).performClick();
        // The first renewal raises renewCount to 1 and moves the due time. The second tap on the
        // same row is then refused with the limit message.
        StubBackend.await(() -> backend.server.loans.get(0).renewCount == 1);
        StubBackend.await(() -> dialogText(R.id.tv_value).startsWith("续借成功"));
        assertNotEquals(due, backend.server.loans.get(0).dueTime + "");

        // The earlier dialog is dismissed first, so dialogText reads the refusal dialog and not
        // the success dialog.
        ShadowDialog.getLatestDialog().dismiss();
        list(current, R.id.rc_list, 2).getChildAt(0).findViewById(R.id.tv_settlement).performClick();
        StubBackend.await(() -> dialogText(R.id.tv_value).equals("已达续借次数上限"));
    }

    @Test
    public void historyListsReturnedBooksAndRenewalSendsTheStoredPassword() {
        BorrowBookActivity history = Robolectric.buildActivity(BorrowBookActivity.class,
                new Intent().putExtra("title", "借阅历史")).setup().get();
        // The title extra is what the header shows.
        assertEquals("借阅历史", text(history.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = list(history, R.id.rc_list, 1);
        assertEquals("三国演义", text(rows.getChildAt(0), R.id.tv_book_name));
        // The stored password is replaced with one the server rejects, so confirming the renewal
        // ends in the 密码错误 toast. This shows the request uses the stored value.
        MainApplication.getInstance().setPass("not-mine");
        rows.getChildAt(0).findViewById(R.id.tv_settlement).performClick();
        assertEquals("续借确认", dialogText(R.id.tv_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StubBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void renewalsReloadWhenAcceptedAndShowTheReasonWhenRefused() throws InterruptedException {
        BookXuJieActivity renew = Robolectric.setupActivity(BookXuJieActivity.class);
        RecyclerView rows = list(renew, R.id.recyclerview, 2);
        // Row 1 is refused with the overdue reason shown in the dialog. Row 0 is renewed
        // afterwards.
        rows.getChildAt(1).findViewById(R.id.xujie_tv).performClick();
        StubBackend.await(() -> dialogText(R.id.tv_value).equals("图书已超期，不能续借"));
        ShadowDialog.getLatestDialog().dismiss();

        Thread.sleep(600); // taps closer than 500 ms apart are dropped
        rows.getChildAt(0).findViewById(R.id.xujie_tv).performClick();
        StubBackend.await(() -> dialogText(R.id.tv_value).startsWith("续借成功"));
        // replaceAll keeps only digits, so any label text around the count is ignored. The
        // reloaded first row must then read 1.
        StubBackend.await(() -> "1".equals(text(list(renew, R.id.recyclerview, 2).getChildAt(0), R.id.tv_loancount).replaceAll("\\D", "")));
    }

    @Test
    public void ebookRecordsListAndDelete() {
        EBookRecordsActivity records = Robolectric.buildActivity(EBookRecordsActivity.class,
                new Intent().putExtra("title", "电子书阅读记录")).setup().get();
        RecyclerView rows = list(records, R.id.rc_list, 1);
        assertEquals("三体", text(rows.getChildAt(0), R.id.tv_book_name));
        // A long press opens a delete confirmation. After confirming, the list is awaited down to
        // zero rows, the shelf entry must be gone and no_data must be visible.
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        list(records, R.id.rc_list, 0);
        assertTrue(backend.server.shelves.isEmpty());
        assertEquals(View.VISIBLE, records.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void onlyTheExactCurrentLoanStateFetchesCurrentLoans() {
        SearchModel model = new SearchModel();
        // blockingFirst makes each request finish before the next line. Only the exact 在借图书 state
        // returns current loans (two). Another state, and null too, returns the one-entry history
        // whose bar number is B100006.
        List<BorrowBookBean> current = model.getBorrowBook(1, "在借图书").blockingFirst().getData();
        List<BorrowBookBean> history = model.getBorrowBook(1, "借阅历史").blockingFirst().getData();
        assertEquals(2, current.size());
        assertEquals("B100006", history.get(0).getBar_NUMBER());
        assertEquals(1, model.getBorrowBook(1, null).blockingFirst().getData().size());
    }

    @Test
    public void dayCountsBetweenLoanAndDueDates() {
        // Whole-date overload: 2026-11-01 to 2026-12-01 gives 30, and a start one day after the
        // due date gives -1.
        assertEquals(30.0, MyUtils.getMyTwoDay("2026-11-01", "2026-12-01"), 0);
        assertEquals(-1.0, MyUtils.getMyTwoDay("2026-12-02", "2026-12-01"), 0);
        // getData("2026-11-30") plus six hours is 06:00 that day. That leaves 18 hours to the due
        // date, and 18/24 = 0.75 in the long overload.
        long sixInTheMorning = MyUtils.getData("2026-11-30").getTime() + 6 * 3600 * 1000L;
        assertEquals(0.75, MyUtils.getMyTwoDay(sixInTheMorning, "2026-12-01"), 1e-9);
        // A slash-separated date gives null. An epoch time of 0 still yields a value.
        assertNull(MyUtils.getMyTwoDay("2026/12/01", "2026-12-01"));
        assertNotNull(MyUtils.getMyTwoDay(0L, "1970-01-02"));
    }
}
