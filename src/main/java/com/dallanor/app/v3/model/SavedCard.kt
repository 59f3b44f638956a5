/*
 * Holds one stored payment card, which Gson reads from the JSON keys named in the annotations and
 * which can be flattened into an Android Parcel to pass between components. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: five strings, an int flag, a long,
 * another int flag and an int.
 */
package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class SavedCard(
    @SerializedName("cardNumber")
    val cardNumber: String,

    @SerializedName("nameOnCard")
    val nameOnCard: String,

    @SerializedName("expiryDate")
    val expiryDate: String,

    @SerializedName("budgetPeriod")
    val budgetPeriod: String,

    @SerializedName("cardType")
    val cardType: String,

    @SerializedName("isCardExpired")
    val isCardExpired: Boolean,

    @SerializedName("cardTokenId")
    val cardTokenId: Long,

    @SerializedName("isDefault")
    var isDefault: Boolean,

    @SerializedName("cardVerificationValue")
    var cardVerification: Int
) : Parcelable {

    /**
     * Booleans go in as ints, 1 for true and 0 for false. Any reordering here must be mirrored in
     * createFromParcel, or each later field reads the wrong value.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(cardNumber)
        p.writeString(nameOnCard)
        p.writeString(expiryDate)
        p.writeString(budgetPeriod)
        p.writeString(cardType)
        p.writeInt(if (isCardExpired) 1 else 0)
        p.writeLong(cardTokenId)
        p.writeInt(if (isDefault) 1 else 0)
        p.writeInt(cardVerification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCard> {
        override fun createFromParcel(parcel: Parcel): SavedCard {
            // Fields are read back in the order they were written. A null string throws at its
            // non-null assertion, and any nonzero int counts as true.
            return SavedCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SavedCard?> {
            return arrayOfNulls(size)
        }
    }
}
