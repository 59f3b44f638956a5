/*
 * Lets a CreditCardPaymentRequest travel in an Android Parcel through Parceler. writeToParcel
 * starts a fresh IdentityCollection and calls write, and CREATOR calls read with its own new
 * collection. write emits an identity id followed by eleven values of mixed types in a fixed
 * order, and read must consume the same types in the same order. The save-card flag is neither
 * written nor read, so a restored request reports saveCard() as false.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class CreditCardPaymentRequest$$Parcelable
        implements Parcelable, ParcelWrapper<CreditCardPaymentRequest> {
    private CreditCardPaymentRequest creditCardPaymentRequest;

    public CreditCardPaymentRequest$$Parcelable(CreditCardPaymentRequest creditCardPaymentRequest) {
        this.creditCardPaymentRequest = creditCardPaymentRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CreditCardPaymentRequest$$Parcelable.write(creditCardPaymentRequest, parcel, flags, new IdentityCollection());
    }

    public static void write(CreditCardPaymentRequest object, Parcel parcel, int flags, IdentityCollection reversed) {
        int os$Id = -1;

        // An object already written in this parcel is emitted as just its id, so a request that
        // appears twice is serialized once.
        if ((os$Id = reversed.getKey(object))!=-1) {
            parcel.writeInt(os$Id);
            return;
        }

        parcel.writeInt(reversed.put(object));

        // The type sequence is double, long, three Strings, two ints, two Strings, an int and a
        // String, and it must mirror read. A mismatch, such as readInt where writeDouble wrote,
        // misreads every value after it.
        parcel.writeDouble(object.getAmount());

        parcel.writeLong(object.getTokenId());

        parcel.writeString(object.getNameOnCard());

        parcel.writeString(object.getPurpose());

        parcel.writeString(object.getCardVerificationNumber());

        // Budget period and card type are written as plain ints, so the card type is stored as its
        // numeric item id.
        parcel.writeInt(object.getBudgetPeriod());

        parcel.writeInt(object.getCardType());

        parcel.writeString(object.getCardExpiryYear());

        parcel.writeString(object.getCardExpiryMonth());

        parcel.writeInt(object.getPurposeEntityId());

        parcel.writeString(object.getCardNumber());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CreditCardPaymentRequest getParcel() {
        return creditCardPaymentRequest;
    }

    public static final Parcelable.Creator<CreditCardPaymentRequest$$Parcelable> CREATOR = new Parcelable.Creator<CreditCardPaymentRequest$$Parcelable>() {
        @Override
        public CreditCardPaymentRequest$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per call means identity sharing covers only this one
            // parcel.
            return new CreditCardPaymentRequest$$Parcelable(CreditCardPaymentRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CreditCardPaymentRequest$$Parcelable[] newArray(int size) {
            return new CreditCardPaymentRequest$$Parcelable[size];
        }
    };

    /**
     * Reads the id first. A known id returns the existing instance, and one still being built
     * throws ParcelerRuntimeException.
     */
    public static CreditCardPaymentRequest read(Parcel parcel, IdentityCollection o$ParcelInstances) {
        int o$Input$Type = parcel.readInt();

        if (o$ParcelInstances.containsKey(o$Input$Type)) {
            if (o$ParcelInstances.isReserved(o$Input$Type)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CreditCardPaymentRequest)o$ParcelInstances.get(o$Input$Type);
        }

        // Reserves an id and stores the blank object before any field is read, so a reference to
        // it found while filling it counts as a loop.
        int o$Id = o$ParcelInstances.reserve();
        CreditCardPaymentRequest res = new CreditCardPaymentRequest();
        o$ParcelInstances.put(o$Id, res);

        // Reads back in the same order and with the same types that write used, one setter per
        // value.
        res.setAmount(parcel.readDouble());

        res.setTokenId(parcel.readLong());

        res.setNameOnCard(parcel.readString());

        res.setPurpose(parcel.readString());

        res.setCardVerificationNumber(parcel.readString());

        res.setBudgetPeriod(parcel.readInt());

        res.setCardType(parcel.readInt());

        res.setCardExpiryYear(parcel.readString());

        res.setCardExpiryMonth(parcel.readString());

        res.setPurposeEntityId(parcel.readInt());

        res.setCardNumber(parcel.readString());

        // Maps the parcel's own id to the finished object, so repeats of that id in this read
        // return this instance.
        o$ParcelInstances.put(o$Input$Type, res);

        return res;
    }

}
