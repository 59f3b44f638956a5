/*
 * Carries one ShippingCostsForItem across a Parcel as an identity int followed by five doubles. It
 * is used alone through CREATOR and, for each list entry, from ShippingCost$$Parcelable, which
 * passes its own IdentityCollection. An item that appears twice in a list is therefore written
 * once and read back as one shared instance.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ShippingCostsForItem$$Parcelable implements Parcelable, ParcelWrapper<ShippingCostsForItem> {
    private ShippingCostsForItem shippingCostsForItem;

    /**
     * A fresh IdentityCollection per top-level read keeps ids local to one parcel.
     */
    public static final Parcelable.Creator<ShippingCostsForItem$$Parcelable> CREATOR = new Creator<ShippingCostsForItem$$Parcelable>() {
        @Override
        public ShippingCostsForItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ShippingCostsForItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShippingCostsForItem$$Parcelable[] newArray(int size) {
            return new ShippingCostsForItem$$Parcelable[size];
        }
    };

    public ShippingCostsForItem$$Parcelable(ShippingCostsForItem shippingCostsForItem) {
        this.shippingCostsForItem = shippingCostsForItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(this.shippingCostsForItem, out, flags, new IdentityCollection());
    }

    public static void write(ShippingCostsForItem shippingCostsForItem, Parcel parcel, int flags, IdentityCollection parcelInstanceMap) {
        // -1 means this collection has not written the item yet; otherwise only its id is written
        // and the fields are skipped.
        int identity = parcelInstanceMap.getKey(shippingCostsForItem);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(parcelInstanceMap.put(shippingCostsForItem));
        // The write order (first-item rate, shipping cost, additional-item rate, quantity at
        // additional rate, quantity at first rate) does not follow the field order and must match
        // read exactly. Since all five are doubles, swapping two lines on one side alone throws
        // nothing and silently swaps the values.
        parcel.writeDouble(shippingCostsForItem.getFirstItemRate());
        parcel.writeDouble(shippingCostsForItem.getShippingCost());
        parcel.writeDouble(shippingCostsForItem.getAdditionalItemRate());
        parcel.writeDouble(shippingCostsForItem.getQuantitySoldAtAdditionalItemRate());
        parcel.writeDouble(shippingCostsForItem.getQuantitySoldAtFirstItemRate());
    }

    @Override
    public ShippingCostsForItem getParcel() {
        return this.shippingCostsForItem;
    }
    public static ShippingCostsForItem read(Parcel parcel, IdentityCollection parcelInstanceMap) {
        int identity = parcel.readInt();
        if (parcelInstanceMap.containsKey(identity)) {
            // A reserved id means this instance is still being built, so a reference back to it
            // ends reading with ParcelerRuntimeException.
            if (parcelInstanceMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShippingCostsForItem) parcelInstanceMap.get(identity);
        }
        // Register the instance under a reserved id while its fields are being read
        int reservation = parcelInstanceMap.reserve();
        ShippingCostsForItem shippingCostsForItem = new ShippingCostsForItem();
        parcelInstanceMap.put(reservation, shippingCostsForItem);
        shippingCostsForItem.setFirstItemRate(parcel.readDouble());
        shippingCostsForItem.setShippingCost(parcel.readDouble());
        shippingCostsForItem.setAdditionalItemRate(parcel.readDouble());
        shippingCostsForItem.setQuantitySoldAtAdditionalItemRate(parcel.readDouble());
        shippingCostsForItem.setQuantitySoldAtFirstItemRate(parcel.readDouble());
        // Rebinds the parcel's id to the finished item so later references to that id return it.
        parcelInstanceMap.put(identity, shippingCostsForItem);
        return shippingCostsForItem;
    }
}
