/*
 * Converts a Bank to and from an Android Parcel through the static write and read pair, which
 * writeToParcel and CREATOR call with a new IdentityCollection. A record is an identity key
 * followed by display name, name and id in that order, and read must follow the same order. An
 * instance met twice within one write is stored the second time as its key alone.
 */
package com.dallanor.app.v3.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Bank$$Parcelable
      implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.Bank> {

  private com.dallanor.app.v3.model.Bank bank;

  public Bank$$Parcelable(com.dallanor.app.v3.model.Bank bank) {
    this.bank = bank;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write, so identity keys are only shared within this call.
    write(bank, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dallanor.app.v3.model.Bank bank,
      android.os.Parcel parcel, int flags, IdentityCollection identity) {
    // Only a key other than -1 counts as already written, and in that case the bank's fields are
    // skipped.
    int identityKey = identity.getKey(bank);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    parcel.writeInt( identity.put(bank));
    parcel.writeString(bank.getDisplayName());
    parcel.writeString(bank.getName());
    parcel.writeInt(bank.getId());
  }

  @Override
  public com.dallanor.app.v3.model.Bank getParcel() {
    return bank;
  }

  public static final android.os.Parcelable.Creator<Bank$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Bank$$Parcelable>() {
    @Override
    public Bank$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Bank$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Bank$$Parcelable[] newArray(int size) {
      return new Bank$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.Bank read(android.os.Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A known key returns the instance built earlier in this read, unless that key is still
    // reserved, which means an instance loop occurred while building.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.Bank) identity.get(identityKey);
    }
    com.dallanor.app.v3.model.Bank bank = new com.dallanor.app.v3.model.Bank();
    // The bank is registered before its fields are read, then stored under the parcel key once it
    // is complete.
    int key = identity.reserve();
    identity.put(key, bank);
    bank.setDisplayName(parcel.readString());
    bank.setName(parcel.readString());
    bank.setId(parcel.readInt());
    identity.put(identityKey, bank);
    return bank;
  }
}
