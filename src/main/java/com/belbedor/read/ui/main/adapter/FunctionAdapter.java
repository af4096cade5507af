/*
 * Pages a list of menu entries for a ViewPager, five per page. Each page is a horizontal
 * LinearLayout built on demand, with one inflated item per entry, and tapping an item opens
 * WebBackActivity with that entry's title and url. The page view itself serves as the key object,
 * so isViewFromObject compares by identity and destroyItem removes the page directly.
 */
package com.belbedor.read.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.main.home.FunctionsInfo;
import com.belbedor.read.ui.main.WebBackActivity;

import java.util.List;

/**
 * 首页功能菜单的分页适配器：每页五个入口，点击打开入口的网页
 */
public class FunctionAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 5;
    private final Context context;
    /**
     * Must be non-null, because getCount calls size() on it.
     */
    private List<FunctionsInfo> functions;

    public FunctionAdapter(Context context, List<FunctionsInfo> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setData(List<FunctionsInfo> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds up: 12 entries give (12 + 4) / 5 = 3 pages, 10 entries give 2, and an empty list
        // gives 0.
        return (functions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        // Page 2 of 12 entries covers indices 10 and 11; min() stops the last page at the end of
        // the list.
        for (int i = position * PAGE_SIZE; i < Math.min(functions.size(), (position + 1) * PAGE_SIZE); i++) {
            FunctionsInfo info = functions.get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.item_menu, page, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(info.getTitle());
            item.setOnClickListener(v -> {
                Intent intent = new Intent(context, WebBackActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("url", info.getUrl());
                context.startActivity(intent);
            });
            // Zero width with weight 1 splits the row evenly among the items present, so a last
            // page holding two entries gives each one half the width.
            page.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
