/*
 * Robolectric tests of catalogue search and the book detail pages against a fresh stub back end
 * for each test. Results live in a BookFragment that is looked up by tag. openSearch waits until
 * the default search type is shown and the fragment holds its criteria, because searches and the
 * branch filter depend on both. The tests cover hot words, the search-type popup, paging with a
 * failed page, the branch filter, holdings, the e-book button and sharing, and opening a book from
 * the borrowing history. Only some tests sign in, and one of them relies on being signed out.
 */
package com.belbedor.read;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.BookDetailsMack2Activity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.search.BookDetailsActivity;
import com.belbedor.read.ui.search.SearchActivity;
import com.belbedor.read.ui.search.fragment.BookFragment;
import com.belbedor.read.ui.setting.BorrowBookActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catalogue search and book details. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The fragment is fetched by its tag on every call rather than cached, so each helper sees the
     * instance currently attached.
     */
    private static BookFragment books(SearchActivity search) {
        return (BookFragment) search.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG2);
    }

    private static SearchActivity openSearch() {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        TextView type = search.findViewById(R.id.tv_search_type);
        // the results list's library filter needs the search criteria
        StubBackend.await(() -> type.getText().toString().equals("题名")
                && ReflectionHelpers.getField(books(search), "criteriabean") != null);
        return search;
    }

    @Test
    public void hotWordsSearchShowsResultsThatOpenBookDetails() {
        backend.signIn("13800000001", "abc123");
        SearchActivity search = openSearch();
        RecyclerView hot = search.findViewById(R.id.rc_list);
        StubBackend.await(() -> hot.getChildCount() == 5);
        hot.getChildAt(2).findViewById(R.id.tv_value).performClick(); // the title row, then 三体, 活着 …
        // Clicking a hot word fills the keyword box and runs the search; the single result is then
        // read from the fragment's list.
        RecyclerView list = bookList(search);
        StubBackend.await(() -> list.getChildCount() == 1);
        assertEquals("活着", ((EditText) search.findViewById(R.id.et_search_value)).getText().toString());
        assertEquals("活着", ((TextView) list.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        // The clicked result travels as the Serializable extra "data", and the details page reads
        // it back.
        SearchBookBean book = (SearchBookBean) details.getSerializableExtra("data");
        assertEquals("D0003", book.getDoc_NUMBER());

        // The details page is built from the captured intent, so it receives the same "data"
        // extra.
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        RecyclerView holdings = page.findViewById(R.id.rv_list);
        // The holdings row and the e-book button appear asynchronously and independently, so the
        // wait covers both before clicking.
        StubBackend.await(() -> holdings.getChildCount() == 1 && page.findViewById(R.id.button_confirm).getVisibility() == View.VISIBLE);
        assertEquals("馆藏地:一楼借阅区", ((TextView) holdings.getChildAt(0).findViewById(R.id.tv_save_area_name)).getText().toString());
        page.findViewById(R.id.button_confirm).performClick();
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals(WebBackActivity.class.getName(), read.getComponent().getClassName());
        // The e-book page is told which screen opened it through "fromActivity".
        assertEquals("BookDetailsActivity", read.getStringExtra("fromActivity"));

        // the e-book page adds the book to the reader's shelf
        Robolectric.buildActivity(WebBackActivity.class, read).setup();
        // The stub's shelf list starts with one entry, so a size of 2 means the e-book page added
        // this book, at index 1.
        StubBackend.await(() -> backend.server.shelves.size() == 2);
        assertEquals("活着", backend.server.shelves.get(1).bookName);

        // Both share choices, WeChat and short message, start an ACTION_CHOOSER intent; the share
        // dialog is opened again for the second choice.
        page.findViewById(R.id.image_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_wechat).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        page.findViewById(R.id.image_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_short_message).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }

    /**
     * The fragment's view must already exist, so this only works after the activity is set up.
     */
    private static RecyclerView bookList(SearchActivity search) {
        return books(search).getView().findViewById(R.id.rc_list);
    }

    @Test
    public void anEmptyKeywordIsRefusedAndTheChosenSearchTypeIsUsed() {
        SearchActivity early;
        // The activity is set up and the type picker opened while this thread holds the server
        // object's monitor.
        synchronized (backend.server) { // the stub answers once the type picker is open
            early = Robolectric.setupActivity(SearchActivity.class);
            early.findViewById(R.id.ll_search_code).performClick();
        }
        // The picker list is captured at once, and the wait that follows shows it fills with four
        // types once the answer arrives.
        ListView none = shadowOf(early.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_my_list);
        StubBackend.await(() -> none.getAdapter().getCount() == 4);

        SearchActivity search = openSearch();
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword is refused on the UI thread, so the toast is there without pumping the
        // looper.
        assertEquals("未输入关键词！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search_value)).setText("刘慈欣");
        // await idles the main looper before testing its condition, so a condition of true just
        // drains pending main-thread work once.
        StubBackend.await(() -> true);
        search.findViewById(R.id.tv_search).performClick();
        StubBackend.await(() -> books(search).isVisible());
        // A title search for the author's name finds nothing, so the empty view shows.
        assertEquals(View.VISIBLE, books(search).getView().findViewById(R.id.no_data).getVisibility());

        search.findViewById(R.id.ll_search_code).performClick();
        ListView types = shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_my_list);
        // Item 1 of the type list is 作者; the same keyword searched by author then yields three
        // books and hides the empty view.
        shadowOf(types).performItemClick(1);
        assertEquals("作者", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        StubBackend.await(() -> true);
        search.findViewById(R.id.tv_search).performClick();
        StubBackend.await(() -> bookList(search).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, books(search).getView().findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void pagesAppendAndTheBranchFilterStartsAgainAtPageOne() throws IOException {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search_value)).setText("三");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = bookList(search);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 3);
        BookFragment fragment = books(search);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.pull_to_refresh_layout);
        // The port is kept because the app's hosts were set to this exact base URL, so a restart
        // must use the same port.
        int port = URI.create(backend.server.baseUrl()).getPort();
        backend.server.stop();
        // With the server stopped, the page-2 request fails and the error dialog titled "提示"
        // appears.
        assertTrue(refresh.autoLoadMore()); // page 2 fails: the next load-more asks for it again
        StubBackend.await(() -> StubBackend.dialogText(R.id.tv_title).equals("提示"));
        backend.server.start(port);
        // The main looper's clock is advanced two seconds so that delayed main-thread tasks due in
        // that time run before the next load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        // The retried page 2 appends one book: 3 becomes 4.
        StubBackend.await(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore()); // page 3 is empty: the list stays
        StubBackend.await(() -> !refresh.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An empty page leaves the count at 4 instead of clearing the list.
        assertEquals(4, list.getAdapter().getItemCount());

        fragment.getView().findViewById(R.id.ll_library).performClick();
        View popup = shadowOf(search.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView branches = popup.findViewById(R.id.rc_list);
        StubBackend.await(() -> branches.getChildCount() == 3);
        branches.getChildAt(2).performClick(); // 全部, 总馆, 城南分馆
        // Picking a branch reloads from the first page: the count drops from 4 to 1 instead of
        // growing, which shows the list was replaced.
        StubBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("城南分馆", ((TextView) fragment.getView().findViewById(R.id.tv_library)).getText().toString());
    }

    @Test
    public void noEbookShowsNothingAndASignedOutReaderIsSentToLogin() {
        // Gson fills the bean by field name, so the JSON keys must match the bean's fields
        // exactly.
        SearchBookBean book = new Gson().fromJson("{\"name\":\"红楼梦\",\"isbn\":\"9787020002207\",\"doc_NUMBER\":\"D0004\",\"branchLibCode\":\"HY01\"}", SearchBookBean.class);
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("data", book)).setup().get();
        RecyclerView holdings = page.findViewById(R.id.rv_list);
        StubBackend.await(() -> holdings.getChildCount() == 1);
        // With holdings loaded but no e-book for this book, the read button stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.button_confirm).getVisibility());

        // This bean has an ISBN but no doc number, and it still gets the e-book button.
        SearchBookBean ebook = new Gson().fromJson("{\"name\":\"活着\",\"isbn\":\"9787506365437\"}", SearchBookBean.class);
        BookDetailsActivity other = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("data", ebook)).setup().get();
        StubBackend.await(() -> other.findViewById(R.id.button_confirm).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.button_confirm).performClick();
        // No one signed in during this test, so the read button leads to login rather than the
        // e-book.
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedHoldingsRequestClosesTheLoaderAndSaysSo() {
        // The server is stopped before the page is built, so its first holdings request fails.
        backend.server.stop();
        SearchBookBean book = new Gson().fromJson("{\"name\":\"红楼梦\",\"doc_NUMBER\":\"D0004\"}", SearchBookBean.class);
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("data", book)).setup().get();
        StubBackend.await(() -> StubBackend.dialogText(R.id.tv_title).equals("提示"));
        // The private progress dialog is read by reflection to check that the failure closed it.
        assertFalse(((ProgressDialog) ReflectionHelpers.getField(page, "progressDialog")).isShowing());
    }

    @Test
    public void aHistoryRowOpensTheBorrowedBookWithItsHoldings() {
        backend.signIn("13800000001", "abc123");
        // The history screen is opened with the title extra "借阅历史", and its single row comes from
        // the signed-in user's data on the stub.
        BorrowBookActivity history = Robolectric.buildActivity(BorrowBookActivity.class, new Intent().putExtra("title", "借阅历史")).setup().get();
        RecyclerView rows = history.findViewById(R.id.rc_list);
        StubBackend.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        BookDetailsMack2Activity page = Robolectric.buildActivity(BookDetailsMack2Activity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView holdings = page.findViewById(R.id.rv_list);
        StubBackend.await(() -> holdings.getChildCount() == 1);
        // The detail page shows the borrowed copy's bar number and title once its holdings row has
        // loaded.
        assertEquals("B100006", ((TextView) page.findViewById(R.id.tv_bar_number)).getText().toString());
        assertEquals("三国演义", ((TextView) page.findViewById(R.id.tv_book_name)).getText().toString());
    }
}
