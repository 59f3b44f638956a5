/*
 * Carries a Question through an Android Parcel, writing and reading its fields in one fixed order.
 * write and read share an IdentityCollection that gives each instance an integer id. An instance
 * seen before is written as its id alone, and read returns the stored instance for a known id. The
 * nested User goes through User$$Parcelable with the same collection, so both sides must keep the
 * field order in step.
 */
package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
class `Question$$Parcelable`(private val question: Question) : Parcelable, ParcelWrapper<Question> {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`Question$$Parcelable`> = object : android.os.Parcelable.Creator<`Question$$Parcelable`> {
            override fun createFromParcel(parcel: android.os.Parcel): `Question$$Parcelable` {
                return `Question$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Question$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, instanceMap: IdentityCollection): Question {
            val position = parcel.readInt()
            // A known position means this Question was already read. If that id is still reserved,
            // the instance is still being built further up the call chain.
            if (instanceMap.containsKey(position)) {
                if (instanceMap.isReserved(position)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return instanceMap.get(position) as Question
            }
            // reserve an id so that nested references to this instance can be resolved while reading
            val reservedId = instanceMap.reserve()
            val instance = Question()
            instanceMap.put(reservedId, instance)
            instance.questionId = parcel.readInt()
            // The !! throws if the parcel holds a null string here.
            instance.userAlias = parcel.readString()!!
            instance.text = parcel.readString()!!
            instance.time = parcel.readString()!!
            instance.user = `User$$Parcelable`.read(parcel, instanceMap)
            // It is also stored under the position from the parcel, so later back-references
            // resolve to this same instance.
            instanceMap.put(position, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: Question, dest: Parcel, flags: Int, instanceMap: IdentityCollection) {
            val existingId = instanceMap.getKey(instance)
            // -1 means the instance has not been written yet. Otherwise only its id is written,
            // and read looks the instance up instead of reading fields.
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }
            dest.writeInt(instanceMap.put(instance))
            dest.writeInt(instance.questionId)
            dest.writeString(instance.userAlias)
            dest.writeString(instance.text)
            dest.writeString(instance.time)
            `User$$Parcelable`.write(instance.user, dest, flags, instanceMap)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts with a fresh IdentityCollection, matching the fresh IdentityCollection that
        // createFromParcel hands to read.
        write(question, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Question {
        return question
    }

    override fun describeContents(): Int {
        return 0
    }
}
