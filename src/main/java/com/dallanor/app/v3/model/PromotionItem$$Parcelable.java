/*
 * Flattens a PromotionItem, including its nested Trade list, into an Android Parcel and rebuilds
 * it, following the Parceler wrapper contract. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write or read. Those pass the same collection on to
 * Trade$$Parcelable, so an object met twice in one stream is written once and afterwards
 * referenced by its id. read must consume values in exactly the order write produces them: the id,
 * the scalar and string fields, the trade count with each trade, then categoryId.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class PromotionItem$$Parcelable implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.PromotionItem> {

	private com.dallanor.app.v3.model.PromotionItem promotionItem;

	public PromotionItem$$Parcelable(com.dallanor.app.v3.model.PromotionItem promotionItem) {
		this.promotionItem = promotionItem;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(promotionItem, parcel, flags, new IdentityCollection());
	}

	/**
	 * Writes either a back-reference id alone, or a new id followed by the full record. The id
	 * comes first in both cases, so read can tell the two apart by looking it up.
	 */
	public static void write(com.dallanor.app.v3.model.PromotionItem promotionItem, Parcel parcel, int flags, IdentityCollection instanceMap) {
		int identity = instanceMap.getKey(promotionItem);
		if (identity != -1) {
			// Already written: only the reference id is stored
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(instanceMap.put(promotionItem));
			parcel.writeInt(promotionItem.getDisplayOrder());
			parcel.writeString(promotionItem.getFontIconColour());
			parcel.writeString(promotionItem.getCategoryFontIcon());
			parcel.writeString(promotionItem.getTitle());
			parcel.writeString(promotionItem.getFontIcon());
			parcel.writeString(promotionItem.getCategoryFontIconDefault());
			parcel.writeInt(promotionItem.isFullBlock() ? 1 : 0);
			parcel.writeString(promotionItem.getSeoLink());
			parcel.writeString(promotionItem.getPromotionHeader());
			parcel.writeInt(promotionItem.isShowTrades() ? 1 : 0);
			parcel.writeString(promotionItem.getImageUrl());
			parcel.writeString(promotionItem.getCategoryIconColor());
			parcel.writeInt(promotionItem.getPromoItemId());
			// A null list is encoded as -1 so read can restore null rather than an empty list. An
			// empty list writes 0 and comes back as an empty ArrayList.
			if (promotionItem.getTradeList() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(promotionItem.getTradeList().size());
				for (com.dallanor.app.v3.model.Trade trade : promotionItem.getTradeList()) {
					Trade$$Parcelable.write(trade, parcel, flags, instanceMap);
				}
			}
			parcel.writeInt(promotionItem.getCategoryId());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.dallanor.app.v3.model.PromotionItem getParcel() {
		return promotionItem;
	}

	public static final Parcelable.Creator<PromotionItem$$Parcelable> CREATOR = new Parcelable.Creator<PromotionItem$$Parcelable>() {
		@Override
		public PromotionItem$$Parcelable createFromParcel(Parcel parcel) {
			return new PromotionItem$$Parcelable(read(parcel, new IdentityCollection()));
		}
		@Override
		public PromotionItem$$Parcelable[] newArray(int size) {
			return new PromotionItem$$Parcelable[size];
		}
	};

	/**
	 * Reads the leading id, then either returns the instance already rebuilt under that id or
	 * builds a new one field by field.
	 */
	public static com.dallanor.app.v3.model.PromotionItem read(Parcel parcel, IdentityCollection instanceMap) {
		int identity = parcel.readInt();
		if (instanceMap.containsKey(identity)) {
			// An id that is only reserved belongs to an object still being built further up this
			// same read, so returning it would hand back a partial object.
			if (instanceMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.dallanor.app.v3.model.PromotionItem) instanceMap.get(identity);
		} else {
			// The new item is registered before its trades are read, so nested reads sharing the
			// collection already find it.
			int key = instanceMap.reserve();
			com.dallanor.app.v3.model.PromotionItem item = new com.dallanor.app.v3.model.PromotionItem();
			instanceMap.put(key, item);
			item.setDisplayOrder(parcel.readInt());
			item.setFontIconColour(parcel.readString());
			item.setCategoryFontIcon(parcel.readString());
			item.setTitle(parcel.readString());
			item.setFontIcon(parcel.readString());
			item.setCategoryFontIconDefault(parcel.readString());
			item.setFullBlock(parcel.readInt()== 1);
			item.setSeoLink(parcel.readString());
			item.setPromotionHeader(parcel.readString());
			item.setShowTrades(parcel.readInt()== 1);
			item.setImageUrl(parcel.readString());
			item.setCategoryIconColor(parcel.readString());
			item.setPromoItemId(parcel.readInt());
			// For example, a stored size of 2 reads two Trade records in turn, while -1 yields
			// null.
			int size = parcel.readInt();
			java.util.List<com.dallanor.app.v3.model.Trade> list;
			if (size < 0) {
				list = null;
			} else {
				list = new java.util.ArrayList<com.dallanor.app.v3.model.Trade>(size);
				for (int i = 0; i < size; i++) {
					com.dallanor.app.v3.model.Trade trade;
					trade = Trade$$Parcelable.read(parcel, instanceMap);
					list.add(trade);
				}
			}
			item.setTradeList(list);
			item.setCategoryId(parcel.readInt());
			// Registering under the id from the stream lets later back-references in the same
			// parcel resolve to this same instance.
			instanceMap.put(identity, item);
			return item;
		}
	}

}
