/*
 * Supplies the host activity's default ViewModel factory, so view models can be resolved at the
 * activity's scope.
 */
package com.zalveren.miaolive.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
