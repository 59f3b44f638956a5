/*
 * Converts a SearchSuggestion to and from an Android Parcel. Each instance is written once and
 * later references are written as integer keys tracked in an IdentityCollection. writeToParcel and
 * the CREATOR each start a fresh collection. The static write and read take a collection as a
 * parameter so nested wrappers such as Category$$Parcelable can share it. The fields written are
 * the suggestion, the category, the seller flag and the category id, and read must consume them in
 * the same order.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class SearchSuggestion$$Parcelable
    implements Parcelable, ParcelWrapper<SearchSuggestion>
{

    /**
     * The wrapped suggestion, set once by the constructor and returned unchanged by getParcel.
     */
    private SearchSuggestion searchSuggestion$$0;

    public SearchSuggestion$$Parcelable(SearchSuggestion searchSuggestion$$2) {
        searchSuggestion$$0 = searchSuggestion$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(searchSuggestion$$0, parcel, i, new IdentityCollection());
    }

    public static void write(SearchSuggestion searchSuggestion$$2, Parcel parcel, int i, IdentityCollection parcelInstanceMap) {
        // A key other than -1 means this instance was already written to the parcel, so only its
        // key is emitted; a reader holding the same collection resolves it to the earlier object.
        int j = parcelInstanceMap.getKey(searchSuggestion$$2);
        if (j != -1) {
            parcel.writeInt(j);
        } else {
            parcel.writeInt(parcelInstanceMap.put(searchSuggestion$$2));
            // Trade count and category name are not written, so read leaves them at their
            // defaults.
            parcel.writeString(searchSuggestion$$2.getSuggestion());
            // getCategory may build a Category from the id and name, so a derived category can be
            // written here even if none was set.
            Category$$Parcelable.write(searchSuggestion$$2.getCategory(), parcel, i, parcelInstanceMap);
            // The boolean travels as an int; read treats only 1 as true.
            parcel.writeInt(((searchSuggestion$$2.isSellerSearchSuggestion()) ? 1 : 0));
            parcel.writeInt(searchSuggestion$$2.getCategoryId());
        }
    }

    public SearchSuggestion getParcel() {
        return searchSuggestion$$0;
    }


    public static final android.os.Parcelable.Creator<SearchSuggestion$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchSuggestion$$Parcelable>() {


        public SearchSuggestion$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchSuggestion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SearchSuggestion$$Parcelable[] newArray(int i) {
            return new SearchSuggestion$$Parcelable[i];
        }

    };

    public static SearchSuggestion read(Parcel parcel, IdentityCollection parcelInstanceMap) {
        int i = parcel.readInt();
        // A known key that is still only reserved refers to an object whose fields are being read
        // right now, so it cannot be returned.
        if (parcelInstanceMap.containsKey(i)) {
            if (parcelInstanceMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchSuggestion) parcelInstanceMap.get(i);
        }
        // The new object is registered under a reserved key before its fields are read, which lets
        // nested reads sharing this collection see it.
        int j = parcelInstanceMap.reserve();
        SearchSuggestion searchSuggestion$$2 = new SearchSuggestion();
        parcelInstanceMap.put(j, searchSuggestion$$2);
        searchSuggestion$$2.setSuggestion(parcel.readString());
        searchSuggestion$$2.setCategory(Category$$Parcelable.read(parcel, parcelInstanceMap));
        searchSuggestion$$2.setSellerSearchSuggestion(parcel.readInt() == 1);
        searchSuggestion$$2.setCategoryId(parcel.readInt());
        // Storing under the parcel's key lets later back-references to the same key return this
        // object.
        parcelInstanceMap.put(i, searchSuggestion$$2);
        return searchSuggestion$$2;
    }
}
