package com.dallanor.app.v3.model;

import android.os.Parcelable;

import unnamed.tf8;
import unnamed.vf8;
import unnamed.wf8;

public class Bank$$Parcelable
      implements Parcelable, vf8<com.dallanor.app.v3.model.Bank> {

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
    // A fresh tf8 per top-level write, so identity keys are only shared within this call.
    write(bank, parcel, flags, new tf8());
  }

  public static void write(com.dallanor.app.v3.model.Bank bank,
      android.os.Parcel parcel, int flags, tf8 identity) {
    // Any key other than -1 means only that int is written and the fields are skipped.
    int identityKey = identity.c(bank);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    // The order is display name, name, id. read must match it exactly, since the parcel carries no
    // field names.
    parcel.writeInt( identity.e(bank));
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
      return new Bank$$Parcelable(read(parcel, new tf8()));
    }

    @Override
    public Bank$$Parcelable[] newArray(int size) {
      return new Bank$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.Bank read(android.os.Parcel parcel, tf8 identity) {
    int identityKey = parcel.readInt();
    if (identity.a(identityKey)) {
      if (identity.d(identityKey)) throw new wf8("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.Bank) identity.b(identityKey);
    }
    com.dallanor.app.v3.model.Bank bank = new com.dallanor.app.v3.model.Bank();
    // Registered under a fresh key before its fields are read, then under the parcel's key.
    int key = identity.g();
    identity.f(key, bank);
    bank.setDisplayName(parcel.readString());
    bank.setName(parcel.readString());
    bank.setId(parcel.readInt());
    identity.f(identityKey, bank);
    return bank;
  }
}
