/*
 * Connects fifteen clickable views of a settings layout to one shared click listener through
 * numbered callbacks. The constructor takes 21 views from mapBindings, passes 18 of them to
 * SettingBinding and keeps the root scroll view and two labels itself. It then creates fifteen
 * PositionClickListener objects, each built with this callback and a number from 1 to 15. The
 * first rebind, triggered by invalidateAll, attaches those objects to the views. onItemClick then
 * receives a number and the clicked view and forwards the view to whatever listener
 * setClickListener last stored.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class RoomSettingsBindingImpl extends SettingBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 16–20 to the two switches and three divider views found by id; slots 0–15 hold
     * the root and the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notify_live, 16);
        sViewsWithIds.put(R.id.effect_line, 17);
        sViewsWithIds.put(R.id.hide_line, 18);
        sViewsWithIds.put(R.id.message_filter, 19);
        sViewsWithIds.put(R.id.update_line, 20);
    }
    // views
    private final ScrollView scrollView;
    /**
     * Held only in this class; executeBindings gives it the callback numbered 3.
     */
    private final android.widget.TextView hideLabel;
    /**
     * Receives the callback numbered 8 in executeBindings.
     */
    private final android.widget.TextView updateLabel;
    // listeners
    private final View.OnClickListener clickListener14;
    /**
     * Each field name ends in the number its PositionClickListener is built with, and onItemClick
     * switches on that same number.
     */
    private final View.OnClickListener clickListener12;
    private final View.OnClickListener clickListener10;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener15;
    private final View.OnClickListener clickListener13;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener9;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;

    public RoomSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RoomSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match SettingBinding's constructor parameters, and each cast
        // index is the slot mapBindings assigned, so changing the layout tags or sViewsWithIds
        // changes which view lands in which field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags on the tagged views so their tag slots are free; the switches
        // and dividers found by id are not touched here.
        this.optionText14.setTag(null);
        this.optionText1.setTag(null);
        this.optionText11.setTag(null);
        this.optionText9.setTag(null);
        this.optionText5.setTag(null);
        this.optionText4.setTag(null);
        this.optionText6.setTag(null);
        this.optionText15.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.hideLabel = (android.widget.TextView) bindings[3];
        this.hideLabel.setTag(null);
        this.updateLabel = (android.widget.TextView) bindings[8];
        this.updateLabel.setTag(null);
        this.optionRow7.setTag(null);
        this.optionRow2.setTag(null);
        this.optionText13.setTag(null);
        this.optionText12.setTag(null);
        this.optionText10.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener14 = new PositionClickListener(this, 14);
        // Creation order has no effect; only the number matters, since it pairs each object with a
        // case in onItemClick.
        this.clickListener12 = new PositionClickListener(this, 12);
        this.clickListener10 = new PositionClickListener(this, 10);
        this.clickListener7 = new PositionClickListener(this, 7);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener15 = new PositionClickListener(this, 15);
        this.clickListener13 = new PositionClickListener(this, 13);
        this.clickListener11 = new PositionClickListener(this, 11);
        this.clickListener9 = new PositionClickListener(this, 9);
        this.clickListener8 = new PositionClickListener(this, 8);
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener2 = new PositionClickListener(this, 2);
        // Runs after the listener objects exist, so the first rebind never attaches a null
        // callback field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings tests before attaching the
                // fifteen callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Only bit 0x1 is set here, and executeBindings does not test it, so the views keep their
        // callbacks. The new listener still takes effect because onItemClick reads the field on
        // every click.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Runs on the first binding pass and after any invalidateAll. For example, flags of 0x1
        // left by setClickListener alone skip this block, because 0x1 & 0x2 is zero.
        if ((dirtyFlags & 0x2L) != 0) {

            // The optionText fields use the number in their own name, the two rows use 7 and 2,
            // hideLabel uses 3 and updateLabel uses 8, so each number from 1 to 15 is used exactly
            // once.
            this.optionText14.setOnClickListener(clickListener14);
            this.optionText1.setOnClickListener(clickListener1);
            this.optionText11.setOnClickListener(clickListener11);
            this.optionText9.setOnClickListener(clickListener9);
            this.optionText5.setOnClickListener(clickListener5);
            this.optionText4.setOnClickListener(clickListener4);
            this.optionText6.setOnClickListener(clickListener6);
            this.optionText15.setOnClickListener(clickListener15);
            this.hideLabel.setOnClickListener(clickListener3);
            this.updateLabel.setOnClickListener(clickListener8);
            this.optionRow7.setOnClickListener(clickListener7);
            this.optionRow2.setOnClickListener(clickListener2);
            this.optionText13.setOnClickListener(clickListener13);
            this.optionText12.setOnClickListener(clickListener12);
            this.optionText10.setOnClickListener(clickListener10);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, android.view.View viewArg){

        // Records whether a listener is present; each case sets it again before using it.
        boolean callbackArg_0 = false;


        // Every case does the same work, so the number carries no extra meaning here and the
        // listener must tell the views apart by viewArg. A number outside 1–15 matches no case and
        // does nothing.
        switch(flag) {
            // Number 15 comes from optionText15. With no listener stored the click is dropped;
            // otherwise the clicked view is passed on unchanged.
            case 15: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    // Any exception thrown by the listener propagates to the caller of
                    // onItemClick, since nothing here catches it.
                    clickListener.onClick(viewArg);


                }



                // Without these breaks, a click would fall through into every case below and call
                // the listener again once for each lower number.
                break;
            }
            // Number 14 comes from optionText14 and is handled like every other case.
            case 14: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 13 comes from optionText13.
            case 13: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 12 comes from optionText12.
            case 12: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 11 comes from optionText11.
            case 11: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 10 comes from optionText10.
            case 10: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 9 comes from optionText9.
            case 9: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 8 comes from updateLabel, one of the two labels held only in this class.
            case 8: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 7 comes from the row optionRow7 rather than from a text view.
            case 7: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 6 comes from optionText6.
            case 6: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 5 comes from optionText5.
            case 5: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 4 comes from optionText4.
            case 4: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 3 comes from hideLabel, the other label held only in this class.
            case 3: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 2 comes from the row optionRow2.
            case 2: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Number 1 comes from optionText1; it is the last case, so its break only ends the
            // switch.
            case 1: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This layout observes no fields, so every change notification is ignored and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is accepted. A null value is stored as-is, while an object
        // that is not an OnClickListener fails the cast with ClassCastException.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
