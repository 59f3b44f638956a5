/*
 * Moves a Category through an Android Parcel with the Parceler runtime, using an identity scheme:
 * write sends an identity number and then the fields, and read rebuilds them in that exact order.
 * Twelve fields are carried, but the banner url and the expanded flag are not. A category read
 * back from a parcel therefore reports hasBanner() false and isExpanded() false. A new field must
 * be added at the same position in both read and write.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {

    public static final Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {
        @Override
        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(Category$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    };
    private Category category;

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    public static Category read(Parcel parcel, IdentityCollection instanceMap) {

        int identity = parcel.readInt();

        // A known identity returns the instance already built for it, so one Category referenced
        // twice in the parcel comes back as one object.
        if (instanceMap.containsKey(identity)) {
            if (instanceMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Category) instanceMap.get(identity);
        }

        int reservedIdentity = instanceMap.reserve();

        Category category = new Category();
        instanceMap.put(reservedIdentity, category);

        category.setColorId(parcel.readInt());

        category.setFullName(parcel.readString());

        // Booleans travel as ints: write sends 1 for true and 0 for false, and read treats only 1
        // as true, so an isLeaf of true goes out as 1 and comes back as true.
        category.setIsLeaf(parcel.readInt() == 1);


        category.setSelectedColorId(parcel.readInt());

        category.setParentId(parcel.readInt());

        category.setHasMandatoryAttributes(parcel.readInt() == 1);


        category.setHasAttributes(parcel.readInt() == 1);

        category.setName(parcel.readString());

        category.setDaysLeft(parcel.readString());

        category.setTotalTradeCount(parcel.readInt());


        category.setSelected(parcel.readInt() == 1);

        category.setCategoryId(parcel.readInt());

        instanceMap.put(identity, category);
        return category;
    }

    public static void write(Category category, Parcel parcel, int flags, IdentityCollection instanceMap) {

        // A -1 from getKey means this category has not yet been written into this parcel; any
        // other value is written alone in place of the fields.
        int identity = instanceMap.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(instanceMap.put(category));

        parcel.writeInt(category.getColorId());

        parcel.writeString(category.getFullName());

        parcel.writeInt(category.getIsLeaf() ? 1 : 0);


        parcel.writeInt(category.getSelectedColorId());

        parcel.writeInt(category.getParentId());

        parcel.writeInt(category.getHasMandatoryAttributes() ? 1 : 0);


        parcel.writeInt(category.getHasAttributes() ? 1 : 0);

        parcel.writeString(category.getName());

        parcel.writeString(category.getDaysLeft());

        parcel.writeInt(category.getTotalTradeCount());


        parcel.writeInt(category.isSelected() ? 1 : 0);

        parcel.writeInt(category.getCategoryId());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call gets a fresh IdentityCollection, so identities are shared only among objects
        // written within this one call.
        Category$$Parcelable.write(category, parcel, flags, new IdentityCollection());
    }

    @Override
    public Category getParcel() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
