/*
 * Asks in a dialog whether to take up a game award carried by a barrage, and on confirmation
 * either launches the game by its id or opens the barrage's link. The barrage arrives as a
 * serializable argument, is restored in onCreate, and is read again when the dialog is built and
 * when it is confirmed.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

public class EnterGameDialogFragment extends BaseDialogFragment {

    private Barrage barrage;

    public static EnterGameDialogFragment newInstance(Barrage barrage) {
        EnterGameDialogFragment fragment = new EnterGameDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("barrage", barrage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            barrage = (Barrage) bundle.getSerializable("barrage");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An empty or null game name selects the message variant that has no name placeholder.
        String gameName = barrage.getGameName();
        String content;
        if (TextUtils.isEmpty(gameName)) {
            content = getString(R.string.game_award_content_no_anme);
        } else {
            content = getString(R.string.game_award_content, gameName);
        }

        // The negative button has no handler, so it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.game_award_title))
                .setMessage(content)
                .setNegativeButton(R.string.game_cancel, null)
                .setPositiveButton(R.string.game_ok, this::onGameAwardConfirm).create();
    }

    private void onGameAwardConfirm(DialogInterface dialogInterface, int i) {
        // A link takes priority: the game is launched by id only when the barrage URL is empty or
        // null.
        if (TextUtils.isEmpty(barrage.getUrl())) {
            //启动游戏
            GameLauncher.launchGame(getActivity(), barrage.getGameId());
        } else {
            //跳转外链
            LinkOpener.openUrl(getActivity(), barrage.getUrl());
        }
    }
}
