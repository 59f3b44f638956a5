/*
 * Converts an Address to and from an Android Parcel so it can travel in Bundles or Intents.
 * writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection and pass it to
 * the static write and read methods, which other parcel classes can call with a shared collection
 * instead. Each record starts with an int identity key. A repeated instance is written as that key
 * alone, and a new one as the key followed by every field in a fixed order. read must consume the
 * fields in exactly the order write produced them, because a Parcel holds no field names.
 */
package com.dallanor.app.v3.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Address$$Parcelable
      implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.Address> {

  /**
   * The wrapped instance, stored as the reference handed to the constructor; getParcel returns
   * that same reference.
   */
  private com.dallanor.app.v3.model.Address address;

  public Address$$Parcelable(com.dallanor.app.v3.model.Address address) {
    this.address = address;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write, so identity keys are only shared within this one call.
    write(address, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dallanor.app.v3.model.Address address,
      android.os.Parcel parcel, int flags, IdentityCollection identity) {
    // If this instance was already written through this collection, the earlier key comes back and
    // only that key is emitted; -1 sends it down the full write below.
    int identityKey = identity.getKey(address);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    // Registers the instance and writes the key it receives, so a later reference to the same
    // object in this write shrinks to that key.
    parcel.writeInt( identity.put(address));
    parcel.writeString(address.getLastName());
    parcel.writeInt(address.getCountry());
    parcel.writeString(address.getAddress2());
    parcel.writeString(address.getCity());
    parcel.writeString(address.getAddress1());
    parcel.writeString(address.getMobileNumber());
    parcel.writeString(address.getPostcode());
    parcel.writeInt(address.getShippingAddressId());
    parcel.writeString(address.getType());
    parcel.writeString(address.getBuilding());
    parcel.writeString(address.getFirstName());
    parcel.writeString(address.getProvince());
    parcel.writeString(address.getName());
    parcel.writeString(address.getSuburb());
    parcel.writeString(address.getLandLineNumber());
    parcel.writeString(address.getEmail());
    // The boolean travels as an int, 1 for true and 0 for false; read turns it back by comparing
    // with 1.
    parcel.writeInt(address.isDefaultAddress() ? 1 : 0);
    parcel.writeString(address.getCountryDisplayName());
  }

  @Override
  public com.dallanor.app.v3.model.Address getParcel() {
    return address;
  }

  public static final android.os.Parcelable.Creator<Address$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Address$$Parcelable>() {
    @Override
    public Address$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Address$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Address$$Parcelable[] newArray(int size) {
      return new Address$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.Address read(android.os.Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A key that identity.a accepts yields the instance already built for it, or ParcelerRuntimeException when
    // identity.d reports it is still being built.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.Address) identity.get(identityKey);
    }
    com.dallanor.app.v3.model.Address address = new com.dallanor.app.v3.model.Address();
    // The new object is registered under a freshly reserved key before its fields are read. It is
    // stored again under the key taken from the parcel at the end, so later records naming that
    // key resolve to this same object.
    int key = identity.reserve();
    identity.put(key, address);
    address.setLastName(parcel.readString());
    address.setCountry(parcel.readInt());
    address.setAddress2(parcel.readString());
    address.setCity(parcel.readString());
    address.setAddress1(parcel.readString());
    address.setMobileNumber(parcel.readString());
    address.setPostcode(parcel.readString());
    address.setShippingAddressId(parcel.readInt());
    address.setType(parcel.readString());
    address.setBuilding(parcel.readString());
    address.setFirstName(parcel.readString());
    address.setProvince(parcel.readString());
    address.setName(parcel.readString());
    address.setSuburb(parcel.readString());
    address.setLandLineNumber(parcel.readString());
    address.setEmail(parcel.readString());
    address.setDefaultAddress(parcel.readInt()==1);
    address.setCountryDisplayName(parcel.readString());
    identity.put(identityKey, address);
    return address;
  }
}
