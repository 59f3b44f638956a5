/*
 * Wraps the card array, which Gson reads from either the savedCards or the saveCards key. It is
 * parcelled as a count followed by each card in SavedCard's own field order.
 */
package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class SavedCards(
    @SerializedName(value = "savedCards", alternate = ["saveCards"])
    val savedCards: Array<SavedCard>
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        savedCards.run {
            p.writeInt(size)
            forEach { card -> card.writeToParcel(p, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedCards> {
        override fun createFromParcel(parcel: Parcel): SavedCards {
            // The count read first sets the array size. Each element then reads its card's fields
            // in turn; for example, a count of 2 reads two full cards.
            var count = parcel.readInt()
            return SavedCards(Array(count) { SavedCard.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<SavedCards?> {
            return arrayOfNulls(size)
        }
    }

}
