/*
 * Lets an Image travel in an Android Parcel through the Parceler runtime. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, and the static write and read methods share it,
 * so an Image met again within the same parcel is sent as a key only and read back as the same
 * object. read must take the values in the order write puts them: key, then image, then thumbnail.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Image$$Parcelable implements Parcelable, ParcelWrapper<Image> {
  private Image image;

  public Image$$Parcelable(Image image) {
    this.image = image;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(image, out, flags, new IdentityCollection());
  }

  public static void write(Image image, Parcel out, int flags, IdentityCollection instances) {
    // getKey gives -1 for an instance not yet written in this parcel; any other value means only
    // its key needs to go out.
    int identity = instances.getKey(image);
    if (identity != -1) {
      out.writeInt(identity);
      return;
    }
    out.writeInt(instances.put(image));
    out.writeString(image.getImage());
    out.writeString(image.getThumbnail());
  }

  public static Image read(Parcel in, IdentityCollection instances) {
    int identity = in.readInt();
    if (instances.containsKey(identity)) {
      if (instances.isReserved(identity)){
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
          "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Image) instances.get(identity);
    }
    // The key is reserved before the fields are read, so meeting a key that is still reserved
    // means a loop and leads to the exception above.
    int assignedIdentity = instances.reserve();
    Image image = new Image();
    instances.put(assignedIdentity, image);
    image.setImage(in.readString());
    image.setThumbnail(in.readString());
    instances.put(identity, image);
    return image;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Image getParcel() {
    return image;
  }

  public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Parcelable.Creator<Image$$Parcelable>() {
    @Override
    public Image$$Parcelable createFromParcel(Parcel in) {
      return new Image$$Parcelable(Image$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public Image$$Parcelable[] newArray(int size) {
      return new Image$$Parcelable[size];
    }
  };
}
