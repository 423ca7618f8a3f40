/*
 * Renders chat-room messages into one of six registered row layouts, dispatching on the binding
 * class. Plain and card rows go through bindChatItem, notice rows show the raw content, and the
 * two red-packet rows show colored text from buildRedPacketText. bindChatItem builds an HTML
 * string of font and img tags and converts it with Html.fromHtml, whose imageGetter resolves each
 * img source either as a file path or as a numeric drawable id. The helpers share one
 * StringBuilder, htmlBuilder, which each call clears, so a helper's result must be copied or
 * appended before the next helper runs. indentWidth is also shared: bindChatItem sets it before
 * fromHtml, and the getter reads it to size the leading spacer image.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ChatMessageBinding;
import com.zalveren.miaolive.databinding.GrabButtonBinding;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBinding;
import com.zalveren.miaolive.databinding.RedDotMessageBinding;
import com.zalveren.miaolive.databinding.UserCardBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView;
import com.zalveren.miaolive.util.BitmapCache;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.MajiaUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

import java.util.List;
import java.util.Random;

public class ChatAdapter2 extends MultiItemAdapter<Chat> {

    private final static String colorWhite = "#ffffff";
    private final static String colorGold = "#fdd443";
    private Context context;
    /**
     * Font size in the unit TextView.setTextSize(float) takes (sp); 0 means keep the size from the
     * layout.
     */
    private float textSize;
    /**
     * Width in dp of the transparent spacer drawn for img source 272 at the start of a row.
     * bindChatItem recomputes it on each bind, and imageGetter reads it during the fromHtml call
     * in the same bind.
     */
    private int indentWidth = 40;

    private GiftManager giftManager;
    private boolean isLive;

    /**
     * Registers view types 0 to 5 with their layouts. isLive is read once here, so a later change
     * in AppHolder does not reach an existing adapter.
     */
    public ChatAdapter2(FragmentActivity activity, List<Chat> list) {
        super(list);
        addItemType(3, R.layout.item_chat_room_notice);
        addItemType(0, R.layout.item_chat_guard);
        addItemType(1, R.layout.item_message_vip);
        addItemType(2, R.layout.item_recycle_message);
        addItemType(4, R.layout.item_message_red_give);
        addItemType(5, R.layout.item_message_red_grab);

        context = activity;
        giftManager = GiftManager.getInstance(activity);
        isLive = AppHolder.getInstance().isLive();
        // Must be set before any bind, because imageGetter reads imageCache whenever a gift icon
        // path is rendered.
        imageCache = BitmapCache.getInstance();
    }

    @Override
    protected void convert(final ViewDataBinding binding, final Chat item, int position) {
        // ChatMessageBinding rows pass null for the guard and star icons, so every branch in
        // bindChatItem that touches those icons is skipped for them.
        if (binding instanceof ChatMessageBinding) {
            ChatMessageBinding messageBinding = (ChatMessageBinding) binding;
            bindChatItem(messageBinding, item, position,
                    messageBinding.nameText, (GradeLevelView) messageBinding.gradeLevel, null, null, messageBinding.iconImage, (EmojiWebpView) messageBinding.emojiWebp);
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            ((ItemChatRoomNoticeBinding) binding).noticeText.setText(item.getContent());
        } else if (binding instanceof UserCardBinding) {
            UserCardBinding cardBinding = (UserCardBinding) binding;
            bindChatItem(cardBinding, item, position,
                    cardBinding.userNameText, (GradeLevelView) cardBinding.userGradeLevel, cardBinding.guardLevelIcon, cardBinding.potentialIcon, cardBinding.beautifyIcon, (EmojiWebpView) cardBinding.svgaView);
        } else if (binding instanceof RedDotMessageBinding) {
            ((RedDotMessageBinding) binding).nameText.setText(buildRedPacketText(item));
        } else if (binding instanceof GrabButtonBinding) {
            ((GrabButtonBinding) binding).grabText.setText(buildRedPacketText(item));
        }
    }

    /**
     * Returns null when the chat has no red-packet payload, leaving the row's text empty. The span
     * offsets assume fixed-length literal text around the names in the string resources. If the
     * formatted string is shorter than an offset, setSpan throws.
     */
    private SpannableStringBuilder buildRedPacketText(Chat item) {
        RedPacketMessage packetMessage = item.getRedPacketMessage();
        if (packetMessage == null) {
            return null;
        }
        SpannableStringBuilder builder;
        // Type 1 is the give message; any other type uses the grab layout. With fromName "Tom" (3
        // chars), characters 0 to 3 are yellow, 3 to 11 are white, and 11 to the end are yellow
        // and underlined.
        if (packetMessage.getMsgType() == 1) {
            String msgString = AppHolder.getInstance().getString(R.string.message_red_give,
                    packetMessage.getFromName());
            builder = new SpannableStringBuilder(msgString);

            int fromNameLength = packetMessage.getFromName().length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 0, fromNameLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), fromNameLength,
                    fromNameLength + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Anonymous subclass, so the trailing part is underlined as well as colored.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, fromNameLength + 8, msgString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String msg = AppHolder.getInstance().getString(R.string.message_red_grab,
                    packetMessage.getFromName(),
                    packetMessage.getWinName(),
                    packetMessage.getCash());

            builder = new SpannableStringBuilder(msg);
            int fromNameLength = packetMessage.getFromName().length();
            int winNameLength = packetMessage.getWinName().length();
            // Alternating white and yellow segments. With fromName "Ann" (3) and winName "Bo" (2):
            // 0-2 white, 2-6 yellow, 6-13 white, 13-16 yellow, 16-19 white, and 19 to the end (the
            // cash) yellow.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 2, fromNameLength + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), fromNameLength + 3,
                    fromNameLength + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")),
                    fromNameLength + 10,
                    fromNameLength + winNameLength + 11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    fromNameLength + winNameLength + 11,
                    fromNameLength + winNameLength + 14,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")),
                    fromNameLength + winNameLength + 14,
                    msg.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // 格式化显示文本
    private String formatText(String content, boolean isGold) {
        // Gold when isGold is true, white otherwise.
        return formatColoredText(content, isGold ? colorGold : colorWhite);
    }

    // 格式化html富文本
    private String formatColoredText(String content, String color) {
        return formatColoredTextWithOptions(content, color, false, false);
    }

    /**
     * Wraps content in a font tag. The optional colon and the two non-breaking spaces go inside
     * the tag, so they take the same color. Content is appended unescaped, so any markup in it is
     * parsed by Html.fromHtml. Callers escape text with htmlText where they need to.
     */
    private String formatColoredTextWithOptions(String content, String color, boolean hasColon,
                                                boolean hasPlaceHolder) {
        // Clears the shared buffer. The returned String is a separate copy, so the buffer's later
        // reuse does not change it.
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<font color =\"")
                .append(color)
                .append("\">")
                .append(content);
        if (hasColon) {
            htmlBuilder.append(":");
        }
        if (hasPlaceHolder) {
            htmlBuilder.append("&nbsp;&nbsp;");
        }
        htmlBuilder.append("</font>");

        return htmlBuilder.toString();
    }

    private static String htmlText(String text) {
        // Escapes HTML special characters so user text cannot add tags. A null input passes
        // through as null.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * src may be a drawable resource id, the spacer marker 272, or a file path. imageGetter tells
     * them apart by whether the text contains a dot.
     */
    private String imageTag(Object src) {
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<img src = '")
                .append(src)
                .append("'/>");
        return htmlBuilder.toString();
    }

    /**
     * Shared scratch buffer for formatColoredTextWithOptions, imageTag and the gift case in
     * bindChatItem.
     */
    private StringBuilder htmlBuilder = new StringBuilder();


    /**
     * Html.fromHtml calls this for each img tag while it parses, so it runs inside bindChatItem
     * and sees the indentWidth set during that bind.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {

            Context context = ChatAdapter2.this.context;

            Drawable drawable = null;
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            // A dot marks a file path, such as a gift icon path from GiftManager. Any other source
            // must parse as an integer, or parseInt throws NumberFormatException.
            if (source.contains(".")) {
                int targetSize = DensityUtil.dp(20);
                // Decoded bitmaps are cached by path, so repeated gift icons are decoded only once
                // while they stay in the cache.
                Bitmap cachedBm = imageCache.get(source);
                if (cachedBm == null) {
                    cachedBm = BitmapUtil.decodeBitmap(source, targetSize, targetSize);
                    imageCache.put(source, cachedBm);
                }
                if (cachedBm == null) {
                    return null;
                }
                drawable = new BitmapDrawable(context.getResources(), cachedBm);
                // Always drawn as a 20dp square, whatever the bitmap's aspect ratio.
                drawable.setBounds(0, 0, targetSize, targetSize);
            } else {
                int sid = Integer.parseInt(source);
                // 272 marks the leading spacer. With a guarded rare user whose star icon is shown,
                // the width is 75 + 35 = 110dp, and the height is 15dp.
                if (sid == 272) {
                    // 透明占位图，宽度随左侧图标变化
                    drawable = new ColorDrawable(0);
                    drawable.setBounds(0, 0, DensityUtil.dp(indentWidth), DensityUtil.dp(15));
                } else {
                    // Resource id 0 produces no drawable, so the getter returns null.
                    if (sid != 0) {
                        try {
                            drawable = ContextCompat.getDrawable(context, sid);
                            if (drawable == null) {
                                return null;
                            }
                            int drawableWidth = drawable.getIntrinsicWidth();
                            // Scales the icon to 60% of its intrinsic size: a 50x50 px icon gets
                            // bounds of 30x30.
                            int width = (int) (drawableWidth * 0.6);
                            try {
                                int drawableHeight = drawable.getIntrinsicHeight();
                                int height = (int) (drawableHeight * 0.6);
                                drawable.setBounds(0, 0, width, height);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                            }
                        } catch (OutOfMemoryError e) {
                            System.gc();
                        }
                    }
                }
            }

            return drawable;
        }
    };

    private BitmapCache imageCache;


    /**
     * Takes effect on the next bind. Passing 0 restores the layout's own size for newly bound
     * rows.
     */
    public void setFontSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Rows are recycled, so every optional icon and the emoji view are hidden first. System
     * messages (type 274) return early with their own span-based text. Other types set the
     * background and indent from the binding class and the sender's guard and rare status, then
     * build HTML per message type and render it through imageGetter.
     */
    private void bindChatItem(final ViewDataBinding binding, final Chat item, int position,
                              final TextView tv, final GradeLevelView gradeLevelView,
                              final ImageView guardLevelIcon,
                              final ImageView starIcon,
                              final ImageView beautifyIcon, final EmojiWebpView emojiWebpView) {

        // Display density, used so the text shadow has a radius of 1dp and an offset of one third
        // of a dp.
        float dpi = context.getResources().getDisplayMetrics().density * 1;
        String content = item.getContent();
        final int type = item.getType();
        String url = item.getLinkHint();
        tv.setShadowLayer(1 * dpi, dpi / 3f, dpi / 3f, com.zalveren.wanfenglive.R.color.black);
        if (textSize != 0) {
            tv.setTextSize(textSize);
        }
        if (guardLevelIcon != null) {
            guardLevelIcon.setVisibility(View.GONE);
        }
        if (starIcon != null) {
            starIcon.setVisibility(View.GONE);
        }
        if (beautifyIcon != null) {
            beautifyIcon.setVisibility(View.GONE);
        }
        // Only type 290 shows the emoji view, so it is cleared and hidden here for every other
        // type.
        emojiWebpView.setImageDrawable(null);
        emojiWebpView.setVisibility(View.GONE);
        // 系统消息
        if (type == 274) {
            // Only the last row in the list, and only when overseas, takes its text from the first
            // room system message. If that message is missing or empty, it uses the app label plus
            // a default string.
            if (position == dataList.size() - 1 && AppHolder.getInstance().isOverseas()) {

                if (ListUtil.isNotEmpty(AppHolder.getInstance().roomSystemMsgList)) {
                    MbMessageInfo mbMessageInfo = AppHolder.getInstance().roomSystemMsgList.get(0);
                    if (mbMessageInfo == null || TextUtils.isEmpty(mbMessageInfo.getMessContent())) {
                        content = MajiaUtil.getAppLabel(context) + context.getString(R.string.default_system);
                    } else {
                        content = mbMessageInfo.getMessContent();
                        String urlText = mbMessageInfo.getMessUrl();
                        if (!TextUtils.isEmpty(urlText)) {
                            url = context.getString(R.string.click_see);
                            content += " " + url;
                            // Storing the hint and URL on the item keeps the link text available
                            // to later code that reads the same Chat.
                            item.setLinkHint(url);
                            item.setLinkUrl(mbMessageInfo.getMessUrl());
                        }
                    }
                } else {

                    content = MajiaUtil.getAppLabel(context) + context.getString(R.string.default_system);
                }
            }
            binding.getRoot().setBackgroundResource(R.drawable.bg_room_public_chat_system);
            gradeLevelView.setVisibility(View.GONE);
            // The prefix is added before the link is searched for, so indexOf finds the position
            // of the link in the final text.
            content = context.getString(R.string.system_message) + content;
            Spanned spannedText = null;
            if (!TextUtils.isEmpty(url)) {
                int start = content.indexOf(url);
                if (start != -1) {
                    SpannableString spancString = new SpannableString(content);
                    spannedText = spancString;
                    // Text before the link is red, and the link itself is blue and underlined. If
                    // the link text is not found in the content, the red HTML fallback below is
                    // used instead.
                    spancString.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6a69")), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spancString.setSpan(new ForegroundColorSpan(Color.parseColor("#09b6f5")) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    }, start, start + url.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            if (spannedText == null) {
                spannedText = Html.fromHtml(formatColoredText(content, "#fd6a69"));
            }
            if (spannedText != null) {
                tv.setText(spannedText);
            }
            return;
        }

        // Compact rows keep their layout background. The indent is 40dp, or 52dp for a rare
        // account, whose icon is then shown.
        if (binding instanceof ChatMessageBinding) {
            indentWidth = 40;
            if (item.isRareIdx()) {
                indentWidth = 52;
                if (beautifyIcon != null) {
                    beautifyIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (beautifyIcon != null) {
                    beautifyIcon.setVisibility(View.GONE);
                }
            }
            ((ChatMessageBinding) binding).avatarPhoto.setWebpAnim(R.drawable.chat_public_vip_style);
        } else {
            // Card rows with a guard level get the guard background, padding and a guard medal.
            // Their indent is 51dp, or 75dp when the account is also rare.
            if (GuardLevelManager.getInstance().hasGuardLevel(item.getFromUserIdx())) {
                binding.getRoot().setBackgroundResource(R.drawable.chat_public_guard_bg);
                binding.getRoot().setPadding(DensityUtil.dp(10), DensityUtil.dp(2), DensityUtil.dp(10), DensityUtil.dp(4));
                if (guardLevelIcon != null) {
                    guardLevelIcon.setVisibility(View.VISIBLE);
                }
                indentWidth = 51;
                if (item.isRareIdx()) {
                    indentWidth = 75;
                    if (beautifyIcon != null) {
                        beautifyIcon.setVisibility(View.VISIBLE);
                    }
                }
                if (GuardLevelManager.getInstance().getGuardLevelByUser(item.getFromUserIdx()) != null) {
                    if (guardLevelIcon != null) {
                        // Only guard levels 1, 2 and 30 set a medal image.
                        switch (GuardLevelManager.getInstance().getGuardLevelByUser(item.getFromUserIdx()).getGuardLevel()) {
                            case 1:
                                guardLevelIcon.setImageResource(R.drawable.silver_medal_small_icon);
                                break;
                            case 2:
                                guardLevelIcon.setImageResource(R.drawable.gold_medal_small_icon);
                                break;
                            case 30:
                                guardLevelIcon.setImageResource(R.drawable.extreme_medal_small_icon);
                                break;
                        }
                    }
                }
            } else if (item.isRareIdx()) {
                indentWidth = 52;
                if (beautifyIcon != null) {
                    beautifyIcon.setVisibility(View.VISIBLE);
                }
                if (guardLevelIcon != null) {
                    guardLevelIcon.setVisibility(View.GONE);
                }
                binding.getRoot().setBackgroundResource(R.drawable.bg_room_public_chat);
            } else {
                indentWidth = 40;
                if (beautifyIcon != null) {
                    beautifyIcon.setVisibility(View.GONE);
                }
                if (guardLevelIcon != null) {
                    guardLevelIcon.setVisibility(View.GONE);
                }
                binding.getRoot().setBackgroundResource(R.drawable.bg_room_public_chat);
            }
        }
        if (starIcon != null) {
            // Only card rows have a star icon. It shows when potential is positive and the star
            // level is 0, and the spacer then widens by 35dp.
            if (item.getPotential() > 0 && item.getStarLevel() == 0) {
                indentWidth += 35;
                starIcon.setVisibility(View.VISIBLE);
            } else {
                starIcon.setVisibility(View.GONE);
            }
        }
        gradeLevelView.setVisibility(View.VISIBLE);
        gradeLevelView.initLevelRes(item.getFromLevel(), item.getFromGrandLevel());

        String fromUserName = htmlText(item.getFromUserName());
        String toUserName = htmlText(item.getToUserName());
        StringBuilder stringBuilder = new StringBuilder();
        // Type 281 hides the grade and guard icons below, so it gets no spacer.
        if (type != 281) {
            // 行首透明占位，为等级等图标留出空间
            stringBuilder.append(imageTag(272));
        }

        switch (type) {
            case 289:
                // Content only, with no sender name: gold while live, white otherwise.
                stringBuilder.append(formatText(htmlText(content), isLive));
                break;
            case 275: {
                // Optional gold channel label, then the sender's name, or the secret-user string
                // when SecretUserUtil says so. The colon is added only when not live.
                String fromChannel = item.getFromChannel();
                if (ListUtil.isNotEmpty(fromChannel)) {
                    stringBuilder.append(formatColoredTextWithOptions(htmlText(fromChannel), "#fdd443", false, false));
                }
                stringBuilder.append(formatColoredTextWithOptions(
                        SecretUserUtil.isSecret(item.getFromLevel(), item.getInvisible())
                                ? context.getString(R.string.user_secret) : fromUserName,
                        "#b9b9b9", !isLive, true));
                stringBuilder.append(formatText(htmlText(content), isLive));
                break;
            }
            case 277:
            case 279:// 礼物
                // Gift id 107 (fireworks) uses a different verb, forces the unit, name and count,
                // and mentions the receiver only outside the current anchor's room. For other ids,
                // a match in GiftManager's list replaces the name and unit and supplies an icon
                // path.
                int giftId = item.getGiftId();
                int num = item.getGiftCount();
                int gunit = giftId == 107 ? R.string.in : R.string.toUser;
                Object giftUnit = item.getGiftUnit() == null ? "" :
                        htmlText(item.getGiftUnit());
                String giftName = htmlText(item.getGiftName());
                String giftImgRes = null;
                List<Gift> giftList = giftManager.getGifts();
                for (Gift gift : giftList) {
                    if (giftId == gift.getGiftId()) {
                        giftName = gift.getName();
                        giftImgRes = giftManager.getGiftIconPath(giftId);
                        giftUnit = gift.getUnit();
                        break;
                    }
                }
                // Builds the gift sentence directly in htmlBuilder, for example verb, "@Bob", "3",
                // unit and name.
                StringBuilder giftBuilder = htmlBuilder;
                giftBuilder.delete(0, giftBuilder.length());
                giftBuilder.append(context.getString(gunit));
                if (giftId == 107) {
                    giftUnit = context.getString(R.string.beam);
                    giftName = context.getString(R.string.fireworks);
                    String msg = "";
                    if (AppHolder.getInstance().getCurrentAnchor() != null && item.getRoomId() == AppHolder.getInstance().getCurrentAnchor().getRoomId()) {
                        msg = context.getString(R.string.fireworks_hint1);
                        giftBuilder.append(msg);
                    } else {
                        giftBuilder.append("&nbsp;&nbsp;")
                                .append("@")
                                .append(toUserName)
                                .append("&nbsp;&nbsp;")
                                .append(context.getString(R.string.fireworks_hint2));
                    }
                    num = 1;
                } else {
                    giftBuilder.append("&nbsp;&nbsp;")
                            .append("@")
                            .append(toUserName)
                            .append("&nbsp;&nbsp;");
                }
                giftBuilder.append(num)
                        .append(giftUnit)
                        .append(giftName);
                // Copied out now, because the formatColoredTextWithOptions call on the next lines
                // clears htmlBuilder.
                giftUnit = htmlBuilder.toString();

                // The gift text is gold when the receiver is the current user, and cyan otherwise.
                boolean realOne = item.getToUserIdx() == User.get().getIdx();
                stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                stringBuilder.append(formatColoredText((String) giftUnit, realOne ? colorGold : "#0ddaff"));
                if (giftImgRes != null) {
                    stringBuilder.append(imageTag(giftImgRes));
                }
                break;
            case 276: {// 点爱心
                // Picks one of five heart icons at random, so the same message can show a
                // different heart each time it is rebound.
                int rand = new Random().nextInt(5) + 1;
                int icon = StickerResources.getHeartIconId(rand);// 随机爱心图标
                String tempContent = context.getString(isLive ? R.string.love_press_for_you : R.string.love_press);
                stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                stringBuilder.append(formatText(tempContent, isLive));
                stringBuilder.append("&nbsp;&nbsp;").append(imageTag(icon));
                break;
            }
            // Only the spacer is rendered for this type.
            case 278:
                break;
            case 280:
                stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", false, true));
                stringBuilder.append(formatText(htmlText(content), true));
                break;
            case 281:
                gradeLevelView.setVisibility(View.GONE);
                if (guardLevelIcon != null) {
                    guardLevelIcon.setVisibility(View.GONE);
                }
                // Splits the content so its last four characters are colored dark red: "abcdefgh"
                // renders "abcd" in red after the system prefix and "efgh" in dark red, followed
                // by the bomb icon. Content shorter than four characters makes substring throw.
                stringBuilder.append(formatColoredText(context.getString(R.string.system_message)
                        + htmlText(content.substring(0, (content.length() - 4))), "#fd6a69"));
                stringBuilder.append(formatColoredText(htmlText(content.substring(content.length() - 4)), "#A71913"));
                stringBuilder.append(imageTag(R.drawable.icon_bomb));
                break;
            case 272://普通的人聊
                // A message starting with "@" that is addressed to the current user turns
                // "@nickname" into "@" plus the localized "you" string, and is shown in gold. The
                // non-empty check keeps subSequence(0, 1) in range.
                if (type == 272 && ListUtil.isNotEmpty(content)
                        && "@".contentEquals(content.subSequence(0, 1))) {
                    //以@开头
                    User user = User.get();
                    boolean realOwn = user.getIdx() == item.getToUserIdx();
                    stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                    stringBuilder.append(formatText(htmlText(realOwn ?
                            content.replace("@" + user.getNickname(), "@" + context.getString(R.string.you)) : content), realOwn));
                } else {
                    stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                    stringBuilder.append(formatText(htmlText(content), isLive));
                }
                break;
            // Only the sender name goes into the text; the emoji plays as an animation in the
            // separate view.
            case 290:
                stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                emojiWebpView.setVisibility(View.VISIBLE);
                emojiWebpView.playNetSvga(item.getEmoji());
                break;
            default://默认也是人聊
                stringBuilder.append(formatColoredTextWithOptions(fromUserName, "#b9b9b9", true, true));
                stringBuilder.append(formatText(htmlText(content), isLive));
                break;
        }

        // imageGetter runs during this call and reads the indentWidth computed above.
        Spanned spannedText = Html.fromHtml(stringBuilder.toString(), imageGetter, null);
        if (spannedText != null) {
            tv.setText(spannedText);
        }

    }

}
