/*
 * Holds the blind box for the activity: loadBox fetches it over HTTP in viewModelScope and
 * publishes it to the LiveData that getBoxData returns.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.util.launchWithException
import kotlinx.coroutines.rx2.awaitFirst

class BlindBoxViewModel(application: Application) : BaseViewModel(application) {

    private val liveBox by lazy { MutableLiveData<BlindBox>() }

    fun loadBox() {
        viewModelScope.launchWithException {
            // Waits for the first emission; if the request fails, neither the LiveData nor
            // GiftManager is updated.
            val box = HttpWrapper.getBlindBox().awaitFirst()
            liveBox.value = box
            GiftManager.getGiftManager(AppHolder.getInstance()).setBlindBox(box)
        }
    }

    fun getBoxData() = liveBox

}
