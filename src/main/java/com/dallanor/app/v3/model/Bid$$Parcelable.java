/*
 * Moves a Bid through an Android Parcel. writeToParcel and CREATOR each start a fresh identity
 * map, and the static write and read lay out an identity number, then the scalar fields, then the
 * buyer, seller and trade through their own parcelables. Identities count only within one parcel,
 * so the same bid sent in two parcels is rebuilt twice.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcelable wrapper for Bid. read and write must handle the same fields in the same order; the
 * buyer, seller and trade share the identity map, so a user met twice comes back as one instance.
 */
public class Bid$$Parcelable implements Parcelable, ParcelWrapper<Bid> {

  public static final Creator<Bid$$Parcelable> CREATOR = new Creator<Bid$$Parcelable>() {
    @Override
    public Bid$$Parcelable createFromParcel(Parcel parcel) {
      return new Bid$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Bid$$Parcelable[] newArray(int size) {
      return new Bid$$Parcelable[size];
    }
  };

  private Bid bid;

  public Bid$$Parcelable(Bid bid) {
    this.bid = bid;
  }

  public static Bid read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity means this bid was already read from this parcel; a reserved one means its
    // read is still under way, which is a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Bid) identityMap.get(identity);
    }
    int reservedIdentity = identityMap.reserve();
    Bid bid = new Bid();
    // The bid holds its reserved slot while its buyer, seller and trade are read.
    identityMap.put(reservedIdentity, bid);
    // Each read must match its write in type as well as in order: bidId is a long on both sides,
    // and reading it as an int would shift every later field.
    bid.setBidId(parcel.readLong());
    bid.setTradeId(parcel.readInt());
    bid.setAmount(parcel.readDouble());
    bid.setQuantity(parcel.readInt());
    bid.setAutoBidLimitAmount(parcel.readDouble());
    // Booleans travel as ints, and only 1 reads back as true.
    bid.setDiscreet(parcel.readInt() == 1);
    bid.setLatestBidTime(parcel.readString());
    bid.setStatus(parcel.readString());
    bid.setBuyer(User$$Parcelable.read(parcel, identityMap));
    bid.setSeller(User$$Parcelable.read(parcel, identityMap));
    bid.setTrade(Trade$$Parcelable.read(parcel, identityMap));
    // From here on, a later reference to this identity in the same parcel returns this bid.
    identityMap.put(identity, bid);
    return bid;
  }

  public static void write(Bid bid, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written to this parcel; a repeat writes only its identity.
    int identity = identityMap.getKey(bid);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(bid));
    parcel.writeLong(bid.getBidId());
    parcel.writeInt(bid.getTradeId());
    parcel.writeDouble(bid.getAmount());
    parcel.writeInt(bid.getQuantity());
    parcel.writeDouble(bid.getAutoBidLimitAmount());
    parcel.writeInt(bid.isDiscreet() ? 1 : 0);
    parcel.writeString(bid.getLatestBidTime());
    parcel.writeString(bid.getStatus());
    User$$Parcelable.write(bid.getBuyer(), parcel, flags, identityMap);
    User$$Parcelable.write(bid.getSeller(), parcel, flags, identityMap);
    Trade$$Parcelable.write(bid.getTrade(), parcel, flags, identityMap);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new map for each call, so identities written here never refer to an earlier parcel.
    write(bid, parcel, flags, new IdentityCollection());
  }

  @Override
  public Bid getParcel() {
    return bid;
  }

  @Override
  public int describeContents() {
    // No file descriptors among the contents.
    return 0;
  }
}
