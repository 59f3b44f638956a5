package com.dallanor.app.v3.model;

import android.os.Parcelable;

import unnamed.tf8;
import unnamed.vf8;
import unnamed.wf8;

/**
 * Both ids are ints, so swapping their order on either side silently exchanges optionId and
 * productAttributeId.
 */
public class AttributePost$$Parcelable
      implements Parcelable, vf8<com.dallanor.app.v3.model.AttributePost> {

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
    // A fresh tf8 per top-level write, so identity keys are never shared across separate
    // writeToParcel calls.
    write(attributePost, parcel, flags, new tf8());
  }

  public static void write(com.dallanor.app.v3.model.AttributePost attributePost,
      android.os.Parcel parcel, int flags, tf8 identity) {
    // Any key other than -1 means only that key is written and both ids are skipped.
    int identityKey = identity.c(attributePost);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    parcel.writeInt( identity.e(attributePost));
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
      return new AttributePost$$Parcelable(read(parcel, new tf8()));
    }

    @Override
    public AttributePost$$Parcelable[] newArray(int size) {
      return new AttributePost$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.AttributePost read(android.os.Parcel parcel, tf8 identity) {
    int identityKey = parcel.readInt();
    // A known key returns the earlier instance, or throws wf8 when identity.d reports it is still
    // under construction.
    if (identity.a(identityKey)) {
      if (identity.d(identityKey)) throw new wf8("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.AttributePost) identity.b(identityKey);
    }
    com.dallanor.app.v3.model.AttributePost attributePost = new com.dallanor.app.v3.model.AttributePost();
    int key = identity.g();
    identity.f(key, attributePost);
    attributePost.setOptionId(parcel.readInt());
    attributePost.setProductAttributeId(parcel.readInt());
    identity.f(identityKey, attributePost);
    return attributePost;
  }
}
