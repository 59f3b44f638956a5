/*
 * Flattens a DisplayTrade, with the fields it inherits and its photo, image and product attribute
 * lists, into an Android Parcel, and rebuilds it from one. The write and read methods walk the
 * fields in one fixed order. They hand nested objects to the Photo, Image and ProductAttribute
 * wrappers together with the same IdentityCollection, so an object reached twice is stored once
 * and after that only as its key. writeToParcel and CREATOR each start a new IdentityCollection,
 * so this sharing only holds within one parcel. An instance wraps one DisplayTrade for code that
 * needs a Parcelable, and getParcel hands it back.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Wraps one DisplayTrade as an Android Parcelable. The static write and read methods do the field
 * encoding, and other wrappers can call them to embed a DisplayTrade inside their own parcel.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class DisplayTrade$$Parcelable
    implements Parcelable, ParcelWrapper<DisplayTrade>
{

    // The wrapped object, set once by the constructor or by CREATOR, and the value getParcel
    // returns.
    private DisplayTrade displayTrade;

    public DisplayTrade$$Parcelable(DisplayTrade trade)
    {
        displayTrade = trade;
    }

    // Entry point called by the Android framework. A new IdentityCollection means back-references
    // can only point at objects written earlier in this same call.
    public void writeToParcel(Parcel parcel, int i)
    {
        write(displayTrade, parcel, i, new IdentityCollection());
    }

    // The first int written is an identity key. If this collection has already seen the trade,
    // only its key goes out, so a trade reached twice is stored once and cycles end. Otherwise the
    // key returned by put is written, followed by every field. The order of the fields here is the
    // wire format, and read must consume it step for step; adding, dropping or reordering a field
    // on one side only shifts every later value.
    public static void write(DisplayTrade trade, Parcel parcel, int i, IdentityCollection instanceMap)
    {
        int id = instanceMap.getKey(trade);
        // -1 marks an instance not yet seen. A known instance yields its key: if this trade was
        // registered as key 3 earlier in the parcel, the output is just the int 3.
        if(id != -1)
        {
            parcel.writeInt(id);
            return;
        } else
        {
            parcel.writeInt(instanceMap.put(trade));
            parcel.writeString(trade.getFormattedDiscountPercentageValue());
            parcel.writeString(trade.getFormattedCurrentBidAmount());
            parcel.writeInt(trade.getLocationDrawable());
            parcel.writeString(trade.getFormattedRecommendedRetailPrice());
            parcel.writeString(trade.getQuantityAndCondition());
            parcel.writeString(trade.getFormattedBuyNowAmount());
            parcel.writeString(trade.getBidsOrDiscount());
            parcel.writeInt(trade.getTradeTypeColor());
            parcel.writeString(trade.getFormattedBidsCount());
            parcel.writeString(trade.getFormattedMinBidQuantity());
            parcel.writeString(trade.getFormattedAmount());
            parcel.writeString(trade.getProductAttributeDisplay());
            // A list is written as a count followed by its elements. -1 stands for a null list, so
            // read restores null, while an empty list writes 0 and no elements.
            if(trade.getPhotoList() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trade.getPhotoList().size());
                // Each photo goes through Photo$$Parcelable with the same instance map, so a photo
                // shared with another part of this parcel is written in full once and then only by
                // key.
                for(Iterator photoIterator = trade.getPhotoList().iterator(); photoIterator.hasNext(); Photo$$Parcelable.write((Photo)photoIterator.next(), parcel, i, instanceMap));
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
            // Booleans are stored as ints, 1 for true and 0 for false, to match read's test for 1.
            parcel.writeInt(trade.isChecked() ? 1 : 0);
            parcel.writeLong(trade.getHomeCategoryId());
            parcel.writeString(trade.getWarranty());
            parcel.writeInt(trade.getId());
            parcel.writeInt(trade.isActiveOrder() ? 1 : 0);
            parcel.writeInt(trade.getPositionInResults());
            // The single image is written through the same map before the images list. If that
            // same object also appears in getImages, its list entry becomes just a key.
            Image$$Parcelable.write(trade.getImage(), parcel, i, instanceMap);
            if(trade.getImages() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trade.getImages().size());
                for(Iterator imageIterator = trade.getImages().iterator(); imageIterator.hasNext(); Image$$Parcelable.write((Image)imageIterator.next(), parcel, i, instanceMap));
            }
            parcel.writeString(trade.getWarrantyText());
            parcel.writeDouble(trade.getWinningAmount());
            parcel.writeInt(trade.isPreviousOrder() ? 1 : 0);
            parcel.writeString(trade.getCondition());
            parcel.writeDouble(trade.getBuyNowAmount());
            parcel.writeString(trade.getCategoryBreadCrumb());
            parcel.writeLong(trade.getBidCount());
            parcel.writeString(trade.getLastModified());
            parcel.writeInt(trade.getPreviousOrderId());
            parcel.writeString(trade.getStatus());
            parcel.writeInt(trade.isInCart() ? 1 : 0);
            parcel.writeDouble(trade.getCurrentBidAmount());
            parcel.writeString(trade.getDescription());
            parcel.writeString(trade.getGuarantee());
            parcel.writeInt(trade.isTracked() ? 1 : 0);
            parcel.writeString(trade.getTitle());
            parcel.writeInt(trade.getExtendedTradeTypeId());
            parcel.writeString(trade.getUserAlias());
            parcel.writeString(trade.getCloseTime());
            parcel.writeDouble(trade.getReserve());
            parcel.writeString(trade.getOpenTime());
            parcel.writeInt(trade.getViews());
            parcel.writeDouble(trade.getAmount());
            parcel.writeLong(trade.getQuantity());
            parcel.writeLong(trade.getMinBidQuantity());
            parcel.writeInt(trade.isInWatchList() ? 1 : 0);
            if(trade.getProductAttributes() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trade.getProductAttributes().size());
                ProductAttribute attribute;
                // Product attributes use the same count-then-elements scheme, and each element is
                // cast and written through ProductAttribute$$Parcelable.
                for(Iterator attributeIterator = trade.getProductAttributes().iterator(); attributeIterator.hasNext(); ProductAttribute$$Parcelable.write(attribute, parcel, i, instanceMap))
                    attribute = (ProductAttribute)attributeIterator.next();

            }
            parcel.writeInt(trade.getUserId());
            parcel.writeInt(trade.isHotSelling() ? 1 : 0);
            parcel.writeInt(trade.isAutoExtension() ? 1 : 0);
            parcel.writeString(trade.getReferralOut());
            parcel.writeString(trade.getLocation());
            parcel.writeDouble(trade.getBidStepAmount());
            parcel.writeInt(trade.getTradeId());
            parcel.writeInt(trade.getDiscreet() ? 1 : 0);
            return;
        }
    }

    // No file descriptors are written, so the content flags are 0.
    public int describeContents()
    {
        return 0;
    }

    // Returns the wrapped trade, as ParcelWrapper requires. For an instance built by CREATOR, this
    // is the object just read.
    public DisplayTrade getParcel()
    {
        return displayTrade;
    }

    // Mirrors write. It reads the identity key first, then reads every field in exactly the order
    // write produced them, setting each one on a new DisplayTrade.
    public static DisplayTrade read(Parcel parcel, IdentityCollection instanceMap)
    {
        int identity = parcel.readInt();
        // A key already in the map means this trade was read earlier in the parcel, so the same
        // object is returned and shared references survive the round trip. If the key is only
        // reserved, the object is still being built, and the code stops with
        // ParcelerRuntimeException instead of returning it.
        if(instanceMap.containsKey(identity))
        {
            if(instanceMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (DisplayTrade)instanceMap.get(identity);
        } else
        {
            // A slot is reserved and the empty object is registered before any nested data is
            // read.
            int reservedId = instanceMap.reserve();
            DisplayTrade trade = new DisplayTrade();
            instanceMap.put(reservedId, trade);
            trade.setFormattedDiscountPercentageValue(parcel.readString());
            trade.setFormattedCurrentBidAmount(parcel.readString());
            trade.setLocationDrawable(parcel.readInt());
            trade.setFormattedRecommendedRetailPrice(parcel.readString());
            trade.setQuantityAndCondition(parcel.readString());
            trade.setFormattedBuyNowAmount(parcel.readString());
            trade.setBidsOrDiscount(parcel.readString());
            trade.setTradeTypeColor(parcel.readInt());
            trade.setFormattedBidsCount(parcel.readString());
            trade.setFormattedMinBidQuantity(parcel.readString());
            trade.setFormattedAmount(parcel.readString());
            trade.setProductAttributeDisplay(parcel.readString());
            int photoCount = parcel.readInt();
            ArrayList<Photo> photos;
            // A negative count is the -1 null marker from write, and 0 gives an empty list.
            // Otherwise the list is presized to the count.
            if(photoCount < 0)
                photos = null;
            else
            {
                photos = new ArrayList<>(photoCount);
                for(int index = 0; index < photoCount; index++)
                    photos.add(Photo$$Parcelable.read(parcel, instanceMap));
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
            boolean checked;
            // Any value other than 1 reads as false.
            if(parcel.readInt() == 1)
                checked = true;
            else
                checked = false;
            trade.setChecked(checked);
            trade.setHomeCategoryId(parcel.readLong());
            trade.setWarranty(parcel.readString());
            trade.setId(parcel.readInt());
            boolean activeOrder;
            if(parcel.readInt() == 1)
                activeOrder = true;
            else
                activeOrder = false;
            trade.setActiveOrder(activeOrder);
            trade.setPositionInResults(parcel.readInt());
            // Read before the images list, matching write. If an image in the list is the same
            // object, its entry is resolved from the map.
            trade.setImage(Image$$Parcelable.read(parcel, instanceMap));
            int imageCount = parcel.readInt();
            ArrayList<Image> images;
            if(imageCount < 0)
                images = null;
            else
            {
                images = new ArrayList<>(imageCount);
                for(int index = 0; index < imageCount; index++)
                    images.add(Image$$Parcelable.read(parcel, instanceMap));
            }
            trade.setImages(images);
            trade.setWarrantyText(parcel.readString());
            trade.setWinningAmount(parcel.readDouble());
            boolean previousOrder;
            if(parcel.readInt() == 1)
                previousOrder = true;
            else
                previousOrder = false;
            trade.setPreviousOrder(previousOrder);
            trade.setCondition(parcel.readString());
            trade.setBuyNowAmount(parcel.readDouble());
            trade.setCategoryBreadCrumb(parcel.readString());
            trade.setBidCount(parcel.readLong());
            trade.setLastModified(parcel.readString());
            trade.setPreviousOrderId(parcel.readInt());
            trade.setStatus(parcel.readString());
            boolean inCart;
            if(parcel.readInt() == 1)
                inCart = true;
            else
                inCart = false;
            trade.setInCart(inCart);
            trade.setCurrentBidAmount(parcel.readDouble());
            trade.setDescription(parcel.readString());
            trade.setGuarantee(parcel.readString());
            boolean tracked;
            if(parcel.readInt() == 1)
                tracked = true;
            else
                tracked = false;
            trade.setTracked(tracked);
            trade.setTitle(parcel.readString());
            trade.setExtendedTradeTypeId(parcel.readInt());
            trade.setUserAlias(parcel.readString());
            trade.setCloseTime(parcel.readString());
            trade.setReserve(parcel.readDouble());
            trade.setOpenTime(parcel.readString());
            trade.setViews(parcel.readInt());
            trade.setAmount(parcel.readDouble());
            trade.setQuantity(parcel.readLong());
            trade.setMinBidQuantity(parcel.readLong());
            boolean inWatchList;
            if(parcel.readInt() == 1)
                inWatchList = true;
            else
                inWatchList = false;
            trade.setInWatchList(inWatchList);
            int attributeCount = parcel.readInt();
            ArrayList<ProductAttribute> attributes;
            if(attributeCount < 0)
                attributes = null;
            else
            {
                attributes = new ArrayList<>(attributeCount);
                for(int index = 0; index < attributeCount; index++)
                    attributes.add(ProductAttribute$$Parcelable.read(parcel, instanceMap));
            }
            trade.setProductAttributes(attributes);
            trade.setUserId(parcel.readInt());
            boolean hotSelling;
            if(parcel.readInt() == 1)
                hotSelling = true;
            else
                hotSelling = false;
            trade.setHotSelling(hotSelling);
            boolean autoExtension;
            if(parcel.readInt() == 1)
                autoExtension = true;
            else
                autoExtension = false;
            trade.setAutoExtension(autoExtension);
            trade.setReferralOut(parcel.readString());
            trade.setLocation(parcel.readString());
            trade.setBidStepAmount(parcel.readDouble());
            trade.setTradeId(parcel.readInt());
            boolean discreet;
            if(parcel.readInt() == 1)
                discreet = true;
            else
                discreet = false;
            trade.setDiscreet(discreet);
            // Registers the finished trade under the key read from the parcel, so later
            // back-references with that key return this object.
            instanceMap.put(identity, trade);
            return trade;
        }
    }

    // Framework hook that rebuilds the wrapper from a parcel. Each top-level read uses a new
    // IdentityCollection, matching writeToParcel.
    public static final android.os.Parcelable.Creator<DisplayTrade$$Parcelable> CREATOR = new android.os.Parcelable.Creator<DisplayTrade$$Parcelable>() {

        public DisplayTrade$$Parcelable createFromParcel(Parcel parcel)
        {
            return new DisplayTrade$$Parcelable(DisplayTrade$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Array factory required by Parcelable.Creator; every slot starts as null.
        public DisplayTrade$$Parcelable[] newArray(int i)
        {
            return new DisplayTrade$$Parcelable[i];
        }

    }
;

}
