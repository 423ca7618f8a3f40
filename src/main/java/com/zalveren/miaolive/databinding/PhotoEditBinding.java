/*
 * Declares the handles for a photo editing form: a title, a text input, three photo views with
 * their linear layouts, four relative layouts, confirm and cancel buttons, and one bindable click
 * listener. A subclass passes every view through the constructor by position and implements
 * setListener to store and apply the listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class PhotoEditBinding extends ViewDataBinding {
    /**
     * Marked bindable so a change can be announced to observers; subclasses read it when they
     * apply the listener.
     */
    @Bindable
    protected View.OnClickListener listener;
    public final Button confirmButton;
    public final EditText inputText;
    public final TextView titleText;
    public final PhotoView photoOne;
    public final PhotoView photoTwo;
    public final PhotoView photoThree;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final RelativeLayout relativeOne;
    public final RelativeLayout relativeTwo;
    public final RelativeLayout relativeThree;
    public final RelativeLayout relativeFour;
    public final Button cancelButton;

    /**
     * Arguments are positional, so a subclass that swaps two views of the same type compiles but
     * fills the wrong fields.
     */
    protected PhotoEditBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, EditText inputText, TextView titleText, PhotoView photoOne, PhotoView photoTwo, PhotoView photoThree, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, RelativeLayout relativeOne, RelativeLayout relativeTwo, RelativeLayout relativeThree, RelativeLayout relativeFour, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.inputText = inputText;
        this.titleText = titleText;
        this.photoOne = photoOne;
        this.photoTwo = photoTwo;
        this.photoThree = photoThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.relativeThree = relativeThree;
        this.relativeFour = relativeFour;
        this.cancelButton = cancelButton;
    }

    /**
     * Abstract, so each concrete binding decides which of its views receive the listener.
     */
    public abstract void setListener(View.OnClickListener listener);

}
