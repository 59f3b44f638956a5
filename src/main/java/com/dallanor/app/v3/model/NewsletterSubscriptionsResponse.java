/*
 * Carries the mail lists from a JSON "maillists" array; getMailLists returns null when that key is
 * absent.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
public class NewsletterSubscriptionsResponse {

  @SerializedName("maillists")
  private ArrayList<MailList> mMailLists;

  public ArrayList<MailList> getMailLists() {
    return mMailLists;
  }
}
