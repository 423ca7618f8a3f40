/*
 * Shows a centered dialog telling the user the account is frozen, in one of two modes chosen by
 * the index passed to newInstance. With a nonzero index, onViewCreated shows the WeChat appeal
 * button only when WeChat is installed and requests the official contact, which onContactLoaded
 * stores and showContent turns into the body text. With a zero index, the body is hidden and the
 * title shows the "user_block_content" string from the same arguments bundle. The appeal buttons
 * copy the stored contact handle to the clipboard, show a toast and then try to open the matching
 * app.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.CustomContact;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

/**
 * 账号冻结弹窗
 */
public class AccountFreezeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated. Zero selects the plain block-message mode; any
     * other value is sent with the contact request and inserted into the body text.
     */
    private int letterIdx;
    private TextView contentText;
    private TextView titleText;
    private Button appealButton;
    private Button appealLineButton;
    /**
     * Stays null until the contact request delivers a result; the WeChat appeal click does nothing
     * while it is null.
     */
    private CustomContact contact;

    /**
     * Only the index is stored. The zero-index mode reads "user_block_content" from this same
     * bundle, so a caller wanting that text must add it to the fragment's arguments itself.
     */
    public static AccountFreezeDialogFragment newInstance(int letterIdx) {
        Bundle bundle = new Bundle();
        bundle.putInt("by_letter_idx", letterIdx);

        AccountFreezeDialogFragment fragment = new AccountFreezeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_by_letter, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // defaultSize is inherited from BaseDialogFragment. The background is set on the returned
        // window, which is null when no dialog window exists yet, hence the check.
        Window window = applyWindowLayout(Gravity.CENTER, defaultSize, defaultSize);
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            letterIdx = bundle.getInt("by_letter_idx");
            bindViews(view);

            // Both conditions are needed: in zero-index mode there is no contact to copy, and
            // without WeChat the button could not open anything.
            if (isWeChatInstalled() && letterIdx != 0) {
                appealButton.setVisibility(View.VISIBLE);
            } else {
                appealButton.setVisibility(View.GONE);
            }

            if (letterIdx != 0) {
                loadContact();
            } else {
                contentText.setVisibility(View.GONE);

                // The title takes over the body's role here and gets a fixed 100dp height,
                // converted to pixels, in place of the hidden content text.
                titleText.setText(bundle.getString("user_block_content"));
                LinearLayout.LayoutParams parentParam = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                parentParam.height = DensityUtil.dp2px(100.0F);
                titleText.setLayoutParams(parentParam);
            }
        }
    }

    private void bindViews(View view) {
        contentText = view.findViewById(R.id.bl_content);
        titleText = view.findViewById(R.id.bl_title);
        Button knowButton = view.findViewById(R.id.bl_know);
        appealButton = view.findViewById(R.id.bl_appeal);
        appealLineButton = view.findViewById(R.id.bl_appeal_line);

        knowButton.setOnClickListener(this);
        appealButton.setOnClickListener(this);
        appealLineButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bl_know:
                dismiss();
                break;
            case R.id.bl_appeal:
                // The contact request may not have returned yet when the user taps, so the click
                // is ignored until contact is set.
                if (contact == null) {
                    break;
                }
                DensityUtil.copyToClipboard(getActivity(), contact.getWeiXin());
                ToastUtil.showToastRes(R.string.copy_weixin_success);
                openWeChat();
                break;
            case R.id.bl_appeal_line:
                DensityUtil.copyToClipboard(getActivity(), contact.getLine());
                ToastUtil.showToastRes(R.string.copy_line_success);
                openLine();
                break;
            default:
                break;
        }
    }

    private void loadContact() {
        // Only the first entry of the returned contact list is used. RxLife ties the subscription
        // to this fragment's lifecycle, so onContactLoaded is not delivered after the fragment
        // ends.
        LiveApi.fetchOfficialInfo(letterIdx).map(custom -> (CustomContact) custom.getContact().get(0))
                .as(RxLife.as(this))
                .subscribe(contact -> onContactLoaded(contact));
    }

    private void onContactLoaded(CustomContact contact) throws Exception {
        this.contact = contact;
        showContent();
    }

    private void showContent() {
        // The body is formatted from the index and the WeChat handle. The LINE sentence is
        // appended, and the LINE button revealed, only when the contact has a nonempty LINE
        // handle; an empty one leaves the button as the layout set it.
        String content = getString(R.string.bl_content, String.valueOf(letterIdx), contact.getWeiXin());
        if (!TextUtils.isEmpty(contact.getLine())) {
            appealLineButton.setVisibility(View.VISIBLE);
            content += getString(R.string.bl_content_line, contact.getLine());
        }
        contentText.setText(content);
    }

    private boolean isWeChatInstalled() {
        // A new API object is created on each call, and isWXAppInstalled answers from the device
        // at that moment.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        return iwxapi.isWXAppInstalled();
    }

    private boolean openWeChat() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        // Installation is checked again at click time, because the app can be removed after the
        // dialog was shown. The caller ignores the returned result.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToastRes(R.string.register_weixin_fail);
            return false;
        }
        return iwxapi.openWXApp();
    }

    private void openLine() {
        try {
            // Starting an intent for the LINE scheme throws when no installed app handles it; the
            // catch turns that into a toast instead of a crash.
            Intent lineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://nv/addFriends"));
            startActivity(lineIntent);
        } catch (Exception ex) {
            ToastUtil.showToastRes(R.string.not_line);
        }
    }
}
