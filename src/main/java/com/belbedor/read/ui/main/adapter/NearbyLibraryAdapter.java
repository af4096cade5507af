/*
 * Shows nearby library rows inflated from a layout. Tapping a row hands that row's branch library
 * code and position to a registered ClickListener. The list is replaced wholesale through
 * setItemData, and each row's click handler reads it again at tap time.
 */
package com.belbedor.read.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.BookItemInfo;

import java.util.ArrayList;
import java.util.List;

public class NearbyLibraryAdapter extends RecyclerView.Adapter<NearbyLibraryAdapter.MyViewHolder> {
    private final Context context;
    private List<BookItemInfo> mDatas = new ArrayList<>();
    private ClickListener listener;

    public NearbyLibraryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nearby_library, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The empty title argument is not used by setData. Only the position matters.
        holder.setData("", position);
    }

    /**
     * Stores the caller's list without a null check, and getItemCount calls size() on it, so it
     * must be non-null.
     */
    public void setItemData(List<BookItemInfo> datas){
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDistance;//距离
        private TextView tvAddress; //地点

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvAddress = itemView.findViewById(R.id.tv_address);

        }

        public void setData(final String title, final int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Looks up mDatas by the bound position when the tap happens, so a list
                        // replaced after binding is read at that same index.
                        listener.OnItemClickListener(mDatas.get(pos).getBranch_LIBRARY_CODE(), pos);
                    }
                }
            });
        }
    }

    public interface ClickListener {
        /**
         * id receives the row's branch library code.
         */
        void OnItemClickListener(String id, int pos);
    }

}
