/*
 * Shows book search results in a pull-to-refresh list and lets the user narrow them to one branch
 * library picked from a drop-down popup. The host passes the first result list, keyword and search
 * type through setData. Refresh, load-more and library picks then call the presenter's
 * doSearchData with the shared page, keyValue, searchType and libraryCode fields, and
 * onSearchSuccess replaces or appends to mData depending on the page number. onCreateView asks the
 * presenter for search criteria, which arrive in onCriteriaSuccess, and the library popup can only
 * be built after they arrive. Opening and closing the popup rotates the library arrow and toggles
 * a mask view when each rotation ends.
 */
package com.belbedor.read.ui.search.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.CriteriaBean;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.mvp.presenter.search.fragment.BookPresenter;
import com.belbedor.read.mvp.view.search.fragment.BookView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractFragment;
import com.belbedor.read.ui.search.BookDetailsActivity;
import com.belbedor.read.ui.search.adapter.BookAdapter;
import com.belbedor.read.ui.search.adapter.LibraryAdapter;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.widget.FlowLayoutManager;
import com.belbedor.read.widget.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书Fragment
 */
@CreatePresenter(BookPresenter.class)
public class BookFragment extends AbstractFragment<BookView, BookPresenter> implements BookView {


    /**
     * Current result page, counted from 1. Refresh and a library pick set it back to 1, and
     * each page that arrives sets it to its own number.
     */
    private int page = 1;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.no_data)
    LinearLayout noData;
    /**
     * List the adapter shows. setData replaces it with a copy of the caller's list, and
     * onSearchSuccess then clears it or appends to it.
     */
    private List<SearchBookBean> mData = new ArrayList<>();

    private BookAdapter adapter;

    /**
     * Keyword from the last setData call, sent again with every later search request.
     */
    private String keyValue;


    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_library)
    TextView tvLibrary;
    @BindView(R.id.tv_literature_type)
    TextView tvLiteratureType;
    @BindView(R.id.tv_publishing_time)
    TextView tvPublishingTime;
    @BindView(R.id.iv_library)
    ImageView ivLibrary;
    @BindView(R.id.iv_literature_type)
    ImageView ivLiteratureType;

    @BindView(R.id.iv_publishing_time)
    ImageView ivPublishingTime;

    @BindView(R.id.mask)
    FrameLayout mask;

    /**
     * Filter options from the presenter. It stays null until onCriteriaSuccess runs, and
     * getLibraryView returns null while it is null.
     */
    private CriteriaBean criteriabean = null;
    /**
     * The library drop-down while it is open. The dismiss listener sets it back to null, and the
     * popup's buttons and onPause check it before dismissing.
     */
    private PopupWindow popupWindow;

    private LibraryAdapter libraryAdapter;

    private RotateAnimation animation;
    /**
     * Branch library filter sent with each search. An empty string means no library is chosen, and
     * setData clears it back to empty.
     */
    private String libraryCode = "";
    private String searchType;

    /**
     * Stores info in the arguments bundle under the key "info", which Android restores when it
     * recreates the fragment.
     */
    public static BookFragment newInstance(String info) {
        Bundle args = new Bundle();
        BookFragment fragment = new BookFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The ButterKnife binding is kept in the
        // inherited bind field, and the annotated view fields are usable only after this call.
        View room = inflater.inflate(R.layout.fragment_search_book, null);
        bind = ButterKnife.bind(this, room);

        // Order matters: initBind and initRefresh touch rcList and refreshLayout, so views must be
        // bound first. The criteria request is made last, and its answer comes back through
        // onCriteriaSuccess.
        initBind();
        initRefresh();
        getMvpPresenter().getSearchCriteria();
        return room;
    }


    private void initRefresh() {
        // Hands the bound layout to the base class's refreshLayout field, which this class's own
        // field of the same name hides.
        super.refreshLayout = refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down restarts from page 1 with the current keyword, type and library
                // filter.
                page = 1;
                getMvpPresenter().doSearchData(page, keyValue, searchType, libraryCode);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The first load-more after page 1 asks for page 2, and onSearchSuccess appends that
                // result instead of replacing the list; a failed page is asked for again.
                getMvpPresenter().doSearchData(page + 1, keyValue, searchType, libraryCode);
            }
        });
    }


    private void initBind() {
        adapter = new BookAdapter(getContext());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);
        adapter.setClickListener(new BookAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(SearchBookBean obj, int position) {
                // The clicked bean goes to the details screen as the "data" extra.
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("data", obj);
                getActivity().startActivity(intent);
            }
        });
        rcList.setItemAnimator(new DefaultItemAnimator());
        // Draws the consultation_divider drawable between result rows.
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.consultation_divider));
        rcList.addItemDecoration(decor);

    }


    /**
     * Starts a new search shown by the host. It stores keyword and type for later paging, resets
     * the library filter to none, and shows the empty view for a null or empty list.
     */
    public void setData(List<SearchBookBean> mData, String keyValue, String searchType) {
        this.keyValue = keyValue;
        this.searchType = searchType;
        this.mData = mData == null ? new ArrayList<>() : new ArrayList<>(mData);
        initializationBranchLibrary();
        libraryCode = "";
        if (this.mData == null || this.mData.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        adapter.setBookData(this.mData);

    }


    /**
     * Clears the library choice held in the criteria, once they have arrived, and returns the label
     * to its default text and hint colour.
     */
    private void initializationBranchLibrary() {
        if (criteriabean != null) criteriabean.initializationBranchLibrary();
        tvLibrary.setText("图书馆");
        tvLibrary.setTextColor(getResources().getColor(R.color.white_hint2));
    }


    /**
     * Page 1 replaces the list: it is cleared, then either filled with the hidden empty view or
     * left empty with the empty view shown. Later pages append, so if page 1 gave 10 items and
     * page 2 gives 10 more, the list holds 20. A null later page adds nothing and ends the refresh
     * state as failed. Either way the whole list is passed to the adapter again.
     */
    @Override
    public void onSearchSuccess(int page, List<SearchBookBean> mData) {
        this.page = page;
        if (page == 1) {
            this.mData.clear();
            if (mData == null || mData.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                this.mData.addAll(mData);
                noData.setVisibility(View.GONE);
            }
        } else {
            if (mData != null) {
                this.mData.addAll(mData);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
        adapter.setBookData(this.mData);
    }

    /**
     * Keeps the presenter's criteria and runs its Initialization before any popup is built from
     * it.
     */
    @Override
    public void onCriteriaSuccess(CriteriaBean criteriabean) {
        this.criteriabean = criteriabean;
        this.criteriabean.Initialization();
    }

    @OnClick({R.id.ll_library, R.id.ll_publishing_time, R.id.ll_literature_type})
    public void onViewClicked(View view) {
        // When MyUtils.isClick(500, view) returns false, the click is ignored.
        if (!MyUtils.isClick(500, view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_library:
                showPopWindow(getLibraryView());
                break;
        }
    }


    /**
     * Shows the drop-down under llSelect, or a toast when the view is null because criteria have
     * not loaded. Being focusable and touchable outside, with a background drawable set, lets an
     * outside tap or back close it, and that runs the dismiss listener.
     */
    private void showPopWindow(View view) {
        if (view == null) {
            showToast("未设置选项，请联系管理员");
            return;
        }
        try {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(colorDrawable);
            int[] location = new int[2];
            llSelect.getLocationOnScreen(location);
            //表示弹出窗口动画效果

            popupWindow.setAnimationStyle(R.style.style_pop_animation);

            // Any way the popup closes, the field is cleared and the arrow rotates back, which
            // hides the mask when that rotation ends.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    BookFragment.this.startAnimation(false, ivLibrary);
                }
            });

            // The arrow turns to 180 degrees as the popup opens, and the mask becomes visible when
            // that rotation ends.
            startAnimation(true, ivLibrary);
            popupWindow.showAsDropDown(llSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the host window's alpha. A value of 1 is fully opaque, and lower values make the whole
     * activity window translucent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the popup content: a flow-laid list of branch libraries from criteriabean plus reset
     * and confirm buttons. It returns null while criteria are missing, and creates a new view,
     * adapter and item decoration on every call.
     */
    private View getLibraryView() {
        if (criteriabean == null) {
            return null;
        }

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_item, null);
        // This local rcList hides the bound result-list field, so the code below sets up the
        // popup's own list.
        RecyclerView rcList = root.findViewById(R.id.rc_list);
        TextView tvReset = root.findViewById(R.id.tv_reset);
        TextView rvDetermine = root.findViewById(R.id.rv_determine);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Confirm only closes the popup. The search already ran when the library was tapped.
        rvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        libraryAdapter = new LibraryAdapter(getContext());
        libraryAdapter.setData(criteriabean.getBranchLibrary());
        // Tapping a library shows its name in the main colour and stores its code as the filter.
        // It then shows loading, searches again from page 1 and closes the popup.
        libraryAdapter.setClickListener(new LibraryAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(CriteriaBean.Library obj, int position) {
                tvLibrary.setText(obj.getLibName());
                tvLibrary.setTextColor(getResources().getColor(R.color.colorMain));
                libraryCode = obj.getLibCode();
                onShowLoading();
                page = 1;
                getMvpPresenter().doSearchData(page, keyValue, searchType, libraryCode);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // Spacing of 10 dp, converted to pixels for the current display density.
        rcList.addItemDecoration(new SpaceItemDecoration(BGAQRCodeUtil.dp2px(getContext(), 10)));
        layoutManager.setAutoMeasureEnabled(true);
        rcList.setLayoutManager(layoutManager);
        rcList.setAdapter(libraryAdapter);
        Log.e("123456", "时间戳2：" + System.currentTimeMillis());
        return root;
    }


    /**
     * Rotates the view about its own centre for 300 ms at a steady rate: 0 to 180 degrees when
     * Selected is true, 180 back to 0 when false. fillAfter keeps the final angle, so the arrow
     * stays flipped while the popup is open. When the rotation ends, the mask is shown for true
     * and hidden for false.
     */
    public void startAnimation(boolean Selected, final View view) {
        if (!Selected) {
            animation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (Selected) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Closes an open popup when the fragment pauses. The dismiss also runs the listener that
     * rotates the arrow back and starts hiding the mask.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
