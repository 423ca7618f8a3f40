package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;

import httpsender.wrapper.param.Param;

/**
 * The magic box (gift package) H5 page in a centred dialog, opened with the user's idx and token.
 */
public class WebMagicBoxDialogFragment extends WebDialogFragment {

    public static WebMagicBoxDialogFragment newInstance(String link) {
        WebMagicBoxDialogFragment fragment = new WebMagicBoxDialogFragment();
        // A null link leaves the URL null, so the dialog dismisses itself in onViewCreated. Type
        // -1 centres it.
        String url = link == null ? null : Param.get(link)
                .add("useridx", User.get().getIdx())
                .add("token", BaseSocket.getInstance().getToken())
                .getUrl();
        fragment.setArguments(args(url, -1, 0));
        return fragment;
    }
}
