/*
 * Converts a Review to and from a Parcel. write emits an identity key and then 23 values: strings,
 * ints, a double, flags as 1 or 0, and three nested Users. read takes them back in the identical
 * order, so any reordering or new field must be mirrored on both sides or every later value is
 * misread. One IdentityCollection per pass is also handed to User$$Parcelable, so a user object
 * that fills several roles can be recognised by identity.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Review$$Parcelable
  implements Parcelable, ParcelWrapper<Review>
{
  private Review review;

  public Review$$Parcelable(Review wrappedReview) {
    review = wrappedReview;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh map, so keys identify objects only within this one
    // parcel.
    write(review, parcel, flags, new IdentityCollection(  ));
  }

  public static void write(Review review, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(review);

    // -1 marks an instance that has not been written yet
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns a new key for this review, and that key is written first so read can recognise
      // it before any field.
      parcel.writeInt(identityMap.put(review));
      parcel.writeString(review.getThumbnail());
      User$$Parcelable.write(review.getReviewedUser(), parcel, flags, identityMap);
      parcel.writeInt(review.getOrderId());
      parcel.writeString(review.getRating());
      parcel.writeString(review.getReviewingUserAlias());
      parcel.writeInt(review.getReviewingUserId());
      // Passing the same map lets a user instance already written above, such as the reviewed
      // user, be recognised by identity.
      User$$Parcelable.write(review.getReviewingUser(), parcel, flags, identityMap);
      parcel.writeString(review.getReviewedUserAlias());
      parcel.writeInt(review.getBidId());
      parcel.writeDouble(review.getFinalTransactionAmount());
      User$$Parcelable.write(review.getBuyer(), parcel, flags, identityMap);
      parcel.writeString(review.getReplyTime());
      parcel.writeString(review.getTradeTitle());
      parcel.writeInt(review.getReviewedUserId());
      // The checked flag is carried even though it has no SerializedName; flags are ints read back
      // with == 1.
      parcel.writeInt(review.isChecked() ? 1 : 0);
      parcel.writeString(review.getTime());
      parcel.writeInt(review.getId());
      parcel.writeString(review.getText());
      parcel.writeString(review.getReply());
      parcel.writeInt(review.isDiscreet() ? 1 : 0);
      parcel.writeInt(review.getTradeId());
      parcel.writeString(review.getTradeType());
      parcel.writeString(review.getStatus());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Review getParcel() {
    return review;
  }

  public static final Parcelable.Creator<Review$$Parcelable> CREATOR = new Parcelable.Creator<Review$$Parcelable>() {
    @Override
    public Review$$Parcelable createFromParcel(Parcel parcel) {
      return new Review$$Parcelable(read(parcel, new IdentityCollection(  )));
    }

    @Override
    public Review$$Parcelable[] newArray(int size) {
      return new Review$$Parcelable[size];
    }
  };

  public static Review read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    Review review;

    // A known key means this review was already read in this pass; if the key is only reserved,
    // the object is still being built and a loop is reported.
    if ( identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Review)identityMap.get(identity));
    } else {
      // The reservation records the empty Review before the nested User reads, which may recurse
      // through the same map.
      int reservation = identityMap.reserve();
      review = new Review();
      identityMap.put(reservation, review);
    }

    review.setThumbnail(parcel.readString());
    review.setReviewedUser(User$$Parcelable.read(parcel, identityMap));
    review.setOrderId(parcel.readInt());
    review.setRating(parcel.readString());
    review.setReviewingUserAlias(parcel.readString());
    review.setReviewingUserId(parcel.readInt());
    review.setReviewingUser(User$$Parcelable.read(parcel, identityMap));
    review.setReviewedUserAlias(parcel.readString());
    review.setBidId(parcel.readInt());
    review.setFinalTransactionAmount(parcel.readDouble());
    review.setBuyer(User$$Parcelable.read(parcel, identityMap));
    review.setReplyTime(parcel.readString());
    review.setTradeTitle(parcel.readString());
    review.setReviewedUserId(parcel.readInt());
    review.setChecked(parcel.readInt() == 1);
    review.setTime(parcel.readString());
    review.setId(parcel.readInt());
    review.setText(parcel.readString());
    review.setReply(parcel.readString());
    review.setDiscreet(parcel.readInt() == 1);
    review.setTradeId(parcel.readInt());
    review.setTradeType(parcel.readString());
    review.setStatus(parcel.readString());
    // Registers the finished review under the parcel's key so later back references resolve to it.
    identityMap.put(identity, review);
    return review;
  }
}
