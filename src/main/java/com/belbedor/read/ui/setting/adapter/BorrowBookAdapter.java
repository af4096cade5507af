/*
 * Shows a user's borrowed books in a RecyclerView. setBookData supplies the list, and
 * onBindViewHolder hands each BorrowBookBean to MyViewHolder.setData. setData fills the cover,
 * title, barcode, search code, loan date and a due-date line that shows either the days left or an
 * overdue mark. Taps on tvSettlement and tvGoBlack go to the optional ClickListener with the bean
 * and its position, while a tap on the row opens BookDetailsMack2Activity. The context given at
 * construction is shared by every holder for inflation, images, colors, toasts and navigation.
 */
package com.belbedor.read.ui.setting.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.ui.main.BookDetailsMack2Activity;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BorrowBookAdapter extends RecyclerView.Adapter<BorrowBookAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Optional; while it is null, the two button taps do nothing, but a row tap still navigates.
     */
    private ClickListener listener;
    /**
     * Starts empty so the list shows no rows before setBookData, which replaces this reference
     * with the caller's list rather than copying it.
     */
    private List<BorrowBookBean> mDatas = new ArrayList<>();

    public BorrowBookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_borrow_book, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The list must not be null, because getItemCount calls size on it; every row is redrawn.
     */
    public void setBookData(List<BorrowBookBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }


    /**
     * Looks up the row's views once in the constructor. setData rebinds all of them, click
     * listeners included, each time the holder is reused for another position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookName;
        TextView tvDate;
        TextView tvSettlement;
        ImageView ivBookIcon;
        TextView tvGoBlack;
        TextView tvLoanDate;
        View vView;
        TextView tvBarNumber;
        TextView tvSearchCode;
        LinearLayout llSearchCode;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivBookIcon = (ImageView) itemView.findViewById(R.id.iv_book_icon);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvSettlement = (TextView) itemView.findViewById(R.id.tv_settlement);
            tvGoBlack = (TextView) itemView.findViewById(R.id.tv_go_black);
            tvLoanDate = (TextView) itemView.findViewById(R.id.tv_loan_date);
            vView = (View) itemView.findViewById(R.id.v_view);
            tvBarNumber = (TextView) itemView.findViewById(R.id.tv_bar_number);
            tvSearchCode = (TextView)itemView.findViewById(R.id.tv_search_code);
            llSearchCode = (LinearLayout) itemView.findViewById(R.id.ll_search_code);

            // Fake bold is set on the title's paint once, so every title bound into this holder
            // draws bold.
            TextPaint tp = tvBookName.getPaint();
            tp.setFakeBoldText(true);
        }

        public void setData(BorrowBookBean bean, int pos) {
            // The ISBN-based cover is requested first. A non-empty hongYanBooks cover below starts
            // a second load into the same view, and Glide shows that one instead.
            ImageLoaderUtils.displayBook(context, ivBookIcon, String.format(NetWorkApi.BOOK_ICON_HOST, bean.getIsbn()));

            BorrowBookBean.HongYanBooks hongYanBooks = bean.getHongYanBooks();
            BorrowBookBean.BookPoolBaseInfo ztBoo = bean.getZtBookPoolBaseInfo();
            // Title precedence is the hongYanBooks name, then the ztBoo name, then bean.getName().
            // Each later source is used only when the earlier one gave null or empty.
            String bookName = "";
            if (hongYanBooks!=null){
                //红岩图书封面不为空时替换默认封面
                if (!MyUtils.isEmpty(hongYanBooks.getCoverUrl())){
                    ImageLoaderUtils.displayBook(context, ivBookIcon, hongYanBooks.getCoverUrl());
                }
                bookName = hongYanBooks.getBookName();
            }

            //红岩书名为空时用智图书名
            if (ztBoo!=null){
                if (TextUtils.isEmpty(bookName)){
                    bookName = ztBoo.getBookName();
                }
            }

            // Both branches set visibility, so a recycled holder that was hidden for an earlier
            // row shows the search code again.
            if (TextUtils.isEmpty(bean.getSearch_CODE())){
                llSearchCode.setVisibility(View.GONE);
            }else {
                llSearchCode.setVisibility(View.VISIBLE);
                tvSearchCode.setText(bean.getSearch_CODE());
            }
            tvLoanDate.setText(bean.getLoan_DATE());

            tvBookName.setText(TextUtils.isEmpty(bookName)?bean.getName():bookName);
            tvBarNumber.setText(bean.getBar_NUMBER());

            // A null result hides the due-date line; otherwise the sign of days chooses between
            // the remaining text and the overdue text.
            Double days = MyUtils.getMyTwoDay(Long.valueOf(bean.getNowTime()), bean.getDue_DATE());
            if (days!=null){
                try {
                    tvDate.setVisibility(View.VISIBLE);
                    String mStartTips = "还书日期: " + bean.getDue_DATE() + " " ;
                    String mEndTips = "";
                    SpannableString ss;
                    if (days>=0){
                        mEndTips = "剩 ";
                        tvSettlement.setVisibility(View.VISIBLE);
                        // Days are floored, so 2.9 gives "2", and any value from 0 up to below 1
                        // shows 0 days left.
                        String str = "" + (int) Math.floor(days);
                        mStartTips += (mEndTips + str + " 天");
                        // Span start is total length minus the suffix length plus the label
                        // length, which is where str begins. With prefix length P and str "12",
                        // the suffix is 6 characters, so the text length is P+6, start is P+6-6+2
                        // = P+2 and end is P+4, so only the digits are colored and enlarged.
                        ss = new SpannableString(mStartTips);
                        //高亮文字
                        ss.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(R.color.colorMain)),
                                mStartTips.length() - (mEndTips + str + " 天").length() + mEndTips.length(),
                                mStartTips.length() - (mEndTips + str + " 天").length() + mEndTips.length() + str.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        //字体放大
                        ss.setSpan(new RelativeSizeSpan(1.5f),
                                mStartTips.length() - (mEndTips + str + " 天").length() + mEndTips.length(),
                                mStartTips.length() - (mEndTips + str + " 天").length() + mEndTips.length() + str.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }else {
                        // Overdue rows get no settlement button.
                        tvSettlement.setVisibility(View.GONE);
                        mEndTips = "超期 ";

                        mStartTips = mStartTips + mEndTips;
                        // With text length L, the color span runs from L-3 to L-1, covering the
                        // two overdue characters but not the trailing space.
                        ss = new SpannableString(mStartTips);
                        //高亮文字
                        ss.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(R.color.colorMain)),
                                mStartTips.length() - mEndTips.length(),
                                mStartTips.length() - mEndTips.length() + 2,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    tvDate.setText(ss);
                }catch (Exception e){
                    // Any exception while building the text hides the settlement button and shows
                    // a centered toast.
                    tvSettlement.setVisibility(View.GONE);
                    ToastUtils.showCenterToast(context, "时间异常");
                }
            }else {
                tvDate.setVisibility(View.GONE);
            }

            // Set on every bind so that a recycled holder reports its current bean and bind-time
            // position, not those of an earlier row.
            tvSettlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.OnItemClickListener(bean, pos);
                }
            });
            tvGoBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.OnGoBlackClickListener(bean, pos);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bypasses ClickListener and passes the whole bean under the extra key
                    // "BorrowBookBean".
                    context.startActivity(new Intent(context, BookDetailsMack2Activity.class).putExtra("BorrowBookBean", bean));
                }
            });
        }
    }

    /**
     * OnItemClickListener fires for tvSettlement and OnGoBlackClickListener fires for tvGoBlack.
     */
    public interface ClickListener {
        void OnItemClickListener(BorrowBookBean bean, int pos);

        void OnGoBlackClickListener(BorrowBookBean bean, int pos);
    }

}
