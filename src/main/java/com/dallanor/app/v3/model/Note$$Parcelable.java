package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelInstanceMap;
import unnamed.ParcelLoopException;
import unnamed.ParcelProxy;

public class Note$$Parcelable implements Parcelable, ParcelProxy<Note> {

  public static final Parcelable.Creator<Note$$Parcelable> CREATOR =
      new Parcelable.Creator<Note$$Parcelable>() {
        @Override
        public Note$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new Note$$Parcelable(
              Note$$Parcelable.read(parcel, new ParcelInstanceMap()));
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
   * Field order must match write: note, createdTime, type. The flag is not in the parcel, so a
   * note read back always has it false.
   */
  public static Note read(android.os.Parcel parcel, ParcelInstanceMap imap) {
    int id = parcel.readInt();
    if (imap.containsId(id)) {
      if (imap.isInProgress(id)) {
        throw new ParcelLoopException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Note) imap.getInstance(id);
    } else {
      int assignedId = imap.getNextId();
      Note note = new Note();
      // The note is registered before its fields are read, so a reference back to it can resolve.
      imap.put(assignedId, note);
      note.setNote(parcel.readString());
      note.setCreatedTime(parcel.readString());
      note.setType(parcel.readString());
      imap.put(id, note);
      return note;
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    ParcelInstanceMap imap = new ParcelInstanceMap();
    write(note, parcel, flags, imap);
  }

  public static void write(Note note, android.os.Parcel parcel, int flags,
      ParcelInstanceMap imap) {
    // -1 means this is the first time the note is seen in this parcel. Otherwise only its id is
    // written.
    int id = imap.getId(note);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(imap.assignId(note));
      parcel.writeString(note.getNote());
      parcel.writeString(note.getCreatedTime());
      parcel.writeString(note.getType());
    }
  }
}
