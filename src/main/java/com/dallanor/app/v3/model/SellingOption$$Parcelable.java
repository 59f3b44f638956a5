/*
 * Carries a SellingOption across a Parcel, including its selected flag. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and call the static write and read, so identity numbers
 * only apply within one parcel. Each object's fields are written once; a repeated reference writes
 * only its identity number.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcelable wrapper for SellingOption. read and write must handle the same fields in the same
 * order.
 */
public class SellingOption$$Parcelable implements Parcelable, ParcelWrapper<SellingOption> {

  public static final Creator<SellingOption$$Parcelable> CREATOR = new Creator<SellingOption$$Parcelable>() {
    @Override
    public SellingOption$$Parcelable createFromParcel(Parcel parcel) {
      // read first takes the identity int that write put ahead of the fields.
      return new SellingOption$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SellingOption$$Parcelable[] newArray(int size) {
      return new SellingOption$$Parcelable[size];
    }
  };

  private SellingOption sellingOption;

  public SellingOption$$Parcelable(SellingOption sellingOption) {
    this.sellingOption = sellingOption;
  }

  public static SellingOption read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the same instance built before, so no fields are read again and
    // repeated references stay one object.
    if (identityMap.containsKey(identity)) {
      // A slot that is reserved but not yet filled means the object refers back to itself while it
      // is being built, so read throws instead of returning it half-built.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SellingOption) identityMap.get(identity);
    }
    // The slot is reserved before the fields are read, so a nested read can detect a loop back to
    // this object.
    int reservedIdentity = identityMap.reserve();
    SellingOption sellingOption = new SellingOption();
    identityMap.put(reservedIdentity, sellingOption);
    // The fields are read as id, name, display name and then selected, the same order as write at
    // 643-646; swapping two reads would put one field's value into another.
    sellingOption.setId(parcel.readInt());
    sellingOption.setName(parcel.readString());
    sellingOption.setDisplayName(parcel.readString());
    // Booleans travel as ints, and only 1 reads back as true.
    sellingOption.setSelected(parcel.readInt() == 1);
    // The written identity is mapped to the finished object, so later references resolve at 617.
    identityMap.put(identity, sellingOption);
    return sellingOption;
  }

  public static void write(SellingOption sellingOption, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written to this parcel; a repeat writes only its identity.
    int identity = identityMap.getKey(sellingOption);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the next identity, and writing it first is what read expects to find before the
    // fields.
    parcel.writeInt(identityMap.put(sellingOption));
    parcel.writeInt(sellingOption.getId());
    parcel.writeString(sellingOption.getName());
    parcel.writeString(sellingOption.getDisplayName());
    // A selected option is written as 1 and any other as 0.
    parcel.writeInt(sellingOption.getSelected() ? 1 : 0);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sellingOption, parcel, flags, new IdentityCollection());
  }

  @Override
  public SellingOption getParcel() {
    return sellingOption;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
