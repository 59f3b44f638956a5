/*
 * Sends an EnhancementInfo through an Android Parcel and rebuilds it. write lays down an identity
 * number, the enhancement list as a count and then each item, a marker and the promotion category,
 * and then the paid promotion, the two date-times, the relist numbers and the two flags. read
 * takes them back in that same order. Enhancements go through the same identity map, so one met
 * twice within a parcel is written once and comes back as one instance. writeToParcel and CREATOR
 * each start with an empty map.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Parceler's form of EnhancementInfo, written like the generated $$Parcelable classes beside it:
 * the enhancements and the promotion category through their own parcelables, the date-times as
 * ISO text (-1 or null marks an absent list or value).
 */
public class EnhancementInfo$$Parcelable
implements Parcelable, ParcelWrapper<EnhancementInfo> {
    private EnhancementInfo enhancementInfo;

    public EnhancementInfo$$Parcelable(EnhancementInfo enhancementInfo) {
        this.enhancementInfo = enhancementInfo;
    }

    public static EnhancementInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            // Already rebuilt from this parcel, so the same instance is returned.
            return (EnhancementInfo) identityMap.get(identity);
        }

        EnhancementInfo info = new EnhancementInfo();
        int reserved = identityMap.reserve();
        // Reserved before the nested reads, so the enhancements and the category share this map
        // with the info itself.
        identityMap.put(reserved, info);
        int size = parcel.readInt();
        List<Enhancement> enhancements = null;
        // A count of -1 leaves the list null, while 0 gives an empty list, so null and empty stay
        // apart through the trip; hasEnhancements is false for both.
        if (size >= 0) {
            enhancements = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                enhancements.add(Enhancement$$Parcelable.read(parcel, identityMap));
            }
        }

        info.setEnhancements(enhancements);
        // Only -1 means absent; write sends 1 otherwise, and any other marker would still read a
        // category.
        info.setPromoCategory(parcel.readInt() == -1 ? null : Category$$Parcelable.read(parcel, identityMap));
        info.setPaidPromotion(parcel.readInt());
        String open = parcel.readString();
        // toString writes the ISO local date-time form, which parse reads back; null text stays
        // null.
        info.setOpenDateTime(open == null ? null : LocalDateTime.parse(open));
        String close = parcel.readString();
        info.setCloseDateTime(close == null ? null : LocalDateTime.parse(close));
        info.setRelistCount(parcel.readInt());
        info.setRelistOption(parcel.readInt());
        // write sends 1 or 0, so these flags come back as they left.
        info.setRelistCopyEnhancements(parcel.readInt() == 1);
        info.setAutomaticExtension(parcel.readInt() == 1);
        identityMap.put(identity, info);

        return info;
    }

    public static void write(EnhancementInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(info);
        // Already written to this parcel: only the identity goes out, and read returns the
        // instance it built first.
        if (key != -1) {
            parcel.writeInt(key);

            return;
        }

        parcel.writeInt(identityMap.put(info));
        List<Enhancement> enhancements = info.getEnhancements();
        if (enhancements == null) {
            parcel.writeInt(-1);
        } else {
            // The count goes first so that read knows how many enhancements follow.
            parcel.writeInt(enhancements.size());
            for (Enhancement enhancement : enhancements) {
                Enhancement$$Parcelable.write(enhancement, parcel, flags, identityMap);
            }
        }

        if (info.getPromoCategory() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            Category$$Parcelable.write(info.getPromoCategory(), parcel, flags, identityMap);
        }

        parcel.writeInt(info.getPaidPromotion());
        parcel.writeString(info.getOpenDateTime() == null ? null : info.getOpenDateTime().toString());
        parcel.writeString(info.getCloseDateTime() == null ? null : info.getCloseDateTime().toString());
        parcel.writeInt(info.getRelistCount());
        parcel.writeInt(info.getRelistOption());
        parcel.writeInt(info.getRelistCopyEnhancements() ? 1 : 0);
        parcel.writeInt(info.getAutomaticExtension() ? 1 : 0);
    }

    public static final Parcelable.Creator<EnhancementInfo$$Parcelable> CREATOR = new Parcelable.Creator<EnhancementInfo$$Parcelable>() {
        public EnhancementInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new EnhancementInfo$$Parcelable(EnhancementInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EnhancementInfo$$Parcelable[] newArray(int size) {
            return new EnhancementInfo$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EnhancementInfo getParcel() {
        return this.enhancementInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map for each call, so identities never span two parcels.
        EnhancementInfo$$Parcelable.write(this.enhancementInfo, parcel, flags, new IdentityCollection());
    }
}
