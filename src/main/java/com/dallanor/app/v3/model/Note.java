/*
 * Holds one note's text, creation time, type and flag, bound from JSON by the SerializedName keys,
 * with plain accessors that store and return values as they are.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class Note {

  @SerializedName("createdTime")
  private String mCreatedTime;

  @SerializedName("note")
  private String mNote;

  /**
   * The JSON key is "isFlagged", while the accessors are named isNoteFlagged and setNoteIsFlagged.
   * The field is false when the key is missing.
   */
  @SerializedName("isFlagged")
  private boolean mNoteIsFlagged;

  @SerializedName("type")
  private String mType;

  public String getCreatedTime() {
    return mCreatedTime;
  }

  public String getNote() {
    return mNote;
  }

  public String getType() {
    return mType;
  }

  public boolean isNoteFlagged() {
    return mNoteIsFlagged;
  }

  public void setCreatedTime(String createdTime) {
    mCreatedTime = createdTime;
  }

  public void setNote(String note) {
    mNote = note;
  }

  public void setNoteIsFlagged(boolean noteIsFlagged) {
    mNoteIsFlagged = noteIsFlagged;
  }

  public void setType(String type) {
    mType = type;
  }
}
