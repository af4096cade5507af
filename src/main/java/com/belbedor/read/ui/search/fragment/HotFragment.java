/*
 * Shows a vertical list of hot search words and, when one is tapped, hands that word to the host
 * SearchActivity through setSearchValue. The host fills the list through setHotWordsData, which
 * only works after onCreateView has created the adapter.
 */
package com.belbedor.read.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.search.HotWordsBean;
import com.belbedor.read.mvp.presenter.search.fragment.HotPresenter;
import com.belbedor.read.mvp.view.search.fragment.HotView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractFragment;
import com.belbedor.read.ui.search.SearchActivity;
import com.belbedor.read.ui.search.adapter.HotAdapter;

import java.util.List;

/**
 * 热门词汇
 */
@CreatePresenter(HotPresenter.class)
public class HotFragment extends AbstractFragment<HotView, HotPresenter> implements HotView {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private HotAdapter adapter;

    /**
     * Stores info in the arguments bundle under the key "info", which Android restores when it
     * recreates the fragment.
     */
    public static HotFragment newInstance(String info) {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initBind, because initBind uses rcList.
        View room = inflater.inflate(R.layout.fragment_search_hot, null);
        bind = ButterKnife.bind(this, room);
        initBind();
        return room;
    }


    private void initBind() {
        adapter = new HotAdapter(getContext());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);
        // The cast assumes the fragment sits in a SearchActivity; any other host throws
        // ClassCastException on tap.
        adapter.setClickListener(new HotAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(String obj, int position) {
                ((SearchActivity) getActivity()).setSearchValue(obj);
            }
        });
        rcList.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Passes the words straight to the adapter. adapter is null until onCreateView runs, so an
     * earlier call throws NullPointerException.
     */
    public void setHotWordsData(List<HotWordsBean.HotWordsInfo> mData) {
        adapter.setData(mData);
    }
}
