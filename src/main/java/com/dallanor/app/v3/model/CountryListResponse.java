package com.dallanor.app.v3.model;

import com.dallanor.app.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;
public class CountryListResponse
{
    @SerializedName("countries")
    private List<Country> mCountries;

    /**
     * Resolves each flag by looking up an R.drawable field by reflection. For example, "South
     * Africa" becomes the field name "south_africa".
     */
    private void setupCountries()
    {
        if (mCountries != null && !mCountries.isEmpty())
        {
            for (Country country : mCountries)
            {
                try
                {
                    // Flag drawable is looked up by the lower-cased display name with whitespace replaced by "_"
                    Field field = R.drawable.class.getField(country.getDisplayName().toLowerCase(Locale.ROOT)
                                                                     .replaceAll("\\s", "_"));
                    int resourceId = field.getInt(null);
                    // A zero or negative id leaves the current flag unchanged.
                    if (resourceId > 0)
                    {
                        country.setCountryFlagDrawable(resourceId);
                    }
                }
                catch (Exception e)
                {
                    // A missing field or a null display name ends up here and gets the placeholder
                    // flag.
                    country.setCountryFlagDrawable(R.drawable.country_flag_placeholder);
                }
            }
        }
    }

    public List<Country> getCountries()
    {
        // Runs on every read, so the lookup repeats each time; a null mCountries is returned as is.
        setupCountries();
        return mCountries;
    }

    public void setCountries(List<Country> pCountryList)
    {
        mCountries = pCountryList;
    }
}
