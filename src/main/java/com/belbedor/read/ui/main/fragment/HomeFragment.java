/*
 * Home screen showing a banner carousel, a grid of feature shortcuts and the user's borrowed
 * books, filled in by HomePresenter through the HomeView callbacks. onActivityCreated shows
 * loading and asks for the feature data, whose callback stores the server url and builds the
 * shortcut grid. onResume asks for home info on every resume, and its callback rebuilds the banner
 * and the borrowed-book list. Reader and library codes arrive through getBookFastBorrowSuccess
 * into static fields read by getKuiJieUrl, so the quick-borrow shortcut only carries them once
 * that callback has rebuilt the grid.
 */
package com.belbedor.read.ui.main.fragment;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.main.home.BannerInfo;
import com.belbedor.read.bean.main.home.BorrowBean;
import com.belbedor.read.bean.main.home.FunctionsInfo;
import com.belbedor.read.bean.main.home.HomeInfoBean;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.dialog.ShowBookDialog;
import com.belbedor.read.mvp.presenter.main.fragment.HomePresenter;
import com.belbedor.read.mvp.view.main.fragment.HomeView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractFragment;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.BorrowBooksActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.main.adapter.FunctionAdapter;
import com.belbedor.read.ui.main.adapter.FunctionMenuAdapter;
import com.belbedor.read.ui.main.adapter.HomeBookAdapter;
import com.belbedor.read.ui.scan.SelectShopActivity;
import com.belbedor.read.ui.search.SearchActivity;
import com.belbedor.read.utils.DensityUtil;
import com.belbedor.read.utils.GlideImageLoader;
import com.belbedor.read.utils.MD5Util;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The fragment reaches HomePresenter through getMvpPresenter and receives its results through the
 * HomeView methods implemented below.
 */
