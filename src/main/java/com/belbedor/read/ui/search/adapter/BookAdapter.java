/*
 * Displays search results as book cards in a RecyclerView. Each row binds one SearchBookBean,
 * hides any field whose value is empty and loads a cover image. Data arrives either as search
 * beans through setBookData, or as shelf records through setBookData1, which first converts them
 * with getDataFormat. Both setters replace the backing list and redraw every row. Click and
 * long-click callbacks are read only when a row is pressed, so they can be registered before or
 * after data.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.main.BookShellInfo;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data is set; after a setter it holds the
     * caller's list or a freshly converted one, and it must not be null.
     */
    private List<SearchBookBean> mDatas = new ArrayList<>();
    /**
     * Both callbacks are optional and are checked only at press time, so leaving one null makes
     * that gesture do nothing.
     */
    private ClickListener listener;
    private LongClickListener longListener;

    public BookAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局转换为View对象
        View view = LayoutInflater.from(context).inflate(R.layout.item_book, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes mDatas directly and is also handed to setData so the click callbacks
        // can report it.
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 设置数据集并刷新列表
    public void setBookData(List<SearchBookBean> list) {
        // The adapter keeps the given list object itself, so later edits by the caller appear only
        // after another notify; notifyDataSetChanged rebinds every visible row.
        mDatas = list;
        this.notifyDataSetChanged();
    }

    public void setBookData1(List<BookShellInfo> list) {
       // Shelf records are copied into new SearchBookBean objects so one holder type can render
       // both sources.
       mDatas = getDataFormat(list);
       this.notifyDataSetChanged();
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(LongClickListener listener) {
        this.longListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBookIcon;
        TextView tvBookName,tvAuth,tvPress,tvPublishDate;
        TextView tvIsbn,tvData;
        TextView v1,v2,v3,v4;

        public MyViewHolder(View view) {
            super(view);
            this.ivBookIcon = (ImageView) view.findViewById(R.id.iv_book_icon);
            this.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            this.tvAuth = (TextView) view.findViewById(R.id.tv_auth);
            this.tvPress = (TextView) view.findViewById(R.id.tv_press);
            this.tvPublishDate = (TextView) view.findViewById(R.id.tv_publish_date);
            this.tvIsbn = (TextView) view.findViewById(R.id.tv_isbn);
            this.tvData = (TextView) view.findViewById(R.id.tv_data);
            this.v1 = (TextView) view.findViewById(R.id.v1);
            this.v2 = (TextView) view.findViewById(R.id.v2);
            this.v3 = (TextView) view.findViewById(R.id.v3);
            this.v4 = (TextView) view.findViewById(R.id.v4);

            // Bold is applied once per holder, because holders are reused across rows.
            tvBookName.getPaint().setFakeBoldText(true);
        }

        // 声明赋值函数,对每个子布局与实体类中内容进行绑定
        public void setData(final SearchBookBean bookInfo,final int position) {
            // When MyUtils.isEmpty reports no cover URL, the address is built by formatting
            // NetWorkApi.BOOK_ICON_HOST with the ISBN; otherwise the bean's own URL is used.
            if(MyUtils.isEmpty(bookInfo.getCoverUrl())) {
                ImageLoaderUtils.displayBook(context,ivBookIcon,String.format(NetWorkApi.BOOK_ICON_HOST,bookInfo.getIsbn()));
            } else {
                ImageLoaderUtils.displayBook(context,ivBookIcon,bookInfo.getCoverUrl());
            }

            // Each else branch sets VISIBLE again because a recycled holder may still carry GONE
            // from an earlier row.
            if(TextUtils.isEmpty(bookInfo.getName())){
                tvBookName.setVisibility(View.GONE);
            } else {
                tvBookName.setVisibility(View.VISIBLE);
                tvBookName.setText(bookInfo.getName());
            }

            if(TextUtils.isEmpty(bookInfo.getAuthor())){
                tvAuth.setVisibility(View.GONE);
            } else {
                tvAuth.setVisibility(View.VISIBLE);
                tvAuth.setText(bookInfo.getAuthor());
            }

            // The search code is written into tvPublishDate, and v1 is hidden or shown with it;
            // v2, v3 and v4 follow the same pairing with publisher, ISBN and publish date below.
            if(TextUtils.isEmpty(bookInfo.getSearch_CODE())){
                tvPublishDate.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            } else {
                tvPublishDate.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                tvPublishDate.setText(bookInfo.getSearch_CODE());
            }

            if(TextUtils.isEmpty(bookInfo.getPublisher())){
                tvPress.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            } else {
                tvPress.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                tvPress.setText(bookInfo.getPublisher());
            }

            if(TextUtils.isEmpty(bookInfo.getIsbn())){
                v3.setVisibility(View.GONE);
                tvIsbn.setVisibility(View.GONE);
            } else {
                v3.setVisibility(View.VISIBLE);
                tvIsbn.setVisibility(View.VISIBLE);
                tvIsbn.setText(bookInfo.getIsbn());
            }

            if(TextUtils.isEmpty(bookInfo.getPublish_DATE())){
                v4.setVisibility(View.GONE);
                tvData.setVisibility(View.GONE);
            } else {
                v4.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.VISIBLE);
                tvData.setText(bookInfo.getPublish_DATE());
            }


            // Listeners are replaced on every bind and capture this row's bean and position, so a
            // recycled view always reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null)
                        listener.OnItemClickListener(bookInfo,position);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true only when a listener handled the press marks it consumed;
                    // false leaves the long press unhandled for the system.
                    if(longListener != null) {
                        longListener.OnLongItemClickListener(bookInfo,position);
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Copies ISBN, name, author, search code, publisher, date and doc number field by field. No
     * cover URL is copied, so these rows take setData's ISBN-based cover whenever MyUtils.isEmpty
     * treats the unset URL as empty. An empty input yields an empty list.
     */
    private List<SearchBookBean> getDataFormat(List<BookShellInfo> list) {
        List<SearchBookBean> data = new ArrayList<>();
        for(BookShellInfo shellInfo : list) {
            SearchBookBean bookBean = new SearchBookBean();
            bookBean.setIsbn(shellInfo.getIsbn());
            bookBean.setName(shellInfo.getBookName());
            bookBean.setAuthor(shellInfo.getAuthor());
            bookBean.setSearch_CODE(shellInfo.getSearchCode());
            bookBean.setPublisher(shellInfo.getPublisher());
            bookBean.setPublish_DATE(shellInfo.getPublishDate());
            bookBean.setDoc_NUMBER(shellInfo.getDocNumber());
            data.add(bookBean);
        }

        return data;
    }

    public interface ClickListener {
        void OnItemClickListener(SearchBookBean list,int position);
    }

    public interface LongClickListener {
        void OnLongItemClickListener(SearchBookBean list,int position);
    }
}
