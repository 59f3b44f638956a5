package com.dallanor.app.v3.feature.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dallanor.app.R
import com.dallanor.app.v3.model.Country
import java.util.Locale

/** The countries to pick from, each row its flag, name and dial code; an item's id is the country's id. */
class CountrySpinnerAdapter(context: Context, private val layoutRes: Int, countries: List<Country>) :
        ArrayAdapter<Country>(context, layoutRes, countries) {

    override fun getItemId(position: Int): Long = getItem(position)!!.id.toLong()

    override fun hasStableIds() = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        val country = getItem(position)!!
        view.findViewById<ImageView>(R.id.countryFlag).setImageResource(country.countryFlagDrawable)
        view.findViewById<TextView>(R.id.countryName).text = country.displayName
        view.findViewById<TextView>(R.id.countryCode).text = String.format(Locale.US, "+ %d", country.dialCode)
        return view
    }
}
