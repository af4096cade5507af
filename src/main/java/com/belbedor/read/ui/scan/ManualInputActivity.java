/*
 * Lets the user type an ISBN and borrow that book from the store whose id came in the launching
 * Intent. A valid ISBN opens a confirmation dialog, and confirming calls the presenter's
 * doBorrowByIsbn. The presenter answers through the ScanningView callbacks, and onByIsbnSuccess
 * shows the success dialog. The presenter class comes from @CreatePresenter and the layout from
 * getLayoutId, and both are used by AbstractMvpActivity.
 */
package com.belbedor.read.ui.scan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.dialog.HintIconDialog;
import com.belbedor.read.dialog.SelectDialog;
import com.belbedor.read.mvp.presenter.scan.ScanningPresenter;
import com.belbedor.read.mvp.view.scan.ScanningView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.utils.PatternUtil;
import com.belbedor.read.utils.ToastUtils;

@CreatePresenter(ScanningPresenter.class)
public class ManualInputActivity extends AbstractMvpActivity<ScanningView, ScanningPresenter> implements ScanningView {
    @BindView(R.id.et_isbn)
    EditText etIsbn;
    /**
     * A new dialog replaces this one on every showDialog call. The click listeners read this
     * field, not a local, so they dismiss whichever dialog it holds when clicked.
     */
    private SelectDialog hintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.manual_input_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // etIsbn stays null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onEBookInfoSuccess(EShopInfo eShopInfo) {

    }

    @Override
    public void onIsBorrowSuccess(String isbn, String result) {
        // A borrow-check result opens the confirmation dialog again for that ISBN; result is not
        // read.
        showDialog(isbn);
    }

    @OnClick({R.id.iv_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_complete:
                String isbn = etIsbn.getText().toString();
                // Only text accepted by PatternUtil.isIsbn reaches the dialog; any other text
                // shows a centered toast and nothing is sent.
                if (PatternUtil.isIsbn(isbn)) {
                    showDialog(isbn);

                } else {
                    ToastUtils.showCenterToast(this, "请输入正确ISBN");
                }
                break;
        }
    }

    void showDialog(String isbn) {
        hintDialog = new SelectDialog(this);
        hintDialog.setDialogTitle("借阅确认");
        hintDialog.setContent("确认借阅后将转至\n您的在借列表，请及时归还至\n示例阅读中心");
        hintDialog.setDialogIconColor(R.mipmap.queren);
        hintDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                // A missing extra defaults to -1, which is treated as no store chosen. Otherwise
                // the id goes out as a decimal string, e.g. 42 becomes "42".
                long bookStoreId = getIntent().getLongExtra("bookStoreId", -1);
                if (bookStoreId == -1) {
                    showToast("书店选择异常请重新选择");
                    return;
                }
                getMvpPresenter().doBorrowByIsbn(isbn, bookStoreId + "");
            }
        });
        hintDialog.setDismissKListener(new HintIconDialog.DismissListener() {
            @Override
            public void dismissListener() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void onByIsbnSuccess(String result) {
        // Borrow success is shown in a hint dialog whose dismiss listener does nothing.
        ToastUtils.startHintDialog(this, "温馨提示", "借阅图书成功", -1, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }
}
