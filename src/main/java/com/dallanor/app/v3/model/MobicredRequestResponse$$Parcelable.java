/*
 * Carries a MobicredRequestResponse through an Android Parcel. read and write walk the same fields
 * in one fixed order, and the receiver User sits in the middle of that order, handled by
 * User$$Parcelable with the same IdentityCollection. Within one parcel, each object's contents are
 * written once; later references to it are written as just its id and rebuilt as the same
 * instance. Both writeToParcel and CREATOR start from a fresh IdentityCollection, so ids never
 * carry over between parcels. Adding, removing or moving a field in only one of read or write
 * shifts every value that follows it.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class MobicredRequestResponse$$Parcelable implements Parcelable, ParcelWrapper<MobicredRequestResponse> {

  /**
   * Android rebuilds the wrapper through CREATOR, which reads the whole object graph with a new
   * IdentityCollection for each parcel.
   */
  public static final Parcelable.Creator<MobicredRequestResponse$$Parcelable> CREATOR =
      new Parcelable.Creator<MobicredRequestResponse$$Parcelable>() {
        @Override
        public MobicredRequestResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new MobicredRequestResponse$$Parcelable(
              MobicredRequestResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MobicredRequestResponse$$Parcelable[] newArray(int size) {
          return new MobicredRequestResponse$$Parcelable[size];
        }
      };
  private MobicredRequestResponse mobicredRequestResponse;

  public MobicredRequestResponse$$Parcelable(
      MobicredRequestResponse mobicredRequestResponse) {
    this.mobicredRequestResponse = mobicredRequestResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MobicredRequestResponse getParcel() {
    return mobicredRequestResponse;
  }

  public static MobicredRequestResponse read(android.os.Parcel parcel,
      IdentityCollection imap) {
    // The leading int is the id that write put first; seeing it again means the object was already
    // rebuilt earlier in this parcel.
    int id = parcel.readInt();
    if (imap.containsKey(id)) {
      // An id that is still being built points back at an enclosing object that is not finished
      // yet, so reading stops with ParcelerRuntimeException.
      if (imap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returning the stored instance keeps shared references shared, so two objects that wrote
      // the same MobicredRequestResponse point at one object after reading.
      return (MobicredRequestResponse) imap.get(id);
    } else {
      // Reserving a slot before any field is read lets a nested read that leads back here hit the
      // reserved check above instead of recursing.
      int assignedId = imap.reserve();
      MobicredRequestResponse mobicredRequestResponse = new MobicredRequestResponse();
      imap.put(assignedId, mobicredRequestResponse);
      // The order must match write exactly: modifiedTime, amount, method, receiver, purpose,
      // methodTransactionId, the payment transaction id, and so on down to status. Strings may be
      // null, since Parcel carries null strings.
      mobicredRequestResponse.setModifiedTime(parcel.readString());
      mobicredRequestResponse.setAmount(parcel.readDouble());
      mobicredRequestResponse.setMethod(parcel.readString());
      // Passing the same imap lets a User already rebuilt earlier in this parcel come back as that
      // same instance.
      mobicredRequestResponse.setReceiver(User$$Parcelable.read(parcel, imap));
      mobicredRequestResponse.setPurpose(parcel.readString());
      mobicredRequestResponse.setMethodTransactionId(parcel.readString());
      mobicredRequestResponse.setPaymentTransactionPaymentTransactionId(parcel.readInt());
      mobicredRequestResponse.setMobileNumberOTPSentTo(parcel.readString());
      mobicredRequestResponse.setStatusDisplayName(parcel.readString());
      mobicredRequestResponse.setPurposeDisplayName(parcel.readString());
      mobicredRequestResponse.setCreatedTime(parcel.readString());
      mobicredRequestResponse.setId(parcel.readInt());
      mobicredRequestResponse.setMethodDisplayName(parcel.readString());
      mobicredRequestResponse.setMobicredReference(parcel.readString());
      mobicredRequestResponse.setPaidAmount(parcel.readDouble());
      mobicredRequestResponse.setPurposeEntityId(parcel.readInt());
      mobicredRequestResponse.setStatus(parcel.readString());
      // Registering under the id from the parcel is what lets a later reference to this id resolve
      // through imap.get.
      imap.put(id, mobicredRequestResponse);
      return mobicredRequestResponse;
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write gets its own identity map, so the first object written always gets a
    // fresh id.
    IdentityCollection imap = new IdentityCollection();
    write(mobicredRequestResponse, parcel, flags, imap);
  }

  public static void write(MobicredRequestResponse mobicredRequestResponse,
      android.os.Parcel parcel, int flags, IdentityCollection imap) {
    // getKey gives -1 for an object not yet written in this call; otherwise only its id is written
    // and read resolves it to the already built instance.
    int id = imap.getKey(mobicredRequestResponse);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put assigns the new id and returns it, and that id must precede the fields because read
      // takes it first.
      parcel.writeInt(imap.put(mobicredRequestResponse));
      parcel.writeString(mobicredRequestResponse.getModifiedTime());
      parcel.writeDouble(mobicredRequestResponse.getAmount());
      parcel.writeString(mobicredRequestResponse.getMethod());
      // The receiver shares imap, so a User referenced twice in the graph is written in full only
      // once.
      User$$Parcelable.write(mobicredRequestResponse.getReceiver(), parcel, flags, imap);
      parcel.writeString(mobicredRequestResponse.getPurpose());
      parcel.writeString(mobicredRequestResponse.getMethodTransactionId());
      parcel.writeInt(mobicredRequestResponse.getPaymentTransactionPaymentTransactionId());
      parcel.writeString(mobicredRequestResponse.getMobileNumberOTPSentTo());
      parcel.writeString(mobicredRequestResponse.getStatusDisplayName());
      parcel.writeString(mobicredRequestResponse.getPurposeDisplayName());
      parcel.writeString(mobicredRequestResponse.getCreatedTime());
      parcel.writeInt(mobicredRequestResponse.getId());
      parcel.writeString(mobicredRequestResponse.getMethodDisplayName());
      parcel.writeString(mobicredRequestResponse.getMobicredReference());
      parcel.writeDouble(mobicredRequestResponse.getPaidAmount());
      parcel.writeInt(mobicredRequestResponse.getPurposeEntityId());
      parcel.writeString(mobicredRequestResponse.getStatus());
    }
  }
}
