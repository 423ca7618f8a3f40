/*
 * Runs the red-packet rain for one EventRedPacket received as a Parcelable argument. onCreate
 * registers for EventBus so cash results arrive on the main thread. onViewCreated shows the
 * sender, starts the rain view and registers this fragment as its ToggleListener. onShow and
 * onHide send the open and end requests for the packet index over BaseSocket, and onHide also
 * reports the finished packet to the RedRainListener. The view is released in onDestroyView, and
 * closing is left to the listener because the back key is disabled.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zalveren.miaolive.callback.RedRainListener;
import com.zalveren.miaolive.callback.ToggleListener;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.RedPacketRainView;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketDialogFragment extends BaseDialogFragment implements ToggleListener {
    private RedRainListener listener;
    /**
     * Copied from the packet in onViewCreated and sent with every socket request.
     */
    private int packetIndex;
    private RedPacketRainView rainView;
    private TextView cashView;
    private EventRedPacket packet;

    public static RedPacketDialogFragment newInstance(EventRedPacket packet) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("redPacket", packet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The packet is read here rather than in onCreate, so packet, cashView and rainView
            // stay null when no arguments were given.
            packet = bundle.getParcelable("redPacket");
            TextView name = view.findViewById(R.id.user_name);
            CircleImageView head = view.findViewById(R.id.user_head);
            name.setSelected(true);
            name.setText(packet.getNickname());
            String photo = packet.getPhoto();
            // An empty photo keeps the head view's default image.
            if (ListUtil.isNotEmpty(photo)) {
                head.setImage(photo);
            }
            packetIndex = packet.getIndex();

            cashView = view.findViewById(R.id.cash);
            rainView = view.findViewById(R.id.red_packet_rain);
            rainView.setRedPacketListener(this);
            rainView.startFalling();
            // The close button only notifies the listener; dismissing is left to the listener.
            view.findViewById(R.id.close_packet).setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.closeRedRain();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ActivityDialog_RedPacket) {
            // The empty body swallows the back key, so the rain cannot be cancelled that way.
            @Override
            public void onBackPressed() {
            }
        };
    }

    //收到红包金额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRedPacketCash redPacketCash) {
        // Events can arrive after the fragment is detached; those events, and zero amounts, leave
        // the view unchanged.
        if (getActivity() == null) return;
        int cash = redPacketCash.getCash();
        if (cash == 0) return;
        cashView.setTextColor(Color.YELLOW);
        cashView.setText(getString(R.string.add_coin_tip2, cash));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new LinearInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The offsets are relative: with cashView.getY() at 200, the text starts 300 px below its
        // place and rises to it in 500 ms while fading from opaque to transparent.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, cashView.getY() + 100, 0);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        cashView.startAnimation(animationSet);
    }

    public void setListener(RedRainListener listener) {
        this.listener = listener;
    }

    public void releaseRainView() {
        // Clears the listener before stopping and drops the reference; the null check makes a
        // second call do nothing, such as onDestroyView after an external call.
        if (rainView != null) {
            rainView.setRedPacketListener(null);
            rainView.stopFalling();
            rainView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseRainView();
    }

    @Override
    public void onShow() {
        // The second argument is always 0 here.
        BaseSocket.getInstance().unpackRedPackage(packetIndex, 0);
    }

    @Override
    public void onHide() {
        BaseSocket.getInstance().endUnPackRedPackage(packetIndex);
        if (listener != null) {
            listener.redRainEnded(packet);
        }
    }
}
