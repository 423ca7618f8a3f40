/*
 * Binds a list of Recharge entries to item_recharge rows, each showing a price line and a
 * coin-amount line. Non-empty display strings on the Recharge (cashView, virtualCashView) win;
 * otherwise the price is built from cash and the coin line from virtualCash plus the contents
 * text, styled with spans. A tap on a row's money layout goes to the PurchaseListener set through
 * setPurchaseListener, with a 1-based position and the row's channel, cash, currency codes and
 * SkuDetails; with no listener set, taps do nothing.
 */
package com.zalveren.miaolive.googleRecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference; getItemCount and binding read it live, so changes to it need
     * the usual RecyclerView notify calls to be redrawn.
     */
    private List<Recharge> recharges;
    private PurchaseListener purchaseListener;
    private Context context;

    public RechargeAdapter(Context paramsContext, List<Recharge> paramsRecharges) {
        this.recharges = paramsRecharges;
        this.context = paramsContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        Recharge recharge = recharges.get(position);
        int virtualCash = recharges.get(position).getVirtualCash();
        int cash = recharges.get(position).getCash();

        // A null or empty cashView falls back to the yen sign, a space and the integer cash, so
        // cash 6 shows "￥ 6".
        if (recharge.getCashView() != null && recharge.getCashView().length() > 0) {
            viewHolder.recharge.setText(recharge.getCashView());
        } else {
            viewHolder.recharge.setText("￥ " + cash);
        }

        if (recharge.getVirtualCashView() != null && recharge.getVirtualCashView().length() > 0) {

            // Every 喵 in the server text is replaced with 猫 before display.
            if (recharge.getVirtualCashView().contains("喵")) {
                viewHolder.coinMoney.setText(recharge.getVirtualCashView().replace("喵", "猫"));
            } else {
                viewHolder.coinMoney.setText(recharge.getVirtualCashView());
            }

        } else {
            bindCoinMoney(viewHolder.coinMoney, virtualCash, recharge.getContents());
        }
        // The listener captures this bind's position and Recharge, so it reports the row as it was
        // when bound.
        viewHolder.moneyLayout.setOnClickListener(v -> onItemClick(position, recharge, v));


    }

    private void onItemClick(int position, Recharge recharge, View v) {
        if (purchaseListener != null) {
            // Adds one so the first row is reported as 1.
            purchaseListener.googlePurchase(position + 1, recharge.getChannelStr(), recharge.getCash(), recharge.getCurrencyCodes(), recharge.getSkuDetails());
        }
    }

    @Override
    public int getItemCount() {
        return recharges.size();
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout moneyLayout;
        TextView coinMoney, recharge;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            moneyLayout = itemView.findViewById(R.id.money_layout);
            coinMoney = itemView.findViewById(R.id.coin_money);
            recharge = itemView.findViewById(R.id.recharge);
        }
    }


    /**
     * An empty ratio text gets the plain coin_money string, split for
     * NumberFormatUtil.setTwoColorText at its last character with 16/14 sizes and black/black_60
     * colors. Any other ratio is appended and styled span by span.
     */
    private void bindCoinMoney(TextView coinTextView, int virtualCash, String coinRatio) {
        if ("".equals(coinRatio)) {
            String strCoinMoney = context.getString(R.string.coin_money, virtualCash);
            NumberFormatUtil.setTwoColorText(coinTextView, strCoinMoney, strCoinMoney.length() - 1, 16, Color.BLACK, 14, context.getResources().getColor(R.color.black_60));
        } else {
            String strCoinDesc;
            // A ratio already in parentheses is used unchanged; otherwise "1:10" becomes " (1:10)"
            // with a leading space.
            if (coinRatio.startsWith("(") && coinRatio.endsWith(")")) {
                strCoinDesc = coinRatio;
            } else {
                strCoinDesc = " (" + coinRatio + ")";
            }
            String strCoinMoney = context.getString(R.string.coin_money, virtualCash) + strCoinDesc;
            //金币数、第一个空格和后面的说明分别设置字号和颜色
            int firstSpace = strCoinMoney.indexOf(" ");
            Spannable spannableString = new SpannableString(strCoinMoney);
            // The true flag makes the size dip-based rather than pixels.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(ass, firstSpace, firstSpace + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.black_60));
            spannableString.setSpan(fcs, firstSpace, firstSpace + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ass = new AbsoluteSizeSpan(16, true);
            spannableString.setSpan(ass, 0, firstSpace, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(context.getResources().getColor(com.zalveren.wanfenglive.R.color.black));
            spannableString.setSpan(fcs, 0, firstSpace, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ass = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(ass, firstSpace + 2, strCoinMoney.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.gift_cash));
            spannableString.setSpan(fcs, firstSpace + 2, strCoinMoney.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            coinTextView.setText(spannableString);
        }
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public interface PurchaseListener {

        /**
         * Position is 1-based; pay is the Recharge cash as an int.
         */
        void googlePurchase(int position, String channel, int pay, String currencyCode, SkuDetails skuDetails);
    }

}
