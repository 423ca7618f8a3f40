/*
 * Builds a rounded button from an inflated icon and label, centred inside this layout, and paints
 * its own pill-shaped background in currentColor. Attributes supply the initial icon, text, text
 * colour and background colour. Setters swap icon, bitmap, text or text colour later. On
 * drawable-state changes, drawableStateChanged swaps the background colour and label alpha for the
 * pressed state, but only when pressedColor is not -1.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.ModuleResources;
import com.zalveren.wanfenglive.R;

public class ImageTextButton extends RelativeLayout implements Drawable.Callback {
    private ImageView iconView;
    private TextView textView;
    private Drawable buttonIcon;
    private String buttonText;

    private Paint paint;
    private RectF bounds;

    private int currentColor;
    private int textColor;
    private int normalColor;
    private int pressedColor = -1;


    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        // ViewGroups skip onDraw unless this is cleared, and the background is drawn only in
        // onDraw.
        setWillNotDraw(false);

        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by index within the styleable. The fallbacks are white text and a
        // transparent background.
        TypedArray array = context.obtainStyledAttributes(attrs, ModuleResources.AppStyleables.ImageTextButton);
        textColor = array.getColor(4, getResources().getColor(android.R.color.white));
        normalColor = array.getColor(0, getResources().getColor(android.R.color.transparent));

        float disabledAlpha = array.getFloat(2, -1);

        // The background starts in the normal colour, which drawableStateChanged restores when the
        // button is released.
        currentColor = normalColor;

        buttonIcon = array.getDrawable(1);
        buttonText = array.getString(3);
        array.recycle();
    }


    private void initViews(Context context) {
        // Inflated without a root, so the child's own layout params are replaced by the
        // wrap-content, centred ones below.
        View view = LayoutInflater.from(context).inflate(R.layout.image_text_button, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);

        iconView = view.findViewById(R.id.button_icon);
        textView = view.findViewById(R.id.button_text);
        // With no icon attribute the icon view is GONE, so only the text takes space.
        if (buttonIcon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageDrawable(buttonIcon);
        }

        textView.setText(buttonText);
        textView.setTextColor(textColor);
    }


    public void setButtonIcon(Drawable drawable) {
        buttonIcon = drawable;
        if (buttonIcon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(buttonIcon);
        }
    }

    public void setButtonText(String text) {
        buttonText = text;
        textView.setText(text);
    }
    /**
     * Shows the bitmap without changing buttonIcon. A null bitmap hides the icon view.
     */
    public void setButtonBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The rectangle is built from the size at the first draw and reused for later draws.
        if (bounds == null) {
            bounds = new RectF(0, 0, w, h);
        }

        paint.setColor(currentColor);
        // The corner radius is half the height, so the ends are full semicircles. For example,
        // 200x60 gives r=30. Nothing is drawn when the view is no wider than it is tall.
        int r = h / 2;

        if (w <= h) {
            return;
        }

        canvas.drawRoundRect(bounds, r, r, paint);
    }


    public void setButtonTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        // The pressed flag comes from scanning the current drawable state for state_pressed.
        // Pressed gives pressedColor and 0.8 text alpha, otherwise normalColor and full alpha, and
        // invalidate repaints the background.
        if (pressedColor != -1) {
            int[] drawableState = getDrawableState();
            boolean pressed = false;
            for (int state : drawableState) {
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                    break;
                }
            }

            if (pressed) {
                currentColor = pressedColor;
                textView.setAlpha(0.8f);
            } else {
                currentColor = normalColor;
                textView.setAlpha(1f);
            }

            invalidate();
        }
        super.drawableStateChanged();
    }

}
