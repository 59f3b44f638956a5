/*
 * Adapts a list of Country objects to a spinner, drawing the closed view and every dropdown row
 * with the same layout and code. The layout must contain views with ids countryFlag, countryName
 * and countryDialCode, because getView looks them up on each call.
 */
package com.dallanor.app.v3.feature.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dallanor.app.R
import com.dallanor.app.v3.model.Country

/** The countries to pick from, each row with its flag, name and dialling code; an item's id is the country's id. */
class CountrySpinnerAdapter(context: Context, private val layoutRes: Int, countries: List<Country>) :
        ArrayAdapter<Country>(context, layoutRes, countries) {

    /**
     * A country with id 49 gives 49L. A position without an item gives -1.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: -1

    override fun hasStableIds(): Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // With no item at this position, the row is returned as inflated or recycled, without new
        // content.
        val country = getItem(position) ?: return view
        view.findViewById<ImageView>(R.id.countryFlag).setImageResource(country.countryFlagDrawable)
        view.findViewById<TextView>(R.id.countryName).text = country.displayName
        // The plus sign is added here, so a dialCode of 44 shows "+44", and a dialCode already
        // holding a plus would show two.
        view.findViewById<TextView>(R.id.countryDialCode).text = "+${country.dialCode}"
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            getView(position, convertView, parent)
}
