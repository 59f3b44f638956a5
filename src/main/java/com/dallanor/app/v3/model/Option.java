/*
 * Holds one selectable option: a name and optionId bound from JSON, plus a selected state that has
 * no JSON key. Two options count as equal by optionId and case-insensitive name, and the selected
 * state is ignored.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
public class Option {

  @SerializedName("name")
  private String mName;

  @Expose
  @SerializedName("optionId")
  private int mOptionId;

  /**
   * Has no SerializedName, so its value reaches other screens through Option$$Parcelable.
   */
  private boolean mSelected;

  public String getName() {
    return mName;
  }

  public int getOptionId() {
    return mOptionId;
  }

  public boolean getSelected() {
    return mSelected;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setOptionId(int optionId) {
    mOptionId = optionId;
  }

  public void setSelected(boolean selected) {
    mSelected = selected;
  }

  @Override
  public boolean equals(Object obj) {
    // An id of 3 with the name "Red" equals an id of 3 with "RED". Two null names also match, but
    // a null name never matches a non-null one.
    if (!(obj instanceof Option)) return false;
    Option object = (Option) obj;
    return getOptionId() == object.getOptionId() && (getName() == null
        ? object.getName() == null : getName().equalsIgnoreCase(object.getName()));
  }

  @Override
  public int hashCode() {
    // Uses only optionId. That agrees with equals, because equal options always share an id, even
    // when their names differ in case.
    return getOptionId();
  }
}
