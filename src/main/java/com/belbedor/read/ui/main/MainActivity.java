/*
 * Main screen with two tabs sharing one container. Both fragments are added to fl_content once,
 * and after that they are only shown or hidden, so each keeps its views while the other is
 * visible. The selected state of the tab labels follows whichever fragment is shown. On creation
 * the presenter starts an update check, and its result is handed to MyFragment. clearData and
 * refreshHome are public hooks that reload the user field and re-request the home data.
 */
package com.belbedor.read.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.mvp.presenter.main.MainPresenter;
import com.belbedor.read.mvp.view.main.MainView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.main.fragment.HomeFragment;
import com.belbedor.read.ui.main.fragment.MyFragment;

/**
 * 主页：首页和我的两个页签，启动时自动检查更新
 */
@CreatePresenter(MainPresenter.class)
public class MainActivity extends AbstractMvpActivity<MainView, MainPresenter> implements MainView {

    /**
     * Assigned once in onCreate and kept so that showTab can compare the shown fragment by
     * reference.
     */
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private TextView tvTabHome;
    private TextView tvTabMy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabMy = findViewById(R.id.tv_tab_my);
        homeFragment = HomeFragment.newInstance("home");
        myFragment = MyFragment.newInstance("my");
        // Adding both in one transaction and hiding myFragment makes the home tab visible first,
        // which matches tvTabHome being marked selected below.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, myFragment)
                .hide(myFragment)
                .commit();
        tvTabHome.setSelected(true);
        tvTabHome.setOnClickListener(v -> showTab(homeFragment, myFragment));
        tvTabMy.setOnClickListener(v -> showTab(myFragment, homeFragment));
        getMvpPresenter().checkUpdate();
    }

    /**
     * Shows one fragment and hides the other in a single commit, then selects only the label whose
     * fragment is shown. For example, showTab(myFragment, homeFragment) selects tvTabMy and clears
     * tvTabHome.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        tvTabHome.setSelected(show == homeFragment);
        tvTabMy.setSelected(show == myFragment);
    }

    /**
     * 解绑后清除本页持有的用户
     */
    public void clearData() {
        // Reads the application's current user into the inherited user field rather than setting
        // it to null.
        user = MainApplication.getInstance().getCurrentUser();
    }

    /**
     * 解绑后重新加载首页数据
     */
    public void refreshHome() {
        // Needs onCreate to have run, because homeFragment is assigned there.
        homeFragment.getMvpPresenter().getHomeInfo();
    }

    /**
     * 与“我的”页的手动检查更新用同一个对话框
     */
    @Override
    public void checkUpdateSuccess(UpdateInfo bean) {
        myFragment.checkUpdateSuccess(bean);
    }
}
