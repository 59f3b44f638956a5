/*
 * Turns a SellAnItemListing into a flat sequence of Parcel values and back, so it can pass through
 * an Android Parcel. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it
 * to the static write and read. Those pass it down to the Enhancement, Prompt and AttributePost
 * wrappers, so the whole object graph shares one handle table. Each listing is preceded by an int
 * handle: a first occurrence is followed by its fields, while a repeat is the handle alone. Lists
 * go as a count followed by their elements, with -1 standing for a null list.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Parcelable wrapper for SellAnItemListing. write and read must handle the same fields in the same
 * order and with the same types. Adding, removing or reordering a field on only one side shifts
 * every later value. Both directions go through a IdentityCollection, so a listing reached twice in
 * one transaction is written once and later referred to by its handle.
 */
public class SellAnItemListing$$Parcelable implements Parcelable, ParcelWrapper<SellAnItemListing> {

  /**
   * Held by reference, not copied, so the instance passed to the constructor is the one written
   * and the one getParcel returns.
   */
  private SellAnItemListing listing;

  public SellAnItemListing$$Parcelable(SellAnItemListing listing) {
    this.listing = listing;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per call means handles are shared only within this one listing's
    // graph, and two listings parcelled in separate calls never refer to each other.
    write(listing, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    // 0 tells Android that none of the written values are file descriptors.
    return 0;
  }

  /**
   * The wrapped inner instance.
   */
  @Override
  public SellAnItemListing getParcel() {
        return this.listing;
  }

  /**
   * Static creator field.
   */
  public static final Parcelable.Creator<SellAnItemListing$$Parcelable> CREATOR = new Parcelable.Creator<SellAnItemListing$$Parcelable>() {

    @Override
    public SellAnItemListing$$Parcelable createFromParcel(Parcel parcel) {
          // Read must consume exactly what write produced, starting with the handle int, so it too
          // starts from an empty IdentityCollection.
          return new SellAnItemListing$$Parcelable(read(parcel, new IdentityCollection()));
      }

    @Override
    public SellAnItemListing$$Parcelable[] newArray(int size) {
          return new SellAnItemListing$$Parcelable[size];
      }

  };
  /**
   * Read values to {@link SellAnItemListing}.
   * @param parcel
   *     . The {@link Parcel} to read values.
   * @param identityMap
   *     . The {@link IdentityCollection} that contains all {@link Parcelable} instances that are
   * read with this {@link IdentityCollection} to achieve singleton across one serilization
   * transaction.
   * @return The result value {@link SellAnItemListing}.
   */
  public static SellAnItemListing read(Parcel parcel, IdentityCollection identityMap) {
    // The leading int is the handle that write emitted first. An unseen handle means this
    // listing's fields follow in the parcel, while a known one means nothing else was written for
    // it.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // In progress means this listing is still being built further up the stack. Returning it
      // would hand out a half-filled object, so reading stops with ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
          throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
        return (com.dallanor.app.v3.model.SellAnItemListing)identityMap.get(identity);
    } else {
      // The empty listing is registered under a reserved key before any field is read, and the put
      // under the parcel's own identity comes only at the end, once every field is set.
      int reservedIdentity = identityMap.reserve();
      SellAnItemListing listing = new com.dallanor.app.v3.model.SellAnItemListing();

      identityMap.put(reservedIdentity, listing);
      listing.setGuaranteeText(parcel.readString());
      listing.setTradeCondition(parcel.readInt());
      // Booleans travel as ints and only 1 reads as true, so any other stored value gives false.
      listing.setAllowOffers(parcel.readInt() == 1);
      listing.setGuaranteeDurationDisplay(parcel.readInt());
      int selectedCount = parcel.readInt();
      // A negative count is the -1 that write emits for a null list and yields null, while 0
      // yields an empty ArrayList. For example, a null list writes -1 and reads back null, but an
      // empty one writes 0 and reads back empty, so the two stay distinct.
      java.util.ArrayList<com.dallanor.app.v3.model.Enhancement> selectedEnhancements = selectedCount < 0? null : new java.util.ArrayList<com.dallanor.app.v3.model.Enhancement>(selectedCount);
      for (int i = 0; i < selectedCount; i++) {
        selectedEnhancements.add(Enhancement$$Parcelable.read(parcel, identityMap));
      }
      listing.setSelectedTradeEnhancements(selectedEnhancements);
      listing.setDescription(parcel.readString());
      int tradeCount = parcel.readInt();
      java.util.ArrayList<com.dallanor.app.v3.model.Enhancement> tradeEnhancements = tradeCount < 0? null : new java.util.ArrayList<com.dallanor.app.v3.model.Enhancement>(tradeCount);
      for (int i = 0; i < tradeCount; i++) {
        tradeEnhancements.add(Enhancement$$Parcelable.read(parcel, identityMap));
      }
      // setTradeEnhancements also replaces the selected list with EnhancementListUtils.toSelected
      // of this list. After this call the listing therefore holds toSelected's result rather than
      // the selected list read a few steps earlier, and swapping the two setter calls would change
      // which value is kept.
      listing.setTradeEnhancements(tradeEnhancements);
      listing.setTitle(parcel.readString());
      listing.setShippingOption(parcel.readInt());
      // Mode may arrive as null, and whatever is read replaces the "new" default set at
      // construction.
      listing.setMode(parcel.readString());
      listing.setListingFee(parcel.readDouble());
      listing.setAutoRelistCount(parcel.readInt());
      listing.setAutoRelistOptions(parcel.readInt());
      listing.setPromotionalCategory(parcel.readInt());
      listing.setRecommendedRetailPrice(parcel.readDouble());
      // readLong pairs with writeLong on the write side; reading an int here would shift every
      // later value.
      listing.setMinQuantity(parcel.readLong());
      listing.setPaidPromotion(parcel.readInt());
      listing.setReserve(parcel.readDouble());
      listing.setTradersReference(parcel.readString());
      listing.setCloseTime(parcel.readString());
      listing.setHomeCategoryId(parcel.readLong());
      listing.setOpenTime(parcel.readString());
      int promptCount = parcel.readInt();
      java.util.ArrayList<com.dallanor.app.v3.model.Prompt> prompts = promptCount < 0? null : new java.util.ArrayList<com.dallanor.app.v3.model.Prompt>(promptCount);
      for (int i = 0; i < promptCount; i++) {
        prompts.add(Prompt$$Parcelable.read(parcel, identityMap));
      }
      listing.setPrompts(prompts);
      listing.setTradeType(parcel.readInt());
      listing.setGuaranteeTypeDisplay(parcel.readInt());
      listing.setGtin(parcel.readString());
      listing.setWarrantyText(parcel.readString());
      listing.setQuantity(parcel.readLong());
      listing.setAutoRelistEnhancements(parcel.readInt() == 1);
      listing.setAutoExtension(parcel.readInt() == 1);
      listing.setBuyNowAmount(parcel.readDouble());
      listing.setCategoryBreadCrumb(parcel.readString());
      int imageUrlCount = parcel.readInt();
      java.util.ArrayList<java.lang.String> imageUrls = imageUrlCount < 0? null : new java.util.ArrayList<java.lang.String>(imageUrlCount);
      for (int i = 0; i < imageUrlCount; i++) {
        // Image URLs are plain strings with no handle, so two equal URLs are read back as separate
        // entries.
        imageUrls.add(parcel.readString());
      }
      listing.setImageUrls(imageUrls);
      int attributeCount = parcel.readInt();
      java.util.ArrayList<com.dallanor.app.v3.model.AttributePost> attributes = attributeCount < 0? null : new java.util.ArrayList<com.dallanor.app.v3.model.AttributePost>(attributeCount);
      for (int i = 0; i < attributeCount; i++) {
        attributes.add(AttributePost$$Parcelable.read(parcel, identityMap));
      }
      listing.setAttributes(attributes);
      listing.setWarrantyType(parcel.readInt());
      listing.setLocation(parcel.readInt() == 1);
      listing.setStartingBidAmount(parcel.readDouble());
      listing.setBidStepAmount(parcel.readDouble());
      listing.setDiscreet(parcel.readInt() == 1);
      // Registering under the parcel's identity lets a later occurrence of the same handle in this
      // transaction return this instance.
      identityMap.put(identity, listing);
      return listing;
    }
  }

