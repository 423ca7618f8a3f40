/*
 * Gives subclass fragments the same helpers as the base activity: ViewModel lookups scoped to the
 * fragment or to its host activity, child and parent fragment lookup by tag, and reading saved
 * child fragments back from a Bundle. Cleanup is tied to onDestroyView rather than onDestroy: the
 * Rx container is cleared and dropped, and EventBus is unregistered. Subscriptions and
 * registration therefore last for one view, and a rebuilt view needs them made again. onLazyLoad
 * is an empty hook, and scrollToTop either jumps or animates depending on distance.
 */
package com.app.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * BaseFragment
 * <p/>
 * Fragment基类,为子类提供了常见初始化处理
 *
 */
abstract class BaseFragment : Fragment() {

    /**
     * Stays null until addDisposables runs, and is reset to null in each onDestroyView.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Caches only the fragment-scoped provider and is never reset.
     */
    private var modelProvider: ViewModelProvider? = null

    //region ViewModel

    protected fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return getVM(null, modelClass)
    }

    /**
     * A null activity means fragment scope; a non-null one means that activity's store.
     */
    protected fun <T : ViewModel> getVM(activity: FragmentActivity? = null, modelClass: Class<T>): T {
        return getModelProvider(activity).get(modelClass)
    }

    /**
     * 获取Activity级别的ViewModel
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // activity is null when the fragment is not attached, and in that case this returns a
        // fragment-scoped instance.
        return getVM(activity, modelClass)
    }

    protected fun getModelProvider(activity: FragmentActivity?): ViewModelProvider {
        // Activity级别的Provider不缓存，缓存只用于Fragment自身
        if (activity != null) {
            // A new provider is made on every call, but it reads the activity's store, so
            // fragments of one activity get the same instance for a class.
            return ViewModelProvider(activity as ViewModelStoreOwner)
        }
        if (modelProvider == null) {
            modelProvider = ViewModelProvider(this as ViewModelStoreOwner)
        }

        return modelProvider!!
    }
    //endregion

    //region Fragment
    /**
     * 查找子Fragment
     */
    fun <T : Fragment> findChildFragmentByTag(tag: String): T? {
        return childFragmentManager.findFragmentByTag(tag) as T?
    }

    /**
     * 查找父Fragment
     */
    fun <T : Fragment> findParentFragmentByTag(tag: String): T? {
        // The isAdded guard is needed because parentFragmentManager throws when the fragment has
        // no manager.
        return if (isAdded)
            parentFragmentManager.findFragmentByTag(tag) as T?
        else null
    }

    /**
     * 懒加载时的初始化回调，默认空实现
     */
    open fun onLazyLoad() {

    }

    /**
     * The class's simple name must match the key used when the fragment was written into the
     * bundle.
     */
    fun <T : Fragment> findSavedChildFragment(bundle: Bundle,clazz: Class<out Fragment>): T {
        return findSavedChildFragmentByTag(bundle,clazz.simpleName)
    }

    /**
     * 从Bundle中取出保存的子Fragment
     */
    fun <T : Fragment?> findSavedChildFragmentByTag(bundle:Bundle, tag: String): T {
        // getFragment returns null when the bundle has no entry for the tag, which is why T may be
        // nullable.
        return childFragmentManager.getFragment(bundle,tag) as T
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()

        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
            // 视图重建时需要新的容器
            compositeDisposable = null
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    protected fun scrollToTop(recyclerView: RecyclerView?) {
        if (recyclerView == null) return

        // GridLayoutManager passes this cast because it extends LinearLayoutManager, and a null
        // manager is skipped.
        val layoutManger = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManger != null) {
            // If the last visible position is 35, the list jumps straight to 0; if it is 5, it
            // animates there; at 0, or -1 for an empty list, nothing happens.
            if (layoutManger.findLastVisibleItemPosition() >= 20) {
                recyclerView.scrollToPosition(0)
            } else if (layoutManger.findLastVisibleItemPosition() > 0) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * 添加Rx配置
     */
    protected fun addDisposables(vararg ds: Disposable): Boolean {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }

        // Returns false only if the container was disposed, and onDestroyView clears it rather
        // than disposing it.
        return compositeDisposable!!.addAll(*ds)
    }

    /**
     * 注册EventBus
     */
    protected fun registerEventBus() {
        // onDestroyView undoes this, so a fragment that is shown again must call it again.
        EventBus.getDefault().register(this)
    }
}
