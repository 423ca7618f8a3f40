/*
 * Drives a room's chat input bar for three room kinds: plain text and voice-to-text messages,
 * @-mentions and paid or free barrage modes. attach() must run first: it picks the room kind from
 * the soft-input layout's class, looks up the room fragment that answers user and seat queries,
 * and wires every view listener through initViews(). Typed, spoken or at-tagged input all end in
 * sendChat(), which either sends a direct chat over BaseSocket or fires a barrage. The barrage
 * choice is chosen by the switch and the horn button: refreshBarrageMode() redraws hints, colours
 * and the record button for the current mode and advances barrageMode to the next one, so repeated
 * taps cycle all-server, delivery and room.
 */
package com.zalveren.miaolive.ui.chat;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.manager.BarrageFreeManager;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.FasterLayout;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.fragment.EmojiDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 聊天输入区域（文字、语音、弹幕）的控制逻辑
 */
public class ChatInputController implements View.OnClickListener {

    /**
     * Room kinds, set only by attach() from the soft-input layout class; they choose which
     * fragment supplies users and which socket call sendChat uses.
     */
    private static final int CHAT_TYPE_SINGLE_ROOM = 0;
    private static final int CHAT_TYPE_CHAT_ROOM = 1;
    private static final int CHAT_TYPE_VOICE_ROOM = 2;

    /**
     * Room model for the session; sendChat resolves the anchor and target users through it, and
     * the at-user dialog takes its user list from it.
     */
    private Room room;

    private FragmentActivity activity;
    private View rootView;

    /**
     * The same room fragment is kept under three types: roomFragment answers user, seat and
     * voice-record calls, fragmentCallback receives picks from the at-user dialog, and fragment is
     * the owner for permission requests.
     */
    private VideoChatCallback roomFragment;
    private RoomUserListener fragmentCallback;

    private TextView firstTipView;    //第一次发送弹幕的时候的文字提示
    private FasterLayout moreLayout;
    private SlideSwitch publicChatSwitch;
    private ImageView emojiButton, keyboardButton;
    private TextView hornButton;
    private Button sendButton;
    private AudioRecordButton recordButton;
    private AtEditText inputEdit;

    /**
     * Switched by toggleVoiceKeyboard and forced back to 0 by insertAt; focusInput only raises the
     * keyboard while it is 0.
     */
    private int inputMode;    //输入模式，0为手动，1为语音
    private int barrageMode;  //展示模式，0代表没点开，1代表全服，2代表交付，3代表本房

    /**
     * These values also serve as barrageMode values; 0 means barrage is off and only direct chat
     * is sent.
     */
    private static final int STATE_ORDINARY = 0;//普通
    private static final int STATE_ALL = 1;//全服
    private static final int STATE_DELIVERY = 2;//交付
    private static final int STATE_ROOM = 3;//本房间

    /**
     * Holds the mode that refreshBarrageMode last drew, while barrageMode has already moved on to
     * the next one in the cycle.
     */
    private int barrageType;  //全服，交付，本房

    private BaseChatSoftInputLayout softInputLayout;

    /**
     * Stays at the single-room default when attach() meets a layout of none of the three known
     * classes.
     */
    private int chatType = CHAT_TYPE_SINGLE_ROOM;
    /**
     * Last hint computed for the current barrage mode; focusInput puts it back on the input box.
     */
    private String hintText;

    //当前弹幕限制类型
    private BarrageLimit barrageLimit;
    /**
     * Cached from getGuardCount() each time the room barrage mode is drawn; refreshHintText reuses
     * it without asking the fragment again.
     */
    private int guardCount;

    private RoomUser atUser;
    private Fragment fragment;

    public ChatInputController(Room room) {
        this.room = room;
    }

