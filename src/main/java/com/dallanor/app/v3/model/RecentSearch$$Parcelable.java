/*
 * Converts a RecentSearch to and from a Parcel, using one IdentityCollection per pass so that an
 * object met twice is written in full once and after that only as its integer key. write emits the
 * key, seller, term, created time, seller flag, id and category, and read consumes them in exactly
 * that order, so the two methods must change together.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class RecentSearch$$Parcelable
  implements Parcelable, ParcelWrapper<RecentSearch>
{
  private RecentSearch recentSearch;

  public RecentSearch$$Parcelable(RecentSearch search) {
    recentSearch = search;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(recentSearch, parcel, flags, new IdentityCollection(  ));
  }

  public static void write(RecentSearch search, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(search);

    // -1 marks an instance that has not been written yet
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put hands out the key written here; a later write of the same instance in this pass takes
      // the branch above and emits only that key.
      parcel.writeInt(identityMap.put(search));
      User$$Parcelable.write(search.getSeller(), parcel, flags, identityMap);
      parcel.writeString(search.getSearchTerm());
      parcel.writeLong(search.getCreatedTime());
      // Booleans travel as 1 or 0, matched by the == 1 test in read.
      parcel.writeInt(search.isSellerSearch() ? 1 : 0);
      parcel.writeInt(search.getId());
      Category$$Parcelable.write(search.getCategory(), parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RecentSearch getParcel() {
    return recentSearch;
  }

  public static final Parcelable.Creator<RecentSearch$$Parcelable> CREATOR = new Parcelable.Creator<RecentSearch$$Parcelable>() {
    @Override
    public RecentSearch$$Parcelable createFromParcel(Parcel parcel) {
      return new RecentSearch$$Parcelable(read(parcel, new IdentityCollection(  )));
    }

    @Override
    public RecentSearch$$Parcelable[] newArray(int size) {
      return new RecentSearch$$Parcelable[size];
    }
  };

  public static RecentSearch read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    RecentSearch search;

    // A known key is a back reference; a key that is still reserved belongs to an object under
    // construction, so a loop is reported instead of returning it half-built.
    if ( identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((RecentSearch)identityMap.get(identity));
    } else {
      int reservation = identityMap.reserve();
      search = new RecentSearch();
      identityMap.put(reservation, search);
    }

    search.setSeller(User$$Parcelable.read(parcel, identityMap));
    search.setSearchTerm(parcel.readString());
    search.setCreatedTime(parcel.readLong());
    search.setSellerSearch(parcel.readInt() == 1);
    search.setId(parcel.readInt());
    search.setCategory(Category$$Parcelable.read(parcel, identityMap));
    // Stores the finished object under the parcel's key so later back references in this pass
    // return this same instance.
    identityMap.put(identity, search);
    return search;
  }
}
