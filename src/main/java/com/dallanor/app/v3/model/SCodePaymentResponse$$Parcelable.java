/*
 * Turns a SCodePaymentResponse into Android Parcel data and back, using Parceler's
 * IdentityCollection to track instances already handled. writeToParcel starts a fresh identity map
 * and hands off to the static write. write emits an identity int and, the first time an instance
 * is met, all its fields. read takes the same path in reverse and is reached through
 * CREATOR.createFromParcel. The nested receiver goes through User$$Parcelable with the same
 * identity map, so identities are shared across the whole object graph. write and read must keep
 * the same field order and types, because the parcel holds no field names.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class SCodePaymentResponse$$Parcelable
   implements Parcelable, ParcelWrapper<SCodePaymentResponse> {

  /**
   * The wrapped instance; getParcel returns it and writeToParcel serializes it.
   */
  private SCodePaymentResponse sCodePaymentResponse;

  public SCodePaymentResponse$$Parcelable(SCodePaymentResponse response) {
    sCodePaymentResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection on each call means identities only deduplicate within this one
    // parcel write.
    write(sCodePaymentResponse, parcel, flags, new IdentityCollection());
  }

  @Override
  public SCodePaymentResponse getParcel() {
    return sCodePaymentResponse;
  }

  @Override
  public int describeContents() {
    // Zero declares no special contents such as file descriptors.
    return 0;
  }

  public static void write(SCodePaymentResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is only referenced by its identity
    int identity = identityMap.getKey(response);
    // getKey gives -1 for an instance not yet written; any other value is written alone, and read
    // resolves it from its own identity map.
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else {
      // put registers the instance and returns its new identity, which is written before the
      // fields so read meets it first.
      parcel.writeInt(identityMap.put(response));
      parcel.writeString(response.getModifiedTime());
      parcel.writeDouble(response.getAmount());
      parcel.writeString(response.getMethod());
      // The receiver is written inline at this exact position, so read must call
      // User$$Parcelable.read at the same point in its sequence.
      User$$Parcelable.write(response.getReceiver(), parcel, flags, identityMap);
      parcel.writeString(response.getPurpose());
      parcel.writeString(response.getSmsText());
      parcel.writeString(response.getStatusDisplayName());
      parcel.writeString(response.getPurposeDisplayName());
      parcel.writeString(response.getBarCodeHumanReadableText());
      parcel.writeString(response.getScodeBarCodeImage());
      parcel.writeString(response.getCreatedTime());
      parcel.writeString(response.getBarCodeText());
      parcel.writeString(response.getScodeBarCodeImageBase64());
      parcel.writeInt(response.getId());
      parcel.writeString(response.getMethodDisplayName());
      parcel.writeDouble(response.getPaidAmount());
      parcel.writeInt(response.getPurposeEntityId());
      parcel.writeString(response.getStatus());
    }
  }

  public static SCodePaymentResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance that was already read under this identity
    if (identityMap.containsKey(identity)) {
      // An identity that is still only reserved means that instance is being built higher up the
      // call chain, so deserialization stops with a ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SCodePaymentResponse) identityMap.get(identity);
    }
    SCodePaymentResponse response = new SCodePaymentResponse();
    // The new instance goes into the map under a reserved key before its fields are read. It is
    // stored again under the parcel's identity once every field is set.
    int reservedIdentity = identityMap.reserve();
    identityMap.put(reservedIdentity, response);
    response.setModifiedTime(parcel.readString());
    response.setAmount(parcel.readDouble());
    response.setMethod(parcel.readString());
    response.setReceiver(User$$Parcelable.read(parcel, identityMap));
    response.setPurpose(parcel.readString());
    response.setSmsText(parcel.readString());
    response.setStatusDisplayName(parcel.readString());
    response.setPurposeDisplayName(parcel.readString());
    response.setBarCodeHumanReadableText(parcel.readString());
    response.setScodeBarCodeImage(parcel.readString());
    response.setCreatedTime(parcel.readString());
    response.setBarCodeText(parcel.readString());
    response.setScodeBarCodeImageBase64(parcel.readString());
    response.setId(parcel.readInt());
    response.setMethodDisplayName(parcel.readString());
    response.setPaidAmount(parcel.readDouble());
    response.setPurposeEntityId(parcel.readInt());
    response.setStatus(parcel.readString());
    identityMap.put(identity, response);
    return response;
  }

  public static final Creator<SCodePaymentResponse$$Parcelable> CREATOR = new Creator<SCodePaymentResponse$$Parcelable>() {
    @Override
    public SCodePaymentResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each createFromParcel uses its own identity map, matching the fresh map used in
      // writeToParcel.
      return new SCodePaymentResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SCodePaymentResponse$$Parcelable[] newArray(int size) {
      return new SCodePaymentResponse$$Parcelable[size];
    }
  }
  ;
}
