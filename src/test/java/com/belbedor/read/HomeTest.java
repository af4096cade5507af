/*
 * Covers the home tab of MainActivity, the two web-page activities and the TongJiActivity screen
 * against StubBackend. The menu helpers wait until the home grid has laid out its 12 entries, find
 * an entry by its title text, tap its icon and read the Intent started through Robolectric's
 * shadow. With a reader signed in, the taps open their target screens. Signed out, most entries
 * lead to LoginActivity. HomePresenter's banner mapping and the web view's tel: handling are
 * checked directly.
 */
package com.belbedor.read;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.main.home.BannerInfo;
import com.belbedor.read.mvp.presenter.main.fragment.HomePresenter;
import com.belbedor.read.ui.bookxujie.BookXuJieActivity;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.BorrowBooksActivity;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.ui.main.SimpleWebActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.main.fragment.HomeFragment;
import com.belbedor.read.ui.ruguantongji.TongJiActivity;
import com.belbedor.read.ui.scan.SelectShopActivity;
import com.belbedor.read.ui.search.SearchActivity;
import com.belbedor.read.widget.MyWebView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, web pages and visitor statistics. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private static RecyclerView menu(Activity main) {
        RecyclerView grid = main.findViewById(R.id.image_pager_menu_recyclerview);
        // The grid counts as ready only once all 12 entries are laid out, so any title can then be
        // found among its children.
        StubBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() == 12);
        return grid;
    }

    /** The icon of the menu entry with that title. */
    private static ImageView menuIcon(Activity main, String title) {
        RecyclerView grid = menu(main);
        // Entries are matched on their tv_title text. An unknown title fails with an
        // AssertionError naming it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return item.findViewById(R.id.iv_icon);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Taps the icon of the menu entry with that title and returns what it started. */
    private static Intent tapMenu(Activity main, String title) {
        menuIcon(main, title).performClick();
        // getNextStartedActivity removes the Intent it returns, so each tap's Intent is read once
        // and the next call sees the following start.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        // Gives the fully qualified class name, which the tests compare with X.class.getName().
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeLoadsBannersMenuAndFastBorrowAndItsTapsOpenTheirPages() {
        backend.signIn("13800000001", "abc123");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Banner banner = main.findViewById(R.id.banner);
        // The first banner image and the getKuiJieUrl value both arrive asynchronously. The URL is
        // ready once it holds the reader id R00012345, and it must end with its rdid and libcode
        // query.
        StubBackend.await(() -> findImage(banner) != null && HomeFragment.getKuiJieUrl().contains("R00012345"));
        assertTrue(HomeFragment.getKuiJieUrl().endsWith("rdid=R00012345&libcode=HY01"));
        RecyclerView borrowed = main.findViewById(R.id.rv_list);
        StubBackend.await(() -> borrowed.getChildCount() == 1);
        assertEquals("三体Ⅱ：黑暗森林", ((TextView) borrowed.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());

        ImageView page = findImage(banner);
        // A banner tap opens WebBackActivity with a page url built on the stub server's baseUrl.
        page.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBackActivity.class.getName(), started(web));
        assertEquals(backend.server.baseUrl() + "static/activity.htm?id=1", web.getStringExtra("url"));

        main.findViewById(R.id.tv_bangzhu).performClick();
        // The help link carries a newTime parameter, so only the stable prefix up to it is
        // compared.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url")
                .startsWith(NetWorkApi.HOST + "static/hongYan/instructions/instructions.htm?newTime="));

        assertEquals(SearchActivity.class.getName(), started(tapMenu(main, "馆藏查询")));
        assertEquals(BookXuJieActivity.class.getName(), started(tapMenu(main, "图书续借")));
        // getCreatedFromResId shows which drawable resource the entry's icon came from.
        assertEquals(R.drawable.xujie_icon, shadowOf(menuIcon(main, "图书续借").getDrawable()).getCreatedFromResId());
        assertEquals(TongJiActivity.class.getName(), started(tapMenu(main, "入馆统计")));
        assertEquals(R.drawable.tongji_icon, shadowOf(menuIcon(main, "入馆统计").getDrawable()).getCreatedFromResId());
        assertEquals(BorrowBooksActivity.class.getName(), started(tapMenu(main, "鸿雁借阅")));
        assertEquals(SelectShopActivity.class.getName(), started(tapMenu(main, "线下扫码")));
        // The 图书快借 entry opens WebBackActivity with exactly the getKuiJieUrl value.
        Intent quick = tapMenu(main, "图书快借");
        assertEquals(WebBackActivity.class.getName(), started(quick));
        assertEquals(HomeFragment.getKuiJieUrl(), quick.getStringExtra("url"));
    }

    /**
     * Depth-first search that returns the first ImageView below group, or null if there is none. A
     * nested match is found by recursing twice, once to test for it and once to return it.
     */
    private static ImageView findImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) return (ImageView) child;
            if (child instanceof ViewGroup && findImage((ViewGroup) child) != null) return findImage((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void aSignedOutReaderIsSentToLoginWhereTheMenuSaysSo() {
        // No sign-in here. Gated entries and the scan icon start LoginActivity, while 功能简介 still
        // opens its web page.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), started(tapMenu(main, "馆藏查询")));
        assertEquals(LoginActivity.class.getName(), started(tapMenu(main, "线下扫码")));
        assertEquals(LoginActivity.class.getName(), started(tapMenu(main, "呼图听书")));
        assertEquals(WebBackActivity.class.getName(), started(tapMenu(main, "功能简介")));
        main.findViewById(R.id.iv_scan).performClick();
        assertEquals(LoginActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void bannerListKeepsOrderAndPrefixesTheImageHost() {
        HomePresenter presenter = new HomePresenter();
        // A null list gives a map whose titles and images lists are both empty.
        Map<String, List<String>> empty = presenter.getBannerList(null);
        assertTrue(empty.get("titles").isEmpty() && empty.get("images").isEmpty());
        List<BannerInfo> banners = Arrays.asList(new Gson().fromJson("[{\"title\":\"a\",\"cover\":\"1.png\"},{\"title\":\"b\",\"cover\":\"2.png\"}]", BannerInfo[].class));
        Map<String, List<String>> map = presenter.getBannerList(banners);
        assertEquals(Arrays.asList("a", "b"), map.get("titles"));
        // Order is kept, and each cover is prefixed with NetWorkApi.IMG_HOST, so 1.png becomes
        // IMG_HOST + "1.png".
        assertEquals(Arrays.asList(NetWorkApi.IMG_HOST + "1.png", NetWorkApi.IMG_HOST + "2.png"), map.get("images"));
    }

    private static MyWebView webView(Activity activity) {
        return activity.findViewById(R.id.webview_browser);
    }

    @Test
    public void webPageLoadsItsUrlDialsTelLinksAndClosesWithoutOne() {
        String url = NetWorkApi.HOST + "static/hongYan/instructions/instructions.htm";
        WebBackActivity web = Robolectric.buildActivity(WebBackActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "帮助")).setup().get();
        // Advances the main looper by 300 ms, so work delayed on it has run before getUrl is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(url, webView(web).getUrl());
        // MyWebView exposes a platform WebView. Its client is taken from the shadow so a tel: link
        // can be passed to it directly.
        android.webkit.WebView system = (android.webkit.WebView) webView(web).getView();
        // true means the client handled the link itself, here by starting ACTION_DIAL with the
        // same tel: data.
        assertTrue(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "tel:023-12345678"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-12345678", dial.getDataString());
        web.findViewById(R.id.textview_close).performClick();
        assertTrue(web.isFinishing());

        // Without a url extra the activity is already finishing once setup returns.
        WebBackActivity empty = Robolectric.buildActivity(WebBackActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void simpleWebPageShowsItsTitleAndUrl() {
        String url = NetWorkApi.HOST + "static/privacy.htm";
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class,
                new Intent().putExtra("title", "用户协议与隐私政策").putExtra("url", url)).setup().get();
        assertEquals("用户协议与隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The shadow's last loaded url is the value passed to loadUrl.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void statisticsShowTheCountsAndDrawTodaysBars() {
        TongJiActivity tongJi = Robolectric.setupActivity(TongJiActivity.class);
        TextView todayIn = tongJi.findViewById(R.id.today_in_num_tv);
        // The counts arrive asynchronously, and the field stays empty until they do.
        StubBackend.await(() -> todayIn.getText().length() > 0);
        assertEquals("32", todayIn.getText().toString());
        assertEquals("18", ((TextView) tongJi.findViewById(R.id.today_out_num_tv)).getText().toString());
        BarChart chart = tongJi.findViewById(R.id.statistics_bar);
        // Only the first data set is read. It has two entries: the first at x 0 and the second
        // with height 20.
        List<BarEntry> bars = chart.getData().getDataSets().get(0).getEntries();
        // hour 11 had nobody in: its label stays, with no bar
        assertEquals(2, bars.size());
        assertEquals(0f, bars.get(0).getX(), 0);
        assertEquals(20f, bars.get(1).getY(), 0);
        // Labels are looked up by x position, so position 2 formats as 11 even though only two
        // bars exist.
        assertEquals("11", chart.getXAxis().getValueFormatter().getFormattedValue(2));
    }

    @Test
    public void statisticsShowTheServersError() {
        // A statKey different from the one the app sends makes the server answer key错误. The error
        // is shown in the dialog and the counts stay empty.
        backend.server.statKey = "another key";
        TongJiActivity tongJi = Robolectric.setupActivity(TongJiActivity.class);
        StubBackend.await(() -> !StubBackend.dialogText(R.id.tv_value).isEmpty());
        assertEquals("key错误", StubBackend.dialogText(R.id.tv_value));
        assertEquals("", ((TextView) tongJi.findViewById(R.id.today_in_num_tv)).getText().toString());
    }
}
