/*
 * Shows the user's own sticker, a header image plus a text bubble, and reports its state through
 * BaseSocket. The background index and text are read from KeyValueStore under keys that begin with
 * the user's idx. setBgAndText applies both of them, and the text step then calls sendStickerMsg,
 * which posts a runnable that turns the view's left/top into thousandths of the screen size and
 * calls roomSticker. Tapping the header or the text shows the close icon and tells the listener.
 * Tapping close sends a removal, resets the stored text and background, and tells the listener.
 * bindViews runs from onFinishInflate, so the setters work only on an inflated instance.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StickerConstrainLayout extends ConstraintLayout implements View.OnClickListener {

    private TextView stickerText;
    private ImageView headerImage;
    private ImageView closeIcon;
    private StickerClickListener stickerListener;
    /**
     * Background index sent with every sticker message. It starts at 1 and setStickerBg replaces
     * it with the stored value (or -1). The posted send reads it when it runs, not when it is
     * posted.
     */
    private int stickerBgId = 1;

    public StickerConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up only after inflation has attached them, and every setter below
        // relies on these fields being set.
        bindViews();
    }

    private void bindViews() {
        stickerText = findViewById(R.id.tv_sticker);
        headerImage = findViewById(R.id.iv_sticker_header);
        closeIcon = findViewById(R.id.iv_sticker_close);

        stickerText.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    /**
     * 设置textview/头像背景
     *
     * @param redId    图片资源为
     * @param hasDelay 发送贴纸时是否延迟发送
     */
    public void setBgAndText(int redId, boolean hasDelay) {
        // The order matters: the background index must be loaded before setStickerText, because
        // that call ends with a send that carries stickerBgId.
        setStickerBg();
        setStickerText(hasDelay);
    }

    public void setStickerBg() {
        // The key is the user's idx followed by a fixed suffix, so each account keeps its own
        // choice. -1 comes back when nothing is stored or after close, and it is passed to
        // StickerResources unchanged.
        stickerBgId = KeyValueStore.getInt(User.get().getIdx() + "sticker_id_bg", -1);
        int headerId = StickerResources.getStickerHeaderId(stickerBgId);
        int contentId = StickerResources.getStickerContentId(stickerBgId);
        headerImage.setImageResource(headerId);
        stickerText.setBackgroundResource(contentId);
    }

    /**
     * 设置贴纸文字
     *
     * @param hasDelay 发送贴纸时是否延迟发送
     */
    public void setStickerText(boolean hasDelay) {
        String stickerTextMsg =
                KeyValueStore.getString(User.get().getIdx() + "sticker_text", getContext().getString(
                        R.string.sticker_default_text));
        // Length decides the font size: an 8-character text is drawn at 10 sp and a 7-character
        // one at 12 sp.
        if (stickerTextMsg.length() > 7) {
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        stickerText.setText(stickerTextMsg);
        // Each text update also reports the sticker as modified (type 1). When hasDelay is true,
        // the report goes out after 5000 ms.
        sendStickerMsg(1, hasDelay);
    }

    /**
     * 是否展示关闭按钮
     *
     * @param visibility 是否展示关闭按钮
     */
    public void setIvStickerCloseShow(int visibility) {
        if (closeIcon != null) {
            closeIcon.setVisibility(visibility);
        }
    }

    /**
     * 发送贴纸信息
     *
     * @param type     贴纸操作类型 0移除 1修改
     * @param hasDelay 贴纸操作是否有延迟
     */
    public void sendStickerMsg(final int type, boolean hasDelay) {
        // Nothing is posted before bindViews has run.
        if (headerImage != null) {
            int delay = hasDelay ? 5000 : 0;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Text and position are read when the runnable fires. During a 5000 ms delay,
                    // a later drag or edit therefore changes what is sent.
                    String stickerTextMsg =
                            KeyValueStore.getString(User.get().getIdx() + "sticker_text",
                                    getContext().getString(R.string.sticker_default_text));
                    // Locale.US keeps '.' as the decimal separator so that Float.valueOf can parse
                    // the formatted string; a comma would raise NumberFormatException. Example:
                    // left 270 on a 1080-pixel-wide screen gives 0.25, which is formatted ".250"
                    // and sent as 250.
                    DecimalFormat df = new DecimalFormat("##.000", new DecimalFormatSymbols(Locale.US));
                    int screenHeight = DensityUtil.getScreenHeight(getContext());
                    int screenWidth = DensityUtil.getScreenWidth(getContext());
                    // No message is sent unless both screen sizes are positive.
                    if ((screenHeight > 0) && (screenWidth > 0)) {
                        try {
                            float viewX = (float) (getLeft() * 1.0);
                            float viewY = (float) (getTop() * 1.0);
                            Float x = Float.valueOf(df.format(viewX / screenWidth));
                            Float y = Float.valueOf(df.format(viewY / screenHeight));
                            int xx = (int) (x * 1000f);
                            int yy = (int) (y * 1000f);
                            // Coordinates go out in thousandths of the screen size, and the text
                            // goes as bytes in the platform default charset.
                            BaseSocket.getInstance().roomSticker(User.get().getIdx(), type, xx, yy, 144, 35,
                                    stickerBgId,
                                    stickerTextMsg.getBytes());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, delay);

        }
    }

    public void pkToHide() {
        // INVISIBLE hides the sticker but keeps its space in the layout.
        setVisibility(INVISIBLE);
    }

    public void endPkToShow() {
        int bgId = KeyValueStore.getInt(User.get().getIdx() + "sticker_id_bg", -1);
        // The sticker is shown again only if a background is stored. -1 means it was closed, so it
        // stays hidden.
        if (bgId == -1) {
            return;
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sticker_header:
            case R.id.tv_sticker:
                // Tapping the header or the text reveals the close icon before the listener is
                // told.
                setIvStickerCloseShow(VISIBLE);
                if (stickerListener != null) {
                    stickerListener.onStickerSelected();
                }
                break;
            case R.id.iv_sticker_close:
                // The send is posted first but runs after this handler returns, so it reads the
                // default text written below. stickerBgId is the field, and it still holds the
                // previous background.
                sendStickerMsg(0, false);
                KeyValueStore.putString(User.get().getIdx() + "sticker_text",
                        getContext().getString(R.string.sticker_default_text));
                KeyValueStore.putInt(User.get().getIdx() + "sticker_id_bg", -1);
                if (stickerListener != null) {
                    stickerListener.onStickerClosed();
                }
                break;
        }
    }

    /**
     * Tap callbacks: onStickerSelected fires after the close icon is shown, and onStickerClosed
     * fires after the stored text and background are reset.
     */
    public interface StickerClickListener {
        void onStickerSelected();

        void onStickerClosed();
    }

    public void setOnStickerClickListener(StickerClickListener listener) {
        this.stickerListener = listener;
    }


}
