/*
 * Base dialog fragment that inflates the layout a subclass names and gives the window a rounded
 * white background when the dialog is created. On every start, it centres the window at 250dp wide
 * with the stored height and sets a popup animation. Window changes are made by editing the
 * attributes object and assigning it back. Child views are looked up once and cached by id until
 * the view is destroyed. Dismissal is forwarded to an optional listener, and showIfAbsent avoids
 * adding a second copy under the same class-name tag.
 */
package com.zalveren.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kid.resources.AppResourceIds
import java.util.HashMap

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Created lazily on first lookup. It can hold null entries for ids that were not found.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private var dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    private var dismissListener: OnDismissListener? = null

    fun setDismissListener(listener: OnDismissListener?) {
        this.dismissListener = listener
    }


    interface OnDismissListener {
        fun onDismiss()
    }

    private fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    // Adds this dialog under its class name unless it is already showing or a fragment with that tag exists.
    fun showIfAbsent(manager: FragmentManager?) {
        if (manager == null || isDialogShowing()) return
        val tag = javaClass.simpleName
        if (manager.findFragmentByTag(tag) != null) return
        // Allowing state loss means a call made after the host has saved state does not throw. The
        // addition may then be dropped if state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()

    }

    fun setWindowLayout(gravity: Int, width: Int, height: Int) {
        val window = dialog?.window
        if (window != null) {
            setWindowGravity(window, gravity)
            setWindowSize(window, width, height)
            // The animation is set again on every call, not just once.
            window.setWindowAnimations(AppResourceIds.StyleIds.Animation_CustomPopup)
        }
    }


    fun setWindowGravity(window: Window?, gravity: Int) {
        if (window == null) {
            return
        }
        val wlp = window.attributes
        wlp.gravity = gravity
        // Reassigning the attributes is what makes the window apply the new gravity.
        window.attributes = wlp
    }

    fun setWindowSize(window: Window?, width: Int, height: Int) {
        if (window == null) {
            return
        }
        val wlp = window.attributes
        wlp.width = width
        wlp.height = height
        window.attributes = wlp
    }

    fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // The added 0.5 rounds to the nearest pixel. For example, 250dp at density 2.75 gives
        // 687.5 + 0.5, which truncates to 688.
        return (dp * scale + 0.5f).toInt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(AppResourceIds.DrawableIds.kid_shape_white_5dp)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The width is recomputed from the current density on every start. For example, at density
        // 3 it is 750px.
        val width = dpToPx(250f)
        setWindowLayout(Gravity.CENTER, width, dialogHeight)
    }

    // Looks up a view in the fragment's root view, caching the result by id.
    open fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        viewCache?.let {
            val view = it[id]
            // A cached null counts as a miss, so ids that were not found are looked up again on
            // each call.
            if (view != null) {
                return view
            } else {
                // Before the view exists or after it is destroyed, this returns null and caches
                // nothing.
                val rootView = getView() ?: return null
                val findViewById = rootView.findViewById<View>(id)
                it[id] = findViewById
                return findViewById
            }
        }
        return null
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views from a destroyed hierarchy being returned after the view is
        // recreated.
        clearViewCache()
    }
}
