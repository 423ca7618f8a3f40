/*
 * Coordinates the soft keyboard and a "more phrases" panel under a chat input. A global-layout
 * listener on the activity's decor view derives the keyboard's height from the visible display
 * frame. From that it sizes the container panel to match and stretches frame so its bottom follows
 * the keyboard. showWhat records whether the keyboard or the phrase panel holds that space, and
 * notifyKeyboardState posts an EventBus message only when the open/closed state actually changes.
 * Subclasses supply the inflated layout through getLayoutView, which runs inside this constructor
 * before subclass fields are initialised.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 聊天输入布局：处理键盘及更多常用语面板的收起、展开
 */
public abstract class BaseChatSoftInputLayout extends FrameLayout {

  /**
   * The height the container panel was last sized to. It is never below minOtherBoardHeight once
   * set.
   */
  protected int keyboardHeight;
  private FasterMessageListener fasterMsgListener;
  /**
   * The covered height while the keyboard is closed, such as a navigation bar. It is subtracted
   * from the cover to get the keyboard's own height.
   */
  protected int mHiddenHeight;
  /**
   * This value is in raw pixels and is not converted from dp.
   */
  protected int minOtherBoardHeight = 300;
  protected FasterLayout mTopFlowMore;
  protected FlowLayout mFlowMoreChat;
  protected View frame;
  protected LinearLayout mInput;
  protected View rootView;
  protected View container;
  protected EditText editText;
  /**
   * One instance is held so that the add and remove calls refer to the same object. A new method
   * reference each time could not be removed.
   */
  private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
      this::onGlobalLayoutChanged;

  /**
   * isOpened is the last state posted by notifyKeyboardState and is used to drop duplicate events.
   */
  protected boolean mIsKeyboardShow, isOpened;
  /**
   * mLastCoverHeight and mLastHitBottom cache the previous pass, so unchanged layouts return
   * early.
   */
  protected int mLastCoverHeight, mLastHitBottom, mShownHeight;
  /**
   * -1 means "not measured yet". onMeasure replaces it once.
   */
  protected int mNavigationBarHeight = -1;

  public static final int SHOW_KEYBOARD = 1;
  public static final int SHOW_OTHER = 2;
  /**
   * 0 means nothing is open. Otherwise it holds SHOW_KEYBOARD or SHOW_OTHER.
   */
  protected int showWhat;

  public BaseChatSoftInputLayout(Context context) {
    this(context, null);
  }

  public BaseChatSoftInputLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  protected void init() {
    initViews();
    // 优先用Activity的根view监听键盘变化
    Context context = getContext();
    if (context instanceof Activity) {
      rootView = ((Activity) context).getWindow().getDecorView();
    } else {
      rootView = this;
    }

    // The constructor registers the listener here. onAttachedToWindow removes it and adds it
    // again, so it stays registered only once.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    // The lower panel receives the full phrase list. The top bar was filled in initViews.
    List<String> speakContents = ConfigManager.getInstance().getSpeakContents();
    addFasterLabels(false, speakContents);
  }

  // 视图树更新完成时方法回调
  private void onGlobalLayoutChanged() {

    // Layout passes are ignored while RoomSlideLayout.IS_FLING equals 1.
    if (RoomSlideLayout.IS_FLING == 1) return;

    // 键盘高度变化以及收起处理
    checkKeyboardState();
    // The panel is only shown or hidden while the input row is visible.
    if (mInput.getVisibility() == VISIBLE) {
      if (mIsKeyboardShow) {
        // 键盘弹出时隐藏更多常用语
        if (showWhat == SHOW_KEYBOARD) {
          hideView(mFlowMoreChat);
        }
        showView(container);
      } else if (showWhat == 0) {
        // 键盘收起 更多聊天自动隐藏
        hideView(container);
      } else {
        // The keyboard is down but showWhat is SHOW_OTHER, so the phrase panel keeps the space.
        showView(container);
      }
    }
  }

  private void initViews() {
    View view = getLayoutView();
    container = view.findViewById(R.id.container_flow_more_chat);
    frame = view.findViewById(R.id.rl_play);
    editText = view.findViewById(R.id.edit_input);
    mTopFlowMore = view.findViewById(R.id.flow_layout_more);
    mFlowMoreChat = view.findViewById(R.id.flow_more_chat);
    mInput = view.findViewById(R.id.vs_input);
    List<String> speakContent = ConfigManager.getInstance().getSpeakContents();
    // 常用语多于两条时显示顶部常用语栏，并追加“更多”
    if (ListUtil.isNotEmpty(speakContent) && speakContent.size() > 2) {
      mTopFlowMore.setVisibility(VISIBLE);
      speakContent.add(getContext().getString(R.string.more));
      addFasterLabels(true, speakContent);
    } else {
      mTopFlowMore.setVisibility(GONE);
    }
  }

