package com.dallanor.app.v3.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SortOrderType
import com.github.clans.fab.FloatingActionButton

/**
 * Styles the buttons of a choice group (radio or toggle buttons): the chosen one in the accent
 * colour, the others in grey. With [boldText] the chosen one's text is also bold.
 */
object ButtonStateHelper {

    @JvmStatic
    fun applyCheckedStyle(views: List<View>, context: Context?, boldText: Boolean) {
        style(views, context, R.color.colorAccent, if (boldText) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun applyUncheckedStyle(views: List<View>, context: Context?, boldText: Boolean) {
        style(views, context, R.color.grey_dark, Typeface.NORMAL)
    }

    private fun style(views: List<View>, context: Context?, colorRes: Int, typefaceStyle: Int) {
        context ?: return
        views.filterIsInstance<TextView>().forEach {
            it.setTextColor(ContextCompat.getColor(context, colorRes))
            it.setTypeface(null, typefaceStyle)
        }
    }

    /**
     * Marks [selected], the sort button of [sortOrder], as the chosen one (accent colour) and
     * [previous] as no longer chosen; returns the chosen button, which the caller keeps as the
     * next call's [previous].
     */
    @JvmStatic
    fun selectSortButton(previous: FloatingActionButton?, selected: FloatingActionButton?, sortOrder: SortOrderType?,
                         resources: Resources, context: Context): FloatingActionButton? {
        previous?.colorNormal = resources.getColor(R.color.colorPrimary, context.theme)
        selected?.colorNormal = resources.getColor(R.color.colorAccent, context.theme)
        return selected
    }
}
