/*
 * Compound view made of two text views, a number line and a label line, inflated from a layout and
 * styled from XML attributes. The three-argument constructor loads resource defaults for colors
 * and sizes, lets the TwoLineTextView styleable attributes override them, and then initViews finds
 * both children and applies those values. Afterwards callers change the text through setText and
 * setTextNum, or read the number back as an int with getTextNum.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppStyleables;
import com.zalveren.wanfenglive.R;

public class TwoLineTextView extends LinearLayout {

    private TextView tv_num;
    private TextView tv;
    private int numColor;
    private int textColor;
    private float numTextSize;
    private float textSize;
    private float margin;
    private String numText, text;

    public TwoLineTextView(Context context) {
        this(context, null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on, so no default style from the theme is applied.
        super(context, attrs);

        // attachToRoot true adds the layout's children straight to this LinearLayout, which has to
        // happen before initViews looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_two_line, this, true);

        numColor = context.getResources().getColor(R.color.black_60);
        textColor = context.getResources().getColor(R.color.black_40);
        numTextSize = context.getResources().getDimension(R.dimen.sp13);
        textSize = context.getResources().getDimension(R.dimen.sp12);

        // Indices 0 to 6 are positions within the AppStyleables TwoLineTextView array; reordering
        // that array breaks these reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AttrStyleables.TwoLineTextView);
        numColor = ta.getColor(1, numColor);
        textColor = ta.getColor(5, textColor);
        numTextSize = ta.getDimension(2, numTextSize);
        textSize = ta.getDimension(6, textSize);
        // A default of 0 makes initViews skip the margin step.
        margin = ta.getDimension(3, 0);
        numText = ta.getString(0);
        text = ta.getString(4);
        // Recycling before initViews is fine because every value has already been copied into a
        // field.
        ta.recycle();

        initViews();
    }

    private void initViews() {
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv = (TextView) findViewById(R.id.tv);

        tv_num.setTextColor(numColor);
        tv_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The gap goes above the label in vertical orientation and to its left otherwise; the
        // float is truncated to whole pixels.
        if (margin > 0) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tv.getLayoutParams();
            if (getOrientation() == VERTICAL) {
                layoutParams.topMargin = (int) margin;
            } else {
                layoutParams.leftMargin = (int) margin;
            }
        }
        // An empty or absent attribute keeps whatever text the layout file set.
        if (!TextUtils.isEmpty(numText)) {
            tv_num.setText(numText);
        }
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public int getTextNum() {
        String strNum = tv_num.getText().toString();
        // isDigitsOnly is true for empty text, so the extra check maps "" to 0. Likewise "12"
        // gives 12 but "1.2" or "-3" give 0, and a digit string past int range such as
        // "99999999999" makes parseInt throw NumberFormatException.
        if (TextUtils.isDigitsOnly(tv_num.getText()) && !"".equals(strNum)) {
            return Integer.parseInt(strNum);
        }
        return 0;
    }

    public void setTextNum(String strNum) {
        tv_num.setText(strNum);
    }

    public TextView getTv() {
        return tv;
    }

    public TextView getTv_num() {
        return tv_num;
    }
}
