/*
 * Shows library options as single-choice chips, one CriteriaBean.Library per row, each drawn
 * highlighted when its select flag is set. Tapping a row clears the flag on every entry, sets it
 * on the tapped one and informs the listener. getSelectValue later reads those same flags to build
 * the chosen names. The selection therefore lives in the data objects, which are shared with
 * whoever supplied the list.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.CriteriaBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {
    private final Context context;
    private List<CriteriaBean.Library> mDatas = new ArrayList<>();
    private ClickListener listener;

    public LibraryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        // 将布局转换为View对象
        View view = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        // Every row uses the same layout and holder, whatever getItemViewType returns.
        myViewHolder = new TitleHolder(view);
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

    public void setData(List<CriteriaBean.Library> list) {
        mDatas = list;
        this.notifyDataSetChanged();
    }

    /**
     * Joins the selected names, each followed by a comma: with A and B selected it returns "A,B,",
     * and with none it returns an empty string.
     */
    public String getSelectValue() {
        String libValue = "";
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                libValue += mDatas.get(i).getLibName() + ",";
            }
        }
        return libValue;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    abstract class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        abstract void setData(CriteriaBean.Library library, int position);
    }

    class TitleHolder extends MyViewHolder {
        TextView checkBox;

        public TitleHolder(View view) {
            super(view);
            this.checkBox = (TextView) view.findViewById(R.id.cb_check);
        }

        void setData(final CriteriaBean.Library library,final int position) {
            checkBox.setText(library.getLibName());

            // Both branches set background and text color, so a recycled view never keeps the look
            // of its earlier row.
            if (library.isSelect()) {
                checkBox.setBackground(context.getResources().getDrawable(R.drawable.red_shape_bg));
                checkBox.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                checkBox.setBackground(null);
                checkBox.setTextColor(context.getResources().getColor(R.color.text_title_2));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 单选:先清除全部选中状态
                    for (CriteriaBean.Library entity : mDatas) {
                        entity.setSelect(false);
                    }

                    library.setSelect(true);

                    if(listener != null)
                        listener.OnItemClickListener(library,position);
                }
            });
        }
    }

    public interface ClickListener {
        void OnItemClickListener(CriteriaBean.Library list,int position);
    }
}
