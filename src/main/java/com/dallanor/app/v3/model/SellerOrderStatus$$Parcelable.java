/*
 * Wraps a SellerOrderStatus so it can travel in an Android Parcel, writing and reading its five
 * fields in one fixed order. An IdentityCollection tracks objects already handled, so an instance
 * seen twice is written once and afterwards referred to only by its integer identity. CREATOR
 * rebuilds the wrapper by calling read with a fresh IdentityCollection.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class SellerOrderStatus$$Parcelable
    implements Parcelable, ParcelWrapper<SellerOrderStatus>
{
  
private SellerOrderStatus sellerOrderStatus;

  public SellerOrderStatus$$Parcelable(SellerOrderStatus status)
  {
    sellerOrderStatus = status;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(sellerOrderStatus, parcel, flags, new IdentityCollection());
  }

  public SellerOrderStatus getParcel()
  {
    return sellerOrderStatus;
  }

  public static final Parcelable.Creator<SellerOrderStatus$$Parcelable> CREATOR = new Parcelable.Creator<SellerOrderStatus$$Parcelable>()
  {


    public SellerOrderStatus$$Parcelable createFromParcel(Parcel parcel)
    {
      return new SellerOrderStatus$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public SellerOrderStatus$$Parcelable[] newArray(int size)
    {
      return new SellerOrderStatus$$Parcelable[size];
    }
  }
  ;
  
      public static SellerOrderStatus read(Parcel parcel, IdentityCollection map)
  {
    // Both branches of write put an identity int first, so it is read before anything else; a
    // known identity returns the instance built earlier without reading any fields.
    int identity = parcel.readInt();
    if (map.containsKey(identity)) {
        if (map.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        SellerOrderStatus existing = (SellerOrderStatus)map.get(identity);
        return existing;
    }
    // The new object is registered under a reserved slot before its fields are read; meeting an
    // identity that is still reserved raises ParcelerRuntimeException.
    int reservedIdentity = map.reserve();
    SellerOrderStatus status = new SellerOrderStatus();
    map.put(reservedIdentity, status);
    // Fields must be read in exactly the order write emits them: ordersWithStatus, name, id,
    // lockAuctions as 1 or 0, and displayClass.
    status.setOrdersWithStatus(parcel.readInt());
    status.setName(parcel.readString());
    status.setId(parcel.readInt());
    status.setLockAuctions(parcel.readInt() == 1);
    status.setDisplayClass(parcel.readString());
    map.put(identity, status);
    return status;
  }


      public static void write(SellerOrderStatus status, Parcel parcel, int flags, IdentityCollection map)
  {
    // getKey gives -1 for an object not yet written; only then does the new identity from map.put
    // go out, followed by the fields.
    int identity = map.getKey(status);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(map.put(status));
      parcel.writeInt(status.getOrdersWithStatus());
      parcel.writeString(status.getName());
      parcel.writeInt(status.getId());
      parcel.writeInt(status.isLockAuctions()? 1 : 0);
      parcel.writeString(status.getDisplayClass());
    }
  }

  public int describeContents()
  {
    return 0;
  }
}
