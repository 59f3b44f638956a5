/*
 * Carries a NotifyLevel across a Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read, so identity numbers only have meaning
 * within one parcel. Each object is written once, and later references to it carry only its
 * identity number.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcelable wrapper for NotifyLevel. read and write must handle the same fields in the same
 * order: name, then short name.
 */
public class NotifyLevel$$Parcelable implements Parcelable, ParcelWrapper<NotifyLevel> {

  public static final Creator<NotifyLevel$$Parcelable> CREATOR = new Creator<NotifyLevel$$Parcelable>() {
    @Override
    public NotifyLevel$$Parcelable createFromParcel(Parcel parcel) {
      // read takes the first int as the identity that write put ahead of the fields.
      return new NotifyLevel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NotifyLevel$$Parcelable[] newArray(int size) {
      return new NotifyLevel$$Parcelable[size];
    }
  };

  private NotifyLevel notifyLevel;

  public NotifyLevel$$Parcelable(NotifyLevel notifyLevel) {
    this.notifyLevel = notifyLevel;
  }

  public static NotifyLevel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already seen is resolved to the object built earlier, so no fields are read for
    // it and a repeated reference shares one instance.
    if (identityMap.containsKey(identity)) {
      // A reserved slot holds an object whose fields are still being read, so getting its identity
      // again means the object contains itself, and read throws instead of returning a half-built
      // object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NotifyLevel) identityMap.get(identity);
    }
    // The slot is reserved before the fields are read, so a nested read can detect a loop back to
    // this object.
    int reservedIdentity = identityMap.reserve();
    NotifyLevel notifyLevel = new NotifyLevel();
    identityMap.put(reservedIdentity, notifyLevel);
    notifyLevel.setName(parcel.readString());
    notifyLevel.setShortname(parcel.readString());
    // The written identity is now mapped to the finished object, so later references to it resolve
    // at 424.
    identityMap.put(identity, notifyLevel);
    return notifyLevel;
  }

  public static void write(NotifyLevel notifyLevel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written to this parcel; a repeat writes only its identity.
    int identity = identityMap.getKey(notifyLevel);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the next identity, and writing it before the fields is what lets read take an
    // int first.
    parcel.writeInt(identityMap.put(notifyLevel));
    parcel.writeString(notifyLevel.getName());
    parcel.writeString(notifyLevel.getShortname());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(notifyLevel, parcel, flags, new IdentityCollection());
  }

  @Override
  public NotifyLevel getParcel() {
    return notifyLevel;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
