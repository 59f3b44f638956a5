/*
 * Flattens a PromptOption into a Parcel and rebuilds it. The record is the id, then the amount as
 * a double, the position, the text, and the selected flag as 1 or 0. The static write and read
 * take an IdentityCollection from the caller, such as Prompt$$Parcelable, so an option already
 * written in the same stream is stored again only as its id. writeToParcel and the CREATOR each
 * start a fresh collection for a standalone option.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class PromptOption$$Parcelable implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.PromptOption> {

	private com.dallanor.app.v3.model.PromptOption promptOption;

	public PromptOption$$Parcelable(com.dallanor.app.v3.model.PromptOption promptOption) {
		this.promptOption = promptOption;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(promptOption, parcel, flags, new IdentityCollection());
	}

	public static void write(com.dallanor.app.v3.model.PromptOption promptOption, Parcel parcel, int flags, IdentityCollection instanceMap) {
		int identity = instanceMap.getKey(promptOption);
		// -1 from getKey means this option has not been written in this stream yet. Any other
		// value is written alone as a back-reference.
		if (identity != -1) {
			// Already written: only the reference id is stored
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(instanceMap.put(promptOption));
			parcel.writeDouble(promptOption.getAmount());
			parcel.writeInt(promptOption.getPosition());
			parcel.writeString(promptOption.getText());
			parcel.writeInt(promptOption.isSelected() ? 1 : 0);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.dallanor.app.v3.model.PromptOption getParcel() {
		return promptOption;
	}

	public static final Parcelable.Creator<PromptOption$$Parcelable> CREATOR = new Parcelable.Creator<PromptOption$$Parcelable>() {
		@Override
		public PromptOption$$Parcelable createFromParcel(Parcel parcel) {
			return new PromptOption$$Parcelable(read(parcel, new IdentityCollection()));
		}
		@Override
		public PromptOption$$Parcelable[] newArray(int size) {
			return new PromptOption$$Parcelable[size];
		}
	};

	public static com.dallanor.app.v3.model.PromptOption read(Parcel parcel, IdentityCollection instanceMap) {
		int identity = parcel.readInt();
		// A known id returns the earlier instance, unless that id is only reserved, which signals
		// a loop back to an object still being built.
		if (instanceMap.containsKey(identity)) {
			if (instanceMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.dallanor.app.v3.model.PromptOption) instanceMap.get(identity);
		} else {
			// The option is put under a new key first and under the stream id at the end, so the
			// same option referenced again later in the parcel comes back as one instance.
			int key = instanceMap.reserve();
			com.dallanor.app.v3.model.PromptOption option = new com.dallanor.app.v3.model.PromptOption();
			instanceMap.put(key, option);
			option.setAmount(parcel.readDouble());
			option.setPosition(parcel.readInt());
			option.setText(parcel.readString());
			// Only a stored 1 restores true; write emits 1 or 0.
			option.setSelected(parcel.readInt()== 1);
			instanceMap.put(identity, option);
			return option;
		}
	}

}
