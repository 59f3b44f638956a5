package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Each property is bound to its key through SerializedName, and the keys do not always match the
 * property names: the masterpass properties read "masterPassEnabled", "masterPassActive" and
 * "masterPassLocked". A property can be renamed only if its alias string stays the same. mpesa has
 * only an Enabled flag, with no Active or Locked one. Only the two PayPal notes may be null. Every
 * property is a var and is part of the generated equals and hashCode, so changing one alters the
 * hash of an instance already stored in a hashed collection.
 */
data class SellerPaymentOptionsResponse(
    @field:SerializedName("eftEnabled") var eftEnabled: Boolean,
    @field:SerializedName("eftActive") var eftActive: Boolean,
    @field:SerializedName("eftLocked") var eftLocked: Boolean,
    @field:SerializedName("payFlexActive") var payFlexActive: Boolean,
    @field:SerializedName("payFlexEnabled") var payFlexEnabled: Boolean,
    @field:SerializedName("payFlexLocked") var payFlexLocked: Boolean,
    @field:SerializedName("cashDepositEnabled") var cashDepositEnabled: Boolean,
    @field:SerializedName("cashDepositActive") var cashDepositActive: Boolean,
    @field:SerializedName("cashDepositLocked") var cashDepositLocked: Boolean,
    @field:SerializedName("voucherEnabled") var voucherEnabled: Boolean,
    @field:SerializedName("voucherActive") var voucherActive: Boolean,
    @field:SerializedName("voucherLocked") var voucherLocked: Boolean,
    @field:SerializedName("creditCardEnabled") var creditCardEnabled: Boolean,
    @field:SerializedName("creditCardActive") var creditCardActive: Boolean,
    @field:SerializedName("creditCardLocked") var creditCardLocked: Boolean,
    @field:SerializedName("mobicredEnabled") var mobicredEnabled: Boolean,
    @field:SerializedName("mobicredActive") var mobicredActive: Boolean,
    @field:SerializedName("mobicredLocked") var mobicredLocked: Boolean,
    @field:SerializedName("discoveryMilesEnabled") var discoveryMilesEnabled: Boolean,
    @field:SerializedName("discoveryMilesActive") var discoveryMilesActive: Boolean,
    @field:SerializedName("discoveryMilesLocked") var discoveryMilesLocked: Boolean,
    @field:SerializedName("snapScanEnabled") var snapScanEnabled: Boolean,
    @field:SerializedName("snapScanActive") var snapScanActive: Boolean,
    @field:SerializedName("snapScanLocked") var snapScanLocked: Boolean,
    @field:SerializedName("scodeEnabled") var scodeEnabled: Boolean,
    @field:SerializedName("scodeActive") var scodeActive: Boolean,
    @field:SerializedName("scodeLocked") var scodeLocked: Boolean,
    @field:SerializedName("zapperEnabled") var zapperEnabled: Boolean,
    @field:SerializedName("zapperActive") var zapperActive: Boolean,
    @field:SerializedName("zapperLocked") var zapperLocked: Boolean,
    @field:SerializedName("mpesaEnabled") var mpesaEnabled: Boolean,
    @field:SerializedName("paypalEnabled") var paypalEnabled: Boolean,
    @field:SerializedName("paypalActive") var paypalActive: Boolean,
    @field:SerializedName("paypalLocked") var paypalLocked: Boolean,
    @field:SerializedName("paypalAccountId") var paypalAccountId: String,
    @field:SerializedName("paypalCurrency") var paypalCurrency: Int,
    @field:SerializedName("paypalCurrencies") var paypalCurrencies: List<PayPalCurrency>,
    @field:SerializedName("noteSize") var noteSize: Int,
    @field:SerializedName("paypalSaleNote") var paypalSaleNote: String?,
    @field:SerializedName("paypalItemNote") var paypalItemNote: String?,
    @field:SerializedName("masterPassEnabled") var masterpassEnabled: Boolean,
    @field:SerializedName("masterPassActive") var masterpassActive: Boolean,
    @field:SerializedName("masterPassLocked") var masterpassLocked: Boolean
)
