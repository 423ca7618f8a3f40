/*
 * Bottom dialog where the user enters a WeChat contact for a guarded user and posts it to the
 * /guard/updateWeChat endpoint. Arguments carry the existing contact, which prefills the input,
 * and the target user index. On submit the trimmed text is sent with the current user's index, and
 * a successful response hands that same text to the registered SuccessListener before the dialog
 * closes.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

public class GuardWeiXinDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private int toUseridx;
    private String contact;

    private EditText weixinInput;

    private SuccessListener listener;

    public static GuardWeiXinDialogFragment newInstance(Bundle bundle) {
        GuardWeiXinDialogFragment fragment = new GuardWeiXinDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing contact key falls back to an empty string and a missing to_useridx to 0.
            contact = bundle.getString("room_guard_weixin", "");
            toUseridx = bundle.getInt("to_useridx");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guard_weixin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weixinInput = view.findViewById(R.id.et_weixin_input);
        TextView confirm = view.findViewById(R.id.tv_submit);
        confirm.setOnClickListener(this);

        if (!TextUtils.isEmpty(contact)) {
            weixinInput.setText(contact);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pinned to the bottom at full dialog width and 120dp tall.
        applyWindowLayout(Gravity.BOTTOM, width, DensityUtil.dp(120.0F));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Submission is allowed when either the preloaded contact or the trimmed input is
            // non-empty; only the trimmed input is sent, so a stored contact with a blank field
            // posts an empty string.
            if (!TextUtils.isEmpty(contact) || !TextUtils.isEmpty(weixinInput.getText().toString().trim())) {
                submit();
                return;
            }
            ToastUtil.showToastRes(R.string.guard_input_wx);
        }
    }

    public void submit() {
        // RxLife.asOnMain ties the request to this fragment and delivers results on the main
        // thread.
        RxHttp.postForm(ApiUrls.buildLiveUrl("/guard/updateWeChat"))
             .add("useridx", User.get().getIdx())
               .add("toUseridx", toUseridx)
                .add("wechat", (Object) weixinInput.getText().toString().trim())
                 .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                 .subscribe(s -> handleSuccess(s), e -> handleError(e));
    }

    /**
     * The listener, dismissal and success toast all depend on setListener having been called;
     * without a listener the dialog stays open silently.
     */
    private void handleSuccess(String s) {
        if (listener != null){
            listener.success(weixinInput.getText().toString().trim());
            dismiss();
            ToastUtil.showToastRes(R.string.guard_update_wx_success);
        }
    }

    /**
     * Shows the throwable's message as a toast.
     */
    private static void handleError(Throwable e) {
        ToastUtil.showToastText(e.getMessage());
    }

    public void setListener(@NonNull SuccessListener listener) {
        this.listener = listener;
    }

    public interface SuccessListener {
        void success(String contact);
    }

}
