/*
 * Copies a PayoutRequestResponse into and out of an Android Parcel and wraps it as a Parcelable.
 * write lays the fields down in a fixed order, and read pulls them back in exactly that order, so
 * the two must change together; any mismatch shifts every later value into the wrong field. Both
 * thread one IdentityCollection through the nested Bank reads and writes, so an instance already
 * written in the same parcel is sent as only its key. CREATOR and writeToParcel each start a fresh
 * identity map for every top-level parcel.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class PayoutRequestResponse$$Parcelable
implements Parcelable, ParcelWrapper<PayoutRequestResponse> {
    private PayoutRequestResponse payoutRequestResponse;

    public PayoutRequestResponse$$Parcelable(PayoutRequestResponse response) {
        this.payoutRequestResponse = response;
    }

    /**
     * The first int is an identity key. A key already seen returns the same instance instead of a
     * copy. A key that is still reserved means an instance refers back to itself while being
     * built, so reading stops with ParcelerRuntimeException.
     */
    public static PayoutRequestResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (PayoutRequestResponse) identityMap.get(identity);
        }

        PayoutRequestResponse response = new PayoutRequestResponse();
        // The new object is registered under a freshly reserved slot before any field is read, and
        // under the key from the parcel only after every field has been read.
        int i = identityMap.reserve();

        identityMap.put(i, response);
        response.setMinimumPaymentWithoutCharge(parcel.readDouble());
        response.setBankBranchCode(parcel.readString());
        List<Bank> banks = null;
        // A count of -1 stands for a null list, and 0 gives an empty ArrayList, so null and empty
        // stay distinct across a round trip.
        int size = parcel.readInt();
        if (size >= 0) {
            banks = new ArrayList<>(size);
            int j = 0;

            while (j < size) {
                // Each Bank is read with this same identity map, so keys met inside nested objects
                // stay in step with the keys the writer assigned.
                banks.add(Bank$$Parcelable.read(parcel, identityMap));

                ++j;
            }
        }

        response.setBanks(banks);
        response.setPayoutFee(parcel.readDouble());
        response.setBankBranchName(parcel.readString());
        response.setBankAccountTypeDisplayName(parcel.readString());
        response.setBankName(parcel.readString());
        response.setBank(parcel.readInt());
        boolean pendingRequest = true;
        // Booleans travel as ints: exactly 1 reads as true, and any other value reads as false.
        if (parcel.readInt() != 1) {
            pendingRequest = false;
        }

        response.setPendingRequest(pendingRequest);
        response.setBankAccountType(parcel.readString());
        response.setBeneficiaryName(parcel.readString());
        response.setInitialAmount(parcel.readDouble());
        response.setRequestedAmount(parcel.readDouble());
        response.setBankAccountNumber(parcel.readString());
        // Registering under the key from the parcel lets a later occurrence of the same key return
        // this instance.
        identityMap.put(identity, response);

        return response;
    }

    public static void write(PayoutRequestResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written to this parcel; otherwise only its key
        // is written, and read hands back the instance it already built.
        int i = identityMap.getKey(response);
        if (i != -1) {
            parcel.writeInt(i);

            return;
        }

        // The key must come first because read consumes it before any field.
        parcel.writeInt(identityMap.put(response));
        parcel.writeDouble(response.getMinimumPaymentWithoutCharge());
        parcel.writeString(response.getBankBranchCode());
        // A null list is marked with -1 so that read can restore null rather than an empty list.
        if (response.getBanks() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(response.getBanks().size());
            Iterator iterator = response.getBanks().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                // Nested writes share this identity map, so their keys come from the same sequence
                // that read will replay.
                Bank$$Parcelable.write((Bank) iterator.next(),
                        parcel, flags, identityMap);
            }
        }
        parcel.writeDouble(response.getPayoutFee());
        parcel.writeString(response.getBankBranchName());
        parcel.writeString(response.getBankAccountTypeDisplayName());
        parcel.writeString(response.getBankName());
        parcel.writeInt(response.getBank());
        // pendingRequest is written as 1 or 0, and i is reused for it once the identity key is no
        // longer needed.
        int j = 1;
        if (response.isPendingRequest()) {
            i = j;
        } else {
            i = 0;
        }

        parcel.writeInt(i);
        parcel.writeString(response.getBankAccountType());
        parcel.writeString(response.getBeneficiaryName());
        parcel.writeDouble(response.getInitialAmount());
        parcel.writeDouble(response.getRequestedAmount());
        parcel.writeString(response.getBankAccountNumber());
    }

    public static final Parcelable.Creator<PayoutRequestResponse$$Parcelable> CREATOR = new Parcelable.Creator<PayoutRequestResponse$$Parcelable>() {
        public PayoutRequestResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts an empty identity map, so keys never match across
            // separate parcels.
            return new PayoutRequestResponse$$Parcelable(PayoutRequestResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PayoutRequestResponse$$Parcelable[] newArray(int size) {
            return new PayoutRequestResponse$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public PayoutRequestResponse getParcel() {
        return this.payoutRequestResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The fresh map mirrors CREATOR, so keys written here start from the same empty state that
        // reading expects.
        PayoutRequestResponse$$Parcelable.write(this.payoutRequestResponse, parcel, flags, new IdentityCollection());
    }
}
