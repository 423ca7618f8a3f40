/*
 * Shows the lottery layout as a plain page and logs the page name from its arguments when its view
 * is created and when it is destroyed.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalveren.wanfenglive.R;

public class ViewPageFragment extends Fragment {
    /**
     * Page name read from the arguments in onCreateView and used again by the destroy log.
     */
    public String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_lottery, container, false);
        Bundle bundle = getArguments();
        //在实例化对象的时候 记得赋值
        name = bundle.getString("name");
        Log.e("ViewPageFragment_onCreate", name);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ViewPageFragment_onDestroy", name);
    }
}
