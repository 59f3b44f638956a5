/*
 * Moves a ProductAttribute through an Android Parcel. write sends an identity key, the display
 * name, the values list and the name, and read restores them in that same order into a new
 * ProductAttribute. The shared IdentityCollection lets an attribute already in the parcel be
 * written as only its key. CREATOR and writeToParcel each use a fresh map, so keys are scoped to
 * one top-level parcel.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class ProductAttribute$$Parcelable
implements Parcelable, ParcelWrapper<ProductAttribute> {
    private ProductAttribute attribute;

    public ProductAttribute$$Parcelable(ProductAttribute attribute) {
        this.attribute = attribute;
    }

    /**
     * The first int is an identity key. A key already seen returns that instance. A still-reserved
     * key means a self-reference during building, so reading stops with ParcelerRuntimeException.
     */
    public static ProductAttribute read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ProductAttribute) identityMap.get(identity);
        }

        ProductAttribute attribute = new ProductAttribute();
        // The object is reserved and registered before its fields are read, and it is bound to the
        // parcel's key only once they are all in.
        int i = identityMap.reserve();

        identityMap.put(i, attribute);
        attribute.setDisplayName(parcel.readString());
        List<String> values = null;
        // A count of -1 restores a null list, while 0 restores an empty ArrayList.
        int j = parcel.readInt();
        if (j >= 0) {
            values = new ArrayList<>(j);
            int k = 0;

            while (k < j) {
                // Values are read with readString, so a null element written by writeString comes
                // back as null.
                values.add(parcel.readString());

                ++k;
            }

        }

        attribute.setValues(values);
        attribute.setName(parcel.readString());
        // Binding the parcel's key lets later references to it return this instance.
        identityMap.put(identity, attribute);

        return attribute;
    }

    public static void write(ProductAttribute attribute, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an attribute not yet written to this parcel; otherwise only its key
        // is sent.
        int i = identityMap.getKey(attribute);
        if (i != -1) {
            parcel.writeInt(i);

            return;
        }

        // The key goes first because read consumes it before any field.
        parcel.writeInt(identityMap.put(attribute));
        parcel.writeString(attribute.getDisplayName());
        // For example, a null list writes -1, and ["S", "M"] writes 2, then "S", then "M".
        if (attribute.getValues() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(attribute.getValues().size());
            Iterator iterator = attribute.getValues().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                parcel.writeString((String) iterator.next());
            }
        }
        parcel.writeString(attribute.getName());
    }

    public static final Parcelable.Creator<ProductAttribute$$Parcelable> CREATOR = new Parcelable.Creator<ProductAttribute$$Parcelable>() {
        public ProductAttribute$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts an empty identity map.
            return new ProductAttribute$$Parcelable(ProductAttribute$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductAttribute$$Parcelable[] newArray(int size) {
            return new ProductAttribute$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductAttribute getParcel() {
        return this.attribute;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ProductAttribute$$Parcelable.write(this.attribute, parcel, flags, new IdentityCollection());
    }
}
