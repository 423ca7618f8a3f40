/*
 * Callback that receives the view of an item that became selected.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.listener;

import android.view.View;

public interface IndicatorListener {

    void onItemSelected(View view);

}
