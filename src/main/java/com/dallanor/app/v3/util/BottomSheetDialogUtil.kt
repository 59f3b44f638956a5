/*
 * Shows a caller-supplied View inside a Material bottom sheet that cannot be swiped hidden.
 * newInstance stores the view in contentView; onCreate detaches it from any old parent,
 * setupDialog installs it as the dialog content, and onCreateDialog hides the keyboard and, once
 * shown, locks the sheet. If contentView is null when setupDialog runs, the sheet dismisses
 * itself.
 */
package com.dallanor.app.v3.util

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDialogUtil : BottomSheetDialogFragment() {
    /**
     * Plain field, not saved in arguments, so it stays null unless set through newInstance or
     * directly.
     */
    var contentView: View? = null

    fun hideKeyboard() {
        val context = contentView?.context ?: return
        BaseFragment.keepKeyboardHidden(context as? Activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        hideKeyboard()
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { configureBottomSheet(dialog, this) }
        return dialog
    }

    override fun setupDialog(sheetDialog: Dialog, style: Int) {
        val content = contentView ?: return dismiss()
        dialog?.setContentView(content)
        // Clearing the sheet container's background leaves only contentView's own background
        // visible.
        val containColor = ContextCompat.getColor(content.context, R.color.transparent)
        (content.parent as? View)?.setBackgroundColor(containColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (contentView?.parent as? ViewGroup)?.removeView(contentView)
    }

    companion object {
        @JvmStatic
        fun newInstance(view: View): BottomSheetDialogUtil =
            BottomSheetDialogUtil().apply { contentView = view }

        // Stops the sheet from being hidden; dismisses when the sheet container is missing.
        internal fun configureBottomSheet(sheetDialog: Dialog, instance: BottomSheetDialogFragment) {
            val dialog = sheetDialog as BottomSheetDialog
            if (dialog.findViewById<View>(R.id.design_bottom_sheet) != null) {
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

                BottomSheetBehavior.from(bottomSheet).isHideable = false
            } else {
                instance.dismiss()
            }
        }
    }
}
