/*
 * Moves a Photo through an Android Parcel. write sends an identity key, then the upload-complete
 * flag, path, upload URL, upload request id, id, local flag and primary flag, and read takes them
 * back in that same order into a new Photo. The shared IdentityCollection lets a Photo already in
 * the parcel be written as only its key and read back as the same instance. The observable loader
 * and progress fields are not written, so an unparcelled Photo starts with them false and 0.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Photo$$Parcelable
implements Parcelable, ParcelWrapper<Photo> {
    private Photo photo;

    public Photo$$Parcelable(Photo photo) {
        this.photo = photo;
    }

    /**
     * A repeated key returns the instance built earlier, and a key that is still only reserved
     * stops reading with ParcelerRuntimeException.
     */
    public static Photo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Photo) identityMap.get(identity);
        }

        Photo photo = new Photo();
        // The reservation is made before any field is read, and the parcel's own key is bound only
        // at the end.
        int i = identityMap.reserve();

        identityMap.put(i, photo);
        boolean value = true;
        // Each boolean is stored as an int, where exactly 1 means true and any other value means
        // false.
        if (parcel.readInt() != 1) {
            value = false;
        }

        photo.setUploadComplete(value);
        photo.setPath(parcel.readString());
        photo.setUploadUrl(parcel.readString());
        photo.setUploadRequestId(parcel.readString());
        photo.setId(parcel.readInt());
        if (parcel.readInt() == 1) {
            value = true;
        } else {
            value = false;
        }

        photo.setLocal(value);
        if (parcel.readInt() == 1) {
            value = true;
        } else {
            value = false;
        }

        photo.setPrimary(value);
        // Binding the parcel's key lets later references to it return this same Photo.
        identityMap.put(identity, photo);

        return photo;
    }

    public static void write(Photo photo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int i = identityMap.getKey(photo);
        if (i != -1) {
            parcel.writeInt(i);

            return;
        }

        parcel.writeInt(identityMap.put(photo));
        // From here on, flags holds the 0 or 1 for each boolean, and the caller's flags value is
        // not used again.
        i = 1;
        if (photo.isUploadComplete()) {
            flags = i;
        } else {
            flags = 0;
        }

        parcel.writeInt(flags);
        parcel.writeString(photo.getPath());
        parcel.writeString(photo.getUploadUrl());
        parcel.writeString(photo.getUploadRequestId());
        parcel.writeInt(photo.getId());
        if (photo.isLocal()) {
            flags = i;
        } else {
            flags = 0;
        }

        parcel.writeInt(flags);
        // getPrimary is false for a photo with an empty path, so such a photo is always read back
        // with primary false, even if its field was true.
        if (photo.getPrimary()) {
            flags = i;
        } else {
            flags = 0;
        }

        parcel.writeInt(flags);
    }

    public static final Parcelable.Creator<Photo$$Parcelable> CREATOR = new Parcelable.Creator<Photo$$Parcelable>() {
        public Photo$$Parcelable createFromParcel(Parcel parcel) {
            return new Photo$$Parcelable(Photo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Photo$$Parcelable[] newArray(int size) {
            return new Photo$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Photo getParcel() {
        return this.photo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map per call means keys restart for every top-level parcel, matching the
        // fresh map CREATOR reads with.
        Photo$$Parcelable.write(this.photo, parcel, flags, new IdentityCollection());
    }
}
