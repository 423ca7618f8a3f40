/*
 * Stateless adapter that hands each error to the static EditProfileFragment.onUploadError and
 * returns its result, so any caller can share the single INSTANCE.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.net.callback.OnError;

public final class EditProfileFragmentErrorHandler implements OnError {

    public static final EditProfileFragmentErrorHandler INSTANCE = new EditProfileFragmentErrorHandler();

    private EditProfileFragmentErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable t) {
        return EditProfileFragment.onUploadError(t);
    }
}
