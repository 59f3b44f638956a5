/*
 * Moves a SearchFilter and its list of SearchOption objects into an Android Parcel and back
 * through Parceler's IdentityCollection. write emits an identity int. For a new instance it then
 * writes the display name and name, the options as a size plus one SearchOption$$Parcelable.write
 * each, then type and value. read takes these values back in the same order.
 * SavedSearch$$Parcelable calls write and read here with its own identity map, so one option
 * object shared by several filters is written only once.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class SearchFilter$$Parcelable implements Parcelable, ParcelWrapper<SearchFilter> {

  private SearchFilter searchFilter;

  public SearchFilter$$Parcelable(SearchFilter filter)
  {
    searchFilter = filter;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(searchFilter, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(SearchFilter filter, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is only referenced by its identity
    int identity = identityMap.getKey(filter);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else {
      parcel.writeInt(identityMap.put(filter));
      parcel.writeString(filter.getDisplayName());
      parcel.writeString(filter.getName());
      // Size -1 marks a null options list, and read turns it back into null; a list of size 0
      // reads back as an empty list.
      if (filter.getOptions() == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(filter.getOptions().size());
        Iterator<SearchOption> iterator = filter.getOptions().iterator();
        while (iterator.hasNext()) {
          SearchOption$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
        }
      }
      parcel.writeString(filter.getType());
      parcel.writeString(filter.getValue());
    }
  }

  public static SearchFilter read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance that was already read under this identity
    if (identityMap.containsKey(identity)) {
      // A still-reserved identity means this filter is mid-construction higher in the call chain,
      // so reading cannot continue.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SearchFilter) identityMap.get(identity);
    }
    SearchFilter filter = new SearchFilter();
    int reservedIdentity = identityMap.reserve();
    identityMap.put(reservedIdentity, filter);
    filter.setDisplayName(parcel.readString());
    filter.setName(parcel.readString());
    // A negative size stands for a null list
    int size = parcel.readInt();
    // With size -1 the list is null and the loop does not run. For size 3, three options are read
    // and added in the order they were written.
    List<SearchOption> list = size < 0? null : new ArrayList<SearchOption>(size);
    for (int i = 0;
     i < size; i++) {
      list.add(SearchOption$$Parcelable.read(parcel, identityMap));
    }
    filter.setOptions(list);
    filter.setType(parcel.readString());
    filter.setValue(parcel.readString());
    identityMap.put(identity, filter);
    return filter;
  }

  public static final Creator<SearchFilter$$Parcelable> CREATOR = new Creator<SearchFilter$$Parcelable>() {

    @Override
    public SearchFilter$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh map per parcel, matching the one created in writeToParcel.
      return new SearchFilter$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SearchFilter$$Parcelable[] newArray(int size) {
      return new SearchFilter$$Parcelable[size];
    }
  }
  ;

  @Override
  public SearchFilter getParcel() {
    return searchFilter;
  }

}
