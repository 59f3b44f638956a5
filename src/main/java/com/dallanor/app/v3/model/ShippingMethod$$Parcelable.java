/*
 * Carries a ShippingMethod across a Parcel as an identity int followed by sixteen values of mixed
 * types: ints, doubles, strings and booleans stored as 1 or 0. It is used alone through CREATOR
 * and from ShippingCost$$Parcelable, which passes its IdentityCollection so a method object
 * reached twice is written once. read consumes the values in exactly the order write emits them,
 * including the class id and selected flag, which carry no SerializedName.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ShippingMethod$$Parcelable implements Parcelable, ParcelWrapper<ShippingMethod> {
    private ShippingMethod shippingMethod;

    public static final Parcelable.Creator<ShippingMethod$$Parcelable> CREATOR = new Creator<ShippingMethod$$Parcelable>() {
        @Override
        public ShippingMethod$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps ids local to one parcel.
            return new ShippingMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShippingMethod$$Parcelable[] newArray(int size) {
            return new ShippingMethod$$Parcelable[size];
        }
    };

    public ShippingMethod$$Parcelable(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(this.shippingMethod, out, flags, new IdentityCollection());
    }

    public static void write(ShippingMethod shippingMethod, Parcel parcel, int flags, IdentityCollection parcelInstanceMap) {
        // -1 means this collection has not written the method yet; otherwise only its id is
        // written.
        int identity = parcelInstanceMap.getKey(shippingMethod);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(parcelInstanceMap.put(shippingMethod));
        // Ints and doubles take different space in the parcel, so reading one type where the other
        // was written, or reordering one side only, shifts every later value and corrupts the rest
        // of the object.
        parcel.writeInt(shippingMethod.getHandlingTime());
        parcel.writeDouble(shippingMethod.getAdditionalItemRate());
        parcel.writeDouble(shippingMethod.getInsuranceRate());
        parcel.writeInt(shippingMethod.getDeliveryTime());
        // Parcel.writeString accepts null and readString returns it as null, so null strings such
        // as a missing hash survive the round trip.
        parcel.writeString(shippingMethod.getShippingHash());
        parcel.writeInt(shippingMethod.getEditable() ? 1 : 0);
        parcel.writeString(shippingMethod.getDescription());
        parcel.writeInt(shippingMethod.getShippingMethodId());
        parcel.writeInt(shippingMethod.getShippingClassId());
        parcel.writeInt(shippingMethod.getEnabled() ? 1 : 0);
        parcel.writeDouble(shippingMethod.getFirstItemRate());
        parcel.writeString(shippingMethod.getArriveBy());
        parcel.writeString(shippingMethod.getSystem());
        parcel.writeString(shippingMethod.getName());
        parcel.writeDouble(shippingMethod.getMinimumSaleForFreeShipping());
        // The selected flag is written last and read last; a new field must go at the same
        // position on both sides.
        parcel.writeInt(shippingMethod.isSelected() ? 1 : 0);
    }

    @Override
    public ShippingMethod getParcel() {
        return this.shippingMethod;
    }
    public static ShippingMethod read(Parcel parcel, IdentityCollection parcelInstanceMap) {
        int identity = parcel.readInt();
        if (parcelInstanceMap.containsKey(identity)) {
            // A reserved id means the instance is still being read, so a back reference to it
            // throws ParcelerRuntimeException.
            if (parcelInstanceMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShippingMethod) parcelInstanceMap.get(identity);
        }
        // Register the instance under a reserved id while its fields are being read
        int reservation = parcelInstanceMap.reserve();
        ShippingMethod shippingMethod = new ShippingMethod();
        parcelInstanceMap.put(reservation, shippingMethod);
        shippingMethod.setHandlingTime(parcel.readInt());
        shippingMethod.setAdditionalItemRate(parcel.readDouble());
        shippingMethod.setInsuranceRate(parcel.readDouble());
        shippingMethod.setDeliveryTime(parcel.readInt());
        shippingMethod.setShippingHash(parcel.readString());
        shippingMethod.setEditable(parcel.readInt() == 1);
        shippingMethod.setDescription(parcel.readString());
        shippingMethod.setShippingMethodId(parcel.readInt());
        shippingMethod.setShippingClassId(parcel.readInt());
        shippingMethod.setEnabled(parcel.readInt() == 1);
        shippingMethod.setFirstItemRate(parcel.readDouble());
        shippingMethod.setArriveBy(parcel.readString());
        shippingMethod.setSystem(parcel.readString());
        shippingMethod.setName(parcel.readString());
        shippingMethod.setMinimumSaleForFreeShipping(parcel.readDouble());
        shippingMethod.setSelected(parcel.readInt() == 1);
        // Rebinds the parcel's id to the finished method so later references to that id return it.
        parcelInstanceMap.put(identity, shippingMethod);
        return shippingMethod;
    }
}
