/*
 * Copies a SellAnItemTradeCreateResponse into a Parcel and back. write emits an identity key, the
 * fee total as a double, the nested trade through Trade$$Parcelable, the prepayment flag as 1 or
 * 0, and the trade id. read consumes these values in that same order. One IdentityCollection per
 * parcel is shared with the Trade wrapper, so an instance met twice is written once and restored
 * as the same object.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class SellAnItemTradeCreateResponse$$Parcelable
    implements Parcelable, ParcelWrapper<SellAnItemTradeCreateResponse>
{

    /**
     * Android rebuilds the wrapper through this CREATOR, which gives each read a new identity
     * collection.
     */
    public static final Parcelable.Creator<SellAnItemTradeCreateResponse$$Parcelable> CREATOR = new Parcelable.Creator<SellAnItemTradeCreateResponse$$Parcelable>() {
        @Override
        public SellAnItemTradeCreateResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new SellAnItemTradeCreateResponse$$Parcelable(SellAnItemTradeCreateResponse$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public SellAnItemTradeCreateResponse$$Parcelable[] newArray(int size) {
            return new SellAnItemTradeCreateResponse$$Parcelable[size];
        }
    };

    private SellAnItemTradeCreateResponse sellAnItemTradeCreateResponse$$0;

    public SellAnItemTradeCreateResponse$$Parcelable(SellAnItemTradeCreateResponse sellAnItemTradeCreateResponse$$0) {
        this.sellAnItemTradeCreateResponse$$0 = sellAnItemTradeCreateResponse$$0;
    }

    /**
     * A known identity returns the stored instance without reading any field, and an identity
     * still marked reserved stops the read with ParcelerRuntimeException. Only an unknown identity
     * leads to reading the four fields.
     */
    public static SellAnItemTradeCreateResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already read from this parcel is reused instead of read again
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SellAnItemTradeCreateResponse) identityMap.get(identity);
        }
        // The new instance is registered before the nested Trade is read, so it already has an
        // entry in the collection during that read.
        int reservation = identityMap.reserve();
        SellAnItemTradeCreateResponse response = new SellAnItemTradeCreateResponse();
        identityMap.put(reservation, response);
        response.setTotalListingFeeAmount(parcel.readDouble());
        // The trade is read with the same collection, so an object it shares with other parts of
        // this parcel is restored once.
        response.setTrade(Trade$$Parcelable.read(parcel, identityMap));
        // Only 1 reads back as true.
        response.setFeePrePaymentRequired(parcel.readInt() == 1);
        response.setTradeId(parcel.readInt());
        // The instance is also stored under its parcel identity, so later references to that
        // identity in this parcel resolve to it.
        identityMap.put(identity, response);
        return response;
    }

    /**
     * An already written response emits only its existing key. Otherwise a new key is written,
     * followed by the fields in the exact order read consumes them.
     */
    public static void write(SellAnItemTradeCreateResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(response);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(response));
            parcel.writeDouble(response.getTotalListingFeeAmount());
            Trade$$Parcelable.write(response.getTrade(), parcel, flags, identityMap);
            parcel.writeInt(response.getFeePrePaymentRequired() ? 1 : 0);
            parcel.writeInt(response.getTradeId());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity collection for each top-level write.
        write(sellAnItemTradeCreateResponse$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public SellAnItemTradeCreateResponse getParcel() {
        return sellAnItemTradeCreateResponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
