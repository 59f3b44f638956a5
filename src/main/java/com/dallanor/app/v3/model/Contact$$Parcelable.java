/*
 * Wraps a Contact so it can travel in an Android Parcel through Parceler. write records an
 * identity id and then the eight string fields in a fixed order, and read consumes them in exactly
 * that order into a new Contact. One IdentityCollection is shared across a single write or a
 * single read. Through it, an object already seen is sent as just its id, and read hands back the
 * earlier instance.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Contact$$Parcelable
        implements Parcelable, ParcelWrapper<Contact> {
    private Contact contact;

    public Contact$$Parcelable(Contact contact) {
        this.contact = contact;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Contact$$Parcelable.write(contact, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int is always the object's id. If reversed already holds the object, only that id
     * is written and the fields are skipped. Otherwise put assigns a new id, which is written
     * ahead of the fields.
     */
    public static void write(Contact object, Parcel parcel, int flags, IdentityCollection reversed) {
        int os$Id = -1;

        if ((os$Id = reversed.getKey(object))!=-1) {
            parcel.writeInt(os$Id);
            return;
        }

        parcel.writeInt(reversed.put(object));

        // This order must match the setter order in read exactly. Swapping any two lines shifts
        // every later string into the wrong field. Email is parceled here even though Room ignores
        // it.
        parcel.writeString(object.getFirstName());

        parcel.writeString(object.getLastName());

        parcel.writeString(object.getZipCode());

        parcel.writeString(object.getAddress2());

        parcel.writeString(object.getAddress1());

        parcel.writeString(object.getTelephone2());

        parcel.writeString(object.getTelephone1());

        parcel.writeString(object.getEmail());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Contact getParcel() {
        return contact;
    }

    public static final Parcelable.Creator<Contact$$Parcelable> CREATOR = new Parcelable.Creator<Contact$$Parcelable>() {
        @Override
        public Contact$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read starts a new IdentityCollection, so shared identity holds only
            // within one parcel.
            return new Contact$$Parcelable(Contact$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Contact$$Parcelable[] newArray(int size) {
            return new Contact$$Parcelable[size];
        }
    };

    /**
     * A fully built id returns the cached Contact. An id that is only reserved means a nested
     * reference to an object still being filled, and it aborts with ParcelerRuntimeException.
     */
    public static Contact read(Parcel parcel, IdentityCollection o$ParcelInstances) {
        int o$Input$Type = parcel.readInt();

        if (o$ParcelInstances.containsKey(o$Input$Type)) {
            if (o$ParcelInstances.isReserved(o$Input$Type)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Contact)o$ParcelInstances.get(o$Input$Type);
        }

        // Reserves a slot and stores the blank Contact before any field is read, which is what
        // lets the isReserved check above detect a loop.
        int o$Id = o$ParcelInstances.reserve();
        Contact res = new Contact();
        o$ParcelInstances.put(o$Id, res);

        res.setFirstName(parcel.readString());

        res.setLastName(parcel.readString());

        res.setZipCode(parcel.readString());

        res.setAddress2(parcel.readString());

        res.setAddress1(parcel.readString());

        res.setTelephone2(parcel.readString());

        res.setTelephone1(parcel.readString());

        res.setEmail(parcel.readString());

        // Registers the finished Contact under the id read from the parcel, so later occurrences
        // of that id in the same read resolve to this instance.
        o$ParcelInstances.put(o$Input$Type, res);

        return res;
    }

}
