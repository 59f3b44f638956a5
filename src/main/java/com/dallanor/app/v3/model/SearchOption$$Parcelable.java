/*
 * Moves a SearchOption into an Android Parcel and back using Parceler's IdentityCollection. It
 * writes an identity int and, for an instance not yet written, the display name, count, short
 * name, value and selected flag. SearchFilter$$Parcelable calls these static methods for each
 * option in a filter's list and passes its identity map along. mDisplayCount is not part of the
 * parcel, so an option that is read back keeps the constructor default of true.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class SearchOption$$Parcelable implements Parcelable, ParcelWrapper<SearchOption> {

  private SearchOption searchOption;

  public SearchOption$$Parcelable(SearchOption option)
  {
    searchOption = option;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(searchOption, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(SearchOption option, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is only referenced by its identity
    int identity = identityMap.getKey(option);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else {
      parcel.writeInt(identityMap.put(option));
      parcel.writeString(option.getDisplayName());
      parcel.writeInt(option.getCount());
      parcel.writeString(option.getShortName());
      parcel.writeString(option.getValue());
      // The boolean goes out as int 1 or 0, and read treats only 1 as true, so any other int reads
      // back as false.
      parcel.writeInt(option.getSelected() ? 1 : 0);
    }
  }

  public static SearchOption read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance that was already read under this identity
    if (identityMap.containsKey(identity)) {
      // A reserved identity means the option is still being built, so reading stops with a
      // ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchOption) identityMap.get(identity);
    }
    // The no-arg constructor sets defaults, and the reads below overwrite all of them except
    // mDisplayCount.
    SearchOption option = new SearchOption();
    int reservedIdentity = identityMap.reserve();
    identityMap.put(reservedIdentity, option);
    option.setDisplayName(parcel.readString());
    option.setCount(parcel.readInt());
    option.setShortName(parcel.readString());
    option.setValue(parcel.readString());
    option.setSelected(parcel.readInt() == 1);
    identityMap.put(identity, option);
    return option;
  }

  public static final Creator<SearchOption$$Parcelable> CREATOR = new Creator<SearchOption$$Parcelable>() {

    @Override
    public SearchOption$$Parcelable createFromParcel(Parcel parcel) {
      return new SearchOption$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SearchOption$$Parcelable[] newArray(int size) {
      return new SearchOption$$Parcelable[size];
    }
  }
  ;

  @Override
  public SearchOption getParcel() {
    return searchOption;
  }

}
