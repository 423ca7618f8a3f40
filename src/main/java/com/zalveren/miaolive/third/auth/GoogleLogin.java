/*
 * Wraps Google sign-in through GoogleApiClient and ties the client to a Lifecycle. Construction
 * builds options that ask for email, an ID token and a server auth code for the configured server
 * client id. It then builds the client and adds an observer that connects on start, disconnects on
 * stop, and releases the client and callback on destroy. signIn launches the sign-in intent with
 * requestCode. The host must pass the activity result to onActivityResult, which reports the
 * account id and ID token.
 */
package com.zalveren.miaolive.third.auth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalveren.wanfenglive.R;

import java.lang.ref.WeakReference;

public class GoogleLogin {
    /**
     * Public so the host can match incoming results against it; onActivityResult itself parses
     * every result it is given.
     */
    public int requestCode = 10;

    /**
     * Held weakly so this helper does not keep the activity alive; signIn needs the activity to
     * still be reachable.
     */
    private WeakReference<FragmentActivity> activityRef;
    private LoginCallback callback;
    private GoogleApiClient client;
    private Lifecycle lifecycle;

    public GoogleLogin(FragmentActivity context, LoginCallback callback) {
        this.activityRef = new WeakReference<>(context);
        this.callback = callback;
        this.lifecycle = context.getLifecycle();
        this.initClient(context);
    }

    /**
     * Lets the caller observe a lifecycle other than the activity's own.
     */
    public GoogleLogin(FragmentActivity context, LoginCallback callback, Lifecycle lifecycle) {
        this.activityRef = new WeakReference<>(context);
        this.callback = callback;
        this.lifecycle = lifecycle;
        this.initClient(context);
    }

    private void initClient(FragmentActivity context) {
        GoogleSignInOptions gso = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestEmail().requestServerAuthCode(context.getString(R.string.google_server_client_id), true).requestIdToken(context.getString(R.string.google_server_client_id)).build();
        this.client = (new GoogleApiClient.Builder(context)).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        // The observer is added during construction; on ON_START it connects only when the client
        // exists and is not already connected.
        this.lifecycle.addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source,event));
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            if (this.client != null && !this.client.isConnected()) {
                this.client.connect();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            disconnectClient();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // After ON_DESTROY both the client and the callback are null, so later results reach
            // no callback.
            release();
        }
    }

    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.client);
        (this.activityRef.get()).startActivityForResult(signInIntent, this.requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result without an account reports nothing, and a failure passes the status
        // message to onError.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            if (this.callback != null && account != null) {
                // The username argument is always null for Google.
                this.callback.onSuccess(account.getId(), account.getIdToken(), null);
            }
        } else if (this.callback != null) {
            this.callback.onError(result.getStatus().getStatusMessage());
        }

    }

    private void release() {
        disconnectClient();
        this.client = null;
        this.callback = null;
    }

    private void disconnectClient() {
        if (this.client != null && this.client.isConnected()) {
            this.client.disconnect();
        }

    }
}
