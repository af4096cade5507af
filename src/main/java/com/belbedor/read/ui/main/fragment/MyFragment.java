/*
 * Shows the account tab of the main screen. On every start it reads the current user from
 * MainApplication and, depending on MyUtils.needsLogin(), either fills the card number and name,
 * shows the bound-user rows and asks the presenter for borrow counts, or clears those texts and
 * shows only the login button. Every bound tap goes through onViewClicked, which drops taps
 * rejected by MyUtils.isClick and then opens a screen, starts login, requests an update check, or
 * confirms an unbind. The presenter answers through the MyView callbacks showBookSize and
 * checkUpdateSuccess. Confirming an unbind clears application state and saved preferences, reruns
 * onStart so the views switch state, then asks MainActivity to clear and refresh.
 */
package com.belbedor.read.ui.main.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.dialog.CustomDialog;
import com.belbedor.read.mvp.presenter.main.fragment.MyPresenter;
import com.belbedor.read.mvp.view.main.fragment.MyView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractFragment;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.EBookRecordsActivity;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.setting.BookZaiJieActivity;
import com.belbedor.read.ui.setting.BorrowBookActivity;
import com.belbedor.read.ui.setting.SettingActivity;
import com.belbedor.read.ui.setting.ModifyPassActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

/**
 * The fragment itself is the MyView the presenter reports to, through showBookSize and
 * checkUpdateSuccess.
 */
