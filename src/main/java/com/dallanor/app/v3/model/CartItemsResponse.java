/*
 * Wraps the JSON "cartItemsBySeller" array as a list of CartItem; the list starts empty, so a
 * response whose JSON lacks the key yields an empty list, not null.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class CartItemsResponse {

  @SerializedName(value = "cartItemsBySeller")
  private List<CartItem> mCartItems = new ArrayList<>();

  public List<CartItem> getCartItems() {
    return mCartItems;
  }

  public void setCartItems(final List<CartItem> cartItems) {
    mCartItems = cartItems;
  }
}
