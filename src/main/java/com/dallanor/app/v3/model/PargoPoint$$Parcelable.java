/*
 * Wraps a PargoPoint so Android can pass it through a Parcel, writing and reading its fields by
 * hand in one fixed order. Writing records each object in an IdentityCollection, and reading looks
 * keys up in another. An object met again within one pass is therefore sent as its key alone and
 * rebuilt as the same instance. CREATOR and writeToParcel each start a fresh collection, so this
 * sharing holds only within one call.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PargoPoint$$Parcelable
    implements Parcelable, ParcelWrapper<PargoPoint>
{
    private PargoPoint pargoPoint;

    public PargoPoint$$Parcelable(PargoPoint point) {
        pargoPoint = point;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public PargoPoint getParcel() {
        return pargoPoint;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(pargoPoint, parcel, i, new IdentityCollection());
    }

    public static final Parcelable.Creator<PargoPoint$$Parcelable> CREATOR = 
            new Parcelable.Creator<PargoPoint$$Parcelable>()
    {
        public PargoPoint$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PargoPoint$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PargoPoint$$Parcelable[] newArray(int i)
        {
            return new PargoPoint$$Parcelable[i];
        }
    }
;

    /**
     * Reads the key first: a key already present yields the earlier object, while a key that is
     * still reserved means an object is mid-build and aborts with an exception.
     */
    public static PargoPoint read(Parcel parcel, IdentityCollection instanceMap) {
        PargoPoint existing;
        int i = parcel.readInt();
        if (instanceMap.containsKey(i)) {
            if (instanceMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            existing = (PargoPoint) instanceMap.get(i);
        } else {
            // Reserving and storing the new object before its fields are read registers it under
            // that key while it is still being filled.
            int k = instanceMap.reserve();
            PargoPoint point = new PargoPoint();
            instanceMap.put(k, point);
            // Fields must be read in exactly the order write emits them; a swap shifts every later
            // value into the wrong field or mismatches a string with an int or double.
            point.mPargoPointCode = parcel.readString();
            point.mLongitude = parcel.readString();
            point.mPhotoSmall = parcel.readString();
            boolean selected;
            // The flag travels as an int, 1 for true; any other value reads as false.
            if (parcel.readInt() == 1) {
                selected = true;
            } else {
                selected = false;
            }
            point.mSelected = selected;
            point.mDistance = parcel.readDouble();
            point.mLatitude = parcel.readString();
            point.mStoreName = parcel.readString();
            point.mAddress2 = parcel.readString();
            point.mAddressSms = parcel.readString();
            point.mAddress1 = parcel.readString();
            point.mPostalCode = parcel.readString();
            point.mBusinessHours = parcel.readString();
            point.mCity = parcel.readString();
            point.mStoreOwner = parcel.readString();
            point.mSuburb = parcel.readString();
            point.mPhoneNumber = parcel.readString();
            point.mProvince = parcel.readString();
            point.mPhoto = parcel.readString();
            instanceMap.put(i, point);
            return point;
        }
        return existing;
    }

    public static void write(PargoPoint point, Parcel parcel, int i, IdentityCollection instanceMap) {
        int j = instanceMap.getKey(point);
        // An instance already written is referenced by its key only
        if (j != -1) {
            parcel.writeInt(j);
        } else {
            // A new point gets a fresh key from the collection, then its fields follow in the
            // exact order read expects.
            parcel.writeInt(instanceMap.put(point));
            parcel.writeString(point.mPargoPointCode);
            parcel.writeString(point.mLongitude);
            parcel.writeString(point.mPhotoSmall);
            parcel.writeInt(point.mSelected?1:0);
            parcel.writeDouble(point.mDistance);
            parcel.writeString(point.mLatitude);
            parcel.writeString(point.mStoreName);
            parcel.writeString(point.mAddress2);
            parcel.writeString(point.mAddressSms);
            parcel.writeString(point.mAddress1);
            parcel.writeString(point.mPostalCode);
            parcel.writeString(point.mBusinessHours);
            parcel.writeString(point.mCity);
            parcel.writeString(point.mStoreOwner);
            parcel.writeString(point.mSuburb);
            parcel.writeString(point.mPhoneNumber);
            parcel.writeString(point.mProvince);
            parcel.writeString(point.mPhoto);
        }
    }
}
