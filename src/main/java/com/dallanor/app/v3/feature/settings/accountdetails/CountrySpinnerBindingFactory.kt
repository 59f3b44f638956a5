/*
 * Inflates the bottom sheet's custom view and puts the given adapter on its spinner before
 * returning the binding, so the caller gets a view already filled in.
 */
package com.dallanor.app.v3.feature.settings.accountdetails

import android.view.LayoutInflater
import android.widget.ListAdapter
import com.dallanor.app.databinding.BottomSheetDialogCustomViewBinding

/** The country sheet's view, listing what [adapter] holds. */
object CountrySpinnerBindingFactory {

    /**
     * JvmStatic lets Java callers write CountrySpinnerBindingFactory.create without going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(inflater: LayoutInflater, adapter: ListAdapter): BottomSheetDialogCustomViewBinding =
            BottomSheetDialogCustomViewBinding.inflate(inflater).also { it.spinner.adapter = adapter }
}
