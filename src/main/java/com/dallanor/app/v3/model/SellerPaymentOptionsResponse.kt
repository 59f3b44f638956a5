package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Each property is bound to its key through FieldAlias, and the keys do not always match the
 * property names: the masterpass properties read "masterPassEnabled", "masterPassActive" and
 * "masterPassLocked". A property can be renamed only if its alias string stays the same. mpesa has
 * only an Enabled flag, with no Active or Locked one. Only the two PayPal notes may be null. Every
 * property is a var and is part of the generated equals and hashCode, so changing one alters the
 * hash of an instance already stored in a hashed collection.
 */
data class SellerPaymentOptionsResponse(
    @field:FieldAlias("eftEnabled") var eftEnabled: Boolean,
    @field:FieldAlias("eftActive") var eftActive: Boolean,
    @field:FieldAlias("eftLocked") var eftLocked: Boolean,
    @field:FieldAlias("payFlexActive") var payFlexActive: Boolean,
    @field:FieldAlias("payFlexEnabled") var payFlexEnabled: Boolean,
    @field:FieldAlias("payFlexLocked") var payFlexLocked: Boolean,
    @field:FieldAlias("cashDepositEnabled") var cashDepositEnabled: Boolean,
    @field:FieldAlias("cashDepositActive") var cashDepositActive: Boolean,
    @field:FieldAlias("cashDepositLocked") var cashDepositLocked: Boolean,
    @field:FieldAlias("voucherEnabled") var voucherEnabled: Boolean,
    @field:FieldAlias("voucherActive") var voucherActive: Boolean,
    @field:FieldAlias("voucherLocked") var voucherLocked: Boolean,
    @field:FieldAlias("creditCardEnabled") var creditCardEnabled: Boolean,
    @field:FieldAlias("creditCardActive") var creditCardActive: Boolean,
    @field:FieldAlias("creditCardLocked") var creditCardLocked: Boolean,
    @field:FieldAlias("mobicredEnabled") var mobicredEnabled: Boolean,
    @field:FieldAlias("mobicredActive") var mobicredActive: Boolean,
    @field:FieldAlias("mobicredLocked") var mobicredLocked: Boolean,
    @field:FieldAlias("discoveryMilesEnabled") var discoveryMilesEnabled: Boolean,
    @field:FieldAlias("discoveryMilesActive") var discoveryMilesActive: Boolean,
    @field:FieldAlias("discoveryMilesLocked") var discoveryMilesLocked: Boolean,
    @field:FieldAlias("snapScanEnabled") var snapScanEnabled: Boolean,
    @field:FieldAlias("snapScanActive") var snapScanActive: Boolean,
    @field:FieldAlias("snapScanLocked") var snapScanLocked: Boolean,
    @field:FieldAlias("scodeEnabled") var scodeEnabled: Boolean,
    @field:FieldAlias("scodeActive") var scodeActive: Boolean,
    @field:FieldAlias("scodeLocked") var scodeLocked: Boolean,
    @field:FieldAlias("zapperEnabled") var zapperEnabled: Boolean,
    @field:FieldAlias("zapperActive") var zapperActive: Boolean,
    @field:FieldAlias("zapperLocked") var zapperLocked: Boolean,
    @field:FieldAlias("mpesaEnabled") var mpesaEnabled: Boolean,
    @field:FieldAlias("paypalEnabled") var paypalEnabled: Boolean,
    @field:FieldAlias("paypalActive") var paypalActive: Boolean,
    @field:FieldAlias("paypalLocked") var paypalLocked: Boolean,
    @field:FieldAlias("paypalAccountId") var paypalAccountId: String,
    @field:FieldAlias("paypalCurrency") var paypalCurrency: Int,
    @field:FieldAlias("paypalCurrencies") var paypalCurrencies: List<PayPalCurrency>,
    @field:FieldAlias("noteSize") var noteSize: Int,
    @field:FieldAlias("paypalSaleNote") var paypalSaleNote: String?,
    @field:FieldAlias("paypalItemNote") var paypalItemNote: String?,
    @field:FieldAlias("masterPassEnabled") var masterpassEnabled: Boolean,
    @field:FieldAlias("masterPassActive") var masterpassActive: Boolean,
    @field:FieldAlias("masterPassLocked") var masterpassLocked: Boolean
)