  /**
   * 键盘收起/展开
   */
  private void checkKeyboardState() {
    Rect r = new Rect();
    // While the keyboard is up, the visible frame's bottom sits at the keyboard's top edge.
    rootView.getWindowVisibleDisplayFrame(r);

    Rect hitFrame = new Rect();
    rootView.getHitRect(hitFrame);

    // 被遮挡高度 = 视图底部 - 可见区域底部
    int keyboardHeight = hitFrame.bottom - r.bottom;

    // 键盘高度无变化  不处理
    if (mLastCoverHeight == keyboardHeight && mLastHitBottom == hitFrame.bottom) return;

    // offset is how far the covered height moved since the last handled pass.
    mLastHitBottom = hitFrame.bottom;
    int offset = keyboardHeight - mLastCoverHeight;
    mLastCoverHeight = keyboardHeight;

    // A cover larger than the navigation bar counts as the keyboard being up. Before the first
    // measure, mNavigationBarHeight is -1, so any cover of 0 or more passes this test.
    if (keyboardHeight > mNavigationBarHeight) {
      // A jump of exactly the navigation bar height while the keyboard stays up is folded into
      // mHiddenHeight, so the keyboard height is unchanged. With a 126px bar, a cover change from
      // 900 to 1026 adds 126 to the hidden height.
      if ((offset == mNavigationBarHeight || offset == -mNavigationBarHeight) && mIsKeyboardShow) {
        mHiddenHeight += offset;
      }
      // 键盘打开的高度
      mShownHeight = keyboardHeight - mHiddenHeight;
      // mShownHeight is the cover minus the hidden height. For example, 900 − 126 gives 774.
      int shownHeight = mShownHeight;
      int adjustOffset = 0;
      // 更多页面最小高度
      if (shownHeight < minOtherBoardHeight) {
        // Keyboards shorter than the minimum still get a 300px panel. A 250px keyboard gives a
        // container of 300 and an adjustOffset of 50, which also extends frame.
        adjustOffset = minOtherBoardHeight - shownHeight;
        shownHeight = minOtherBoardHeight;
      }
      // 显示状态高度有变化 保存
      if (this.keyboardHeight != shownHeight) {
        this.keyboardHeight = shownHeight;
        container.getLayoutParams().height = shownHeight;
        container.requestLayout();
      }
      mIsKeyboardShow = true;
      // showWhat is set after the resize. A later close pass then resets it and posts the close
      // event.
      showWhat = SHOW_KEYBOARD;
      // The visible bottom plus the keyboard height places frame's bottom at the keyboard's lower
      // edge, not its top.
      adjustFrameHeight(r.bottom + mShownHeight + adjustOffset);
      notifyKeyboardState(true);
    } else {
      // This is the same navigation-bar adjustment, applied while the keyboard is down.
      if ((offset == mNavigationBarHeight || offset == -mNavigationBarHeight) && !mIsKeyboardShow) {
        mHiddenHeight += offset;
      }
      // 记录键盘收起时的遮挡高度
      if (keyboardHeight != mHiddenHeight) {
        // Whatever covers the screen while the keyboard is down becomes the new hidden height, so
        // it is never counted as keyboard later.
        mHiddenHeight = keyboardHeight;
      }
      // With the keyboard closed, frame ends at the visible bottom.
      adjustFrameHeight(r.bottom);
      mIsKeyboardShow = false;
      // 键盘降下过程中 隐藏键盘或者隐藏更多常用语框
      if (showWhat == SHOW_KEYBOARD) {
        showWhat = 0;
        notifyKeyboardState(false);
      }
    }
  }

  // 根据给定的底部位置调整frame高度
  private void adjustFrameHeight(int bottom) {
    Rect r = new Rect();
    frame.getHitRect(r);
    int[] location = new int[2];
    frame.getLocationInWindow(location);
    // The window-space bottom becomes a height by subtracting frame's hit-rect top and its window
    // y. For example, 1500 − 0 − 80 gives 1420.
    int fixedHeight = bottom - r.top - location[1];
    // requestLayout runs only on a real change, so an unchanged height does not start another
    // layout pass and global-layout callback.
    if (fixedHeight != frame.getLayoutParams().height) {
      frame.getLayoutParams().height = fixedHeight;
      frame.requestLayout();
    }
  }

