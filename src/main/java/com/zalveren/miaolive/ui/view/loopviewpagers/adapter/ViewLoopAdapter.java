/*
 * Endless PagerAdapter that builds a page view for each position through a PageViewFactory. The
 * count is Integer.MAX_VALUE, each pager position is wrapped into the items list by modulo, and
 * the factory creates and binds views and is told when one is removed. Clicks on a page go to an
 * optional PageClickListener with the wrapped index.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageClickListener;
import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageViewFactory;

import java.util.List;

/**
 * 不需要缓存Fragment的无限循环的ViewPager适配器
 */
public class ViewLoopAdapter<T> extends PagerAdapter {
    private List<T> items;
    private Context context;
    private PageViewFactory viewCreator;
    private PageClickListener itemClickListener;

    public ViewLoopAdapter(Context context, List<T> items, PageViewFactory viewCreator, PageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.viewCreator = viewCreator;
        this.context = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        // items must be non-empty or the modulo throws ArithmeticException. For example, 4 items
        // and pager position 10 give index 2.
        final int position = i % items.size();
        // Without a factory, a plain View is returned with no binding, click handling or container
        // add.
        if (viewCreator == null) return new View(context);
        View view = viewCreator.createView(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) itemClickListener.onItemClick(view, position);
            }
        });
        // The factory may return a view that still has a parent; it is detached first because
        // addView throws IllegalStateException for a child that already has one.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup vp = (ViewGroup) parent;
            vp.removeView(view);
        }
        viewCreator.bindView(view, position, items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The factory receives the raw pager position here, not the wrapped index passed to
        // createView and bindView.
        viewCreator.onItemRemoved(position);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
