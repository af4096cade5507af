/*
 * Renders each LoanBean as a card showing a cover image built from its ISBN, the title, barcode,
 * type, call number, author, location, loan and return dates, and renewal count, along with a
 * renew button. Tapping the button passes that row's barcode to a listener supplied by the owning
 * screen. setData replaces the whole list and redraws every row.
 */
package com.belbedor.read.ui.bookxujie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.LoanBean;
import com.belbedor.read.utils.ClickUtils;
import com.belbedor.read.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class BookXuJieAdapter extends RecyclerView.Adapter<BookXuJieAdapter.MyViewHolder>{
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before any setData call.
     */
    private List<LoanBean> mDatas = new ArrayList<>();
    private OnLoanClickListener listener;
    public BookXuJieAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is stored by reference, not copied, and every row is rebound.
     */
    public void setData(List<LoanBean> data){
        mDatas = data;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xujie_book, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // BOOK_ICON_HOST is a format string, and the row's ISBN fills its placeholder to form the
        // cover URL.
        ImageLoaderUtils.displayBook(context, holder.iv_book_icon, String.format(NetWorkApi.BOOK_ICON_HOST, mDatas.get(position).getIsbn()));
        holder.tv_book_name.setText(mDatas.get(position).getTitle());
        holder.tv_barcode.setText("条码号：" + mDatas.get(position).getBarcode());
        holder.tv_cirtypename.setText("文献类型：" + mDatas.get(position).getCirtypename());
        holder.tv_callno.setText("索书号：" + mDatas.get(position).getCallno());
        holder.tv_author.setText(mDatas.get(position).getAuthor());
        holder.tv_localname.setText(mDatas.get(position).getLocalname());
        holder.tv_loandate.setText(mDatas.get(position).getLoandate());
        holder.tv_returndate.setText(mDatas.get(position).getReturndate());
        // Converted to text first, because an int passed to setText would be read as a string
        // resource id.
        holder.tv_loancount.setText(String.valueOf(mDatas.get(position).getLoancount()));
        // A new click listener replaces the one left from the holder's previous row and captures
        // this bind's position.
        holder.xujie_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps for which ClickUtils.isNoFastClick() is true reach the listener, which
                // must already have been set through setOnLoanClickListener.
                if (ClickUtils.isNoFastClick()) {
                      //续借
                    listener.onLoanClick(mDatas.get(position).getBarcode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Child views are looked up once per holder, so binding does no findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book_icon;
        TextView tv_book_name;
        TextView tv_barcode;
        TextView tv_cirtypename;
        TextView tv_callno;
        TextView tv_author;
        TextView tv_localname;
        TextView tv_loandate;
        TextView tv_returndate;
        TextView tv_loancount;
        TextView xujie_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_book_icon = itemView.findViewById(R.id.iv_book_icon);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_barcode = itemView.findViewById(R.id.tv_barcode);
            tv_cirtypename = itemView.findViewById(R.id.tv_cirtypename);
            tv_callno = itemView.findViewById(R.id.tv_callno);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_localname = itemView.findViewById(R.id.tv_localname);
            tv_loandate = itemView.findViewById(R.id.tv_loandate);
            tv_returndate = itemView.findViewById(R.id.tv_returndate);
            tv_loancount = itemView.findViewById(R.id.tv_loancount);
            xujie_tv = itemView.findViewById(R.id.xujie_tv);
        }
    }

    public void setOnLoanClickListener(OnLoanClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives only the tapped row's barcode string.
     */
    public interface OnLoanClickListener{
        void onLoanClick(String barcode);
    }
}
