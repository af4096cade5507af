/*
 * Shows each shop's name and address as a row in a RecyclerView list, and a tap on a row starts
 * ScanningActivity with that shop's id in the "bookStoreId" extra. setBookData swaps in the whole
 * list and redraws it. onBindViewHolder hands each ShopBean to its holder's setData, which fills
 * the two text views and binds the tap handler for that row.
 */
package com.belbedor.read.ui.scan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.scan.ShopBean;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.ui.scan.ScanningActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书店选择列表，点击条目进入该书店的扫码页面
 */
public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.MyViewHolder> {

    /**
     * Used both to inflate the rows and to start ScanningActivity when a row is tapped.
     */
    private final Context context;
    public SelectShopAdapter(Context context) {
        this.context = context;
    }

    private List<ShopBean> mDatas = new ArrayList<>();
    private SpannableString mSpannableString;

    public interface ClickListener {
        void OnItemClickListener(BorrowBookBean mBookInfo, int location);
    }

    private ClickListener listener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // and RecyclerView still adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The list must not be null, because getItemCount calls size on it. The adapter keeps the
     * caller's list rather than a copy, so later edits to that list only show after another
     * notify.
     */
    public void setBookData(final List<ShopBean> list) {
        mDatas = list;
        notifyDataSetChanged();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAddress;
        ImageView ivBookIcon;
        View vView;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvAddress = view.findViewById(R.id.tv_address);

            // Fake bold is drawn by the paint, so the title is bold without needing a bold font
            // file.
            tvTitle.getPaint().setFakeBoldText(true);

        }

        public void setData(ShopBean shop, int position) {
            tvTitle.setText(shop.getBookStoreName());
            tvAddress.setText(shop.getBookStoreAddress());
            // Holders are reused for different positions, so the handler is set again on every
            // bind. This way it always holds the shop of the current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ScanningActivity.class);
                    intent.putExtra("bookStoreId", shop.getId());
                    context.startActivity(intent);

                }
            });
        }
    }

    public void setClickListener (ClickListener mClickListener) {
        this.listener = mClickListener;
    }
}