@CreatePresenter(HomePresenter.class)
public class HomeFragment extends AbstractFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.image_pager_menu)
    ViewPager menuViewPager;//功能按钮
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.menu_pager_index)
    LinearLayout menuPagerIndex;
    @BindView(R.id.image_pager_menu_recyclerview)
    RecyclerView image_pager_menu_recyclerview;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    private List<ImageView> imageViewList = new ArrayList<>();
    /**
     * One page-indicator dot per page of five shortcuts, rebuilt by carouselMenu and toggled by
     * setMenuColor.
     */
    private List<ImageView> menuImageList = new ArrayList<>();
    /**
     * Set by onHomeFunctionSuccess and handed to several shortcut entries, so it stays null until
     * that callback runs.
     */
    private String url;
    /**
     * Static, so the value is shared by every HomeFragment instance and survives a new one being
     * created; read by the static getKuiJieUrl.
     */
    private static String rdId;
    private static String ibconde;
    private FunctionAdapter functionAdapter;
    private FunctionMenuAdapter functionMenuAdapter;
    /**
     * Replaced wholesale by initListView and initMenuIcon; carouselMenu derives its dot count from
     * its size.
     */
    private ArrayList<FunctionsInfo> infos;
    /**
     * Must be the same list the banner was built from, because the click handler looks entries up
     * by banner position.
     */
    private List<BannerInfo> mBannerList;

    public static HomeFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, null);
        // Keeps the Unbinder returned for this view in bind; the annotated fields are only usable
        // after this call.
        bind = ButterKnife.bind(this,view);
        initRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from borrowing or returning a book reloads the
        // banner and the borrowed list.
        getMvpPresenter().getHomeInfo();
    }

    /**
     * Builds a six-entry shortcut list for the ViewPager; since six is more than five,
     * carouselMenu creates two dots for it.
     */
    private void initListView() {
        infos = new ArrayList<>();
        infos.add(new FunctionsInfo("图书快借",getKuiJieUrl(),7));
        infos.add(new FunctionsInfo("微书屋",getUrl(),1));
        infos.add(new FunctionsInfo("全景图书馆","https://720yun.com/t/fc0jv7sO5m7?scene_id=21331649",2));
        infos.add(new FunctionsInfo("微课堂",getCurriculumUrl(),3));
        infos.add(new FunctionsInfo("维普考试","http://m.vers.cqvip.com/handler/community.ashx?operate=login&groupcode=YOUR_GROUP_CODE",6));
        infos.add(new FunctionsInfo("悦读悦听",url,5));
        // The adapter is created once and then only given new data, so repeated calls keep the
        // same adapter instance.
        if (functionAdapter == null) {
            functionAdapter = new FunctionAdapter(getContext(), infos);
        } else {
            functionAdapter.setData(infos);
        }
        carouselMenu();
        menuViewPager.setAdapter(functionAdapter);
        // Dots exist only when there are more than five entries, so onPageSelected checks the list
        // size before indexing it.
        menuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //页面切换时改变光标的颜色
                if (menuImageList.size() > position)
                    setMenuColor(menuImageList.get(position));
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //菜单图标
    private void initMenuIcon(){
        // Rebuilt whenever url or the reader codes arrive; getKuiJieUrl is evaluated here, so the
        // entry captures the static values as they stand at this moment.
        infos = new ArrayList<>();
        infos.add(new FunctionsInfo("图书快借",getKuiJieUrl(),7));
        infos.add(new FunctionsInfo("微书屋",getUrl(),1));
        infos.add(new FunctionsInfo("孪生智图","https://720yun.com/t/fc0jv7sO5m7?scene_id=21331649",2));
        infos.add(new FunctionsInfo("微课堂",getCurriculumUrl(),3));
        infos.add(new FunctionsInfo("维普考试","http://m.vers.cqvip.com/handler/community.ashx?operate=login&groupcode=YOUR_GROUP_CODE",6));
        infos.add(new FunctionsInfo("呼图听书",url,5));
        infos.add(new FunctionsInfo("馆藏查询",url,8));
        infos.add(new FunctionsInfo("图书续借",url,9));
        infos.add(new FunctionsInfo("入馆统计",url,10));
        infos.add(new FunctionsInfo("鸿雁借阅",url,13));
        infos.add(new FunctionsInfo("功能简介",url,14));
        infos.add(new FunctionsInfo("线下扫码",url,12));

        // Only the first call creates the adapter; later calls push the new twelve entries into
        // the existing one.
        if (functionMenuAdapter == null) {
            functionMenuAdapter = new FunctionMenuAdapter(getContext(), infos);
        } else {
            functionMenuAdapter.setData(infos);
        }
        // Four columns lay the twelve entries out as three rows.
        image_pager_menu_recyclerview.setLayoutManager(new GridLayoutManager(getContext(),4));
        image_pager_menu_recyclerview.setAdapter(functionMenuAdapter);
        image_pager_menu_recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 设置被选中的光标的颜色
     */
    public void setMenuColor(ImageView imageView) {
        //先恢复其他图片原样
        for (int i = 0; i < menuImageList.size(); i++)
            menuImageList.get(i).setSelected(false);
        //选中当前图片
        imageView.setSelected(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is shown before the request so the screen indicates activity until the presenter
        // answers.
        onShowLoading();
        getMvpPresenter().getHomeFunction();
    }

    private void initList(List<BorrowBookBean> list) {
        // A null or empty list shows the no-data view and hides the data block; the adapter below
        // is still built with that list.
        if(list == null || list.size() == 0){
            noData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
        }

        // A fresh adapter is made on each call, so every home-info response replaces the list
        // contents outright.
        HomeBookAdapter adapter = new HomeBookAdapter(getContext());
        adapter.setDatas(list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        adapter.setClickListener(new HomeBookAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(BorrowBookBean borrowBookBean, int position) {
                //查看书籍详情
                showAddIBeaconDialog(borrowBookBean);
            }

            // Returning a book goes through the presenter by id; its result comes back in
            // onGoBlackSuccess.
            @Override
            public void OnGoBlackClickListener(BorrowBookBean borrowBookBean, int position) {
                //点击还书事件
                getMvpPresenter().doGoBlack(borrowBookBean.getId());
            }
        });
        rvList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not scroll on its own inside the enclosing
        // scroll container.
        rvList.setNestedScrollingEnabled(false);
        rvList.setFocusableInTouchMode(false);
    }

    private void initBind(List<BannerInfo> list) {
        // The presenter splits the banner list into a map whose "titles" and "images" entries are
        // both read below.
        Map<String, List<String>> images = getMvpPresenter().getBannerList(list);
        // Fresco is set up here and again on every rebuild of the banner; the pages load through
        // Glide.
        Fresco.initialize(getContext());
        //设置banner样式
        banner.setBannerStyle(4);
        //设置标题
        banner.setBannerTitles(images.get("titles"));
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片源
        banner.setImages(images.get("images"));
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position indexes mBannerList, which getHomeInfoSuccess sets from the same list
                // just before this banner is built, so positions line up; an entry with an empty
                // link opens nothing.
                if (!TextUtils.isEmpty(mBannerList.get(position).getLink())) {
                    Log.e("123456",System.currentTimeMillis()+"");
                    Intent intent = new Intent(getActivity(), WebBackActivity.class);
                    // The banner id is appended as one more query parameter.
                    String link = mBannerList.get(position).getLink();
                    // Example: link "page?a=1" with id 7 becomes "page?a=1&id=7", while "page"
                    // with id 7 becomes "page?id=7".
                    intent.putExtra("url", link + (link.contains("?") ? "&id=" : "?id=") + mBannerList.get(position).getId());
                    // The cover is a path relative to the image host, so the host is prefixed
                    // before it is passed on.
                    intent.putExtra("image", NetWorkApi.IMG_HOST + mBannerList.get(position).getCover());
                    getActivity().startActivity(intent);
                }
            }
        });
        // With no images the banner is hidden and never started; otherwise it starts auto-play and
        // becomes visible.
        if (images.get("images").size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.start();
            banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seven fixed buttons share this handler; the switch picks the action from the clicked view's
     * id.
     */
    @OnClick({R.id.iv_shuwo_icon, R.id.iv_search, R.id.iv_scan, R.id.rv_panoramic_library,R.id.tv_bangzhu,R.id.iv_open_borrow,R.id.iv_curriculum_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //跳转搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // Scanning needs a signed-in user; otherwise the login screen opens, with a scene
            // transition on API 21 and above, where makeSceneTransitionAnimation exists.
            case R.id.iv_scan:
                //是否登录
                if (MyUtils.needsLogin()) {
                    //判断版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        ActivityOptions transitionAnimation = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                        getActivity().startActivity(intent, transitionAnimation.toBundle());
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    //跳转扫码
                    startActivity(new Intent(getActivity(), SelectShopActivity.class));
                }
                break;
            case R.id.rv_panoramic_library:
                //全景图书馆
                Intent intent = new Intent(getActivity(), WebBackActivity.class);
                intent.putExtra("url","https://720yun.com/t/fc0jv7sO5m7?scene_id=21331649");
                getActivity().startActivity(intent);
                break;
            case R.id.iv_shuwo_icon: //微书屋
            {
                Intent intentw = new Intent(getActivity(), WebBackActivity.class);
                intentw.putExtra("url", getUrl());
                getActivity().startActivity(intentw);
                break;
            }
            case R.id.iv_curriculum_icon: //微课堂
            {
                Intent intentCurriculum = new Intent(getActivity(), WebBackActivity.class);
                intentCurriculum.putExtra("title", "微课堂");
                intentCurriculum.putExtra("url", getCurriculumUrl());
                getActivity().startActivity(intentCurriculum);
                break;
            }
            case R.id.tv_bangzhu:
                //帮助手册
                Intent intentb = new Intent(getActivity(), WebBackActivity.class);
                // The current time is added as the newTime parameter, which gives each opening a
                // distinct URL.
                intentb.putExtra("url", NetWorkApi.HOST + "static/hongYan/instructions/instructions.htm?newTime=" + new Date().getTime());
                getActivity().startActivity(intentb);
                break;
            // Borrowing follows the same login check and transition choice as scanning before
            // opening BorrowBooksActivity.
            case R.id.iv_open_borrow:
                //是否登录
                if (MyUtils.needsLogin()) {
                    //判断版本号
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        ActivityOptions transitionAnimation = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                        getActivity().startActivity(intent1, transitionAnimation.toBundle());
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    //跳转借书
                    startActivity(new Intent(getActivity(), BorrowBooksActivity.class));
                }
                break;
            default:break;
        }
    }

    private String getUrl() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String key = user.getCardNumber() + simpleDateFormat.format(curDate) + "YOUR_SIGN_SALT";
        String sign = MD5Util.MD5(key);
        return "https://wk.bookan.com.cn/index.php?op=Authentication.redirect&version=5&id=74";
    }

    //图书快借
    public static String getKuiJieUrl(){
        // Static, so it cannot reach instance state and reads the two static fields; before
        // getBookFastBorrowSuccess sets them, string concatenation writes the text "null" for
        // each.
        return "https://book.interlib.cn/sscr/m/1027/account/doLogin?rdid="+rdId+"&libcode="+ibconde;
    }

    //微课堂
    private String getCurriculumUrl(){
        return "http://www.shutu.tv/school/300/wkt?signkey=YOUR_SIGN_KEY";
    }

    public void showAddIBeaconDialog(BorrowBookBean bean) {
        // Opens a dialog showing the tapped borrowed book.
        new ShowBookDialog(getActivity(),bean).show();
    }

    private void initRefresh() {
    }

    @Override
    public void getHomeInfoSuccess(HomeInfoBean bean) {
        // mBannerList is set before initBind so the banner click handler indexes the list the
        // banner was built from.
        mBannerList = bean.getBannerList();
        initBind(bean.getBannerList());
        initList(bean.getBorrowBookList());
    }

    @Override
    public void onGoBlackSuccess(String message) {
        // Shows the server's message in a hint dialog; dismissing it triggers no further action.
        ToastUtils.startHintDialog(getContext(),"还书提醒",message,R.mipmap.huanshutixing, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onHomeFunctionSuccess(HomeInfoBean bean) {
        // url is stored before initMenuIcon so the entries that use it receive the new value.
        url = bean.getUrl();
        initMenuIcon();
    }

    @Override
    public void getBookFastBorrowSuccess(BorrowBean bean) {
        // The codes are stored first, then the grid is rebuilt, so the quick-borrow entry's
        // address includes them.
        rdId = bean.getRdid();
        ibconde = bean.getLibcode();
        initMenuIcon();
    }

    /**
     * 首页菜单轮播布局
     */
    private void carouselMenu() {
        // Old dots are removed and the list cleared so repeated calls do not pile up indicators.
        menuPagerIndex.removeAllViews();
        menuImageList.clear();
        if (infos.size() > 5) {
            // Page count is (size - 1) / 5 + 1; for six entries that is 5 / 5 + 1 = 2 dots.
            for (int i = 0; i < (infos.size() - 1) / 5 + 1; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.bg_card_point);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // For six entries, 6 / 5 = 1, so the second dot (i == 1) gets no right margin
                // while the first keeps 8dp.
                if (i == infos.size() / 5) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, DensityUtil.dp2Pixels(getContext(), 8), 0);
                }
                imageView.setLayoutParams(layoutParams);
                // Each dot's id is its page index.
                imageView.setId(i);
                menuImageList.add(imageView);
                menuPagerIndex.addView(imageView);
            }
            //设置菜单第一个图标
            setMenuColor(menuImageList.get(0));
        }
    }
}
