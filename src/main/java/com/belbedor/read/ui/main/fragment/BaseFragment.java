/*
 * Shows the string passed to newInstance under the key "info" in a single TextView, and answers a
 * tap on that text with a short Snackbar.
 */
package com.belbedor.read.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ansercygnoide.read.ansercygnoide.R;
import com.google.android.material.snackbar.Snackbar;

public class BaseFragment extends Fragment {

    public static BaseFragment newInstance(String info) {
        Bundle bundle = new Bundle();
        BaseFragment fragment = new BaseFragment();
        // The key written here must match the one onCreateView reads back; a fragment made without
        // newInstance has no arguments, so getArguments() would be null there.
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(getArguments().getString("info"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(v, "Don't click me.please!.", Snackbar.LENGTH_SHORT).show();
            }
        });
        return view;
    }}
