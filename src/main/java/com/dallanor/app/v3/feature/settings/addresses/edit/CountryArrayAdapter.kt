/*
 * Fills a country spinner from an ArrayAdapter. The closed view and the drop-down rows both pass
 * through bind, which sets the country's name and flag on the text1 view. Item ids come from each
 * country's id, which is why the adapter reports stable ids.
 */
package com.dallanor.app.v3.feature.settings.addresses.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dallanor.app.v3.model.Country

/**
 * The country spinner's rows: each shows the country's name beside its flag. A row's id is the
 * country's id, which the form sends.
 */
class CountryArrayAdapter(context: Context?, layout: Int, countries: List<Country>) :
        ArrayAdapter<Country>(context!!, layout, android.R.id.text1, countries) {

    /**
     * The country's int id is widened to Long. The !! throws if there is no item at that position.
     */
    override fun getItemId(position: Int) = getItem(position)!!.id.toLong()

    /**
     * Ids come from the data rather than from positions, so they stay stable.
     */
    override fun hasStableIds() = true

    /**
     * The super view is reused, and bind then overwrites its text, so the closed spinner matches
     * the drop-down.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = bind(position, super.getView(position, convertView, parent))

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
            bind(position, super.getDropDownView(position, convertView, parent))

    private fun bind(position: Int, row: View): View {
        val country = getItem(position)!!
        (row.findViewById<TextView>(android.R.id.text1)).apply {
            text = country.displayName
            // The drawable id puts the flag at the start, and each 0 leaves the top, end and
            // bottom sides with no image.
            setCompoundDrawablesWithIntrinsicBounds(country.countryFlagDrawable, 0, 0, 0)
        }
        return row
    }
}
