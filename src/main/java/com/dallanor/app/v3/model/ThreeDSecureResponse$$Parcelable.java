/*
 * Moves a ThreeDSecureResponse through an Android Parcel with the Parceler library: writeToParcel
 * and CREATOR each open a fresh IdentityCollection and call the static write and read. These
 * exchange an identity id followed by the fields, and read must take values in exactly the order
 * write puts them, because Parcel values carry no names.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class ThreeDSecureResponse$$Parcelable implements Parcelable, ParcelWrapper<ThreeDSecureResponse> {
 private ThreeDSecureResponse response;
 
 public ThreeDSecureResponse$$Parcelable(ThreeDSecureResponse response) {
  this.response = response;
 }
 
 @Override
 public ThreeDSecureResponse getParcel() {
  return response;
 }
 
 public static final Parcelable.Creator<ThreeDSecureResponse$$Parcelable> CREATOR = new Creator<ThreeDSecureResponse$$Parcelable>() {
  @Override
  public ThreeDSecureResponse$$Parcelable createFromParcel(Parcel parcel) {
   // A new map for each top-level read means ids resolve only among objects in this same parcel.
   return new ThreeDSecureResponse$$Parcelable(read(parcel, new IdentityCollection()));
  }
  
  @Override
  public ThreeDSecureResponse$$Parcelable[] newArray(int size) {
   return new ThreeDSecureResponse$$Parcelable[size];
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
 
 public static ThreeDSecureResponse read(Parcel parcel, IdentityCollection map) {
  ThreeDSecureResponse response;
  int id;
  int reservedId;
  
  // The leading int is the id that write gave this object; an id already in the map returns the
  // instance built earlier, so a response written twice comes back as one shared object.
  id = parcel.readInt();
  if(map.containsKey(id)) {
   // An id that is known but still reserved names an object that is not built yet, so reading
   // stops with an exception.
   if(map.isReserved(id)) {
    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
   }
   return (ThreeDSecureResponse)map.get(id);
  }
  reservedId = map.reserve();
  response = new ThreeDSecureResponse();
  map.put(reservedId, response);
  // Fields come back in the order write used: redirect, payload, termURL, the int
  // paymentTransactionId, then transactionId.
  response.setRedirect(parcel.readString());
  response.setPayload(parcel.readString());
  response.setTermURL(parcel.readString());
  response.setPaymentTransactionId(parcel.readInt());
  response.setTransactionId(parcel.readString());
  map.put(id, response);
  return response;
 }
 
 public static void write(ThreeDSecureResponse response, Parcel parcel, int flags, IdentityCollection map) {
  int id;
  
  id = map.getKey(response);
  // getKey gives -1 for an object not yet in this map; otherwise only its id is written, and read
  // resolves that id back to the first instance.
  if(id != -1) {
   parcel.writeInt(id);
   return;
  }
  parcel.writeInt(map.put(response));
  parcel.writeString(response.getRedirect());
  parcel.writeString(response.getPayload());
  parcel.writeString(response.getTermURL());
  parcel.writeInt(response.getPaymentTransactionId());
  parcel.writeString(response.getTransactionId());
 }
}
