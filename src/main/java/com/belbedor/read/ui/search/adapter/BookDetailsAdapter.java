/*
 * Lists the individual copies of a book, one BookItemInfo per row, showing branch, holding area,
 * barcode and shelf number with Chinese caption prefixes plus a status icon. setItemData replaces
 * the whole list and redraws it, and rows have no click handling. Empty fields are hidden: the
 * first three keep their space, while the shelf number collapses.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDetailsAdapter extends RecyclerView.Adapter<BookDetailsAdapter.MyViewHolder> {
    private final Context context;
    private List<BookItemInfo> mDatas = new ArrayList<>();

    public BookDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局转换为View对象
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_details, parent, false);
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

    public void setItemData(List<BookItemInfo> list) {
        // The given list is kept as is and must not be null, since getItemCount calls size on it.
        mDatas = list;
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIconType;
        TextView tvPublishDate,tvAddress,tvSavAreaName,tvBarNumber,tvShelfNo;
        TextView tvIsbn;

        public MyViewHolder(View view) {
            super(view);
            this.ivIconType = (ImageView) view.findViewById(R.id.iv_icon_type);
            this.tvAddress = (TextView) view.findViewById(R.id.tv_address);
            this.tvSavAreaName = (TextView) view.findViewById(R.id.tv_save_area_name);
            this.tvBarNumber = (TextView) view.findViewById(R.id.tv_bar_number);
            this.tvShelfNo = (TextView) view.findViewById(R.id.tv_shelf_no);
        }

        // 声明赋值函数,对每个子布局与实体类中内容进行绑定
        public void setData(final BookItemInfo data,final int position) {
            // The first three fields use INVISIBLE to keep their space.
            if(MyUtils.isEmpty(data.getBranch_LIBRARY_NAME())) {
                tvAddress.setVisibility(View.INVISIBLE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                // The text is the caption followed by the raw value; a branch name X, for example,
                // is shown as "分馆位置:X".
                tvAddress.setText("分馆位置:" + data.getBranch_LIBRARY_NAME());
            }
            if(MyUtils.isEmpty(data.getSave_AREA_NAME())) {
                tvSavAreaName.setVisibility(View.INVISIBLE);
            } else {
                tvSavAreaName.setVisibility(View.VISIBLE);
                tvSavAreaName.setText("馆藏地:" + data.getSave_AREA_NAME());
            }
            if(MyUtils.isEmpty(data.getBar_NUMBER())) {
                tvBarNumber.setVisibility(View.INVISIBLE);
            } else {
                tvBarNumber.setVisibility(View.VISIBLE);
                tvBarNumber.setText("条码号:" + data.getBar_NUMBER());
            }
            // Unlike the three fields above, an empty shelf number is set to GONE, so its space
            // collapses.
            if(MyUtils.isEmpty(data.getShelfno())) {
                tvShelfNo.setVisibility(View.GONE);
            } else {
                tvShelfNo.setVisibility(View.VISIBLE);
                tvShelfNo.setText("书架编号:" + data.getShelfno());
            }

            // The icon is made visible first because a recycled holder may have hidden it for an
            // unknown status in an earlier row.
            ivIconType.setVisibility(View.VISIBLE);
            // A switch on a String throws NullPointerException if getBookstatus returns null.
            // Status "2", for example, sets the on-loan icon and then hides the shelf number even
            // when it was just filled in above.
            switch (data.getBookstatus()) {
                case "1":   //可借
                    ivIconType.setImageResource(R.mipmap.icon_in_library);
                    break;

                case "2":   //借出
                    ivIconType.setImageResource(R.mipmap.icon_on_loan);
                    tvShelfNo.setVisibility(View.GONE);
                    break;

                default:
                    // Only an unknown status hides the icon.
                    ivIconType.setVisibility(View.GONE);
                    break;
            }

        }
    }

    public interface ClickListener {
        void OnItemClickListener(String type,int position);
    }
}
