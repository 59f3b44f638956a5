/*
 * Carries an Option through an Android Parcel: its name, its optionId and its selected state, in
 * that order. selected has no SerializedName, yet it still travels this way. Within one parcel, an
 * identity map writes each Option in full once and writes any repeat as just its id. CREATOR and
 * writeToParcel each begin with a fresh map.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Option$$Parcelable implements Parcelable, ParcelWrapper<Option> {

  public static final Parcelable.Creator<Option$$Parcelable> CREATOR =
      new Parcelable.Creator<Option$$Parcelable>() {
        @Override
        public Option$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new Option$$Parcelable(Option$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Option$$Parcelable[] newArray(int size) {
          return new Option$$Parcelable[size];
        }
      };
  private Option option;

  public Option$$Parcelable(Option option) {
    this.option = option;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Option getParcel() {
    return option;
  }

  /**
   * The first int is the id. A known id returns the stored Option, and a new one reads name,
   * optionId and selected in the same order write uses.
   */
  public static Option read(android.os.Parcel parcel, IdentityCollection imap) {
    int id = parcel.readInt();
    if (imap.containsKey(id)) {
      if (imap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returning the stored instance means two references to one Option stay one object after
      // reading.
      return (Option) imap.get(id);
    } else {
      // The slot is reserved before any field is read, so a reference back to this id is caught by
      // the reserved check.
      int assignedId = imap.reserve();
      Option option = new Option();
      imap.put(assignedId, option);
      option.setName(parcel.readString());
      option.setOptionId(parcel.readInt());
      // The boolean travels as an int; only the value 1 reads back as true.
      option.setSelected(parcel.readInt() == 1);
      imap.put(id, option);
      return option;
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    IdentityCollection imap = new IdentityCollection();
    write(option, parcel, flags, imap);
  }

  public static void write(Option option, android.os.Parcel parcel, int flags,
      IdentityCollection imap) {
    // getKey returns -1 for an Option not yet written in this call; a known Option is written as
    // just its id.
    int id = imap.getKey(option);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(imap.put(option));
      parcel.writeString(option.getName());
      parcel.writeInt(option.getOptionId());
      // Written as 1 or 0, matching the check in read.
      parcel.writeInt(option.getSelected() ? 1 : 0);
    }
  }
}
