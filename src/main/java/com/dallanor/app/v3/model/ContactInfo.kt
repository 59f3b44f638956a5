/*
 * Holds contact numbers, email and opening hours for weekdays, Saturdays with public holidays, and
 * Sundays, filled by Gson from JSON.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Annotations target backing fields so Gson sees the JSON keys, e.g. contactNumberLandLine fills
 * international.
 */
data class ContactInfo(@field:SerializedName("contactNumber") val local: String,
                       @field:SerializedName("contactNumberLandLine") val international: String,
                       @field:SerializedName("contactEmail") val email: String,
                       @field:SerializedName("contactHoursWeekday") val hoursWeekdays: String,
                       @field:SerializedName("contactHoursSaturdayAndPublic") val hoursSaturdayAndPublic: String,
                       @field:SerializedName("contactHoursSunday") val hoursSunday: String)
