/*
 * Shows a list of borrowed books, one BorrowBookBean per row, with cover, title, author and
 * publisher, plus optional rows for search code, barcode, ISBN and loan date. setBookData replaces
 * the list and redraws all rows. The shared isScrolling flag, set from outside through
 * setScrolling, decides during binding whether a cover image is requested at all. The caller must
 * therefore set it before rows are bound for it to take effect.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.belbedor.read.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class BorrowBookMack2Adapter extends RecyclerView.Adapter<BorrowBookMack2Adapter.MyViewHolder> {
    private final Context context;
    private List<BorrowBookBean> mDatas = new ArrayList<>();
    /**
     * Defaults to true, so covers load until a caller turns it off; holders read it on each bind
     * through their enclosing adapter instance.
     */
    private boolean isScrolling = true;

    public BorrowBookMack2Adapter(Context context) {
        this.context = context;
    }

    /**
     * Changing the flag does not rebind anything; it affects only rows bound afterwards.
     */
    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局转换为View对象
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_mack2, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 设置数据集并刷新列表
    public void setBookData(List<BorrowBookBean> list) {
        // The caller's list object is kept as is; a null list would make getItemCount throw.
        mDatas = list;
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBookIcon;
        TextView tvBookName,tvAuth,tvPress,tvLoanDate;
        TextView tvIsbn,tvBarNumber,tvSearchCode;
        /**
         * Optional fields are shown or hidden through these containers rather than through the
         * text views themselves.
         */
        LinearLayout llSearchCode, llBarNumber,llIsbn,llLoadDate;

        public MyViewHolder(View view) {
            super(view);
            this.ivBookIcon = (ImageView) view.findViewById(R.id.iv_book_icon);
            this.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            this.tvAuth = (TextView) view.findViewById(R.id.tv_auth);
            this.tvPress = (TextView) view.findViewById(R.id.tv_press);
            this.tvLoanDate = (TextView) view.findViewById(R.id.tv_loan_date);
            this.tvIsbn = (TextView) view.findViewById(R.id.tv_isbn);
            this.tvBarNumber = (TextView) view.findViewById(R.id.tv_bar_number);
            this.tvSearchCode = (TextView) view.findViewById(R.id.tv_search_code);
            this.llSearchCode = (LinearLayout) view.findViewById(R.id.ll_search_code);
            this.llBarNumber = (LinearLayout) view.findViewById(R.id.ll_bar_number);
            this.llIsbn = (LinearLayout) view.findViewById(R.id.ll_isbn);
            this.llLoadDate = (LinearLayout) view.findViewById(R.id.ll_load_date);

            tvBookName.getPaint().setFakeBoldText(true);
        }

        // 声明赋值函数,对每个子布局与实体类中内容进行绑定
        public void setData(final BorrowBookBean bookInfo,final int position) {
            // With the flag false, no image request is made and a recycled holder keeps whatever
            // cover it showed for its previous row. The URL is BOOK_ICON_HOST formatted with the
            // ISBN.
            if(isScrolling) {
                Log.e("123","BorrowBookBean");
                ImageLoaderUtils.displayBook(context,ivBookIcon,String.format(NetWorkApi.BOOK_ICON_HOST,bookInfo.getIsbn()));
            }
            // The publisher is set without any visibility change, unlike the fields below.
            tvPress.setText(bookInfo.getPublisher());

            // Each else branch sets VISIBLE again because the holder may have been hidden for an
            // earlier row.
            if(TextUtils.isEmpty(bookInfo.getName())){
                tvBookName.setVisibility(View.GONE);
            } else {
                tvBookName.setText(bookInfo.getName());
                tvBookName.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(bookInfo.getAuthor())){
                tvAuth.setVisibility(View.GONE);
            } else {
                tvAuth.setText(bookInfo.getAuthor());
                tvAuth.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(bookInfo.getSearch_CODE())){
                llSearchCode.setVisibility(View.GONE);
            } else {
                llSearchCode.setVisibility(View.VISIBLE);
                tvSearchCode.setText(bookInfo.getSearch_CODE());
            }

            if(TextUtils.isEmpty(bookInfo.getBar_NUMBER())){
                llBarNumber.setVisibility(View.GONE);
            } else {
                llBarNumber.setVisibility(View.VISIBLE);
                tvBarNumber.setText(bookInfo.getBar_NUMBER());
            }

            if(TextUtils.isEmpty(bookInfo.getIsbn())){
                llIsbn.setVisibility(View.GONE);
            } else {
                llIsbn.setVisibility(View.VISIBLE);
                tvIsbn.setText(bookInfo.getIsbn());
            }

            if(TextUtils.isEmpty(bookInfo.getLoan_DATE())){
                llLoadDate.setVisibility(View.GONE);
            } else {
                tvLoanDate.setText(bookInfo.getLoan_DATE());
                llLoadDate.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }
}
