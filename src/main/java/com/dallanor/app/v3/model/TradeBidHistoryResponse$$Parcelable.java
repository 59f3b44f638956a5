/*
 * Carries a TradeBidHistoryResponse through an Android Parcel with Parceler: the wrapper instance
 * and CREATOR open a fresh IdentityCollection and hand off to the static write and read. Write
 * puts the object's identity id, then the winning list and the losing list, each as a length
 * followed by entries written by Bid$$Parcelable with the same map. Read takes the same sequence
 * in the same order.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class TradeBidHistoryResponse$$Parcelable implements Parcelable, ParcelWrapper<TradeBidHistoryResponse> {
 private TradeBidHistoryResponse response;
 
 public TradeBidHistoryResponse$$Parcelable(TradeBidHistoryResponse response) {
  this.response = response;
 }
 
 @Override
 public TradeBidHistoryResponse getParcel() {
  return response;
 }
 
 public static final Parcelable.Creator<TradeBidHistoryResponse$$Parcelable> CREATOR = new Creator<TradeBidHistoryResponse$$Parcelable>() {
  @Override
  public TradeBidHistoryResponse$$Parcelable createFromParcel(Parcel parcel) {
   return new TradeBidHistoryResponse$$Parcelable(read(parcel, new IdentityCollection()));
  }
  
  @Override
  public TradeBidHistoryResponse$$Parcelable[] newArray(int size) {
   return new TradeBidHistoryResponse$$Parcelable[size];
  }
 };
 
 @Override
 public int describeContents() {
  return 0;
 }
 
 @Override
 public void writeToParcel(Parcel parcel, int flags) {
  write(response, parcel, flags, new IdentityCollection());
 }
 
 public static TradeBidHistoryResponse read(Parcel parcel, IdentityCollection map) {
  TradeBidHistoryResponse response;
  List<Bid> winningBids;
  List<Bid> losingBids;
  int id;
  int reservedId;
  
  id = parcel.readInt();
  // A known id returns the instance already read from this parcel, so repeated references keep one
  // shared object; a reserved id throws instead.
  if(map.containsKey(id)) {
   if(map.isReserved(id)) {
    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
   }
   return (TradeBidHistoryResponse)map.get(id);
  }
  reservedId = map.reserve();
  response = new TradeBidHistoryResponse();
  map.put(reservedId, response);
  // A negative length stands for a null list, not an empty one: for example the sequence 2, bid,
  // bid, -1 reads back as two winning bids and a null losing list, replacing the empty lists the
  // constructor set.
  int winningBids$$length = parcel.readInt();
  if(winningBids$$length < 0) {
   winningBids = null;
  } else {
   winningBids = new ArrayList<Bid>(winningBids$$length);
   for(int winningBids$$i = 0; winningBids$$i < winningBids$$length; winningBids$$i++) {
    // Passing the shared map lets Bid$$Parcelable resolve ids across both lists within this
    // parcel.
    winningBids.add(Bid$$Parcelable.read(parcel, map));
   }
  }
  response.setWinningBids(winningBids);
  int losingBids$$length = parcel.readInt();
  if(losingBids$$length < 0) {
   losingBids = null;
  } else {
   losingBids = new ArrayList<Bid>(losingBids$$length);
   for(int losingBids$$i = 0; losingBids$$i < losingBids$$length; losingBids$$i++) {
    losingBids.add(Bid$$Parcelable.read(parcel, map));
   }
  }
  response.setLosingBids(losingBids);
  map.put(id, response);
  return response;
 }
 
 public static void write(TradeBidHistoryResponse response, Parcel parcel, int flags, IdentityCollection map) {
  int id;
  
  id = map.getKey(response);
  if(id != -1) {
   parcel.writeInt(id);
   return;
  }
  parcel.writeInt(map.put(response));
  // A null list writes -1 and an empty list writes 0, and read keeps the two cases distinct.
  if(response.getWinningBids() == null) {
   parcel.writeInt(-1);
  } else {
   parcel.writeInt(response.getWinningBids().size());
   for(Bid winningBids$$bid : response.getWinningBids()) {
    Bid$$Parcelable.write(winningBids$$bid, parcel, flags, map);
   }
  }
  if(response.getLosingBids() == null) {
   parcel.writeInt(-1);
  } else {
   parcel.writeInt(response.getLosingBids().size());
   for(Bid losingBids$$bid : response.getLosingBids()) {
    Bid$$Parcelable.write(losingBids$$bid, parcel, flags, map);
   }
  }
 }
}
