/*
 * Converts an AttributePost, a pair of option id and product attribute id, to and from an Android
 * Parcel. Each record is an identity key followed by the option id and then the product attribute
 * id. read must take them in the same order, because both are ints and a mismatch would swap the
 * values silently. A second reference to the same instance within one write is stored as its key
 * only.
 */
package com.dallanor.app.v3.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class AttributePost$$Parcelable
      implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.AttributePost> {

  private com.dallanor.app.v3.model.AttributePost attributePost;

  public AttributePost$$Parcelable(com.dallanor.app.v3.model.AttributePost attributePost) {
    this.attributePost = attributePost;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write, so identity keys are never shared across separate
    // writeToParcel calls.
    write(attributePost, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dallanor.app.v3.model.AttributePost attributePost,
      android.os.Parcel parcel, int flags, IdentityCollection identity) {
    // A result other than -1 means this object was already written through the same collection, so
    // only its key is emitted.
    int identityKey = identity.getKey(attributePost);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    // The key returned by put leads the record; read later stores the rebuilt object under that
    // key.
    parcel.writeInt( identity.put(attributePost));
    parcel.writeInt(attributePost.getOptionId());
    parcel.writeInt(attributePost.getProductAttributeId());
  }

  @Override
  public com.dallanor.app.v3.model.AttributePost getParcel() {
    return attributePost;
  }

  public static final android.os.Parcelable.Creator<AttributePost$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AttributePost$$Parcelable>() {
    @Override
    public AttributePost$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new AttributePost$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public AttributePost$$Parcelable[] newArray(int size) {
      return new AttributePost$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.AttributePost read(android.os.Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A known key returns the earlier instance, or throws ParcelerRuntimeException when identity.d reports it is still
    // under construction.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.AttributePost) identity.get(identityKey);
    }
    com.dallanor.app.v3.model.AttributePost attributePost = new com.dallanor.app.v3.model.AttributePost();
    // The new object is registered under a reserved key before its two ints are read, then stored
    // under the parcel key once it is filled.
    int key = identity.reserve();
    identity.put(key, attributePost);
    attributePost.setOptionId(parcel.readInt());
    attributePost.setProductAttributeId(parcel.readInt());
    identity.put(identityKey, attributePost);
    return attributePost;
  }
}
