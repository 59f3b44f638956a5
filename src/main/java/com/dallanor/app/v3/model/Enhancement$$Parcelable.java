/*
 * Turns an Enhancement into parcel data and back through the static write and read methods.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, while a caller parcelling a
 * larger object passes its own map so a repeated instance is written once. Each record starts with
 * an int identity, followed on first write by eight fields in a fixed order.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcelable wrapper for Enhancement. read and write must handle the same fields in the same order.
 * The selected and trade enhancement lists of a listing share the identity map, so an enhancement
 * in both comes back as one instance.
 */
public class Enhancement$$Parcelable implements Parcelable, ParcelWrapper<Enhancement> {

  public static final Creator<Enhancement$$Parcelable> CREATOR = new Creator<Enhancement$$Parcelable>() {
    @Override
    public Enhancement$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity map here means instance sharing only spans this one parcel.
      return new Enhancement$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Enhancement$$Parcelable[] newArray(int size) {
      return new Enhancement$$Parcelable[size];
    }
  };

  private Enhancement enhancement;

  public Enhancement$$Parcelable(Enhancement enhancement) {
    this.enhancement = enhancement;
  }

  public static Enhancement read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map gives back the instance read earlier, unless that key is still
    // marked reserved, in which case reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Enhancement) identityMap.get(identity);
    }
    // The new instance is put in the map before its fields are read.
    int reservedIdentity = identityMap.reserve();
    Enhancement enhancement = new Enhancement();
    identityMap.put(reservedIdentity, enhancement);
    enhancement.setItemId(parcel.readInt());
    enhancement.setType(parcel.readString());
    enhancement.setDisplayName(parcel.readString());
    enhancement.setEnhancementFee(parcel.readDouble());
    enhancement.setEnhancementPercentage(parcel.readDouble());
    enhancement.setDateScheme(parcel.readString());
    enhancement.setDateSchemeDays(parcel.readInt());
    // Selected travels as 1 or 0; only 1 reads back as true.
    enhancement.setSelected(parcel.readInt() == 1);
    // Also stored under the identity read from the parcel, so later records carrying that identity
    // resolve to this instance.
    identityMap.put(identity, enhancement);
    return enhancement;
  }

  public static void write(Enhancement enhancement, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written to this parcel; a repeat writes only its identity.
    int identity = identityMap.getKey(enhancement);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the identity that later repeats of this instance write alone.
    parcel.writeInt(identityMap.put(enhancement));
    parcel.writeInt(enhancement.getItemId());
    parcel.writeString(enhancement.getType());
    parcel.writeString(enhancement.getDisplayName());
    parcel.writeDouble(enhancement.getEnhancementFee());
    parcel.writeDouble(enhancement.getEnhancementPercentage());
    parcel.writeString(enhancement.getDateScheme());
    parcel.writeInt(enhancement.getDateSchemeDays());
    parcel.writeInt(enhancement.getSelected() ? 1 : 0);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(enhancement, parcel, flags, new IdentityCollection());
  }

  @Override
  public Enhancement getParcel() {
    return enhancement;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
