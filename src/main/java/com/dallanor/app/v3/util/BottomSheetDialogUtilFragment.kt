package com.dallanor.app.v3.util

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a fragment as the content of a bottom sheet, as a child fragment of this one.
 * contentFragment is held only in memory; after the sheet is recreated the child fragment manager
 * restores the content it had added, and the sheet dismisses when there is none.
 */
class BottomSheetDialogUtilFragment : BottomSheetDialogFragment() {
    var contentFragment: BaseFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the keyboard hidden while the sheet opens.
        BaseFragment.keepKeyboardHidden(activity)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is present only once the dialog is shown, so configuration waits for
        // the show listener.
        dialog.setOnShowListener { BottomSheetDialogUtil.configureBottomSheet(dialog, this) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.bottom_sheet_fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container) != null) {
            return
        }
        // With no content, the sheet is dismissed instead of showing an empty sheet.
        val content = contentFragment ?: return dismiss()
        childFragmentManager.beginTransaction()
            .add(R.id.bottom_sheet_fragment_container, content, content.javaClass.name)
            .commit()
    }

    /** A sheet that was never shown, or is already gone, has nothing to dismiss. */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(fragment: BaseFragment): BottomSheetDialogUtilFragment =
            BottomSheetDialogUtilFragment().apply { contentFragment = fragment }
    }
}
