/*
 * Shows the details of one borrowed book, passed in as the serializable intent extra
 * "BorrowBookBean". initData fills the header views, preferring the nested HongYanBooks record
 * when it is present, and hides rows that end up empty. When the bean has a doc number, it asks
 * the presenter for the book's item list. The presenter answers through onBookItemSuccess, which
 * feeds the adapter created in initList or shows the empty-list message.
 */
package com.belbedor.read.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.mvp.presenter.search.BookDetailsPresenter;
import com.belbedor.read.mvp.view.search.BookDetailsView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.search.adapter.BookDetailsAdapter;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.widget.FontTextView;
import com.belbedor.read.widget.ShowMoreTextView;

import java.util.List;

/**
 * Names BookDetailsPresenter as the presenter type; getMvpPresenter() returns that presenter for
 * this view.
 */
@CreatePresenter(BookDetailsPresenter.class)
public class BookDetailsMack2Activity extends AbstractMvpActivity<BookDetailsView, BookDetailsPresenter> implements BookDetailsView {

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
    @BindView(R.id.tv_publish_date)
    FontTextView tvPublishDate;
    @BindView(R.id.tv_isbn)
    FontTextView tvIsbn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_context)
    ShowMoreTextView tvContext;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;
    @BindView(R.id.tv_bar_number)
    FontTextView tvBarNumber;
    @BindView(R.id.ll_publish_date)
    LinearLayout llPublishDate;
    @BindView(R.id.tv_search_code)
    FontTextView tvSearchCode;
    @BindView(R.id.ll_search_code)
    LinearLayout llSearchCode;
    /**
     * Created in initList and stays null until then; onBookItemSuccess writes into it.
     */
    BookDetailsAdapter adapter;

    @Override
    public void onEBookInfoSuccess(EShopInfo info) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details_mack2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData issues the presenter request before initList creates the adapter, so a reply
        // delivered synchronously would find adapter still null.
        initData();
        initList();
    }

    private void initData() {
        // The extra is required: bean is dereferenced on the next line with no null check.
        BorrowBookBean bean = (BorrowBookBean) getIntent().getSerializableExtra("BorrowBookBean");
        // Loads a cover built from the ISBN first. When HongYanBooks has a non-empty cover URL,
        // the call below replaces it with that image.
        ImageLoaderUtils.displayBook(this, ivBookIcon, String.format(NetWorkApi.BOOK_ICON_HOST, bean.getIsbn()));
        BorrowBookBean.HongYanBooks HongYanBooks = bean.getHongYanBooks();
        // With HongYanBooks, the title comes from getBookName and the author, ISBN, press, date
        // and summary come from the nested record. Without it, getName, getAuthor, getIsbn and
        // getPublisher come from the bean itself, and the date and summary views are not set.
        if(HongYanBooks != null){
            if(!MyUtils.isEmpty(HongYanBooks.getCoverUrl())){
                ImageLoaderUtils.displayBook(this, ivBookIcon, HongYanBooks.getCoverUrl());
            }
            tvBookName.setText(bean.getBookName());
            tvAuth.setText(HongYanBooks.getAuthoer());
            tvIsbn.setText(HongYanBooks.getIsbn());
            tvPress.setText(HongYanBooks.getPress());
            tvPublishDate.setText(HongYanBooks.getPublicatinDate());
            tvContext.setText(HongYanBooks.getSummary());
        }else {
            tvBookName.setText(bean.getName());
            tvAuth.setText(bean.getAuthor());
            tvIsbn.setText(bean.getIsbn());
            tvPress.setText(bean.getPublisher());
        }

        // In the branch without HongYanBooks, the date view still holds only its layout text, so
        // this check depends on what the layout provides.
        if(TextUtils.isEmpty(tvPublishDate.getText().toString())){
            llPublishDate.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(tvAuth.getText().toString())){
            tvAuth.setVisibility(View.GONE);
        }
        // Prefers the bar number and falls back to the barcode. For example, a null or ""
        // Bar_NUMBER with barcode "A1" shows "A1".
        tvBarNumber.setText(TextUtils.isEmpty(bean.getBar_NUMBER()) ? bean.getBarCode() : bean.getBar_NUMBER());

        if(TextUtils.isEmpty(bean.getSearch_CODE())){
            llSearchCode.setVisibility(View.GONE);
        }else {
            llSearchCode.setVisibility(View.GONE);
            tvSearchCode.setText(bean.getSearch_CODE());
        }
        // Without a doc number no request is sent, and the empty-list message is shown at once.
        if(!TextUtils.isEmpty(bean.getDoc_NUMBER()))
            getMvpPresenter().getBookInfo(bean.getDoc_NUMBER(), bean.getBranchLibCode());
        else{
            tvNoList.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * Merges the two nested sources into a SearchBookBean. The name and author are each taken from
     * HongYanBooks first and fall back separately to ztBookPoolBaseInfo when empty, so a
     * HongYanBooks author of "" with a pool author of "X" gives "X". The name set from getBookName
     * below is overwritten by the merged name.
     */
    private SearchBookBean FormatData(BorrowBookBean bookBean){
        SearchBookBean bean = new SearchBookBean();
        bean.setName(bookBean.getBookName());
        bean.setIsbn(bookBean.getIsbn());
        BorrowBookBean.HongYanBooks HongYanBooks = bookBean.getHongYanBooks();
        BorrowBookBean.HongYanBooks hongYanBooks = bookBean.getHongYanBooks();
        BorrowBookBean.BookPoolBaseInfo ztBookPoolBaseInfo = bookBean.getZtBookPoolBaseInfo();

        String name = "";
        String author = "";
        if(hongYanBooks != null){
            name = hongYanBooks.getBookName();
            author = hongYanBooks.getAuthoer();
        }
        if(ztBookPoolBaseInfo != null){
            if(TextUtils.isEmpty(name)){
                name = ztBookPoolBaseInfo.getBookName();
            }
            if(TextUtils.isEmpty(author)){
                author = ztBookPoolBaseInfo.getAuthor();
            }
        }
        bean.setAuthor(author);
        bean.setName(name);
        if(HongYanBooks != null){
            bean.setPublisher(HongYanBooks.getPress());
            bean.setPublish_DATE(HongYanBooks.getPublicatinDate());
        }
        // A description is set only when both the pool base info and its detail info exist.
        if(bookBean.getZtBookPoolBaseInfo() != null && bookBean.getZtBookPoolBaseInfo().getZtBookPoolDetailInfo() != null){
            bean.setDescription(bookBean.getZtBookPoolBaseInfo().getZtBookPoolDetailInfo().getIntroduction());
        }

        return bean;
    }

    private void initList(){
        adapter = new BookDetailsAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setNestedScrollingEnabled(false);
        rvList.setFocusableInTouchMode(false);
    }

    @Override
    public void onBookItemSuccess(List<BookItemInfo> list) {
        // A null list and an empty list are handled the same way, by showing the message and
        // hiding the list.
        if(list != null && list.size() != 0){
            tvNoList.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            adapter.setItemData(list);
        }else {
            tvNoList.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