  private void toggleMoreChat() {
    if (showWhat == SHOW_OTHER) {
      showWhat = 0;
      hideView(mFlowMoreChat);
      hideView(container);
      notifyKeyboardState(false);
    } else if (showWhat == SHOW_KEYBOARD) {
      // SHOW_OTHER is set before the keyboard is hidden. The close pass in checkKeyboardState then
      // sees it is not SHOW_KEYBOARD and leaves the panel open.
      showWhat = SHOW_OTHER;
      hideKeyboard();
      showView(mFlowMoreChat);
      showView(container);
      notifyKeyboardState(true);
    } else {
      showWhat = SHOW_OTHER;
      showView(mFlowMoreChat);
      showView(container);
      // The opening event carries mShownHeight, which is the last keyboard height rather than the
      // panel's own size.
      notifyKeyboardState(true);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 首次测量时初始化frame高度和导航栏高度
    if (mNavigationBarHeight == -1) {
      // This runs on the first measure only. frame starts at this view's measured height, and the
      // navigation bar height is cached for checkKeyboardState.
      frame.getLayoutParams().height = getMeasuredHeight();
      mNavigationBarHeight = DensityUtil.getNavigationBarHeight(getContext());
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The listener is removed before being added, so re-attaching does not register it a second
    // time alongside the constructor's registration.
    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    // The listener is removed on detach so the decor view's observer no longer references this
    // layout.
    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    super.onDetachedFromWindow();
  }

  private void hideKeyboard() {
    KeyboardUtils.hideKeyboardView(editText);
  }

  private void hideView(View v) {
    v.setVisibility(GONE);
  }

  public void hideKeyBoardView() {
    // Unlike toggleMoreChat, this closes both the keyboard and the panel unconditionally.
    showWhat = 0;
    hideKeyboard();
    hideView(container);
    notifyKeyboardState(false);
  }

  private void showView(View v) {
    v.setVisibility(VISIBLE);
  }

  private void addFasterLabels(boolean topPart, List<String> labels) {
    ViewGroup group;
    if (topPart) {
      group = mTopFlowMore;
    } else {
      group = mFlowMoreChat;
    }
    // The group is null when the inflated layout lacks that id, and then no labels are added.
    if (group == null) return;
    for (String label : labels) {
      group.addView(createFasterLabel(topPart, label));
    }
  }

  // 设置常用语参数
  private TextView createFasterLabel(boolean topPart, final String labelText) {
    TextView textView = new TextView(getContext());
    // 常用语
    textView.setText(labelText);
    textView.setPadding(
        DensityUtil.dpToPx(15f),
        DensityUtil.dpToPx(3f),
        DensityUtil.dpToPx(15f),
        DensityUtil.dpToPx(3f));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    textView.setTextColor(ContextCompat.getColor(getContext(), com.zalveren.wanfenglive.R.color.white));
    textView.setBackgroundResource(R.drawable.selector_app_faster_label_bg);

    MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Only top-bar labels get margins. Lower-panel labels rely on the panel's own spacing.
    if (topPart) {
      params.leftMargin = DensityUtil.dpToPx(10f);
      params.bottomMargin = DensityUtil.dpToPx(10f);
    }
    textView.setLayoutParams(params);
    // The lambda captures topPart and the text, so the click handler knows which bar the label
    // belongs to.
    textView.setOnClickListener(v -> onFasterLabelClick(topPart, labelText, v));
    return textView;
  }

  private void onFasterLabelClick(boolean topPart, String label, View v) {
    // "more" is matched by text and only in the top bar. A top-bar phrase equal to that string
    // would toggle the panel instead of being sent.
    if (topPart && getContext().getString(R.string.more).equals(label)) {
      toggleMoreChat();
    } else {
      if (fasterMsgListener != null) {
        fasterMsgListener.sendFasterMessage(label);
      }
    }
  }

  public void setFasterMsgInterface(FasterMessageListener fasterMsgListener) {
    this.fasterMsgListener = fasterMsgListener;
  }

  public interface FasterMessageListener {
    void sendFasterMessage(String msg);
  }

  /**
   * 通知键盘 更多聊天的出现和收起
   */
  private void notifyKeyboardState(boolean isOpened) {
    // Only changes are posted: 33 when opening and 34 when closing, each with the current
    // mShownHeight.
    if (this.isOpened == isOpened) return;
    this.isOpened = isOpened;
    EventBus.getDefault().post(new EventRoomMessage(isOpened ? 33 : 34, Integer.valueOf(mShownHeight)));
  }

  /**
   * This is called from the base constructor, so an implementation must not rely on its own fields
   * having been initialised.
   */
  protected abstract View getLayoutView();
}
