/*
 * Wraps a RecyclerView that fills the frame, and holds the adapter, headers and click listener
 * until completeSetup. That call copies the headers into the adapter in the order they were added,
 * passes the listener, and only then attaches the adapter.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import citypicker.library.main.module.core.views.recycler.listener.OnRecyclerItemClickListener;

/**
 * A list with header views above its items. The adapter, headers and item listener are collected
 * first; completeSetup hands them to the adapter and shows it.
 */
public class RefreshRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final List<View> headers = new ArrayList<>();
    private HeaderRecyclerAdapter<?> adapter;
    private OnRecyclerItemClickListener itemClickListener;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Passed straight to the inner list, so unlike the adapter it takes effect at once.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(HeaderRecyclerAdapter<?> adapter) {
        // Only stored: the list shows nothing until completeSetup.
        this.adapter = adapter;
    }

    public void addHeaderView(View header) {
        headers.add(header);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Must follow setAdapter, since it uses the adapter without a null check.
     */
    public void completeSetup() {
        for (View header : headers) {
            adapter.addHeaderView(header);
        }
        // Clearing the buffer means a second call adds no duplicate headers, though it passes the
        // listener and sets the adapter again.
        headers.clear();
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }
}
