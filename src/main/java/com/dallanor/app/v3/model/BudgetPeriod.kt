/*
 * Budget lengths in months, each paired with a label that toString returns, so lists show the
 * label; NO_BUDGETING uses 0.
 */
package com.dallanor.app.v3.model

enum class BudgetPeriod(val aId: Int,
                        val aDisplayName: String) {

    ONE_YEAR(12, "1 year"),
    TWO_YEARS(24, "2 years"),
    SIX_MONTHS(6, "6 months"),
    NINE_MONTHS(9, "9 months"),
    THREE_YEARS(36, "3 years"),
    THREE_MONTHS(3, "3 months"),
    NO_BUDGETING(0, "No budgeting"),
    ONE_AND_A_HALF_YEARS(18, "1.5 years");

    override fun toString(): String = aDisplayName

}
