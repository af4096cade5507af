/*
 * Supplies rows for a list of search types. Each row shows an entry's pname and is colored with
 * the main color when its pcode equals the stored searchType; the list passed to the constructor
 * is used directly as the data.
 */
package com.belbedor.read.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.HotWordsBean;

import java.util.ArrayList;
import java.util.List;

public  class ShearTypeAdapter extends BaseAdapter {

    private final Context context;
    private List<HotWordsBean.SearchCodeInfo> detes = new ArrayList<>();
    private String searchType;

    public ShearTypeAdapter(Context context, List<HotWordsBean.SearchCodeInfo> detes) {
        this.context = context;
        this.detes = detes;
    }

    public int getCount() {

        return detes.size();
    }

    public HotWordsBean.SearchCodeInfo getItem(int position) {
        return detes.get(position);
    }

    public long getItemId(int position) {

        return 0;
    }

    /**
     * A new row is inflated on every call and convertView is not reused, so the divider only ever
     * needs hiding, never restoring.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = View.inflate(context, R.layout.item_shera_type, null);
        TextView tvValue = (TextView) root.findViewById(R.id.tv_value);
        View vDivision = (View) root.findViewById(R.id.v_division);
        // 最后一项不显示分隔线
        if((position + 1) == getCount()) {
            vDivision.setVisibility(View.GONE);
        }

        // Until setSearchType is called, searchType is null, equals returns false and no row is
        // highlighted.
        if(getItem(position).getPcode().equals(searchType)) {
            tvValue.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            tvValue.setTextColor(context.getResources().getColor(R.color.text_title_2));
        }

        tvValue.setText(getItem(position).getPname());
        return root;
    }

    /**
     * Only stores the code; rows pick it up the next time getView runs.
     */
    public void setSearchType(String getcode) {
        this.searchType = getcode;
    }
}
