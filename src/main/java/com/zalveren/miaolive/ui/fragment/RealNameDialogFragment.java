/*
 * Prompts the user to complete real-name verification, either as a dismissable reminder or as a
 * blocking notice. onCreate reads the forced flag and remaining count from the cached User and the
 * photo flag from the arguments. onViewCreated picks the layout variant from these values and, in
 * the blocking case, starts an Rx request whose result fills the customer-service text. onClick
 * routes to phone binding or the verification screen, or hands control back through
 * OnContinueLiveListener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Custom;
import com.zalveren.miaolive.model.CustomContact;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

public class RealNameDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private RealNameDialogFragment.OnContinueLiveListener listener;
    private boolean forced;
    /**
     * Stays 0 when the user or its auth record is missing; together with forced staying false,
     * this yields the dismissable variant.
     */
    private int residueNum;
    private boolean fromPhoto;
    private CustomContact contact;
    private TextView descView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.get();
        if (user != null && user.getRealNameAuth() != null) {
            forced = user.getRealNameAuth().isForce();
            residueNum = user.getRealNameAuth().getResidueNum();
        }
        if (getArguments() != null) {
            fromPhoto = getArguments().getBoolean("photo_isphoto");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_real_name, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout(Gravity.CENTER, height, height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.go_auth).setOnClickListener(this);
        View remindLater = view.findViewById(R.id.btn_remind_me_later);
        descView = view.findViewById(R.id.tv_force_desc);
        TextView authDesc = view.findViewById(R.id.tv_auth_desc);
        // The dialog is dismissable unless it is forced with no remaining count: forced with
        // residueNum 2 still offers "remind me later", while forced with 0 hides it.
        if (!forced || residueNum > 0) {
            descView.setVisibility(View.GONE);
            remindLater.setVisibility(View.VISIBLE);
            remindLater.setOnClickListener(this);
        } else {
            if (fromPhoto) {
                authDesc.setText(R.string.real_name_photo);
            } else {
                authDesc.setText(R.string.real_name_desc);
                descView.setVisibility(View.VISIBLE);
            }
            remindLater.setVisibility(View.GONE);
            // contact is set only by showContact, so this fills the text when the view is rebuilt
            // after an earlier load in the same instance.
            if (contact != null) {
                descView.setText(getString(R.string.real_name_customer_service, contact.getWeiXin()));
            }
        }
        // Same condition as the else branch above, so the contact request is made only for the
        // blocking variant.
        if (forced && residueNum <= 0) {
            loadCustomContact();
        }
    }

    private void loadCustomContact() {
        // Expands the official info into its contact list and keeps only entries whose id is 2;
        // each match goes to showContact, so the last one wins. RxLife ties the subscription to
        // this fragment's lifecycle.
        LiveApi.fetchOfficialInfo(User.get().getIdx())
                .flatMapIterable(Custom::getContact)
                .filter(contact -> contact.getId() == 2)
                .as(RxLife.as(this))
                .subscribe(this::showContact, RealNameDialogFragment::ignoreError);
    }

    /**
     * Used as the error callback; its result is discarded, so request failures are swallowed and
     * the description keeps its layout text.
     */
    static boolean ignoreError(Throwable throwable) throws Exception {
        return false;
    }

    private void showContact(CustomContact customContact) throws Exception {
        contact = customContact;
        // descView is null until onViewCreated has run, so a response arriving earlier is only
        // stored.
        if (descView != null && contact != null) {
            descView.setText(getString(R.string.real_name_customer_service, contact.getWeiXin()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_remind_me_later && listener != null) {
            listener.continueLive();
        } else if (id == R.id.go_auth) {
            MobclickAgent.onEvent(getActivity(), "show_certification_click");
            User user = User.get();
            // Outside overseas mode a bound phone is required first: the user is sent to profile
            // editing with the no_phone flag, and the dialog closes without opening verification.
            if (!AppHolder.getInstance().isOverseas() && !user.isBindPhone()) {
                Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("no_phone", true);
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
                return;
            }

            RealNameAuth auth = user.getRealNameAuth();
            if (auth != null) {
                // An already verified user returns here without the dialog being dismissed.
                if (auth.isRealNameAuth()) return;
                int auditStatus = auth.getStatus();
                Intent intent = new Intent(getActivity(), RealNameActivity.class);
                // isAuditFlag is true only when the audit status is 0.
                intent.putExtra("isAuditFlag", auditStatus == 0);
                startActivity(intent);
            }
        }
        // Reached for "remind me later" (after the listener, if one is set) and for the
        // verification path, including when the auth record is missing.
        dismiss();
    }

    public interface OnContinueLiveListener {
        void continueLive();
    }

    public void setListener(RealNameDialogFragment.OnContinueLiveListener listener) {
        this.listener = listener;
    }
}
