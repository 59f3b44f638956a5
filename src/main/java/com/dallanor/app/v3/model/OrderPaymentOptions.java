/*
 * Plain data holder filled by Gson and carried between Android components by
 * OrderPaymentOptions$$Parcelable, which calls every getter and setter here in one fixed order.
 * There is no logic: each of the ten methods has a boolean and a String that are read and written
 * independently, and nothing ties a description to its flag.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Payment methods offered for an order, each with an active flag and a description text. The
 * SerializedName keys do not always match the field names in spelling, so check the alias rather than
 * the field name when matching incoming data.
 */
public class OrderPaymentOptions {

    /**
     * A key missing from the incoming data leaves its flag false and its description null, so a
     * missing method looks the same as an inactive one.
     */
    @SerializedName("cashDepositActive")
    private boolean mCashDepositActive;
    @SerializedName("cashDepositDescription")
    private String mCashDepositDescription;
    @SerializedName("creditCardActive")
    private boolean mCreditCardActive;
    @SerializedName("creditCardDescription")
    private String mCreditCardDescription;
    @SerializedName("eftActive")
    private boolean mEftActive;
    @SerializedName("eftDescription")
    private String mEftDescription;
    /**
     * The alias is all lower case, while the field is mMasterPassActive and its accessors are
     * isMasterpassActive and setMasterpassActive.
     */
    @SerializedName("masterpassActive")
    private boolean mMasterPassActive;
    /**
     * The only field without the m prefix; getMasterpassDescription and setMasterpassDescription
     * are the only shown code that reads or writes it.
     */
    @SerializedName("masterpassDescription")
    private String masterPassDescription;
    @SerializedName("mobicredActive")
    private boolean mMobicredActive;
    @SerializedName("mobicredDescription")
    private String mMobicredDescription;
    /**
     * The flag key spells payPal with a capital P, while the description key below uses paypal.
     * Each key must match exactly for its field to be filled.
     */
    @SerializedName("payPalActive")
    private boolean mPayPalActive;
    @SerializedName("paypalDescription")
    private String mPaypalDescription;
    /**
     * The field and its setter capitalize SCode, but the getter is isScodeActive. Renaming either
     * one means updating the parcel wrapper, which calls both.
     */
    @SerializedName("scodeActive")
    private boolean mSCodeActive;
    @SerializedName("scodeDescription")
    private String mScodeDescription;
    /**
     * Both keys use snapscan in lower case, while the flag's accessors use SnapScan and the
     * description's use Snapscan.
     */
    @SerializedName("snapscanActive")
    private boolean mSnapScanActive;
    @SerializedName("snapscanDescription")
    private String mSnapscanDescription;
    @SerializedName("voucherActive")
    private boolean mVoucherActive;
    @SerializedName("voucherDescription")
    private String mVoucherDescription;
    /**
     * The parcel wrapper writes and reads this pair last. A new method added here must be added to
     * both its write and its read at the same position.
     */
    @SerializedName("zapperActive")
    private boolean mZapperActive;
    @SerializedName("zapperDescription")
    private String mZapperDescription;

    public String getCashDepositDescription() {
        return mCashDepositDescription;
    }

    public String getCreditCardDescription() {
        return mCreditCardDescription;
    }

    public String getEftDescription() {
        return mEftDescription;
    }

    public String getMasterpassDescription() {
        return masterPassDescription;
    }

    public String getMobicredDescription() {
        return mMobicredDescription;
    }

    public String getPaypalDescription() {
        return mPaypalDescription;
    }

    public String getScodeDescription() {
        return mScodeDescription;
    }

    public String getSnapscanDescription() {
        return mSnapscanDescription;
    }

    public String getVoucherDescription() {
        return mVoucherDescription;
    }

    public String getZapperDescription() {
        return mZapperDescription;
    }

    public boolean isCashDepositActive() {
        return mCashDepositActive;
    }

    public boolean isCreditCardActive() {
        return mCreditCardActive;
    }

    public boolean isEftActive() {
        return mEftActive;
    }

    public boolean isMasterpassActive() {
        return mMasterPassActive;
    }

    public boolean isMobicredActive() {
        return mMobicredActive;
    }

    public boolean isPayPalActive() {
        return mPayPalActive;
    }

    public boolean isScodeActive() {
        return mSCodeActive;
    }

    public boolean isSnapScanActive() {
        return mSnapScanActive;
    }

    public boolean isVoucherActive() {
        return mVoucherActive;
    }

    public boolean isZapperActive() {
        return mZapperActive;
    }

    /**
     * Setters store values as given with no validation, so an active flag with a null description
     * is accepted.
     */
    public void setCashDepositActive(boolean cashDepositActive) {
        this.mCashDepositActive = cashDepositActive;
    }

    public void setCashDepositDescription(String cashDepositDescription) {
        this.mCashDepositDescription = cashDepositDescription;
    }

    public void setCreditCardActive(boolean creditCardActive) {
        this.mCreditCardActive = creditCardActive;
    }

    public void setCreditCardDescription(String creditCardDescription) {
        this.mCreditCardDescription = creditCardDescription;
    }

    public void setEftActive(boolean eftActive) {
        this.mEftActive = eftActive;
    }

    public void setEftDescription(String eftDescription) {
        this.mEftDescription = eftDescription;
    }

    public void setMasterpassActive(boolean masterpassActive) {
        this.mMasterPassActive = masterpassActive;
    }

    public void setMasterpassDescription(String masterpassDescription) {
        this.masterPassDescription = masterpassDescription;
    }

    public void setMobicredActive(boolean mobicredActive) {
        this.mMobicredActive = mobicredActive;
    }

    public void setMobicredDescription(String mobicredDescription) {
        this.mMobicredDescription = mobicredDescription;
    }

    public void setPayPalActive(boolean payPalActive) {
        this.mPayPalActive = payPalActive;
    }

    public void setPaypalDescription(String paypalDescription) {
        this.mPaypalDescription = paypalDescription;
    }

    public void setSCodeActive(boolean scodeActive) {
        this.mSCodeActive = scodeActive;
    }

    public void setScodeDescription(String scodeDescription) {
        this.mScodeDescription = scodeDescription;
    }

    public void setSnapScanActive(boolean snapScanActive) {
        this.mSnapScanActive = snapScanActive;
    }

    public void setSnapscanDescription(String snapscanDescription) {
        this.mSnapscanDescription = snapscanDescription;
    }

    public void setVoucherActive(boolean voucherActive) {
        this.mVoucherActive = voucherActive;
    }

    public void setVoucherDescription(String voucherDescription) {
        this.mVoucherDescription = voucherDescription;
    }

    public void setZapperActive(boolean zapperActive) {
        this.mZapperActive = zapperActive;
    }

    public void setZapperDescription(String zapperDescription) {
        this.mZapperDescription = zapperDescription;
    }

}
