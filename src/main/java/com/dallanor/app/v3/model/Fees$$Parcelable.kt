/*
 * Wraps a Fees so it can pass through an Android Parcel with Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. Both must keep the field order amount, createdDate, feeTransactionId, description,
 * tradeId. Within one collection an instance is written in full once; repeats write only its
 * integer handle, which read maps back to the same object.
 */
package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelerRuntimeException
import org.parceler.ParcelWrapper
class `Fees$$Parcelable`(private val fees: Fees) : Parcelable,
    ParcelWrapper<Fees> {
    override fun writeToParcel(out: Parcel, flags: Int) {
        write(fees, out, flags, IdentityCollection())
    }

    override fun getParcel(): Fees {
        return fees
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun write(entry: Fees, dest: Parcel, flags: Int, ipm: IdentityCollection) {
            // getKey returns -1 for an entry not yet written in this collection; otherwise only
            // the existing handle is emitted.
            val savedHandle = ipm.getKey(entry)
            if (savedHandle != -1) {
                dest.writeInt(savedHandle)
            }
            else {
                // The key returned by put goes ahead of the fields, so read can map later repeats
                // to this instance.
                dest.writeInt(ipm.put(entry))
                dest.writeDouble(entry.amount)
                dest.writeString(entry.createdDate)
                dest.writeInt(entry.feeTransactionId)
                dest.writeString(entry.description)
                dest.writeInt(entry.tradeId)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, ipm: IdentityCollection): Fees {
            val handle = parcel.readInt()
            // A known handle means the instance was already read. A slot that is still only
            // reserved means a construction loop.
            if (ipm.containsKey(handle)) {
                if (ipm.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return ipm[handle]as Fees
            }


            // The holder is reserved and stored before its fields are read, so nested reads can
            // find it.
            val holderId = ipm.reserve()
            val holder = Fees()
            ipm.put(holderId, holder)

            holder.amount = parcel.readDouble()
            // The non-null assertions hold only because write stored non-null Strings.
            holder.createdDate = parcel.readString()!!
            holder.feeTransactionId = parcel.readInt()
            holder.description = parcel.readString()!!
            holder.tradeId = parcel.readInt()
            // Also maps the writer's handle, so later references in this parcel return this
            // holder.
            ipm.put(handle, holder)
            return holder
        }

        /**
         * Each top-level unparcel uses a new IdentityCollection, so handles never carry across
         * separate parcels.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<`Fees$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Fees$$Parcelable` {
                return `Fees$$Parcelable`(
                    read(
                        source,
                        IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`Fees$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
