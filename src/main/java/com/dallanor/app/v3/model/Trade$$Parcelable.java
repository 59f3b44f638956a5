/*
 * Converts a Trade to and from an Android Parcel, writing every field in one fixed order and
 * reading it back in the same order. Each object is written after an int identity taken from an
 * IdentityCollection, so an instance met again within one parcel is written as its id alone and
 * read back as the same instance. The nested Photo, Image and ProductAttribute objects are handed
 * to their own Parcelable helpers, which share that identity map. CREATOR starts a fresh map for
 * each top-level read and writeToParcel does the same for each top-level write, so shared
 * instances are tracked only inside a single parcel.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Trade$$Parcelable implements Parcelable, ParcelWrapper<Trade> {
  /**
   * The wrapped trade; it is null only if the constructor was given null, and getParcel returns it
   * as is.
   */
  private Trade trade;

  public Trade$$Parcelable(Trade trade) {
    this.trade = trade;
  }

  @Override
  public void writeToParcel(Parcel parcel,int flags) {
    // A new identity map per top-level write means ids start over for each parcel, matching the
    // fresh map that CREATOR passes to read.
    write(trade, parcel, flags, new IdentityCollection());
  }

  public static void write(Trade trade, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this parcel; any other value is the id
    // it was given earlier.
    int identity = identityMap.getKey(trade);
    if (identity != -1 ) {
      // A repeat instance is written as its id alone with no fields, and read finds the id already
      // mapped and returns the instance built the first time.
      parcel.writeInt(identity);
      } 
     else {
      // put hands out the next id, and it is written before the fields so that read can register
      // the new object under the same number.
      identity = identityMap.put(trade);
      parcel.writeInt(identity);
      // A list is written as a count followed by its elements, with -1 standing for null, so a
      // null list reads back as null and an empty list reads back as an empty list.
      if (trade.getPhotoList() == null) {
        parcel.writeInt(-1);
        } 
       else {
        parcel.writeInt(trade.getPhotoList().size());
        for (Photo photo : trade.getPhotoList()) {
          Photo$$Parcelable.write(photo, parcel, flags, identityMap);
        }
      }
      parcel.writeString(trade.getGuaranteeText());
      parcel.writeInt(trade.getWinningQuantity());
      parcel.writeInt(trade.getOfferCount());
      parcel.writeString(trade.getType());
      parcel.writeDouble(trade.getDiscountedPercentageValue());
      parcel.writeLong(trade.getWonQuantity());
      parcel.writeInt(trade.getAutoRelistCount());
      parcel.writeDouble(trade.getRecommendedRetailPrice());
      parcel.writeDouble(trade.getRecommendedBidAmount());
      parcel.writeString(trade.getTradersReference());
      // Booleans go in as ints 1 or 0, and read turns them back with ==1.
      parcel.writeInt((trade.isChecked())?1:0);
      parcel.writeLong(trade.getHomeCategoryId());
      parcel.writeString(trade.getWarranty());
      parcel.writeInt(trade.getId());
      parcel.writeInt((trade.isActiveOrder())?1:0);
      parcel.writeInt(trade.getPositionInResults());
      // getImage first copies the first entry of the images list into the single image when that
      // list is non-empty, so the image written here is that first entry; otherwise it is the
      // stored image.
      Image$$Parcelable.write(trade.getImage(), parcel, flags, identityMap);
      if (trade.getImages() == null) {
        parcel.writeInt(-1);
        } 
       else {
        parcel.writeInt(trade.getImages().size());
        for (Image image : trade.getImages()) {
          Image$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      parcel.writeString(trade.getWarrantyText());
      parcel.writeDouble(trade.getWinningAmount());
      parcel.writeInt((trade.isPreviousOrder())?1:0);
      parcel.writeString(trade.getCondition());
      parcel.writeDouble(trade.getBuyNowAmount());
      parcel.writeString(trade.getCategoryBreadCrumb());
      parcel.writeLong(trade.getBidCount());
      parcel.writeString(trade.getLastModified());
      parcel.writeInt(trade.getPreviousOrderId());
      parcel.writeString(trade.getStatus());
      parcel.writeInt((trade.isInCart())?1:0);
      parcel.writeDouble(trade.getCurrentBidAmount());
      parcel.writeString(trade.getDescription());
      parcel.writeString(trade.getGuarantee());
      parcel.writeInt((trade.isTracked())?1:0);
      parcel.writeString(trade.getTitle());
      parcel.writeInt(trade.getExtendedTradeTypeId());
      parcel.writeString(trade.getUserAlias());
      parcel.writeString(trade.getCloseTime());
      parcel.writeDouble(trade.getReserve());
      parcel.writeString(trade.getOpenTime());
      parcel.writeInt(trade.getViews());
      parcel.writeDouble(trade.getAmount());
      // the raw quantity is written; getQuantity() already subtracts the won quantity
      parcel.writeLong(trade.getActualQuantity());
      parcel.writeLong(trade.getMinBidQuantity());
      parcel.writeInt((trade.isInWatchList())?1:0);
      if (trade.getProductAttributes() == null) {
        parcel.writeInt(-1);
        } 
       else {
        parcel.writeInt(trade.getProductAttributes().size());
        for (ProductAttribute productAttribute : trade.getProductAttributes()) {
          ProductAttribute$$Parcelable.write(productAttribute, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(trade.getUserId());
      parcel.writeInt((trade.isHotSelling())?1:0);
      parcel.writeInt((trade.isAutoExtension())?1:0);
      parcel.writeString(trade.getReferralOut());
      parcel.writeString(trade.getLocation());
      parcel.writeDouble(trade.getBidStepAmount());
      parcel.writeInt(trade.getTradeId());
      // This is the last field; read consumes the same sequence, so any field added, removed or
      // moved here has to change identically in read, or every later value is read from the wrong
      // position.
      parcel.writeInt((trade.getDiscreet())?1:0);
    }
  }

  @Override
  public int describeContents() {
    // Zero tells Android the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public Trade getParcel() {
    return trade;
  }

  public static final Parcelable.Creator<Trade$$Parcelable> CREATOR = new Parcelable.Creator<Trade$$Parcelable>() {
    @Override
    public Trade$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh map per parcel keeps ids from one parcel from resolving to objects of another.
      return new Trade$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Trade$$Parcelable[] newArray(int size) {
      return new Trade$$Parcelable[size];
    }
  };

  public static Trade read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map means this trade was built earlier in the same parcel, and
    // its fields are not in the stream again.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved id is one whose object is still being built, so reaching it again means an
        // object refers back to one that cannot be finished yet.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Trade)identityMap.get(identity);
    }
    // The empty Trade is registered under the reserved id before any field is read, so nested
    // objects that point back to this trade get this same instance instead of hitting the loop
    // check.
    int reservedId = identityMap.reserve();
    Trade trade = new Trade();
    identityMap.put(reservedId, trade);
    int photoCount = parcel.readInt();
    List<Photo> photos = null;
    // A negative count is the null marker written by write, so the list stays null; zero gives an
    // empty list.
    if (photoCount >= 0) {
      photos = new ArrayList<Photo>(photoCount);
      for (int i = 0; i < photoCount; i++) {
        Photo photo = Photo$$Parcelable.read(parcel, identityMap);
        photos.add(photo);
      }
    }
    trade.setPhotoList(photos);
    trade.setGuaranteeText(parcel.readString());
    trade.setWinningQuantity(parcel.readInt());
    trade.setOfferCount(parcel.readInt());
    trade.setType(parcel.readString());
    trade.setDiscountedPercentageValue(parcel.readDouble());
    trade.setWonQuantity(parcel.readLong());
    trade.setAutoRelistCount(parcel.readInt());
    trade.setRecommendedRetailPrice(parcel.readDouble());
    trade.setRecommendedBidAmount(parcel.readDouble());
    trade.setTradersReference(parcel.readString());
    trade.setChecked(parcel.readInt()==1);
    trade.setHomeCategoryId(parcel.readLong());
    trade.setWarranty(parcel.readString());
    trade.setId(parcel.readInt());
    trade.setActiveOrder(parcel.readInt()==1);
    trade.setPositionInResults(parcel.readInt());
    // The single image is read before the images list, in the order write produced them; setImage
    // stores it, and setImages then supplies the list that later getImage calls read from.
    trade.setImage(Image$$Parcelable.read(parcel, identityMap));
    int imageCount = parcel.readInt();
    List<Image> images = null;
    if (imageCount >= 0) {
      images = new ArrayList<Image>(imageCount);
      for (int i = 0; i < imageCount; i++) {
        Image image = Image$$Parcelable.read(parcel, identityMap);
        images.add(image);
      }
    }
    trade.setImages(images);
    trade.setWarrantyText(parcel.readString());
    trade.setWinningAmount(parcel.readDouble());
    trade.setPreviousOrder(parcel.readInt()==1);
    trade.setCondition(parcel.readString());
    trade.setBuyNowAmount(parcel.readDouble());
    trade.setCategoryBreadCrumb(parcel.readString());
    trade.setBidCount(parcel.readLong());
    trade.setLastModified(parcel.readString());
    trade.setPreviousOrderId(parcel.readInt());
    trade.setStatus(parcel.readString());
    trade.setInCart(parcel.readInt()==1);
    trade.setCurrentBidAmount(parcel.readDouble());
    trade.setDescription(parcel.readString());
    trade.setGuarantee(parcel.readString());
    trade.setTracked(parcel.readInt()==1);
    trade.setTitle(parcel.readString());
    // setExtendedTradeTypeId replaces the id set above with a hash of the type id and the trade id
    // the object holds at this moment.
    trade.setExtendedTradeTypeId(parcel.readInt());
    trade.setUserAlias(parcel.readString());
    trade.setCloseTime(parcel.readString());
    trade.setReserve(parcel.readDouble());
    trade.setOpenTime(parcel.readString());
    trade.setViews(parcel.readInt());
    trade.setAmount(parcel.readDouble());
    // setQuantity stores the raw amount that write took from getActualQuantity, so getQuantity
    // subtracts the won quantity only once: raw 10 and won 3 are written as 10 and 3 and read back
    // to give 7, whereas writing getQuantity would have given 7 and then 4.
    trade.setQuantity(parcel.readLong());
    trade.setMinBidQuantity(parcel.readLong());
    trade.setInWatchList(parcel.readInt()==1);
    int attributeCount = parcel.readInt();
    List<ProductAttribute> attributes = null;
    if (attributeCount >= 0) {
      attributes = new ArrayList<ProductAttribute>(attributeCount);
      for (int i = 0; i < attributeCount; i++) {
        ProductAttribute attribute = ProductAttribute$$Parcelable.read(parcel, identityMap);
        attributes.add(attribute);
      }
    }
    trade.setProductAttributes(attributes);
    trade.setUserId(parcel.readInt());
    trade.setHotSelling(parcel.readInt()==1);
    trade.setAutoExtension(parcel.readInt()==1);
    trade.setReferralOut(parcel.readString());
    trade.setLocation(parcel.readString());
    trade.setBidStepAmount(parcel.readDouble());
    trade.setTradeId(parcel.readInt());
    trade.setDiscreet(parcel.readInt()==1);
    // The finished trade is stored again under the identity read from the parcel, which later
    // references to this id look up.
    identityMap.put(identity, trade);
    return trade;
  }
}
