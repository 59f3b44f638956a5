/*
 * Wraps a Payment so it can cross a Parcel, flattening its values through getters on write and
 * restoring them through setters on read, in one fixed order. The receiver User is handed to
 * User$$Parcelable with the same IdentityCollection. A User met twice in one pass is therefore
 * written once and read back as one instance.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Payment$$Parcelable
    implements Parcelable, ParcelWrapper<Payment>
{
    private Payment payment;

    public Payment$$Parcelable(Payment wrapped) {
        payment = wrapped;
    }

    public int describeContents() {
        return 0;
    }

    public Payment getParcel() {
        return payment;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(payment, parcel, i, new IdentityCollection());
    }

    public static final Parcelable.Creator<Payment$$Parcelable> CREATOR = 
            new Parcelable.Creator<Payment$$Parcelable>()
    {
        public Payment$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Payment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Payment$$Parcelable[] newArray(int i)
        {
            return new Payment$$Parcelable[i];
        }
    }
;

    /**
     * Returns the earlier object for a key already known, aborts with an exception when the key is
     * still only reserved, and otherwise builds a new Payment.
     */
    public static Payment read(Parcel parcel, IdentityCollection instanceMap) {
        Payment existing;
        int i = parcel.readInt();
        if (instanceMap.containsKey(i)) {
            if (instanceMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            existing = (Payment) instanceMap.get(i);
        } else {
            // The new Payment is registered under the reserved key before any field is read, so
            // nested reads sharing this collection already find it present.
            int k = instanceMap.reserve();
            Payment result = new Payment();
            instanceMap.put(k, result);
            result.setModifiedTime(parcel.readString());
            result.setAmount(parcel.readDouble());
            // The User is read from the middle of the stream, between amount and method, mirroring
            // where write places it; moving either call alone breaks every later field.
            result.setReceiver(User$$Parcelable.read(parcel, instanceMap));
            result.setMethod(parcel.readString());
            result.setPurpose(parcel.readString());
            result.setMethodTransactionId(parcel.readString());
            result.setStatusDisplayName(parcel.readString());
            result.setPurposeDisplayName(parcel.readString());
            result.setCreatedTime(parcel.readString());
            // Ints and doubles are read with matching types; the two ints and two doubles must
            // keep the same positions as in write.
            result.setId(parcel.readInt());
            result.setMethodDisplayName(parcel.readString());
            result.setPaidAmount(parcel.readDouble());
            result.setPurposeEntityId(parcel.readInt());
            result.setStatus(parcel.readString());
            instanceMap.put(i, result);
            return result;
        }
        return existing;
    }

    public static void write(Payment source, Parcel parcel, int i, IdentityCollection instanceMap) {
        int j = instanceMap.getKey(source);
        // An instance already written is referenced by its key only
        if (j != -1) {
            parcel.writeInt(j);
        } else {
            // A new Payment gets a fresh key, then its values follow in the order read consumes
            // them; i is passed on to the User writer.
            parcel.writeInt(instanceMap.put(source));
            parcel.writeString(source.getModifiedTime());
            parcel.writeDouble(source.getAmount());
            User$$Parcelable.write(source.getReceiver(), parcel, i, instanceMap);
            parcel.writeString(source.getMethod());
            parcel.writeString(source.getPurpose());
            parcel.writeString(source.getMethodTransactionId());
            parcel.writeString(source.getStatusDisplayName());
            parcel.writeString(source.getPurposeDisplayName());
            parcel.writeString(source.getCreatedTime());
            parcel.writeInt(source.getId());
            parcel.writeString(source.getMethodDisplayName());
            parcel.writeDouble(source.getPaidAmount());
            parcel.writeInt(source.getPurposeEntityId());
            parcel.writeString(source.getStatus());
        }
    }
}
