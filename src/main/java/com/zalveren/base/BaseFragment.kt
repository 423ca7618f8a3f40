/*
 * Base fragment that inflates the layout a subclass names and acts as a coroutine scope tied to
 * the view's lifetime. A MainScope is created in onViewCreated and cancelled in onDestroyView, so
 * coroutines launched on this fragment stop when the view goes. Because scope is lateinit, reading
 * coroutineContext before onViewCreated throws. Child views are cached by id and the cache is
 * cleared with the view.
 */
package com.zalveren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseFragment : Fragment(), CoroutineScope {
    private lateinit var scope: CoroutineScope

    private var viewCache: HashMap<Int, View?>? = null

    abstract fun getLayoutId(): Int

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh scope is needed each time the view is recreated, because the previous scope was
        // cancelled.
        scope = MainScope()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (scope.isActive) {
            scope.cancel()
        }
        clearViewCache()
    }

    // Looks up a view in the fragment's root view, caching the result by id.
    open fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        viewCache?.let {
            val view = it[id]
            if (view != null) {
                return view
            } else {
                // Without a view, this returns null and caches nothing.
                val rootView = getView() ?: return null
                val findViewById = rootView.findViewById<View>(id)
                // Misses are stored as null, which the check above treats as uncached.
                it[id] = findViewById
                return findViewById
            }
        }
        return null
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
