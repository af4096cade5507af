/*
 * Lists the user's borrowed books. Each row shows a cover, a title, the loan date, a bar number, a
 * due-date line and two action buttons. The title is the first non-empty value among the
 * HongYanBooks name, the BookPoolBaseInfo name and the bean's own name. The due-date line comes
 * from MyUtils.getMyTwoDay and shows either the remaining whole days or an overdue marker, with
 * the key part coloured and enlarged. The settle and return buttons are shown or hidden by the
 * bean's status fields. Their taps are passed, with the bean and its position, to the
 * ClickListener registered through setClickListener.
 */
package com.belbedor.read.ui.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBookAdapter extends RecyclerView.Adapter<HomeBookAdapter.MyViewHolder> {
    private final Context context;
    private List<BorrowBookBean> mDatas = new ArrayList<>();
    private ClickListener listener;

    public HomeBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument keeps the current list but still refreshes every row.
     */
    public void setDatas(List<BorrowBookBean> mDatas) {
        if (mDatas != null) {
            this.mDatas = mDatas;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_book, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBookIcon;   //书籍图标
        TextView tvBookName;    //书籍名称
        TextView tvDate;        //还书日期
        TextView tvSettlement;  //结算
        TextView tvGoBlack;     //归还
        View vView;
        TextView tvLoanDate;
        TextView tvBarNumber;
        TextView tvAuth;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivBookIcon = itemView.findViewById(R.id.iv_book_icon);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSettlement = itemView.findViewById(R.id.tv_settlement);
            tvGoBlack = itemView.findViewById(R.id.tv_go_black);
            vView = itemView.findViewById(R.id.v_view);
            tvLoanDate = itemView.findViewById(R.id.tv_loan_date);//借书日期
            tvBarNumber = itemView.findViewById(R.id.tv_bar_number);//书目ID
            // Makes the book name bold by setting fake bold on the view's paint, without changing
            // the typeface.
            TextPaint tp = tvBookName.getPaint();
            tp.setFakeBoldText(true);

        }

        public void setData(final BorrowBookBean bookBean, final int pos) {
            // Always starts a cover load from the ISBN-based URL. A HongYanBooks cover URL, when
            // present, issues a second load into the same view.
            ImageLoaderUtils.displayBook(context, ivBookIcon, String.format(NetWorkApi.BOOK_ICON_HOST, bookBean.getIsbn()));
            BorrowBookBean.HongYanBooks hongYanBooks = bookBean.getHongYanBooks();
            BorrowBookBean.BookPoolBaseInfo ztBookPoolBaseInfo = bookBean.getZtBookPoolBaseInfo();

            String bookNameHongyan = "";
            if (hongYanBooks != null) {
                if (!MyUtils.isEmpty(hongYanBooks.getCoverUrl())) {
                    ImageLoaderUtils.displayBook(context, ivBookIcon, hongYanBooks.getCoverUrl());
                }
                bookNameHongyan = hongYanBooks.getBookName();
            }
            // The pool info name is used only when HongYanBooks gave no name. If both are empty,
            // the bean's plain name is shown.
            if (ztBookPoolBaseInfo != null && TextUtils.isEmpty(bookNameHongyan)) {
                bookNameHongyan = ztBookPoolBaseInfo.getBookName();
            }
            tvLoanDate.setText(bookBean.getLoan_DATE());
            tvBookName.setText(TextUtils.isEmpty(bookNameHongyan) ? bookBean.getName() : bookNameHongyan);
            tvBarNumber.setText(bookBean.getBar_NUMBER());

            // The result is handled in three ways: null hides the date line, a non-negative value
            // is shown as days left, and a negative value is shown as overdue.
            Double myTwoDay = MyUtils.getMyTwoDay(Long.valueOf(bookBean.getNowTime()), bookBean.getDue_DATE());
            if (myTwoDay != null) {
                try {
                    tvDate.setVisibility(View.VISIBLE);
                    SpannableString spannableString;
                    if (myTwoDay >= 0) {
                        // Rounds down to whole days, so 2.7 shows as "2" and 0.4 shows as "0".
                        // That still counts as not overdue.
                        String day = (int) Math.floor(myTwoDay) + "";
                        String prefix = "还书日期: " + bookBean.getDue_DATE() + " 剩 ";
                        tvSettlement.setVisibility(View.VISIBLE);
                        String text = prefix + day + " " + "天";
                        spannableString = new SpannableString(text);
                        // The span starts right after the prefix and is as long as the day digits.
                        // For "12" it covers two characters, which are coloured and scaled by 1.5.
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMain)), prefix.length(), prefix.length() + day.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(1.5f), prefix.length(), prefix.length() + day.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    } else {
                        String prefix = "还书日期: " + bookBean.getDue_DATE() + " ";
                        tvSettlement.setVisibility(View.GONE);
                        String text = prefix + "超期" + " ";
                        spannableString = new SpannableString(text);
                        // The fixed length of 2 matches the two-character overdue word appended
                        // after the prefix.
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMain)), prefix.length(), prefix.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(1.5f), prefix.length(), prefix.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    tvDate.setText(spannableString);
                } catch (Exception e) {
                    tvSettlement.setVisibility(View.GONE);
                    ToastUtils.showCenterToast(context, "时间异常");
                }
            } else {
                tvDate.setVisibility(View.GONE);
            }

            // Runs after the due-date block, so settle status alone decides the settle button's
            // final visibility. Status 1 also hides the divider view.
            if (bookBean.getSettleStatus() == 1) {
                tvSettlement.setVisibility(View.GONE);
                vView.setVisibility(View.GONE);
            } else {
                tvSettlement.setVisibility(View.VISIBLE);
                vView.setVisibility(View.VISIBLE);
            }

            // Return status 1 hides the return button. Any other value shows it.
            if (bookBean.getReturnStatus() == 1) {
                tvGoBlack.setVisibility(View.GONE);
            } else {
                tvGoBlack.setVisibility(View.VISIBLE);
            }

            tvSettlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isClick(500, v)) {
                        // The listener field is read at tap time, so one set after binding still
                        // receives the tap, and taps before any listener is set are dropped.
                        if (listener != null) {
                            listener.OnItemClickListener(bookBean, pos);
                        }
                    }
                }
            });

            tvGoBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isClick(500, v)) {
                        if (listener != null) {
                            listener.OnGoBlackClickListener(bookBean, pos);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }

    /**
     * OnItemClickListener is fired by the settle button, not by tapping the row.
     * OnGoBlackClickListener is fired by the return button.
     */
    public interface ClickListener {
        void OnItemClickListener(BorrowBookBean bookBean, int pos);

        void OnGoBlackClickListener(BorrowBookBean bookBean, int pos);
    }

    public void setClickListener(ClickListener gridListener) {
        this.listener = gridListener;
    }
}
