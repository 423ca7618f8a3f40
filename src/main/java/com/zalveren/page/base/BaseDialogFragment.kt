package com.zalveren.page.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog of the privacy pages whose subclass supplies the layout; subclasses size and place the
 * window with [setWindowLayout].
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    fun setWindowLayout(gravity: Int, width: Int, height: Int) {
        // Does nothing while the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        val attrs = window.attributes
        attrs.gravity = gravity
        attrs.width = width
        attrs.height = height
        window.attributes = attrs
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    fun dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /** Shows this dialog under its class name unless one of that class is already added. */
    fun showIfNotShowing(manager: androidx.fragment.app.FragmentManager) {
        val tag = javaClass.simpleName
        // isAdded stops this instance from being shown twice; the tag lookup stops a second
        // instance of the same class.
        if (isAdded || manager.findFragmentByTag(tag) != null) return
        show(manager, tag)
    }
}
