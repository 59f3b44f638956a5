/*
 * Lets a BidDeleteReason travel in an Android Parcel through the Parceler runtime. writeToParcel
 * calls write and CREATOR calls read, each with a fresh IdentityCollection. The two fields go
 * display name first, then name, so read and write must keep that order or the values swap.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class BidDeleteReason$$Parcelable
    implements Parcelable, ParcelWrapper<BidDeleteReason>
{

  public static final Creator<BidDeleteReason$$Parcelable> CREATOR =
      new Creator<BidDeleteReason$$Parcelable>()
      {

        @Override
        public BidDeleteReason$$Parcelable createFromParcel(Parcel parcel)
        {
          return new BidDeleteReason$$Parcelable(
              BidDeleteReason$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BidDeleteReason$$Parcelable[] newArray(int size)
        {
          return new BidDeleteReason$$Parcelable[size];
        }
      };
  private BidDeleteReason bidDeleteReason;

  public BidDeleteReason$$Parcelable(BidDeleteReason bidDeleteReason)
  {
    this.bidDeleteReason = bidDeleteReason;
  }

  public static BidDeleteReason read(Parcel parcel,
      IdentityCollection instanceMap)
  {

    // Each object starts with an identity number; if the map already holds that number, the
    // instance was read earlier, so the stored object is returned and no fields are read.
    int identity = parcel.readInt();

    if (instanceMap.containsKey(identity))
    {
      // A reserved identity belongs to an object whose read has not finished, so meeting it again
      // means a loop that this read cannot resolve, and it throws.
      if (instanceMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (BidDeleteReason) instanceMap.get(identity);
    }

    int reservedIdentity = instanceMap.reserve();

    BidDeleteReason bidDeleteReason = new BidDeleteReason();
    instanceMap.put(reservedIdentity, bidDeleteReason);

    bidDeleteReason.setDisplayName(parcel.readString());

    bidDeleteReason.setName(parcel.readString());

    instanceMap.put(identity, bidDeleteReason);
    return bidDeleteReason;
  }

  public static void write(BidDeleteReason bidDeleteReason,
      Parcel parcel, int flags, IdentityCollection instanceMap)
  {

    // getKey gives -1 for an object not yet written; for any other value only the identity is
    // written and the fields are skipped, which read matches by returning the earlier instance.
    int identity = instanceMap.getKey(bidDeleteReason);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(instanceMap.put(bidDeleteReason));
    parcel.writeString(bidDeleteReason.getDisplayName());
    parcel.writeString(bidDeleteReason.getName());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    BidDeleteReason$$Parcelable.write(bidDeleteReason, parcel, flags,
        new IdentityCollection());
  }

  @Override
  public BidDeleteReason getParcel()
  {
    return bidDeleteReason;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }
}
