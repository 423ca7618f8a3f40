/*
 * A dialog that reminds the user about a guard, built from the GuardExpireInfo passed in the
 * arguments under "expireInfo". It shows the info message and photo, plus an open button whose
 * text carries the price and day count with a coin icon drawn inline. Tapping open logs an
 * analytics event, closes the dialog and posts a purchase request, then reports the outcome as a
 * toast. The close icon only dismisses.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

public class GuardRemindDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private GuardExpireInfo expireInfo;

    public static GuardRemindDialogFragment newInstance(Bundle bundle) {
        GuardRemindDialogFragment remindDF = new GuardRemindDialogFragment();
        remindDF.setArguments(bundle);
        return remindDF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The cast runs only when the entry exists, so otherwise expireInfo stays null.
            if (arguments.getSerializable("expireInfo") != null)
                expireInfo = (GuardExpireInfo) arguments.getSerializable("expireInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guard_remind, container, false);

        TextView messageView = view.findViewById(R.id.tv_remind_message);
        TextView openGuardView = view.findViewById(R.id.tv_open_guard);
        CircleImageView headView = view.findViewById(R.id.user_head);

        // ALIGN_BASELINE sets the bottom of the coin icon on the text baseline.
        ImageSpan span = new ImageSpan(getActivity(), R.drawable.icon_miao_money, ImageSpan.ALIGN_BASELINE);
        // The suffix is a space, the price, a slash, the day count and 天; for example, price 30
        // and 7 days give " 30/7天", which is placed into guard_open_remind.
        SpannableString remainDayText = new SpannableString(getString(R.string.guard_open_remind, " " + expireInfo.getPrice() + "/" + expireInfo.getDaynum() + "天"));
        // The icon is drawn in place of the single character at index 5 of the formatted text, so
        // the wording of guard_open_remind decides which character it covers.
        remainDayText.setSpan(span, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        openGuardView.setText(remainDayText);
        openGuardView.setOnClickListener(this);

        if (expireInfo != null) {
            messageView.setText(expireInfo.getInfo());
            headView.setImage(expireInfo.getPhoto());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centres the window at 300 by 213 dp, converted to pixels by DensityUtil.dp2px.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(300), DensityUtil.dp2px(213));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_open_guard:
                // Taps that ListUtil.isFastDoubleClick flags within 500 are ignored.
                if (ListUtil.isFastDoubleClick(view, 500))
                    return;
                MobclickAgent.onEvent(getActivity(), "hall_guardPay_click");
                // The dialog is dismissed before the request, and the request's callbacks never
                // touch this dialog's views.
                dismiss();
                //开通守护请求
                purchaseGuard();
                break;
        }
    }

    private void purchaseGuard() {

        // The success title is built before the request, so the static success callback needs
        // nothing from this fragment.
        String title = getString(R.string.guard_open_success_title, expireInfo.getToUserNickname(), guardLevelName(expireInfo.getGuardlevel()));
        // RxLife.asOnMain binds the subscription to the activity instead of this dismissed dialog
        // and delivers results on the main thread; roomid is sent as 0.
        RxHttp.postForm(ApiUrls.buildLiveUrl("/guard/PurchaseGuard"))
                .add("useridx", User.get().getIdx())
                .add("toUseridx", expireInfo.getToUseridx())
                .add("roomid", 0)
                .add("goodsId", expireInfo.getGoodsid())
                .add("dayNum", expireInfo.getDaynum())
                .add("buylevel", expireInfo.getGuardlevel())
                .asResponse(String.class).as(RxLife.asOnMain(getActivity())).subscribe(result -> showSuccessToast(title, result), GuardRemindDialogFragment::showErrorToast);
    }

    private static void showSuccessToast(String title, String result) throws Exception {
        // The response body is not shown; only the title built earlier is displayed.
        ToastUtil.show(title);
    }

    private static void showErrorToast(Throwable error) throws Exception {
        // Shows the throwable's message exactly as it is.
        ToastUtil.show(error.getMessage());
    }

    private String guardLevelName(int level) {
        // Levels 1, 2 and 30 map to silver, gold and extreme; any other level falls back to
        // silver.
        if (level == 1) {
            return getString(R.string.guard_silver);
        } else if (level == 2) {
            return getString(R.string.guard_gold);
        } else if (level == 30) {
            return getString(R.string.guard_extreme);
        }
        return getString(R.string.guard_silver);
    }
}
