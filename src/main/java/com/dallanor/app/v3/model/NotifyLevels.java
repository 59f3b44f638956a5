/*
 * Holds a level string and a list of NotifyLevel entries, both bound from JSON by their
 * SerializedName keys.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class NotifyLevels {

  @SerializedName("level")
  private String mLevel;

  /**
   * Starts as an empty list, but setNotifyLevels, including the parcel read, can replace it with
   * null.
   */
  @SerializedName("notifyLevels")
  private List<NotifyLevel> mNotifyLevels = new ArrayList<>();

  public String getLevel() {
    return mLevel;
  }

  public List<NotifyLevel> getNotifyLevels() {
    return mNotifyLevels;
  }

  public void setLevel(String level) {
    mLevel = level;
  }

  public void setNotifyLevels(List<NotifyLevel> notifyLevels) {
    mNotifyLevels = notifyLevels;
  }
}
