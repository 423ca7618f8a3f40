package com.zalveren.miaolive.ui.fragment

import android.content.DialogInterface
import android.view.KeyEvent

// Consumes the back key so the dialog cannot be closed with it.
internal object BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for both down and up of BACK. Other keys go to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
