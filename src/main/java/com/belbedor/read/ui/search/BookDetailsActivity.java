/*
 * Shows the details of one book taken from the launching Intent: a SearchBookBean under "data",
 * or, failing that, a BorrowBookBean under "BorrowBookBean" that FormatData converts. onCreate
 * fills the default panel (the "_1" views) and asks the presenter for holdings, by doc number and
 * branch code, and for e-book info, by ISBN. The results return through onBookItemSuccess and
 * onEBookInfoSuccess. When the e-book reply has a usable URL, initView switches to the other
 * panel, fills it again from the same Intent data and wires the confirm button to open the e-book,
 * either directly or after a login check. The share icon opens an invite dialog that passes a
 * platform name to OnekeyShare.
 */
package com.belbedor.read.ui.search;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.dialog.InviteDialog;
import com.belbedor.read.mvp.presenter.search.BookDetailsPresenter;
import com.belbedor.read.mvp.view.search.BookDetailsView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.search.adapter.BookDetailsAdapter;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.widget.FontTextView;
import com.belbedor.read.widget.ShowMoreTextView;

import java.util.List;

/**
 * 图书详情：展示图书信息、馆藏列表，有电子书时显示电子书入口。
 * 图书无馆藏数据时显示馆藏暂无数据。
 */
@CreatePresenter(BookDetailsPresenter.class)
public class BookDetailsActivity extends AbstractMvpActivity<BookDetailsView, BookDetailsPresenter>
        implements BookDetailsView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_book_icon)
    ImageView ivBookIcon;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_auth)
    FontTextView tvAuth;
    @BindView(R.id.tv_press)
    FontTextView tvPress;
    @BindView(R.id.tv_search_code)
    FontTextView tvSearchCode;
    @BindView(R.id.ll_search_code)
    LinearLayout llSearchCode;
    @BindView(R.id.tv_isbn)
    FontTextView tvIsbn;
    @BindView(R.id.ll_isbn)
    LinearLayout llIsbn;
    @BindView(R.id.tv_publish_date)
    TextView tvPublishDate;
    @BindView(R.id.tv_context)
    ShowMoreTextView tvContext;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_f1)
    LinearLayout llF1;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.iv_book_icon_1)
    ImageView ivBookIcon1;
    @BindView(R.id.tv_book_name_1)
    TextView tvBookName1;
    @BindView(R.id.tv_auth_1)
    FontTextView tvAuth1;
    @BindView(R.id.tv_press_1)
    FontTextView tvPress1;
    @BindView(R.id.tv_publish_date_1)
    FontTextView tvPublishDate1;
    @BindView(R.id.tv_isbn_1)
    FontTextView tvIsbn1;
    @BindView(R.id.tv_data_1)
    FontTextView tvData1;
    @BindView(R.id.ll_press_1)
    LinearLayout llPress1;
    @BindView(R.id.ll_publish_date_1)
    LinearLayout llPublishDate1;
    @BindView(R.id.ll_isbn_1)
    LinearLayout llIsbn1;
    @BindView(R.id.ll_data_1)
    LinearLayout llData1;
    @BindView(R.id.rl_f0)
    RelativeLayout rlF0;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Set only by onEBookInfoSuccess once a usable URL arrives; openEBook does nothing while this
     * is still null.
     */
    private EShopInfo renBookInfo;
    /**
     * Overwritten by both initData and initView, using the same cover-or-ISBN rule.
     */
    private String imageUrl;
    BookDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initData starts the presenter requests before initList creates the adapter that
        // onBookItemSuccess fills.
        initData();
        initList();
    }


    /**
     * 初始化
     */
    private void initData() {

        //搜索列表点击传入的图书
        SearchBookBean data = (SearchBookBean) getIntent().getSerializableExtra("data");
        // One of the two extras must be present, because FormatData dereferences its argument
        // without a null check.
        if (data == null) {
            //扫码传入的借阅图书
            data = FormatData((BorrowBookBean) getIntent().getSerializableExtra("BorrowBookBean"));
        }

        // When there is no cover URL, the ISBN is formatted into BOOK_ICON_HOST to build the image
        // address.
        if (MyUtils.isEmpty(data.getCoverUrl()))
        //图书图片
            imageUrl = String.format(NetWorkApi.BOOK_ICON_HOST, data.getIsbn());
        else imageUrl = data.getCoverUrl();

        // Each field below is hidden when it is empty, so no label is left standing with a blank
        // value.
        ImageLoaderUtils.displayBook(this, ivBookIcon1, imageUrl);
        //图书名
        if (TextUtils.isEmpty(data.getName()))
            tvBookName1.setVisibility(View.GONE);
        else {
            tvBookName1.setText(data.getName());
            tvBookName1.setVisibility(View.VISIBLE);
        }
        //作者
        if (TextUtils.isEmpty(data.getAuthor()))
            tvAuth1.setVisibility(View.GONE);
        else {
            tvAuth1.setText(data.getAuthor());
            tvAuth1.setVisibility(View.VISIBLE);
        }
        //出版社
        if (TextUtils.isEmpty(data.getPublisher()))
            llPress1.setVisibility(View.GONE);
        else {
            llPress1.setVisibility(View.VISIBLE);
            tvPress1.setText(data.getPublisher());
        }
        //索引号
        if (TextUtils.isEmpty(data.getSearch_CODE()))
            llPublishDate1.setVisibility(View.GONE);
        else {
            // The search code is shown in the llPublishDate1/tvPublishDate1 row, while the publish
            // date goes to the llData1/tvData1 row further down.
            llPublishDate1.setVisibility(View.VISIBLE);
            tvPublishDate1.setText(data.getSearch_CODE());
        }
        //isbn
        if (TextUtils.isEmpty(data.getIsbn()))
            llIsbn1.setVisibility(View.GONE);
        else {
            llIsbn1.setVisibility(View.VISIBLE);
            tvIsbn1.setText(data.getIsbn());
        }
        //出版时间
        if (TextUtils.isEmpty(data.getPublish_DATE()))
            llData1.setVisibility(View.GONE);
        else {
            llData1.setVisibility(View.VISIBLE);
            tvData1.setText(data.getPublish_DATE());
        }
        //内容简介
        if (MyUtils.isEmpty(data.getSummary()))
            tvContext.setText(data.getDescription());
        else tvContext.setText(data.getSummary());

        showLoading();
        // Holdings are requested only when there is a doc number, and FormatData sets none, so a
        // scanned book never asks for holdings. The e-book lookup likewise needs an ISBN.
        if (!TextUtils.isEmpty(data.getDoc_NUMBER()))
            getMvpPresenter().getBookInfo(data.getDoc_NUMBER(), data.getBranchLibCode());
        if (!TextUtils.isEmpty(data.getIsbn()))
            getMvpPresenter().getEbookInfo(data.getIsbn());
    }


    /**
     * Copies a scanned BorrowBookBean into a SearchBookBean so that both display paths read the
     * same getters. The top-level book name and ISBN are copied first, and the nested records may
     * then replace or add to them.
     */
    private SearchBookBean FormatData(BorrowBookBean bean) {
        SearchBookBean data = new SearchBookBean();
        data.setName(bean.getBookName());
        data.setIsbn(bean.getIsbn());

        BorrowBookBean.HongYanBooks hongYanBooks = bean.getHongYanBooks();
        BorrowBookBean.HongYanBooks hongYanInfo = bean.getHongYanBooks();
        BorrowBookBean.BookPoolBaseInfo ztBookPoolBaseInfo = bean.getZtBookPoolBaseInfo();

        // For name and author, the first source wins and the second only fills gaps. The name set
        // before this stays when neither source has one.
        String name = "", author = "";
        // Example: hongYan gives name "A" and an empty author, and the pool record gives author
        // "B"; the result is name "A" and author "B".
        if (hongYanInfo != null) {
            name = hongYanInfo.getBookName();
            author = hongYanInfo.getAuthoer();
        }

        if (ztBookPoolBaseInfo != null) {
            if (TextUtils.isEmpty(name))
                name = ztBookPoolBaseInfo.getBookName();
            if (TextUtils.isEmpty(author))
                author = ztBookPoolBaseInfo.getAuthor();
        }

        // The author is always set, even to "", which then hides the author row.
        data.setAuthor(author);
        if (!TextUtils.isEmpty(name)) data.setName(name);

        // Publisher and publish date come only from the hongYan record; without it, both stay
        // unset and their rows are hidden.
        if (hongYanBooks != null) {
            data.setPublisher(hongYanBooks.getPress());//出版社
            data.setPublish_DATE(hongYanBooks.getPublicatinDate());//出版日期
        }

        // Both nesting levels are null-checked before the introduction is read into the
        // description.
        if (bean.getZtBookPoolBaseInfo() != null && bean.getZtBookPoolBaseInfo().getZtBookPoolDetailInfo() != null) {
            data.setDescription(bean.getZtBookPoolBaseInfo().getZtBookPoolDetailInfo().getIntroduction());//图书介绍
        }

        return data;
    }

    /**
     * 馆藏列表初始化
     */
    private void initList() {
        adapter = new BookDetailsAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the holdings list does not scroll by itself and moves with
        // the page around it.
        rvList.setNestedScrollingEnabled(false);
        // Keeps the list from taking focus in touch mode.
        rvList.setFocusableInTouchMode(false);
    }

    /**
     * 馆藏列表数据获取到
     *
     * @param itemList
     */
    @Override
    public void onBookItemSuccess(List<BookItemInfo> itemList) {

        // Both null and empty replies show the "no holdings" text instead of the list.
        if (itemList == null || itemList.size() == 0) {
            tvNoList.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvNoList.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            adapter.setItemData(itemList);
        }


    }

    /**
     * 电子书信息获取到
     *
     * @param info
     */
    @Override
    public void onEBookInfoSuccess(EShopInfo info) {
        // The URL must be non-null, non-empty and not the literal text "null"; otherwise nothing
        // changes and the default panel stays.
        if (info.getUrl() != null && !info.getUrl().isEmpty() && !"null".equals(info.getUrl())) {
            renBookInfo = info;
            // A tourist-mode value of 1 opens the e-book without a login check. Any other value
            // goes through MyUtils.needsLogin first.
            initView(renBookInfo.getOpenTouristMode() == 1 ? true : false);
        }
    }

    @OnClick({R.id.iv_back, R.id.image_share})
    public void onViewClicked(View view) {

        // Only the back arrow and the share icon are routed here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_share:
                showInviteDialog();
                break;
        }

    }

    private void openEBook() {

        if (renBookInfo == null) return;
        showLoading();
        Intent intent = new Intent(this, WebBackActivity.class);
        intent.putExtra("url", renBookInfo.getUrl());
        // bookInfo carries only the "data" extra, so it is null when the page was opened from a
        // scanned BorrowBookBean.
        intent.putExtra("bookInfo", (SearchBookBean) getIntent().getSerializableExtra("data"));
        intent.putExtra("fromActivity", "BookDetailsActivity");
        startActivity(intent);
        // Loading is shown and dismissed around startActivity. It only covers building and sending
        // the Intent.
        dismissLoading();

    }

    /**
     * 显示分享弹窗
     */
    private void showInviteDialog() {

        // Each option closes the dialog before sharing and passes its platform name to showShare
        // with silent set to false.
        InviteDialog inviteDialog = new InviteDialog(this);
        inviteDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.text_wechat:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "Wechat", false);
                        break;
                    case R.id.text_wechat_moments:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "WechatMoments", false);
                        break;
                    case R.id.text_qq:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "QQ", false);
                        break;
                    case R.id.text_qzone:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "QZone", false);
                        break;
                    case R.id.text_sinaweibo:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "SinaWeibo", false);
                        break;
                    case R.id.text_short_message:
                        inviteDialog.dismiss();
                        showShare(v.getContext(), "ShortMessage", false);
                        break;
                }
            }
        });
        inviteDialog.show();
    }


    /**
     * 通过 OnekeyShare 分享到指定平台
     *
     * @param context  the context
     * @param platform 平台名，为 null 时不指定平台
     * @param silent   为 false 时以静默方式分享
     */
    public void showShare(Context context, String platform, boolean silent) {
        final OnekeyShare oks = new OnekeyShare();
        // The flag is inverted here, so callers that pass false, as every option in
        // showInviteDialog does, get a silent share.
        oks.setSilent(!silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // The classic theme is used, and dialog mode is turned off for the share panel.
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(false);
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("您的好友邀请您加入云帆");
        oks.setTitleUrl("wwww.baidu.com");  // 标题的超链接
        // text是分享文本，所有平台都需要这个字段
        oks.setText("还在为借书在排队而忧愁吗？还在为图书馆书不够新而担心吗？快来下载云帆，解决你的烦恼。");
        oks.setUrl("wwww.baidu.com");   //网友点击链接后的跳转网址（微信、QQ和QQ空间等使用）
        oks.setImageUrl("http://share.example/upload/default/logo.png");

        oks.setComment("");
        oks.setSite("云帆");   // QQ空间使用
        oks.setSiteUrl("http://share.example");

        // Adds an extra button to the share panel that uses the launcher icon; its tap handler is
        // empty.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "青木书房", new View.OnClickListener() {
            public void onClick(View v) {
                // 自定义分享最后的logo按钮的点击
            }
        });
        // Builds and shows the share panel on the given context.
        oks.show(context);
    }


    /**
     * 切换为电子书展示，并填充图书信息
     *
     * @param touristMode 电子书是否开放游客模式
     */
    private void initView(boolean touristMode) {

        // Tourist mode binds a handler that opens the e-book with no login check.
        if (touristMode) buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEBook();
            }
        });
        else buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When MyUtils.needsLogin() is true, this opens LoginActivity. Only when it is false
                // does the e-book open.
                if (MyUtils.needsLogin()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(new Intent(view.getContext(), LoginActivity.class),
                                ActivityOptions.makeSceneTransitionAnimation(BookDetailsActivity.this).toBundle());
                    } else {
                        startActivity(new Intent(view.getContext(), LoginActivity.class));
                    }
                } else {
                    openEBook();
                }
            }
        });
        // Switches from the default panel (llF1) to the e-book panel (rlF0) and shows the confirm
        // button.
        buttonConfirm.setVisibility(View.VISIBLE);
        rlF0.setVisibility(View.VISIBLE);
        llF1.setVisibility(View.GONE);

        // Reads the Intent again using the same fallback as initData, so the same book data fills
        // the e-book panel.
        SearchBookBean data = (SearchBookBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            //扫码传入的借阅图书
            data = FormatData((BorrowBookBean) getIntent().getSerializableExtra("BorrowBookBean"));
        }
        if (MyUtils.isEmpty(data.getCoverUrl()))
        //图书图片
            imageUrl = String.format(NetWorkApi.BOOK_ICON_HOST, data.getIsbn());
        else imageUrl = data.getCoverUrl();

        ImageLoaderUtils.displayBook(this, ivBookIcon, imageUrl);
        //图书名
        if (TextUtils.isEmpty(data.getName()))
            tvBookName.setVisibility(View.GONE);
        else {
            tvBookName.setText(data.getName());
            tvBookName.setVisibility(View.VISIBLE);
        }
        //作者
        if (TextUtils.isEmpty(data.getAuthor()))
            tvAuth.setVisibility(View.GONE);
        else {
            tvAuth.setText(data.getAuthor());
            tvAuth.setVisibility(View.VISIBLE);
        }
        //出版社
        if (TextUtils.isEmpty(data.getPublisher()))
            tvPress.setVisibility(View.GONE);
        else {
            tvPress.setVisibility(View.VISIBLE);
            tvPress.setText(data.getPublisher());
        }
        // When both publisher and date exist, a trailing "/" is added to the publisher. For
        // example, "P" and "D" display as "P/" followed by "D" in tvPublishDate.
        if (!TextUtils.isEmpty(data.getPublisher()) && !TextUtils.isEmpty(data.getPublish_DATE())) {
            tvPress.setText(data.getPublisher() + "/");
        }
        //索引号
        if (TextUtils.isEmpty(data.getSearch_CODE()))
            llSearchCode.setVisibility(View.GONE);
        else {
            llSearchCode.setVisibility(View.VISIBLE);
            tvSearchCode.setText(data.getSearch_CODE());
        }
        //isbn
        if (TextUtils.isEmpty(data.getIsbn()))
            llIsbn.setVisibility(View.GONE);
        else {
            llIsbn.setVisibility(View.VISIBLE);
            tvIsbn.setText(data.getIsbn());
        }
        //出版时间
        if (TextUtils.isEmpty(data.getPublish_DATE()))
            tvPublishDate.setVisibility(View.GONE);
        else {
            tvPublishDate.setVisibility(View.VISIBLE);
            tvPublishDate.setText(data.getPublish_DATE());
        }
        //内容简介
        if (MyUtils.isEmpty(data.getSummary()))
            tvContext.setText(data.getDescription());
        else tvContext.setText(data.getSummary());

    }

}
