/*
 * Converts an Attribute, including its list of Option objects, to and from an Android Parcel. The
 * static write and read pass one IdentityCollection down into Option$$Parcelable. As a result, an
 * Option that appears more than once in the same write is stored once and then referred to by key,
 * and read gives back one shared instance for it. Field order in read must mirror write exactly,
 * including the list length that comes before the options.
 */
package com.dallanor.app.v3.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Attribute$$Parcelable
      implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.Attribute> {

  private com.dallanor.app.v3.model.Attribute attribute;

  public Attribute$$Parcelable(com.dallanor.app.v3.model.Attribute attribute) {
    this.attribute = attribute;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection here means the keys only have meaning inside this single write.
    write(attribute, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dallanor.app.v3.model.Attribute attribute,
      android.os.Parcel parcel, int flags, IdentityCollection identity) {
    // Returns the earlier key when this attribute was already written through the same collection;
    // in that case only the key goes out.
    int identityKey = identity.getKey(attribute);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
      return;
    }

    parcel.writeInt( identity.put(attribute));
    parcel.writeInt(attribute.getHasChildren() ? 1 : 0);
    parcel.writeString(attribute.getValidationType());
    parcel.writeString(attribute.getName());
    // -1 marks a null option list
    if (attribute.getOptions() == null) {
      parcel.writeInt(-1);
    } else {
      // Example: two options write the int 2 followed by two Option records, each starting with
      // its own identity key.
      parcel.writeInt(attribute.getOptions().size());
      for (com.dallanor.app.v3.model.Option option : attribute.getOptions()) {
        Option$$Parcelable.write(option, parcel, flags, identity);
      }
    }
    parcel.writeString(attribute.getDescription());
    parcel.writeString(attribute.getAttributeText());
    parcel.writeInt(attribute.getProductAttributeId());
    // Both booleans are stored as 1 or 0 ints, matching the == 1 checks in read.
    parcel.writeInt(attribute.getMandatory() ? 1 : 0);
    parcel.writeInt(attribute.getSelected() ? 1 : 0);
  }

  @Override
  public com.dallanor.app.v3.model.Attribute getParcel() {
    return attribute;
  }

  public static final android.os.Parcelable.Creator<Attribute$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Attribute$$Parcelable>() {
    @Override
    public Attribute$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Attribute$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Attribute$$Parcelable[] newArray(int size) {
      return new Attribute$$Parcelable[size];
    }
  };

  public static com.dallanor.app.v3.model.Attribute read(android.os.Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.dallanor.app.v3.model.Attribute) identity.get(identityKey);
    }
    com.dallanor.app.v3.model.Attribute attribute = new com.dallanor.app.v3.model.Attribute();
    int key = identity.reserve();
    identity.put(key, attribute);
    attribute.setHasChildren(parcel.readInt() == 1);
    attribute.setValidationType(parcel.readString());
    attribute.setName(parcel.readString());
    java.util.List<com.dallanor.app.v3.model.Option> options;
    // A negative length restores a null list, matching the -1 that write emits. A length of zero
    // gives an empty ArrayList, so null and empty stay distinct across the parcel.
    int size = parcel.readInt();
    if (size < 0) {
      options = null;
    } else {
      options = new java.util.ArrayList<com.dallanor.app.v3.model.Option>(size);
      for (int i = 0; i < size; i++) {
        // Options are read with the same identity collection, so an option written once and then
        // referred to by key comes back as one object.
        options.add( Option$$Parcelable.read(parcel, identity) );
      }
    }
    attribute.setOptions(options);
    attribute.setDescription(parcel.readString());
    attribute.setAttributeText(parcel.readString());
    attribute.setProductAttributeId(parcel.readInt());
    attribute.setMandatory(parcel.readInt() == 1);
    attribute.setSelected(parcel.readInt() == 1);
    identity.put(identityKey, attribute);
    return attribute;
  }
}
