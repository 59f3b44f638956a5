/*
 * Copies an OrderPaymentOptions into an Android Parcel and back through the Parceler runtime.
 * writeToParcel and the CREATOR each begin with a new IdentityCollection and call the static write
 * or read. Other wrappers may also call those two methods with a shared map when this object sits
 * inside a larger graph. Each payment method is stored as an int flag followed by its description
 * string, and both sides use the same order of ten methods.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class OrderPaymentOptions$$Parcelable
    implements Parcelable, ParcelWrapper<OrderPaymentOptions>
{

  private OrderPaymentOptions orderPaymentOptions;

  /**
   * Android uses this static CREATOR to rebuild the wrapper. createFromParcel expects the parcel
   * to be positioned at the identity key that write emitted first.
   */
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
   * Each write emits the instance index, then each flag and description unless the instance was
   * written before; read consumes the same. This keeps the parcel aligned for whatever is written
   * after this object.
   */
  public static void write(OrderPaymentOptions orderPaymentOptions, Parcel parcel, int flags, IdentityCollection instanceMap) {
    int identity = instanceMap.getKey(orderPaymentOptions);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(instanceMap.put(orderPaymentOptions));
      // Each flag travels as 1 or 0 through writeInt. Descriptions go through writeString, which
      // also carries null.
      parcel.writeInt(orderPaymentOptions.isCashDepositActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getCashDepositDescription());
      parcel.writeInt(orderPaymentOptions.isCreditCardActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getCreditCardDescription());
      parcel.writeInt(orderPaymentOptions.isEftActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getEftDescription());
      parcel.writeInt(orderPaymentOptions.isMasterpassActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getMasterpassDescription());
      parcel.writeInt(orderPaymentOptions.isMobicredActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getMobicredDescription());
      parcel.writeInt(orderPaymentOptions.isPayPalActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getPaypalDescription());
      parcel.writeInt(orderPaymentOptions.isScodeActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getScodeDescription());
      parcel.writeInt(orderPaymentOptions.isSnapScanActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getSnapscanDescription());
      parcel.writeInt(orderPaymentOptions.isVoucherActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getVoucherDescription());
      parcel.writeInt(orderPaymentOptions.isZapperActive() ? 1 : 0);
      parcel.writeString(orderPaymentOptions.getZapperDescription());
    }
  }

  /**
   * Mirrors write: it reads the identity key and returns the already-built instance when that key
   * is known. Otherwise it builds a new object field by field, in the same order write used.
   */
  public static OrderPaymentOptions read(Parcel parcel, IdentityCollection instanceMap) {
    int identity = parcel.readInt();
    // A key that is known but still only reserved has no finished object behind it, so read throws
    // instead of returning one.
    if (instanceMap.containsKey(identity)) {
      if (instanceMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderPaymentOptions) instanceMap.get(identity);
    }
    // A slot is reserved and filled with the new object before the fields are read, the same
    // pattern the other wrappers use, even though this type holds no nested objects.
    int token = instanceMap.reserve();
    OrderPaymentOptions orderPaymentOptions;
    orderPaymentOptions = new OrderPaymentOptions();
    instanceMap.put(token, orderPaymentOptions);
    // Only an exact 1 turns a flag on; any other int, such as 0 or 2, reads as false.
    orderPaymentOptions.setCashDepositActive(parcel.readInt() == 1);
    orderPaymentOptions.setCashDepositDescription(parcel.readString());
    orderPaymentOptions.setCreditCardActive(parcel.readInt() == 1);
    orderPaymentOptions.setCreditCardDescription(parcel.readString());
    orderPaymentOptions.setEftActive(parcel.readInt() == 1);
    orderPaymentOptions.setEftDescription(parcel.readString());
    orderPaymentOptions.setMasterpassActive(parcel.readInt() == 1);
    orderPaymentOptions.setMasterpassDescription(parcel.readString());
    orderPaymentOptions.setMobicredActive(parcel.readInt() == 1);
    orderPaymentOptions.setMobicredDescription(parcel.readString());
    orderPaymentOptions.setPayPalActive(parcel.readInt() == 1);
    orderPaymentOptions.setPaypalDescription(parcel.readString());
    // The setter is spelled setSCodeActive, while write reads through isScodeActive; both reach
    // the same field.
    orderPaymentOptions.setSCodeActive(parcel.readInt() == 1);
    orderPaymentOptions.setScodeDescription(parcel.readString());
    orderPaymentOptions.setSnapScanActive(parcel.readInt() == 1);
    orderPaymentOptions.setSnapscanDescription(parcel.readString());
    orderPaymentOptions.setVoucherActive(parcel.readInt() == 1);
    orderPaymentOptions.setVoucherDescription(parcel.readString());
    orderPaymentOptions.setZapperActive(parcel.readInt() == 1);
    orderPaymentOptions.setZapperDescription(parcel.readString());
    instanceMap.put(identity, orderPaymentOptions);
    return orderPaymentOptions;
  }

  /**
   * Returns 0 because the parcelled content holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
