/*
 * Runs a camera barcode scanner for borrowing books. The ZBar view reports each decode to
 * onScanQRCodeSuccess, which does one of three things: it asks the user to confirm an ISBN borrow,
 * offers a choice between borrowing and opening an e-book for a recognised link, or rejects the
 * code and calls startSpot again. Dismissing a dialog is what restarts spotting, and startType
 * decides whether dismissing a borrow or choice dialog should do so. The presenter runs the borrow
 * and e-book lookups and answers through onByIsbnSuccess, onIsBorrowSuccess and
 * onEBookInfoSuccess. The camera starts only after the camera permission is granted, checked on
 * every onStart, and stops in onStop.
 */
package com.belbedor.read.ui.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.BarcodeFormat;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.dialog.ConfirmDialog;
import com.belbedor.read.dialog.HintDialog;
import com.belbedor.read.dialog.HintIconDialog;
import com.belbedor.read.dialog.SelectDialog;
import com.belbedor.read.dialog.SelectMack2Dialog;
import com.belbedor.read.mvp.presenter.scan.ScanningPresenter;
import com.belbedor.read.mvp.view.scan.ScanningView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.utils.PatternUtil;
import com.belbedor.read.utils.ToastUtils;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(ScanningPresenter.class)
public class ScanningActivity extends AbstractMvpActivity<ScanningView, ScanningPresenter>
		implements ScanningView, QRCodeView.Delegate {

	@BindView(R.id.zbarview)
	ZBarView mZBarView;

	@BindView(R.id.ll_manual_input)
	LinearLayout llManualInput;

	private SelectDialog hintDialog;
	private SelectMack2Dialog selectMack2Dialog;
	/**
	 * Handed to the base activity in onCreate; when it is invoked it resumes barcode spotting.
	 */
	public HintDialog.DismissListener dismissListener = new HintDialog.DismissListener() {
		@Override
		public void dismissListener() {

			mZBarView.startSpot();
		}
	};
	private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
	private static final String TAG = "ScanningActivity";
	/**
	 * True while a borrow or choice dialog is open and its dismissal should resume scanning. The
	 * borrow confirm button clears it, so the borrow result dialog's dismissal restarts the
	 * scanner instead.
	 */
	private boolean startType = false;

	/**
	 * 扫描二维码
	 */
	@Override
	public void onScanQRCodeSuccess(String result) {
		Log.i(TAG, "result:" + result);
		setTitle("扫描结果为：" + result);
		vibrate();
		// A bare ISBN goes straight to the borrow confirmation. A code starting with the fixed
		// prefix below carries the ISBN after that prefix. Anything else is refused, and spotting
		// restarts so the user can scan again.
		if (PatternUtil.isIsbn(result)) {
			showDialog(result);
		} else if (result.startsWith("http://sw.books.example/static/readApp/downLoadPage/Landing.htm?isbn=")){
			// 69 is exactly the length of the prefix tested above, so the substring is whatever
			// follows "isbn=". For a code ending in isbn=9787000000000 it yields 9787000000000.
			Log.e(TAG, result.substring(69));
			showSelectDialog(result.substring(69));
		}else {
			ToastUtils.showCenterToast(this, "请扫描正确ISBN");
			mZBarView.startSpot();
		}
	}

	/**
	 * Offers two choices for a scanned link. Index 0 opens the borrow confirmation for the ISBN.
	 * Any other index asks the presenter for e-book data, which comes back in onEBookInfoSuccess.
	 * startType is set first so that dismissing this dialog restarts spotting.
	 */
	private void showSelectDialog(String result) {
		startType = true;
		selectMack2Dialog = new SelectMack2Dialog(this);
		selectMack2Dialog.setSelectListener(new SelectMack2Dialog.SelectListener() {
			@Override
			public void selectListener(int index) {
				if (index == 0){
					showDialog(result);
				} else {
					// Catches a code that ends right after the prefix, which leaves an empty
					// value.
					if (!TextUtils.isEmpty(result)){
						getMvpPresenter().getEbookInfo(result);
					}
				}
			}
		});

		selectMack2Dialog.setDismissKListener(new SelectMack2Dialog.DismissListener() {
			@Override
			public void dismissListener() {
				if (startType){
					mZBarView.startSpot();
				}
			}
		});
		selectMack2Dialog.show();
	}

	/**
	 * 相机环境亮暗发生改变
	 */
	@Override
	public void onCameraAmbientBrightnessChanged(boolean isDark) {
		// Appends the darkness hint to the scan box tip when the scene is dark and cuts it off,
		// together with anything after it, when light returns. The contains checks keep repeated
		// callbacks from stacking copies or cutting text that has no hint.
		String tipText = mZBarView.getScanBoxView().getTipText();
		String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
		if (isDark) {
			if (!tipText.contains(ambientBrightnessTip)) {
				mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
			}
		} else {
			if (tipText.contains(ambientBrightnessTip)) {
				tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
				mZBarView.getScanBoxView().setTipText(tipText);
			}
		}
	}

	/**
	 * 处理打开相机出错
	 */
	@Override
	public void onScanQRCodeOpenCameraError() {
			// Only logs the failure; no message is shown and no retry is made.
			Log.e(TAG, "打开相机出错");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mZBarView.setDelegate(this);
		super.dismissListener = dismissListener;
		// A reminder dialog opens on every creation, and dismissing it calls startSpot.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setDialogTitle("温馨提示");
		String s = "扫码借书完成后，" + "必须到书店服务台" + "登记结算！";
		SpannableString string = new SpannableString(s);
		// The first phrase is 8 characters and the second 8 more, so the range 8 to 16 covers only
		// the middle phrase, which is coloured and enlarged 1.2 times.
		string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorMain)), 8, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		string.setSpan(new RelativeSizeSpan(1.2f), 8, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		confirmDialog.setContent(string);
		confirmDialog.setDialogIconColor(R.mipmap.queren);
		confirmDialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.setDismissKListener(new HintIconDialog.DismissListener() {
			@Override
			public void dismissListener() {
				mZBarView.startSpot();
			}
		});
		confirmDialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so after onStop has stopped the camera it is configured and started
		// again once the permission is granted.
		requestPermission();
	}

	@Override
	protected void onStop() {
		// The camera is released whenever the screen stops being visible, and onStart starts it
		// again.
		mZBarView.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mZBarView.onDestroy();
		super.onDestroy();
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// A 200 ms vibration confirms each decode.
		vibrator.vibrate(200);
	}

	@OnClick({R.id.iv_back, R.id.ll_manual_input})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_manual_input:
				// Passes on this activity's store id, or -1 when none was supplied, so
				// ManualInputActivity receives the same store.
				startActivity(new Intent(this, ManualInputActivity.class)
						.putExtra("bookStoreId", getIntent().getLongExtra("bookStoreId", -1)));
				break;
		}
	}

	/**
	 * Confirms borrowing one ISBN. Cancel only dismisses, so the dismiss listener resumes
	 * scanning. Confirm clears startType, checks that a store was chosen and hands the borrow to
	 * the presenter, whose success arrives in onByIsbnSuccess.
	 */
	void showDialog(String result) {

		startType = true;
		hintDialog = new SelectDialog(this);
		hintDialog.setDialogTitle("借阅确认");
		hintDialog.setContent("您确认借阅 \nISBN：" + result + "\n 这本书吗？");
		hintDialog.setDialogIconColor(R.mipmap.queren);
		hintDialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
			}
		});
		hintDialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startType = false;
				hintDialog.dismiss();
				// 判断是否选择shop
				long bookStoreId = getIntent().getLongExtra("bookStoreId", -1);
				// -1 is the default returned when the launching intent had no bookStoreId. In that
				// case the borrow is dropped and a message is shown.
				if (bookStoreId == -1) {
					showToast("书店选择异常请重新选择");
					return;
				}
				// isbn借阅
				getMvpPresenter().doBorrowByIsbn(result, bookStoreId + "");
			}
		});
		hintDialog.setDismissKListener(new HintIconDialog.DismissListener() {
			@Override
			public void dismissListener() {
				if (startType){
					mZBarView.startSpot();
				}
			}
		});
		hintDialog.show();
	}

	@Override
	public void onByIsbnSuccess(String message) {
		// Same reminder as in onCreate. After a confirmed borrow, dismissing this dialog is what
		// resumes scanning, because confirming cleared startType.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setDialogTitle("温馨提示");
		confirmDialog.setDialogIconColor(R.mipmap.queren);
		String s = "扫码借书完成后，" + "必须到书店服务台" + "登记结算！";
		SpannableString string = new SpannableString(s);
		string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorMain)), 8, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		string.setSpan(new RelativeSizeSpan(1.2f), 8, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		confirmDialog.setContent(string);
		confirmDialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.setDismissKListener(new HintIconDialog.DismissListener() {
			@Override
			public void dismissListener() {
				mZBarView.startSpot();
			}
		});
		confirmDialog.show();
	}

	@Override
	public void onIsBorrowSuccess(String isBorrow, String goodsName) {
		// Reopens the borrow confirmation with isBorrow as the ISBN text shown; goodsName is not
		// used.
		showDialog(isBorrow);
	}

	@Override
	public void onEBookInfoSuccess(EShopInfo eShopInfo) {
		openEBook(eShopInfo);
	}

	private void openEBook(EShopInfo book) {
		// A null lookup result opens nothing.
		if (book == null){
			return;
		}
		showLoading();
		Intent intent = new Intent(this, WebBackActivity.class);
		// The target screen receives the e-book's URL, the whole EShopInfo and a tag naming this
		// activity as the caller.
		intent.putExtra("url", book.getUrl());
		intent.putExtra("bookInfo", book);
		intent.putExtra("fromActivity", "ScanningActivity");
		startActivity(intent);
		dismissLoading();
	}

	/**
	 * 权限申请
	 */
	public void requestPermission() {
		// Requests only CAMERA. When it is granted, initScan configures and starts the scanner.
		// When it is refused, a hint dialog tells the user to grant it in settings, and the
		// scanner is not started.
		EsayPermissions.with(this)
				.permission(Manifest.permission.CAMERA)
				.request(new OnPermission() {
					@Override
					public void hasPermission(List<String> granted, boolean isAll) {
						// 有所有权限
						initScan();
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {
						ToastUtils.startHintDialog(ScanningActivity.this, "温馨提示", "您未授予相机权限，请在设置中授予鸿雁悦读相机权限！", -1, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {

							}
						});
					}
				});
	}

	/**
	 * 初始化扫描
	 */
	private void initScan() {
		// Decodes across the whole preview rather than only the scan box, and limits recognition
		// to the five formats listed by using the CUSTOM type. startSpotAndShowRect then begins
		// decoding with the box drawn.
		mZBarView.startCamera();
		mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
		mZBarView.changeToScanQRCodeStyle();
		List<BarcodeFormat> barcodeFormats = new ArrayList<>();
		barcodeFormats.add(BarcodeFormat.QRCODE);
		barcodeFormats.add(BarcodeFormat.ISBN13);
		barcodeFormats.add(BarcodeFormat.UPCA);
		barcodeFormats.add(BarcodeFormat.EAN13);
		barcodeFormats.add(BarcodeFormat.CODE128);
		mZBarView.setType(BarcodeType.CUSTOM, barcodeFormats);
		mZBarView.startSpotAndShowRect();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scanning;
	}
}
