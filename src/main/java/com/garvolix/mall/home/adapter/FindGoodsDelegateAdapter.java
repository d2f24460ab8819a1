/*
 * Home-page section that hosts one horizontal RecyclerView, which lists the menu entries as goods
 * cards through FindGoodsRvAdapter in home mode.
 */
package com.garvolix.mall.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;

import java.util.List;

public class FindGoodsDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {
    public FindGoodsDelegateAdapter(LayoutHelper layoutHelper, List<HomeModel.DataBean.MenuBean.ListBean> mDataList) {
        super(layoutHelper, 0, mDataList, 1);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The nested list and its adapter are built once per holder, here rather than on bind, and
        // the adapter receives the mDataList reference held at that point; binding adds nothing
        // beyond the base class.
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayoutManager manager = new LinearLayoutManager(parent.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLayoutParams(params);
        // TYPE_HOME makes FindViewHolder give the first card a wider, 30 dp leading margin.
        FindGoodsRvAdapter adapter = new FindGoodsRvAdapter(parent.getContext(), mDataList, FindGoodsRvAdapter.TYPE_HOME);
        recyclerView.setAdapter(adapter);
        return new BaseViewHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