@CreatePresenter(MyPresenter.class)
public class MyFragment extends AbstractFragment<MyView, MyPresenter> implements MyView {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * MyFragment_ViewBinding.unbind, so they may only be used between those two calls.
     */
    @BindView(R.id.iv_my_pic)
    ImageView ivMyPic;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_card_num)
    TextView tvMyCardNum;
    @BindView(R.id.tv_lib)
    TextView tvLib;
    @BindView(R.id.tv_borrow_size)
    TextView tvBorrowSize;
    @BindView(R.id.tv_history_size)
    TextView tvHistorySize;
    @BindView(R.id.ll_modify_pass)
    LinearLayout llModifyPass;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    /**
     * Typed as LinearLayout to match the cast in MyFragment_ViewBinding; it is the unbind row, not
     * a Button.
     */
    @BindView(R.id.btn_exit_logon)
    LinearLayout btnExitLogon;
    /**
     * Shown and hidden together with the password and unbind rows in onStart.
     */
    @BindView(R.id.v_fen_ge)
    View vFenGe;
    @BindView(R.id.tv_no_login)
    Button tvNoLogin;

    /**
     * param1 is stored in the arguments under the key "info"; nothing in this class reads that key
     * back.
     */
    public static MyFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        args.putString("info", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the inflated view is returned unattached, and the fragment manager
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_main_my, null);

        // ButterKnife.bind builds a MyFragment_ViewBinding for this fragment, which fills the
        // @BindView fields and wires the click listeners; the returned Unbinder is kept in bind.
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reread on every start, so coming back from the login screen picks up whatever user is
        // current then.
        user = MainApplication.getInstance().getCurrentUser();
        // A false result from needsLogin() shows the bound-user state: card details, password change
        // and unbind. A true result hides these and shows the login button. The click handlers use
        // the same polarity.
        if(!MyUtils.needsLogin()) {
            tvMyCardNum.setText(user.getCardNumber());
            tvMyName.setText(user.getCardUserName());
            llModifyPass.setVisibility(View.VISIBLE);
            btnExitLogon.setVisibility(View.VISIBLE);
            vFenGe.setVisibility(View.VISIBLE);
            ivMyPic.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            // Only the bound state requests counts; they arrive later through showBookSize.
            getMvpPresenter().getBorrowSize();
        } else {
            tvMyCardNum.setText("");
            tvMyName.setText("");
            llModifyPass.setVisibility(View.GONE);
            btnExitLogon.setVisibility(View.GONE);
            vFenGe.setVisibility(View.GONE);
            ivMyPic.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
        }
        // The library name is set in both branches, so user must not be null whatever needsLogin()
        // returns.
        tvLib.setText(user.getLibraryName());

    }

    @OnClick({R.id.btn_exit_logon, R.id.ll_borrow_books, R.id.ll_borrow_history, R.id.ll_setting, R.id.rl_my, R.id.ll_protection, R.id.ll_modify_pass, R.id.tv_no_login, R.id.ll_check_update, R.id.ll_ebook_records})
    public void onViewClicked(View view) {
        // Taps for which MyUtils.isClick(500, view) returns false are dropped before any branch
        // runs.
        if(!MyUtils.isClick(500, view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_exit_logon:
                // Nothing is cleared until the confirm button is pressed.
                CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setDialogTitle("解绑");
                dialog.setContent("确认要解绑当前用户吗？");
                dialog.setConfirmButtonText("确定");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainApplication.getInstance().clear();
                        // 解绑，需要删除本地保存的数据
                        SPUtils.clear(getActivity());
                        // Runs after both clears so it rereads the current user and redraws the
                        // views for whatever needsLogin() returns now.
                        onStart();
                        ((MainActivity) getActivity()).clearData();
                        ((MainActivity) getActivity()).refreshHome();
                        // Dismissed last, after MainActivity has cleared and refreshed.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_borrow_books:
                // These three entries open login when needsLogin() is true. Otherwise they open the
                // screen, passing its title as an extra.
                if (MyUtils.needsLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(getActivity(), BookZaiJieActivity.class);
                    intent.putExtra("title", "在借图书");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_borrow_history:
                if (MyUtils.needsLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(getActivity(), BorrowBookActivity.class);
                    intent.putExtra("title", "借阅历史");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_ebook_records:
                if (MyUtils.needsLogin()) {
                    openLogin();
                } else {
                    Intent intent = new Intent(getActivity(), EBookRecordsActivity.class);
                    intent.putExtra("title", "电子书阅读记录");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_modify_pass:
                startActivity(new Intent(getActivity(), ModifyPassActivity.class));
                break;
            case R.id.ll_check_update:
                // Any result comes back through checkUpdateSuccess.
                getMvpPresenter().checkUpdate();
                break;
            case R.id.ll_protection:
                // The web screen gets both its title and the page address as extras.
                Intent inte = new Intent(getActivity(), WebBackActivity.class);
                inte.putExtra("title", "隐私政策");
                inte.putExtra("url", "http://app.example/yinsi.htm");
                getActivity().startActivity(inte);
                break;
            case R.id.tv_no_login:
                // This button is visible only in the needsLogin() true state, so the check repeats
                // the visibility rule.
                if(MyUtils.needsLogin()){
                    openLogin();
                }
                break;
        }
    }

    @Override
    public void showBookSize(Integer borrowCount, Integer historyCount) {
        // A null count shows an empty text instead of "null"; a borrowCount of 3 shows "3".
        tvBorrowSize.setText(borrowCount == null ? "" : ""+borrowCount);
        tvHistorySize.setText(historyCount == null ? "" : ""+historyCount);


    }

    @Override
    public void checkUpdateSuccess(UpdateInfo carBeans) {
        // Read once, before the listeners are built, so both store the flag under the same key:
        // version code 12 gives "versionCode12".
        int versionCode = MyUtils.getAppVersionCode(MainApplication.getInstance());
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setDialogTitle("发现新版本");
        // The update text marks line breaks as the two characters /n, and replaceAll turns each
        // pair into a real newline; getUpdateContent() must not return null here.
        dialog.setContent(carBeans.getUpdateContent().replaceAll("/n", "\n"));
        dialog.setContentTextGravity(Gravity.LEFT);
        dialog.setConfirmButtonText("恩，去下载");
        dialog.setCancelButtonText("不了，谢谢");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 存放一个小标识，标记用户已经提醒过了
                SPUtils.put(MainApplication.getInstance(), "versionCode" + versionCode, false);
                // The download address from the same UpdateInfo is handed to the presenter to
                // open.
                getMvpPresenter().openBrowser(getActivity(), carBeans.getDownloadurl());
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 存放一个小标识，标记用户已经提醒过了
                SPUtils.put(MainApplication.getInstance(), "versionCode" + versionCode, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Needs an attached activity, since both branches go through getActivity(); from API 21 on it
     * passes a scene-transition bundle, and below that it starts login plainly.
     */
    public void openLogin() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * MyFragment_ViewBinding wires this to a click on the fragment's root view; the empty body
     * makes those clicks do nothing.
     */
    @OnClick
    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
