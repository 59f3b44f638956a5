package com.dallanor.app.v3.model;

import java.text.NumberFormat;

import com.google.gson.annotations.SerializedName;
//JSON deserialized to Java Object
public class RatingSummary {

    /**
     * Counts arrive in three windows (one month, three months, all time) for each of negative,
     * neutral and positive ratings. They are plain ints, so a field that is never set reads as 0.
     */
    @SerializedName("negativeAllTimeRatings")
    private int mNegativeAllTimeRatings;
    @SerializedName("negativeOneMonthRatings")
    private int mNegativeOneMonthRatings;
    @SerializedName("negativeThreeMonthRatings")
    private int mNegativeThreeMonthRatings;
    @SerializedName("neutralAllTimeRatings")
    private int mNeutralAllTimeRatings;
    @SerializedName("neutralOneMonthRatings")
    private int mNeutralOneMonthRatings;
    @SerializedName("neutralThreeMonthRatings")
    private int mNeutralThreeMonthRatings;
    @SerializedName("positiveAllTimeRatings")
    private int mPositiveAllTimeRatings;
    @SerializedName("positiveOneMonthRatings")
    private int mPositiveOneMonthRatings;
    @SerializedName("positiveThreeMonthRatings")
    private int mPositiveThreeMonthRatings;
    /**
     * Trade counts use the same three windows as the rating counts.
     */
    @SerializedName("tradeCountAllTime")
    private int mTradeCountAllTime;
    @SerializedName("tradeCountOneMonth")
    private int mTradeCountOneMonth;
    @SerializedName("tradeCountThreeMonth")
    private int mTradeCountThreeMonth;

    /**
     * Returns the all time negative rating count
     *
     * @return an int representing the number of all time ratings
     */
    public int getNegativeAllTimeRatings() {
        return mNegativeAllTimeRatings;
    }

    /**
     * Returns the all time negative rating count as a formatted string
     *
     * @return all time rating count as a string
     */
    public String getNegativeAllTimeRatingsAsString() {
        // The integer formatter uses the device's default locale, so grouping follows the user's
        // settings. For example, 1234567 shows as "1,234,567" in US English and with other
        // separators elsewhere.
        return NumberFormat.getIntegerInstance().format(getNegativeAllTimeRatings());
    }

    /**
     * Returns negative rating count for the past month
     *
     * @return an int representing the number of ratings
     */
    public int getNegativeOneMonthRatings() {
        return mNegativeOneMonthRatings;
    }

    /**
     * Returns formatted negative rating count for the past month
     *
     * @return a string representing the number of ratings
     */
    public String getNegativeOneMonthRatingsAsString() {
        // A new formatter is fetched on every call, so a change of default locale shows up on the
        // next call. The same applies to every AsString getter.
        return NumberFormat.getIntegerInstance().format(getNegativeOneMonthRatings());
    }

    /**
     * Returns negative rating count for the last 3 months (one quarter)
     *
     * @return an int representing the number of ratings
     */
    public int getNegativeThreeMonthRatings() {
        return mNegativeThreeMonthRatings;
    }

    /**
     * Returns formatted negative rating count for the last 3 months (one quarter)
     *
     * @return a string representing a formatted number of ratings
     */
    public String getNegativeThreeMonthRatingsAsString() {
        // Negative counts are not rejected anywhere in this class and would be formatted with a
        // minus sign.
        return NumberFormat.getIntegerInstance().format(getNegativeThreeMonthRatings());
    }

    /**
     * Returns the all time neutral rating count
     *
     * @return an int representing the number of all time ratings
     */
    public int getNeutralAllTimeRatings() {
        return mNeutralAllTimeRatings;
    }