    /**
     * Binds the controller to a screen. A chatType match that finds a null fragment leaves all
     * three fragment references null, so user, seat and voice callbacks become no-ops. initViews()
     * runs last because it needs rootView and chatType.
     */
    public void attach(FragmentActivity activity, View rootView,
                       BaseChatSoftInputLayout softInputLayout, TextView firstTipView) {
        this.rootView = rootView;
        this.activity = activity;
        this.softInputLayout = softInputLayout;
        if (softInputLayout instanceof ChatSoftInputLayout) {
            chatType = CHAT_TYPE_SINGLE_ROOM;
        } else if (softInputLayout instanceof ChatRoomSoftInputLayout) {
            chatType = CHAT_TYPE_CHAT_ROOM;
        } else if (softInputLayout instanceof VoiceRoomSoftInputLayout) {
            chatType = CHAT_TYPE_VOICE_ROOM;
        }
        this.firstTipView = firstTipView;
        // Only a RoomActivity host can supply the room fragments; with any other activity the
        // fragment references stay null.
        if (activity instanceof RoomActivity) {
            RoomActivity roomActivity = (RoomActivity) activity;
            switch (chatType) {
                case CHAT_TYPE_SINGLE_ROOM:
                    TopLayerFragment singleRoomFragment =
                            roomActivity.<LiveBroadcastFragment>getLiveBraFragment().<MainDialogFragment>getTopLayerHolder().getTopLayerFragment();
                    if (singleRoomFragment != null) {
                        roomFragment = singleRoomFragment;
                        fragmentCallback = singleRoomFragment;
                        fragment = singleRoomFragment;
                    }
                    break;
                case CHAT_TYPE_CHAT_ROOM:
                    ChatRoomFragment chatRoomFragment = roomActivity.getChatRoomFragment();
                    if (chatRoomFragment != null) {
                        roomFragment = chatRoomFragment;
                        fragmentCallback = chatRoomFragment;
                        fragment = chatRoomFragment;
                    }
                    break;
                case CHAT_TYPE_VOICE_ROOM:
                    VoiceRoomFragment voiceRoomFragment = roomActivity.getVoiceRoomFragment().getFragment();
                    if (voiceRoomFragment != null) {
                        roomFragment = voiceRoomFragment;
                        fragmentCallback = voiceRoomFragment;
                        fragment = voiceRoomFragment;
                    }
                    break;
            }
        }
        initViews();
    }

    /**
     * Returns the user selected in the room fragment, or null when no fragment is attached; the
     * text watcher uses it to check whether a deleted mention is still present.
     */
    public RoomUser getSelectedUser() {
        if (roomFragment != null) {
            return roomFragment.getCurrentUser();
        }
        return null;
    }

    /**
     * Seat count passed to the at-user dialog; 0 without a fragment.
     */
    public int getSeatCount() {
        if (roomFragment != null) {
            return roomFragment.getSeatCount();
        }
        return 0;
    }

    /**
     * Delegates to the fragment's getRoomType(); refreshBarrageMode stores the result in
     * guardCount, and any value above 0 selects the guard hint.
     */
    public int getGuardCount() {
        if (roomFragment != null) {
            return roomFragment.getRoomType();
        }
        return 0;
    }

