/*
 * Abstract binding for a four-box code entry layout. It keeps the four edit texts, one per
 * position, and a bindable click listener whose setter a subclass implements.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PasswordInputBinding extends ViewDataBinding {

    public final EditText inputCode1;

    public final EditText inputCode2;

    public final EditText inputCode3;

    public final EditText inputCode4;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The boxes are passed in position order 1 to 4; there are no included bindings to register.
     */
    protected PasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  EditText inputCode1,
                                  EditText inputCode2,
                                  EditText inputCode3,
                                  EditText inputCode4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputCode1 = inputCode1;
        this.inputCode2 = inputCode2;
        this.inputCode3 = inputCode3;
        this.inputCode4 = inputCode4;
    }


    public abstract void setClickListener(View.OnClickListener clickListener);

}
