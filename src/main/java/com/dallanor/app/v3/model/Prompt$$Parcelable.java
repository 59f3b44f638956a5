/*
 * Flattens a Prompt and its PromptOption list into a Parcel and rebuilds it. A shared
 * IdentityCollection means an object seen earlier in the stream is written as its id only. write
 * and read mirror each other: id, help, user input text, prompt id, name, text, type, mandatory
 * flag, then the option count with each option through PromptOption$$Parcelable. Any field added
 * on one side must be added at the same position on the other.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Prompt$$Parcelable implements Parcelable, ParcelWrapper<com.dallanor.app.v3.model.Prompt> {

	private com.dallanor.app.v3.model.Prompt prompt;

	public Prompt$$Parcelable(com.dallanor.app.v3.model.Prompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(prompt, parcel, flags, new IdentityCollection());
	}

	public static void write(com.dallanor.app.v3.model.Prompt prompt, Parcel parcel, int flags, IdentityCollection instanceMap) {
		int identity = instanceMap.getKey(prompt);
		if (identity != -1) {
			// Already written: only the reference id is stored
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(instanceMap.put(prompt));
			parcel.writeString(prompt.getHelp());
			parcel.writeString(prompt.getTextInputByUser());
			parcel.writeInt(prompt.getPromptId());
			parcel.writeString(prompt.getName());
			parcel.writeString(prompt.getText());
			parcel.writeString(prompt.getType());
			// Booleans travel as ints, and read treats only 1 as true.
			parcel.writeInt(prompt.isMandatory() ? 1 : 0);
			// -1 marks a null option list. read turns any negative size back into null, which
			// replaces the empty list that a new Prompt starts with.
			if (prompt.getPromptOptions() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(prompt.getPromptOptions().size());
				for (com.dallanor.app.v3.model.PromptOption promptOption : prompt.getPromptOptions()) {
					PromptOption$$Parcelable.write(promptOption, parcel, flags, instanceMap);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.dallanor.app.v3.model.Prompt getParcel() {
		return prompt;
	}

	public static final Parcelable.Creator<Prompt$$Parcelable> CREATOR = new Parcelable.Creator<Prompt$$Parcelable>() {
		@Override
		public Prompt$$Parcelable createFromParcel(Parcel parcel) {
			return new Prompt$$Parcelable(read(parcel, new IdentityCollection()));
		}
		@Override
		public Prompt$$Parcelable[] newArray(int size) {
			return new Prompt$$Parcelable[size];
		}
	};

	public static com.dallanor.app.v3.model.Prompt read(Parcel parcel, IdentityCollection instanceMap) {
		int identity = parcel.readInt();
		if (instanceMap.containsKey(identity)) {
			// A reserved id means that object is still mid-construction earlier in this read, so
			// reading stops with an exception.
			if (instanceMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.dallanor.app.v3.model.Prompt) instanceMap.get(identity);
		} else {
			// The prompt is registered under a fresh key before its options are read, so nested
			// reads through the same collection already find it.
			int key = instanceMap.reserve();
			com.dallanor.app.v3.model.Prompt prompt = new com.dallanor.app.v3.model.Prompt();
			instanceMap.put(key, prompt);
			prompt.setHelp(parcel.readString());
			prompt.setTextInputByUser(parcel.readString());
			prompt.setPromptId(parcel.readInt());
			prompt.setName(parcel.readString());
			prompt.setText(parcel.readString());
			prompt.setType(parcel.readString());
			prompt.setMandatory(parcel.readInt()== 1);
			int size = parcel.readInt();
			java.util.List<com.dallanor.app.v3.model.PromptOption> list;
			if (size < 0) {
				list = null;
			} else {
				list = new java.util.ArrayList<com.dallanor.app.v3.model.PromptOption>(size);
				for (int i = 0; i < size; i++) {
					com.dallanor.app.v3.model.PromptOption promptOption;
					promptOption = PromptOption$$Parcelable.read(parcel, instanceMap);
					list.add(promptOption);
				}
			}
			prompt.setPromptOptions(list);
			// Also registers the prompt under the id read from the stream, so later
			// back-references in this parcel return this same instance.
			instanceMap.put(identity, prompt);
			return prompt;
		}
	}

}