    /**
     * Looks up every child view under rootView and installs the listeners; it throws on a null
     * rootView, so it must follow attach().
     */
    public void initViews() {
        moreLayout = rootView.findViewById(R.id.flow_layout_more);
        publicChatSwitch = rootView.findViewById(R.id.ss_switch);
        sendButton = rootView.findViewById(R.id.bt_send);
        keyboardButton = rootView.findViewById(R.id.iv_keyboard);
        inputEdit = rootView.findViewById(R.id.edit_input);
        recordButton = rootView.findViewById(R.id.record_button);
        hornButton = rootView.findViewById(R.id.bt_room_horn);
        emojiButton = rootView.findViewById(R.id.iv_emoji);
        // Voice rooms have no emoji entry, so the button is hidden, though its click listener is
        // still set.
        if (chatType == CHAT_TYPE_VOICE_ROOM) {
            emojiButton.setVisibility(View.GONE);
        }
        sendButton.setOnClickListener(this);
        hornButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        publicChatSwitch.setOnChangeListener(this::onPublicChatSwitchChanged);
        //点击发送
        inputEdit.setMsgListener(this::sendInput);

        // Swaps the button to the right of the input between send and voice as text appears or
        // empties, and detects @-mention typing and deletion.
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {

            // Length before the current edit, captured in beforeTextChanged so onTextChanged can
            // tell a deletion from an insertion.
            private int lastLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > 0) {
                    //发送按钮显示
                    sendButton.setVisibility(View.VISIBLE);
                    //输入框右边控件由语音显示改为发送按钮
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.bt_send);
                    inputEdit.setLayoutParams(params);
                    //语音按钮消失
                    keyboardButton.setVisibility(View.GONE);
                    // A shorter text means something was deleted. The mention survives only if
                    // "@nickname," still occurs anywhere in the text; for example deleting the
                    // comma from "@Ann,hi" clears atUser.
                    if (length < lastLength) {
                        atUser = getSelectedUser();
                        if (atUser != null) {
                            if (!s.toString().contains("@" + atUser.getNickname() + ",")) {
                                atUser = null;
                            }
                        }
                    } else {
                        // Insertions and same-length replacements land here. Only a single typed
                        // character that leaves '@' as the last character of the whole text opens
                        // the picker; pasting "@" inside other text does not.
                        char c = s.charAt(length - 1);
                        if (c == '@' && count == 1) {
                            //用户发送了@符号
                            showAtUserDialog();
                        }
                    }
                } else {
                    //输入框右边控件由发送按钮显示改为语音显示
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, R.id.iv_keyboard);
                    inputEdit.setLayoutParams(params);
                    sendButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    keyboardButton.setTag(Integer.valueOf(272));
                    keyboardButton.setImageResource(R.drawable.vol_record);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //录音开始
        recordButton.setOnRecognitionListener(new AudioRecordButton.RecognitionListener() {
            @Override
            public void onRecognitionStart() {
                // The fragment is told about the start and the finish of each recording so it can
                // react to live audio; both calls are skipped when no fragment is attached.
                if (roomFragment != null) {
                    roomFragment.onVoiceRecordStart();
                }
            }

            @Override
            public void onRecognitionResult(String result) {
                if (roomFragment != null) {
                    roomFragment.onVoiceRecordFinish();
                }
                // Recognised speech goes through the same path as typed text but with no mention
                // target, so it is addressed to the anchor.
                sendChat(result, null);
                MobclickAgent.onEvent(getContext(), "room_sendVoice_click");
            }
        });

