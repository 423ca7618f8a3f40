/*
 * Gives subclass activities shared setup: onCreate stores the activity in mActivity, and an Rx
 * CompositeDisposable and a ViewModelProvider are each created on first use and then cached. Any
 * startActivity call is held back unless a network is active and available, or the intent opts out
 * of the check. onDestroy clears the Rx container and undoes EventBus registration. The fragment
 * helpers find and remove fragments by tag, and removeFragment uses each class's simple name as
 * the tag.
 */
package com.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalveren.wanfenglive.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * AppCompatActivity
 *
 * AppCompatActivity基类，为子类Activity提供了常见初始化处理。
 *
 */

open class MobileActivity : AppCompatActivity() {

    //Activity
    protected lateinit var mActivity: FragmentActivity
    //Rx配置管理器
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Shares the same backing field, so subclasses can read or replace the container that
     * addDisposable fills and onDestroy clears.
     */
    protected var mCompositeDisposable:CompositeDisposable?
        get() = compositeDisposable
        set(value) { compositeDisposable = value }

    //ViewModel
    private var modelProvider: ViewModelProvider? = null
    /**
     * Shares the cache that viewModelProvider fills, so setting it to null makes the next call
     * build a new provider.
     */
    protected var mViewModelProvider: ViewModelProvider?
        get() = modelProvider
        set(value) { modelProvider =value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the only place mActivity is set, so reading it before super.onCreate runs fails
        // as an uninitialized lateinit.
        mActivity = this
    }

    /**
     * 透明状态栏
     */
    protected fun setTranslucentStatus(window: Window?) {
        if (window == null){
            return
        }
        // On API 21 and up, the layout extends under the status bar and the bar is painted
        // transparent. On 19 and 20, only the translucent flag is set. Below 19, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // The new flags are ORed in, so visibility flags set earlier are kept.
            decorView.systemUiVisibility = decorView.systemUiVisibility or option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    //region Fragment
    /**
     * 查找Fragment
     */
    fun <T : Fragment> findFragmentByTag(tag: String?): T? {
        return supportFragmentManager.findFragmentByTag(tag) as T?
    }

    /**
     * 移除Fragment
     */
    protected fun removeFragment(vararg clazzList: Class<*>) {
        val fm = supportFragmentManager
        for (clazz in clazzList) {
            // Classes with no fragment under their simple name are skipped. Each removal is its
            // own transaction, and commitAllowingStateLoss lets it run even after state has been
            // saved.
            val fragmentToRemove = fm.findFragmentByTag(clazz.simpleName) ?: continue
            fm.beginTransaction()
                    .remove(fragmentToRemove)
                    .commitAllowingStateLoss()
        }
    }
    //endregion

    /**
     * 检查网络状态
     */
    override fun startActivity(intent: Intent?) {
        //取消网络拦截检查
        if (intent != null && !intent.getBooleanExtra("intercept", true)) {
            super.startActivity(intent)
            return
        }

        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.getActiveNetworkInfo() != null) {
            val currentNetwork = cm.getActiveNetworkInfo()
            if (currentNetwork!!.isAvailable()) {
                super.startActivity(intent)
                return
            }
        }

        // Reached when there is no active network or it is unavailable; the intent is dropped and
        // not launched.
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the container usable, and the field
        // is not reset.
        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Creates the container on first use. It returns the result of CompositeDisposable.add, which
     * is false only if the container itself was disposed, and clear never does that.
     */
    fun addDisposable(disposable: Disposable): Boolean {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }

        return compositeDisposable!!.add(disposable)
    }

    /**
     * 注册EventBus
     */
    protected fun eventBusRegister() {
        // EventBus throws if this class has no @Subscribe methods or is already registered;
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this)
    }

    //region ViewModel
    protected fun <T : ViewModel> getVM(modelClass: Class<T>): T {
        // ViewModels come from this activity's store, so asking for the same class again returns
        // the same instance.
        return viewModelProvider().get(modelClass)
    }

    protected fun viewModelProvider(): ViewModelProvider {
        if (modelProvider == null) {
            modelProvider = ViewModelProvider(this as ViewModelStoreOwner)
        }

        return modelProvider!!
    }
    //endregion
}
