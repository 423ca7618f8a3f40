/*
 * Makes a WebView report single taps as clicks. It claims every touch event from its children, and
 * a GestureDetector turns a finished single tap into performClick. Other events go to the normal
 * WebView handling.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * 自定义WebView 拦截所有触摸事件, 单击时触发 performClick
 */

public class ClickWebView extends WebView {

    private GestureDetector gestureDetector;

    /**
     * Only the single-tap callback is overridden. Returning true marks the tap-up as consumed.
     */
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            performClick();
            return true;
        }
    };

    public ClickWebView(Context context) {
        this(context,null);
    }

    public ClickWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector(context);
    }
    private void initGestureDetector(Context context){
        gestureDetector =  new GestureDetector(context,simpleOnGestureListener);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit order matters here. When the detector consumes the event, super is
        // never called, so a tap reaches only performClick. Every other event falls through to the
        // WebView, so scrolling still works.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       return true;
    }
}
