/*
 * Carries a ShippingCost across an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order. write and read share an IdentityCollection. The first time
 * an object is met it gets a new id, written before its fields. Any later meeting writes only that
 * id, so an object reached twice is stored once and read back as one instance. Nested items and
 * the shipping method go to their own wrappers with the same collection, so reordering any write
 * here needs the same change in read.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ShippingCost$$Parcelable implements Parcelable, ParcelWrapper<ShippingCost> {
    private ShippingCost shippingCost;

    /**
     * Each top-level read starts an empty IdentityCollection, so ids only link objects inside one
     * parcel.
     */
    public static final Parcelable.Creator<ShippingCost$$Parcelable> CREATOR = new Creator<ShippingCost$$Parcelable>() {
        @Override
        public ShippingCost$$Parcelable createFromParcel(Parcel parcel) {
            return new ShippingCost$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShippingCost$$Parcelable[] newArray(int size) {
            return new ShippingCost$$Parcelable[size];
        }
    };

    public ShippingCost$$Parcelable(ShippingCost shippingCost) {
        this.shippingCost = shippingCost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(this.shippingCost, out, flags, new IdentityCollection());
    }

    public static void write(ShippingCost shippingCost, Parcel parcel, int flags, IdentityCollection parcelInstanceMap) {
        // getKey returns -1 for an object this collection has not written yet; any other value is
        // its id, and only that id goes out.
        int identity = parcelInstanceMap.getKey(shippingCost);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(parcelInstanceMap.put(shippingCost));
        // A null list is written as size -1 so read can restore null, while an empty list writes 0
        // and comes back as an empty ArrayList.
        if (shippingCost.getShippingCostsForItems() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(shippingCost.getShippingCostsForItems().size());
            for (ShippingCostsForItem shippingCostsForItem : shippingCost.getShippingCostsForItems()) {
                ShippingCostsForItem$$Parcelable.write(shippingCostsForItem, parcel, flags, parcelInstanceMap);
            }
        }
        parcel.writeDouble(shippingCost.getInsuranceCost());
        parcel.writeDouble(shippingCost.getShippingCost());
        // The flag travels as an int, 1 for true and 0 for false, and read treats only 1 as true.
        parcel.writeInt(shippingCost.isReachedMinimumSaleForFreeShipping() ? 1 : 0);
        ShippingMethod$$Parcelable.write(shippingCost.getShippingMethod(), parcel, flags, parcelInstanceMap);
        parcel.writeDouble(shippingCost.getTotalCost());
    }

    @Override
    public ShippingCost getParcel() {
        return this.shippingCost;
    }
    public static ShippingCost read(Parcel parcel, IdentityCollection parcelInstanceMap) {
        int identity = parcel.readInt();
        if (parcelInstanceMap.containsKey(identity)) {
            // A reserved id belongs to an object still being built, so meeting it again means a
            // loop and reading stops with ParcelerRuntimeException.
            if (parcelInstanceMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShippingCost) parcelInstanceMap.get(identity);
        }
        // Register the instance under a reserved id while its fields are being read
        int reservation = parcelInstanceMap.reserve();
        ShippingCost shippingCost = new ShippingCost();
        parcelInstanceMap.put(reservation, shippingCost);
        int size = parcel.readInt();
        ArrayList<ShippingCostsForItem> list;
        // For example, size -1 gives a null list, 0 an empty list, and 3 runs three nested reads
        // that take the items in written order.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<ShippingCostsForItem>(size);
            for (int i = 0;i < size;i++) {
                list.add(ShippingCostsForItem$$Parcelable.read(parcel, parcelInstanceMap));
            }
        }
        shippingCost.setShippingCostsForItems(list);
        shippingCost.setInsuranceCost(parcel.readDouble());
        shippingCost.setShippingCost(parcel.readDouble());
        shippingCost.setReachedMinimumSaleForFreeShipping(parcel.readInt() == 1);
        shippingCost.setShippingMethod(ShippingMethod$$Parcelable.read(parcel, parcelInstanceMap));
        shippingCost.setTotalCost(parcel.readDouble());
        // Rebinds the parcel's id to the finished object, so a later reference to that id returns
        // it instead of failing the reserved-id check.
        parcelInstanceMap.put(identity, shippingCost);
        return shippingCost;
    }
}
