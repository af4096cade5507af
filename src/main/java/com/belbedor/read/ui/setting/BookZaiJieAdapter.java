/*
 * Renders each LoanBean as a row with a cover, title, call number, barcode, loan date and due-date
 * line. setData swaps in the caller's list and redraws every row. onBindViewHolder derives the
 * days left from the return date. It then chooses between a days-left text with a highlighted
 * number and an overdue text. The renewal button forwards the row's barcode to the registered
 * OnLoanClickListener, which the hosting activity uses to start a renewal request.
 */
package com.belbedor.read.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.LoanBean;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.TimeUtil;
import com.belbedor.read.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookZaiJieAdapter extends RecyclerView.Adapter<BookZaiJieAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The list starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<LoanBean> mDatas = new ArrayList<>();
    public BookZaiJieAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the passed list itself rather than a copy and rebinds every row; later changes to that
     * list show only after another notify.
     */
    public void setData(List<LoanBean> mDatas){
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_borrow_book, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The cover URL is built by inserting the item's ISBN into the BOOK_ICON_HOST format
        // string.
        ImageLoaderUtils.displayBook(context, holder.ivBookIcon, String.format(NetWorkApi.BOOK_ICON_HOST, mDatas.get(position).getIsbn()));
        holder.tvBookName.setText(mDatas.get(position).getTitle());
        // The call-number row is hidden when the call number is null or empty. Rows are recycled,
        // so both branches must set the visibility.
        if (!TextUtils.isEmpty(mDatas.get(position).getCallno())) {
            holder.llSearchCode.setVisibility(View.VISIBLE);
            holder.tvSearchCode.setText(mDatas.get(position).getCallno());
        } else {
            holder.llSearchCode.setVisibility(View.GONE);
        }
        holder.tvBarNumber.setText(mDatas.get(position).getBarcode());
        holder.tvLoanDate.setText(mDatas.get(position).getLoandate());
        // Days remaining is getMyTwoDay(today, return date) minus one. For example, a result of
        // 4.6 becomes 3.6 here and is displayed as 3.
        Double myTwoDay = MyUtils.getMyTwoDay(TimeUtil.getNowTimeStrDate(), mDatas.get(position).getReturndate()) - 1.0;
        if (myTwoDay != null) {
            try {
                holder.tvDate.setVisibility(View.VISIBLE);

                SpannableString msp;
                // Zero or more days remaining shows the days-left text with the renewal button
                // visible. A negative value shows the overdue text and hides the button.
                if (myTwoDay >= 0.0) {

                    // The value is floored and then cast, so 3.6 gives "3" and 0.4 gives "0". The
                    // spans cover exactly these digits, from prefix.length() to prefix.length() +
                    // value.length().
                    String value = (int) Math.floor(myTwoDay) + "";
                    String prefix = "还书日期: " + mDatas.get(position).getReturndate() + " 剩 ";
                    holder.tvSettlement.setVisibility(View.VISIBLE);

                    String text = prefix + value + " 天";
                    msp = new SpannableString(text);


                    //前景色
                    msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMain)),
                            prefix.length(), prefix.length() + value.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Enlarges the same digits to 1.5 times the text size, on top of the colour
                    // span.
                    msp.setSpan(new RelativeSizeSpan(1.5f),
                            prefix.length(), prefix.length() + value.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    String prefix = "还书日期: " + mDatas.get(position).getReturndate() + " ";
                    holder.tvSettlement.setVisibility(View.GONE);
                    String text = prefix + "超期 ";

                    msp = new SpannableString(text);
                    // Colours the two characters right after the prefix, which form the overdue
                    // word, and leaves the trailing space uncoloured.
                    msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMain)),
                            prefix.length(), prefix.length() + 2,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                holder.tvDate.setText(msp);
            } catch (Exception e) {
                holder.tvSettlement.setVisibility(View.GONE);
                ToastUtils.showCenterToast(context, "时间异常");
            }


        } else {
            holder.tvDate.setVisibility(View.GONE);
        }
        // The listener captures position from this bind. It is set again on every bind, so a
        // recycled view reports its new row's barcode.
        holder.tvSettlement.setOnClickListener(v -> {
            if (listener != null) listener.onLoanClick(mDatas.get(position).getBarcode());
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Looks up every row view once per inflated item, so each bind only sets values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBookIcon;
        TextView tvBookName;
        TextView tvDate;
        TextView tvSettlement;
        TextView tvGoBlack;
        TextView tvLoanDate;
        View vView;
        TextView tvBarNumber;
        TextView tvSearchCode;
        LinearLayout llSearchCode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookIcon = (ImageView) itemView.findViewById(R.id.iv_book_icon);
            tvBookName = (TextView) itemView.findViewById(R.id.tv_book_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvSettlement = (TextView) itemView.findViewById(R.id.tv_settlement);
            tvGoBlack = (TextView) itemView.findViewById(R.id.tv_go_black);
            tvLoanDate = (TextView) itemView.findViewById(R.id.tv_loan_date);
            vView = (View) itemView.findViewById(R.id.v_view);
            tvBarNumber = (TextView) itemView.findViewById(R.id.tv_bar_number);
            tvSearchCode = (TextView) itemView.findViewById(R.id.tv_search_code);
            llSearchCode = (LinearLayout) itemView.findViewById(R.id.ll_search_code);
            // Fake bold draws the title bold through the paint, without needing a bold typeface.
            tvBookName.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Null until setOnLoanClickListener is called; taps before then are ignored by the null check
     * in onBindViewHolder.
     */
    private BookZaiJieAdapter.OnLoanClickListener listener;

    public void setOnLoanClickListener(BookZaiJieAdapter.OnLoanClickListener listener) {
        this.listener = listener;
    }

    public interface OnLoanClickListener {
        void onLoanClick(String barNumber);
    }
}
