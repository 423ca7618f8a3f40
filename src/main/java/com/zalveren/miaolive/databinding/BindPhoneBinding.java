/*
 * Concrete binding for a screen with four clickable rows, built on a button-bar base, with one
 * included padding-line layout mapped into slot 6. Instead of handing the listener to the rows, it
 * gives each row a PositionClickListener carrying this binding and a source id. Clicks come back
 * through onItemClick, which reads the clickListener field at click time and forwards the view to
 * it. Because of this indirection the rows are wired only on a full invalidate, and a new listener
 * takes effect without rewiring. The dirty bits are 0x1 for an included-line change, 0x2 for the
 * listener and 0x4 for everything.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class BindPhoneBinding extends ButtonBarBinding implements PositionClickListener.ItemClickCallback{

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Capacity 10 matches the slot count. The single include sits inside the view at index 1,
        // and its binding takes slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1,
                new String[] {"horizontal_padding_line"},
                new int[] {6},
                new int[] {R.layout.horizontal_padding_line});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.realNameAuth, 7);
        VIEWS_WITH_IDS.put(R.id.phone, 8);
        VIEWS_WITH_IDS.put(R.id.bindPhoneTip, 9);
    }
    private long dirtyFlags = -1;
    private final ScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;

    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback3;

    public BindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    private BindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives onFieldChange one observable slot with id 0.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[5]
                , (TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[4]
                , (TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (LineBaseBinding) bindings[6]
                );
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new com.zalveren.miaolive.events.PositionClickListener(this, 1);
        callback2 = new com.zalveren.miaolive.events.PositionClickListener(this, 2);
        callback4 = new com.zalveren.miaolive.events.PositionClickListener(this, 4);
        callback3 = new com.zalveren.miaolive.events.PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit and the only bit that rewires the rows.
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so it also rebinds on the next pass.
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // drives its pass.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x2 records the change, but executeBindings does not test this bit. The new listener
            // is still used, because onItemClick reads the field on each click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner ties observers in the included layout to this screen's lifecycle.
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPaddingLineChanged((LineBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 raises 0x1 and returns true so the framework schedules a rebind. Any other field
     * id reports no change.
     */
    private boolean onPaddingLineChanged(LineBaseBinding PaddingLine, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x4L) != 0) {

            // The row-to-id pairing runs in reverse, with layoutOne getting id 4 and layoutFour id
            // 1. This pairing matters only if the cases in onItemClick ever diverge.
            this.layoutOne.setOnClickListener(callback4);
            this.layoutTwo.setOnClickListener(callback3);
            this.layoutThree.setOnClickListener(callback2);
            this.layoutFour.setOnClickListener(callback1);
        }
        // Runs the included binding's pending pass after the local one, on every call and whatever
        // the local flags held.
        executeBindingsOn(includeBar);
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;



        switch(sourceId) {
            case 1: {
                // The null test uses the listener read at click time, so a click before any
                // listener is set is dropped. Ids outside 1 to 4 match no case and do nothing.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {


                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the clickListener id and false for any other id. A value that is
        // not a listener fails the cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
