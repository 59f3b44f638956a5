/*
 * Copies an OtpRequiredResponse into an Android Parcel and back through the Parceler runtime. It
 * shares one IdentityCollection with the User wrapper, so a user already in the parcel is written
 * once and referred to by its key afterwards. write and read handle the same three values in the
 * same order: the OTP flag as an int, the send time as a string, then the user.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class OtpRequiredResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OtpRequiredResponse>
{

  private OtpRequiredResponse otpRequiredResponse;

  public final static Parcelable.Creator<OtpRequiredResponse$$Parcelable> CREATOR = new Parcelable.Creator<OtpRequiredResponse$$Parcelable>() {


    @Override
    public OtpRequiredResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new OtpRequiredResponse$$Parcelable(OtpRequiredResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public OtpRequiredResponse$$Parcelable[] newArray(int size) {
      return new OtpRequiredResponse$$Parcelable[size] ;
    }

  };

  public OtpRequiredResponse$$Parcelable(OtpRequiredResponse otpRequiredResponse) {
    this.otpRequiredResponse= otpRequiredResponse;
  }

  @Override
  public OtpRequiredResponse getParcel() {
    return otpRequiredResponse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OtpRequiredResponse$$Parcelable.write(otpRequiredResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(OtpRequiredResponse otpRequiredResponse, Parcel parcel, int flags, IdentityCollection instanceMap) {
    int identity = instanceMap.getKey(otpRequiredResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // mMobile is not among the written values, so an instance rebuilt by read has mobile null,
      // whatever the original held.
      parcel.writeInt(instanceMap.put(otpRequiredResponse));
      parcel.writeInt(otpRequiredResponse.getOtpRequired() ? 1 : 0);
      parcel.writeString(otpRequiredResponse.getSmsSendTime());
      User$$Parcelable.write(otpRequiredResponse.getUser(), parcel, flags, instanceMap);
    }
  }

  public static OtpRequiredResponse read(Parcel parcel, IdentityCollection instanceMap) {
    int identity = parcel.readInt();
    if (instanceMap.containsKey(identity)) {
      if (instanceMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OtpRequiredResponse) instanceMap.get(identity);
    }
    // The new object is reserved and registered before the User is read, so a user record that
    // points back to this response can resolve to it.
    int token = instanceMap.reserve();
    OtpRequiredResponse otpRequiredResponse;
    otpRequiredResponse = new OtpRequiredResponse();
    instanceMap.put(token, otpRequiredResponse);
    // Only an exact 1 becomes true, matching the 1 or 0 that write emits.
    otpRequiredResponse.setOtpRequired(parcel.readInt() == 1);
    otpRequiredResponse.setSmsSendTime(parcel.readString());
    otpRequiredResponse.setUser(User$$Parcelable.read(parcel, instanceMap));
    instanceMap.put(identity, otpRequiredResponse);
    return otpRequiredResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
