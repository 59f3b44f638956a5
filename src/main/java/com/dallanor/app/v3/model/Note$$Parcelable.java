/*
 * Carries a Note through an Android Parcel, writing its note text, createdTime and type as strings
 * in that order and reading them back in the same order. Within one parcel, an identity map writes
 * each Note once and writes any repeat of it as just its id. CREATOR and writeToParcel each start
 * with their own new map.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Note$$Parcelable implements Parcelable, ParcelWrapper<Note> {

  public static final Parcelable.Creator<Note$$Parcelable> CREATOR =
      new Parcelable.Creator<Note$$Parcelable>() {
        @Override
        public Note$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new Note$$Parcelable(
              Note$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Note$$Parcelable[] newArray(int size) {
          return new Note$$Parcelable[size];
        }
      };
  private Note note;

  public Note$$Parcelable(Note note) {
    this.note = note;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Note getParcel() {
    return note;
  }

  /**
   * The first int is either an id seen earlier in this read, which gives back the stored Note, or
   * a new id, which leads to reading the three strings.
   */
  public static Note read(android.os.Parcel parcel, IdentityCollection imap) {
    int id = parcel.readInt();
    if (imap.containsKey(id)) {
      // A reserved id means that Note is still being built further up the call stack, so no
      // finished instance can be returned.
      if (imap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Note) imap.get(id);
    } else {
      // The slot is reserved before the fields are read so that a reference back to this Note is
      // detected, not followed.
      int assignedId = imap.reserve();
      Note note = new Note();
      imap.put(assignedId, note);
      // Same order as write: note, createdTime, type. A change to one order must be made to the
      // other.
      note.setNote(parcel.readString());
      note.setCreatedTime(parcel.readString());
      note.setType(parcel.readString());
      // Stored under the parcel id so that later reads of this id return this same instance.
      imap.put(id, note);
      return note;
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    IdentityCollection imap = new IdentityCollection();
    write(note, parcel, flags, imap);
  }

  public static void write(Note note, android.os.Parcel parcel, int flags,
      IdentityCollection imap) {
    // getKey returns -1 for a Note not yet written in this call; a known Note is written as just
    // its id.
    int id = imap.getKey(note);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put returns the newly assigned id, which goes first so read can register it before reading
      // the strings.
      parcel.writeInt(imap.put(note));
      parcel.writeString(note.getNote());
      parcel.writeString(note.getCreatedTime());
      parcel.writeString(note.getType());
    }
  }
}
