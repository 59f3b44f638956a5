package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcel wrapper for OrderPaymentOptions. It uses the same instance-index scheme as the other
 * wrappers: an index is written first, and a repeated object is written as its index alone.
 */
public class OrderPaymentOptions$$Parcelable
    implements Parcelable, ParcelWrapper<OrderPaymentOptions>
{

  private OrderPaymentOptions orderPaymentOptions;

  public final static Parcelable.Creator<OrderPaymentOptions$$Parcelable> CREATOR = new Parcelable.Creator<OrderPaymentOptions$$Parcelable>() {


    @Override
    public OrderPaymentOptions$$Parcelable createFromParcel(Parcel parcel) {
      return new OrderPaymentOptions$$Parcelable(OrderPaymentOptions$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public OrderPaymentOptions$$Parcelable[] newArray(int size) {
      return new OrderPaymentOptions$$Parcelable[size] ;
    }

  };

  public OrderPaymentOptions$$Parcelable(OrderPaymentOptions orderPaymentOptions) {
    this.orderPaymentOptions= orderPaymentOptions;
  }

  @Override
  public OrderPaymentOptions getParcel() {
    return orderPaymentOptions;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OrderPaymentOptions$$Parcelable.write(orderPaymentOptions, parcel, flags, new IdentityCollection());
  }

  /**
   * Each write emits one int, the instance index, and read consumes exactly one int. This keeps
   * the parcel aligned for whatever is written after this object.
   */
  public static void write(OrderPaymentOptions orderPaymentOptions, Parcel parcel, int flags, IdentityCollection instanceMap) {
    int identity = instanceMap.getKey(orderPaymentOptions);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(instanceMap.put(orderPaymentOptions));
    }
  }

  public static OrderPaymentOptions read(Parcel parcel, IdentityCollection instanceMap) {
    int identity = parcel.readInt();
    if (instanceMap.containsKey(identity)) {
      if (instanceMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderPaymentOptions) instanceMap.get(identity);
    }
    int token = instanceMap.reserve();
    OrderPaymentOptions orderPaymentOptions;
    orderPaymentOptions = new OrderPaymentOptions();
    instanceMap.put(token, orderPaymentOptions);
    // Stored under both the reserved token and the index read from the parcel, so a later
    // reference to that index returns this instance.
    instanceMap.put(identity, orderPaymentOptions);
    return orderPaymentOptions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
