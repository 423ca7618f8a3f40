/*
 * Concrete binding for a profile editing screen. It maps 29 view slots, keeps three of its four
 * included padding-line bindings in its own fields, and attaches one shared click listener to nine
 * rows and photos. Every invalidate, pending check, lifecycle change and binding pass is passed on
 * to all four included bindings so they stay in step with this one. The dirty bits are 0x1 for a
 * change in an observed included line, 0x2 for the listener and 0x4 for a full invalidate.
 * executeBindings snapshots and clears them under the object lock.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class EditProfileBinding extends EditProfileBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Capacity 29 equals the slot count. All four includes sit inside the view at index 1 and
        // take slots 11 to 14.
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        INCLUDES.setIncludes(1,
                new String[] {"horizontal_padding_line", "horizontal_padding_line", "horizontal_padding_line", "horizontal_padding_line"},
                new int[] {11, 12, 13, 14},
                new int[] {R.layout.horizontal_padding_line,
                        R.layout.horizontal_padding_line,
                        R.layout.horizontal_padding_line,
                        R.layout.horizontal_padding_line});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 15 to 28 are views found by resource id instead of by binding tags.
        VIEWS_WITH_IDS.put(R.id.edit_head_arrow, 15);
        VIEWS_WITH_IDS.put(R.id.rl_head3, 16);
        VIEWS_WITH_IDS.put(R.id.rl_head2, 17);
        VIEWS_WITH_IDS.put(R.id.rl_head, 18);
        VIEWS_WITH_IDS.put(R.id.edit_nickname_arrow, 19);
        VIEWS_WITH_IDS.put(R.id.nickname, 20);
        VIEWS_WITH_IDS.put(R.id.idx, 21);
        VIEWS_WITH_IDS.put(R.id.edit_sex_arrow, 22);
        VIEWS_WITH_IDS.put(R.id.sex, 23);
        VIEWS_WITH_IDS.put(R.id.edit_sign_arrow, 24);
        VIEWS_WITH_IDS.put(R.id.sign, 25);
        VIEWS_WITH_IDS.put(R.id.live_time_layout, 26);
        VIEWS_WITH_IDS.put(R.id.liveTime, 27);
        VIEWS_WITH_IDS.put(R.id.phone, 28);
    }
    private long dirtyFlags = -1;
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;
    private final LineBaseBinding paddingLine1;

    private final LineBaseBinding paddingLine2;

    private final LineBaseBinding paddingLine3;


    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }
    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot with id 0, handled by onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (PhotoView) bindings[5]
                , (PhotoView) bindings[4]
                , (PhotoView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[21]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[27]
                , (android.widget.RelativeLayout) bindings[26]
                , (LineBaseBinding) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[28]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[23]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[25]
                , (android.widget.RelativeLayout) bindings[9]
                );
        this.thirdPhoto.setTag(null);
        this.secondPhoto.setTag(null);
        this.firstPhoto.setTag(null);
        this.headLayout.setTag(null);
        this.idxLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Each padding line stored here is registered as a contained binding, which links it to
        // this parent for rebinding.
        this.paddingLine1 = (LineBaseBinding) bindings[11];
        setContainedBinding(this.paddingLine1);
        this.paddingLine2 = (LineBaseBinding) bindings[12];
        setContainedBinding(this.paddingLine2);
        this.paddingLine3 = (LineBaseBinding) bindings[13];
        setContainedBinding(this.paddingLine3);
        this.nicknameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.sexLayout.setTag(null);
        this.signLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites with 0x4 so the next pass rewires every listener view.
            dirtyFlags = 0x4L;
        }
        // Each included line is invalidated too, including paddingLine4, which is inherited
        // because this class does not declare it.
        paddingLine1.invalidateAll();
        paddingLine2.invalidateAll();
        paddingLine3.invalidateAll();
        paddingLine4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding makes the whole screen pending. These checks run
        // after the local bits.
        if (paddingLine1.hasPendingBindings()) {
            return true;
        }
        if (paddingLine2.hasPendingBindings()) {
            return true;
        }
        if (paddingLine3.hasPendingBindings()) {
            return true;
        }
        if (paddingLine4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x2 marks the listener change, and ORing keeps a pending 0x4 or 0x1.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner so their observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        paddingLine1.setLifecycleOwner(lifecycleOwner);
        paddingLine2.setLifecycleOwner(lifecycleOwner);
        paddingLine3.setLifecycleOwner(lifecycleOwner);
        this.paddingLine4.setLifecycleOwner(lifecycleOwner);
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
     * Field id 0 raises 0x1 and returns true to request a rebind. Other field ids report no
     * change.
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
        View.OnClickListener clickListener = this.clickListener;

        // Mask 0x6 is 0x2 | 0x4. A change flagged only by an included line (flags 0x1) skips the
        // listener calls, while flags 0x2 or 0x4 reapply the listener to all nine views.
        if ((dirtyFlags & 0x6L) != 0) {

            // All nine views share one listener, so it has to tell them apart by the clicked view.
            this.thirdPhoto.setOnClickListener(clickListener);
            this.secondPhoto.setOnClickListener(clickListener);
            this.firstPhoto.setOnClickListener(clickListener);
            this.headLayout.setOnClickListener(clickListener);
            this.idxLayout.setOnClickListener(clickListener);
            this.nicknameLayout.setOnClickListener(clickListener);
            this.phoneLayout.setOnClickListener(clickListener);
            this.sexLayout.setOnClickListener(clickListener);
            this.signLayout.setOnClickListener(clickListener);
        }
        // The included bindings run their own pending passes after the local views, whatever the
        // local flags held.
        executeBindingsOn(paddingLine1);
        executeBindingsOn(paddingLine2);
        executeBindingsOn(paddingLine3);
        executeBindingsOn(paddingLine4);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is accepted and other ids return false. A value that is not a
        // listener fails the cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
