// Stand-in for BRVAH 3.x BaseSectionQuickAdapter: header items use the section header layout and convertHeader(),
// the others the normal layout (setNormalLayout) and convert().
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

    private final int sectionHeadResId;
    private int normalLayoutResId;

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(0, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected void setNormalLayout(int layoutResId) {
        normalLayoutResId = layoutResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    /**
     * Every non-header type gets the normal layout, which is 0 until setNormalLayout is called;
     * BRVAH throws for a type with no registered layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SectionEntity.HEADER_TYPE ? sectionHeadResId : normalLayoutResId;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = getData().get(position);
        if (item.isHeader()) {
            convertHeader(holder, item);
        } else {
            convert(holder, item);
        }
    }

    protected abstract void convertHeader(VH helper, T item);
}
