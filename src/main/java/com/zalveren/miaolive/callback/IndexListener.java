/*
 * Callback pair that reports an int index, one for selection and one for removal.
 */
package com.zalveren.miaolive.callback;

public interface IndexListener {
    void onItemSelected(int index);

    void onItemRemoved(int index);
}
