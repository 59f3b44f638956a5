/*
 * Copies a SellAnItemResponse into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so an object met twice is written once and later referred to by its key. The
 * CREATOR calls read with a new IdentityCollection, and writeToParcel calls write with another new
 * one. Both read and write pass that same collection into the SellingOption, Shipping, Category
 * and Prompt wrappers, so instances shared across the tree stay shared. The parcel carries no
 * field names, so read must consume values in exactly the order write emits them.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Wraps one SellAnItemResponse. It is the Parcelable that Android stores and the ParcelWrapper
 * that getParcel unwraps.
 */
public class SellAnItemResponse$$Parcelable
    implements Parcelable, ParcelWrapper<SellAnItemResponse>
{

    /**
     * Android looks up this static CREATOR by name to rebuild the wrapper. Each createFromParcel
     * starts a new identity collection, so shared references are restored only within a single
     * parcel.
     */
    public static final Parcelable.Creator<SellAnItemResponse$$Parcelable> CREATOR = new Parcelable.Creator<SellAnItemResponse$$Parcelable>() {
        @Override
        public SellAnItemResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new SellAnItemResponse$$Parcelable(SellAnItemResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SellAnItemResponse$$Parcelable[] newArray(int size) {
            return new SellAnItemResponse$$Parcelable[size];
        }
    };

    /**
     * The wrapped response, flattened by writeToParcel and returned unchanged by getParcel.
     */
    private SellAnItemResponse sellAnItemResponse$$0;

    public SellAnItemResponse$$Parcelable(SellAnItemResponse sellAnItemResponse$$0) {
        this.sellAnItemResponse$$0 = sellAnItemResponse$$0;
    }

    /**
     * Reads one response, starting with the identity int that write emitted first. A known
     * identity short-circuits to the stored instance, and only an unknown one leads to reading the
     * fields below.
     */
    public static SellAnItemResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already read from this parcel is reused instead of read again
        if (identityMap.containsKey(identity)) {
            // An identity that is present but still marked reserved is not returned. The read
            // stops with ParcelerRuntimeException instead.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SellAnItemResponse) identityMap.get(identity);
        }
        // The empty instance gets an entry in the collection before any field is read, so it is
        // already registered while its nested lists are read through the same collection.
        int reservation = identityMap.reserve();
        SellAnItemResponse response = new SellAnItemResponse();
        identityMap.put(reservation, response);
        // Field order must mirror write line for line: API key string, three SellingOption lists,
        // relist count, and so on. Reordering a line here without the matching line in write
        // shifts every later value.
        response.setCloudinaryApiKey(parcel.readString());
        // Each list is an int length followed by that many records. Any negative length restores
        // null and 0 restores an empty list. For example, 2 followed by two SellingOption records
        // yields a two-element ArrayList.
        int size = parcel.readInt();
        ArrayList<SellingOption> guaranteeTypeDisplay;
        if (size < 0) {
            guaranteeTypeDisplay = null;
        } else {
            guaranteeTypeDisplay = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                guaranteeTypeDisplay.add(SellingOption$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setGuaranteeTypeDisplay(guaranteeTypeDisplay);
        size = parcel.readInt();
        ArrayList<SellingOption> relistOptions;
        if (size < 0) {
            relistOptions = null;
        } else {
            relistOptions = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                relistOptions.add(SellingOption$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setRelistOptions(relistOptions);
        size = parcel.readInt();
        ArrayList<SellingOption> guaranteeDurationDisplay;
        if (size < 0) {
            guaranteeDurationDisplay = null;
        } else {
            guaranteeDurationDisplay = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                guaranteeDurationDisplay.add(SellingOption$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setGuaranteeDurationDisplay(guaranteeDurationDisplay);
        response.setMaxRelistCount(parcel.readInt());
        response.setGTinHelpUrl(parcel.readString());
        // Booleans travel as ints, and only 1 reads back as true. Any other value reads back as
        // false.
        response.setAdvancedSeller(parcel.readInt() == 1);
        response.setAllowOffers(parcel.readInt() == 1);
        response.setImageLimit(parcel.readInt());
        response.setCloudinaryCloudName(parcel.readString());
        size = parcel.readInt();
        ArrayList<Shipping> shipping;
        if (size < 0) {
            shipping = null;
        } else {
            shipping = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                shipping.add(Shipping$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setShipping(shipping);
        response.setDallanorFeeRates(parcel.readString());
        size = parcel.readInt();
        ArrayList<SellingOption> warranty;
        if (size < 0) {
            warranty = null;
        } else {
            warranty = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                warranty.add(SellingOption$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setWarranty(warranty);
        size = parcel.readInt();
        ArrayList<Category> categories;
        if (size < 0) {
            categories = null;
        } else {
            categories = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                categories.add(Category$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setCategories(categories);
        size = parcel.readInt();
        ArrayList<Prompt> prompts;
        if (size < 0) {
            prompts = null;
        } else {
            prompts = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                prompts.add(Prompt$$Parcelable.read(parcel, identityMap));
            }
        }
        response.setPrompts(prompts);
        response.setListingDuration(parcel.readInt());
        response.setListingPolicyLink(parcel.readString());
        // The finished object is also stored under the identity read from the parcel, so later
        // occurrences of that identity in this parcel resolve to this same instance.
        identityMap.put(identity, response);
        return response;
    }

    /**
     * If the collection already has a key for this response, only that key is written, and read
     * resolves it by that key. Otherwise a new key is assigned and written, then every field
     * follows in the order read expects.
     */
    public static void write(SellAnItemResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(response);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.getCloudinaryApiKey());
            // A null list is written as -1 so read can tell it from an empty list, which writes 0
            // and no records.
            if (response.getGuaranteeTypeDisplay() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getGuaranteeTypeDisplay().size());
                for (SellingOption sellingOption : response.getGuaranteeTypeDisplay()) {
                    SellingOption$$Parcelable.write(sellingOption, parcel, flags, identityMap);
                }
            }
            if (response.getRelistOptions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getRelistOptions().size());
                for (SellingOption sellingOption : response.getRelistOptions()) {
                    SellingOption$$Parcelable.write(sellingOption, parcel, flags, identityMap);
                }
            }
            if (response.getGuaranteeDurationDisplay() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getGuaranteeDurationDisplay().size());
                for (SellingOption sellingOption : response.getGuaranteeDurationDisplay()) {
                    SellingOption$$Parcelable.write(sellingOption, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(response.getMaxRelistCount());
            parcel.writeString(response.getGTinHelpUrl());
            // true becomes 1 and false 0, which matches the == 1 test in read. allowOffers is
            // taken through offersAllowed.
            parcel.writeInt(response.getAdvancedSeller() ? 1 : 0);
            parcel.writeInt(response.offersAllowed() ? 1 : 0);
            parcel.writeInt(response.getImageLimit());
            parcel.writeString(response.getCloudinaryCloudName());
            if (response.getShipping() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getShipping().size());
                for (Shipping shipping : response.getShipping()) {
                    Shipping$$Parcelable.write(shipping, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.getDallanorFeeRates());
            if (response.getWarranty() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getWarranty().size());
                for (SellingOption sellingOption : response.getWarranty()) {
                    SellingOption$$Parcelable.write(sellingOption, parcel, flags, identityMap);
                }
            }
            if (response.getCategories() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getCategories().size());
                for (Category category : response.getCategories()) {
                    Category$$Parcelable.write(category, parcel, flags, identityMap);
                }
            }
            if (response.getPrompts() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.getPrompts().size());
                for (Prompt prompt : response.getPrompts()) {
                    Prompt$$Parcelable.write(prompt, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(response.getListingDuration());
            parcel.writeString(response.getListingPolicyLink());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a new identity collection, so keys are numbered from
        // scratch per parcel, the same way CREATOR starts read with a new collection.
        write(sellAnItemResponse$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public SellAnItemResponse getParcel() {
        return sellAnItemResponse$$0;
    }

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }
}
