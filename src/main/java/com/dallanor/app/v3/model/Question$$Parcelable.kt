package com.dallanor.app.v3.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.tf8
import unnamed.vf8
import unnamed.wf8

class `Question$$Parcelable`(private val question: Question) : Parcelable, vf8<Question> {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<`Question$$Parcelable`> = object : android.os.Parcelable.Creator<`Question$$Parcelable`> {
            override fun createFromParcel(parcel: android.os.Parcel): `Question$$Parcelable` {
                return `Question$$Parcelable`(read(parcel, tf8()))
            }

            override fun newArray(size: Int): Array<`Question$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fields are read in exactly the order write emits them, so changing either method alone
         * corrupts every later value.
         */
        @JvmStatic
        fun read(parcel: Parcel, instanceMap: tf8): Question {
            // The first int is the id that write put before the fields, or the only int if write
            // sent just an existing id.
            val position = parcel.readInt()
            if (instanceMap.a(position)) {
                if (instanceMap.d(position)) {
                    throw wf8("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return instanceMap.b(position) as Question
            }
            // reserve an id so that nested references to this instance can be resolved while reading
            val reservedId = instanceMap.g()
            val instance = Question()
            instanceMap.f(reservedId, instance)
            instance.questionId = parcel.readInt()
            // The !! throws if a null string comes back, and write only ever passes non-null
            // Strings here.
            instance.userAlias = parcel.readString()!!
            instance.text = parcel.readString()!!
            instance.time = parcel.readString()!!
            instance.user = `User$$Parcelable`.read(parcel, instanceMap)
            instanceMap.f(position, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: Question, dest: Parcel, flags: Int, instanceMap: tf8) {
            // When c gives an id other than -1, only that id is written and no fields follow it.
            val existingId = instanceMap.c(instance)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }
            dest.writeInt(instanceMap.e(instance))
            dest.writeInt(instance.questionId)
            dest.writeString(instance.userAlias)
            dest.writeString(instance.text)
            dest.writeString(instance.time)
            `User$$Parcelable`.write(instance.user, dest, flags, instanceMap)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts with a fresh tf8, matching the fresh tf8 that
        // createFromParcel hands to read.
        write(question, dest, flags, tf8())
    }

    override fun getParcel(): Question {
        return question
    }

    override fun describeContents(): Int {
        return 0
    }
}
