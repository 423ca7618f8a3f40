/*
 * Shows the end-of-PK result dialog for one PkVictor passed through the arguments. newInstance
 * stores the victor in the argument bundle, and onCreate reads it back. onViewCreated then binds
 * the title, button label, profile and statistics once the data-bound view exists. bindVictor also
 * caches the status and winner flags, which onOkClick later combines with the current AppHolder PK
 * state to decide whether to notify the listener after dismissing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.PkSuccessBinding;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

public class PkSuccessDialogFragment extends BaseDialogFragment {
    private PkSuccessBinding binding;
    private PkVictor victor;
    private boolean status;
    private boolean winner;
    private OnPkSuccessListener listener;

    public static PkSuccessDialogFragment newInstance(PkVictor pkVictor) {
        PkSuccessDialogFragment dFragment = new PkSuccessDialogFragment();
        // A null victor leaves the fragment without arguments, so victor stays null and bindVictor
        // keeps the layout's default texts.
        if (pkVictor == null) {
            return dFragment;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("pkVictor", pkVictor);
        dFragment.setArguments(arguments);
        return dFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            victor = (PkVictor) arguments.getSerializable("pkVictor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PkSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.pk_success, container, false);
        binding.setClickListener(this::onOkClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindVictor();
    }

    private void bindVictor() {
        if (victor == null) return;
        status = victor.getStatus();
        // status and winner are kept in fields because onOkClick reads them after binding; both
        // stay false when victor is null.
        winner = victor.getState() == 1;

        // State 0 picks the punished title, 1 the success title and any other value the failed
        // title; a false status shows the exception title whatever the state.
        if (status) {
            binding.tvPkSuccessTitle.setText(victor.getState() == 0 ? R.string.pk_punished_title
                    : victor.getState() == 1 ? R.string.pk_success_title : R.string.pk_failed_title);
            if (AppHolder.getInstance().isPK()) {
                binding.btnOk.setText(victor.getState() == 1 ? R.string.go_punish : R.string.ok);
            } else {
                binding.btnOk.setText(R.string.ok);
            }
        } else {
            binding.tvPkSuccessTitle.setText(R.string.pk_exception_title);
            binding.btnOk.setText(R.string.ok);
        }
        binding.sdHead.setImage(victor.getPortrait());
        binding.tvNicknameSuccess.setText(victor.getNickName());
        binding.tvMl.setText(getString(R.string.pk_get_ml, NumberFormatUtil.formatNumber(victor.getnCoin())));
        binding.tvPkTotal.setText(getString(R.string.pk_total, String.valueOf(victor.getSessionCount())));
        // The float cast avoids integer division: 3 wins in 4 sessions gives 0.75 * 100 = 75, then
        // "%" is appended. With zero sessions the float division gives NaN or infinity instead of
        // throwing.
        String win = NumberFormatUtil.formatDecimal(((float) victor.getVictorCount() / victor.getSessionCount()) * 100);
        binding.tvPkWin.setText(getString(R.string.pk_winning_probability,
                TextUtils.concat(win, "%")));
    }

    public void onOkClick(View view) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        if (view.getId() == R.id.bt_ok) {
            dismissAllowingStateLoss();
            // isPK is read again at click time, so the listener fires only if the result was
            // valid, this side won and the room is still in PK; it runs after dismissal is
            // requested.
            if (status && AppHolder.getInstance().isPK() && winner && listener != null) {
                listener.pkSuccess();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(OnPkSuccessListener listener) {
        this.listener = listener;
    }

    public interface OnPkSuccessListener {
        void pkSuccess();
    }
}
