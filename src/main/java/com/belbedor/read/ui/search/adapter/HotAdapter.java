/*
 * Renders a ranked list of hot search keywords under a fixed title row. getItemViewType marks
 * position 0 as the title (type 1) and every other position as a keyword (type 2), and
 * onCreateViewHolder picks the matching holder. The list therefore always has one more row than
 * there are keywords. Keyword rows show their rank as a colored prefix and report taps with the
 * keyword and its position.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.HotWordsBean;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.MyViewHolder> {
    private final Context context;
    private List<HotWordsBean.HotWordsInfo> mDatas = new ArrayList<>();
    private ClickListener listener;

    public HotAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_title, parent, false);
            myViewHolder = new HotTitleHolder(view);

        } else {
            // 将布局转换为View对象
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot, parent, false);
            myViewHolder = new HotHolder(view);
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 位置0为标题,数据从位置1开始
        if(getItemViewType(position) != 1)
            holder.setData(mDatas.get(position - 1).getKeywords(),position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the title, so with no keywords the count is 1 and only the title shows.
        return mDatas.size() + 1;
    }

    public void setData(List<HotWordsBean.HotWordsInfo> list) {
        mDatas = list;
        this.notifyDataSetChanged();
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

    /**
     * Common base so one adapter type can hold both row kinds; the title holder's setData does
     * nothing.
     */
    abstract class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        abstract void setData(String list, int position);
    }

    class HotHolder extends MyViewHolder {
        TextView textView;

        public HotHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.tv_value);
        }

        void setData(final String name,final int position) {
            String color;
            // position doubles as the displayed rank because the title occupies 0. Ranks 1, 2 and
            // 3 each get their own color and all later ranks share one; position 5 with keyword K
            // yields "5." in the shared color followed by K.
            switch (position) {
                case 1:
                    color = "<font color=\"#C21F18\">" +position + ".</font>" + name;
                    break;

                case 2:
                    color = "<font color=\"#F8B119\">" +position + ".</font>" + name;
                    break;

                case 3:
                    color = "<font color=\"#DBCB1D\">" +position + ".</font>" + name;
                    break;

                default:
                    color = "<font color=\"#999999\">" +position + ".</font>" + name;
                    break;
            }

            // Html.fromHtml parses the font tag, so only the rank prefix is colored and the
            // keyword keeps the view's default color.
            textView.setText(Html.fromHtml(color));

            // The listener sits on the text view rather than the whole row, and it is replaced on
            // each bind so it reports the current keyword.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null)
                        listener.OnItemClickListener(name,position);
                }
            });
        }
    }

    class HotTitleHolder extends MyViewHolder {

        public HotTitleHolder(View view) {
            super(view);
        }

        void setData(String name,int position) {

        }
    }

    public interface ClickListener {
        void OnItemClickListener(String name, int position);
    }
}