        //录音权限
        recordButton.setOnLongClickListener(this::onRecordLongClick);
    }

    /**
     * Turning the switch on starts at the room barrage state; refreshBarrageMode draws it and
     * leaves barrageMode at the all-server state for the next horn tap. Turning it off returns to
     * plain chat.
     */
    private void onPublicChatSwitchChanged(SlideSwitch paramSlideSwitch, boolean isOpen) {
        //曝光点击
        MobclickAgent.onEvent(getContext(), "room_publicChat_change_click");
        if (isOpen) {
            publicChatSwitch.setBackgroundResource(R.drawable.shape_me_btn_bg);
            barrageMode = STATE_ROOM;
        } else {
            publicChatSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            barrageMode = STATE_ORDINARY;
        }
        refreshBarrageMode();
    }

    /**
     * Send action from the input's own listener; sends the typed text with no appended suffix.
     */
    private void sendInput() {
        sendText(null);
    }

    /**
     * With microphone permission, recognition starts at once; without it, the request goes through
     * the owning fragment with request code 105, and nothing happens if no fragment is attached.
     * Returning false leaves the long click unconsumed.
     */
    private boolean onRecordLongClick(View paramView) {
        if (PermissionRequest.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            recordButton.startRecognition();
        } else {
            if (fragment != null) {
                PermissionRequest.of(fragment).requestCode(105).
                        permissions(new String[]{Manifest.permission.RECORD_AUDIO}).
                        message(getContext().getString(R.string.permission_audio_record)).request();
            }
        }
        return false;
    }

    public AtEditText getInputEdit() {
        return inputEdit;
    }

    /**
     * Opens the user picker for an @-mention. An already showing picker, found by its class-name
     * tag, blocks a second one. Picks go to fragmentCallback, and the soft keyboard is hidden so
     * the dialog is not covered.
     */
    private void showAtUserDialog() {
        //如果已经显示，就不弹出选择弹窗了
        SelectChatDF selectChatDF =
                (SelectChatDF) activity.getSupportFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (selectChatDF != null && selectChatDF.isDialogShowing()) {
            return;
        }
        SelectChatDF chatDF = SelectChatDF.newInstance(room, room.getRoomUserList(), getSeatCount(), false);
        chatDF.setListener(fragmentCallback);
        chatDF.showIfNotShowing(activity.getSupportFragmentManager());
        KeyboardUtils.hideKeyboardView(inputEdit);
    }

    /**
     * Puts back the hint of the current barrage mode, then, only in keyboard mode, focuses the
     * input and shows the keyboard after 100 ms.
     */
    public void focusInput() {
        if (inputEdit != null && !TextUtils.isEmpty(hintText)) {
            inputEdit.setHint(hintText);
        }
        if (inputMode == 0 && inputEdit != null) {
            inputEdit.requestFocus();
            KeyboardUtils.showKeyboardDelayed(inputEdit, 100);
        }
    }

    /**
     * Inserts a mention picked elsewhere. It forces keyboard mode and hides the record button so
     * the mention is visible and editable, and it keeps the user in atUser so the next send
     * targets them.
     */
    public void insertAt(RoomUser roomUser) {
        inputMode = 0;
        recordButton.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        inputEdit.at(roomUser);
        atUser = roomUser;
        KeyboardUtils.showKeyboardDelayed(inputEdit, 100);
    }

    /**
     * Routes clicks by view id. The horn button only advances the barrage cycle; emoji also hides
     * the soft-input panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                sendText(null);
                break;
            case R.id.bt_room_horn:
                refreshBarrageMode();
                break;
            case R.id.iv_emoji:
                showEmojiDialog();
                if (softInputLayout != null) {
                    softInputLayout.hideKeyBoardView();
                }
                break;
            case R.id.iv_keyboard:
                toggleVoiceKeyboard(v);
                break;
            default:
                break;
        }
    }

    private void showEmojiDialog() {
        EmojiDialogFragment.newInstance(false).showIfNotShowing(activity.getSupportFragmentManager());
    }

    //切换键盘及语音
    private void toggleVoiceKeyboard(View view) {
        ImageView keyIcon = (ImageView) view;
        AtEditText inputEdit = getInputEdit();
        //当前输入模式为手动
        if (inputMode == 0) {
            //点击后切换到语音录制
            recordButton.setVisibility(View.VISIBLE);
            inputEdit.setVisibility(View.GONE);
            keyIcon.setImageResource(R.drawable.keyboard);
            KeyboardUtils.hideKeyboardView(inputEdit);
            inputMode = 1;
            softInputLayout.hideKeyBoardView();
        } else if (inputMode == 1) {
            //点击后切换到键盘输入
            recordButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_keyboard);
            inputEdit.setLayoutParams(params);
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
            keyIcon.setImageResource(R.drawable.vol_record);
            KeyboardUtils.showKeyboardDelayed(inputEdit, 100);
            inputMode = 0;
        }
    }

    /**
     * Draws the UI for the current barrageMode, then advances it: all-server goes to delivery,
     * delivery to room, room to all-server, and 0 stays 0. When a barrage limit is active, the
     * record button is disabled and shows the limit or free-count text instead of the price
     * prompt.
     */
    public void refreshBarrageMode() {
        // A limit counts only when one has been set and reports isLimit(); a null barrageLimit
        // means no limit.
        int limited = (barrageLimit != null && barrageLimit.isLimit()) ? 1 : 0;
        AudioRecordButton audio_record = recordButton;
        AtEditText edit_input = inputEdit;
        TextView hornButton = this.hornButton;
        if (barrageMode == 0) {
            // Padding is changed only when the horn button's visibility actually flips, so
            // repeated calls do not reapply it. 10 dp clears the bar edge; 42 dp leaves room for
            // the horn label.
            if (hornButton.getVisibility() == View.VISIBLE) {
                hornButton.setVisibility(View.GONE);
                edit_input.setPadding(DensityUtil.dp2px(10.0F), 0, 0, 0);
                audio_record.setPadding(DensityUtil.dp2px(10.0F), 0, 0, 0);
            }
            edit_input.setBackgroundResource(R.drawable.shape_send_msg);
            hintText = getContext().getString(R.string.edt_hint);
            edit_input.setHint(hintText);
            audio_record.setEnabled(true);
            audio_record.setDefaultText(getContext().getString(R.string.press_speak));
            barrageType = STATE_ORDINARY;
        } else {
            if (hornButton.getVisibility() == View.GONE) {
                hornButton.setVisibility(View.VISIBLE);
                edit_input.setPadding(DensityUtil.dp2px(42.0F), 0, 0, 0);
                audio_record.setPadding(DensityUtil.dp2px(42.0F), 0, 0, 0);
            }
            if (barrageMode == STATE_ALL) {
                hornButton.setText(getContext().getString(R.string.horn));
                hornButton.setBackgroundResource(R.drawable.shape_bt_horn);
                String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.FULL_BARRAGE_PRICE);
                // Prices of five or more characters drop their last four and gain the
                // barrage_count suffix; for example "25000" becomes "2" plus the suffix, while
                // "9999" is shown unchanged.
                if (priceText.length() >= 5) {
                    priceText = priceText.substring(0, priceText.length() - 4) + getContext().getString(R.string.barrage_count);
                }
                edit_input.setBackgroundResource(R.drawable.shape_full_send_msg);
                // A positive free all-server count takes the place of the price in the hint. When
                // limited, the record button shows the free count, not the limit content.
                if (BarrageFreeManager.getInstance().getFullBarrageFreeCount() > 0) {
                    hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getFullBarrageFreeCount());
                    edit_input.setHint(hintText);
                    if (limited == 1) {
                        hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getFullBarrageFreeCount());
                        edit_input.setHint(hintText);
                        audio_record.setEnabled(false);
                        audio_record.setText(getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getFullBarrageFreeCount()));
                    } else {
                        audio_record.setDefaultText(getContext().getString(R.string.press_speak)
                                + "(" + priceText + getContext().getString(R.string.barrage_price) + ")");
                    }
                } else {
                    hintText = getContext().getString(R.string.full_barrage) + priceText + getContext().getString(R.string.barrage_price);
                    edit_input.setHint(hintText);
                    if (limited == 1) {
                        hintText = barrageLimit.getContent();
                        edit_input.setHint(hintText);
                        audio_record.setEnabled(false);
                        audio_record.setText(barrageLimit.getContent());
                    } else {
                        audio_record.setDefaultText(getContext().getString(R.string.press_speak)
                                + "(" + priceText + getContext().getString(R.string.barrage_price) + ")");
                    }
                }
                barrageType = STATE_ALL;
                barrageMode = STATE_DELIVERY;
            } else if (barrageMode == STATE_DELIVERY) {
                // The delivery tip is shown once per install: the stored "first" flag is cleared
                // on first use, and the tip hides itself after 5000 ms.
                if (KeyValueStore.getBoolean("first", true)) {
                    KeyValueStore.putBoolean("first", false);
                    firstTipView.setVisibility(View.VISIBLE);
                    firstTipView.postDelayed(hideFirstTipTask, 5000L);
                }
                hornButton.setText(getContext().getString(R.string.delivery));
                hornButton.setBackgroundResource(R.drawable.shape_bt_delivery);
                edit_input.setBackgroundResource(R.drawable.shape_delivery_send_msg);
                String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.TRANSFER_PRICE);
                if (priceText.length() >= 5) {
                    priceText = priceText.substring(0, priceText.length() - 4) + getContext().getString(R.string.barrage_count);
                }
                hintText = getContext().getString(R.string.delivery_barrage, priceText);
                edit_input.setHint(hintText);
                if (limited == 1) {
                    hintText = barrageLimit.getContent();
                    edit_input.setHint(hintText);
                    audio_record.setEnabled(false);
                    audio_record.setText(barrageLimit.getContent());
                } else {
                    priceText = priceText + getContext().getString(R.string.barrage_price);
                    audio_record.setEnabled(true);
                    audio_record.setDefaultText(getContext().getString(R.string.press_speak) + "(" + priceText + ")");
                }
                barrageType = STATE_DELIVERY;
                barrageMode = STATE_ROOM;
            } else if (barrageMode == STATE_ROOM) {
                //本房间
                hornButton.setText(getContext().getString(R.string.room));
                hornButton.setBackgroundResource(R.drawable.shape_bt_room_horn);
                edit_input.setBackgroundResource(R.drawable.shape_send_msg);
                String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.BARRAGE_PRICE);

                // Re-read each time the room mode is drawn. A guard count above 0 outranks free
                // room barrages, which outrank the paid price; only the paid case shows the limit
                // content when limited.
                guardCount = getGuardCount();
                if (guardCount > 0) {
                    hintText = getContext().getString(R.string.barrage_guard, guardCount);
                    edit_input.setHint(hintText);
                    if (limited == 1) {
                        audio_record.setEnabled(false);
                        hintText = getContext().getString(R.string.barrage_guard, guardCount);
                        edit_input.setHint(hintText);
                        audio_record.setText(getContext().getString(R.string.barrage_guard, guardCount));
                    } else {
                        audio_record.setDefaultText(getContext().getString(R.string.press_speak));
                    }
                } else if (guardCount == 0 && BarrageFreeManager.getInstance().getRoomBarrageFreeCount() > 0) {
                    hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getRoomBarrageFreeCount());
                    edit_input.setHint(hintText);
                    if (limited == 1) {
                        audio_record.setEnabled(false);
                        hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getRoomBarrageFreeCount());
                        edit_input.setHint(hintText);
                        audio_record.setText(getContext().getString(R.string.barrage_free_vip,
                                BarrageFreeManager.getInstance().getRoomBarrageFreeCount()));
                    } else {
                        audio_record.setDefaultText(getContext().getString(R.string.press_speak));
                    }
                } else {
                    hintText = getContext().getString(R.string.barrage, priceText);
                    edit_input.setHint(hintText);
                    if (limited == 1) {
                        audio_record.setEnabled(false);
                        hintText = barrageLimit.getContent();
                        edit_input.setHint(hintText);
                        audio_record.setText(barrageLimit.getContent());
                    } else {
                        audio_record.setDefaultText(getContext().getString(R.string.press_speak)
                                + "(" + priceText + getContext().getString(R.string.barrage_price) + ")");
                    }
                }
                barrageType = STATE_ROOM;
                barrageMode = STATE_ALL;
            }
        }
    }

    public void sendText(String withPhoto) {
        //点击发送
        MobclickAgent.onEvent(getContext(), "room_publicChat_send_click");
        AtEditText inputEdit = getInputEdit();
        String contentText = inputEdit.getText().toString();
        if (withPhoto != null) {
            contentText += withPhoto;
        }
        sendChat(contentText, atUser);
        inputEdit.setText(atUser == null ? "" : "@" + atUser.getNickname() + ",");
        inputEdit.setSelection(inputEdit.getText().length());
    }

    /**
     * 发送聊天
     *
     * @param msg    内容
     * @param target 聊天的目标
     */
    public void sendChat(String msg, RoomUser target) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.trim().length() == 0) {
            return;
        }
        RoomUser targetUser = room.findRoomUserById(room.getWatchAnchorId());
        if (targetUser == null) {
            return;
        }
        RoomUser roomUser = null;
        if (target != null) {
            roomUser = room.findRoomUserById(target.getIdx());
        } else {
            roomUser = targetUser;
        }
        //如果房间没有播放且都没有选中@某人，就在内容前面加 @主播
        if (target == null && !room.isLive()
                && room.roomType == 0) {
            msg = "@" + targetUser.getNickname() + "，" + msg;
        }
        //判断是哪种聊天类型
        if (null == publicChatSwitch || !publicChatSwitch.isSwitchState()) {
            if (roomUser != null) {
                String filter = NumberFormatUtil.removeSpecialChars(msg);
                if (filter.length() > 40) {
                    ToastUtil.showToastWithContext(getContext(),
                            getContext().getString(R.string.msg_content));
                    return;
                }
                // The socket call depends on the room kind: single rooms use chat(); chat and
                // voice rooms send their own message id with the sender, receiver, a 32-length
                // empty field and the UTF bytes of the text.
                if (chatType == CHAT_TYPE_SINGLE_ROOM) {
                    BaseSocket.getInstance().chat(roomUser.getIdx(), 0, filter.getBytes(), roomUser.getPlatform());
                } else if (chatType == CHAT_TYPE_CHAT_ROOM) {
                    BaseSocket.getInstance().sendMsg(30023,
                            User.get().getIdx(), roomUser.getIdx(),
                            0, new StringField("", 32),
                            new StringField(filter, filter.getBytes().length));
                } else if (chatType == CHAT_TYPE_VOICE_ROOM) {
                    BaseSocket.getInstance().sendMsg(31006,
                            User.get().getIdx(), roomUser.getIdx(),
                            0, new StringField("", 32),
                            new StringField(filter, filter.getBytes().length));
                }
                AppsFlyerTracker.trackPublicChat();
            } else {
                ToastUtil.showToastText(getContext().getString(R.string.user_leave));
            }
        } else {
            // Barrage path. Here the 40-character limit is checked on the unstripped text, and the
            // socket call is picked by barrageMode; mode 0 sends nothing.
            if (room.getWatchAnchorId() == User.get().getIdx() && TextUtils.isEmpty(msg)) {
                msg = getInputEdit().getText().toString();
            }
            //如果字符太多，拦截字符并提示
            if (msg.length() > 40) {
                ToastUtil.showToastWithContext(getContext(), getContext().getResources().getString(R.string.msg_content));
                return;
            }
            if (barrageMode == STATE_ALL) {
                if (roomUser != null) {
                    // All-server barrage needs a present target and carries its platform. Delivery
                    // uses the anchor's platform, and the room barrage takes only the text bytes.
                    BaseSocket.getInstance().shotBarrage(roomUser.getIdx(), (msg).getBytes(), roomUser.getPlatform());
                } else {
                    ToastUtil.showToastWithContext(getContext(), AppHolder.getInstance().getString(R.string.user_leave));
                }
            } else if (barrageMode == STATE_DELIVERY) {
                BaseSocket.getInstance().sendFullServerMsg(msg.getBytes(), targetUser.getPlatform());
            } else if (barrageMode == STATE_ROOM) {
                BaseSocket.getInstance().sendWormhole(msg.getBytes());
            }
        }
    }

    /**
     * All resources, toasts and analytics events use the app-wide context from AppHolder, not the
     * attached activity.
     */
    public Context getContext() {
        return AppHolder.getInstance();
    }

    /**
     * Recomputes hintText for the mode last drawn, reusing the cached guardCount. Once views
     * exist, barrageMode is reset to barrageType and refreshBarrageMode redraws that same mode,
     * which rewrites hintText and advances the cycle again.
     */
    public void refreshHintText() {
        int barrageType = this.barrageType;
        int limited = (barrageLimit != null && barrageLimit.isLimit()) ? 1 : 0;
        if (barrageType == STATE_ORDINARY) {
            hintText = getContext().getString(R.string.edt_hint);
        } else if (barrageType == STATE_ALL) {
            String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.FULL_BARRAGE_PRICE);
            if (priceText.length() >= 5) {
                priceText = priceText.substring(0, priceText.length() - 4) + getContext().getString(R.string.barrage_count);
            }
            if (BarrageFreeManager.getInstance().getFullBarrageFreeCount() > 0) {
                hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getFullBarrageFreeCount());
            } else {
                hintText = getContext().getString(R.string.full_barrage) + priceText + getContext().getString(R.string.barrage_price);
                if (limited == 1) {
                    hintText = barrageLimit.getContent();
                }
            }
        } else if (barrageType == STATE_DELIVERY) {
            String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.TRANSFER_PRICE);
            if (priceText.length() >= 5) {
                priceText = priceText.substring(0, priceText.length() - 4) + getContext().getString(R.string.barrage_count);
            }
            hintText = getContext().getString(R.string.delivery_barrage, priceText);
            if (limited == 1) {
                hintText = barrageLimit.getContent();
            }
        } else if (barrageType == STATE_ROOM) {
            String priceText = ConfigManager.getInstance().getSwitchValue(SwitchId.BARRAGE_PRICE);
            if (guardCount > 0) {
                hintText = getContext().getString(R.string.barrage_guard, guardCount);
            } else if (guardCount == 0 && BarrageFreeManager.getInstance().getRoomBarrageFreeCount() > 0) {
                hintText = getContext().getString(R.string.barrage_free_vip, BarrageFreeManager.getInstance().getRoomBarrageFreeCount());
            } else {
                hintText = getContext().getString(R.string.barrage, priceText);
                if (limited == 1) {
                    hintText = barrageLimit.getContent();
                }
            }
        }
        if (inputEdit != null) {
            barrageMode = this.barrageType;
            refreshBarrageMode();
        }
    }

    /**
     * Cancels the pending hide of the first-time delivery tip; the tip's current visibility is
     * left unchanged.
     */
    public void removeFirstTip() {
        if (firstTipView != null) {
            firstTipView.removeCallbacks(hideFirstTipTask);
        }
    }

    /**
     * Posted with a 5000 ms delay on the tip view by the delivery branch; it hides the tip if the
     * view is still set.
     */
    Runnable hideFirstTipTask = new Runnable() {
        @Override
        public void run() {
            if (firstTipView != null) {
                firstTipView.setVisibility(View.GONE);
            }
        }
    };

}
