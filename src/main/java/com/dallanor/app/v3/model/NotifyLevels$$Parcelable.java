/*
 * Carries a NotifyLevels through an Android Parcel: its level string, then its list of NotifyLevel
 * items with a count in front. Each item is read and written by NotifyLevel$$Parcelable with the
 * same identity map, so an item that appears twice comes back as one shared instance. Within one
 * parcel, each NotifyLevels is written in full once, and any repeat is written as just its id.
 * CREATOR and writeToParcel each begin with their own fresh map.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class NotifyLevels$$Parcelable implements Parcelable, ParcelWrapper<NotifyLevels> {

  public static final Parcelable.Creator<NotifyLevels$$Parcelable> CREATOR =
      new Parcelable.Creator<NotifyLevels$$Parcelable>() {
        @Override
        public NotifyLevels$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new NotifyLevels$$Parcelable(
              NotifyLevels$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NotifyLevels$$Parcelable[] newArray(int size) {
          return new NotifyLevels$$Parcelable[size];
        }
      };
  private NotifyLevels notifyLevels;

  public NotifyLevels$$Parcelable(NotifyLevels notifyLevels) {
    this.notifyLevels = notifyLevels;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NotifyLevels getParcel() {
    return notifyLevels;
  }

  /**
   * Reads the id, then either returns the known instance or builds a new one: level first, then
   * the count, then that many items.
   */
  public static NotifyLevels read(android.os.Parcel parcel, IdentityCollection imap) {
    int id = parcel.readInt();
    if (imap.containsKey(id)) {
      if (imap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NotifyLevels) imap.get(id);
    } else {
      // Reserving before the list is read means an item that leads back to this NotifyLevels ends
      // in the loop error instead of endless recursion.
      int assignedId = imap.reserve();
      NotifyLevels notifyLevels = new NotifyLevels();
      imap.put(assignedId, notifyLevels);
      notifyLevels.setLevel(parcel.readString());
      ArrayList<NotifyLevel> notifyLevelList = null;
      int size = parcel.readInt();
      // A negative size marks a null list
      if (size >= 0) {
        // Sized to the count read, so a count of 3 reads exactly three items and then stops.
        notifyLevelList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          // Items share imap, so an item already rebuilt earlier in this parcel is returned as the
          // same object.
          notifyLevelList.add(NotifyLevel$$Parcelable.read(parcel, imap));
        }
      }
      // Assigned even when null, which replaces the empty list that NotifyLevels starts with. A
      // null list therefore comes back as null, not as an empty list.
      notifyLevels.setNotifyLevels(notifyLevelList);
      imap.put(id, notifyLevels);
      return notifyLevels;
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    IdentityCollection imap = new IdentityCollection();
    write(notifyLevels, parcel, flags, imap);
  }

  public static void write(NotifyLevels notifyLevels, android.os.Parcel parcel,
      int flags, IdentityCollection imap) {
    // getKey is -1 for an object not yet written in this call; in that case its full contents
    // follow the id.
    int id = imap.getKey(notifyLevels);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(imap.put(notifyLevels));
      parcel.writeString(notifyLevels.getLevel());
      // A null list is written as -1 and read back as null. An empty list writes 0 and comes back
      // as an empty ArrayList, so the two stay distinct.
      if (notifyLevels.getNotifyLevels() == null) {
        parcel.writeInt(-1);
      } else {
        // The count goes before the items because read needs it to know how many NotifyLevel
        // records follow.
        parcel.writeInt(notifyLevels.getNotifyLevels().size());
        for (NotifyLevel notifyLevel_item : notifyLevels.getNotifyLevels()) {
          NotifyLevel$$Parcelable.write(notifyLevel_item, parcel, flags, imap);
        }
      }
    }
  }
}