  /**
   * Write {@link SellAnItemListing} to the input {@link Parcel}.
   * @param listing
   *     . The specified {@link SellAnItemListing} to write to the parcel.
   * @param parcel
   *     . The {@link Parcel} to write.
   * @param flags
   *     . Additional flags about how the object should be written.
   * @param identityMap
   *     . The {@link IdentityCollection} that contains all {@link Parcelable} instances that are
   * written with this {@link IdentityCollection} to achieve singleton across one serilization
   * transaction.
   */
  public static void write(SellAnItemListing listing, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a listing not yet written in this transaction; any other value is the
    // handle from an earlier put.
    int handle = identityMap.getKey(listing);
    if (handle != -1) {
      // A repeat writes only its handle, and read then returns the instance it already built.
      parcel.writeInt(handle);
    } else {
        // The put happens before any field is written, so a nested write that reaches this listing
        // again finds its key and emits just the handle.
        parcel.writeInt(identityMap.put(listing));
        parcel.writeString(listing.getGuaranteeText());
        parcel.writeInt(listing.getTradeCondition());
        // true becomes 1 and false becomes 0, matching the == 1 test in read.
        parcel.writeInt(((int)(listing.getAllowOffers()? 1 : 0)));
        parcel.writeInt(listing.getGuaranteeDurationDisplay());
        if (listing.getSelectedTradeEnhancements() == null) {
            // -1 marks a null list, kept apart from an empty list, which writes 0.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(listing.getSelectedTradeEnhancements().size());
            for (com.dallanor.app.v3.model.Enhancement enhancement : listing.getSelectedTradeEnhancements()) {
              Enhancement$$Parcelable.write(enhancement, parcel, flags, identityMap);
            }
        }

        parcel.writeString(listing.getDescription());
        if (listing.getTradeEnhancements() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(listing.getTradeEnhancements().size());
            for (com.dallanor.app.v3.model.Enhancement enhancement : listing.getTradeEnhancements()) {
              Enhancement$$Parcelable.write(enhancement, parcel, flags, identityMap);
            }
        }

        parcel.writeString(listing.getTitle());
        parcel.writeInt(listing.getShippingOption());
        parcel.writeString(listing.getMode());
        // The Parcel carries listingFee and categoryBreadCrumb even though they have no @Expose.
        parcel.writeDouble(listing.getListingFee());
        parcel.writeInt(listing.getAutoRelistCount());
        parcel.writeInt(listing.getAutoRelistOptions());
        parcel.writeInt(listing.getPromotionalCategory());
        parcel.writeDouble(listing.getRecommendedRetailPrice());
        parcel.writeLong(listing.getMinQuantity());
        parcel.writeInt(listing.getPaidPromotion());
        parcel.writeDouble(listing.getReserve());
        parcel.writeString(listing.getTradersReference());
        parcel.writeString(listing.getCloseTime());
        parcel.writeLong(listing.getHomeCategoryId());
        parcel.writeString(listing.getOpenTime());
        if (listing.getPrompts() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(listing.getPrompts().size());
            for (com.dallanor.app.v3.model.Prompt prompt : listing.getPrompts()) {
              Prompt$$Parcelable.write(prompt, parcel, flags, identityMap);
            }
        }

        parcel.writeInt(listing.getTradeType());
        parcel.writeInt(listing.getGuaranteeTypeDisplay());
        parcel.writeString(listing.getGtin());
        parcel.writeString(listing.getWarrantyText());
        parcel.writeLong(listing.getQuantity());
        parcel.writeInt(((int)(listing.isAutoRelistEnhancements()? 1 : 0)));
        parcel.writeInt(((int)(listing.isAutoExtension()? 1 : 0)));
        parcel.writeDouble(listing.getBuyNowAmount());
        parcel.writeString(listing.getCategoryBreadCrumb());
        if (listing.getImageUrls() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(listing.getImageUrls().size());
            for (java.lang.String imageUrl : listing.getImageUrls()) {
              // Each URL is written bare, with no count or handle of its own, in list order.
              parcel.writeString(imageUrl);
            }
        }

        if (listing.getAttributes() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(listing.getAttributes().size());
            for (com.dallanor.app.v3.model.AttributePost attributePost : listing.getAttributes()) {
              AttributePost$$Parcelable.write(attributePost, parcel, flags, identityMap);
            }
        }

        parcel.writeInt(listing.getWarrantyType());
        parcel.writeInt(((int)(listing.getLocation()? 1 : 0)));
        parcel.writeDouble(listing.getStartingBidAmount());
        parcel.writeDouble(listing.getBidStepAmount());
        // This is the last value, and read also stops after discreet, so a new field must be added
        // at the same position on both sides.
        parcel.writeInt(((int)(listing.getDiscreet()? 1 : 0)));
    }
  }

}
