/*
 * Moves a SavedSearch and its list of SearchFilter objects into an Android Parcel and back, using
 * Parceler's IdentityCollection. write emits an identity int. For a new instance it then writes
 * the filter list as a size followed by each filter through SearchFilter$$Parcelable.write, then
 * the email frequency, description and id. read consumes these values in that same order. The
 * single identity map is passed down to every filter and option, so repeated instances are written
 * once and read back as one object.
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
public class SavedSearch$$Parcelable implements Parcelable, ParcelWrapper<SavedSearch> {

  private SavedSearch savedSearch;

  public SavedSearch$$Parcelable(SavedSearch search)
  {
    savedSearch = search;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(savedSearch, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(SavedSearch search, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is only referenced by its identity
    int identity = identityMap.getKey(search);
    if (identity != -1) {
      parcel.writeInt(identity);
    }
    else {
      parcel.writeInt(identityMap.put(search));
      // A null list is written as size -1 so that read gives back null rather than an empty list.
      // An empty list writes 0 and reads back empty.
      if (search.getFiltersList() == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(search.getFiltersList().size());
        Iterator<SearchFilter> iterator = search.getFiltersList().iterator();
        while (iterator.hasNext()) {
          SearchFilter$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
        }
      }
      parcel.writeString(search.getEmailFrequency());
      parcel.writeString(search.getDescription());
      parcel.writeInt(search.getId());
    }
  }

  public static SavedSearch read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance that was already read under this identity
    if (identityMap.containsKey(identity)) {
      // A reserved identity here means the instance is still being built further up the call
      // chain, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SavedSearch) identityMap.get(identity);
    }
    SavedSearch search = new SavedSearch();
    int reservedIdentity = identityMap.reserve();
    identityMap.put(reservedIdentity, search);
    // A negative size stands for a null list
    int size = parcel.readInt();
    // For size -1 the list is null and the loop below runs zero times, so list.add is never
    // reached on null.
    List<SearchFilter> list = size < 0? null : new ArrayList<SearchFilter>(size);
    for (int i = 0;
     i < size; i++) {
      list.add(SearchFilter$$Parcelable.read(parcel, identityMap));
    }
    search.setFiltersList(list);
    search.setEmailFrequency(parcel.readString());
    search.setDescription(parcel.readString());
    search.setId(parcel.readInt());
    identityMap.put(identity, search);
    return search;
  }

  public static final Creator<SavedSearch$$Parcelable> CREATOR = new Creator<SavedSearch$$Parcelable>() {

    @Override
    public SavedSearch$$Parcelable createFromParcel(Parcel parcel) {
      return new SavedSearch$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SavedSearch$$Parcelable[] newArray(int size) {
      return new SavedSearch$$Parcelable[size];
    }
  }
  ;

  @Override
  public SavedSearch getParcel() {
    return savedSearch;
  }

}