    /**
     * Returns the all time neutral rating count as a formatted string
     *
     * @return all time rating count as a string
     */
    public String getNeutralAllTimeRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getNeutralAllTimeRatings());
    }

    /**
     * Returns Neutral rating count for the past month
     *
     * @return an int representing the number of ratings
     */
    public int getNeutralOneMonthRatings() {
        return mNeutralOneMonthRatings;
    }

    /**
     * Returns formatted neutral rating count for the past month
     *
     * @return a string representing the number of ratings
     */
    public String getNeutralOneMonthRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getNeutralOneMonthRatings());
    }

    /**
     * Returns neutral rating count for the last 3 months (one quarter)
     *
     * @return an int representing the number of ratings
     */
    public int getNeutralThreeMonthRatings() {
        return mNeutralThreeMonthRatings;
    }

    /**
     * Returns formatted neutral rating count for the last 3 months (one quarter)
     *
     * @return a string representing a formatted number of ratings
     */
    public String getNeutralThreeMonthRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getNeutralThreeMonthRatings());
    }

    /**
     * Returns the all time positive rating count
     *
     * @return an int representing the number of all time ratings
     */
    public int getPositiveAllTimeRatings() {
        return mPositiveAllTimeRatings;
    }

    /**
     * Returns the all time positive rating count as a formatted string
     *
     * @return all time rating count as a string
     */
    public String getPositiveAllTimeRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getPositiveAllTimeRatings());
    }

    /**
     * Returns Positive rating count for the past month
     *
     * @return an int representing the number of ratings
     */
    public int getPositiveOneMonthRatings() {
        return mPositiveOneMonthRatings;
    }

    /**
     * Returns formatted positive rating count for the past month
     *
     * @return a string representing the number of ratings
     */
    public String getPositiveOneMonthRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getPositiveOneMonthRatings());
    }

    /**
     * Returns positive rating count for the last 3 months (one quarter)
     *
     * @return an int representing the number of ratings
     */
    public int getPositiveThreeMonthRatings() {
        return mPositiveThreeMonthRatings;
    }

    /**
     * Returns formatted positive rating count for the last 3 months (one quarter)
     *
     * @return a string representing a formatted number of ratings
     */
    public String getPositiveThreeMonthRatingsAsString() {
        return NumberFormat.getIntegerInstance().format(getPositiveThreeMonthRatings());
    }

    /**
     * Returns the complete count of trades ever made
     *
     * @return an int representing the number of trades
     */
    public int getTradeCountAllTime() {
        return mTradeCountAllTime;
    }

    /**
     * Returns the complete count of trades ever made as a formatted string
     *
     * @return a string representing the number of trades
     */
    public String getTradeCountAllTimeAsString() {
        // Integer formatting adds no decimals, so 0 shows as "0" and not as an empty string.
        return NumberFormat.getIntegerInstance().format(getTradeCountAllTime());
    }

    /**
     * Returns the complete number of trades for the last month
     *
     * @return an int representing the number of trades
     */
    public int getTradeCountOneMonth() {
        return mTradeCountOneMonth;
    }

    /**
     * Returns the complete number of trades for the last month as a formatted string
     *
     * @return a string represening the number of trades
     */
    public String getTradeCountOneMonthAsString() {
        return NumberFormat.getIntegerInstance().format(getTradeCountOneMonth());
    }

    /**
     * Returns the number of trades made in the last 3 months (one quarter)
     *
     * @return an int representing the number of trades
     */
    public int getTradeCountThreeMonth() {
        return mTradeCountThreeMonth;
    }

    /**
     * Returns the number of trades made in the last 3 months (one quarter) as a formatted string
     *
     * @return a string representing the number of trades
     */
    public String getTradeCountThreeMonthAsString() {
        return NumberFormat.getIntegerInstance().format(getTradeCountThreeMonth());
    }

    /**
     * Sets the all time negative rating count
     *
     * @param negativeAllTime - Integer
     */
    public void setNegativeAllTimeRatings(int negativeAllTime) {
        // Setters store the value as given, with no range check. Nothing here enforces that a
        // one-month count is no larger than the three-month or all-time count.
        mNegativeAllTimeRatings = negativeAllTime;
    }

    /**
     * Sets the negative rating count for the past month
     *
     * @param negativeOneMonth - Integer
     */
    public void setNegativeOneMonthRatings(int negativeOneMonth) {
        mNegativeOneMonthRatings = negativeOneMonth;
    }

    /**
     * Sets the negative rating count for the last 3 months (one quarter)
     *
     * @param negativeThreeMonth - Integer
     */
    public void setNegativeThreeMonthRatings(int negativeThreeMonth) {
        mNegativeThreeMonthRatings = negativeThreeMonth;
    }

    /**
     * Sets the all time neutral rating count
     *
     * @param neutralAllTime - Integer
     */
    public void setNeutralAllTimeRatings(int neutralAllTime) {
        mNeutralAllTimeRatings = neutralAllTime;
    }

    /**
     * Sets the neutral rating count for the past month
     *
     * @param neutralOneMonth - Integer
     */
    public void setNeutralOneMonthRatings(int neutralOneMonth) {
        mNeutralOneMonthRatings = neutralOneMonth;
    }

    /**
     * Sets the neutral rating count for the last 3 months (one quarter)
     *
     * @param neutralThreeMonth - Integer
     */
    public void setNeutralThreeMonthRatings(int neutralThreeMonth) {
        mNeutralThreeMonthRatings = neutralThreeMonth;
    }

    /**
     * Sets the all time positive rating count
     *
     * @param positiveAllTime - Integer
     */
    public void setPositiveAllTimeRatings(int positiveAllTime) {
        mPositiveAllTimeRatings = positiveAllTime;
    }

    /**
     * Sets the positive rating count for the past month
     *
     * @param positiveOneMonth - Integer
     */
    public void setPositiveOneMonthRatings(int positiveOneMonth) {
        mPositiveOneMonthRatings = positiveOneMonth;
    }

    /**
     * Sets the positive rating count for the last 3 months (one quarter)
     *
     * @param positiveThreeMonth - Integer
     */
    public void setPositiveThreeMonthRatings(int positiveThreeMonth) {
        mPositiveThreeMonthRatings = positiveThreeMonth;
    }

    /**
     * Sets the complete count of trades ever made
     *
     * @param tradesAllTime - Integer
     */
    public void setTradeCountAllTime(int tradesAllTime) {
        mTradeCountAllTime = tradesAllTime;
    }

    /**
     * Sets the complete number of trades for the last month
     *
     * @param tradesOneMonth - Integer
     */
    public void setTradeCountOneMonth(int tradesOneMonth) {
        mTradeCountOneMonth = tradesOneMonth;
    }

    /**
     * Sets the number of trades made in the last 3 months (one quarter)
     *
     * @param tradesThreeMonth - Integer
     */
    public void setTradeCountThreeMonth(int tradesThreeMonth) {
        mTradeCountThreeMonth = tradesThreeMonth;
    }
}
