package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Renaming a property leaves its alias key unchanged: local stays paired with "contactNumber",
 * international with "contactNumberLandLine".
 */
data class ContactInfo(@field:FieldAlias("contactNumber") val local: String,
                       @field:FieldAlias("contactNumberLandLine") val international: String,
                       @field:FieldAlias("contactEmail") val email: String,
                       @field:FieldAlias("contactHoursWeekday") val hoursWeekdays: String,
                       @field:FieldAlias("contactHoursSaturdayAndPublic") val hoursSaturdayAndPublic: String,
                       @field:FieldAlias("contactHoursSunday") val hoursSunday: String)
