/*
 * Carries a User through an Android Parcel by writing its fields in a fixed order and reading them
 * back in that same order. writeToParcel and the CREATOR each start a fresh IdentityCollection.
 * The static read and write methods pass that map down into the nested Contact, so an object met
 * twice in one pass is written once and then referred to by its handle. Any change to the field
 * order in write must be made in read as well, or every later value is read from the wrong slot.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class User$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.dallanor.app.v3.model.User> {

	/**
	 * The wrapped instance, which getParcel hands back after unparceling.
	 */
	private com.dallanor.app.v3.model.User mUser;
	/**
	 * Android looks up this public static field named CREATOR to rebuild the wrapper from a
	 * parcel.
	 */
	public static final Parcelable.Creator<com.dallanor.app.v3.model.User$$Parcelable> CREATOR
			= new Parcelable.Creator<com.dallanor.app.v3.model.User$$Parcelable>() {
		@Override
		public com.dallanor.app.v3.model.User$$Parcelable createFromParcel(Parcel parcel) {
			return new com.dallanor.app.v3.model.User$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.dallanor.app.v3.model.User$$Parcelable[] newArray(int size) {
			return new com.dallanor.app.v3.model.User$$Parcelable[size];
		}
	};

	public User$$Parcelable(com.dallanor.app.v3.model.User user) {
		this.mUser = user;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(mUser, parcel, flags, new IdentityCollection());
	}

	public com.dallanor.app.v3.model.User getParcel() {
		return mUser;
	}

	/**
	 * Reads a handle first. A handle already in the map returns the instance built earlier, so
	 * shared references come back as one object. A handle that is only reserved means that object
	 * is still being built, and reading stops with an exception.
	 */
	public static com.dallanor.app.v3.model.User read(Parcel parcel, IdentityCollection instanceMap) {
		int parcel_in_handle = parcel.readInt();
		if (instanceMap.containsKey(parcel_in_handle)) {
			if (instanceMap.isReserved(parcel_in_handle)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.dallanor.app.v3.model.User) instanceMap.get(parcel_in_handle);
		}
		int handle = instanceMap.reserve();
		com.dallanor.app.v3.model.User user = new com.dallanor.app.v3.model.User();
		instanceMap.put(handle, user);
		user.setCountry(parcel.readInt());
		user.setLastName(parcel.readString());
		user.setReviewScore(parcel.readInt());
		user.setAffiliateRewardLevel(parcel.readInt());
		user.setMobile(parcel.readString());
		user.setUserId(parcel.readInt());
		user.setReviewPercentage(parcel.readDouble());
		user.setFirstName(parcel.readString());
		user.setStarCount(parcel.readInt());
		user.setContact(
				Contact$$Parcelable.read(parcel, instanceMap));
		// Booleans travel as ints; only 1 reads back as true, which matches the 1 or 0 that write
		// emits.
		int is_verifiedUser = parcel.readInt();
		user.setVerifiedUser(is_verifiedUser == 1);
		user.setAlias(parcel.readString());
		user.setCreatedTime(parcel.readString());
		user.setEmail(parcel.readString());
		user.setPrimaryKey(parcel.readInt());
		user.setStatus(parcel.readString());
		user.setCountryDisplayName(parcel.readString());
		instanceMap.put(parcel_in_handle, user);
		return user;
	}

	public static void write(com.dallanor.app.v3.model.User user, Parcel parcel, int flags, IdentityCollection instanceMap) {
		// getKey gives -1 for an object not yet written in this pass. Otherwise only its handle
		// goes out, so a User written a second time with the same map costs just one int.
		int handle = instanceMap.getKey(user);
		if (handle != -1) {
			parcel.writeInt(handle);
			return;
		}
		parcel.writeInt(instanceMap.put(user));
		parcel.writeInt(user.getCountry());
		parcel.writeString(user.getLastName());
		parcel.writeInt(user.getReviewScore());
		parcel.writeInt(user.getAffiliateRewardLevel());
		parcel.writeString(user.getMobile());
		parcel.writeInt(user.getUserId());
		parcel.writeDouble(user.getReviewPercentage());
		parcel.writeString(user.getFirstName());
		parcel.writeInt(user.getStarCount());
		Contact$$Parcelable.write(user.getContact(), parcel, flags, instanceMap);
		parcel.writeInt(user.isVerifiedUser() ? 1 : 0);
		parcel.writeString(user.getAlias());
		parcel.writeString(user.getCreatedTime());
		parcel.writeString(user.getEmail());
		parcel.writeInt(user.getPrimaryKey());
		parcel.writeString(user.getStatus());
		parcel.writeString(user.getCountryDisplayName());
	}

	public int describeContents() {
		return 0;
	}
}
