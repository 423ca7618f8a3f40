package com.zalveren.miaolive.callback;

public interface WaitDialogListener {
  /** Show the blocking loading dialog. */
  void showWaitDialog();

  /** Dismiss the blocking loading dialog. */
  void dismissWaitDialog();
}
