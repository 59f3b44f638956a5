/*
 * Flattens a PromptResponse into a Parcel and rebuilds it. After the id, the record is the option
 * amount and total amount as doubles, then the response, name and text as strings, and read takes
 * them back in that same order. The static write and read share an IdentityCollection with any
 * caller that nests them, so repeated objects become back-references by id. writeToParcel and the
 * CREATOR start a fresh collection each time.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class PromptResponse$$Parcelable implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.PromptResponse> {

	private com.dallanor.app.v3.model.PromptResponse promptResponse;

	public PromptResponse$$Parcelable(com.dallanor.app.v3.model.PromptResponse promptResponse) {
		this.promptResponse = promptResponse;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(promptResponse, parcel, flags, new IdentityCollection());
	}

	public static void write(com.dallanor.app.v3.model.PromptResponse promptResponse, Parcel parcel, int flags, IdentityCollection instanceMap) {
		// -1 from getKey means this response has not been written in this stream yet. Any other
		// value is written alone as a back-reference.
		int identity = instanceMap.getKey(promptResponse);
		if (identity != -1) {
			// Already written: only the reference id is stored
			parcel.writeInt(identity);
		} else {
			// put assigns the id that read will later use to register the rebuilt object.
			parcel.writeInt(instanceMap.put(promptResponse));
			// Both amounts are read with readDouble, so swapping these two writes on one side only
			// would silently exchange the option and total amounts.
			parcel.writeDouble(promptResponse.getOptionAmount());
			parcel.writeDouble(promptResponse.getTotalAmount());
			parcel.writeString(promptResponse.getResponse());
			parcel.writeString(promptResponse.getName());
			parcel.writeString(promptResponse.getText());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.dallanor.app.v3.model.PromptResponse getParcel() {
		return promptResponse;
	}

	public static final Parcelable.Creator<PromptResponse$$Parcelable> CREATOR = new Parcelable.Creator<PromptResponse$$Parcelable>() {
		@Override
		public PromptResponse$$Parcelable createFromParcel(Parcel parcel) {
			return new PromptResponse$$Parcelable(read(parcel, new IdentityCollection()));
		}
		@Override
		public PromptResponse$$Parcelable[] newArray(int size) {
			return new PromptResponse$$Parcelable[size];
		}
	};

	public static com.dallanor.app.v3.model.PromptResponse read(Parcel parcel, IdentityCollection instanceMap) {
		int identity = parcel.readInt();
		if (instanceMap.containsKey(identity)) {
			// An id that is reserved but unfinished means a loop, so deserialisation throws
			// instead of returning a partial object.
			if (instanceMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.dallanor.app.v3.model.PromptResponse) instanceMap.get(identity);
		} else {
			int key = instanceMap.reserve();
			com.dallanor.app.v3.model.PromptResponse response = new com.dallanor.app.v3.model.PromptResponse();
			instanceMap.put(key, response);
			response.setOptionAmount(parcel.readDouble());
			response.setTotalAmount(parcel.readDouble());
			response.setResponse(parcel.readString());
			response.setName(parcel.readString());
			response.setText(parcel.readString());
			// Registers the response under the stream id, so later back-references in this parcel
			// resolve to this same instance.
			instanceMap.put(identity, response);
			return response;
		}
	}

}
