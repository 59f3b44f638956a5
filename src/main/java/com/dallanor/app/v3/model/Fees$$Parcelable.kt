package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelInstanceMap
import unnamed.ParcelLoopException
import unnamed.ParcelProxy

/**
 * Wraps a Fees so it can be passed in a Parcel.
 */
class `Fees$$Parcelable`(private val fees: Fees) : Parcelable,
    ParcelProxy<Fees> {
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(fees, out, flags, ParcelInstanceMap())
    }

    override fun getParcel(): Fees {
        return fees
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun write(entry: Fees, dest: Parcel, flags: Int, ipm: ParcelInstanceMap) {
            // An instance already written in this pass is sent as its handle only, so shared
            // references are written once.
            val savedHandle = ipm.getHandle(entry)
            if (savedHandle != -1) {
                dest.writeInt(savedHandle)
            }
            else {
                dest.writeInt(ipm.register(entry))
                // The field order here must match read(): amount, createdDate, feeTransactionId,
                // description, tradeId.
                dest.writeDouble(entry.amount)
                dest.writeString(entry.createdDate)
                dest.writeInt(entry.feeTransactionId)
                dest.writeString(entry.description)
                dest.writeInt(entry.tradeId)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, ipm: ParcelInstanceMap): Fees {
            val handle = parcel.readInt()
            if (ipm.contains(handle)) {
                if (ipm.isInProgress(handle)) {
                    throw ParcelLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return ipm[handle]as Fees
            }


            // The empty holder is registered before its fields are read, so a handle that points
            // back to it is detected as in progress.
            val holderId = ipm.reserveId()
            val holder = Fees()
            ipm.put(holderId, holder)

            holder.amount = parcel.readDouble()
            // Strings are never written as null, because both String fields are non-null.
            holder.createdDate = parcel.readString()!!
            holder.feeTransactionId = parcel.readInt()
            holder.description = parcel.readString()!!
            holder.tradeId = parcel.readInt()
            // Stores the finished instance under the handle that was read, so later copies of that
            // handle resolve to the same object.
            ipm.put(handle, holder)
            return holder
        }

        @JvmField val CREATOR = object : Parcelable.Creator<`Fees$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Fees$$Parcelable` {
                return `Fees$$Parcelable`(
                    read(
                        source,
                        ParcelInstanceMap()
                    )
                )
            }

            override fun newArray(size: Int): Array<`Fees$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
