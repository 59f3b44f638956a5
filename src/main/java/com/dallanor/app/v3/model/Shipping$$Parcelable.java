/*
 * Lets a Shipping travel through an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. Parceler's IdentityCollection lets an instance seen twice
 * in one pass be written once and later referenced by id. Nested ShippingMethod items go through
 * ShippingMethod$$Parcelable with the same collection, so identities are shared across the whole
 * object graph.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class Shipping$$Parcelable
    implements Parcelable, ParcelWrapper<Shipping>
{

    private Shipping shipping;

    public Shipping$$Parcelable(Shipping shipping)
    {
        this.shipping = shipping;
    }

    public int describeContents()
    {
        return 0;
    }

    public Shipping getParcel()
    {
        return shipping;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts a fresh IdentityCollection, so ids only have meaning within
        // one parcel.
        write(shipping, parcel, i, new IdentityCollection());
    }

    public static final Parcelable.Creator<Shipping$$Parcelable> CREATOR = new Parcelable.Creator<Shipping$$Parcelable>() {

        public Shipping$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Shipping$$Parcelable(Shipping$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Shipping$$Parcelable[] newArray(int i)
        {
            return new Shipping$$Parcelable[i];
        }

    }
;

    public static Shipping read(Parcel parcel, IdentityCollection parcelinstancemap)
    {
        int identity = parcel.readInt();
        // An identity already in the collection was read earlier in this pass. If its slot is
        // still only reserved, the object refers back to itself before it is built, which cannot
        // be resolved.
        if (parcelinstancemap.containsKey(identity))
        {
            if (parcelinstancemap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Shipping)parcelinstancemap.get(identity);
        }
        // The new instance sits in a reserved slot while its fields are read and is registered
        // under the parcel's identity only once they are all set.
        int nativeMapInstanceId = parcelinstancemap.reserve();

        Shipping shipping = new Shipping();
        parcelinstancemap.put(nativeMapInstanceId, shipping);
        // The order must match write exactly: isDefault, system, name, isSelected, description,
        // id, then the method list; a boolean comes back true only for the int 1.
        shipping.setIsDefault(parcel.readInt() == 1);
        shipping.setSystem(parcel.readString());
        shipping.setName(parcel.readString());
        shipping.setIsSelected(parcel.readInt() == 1);
        shipping.setDescription(parcel.readString());
        shipping.setId(parcel.readInt());
        int size = parcel.readInt();

        ArrayList<ShippingMethod> arraylist;
        // A count of -1 restores a null list and 0 an empty one, so null and empty stay distinct
        // across the round trip.
        if (size < 0)
            arraylist = null;
        else
        {
            arraylist = new ArrayList<>(size);
            int index = 0;
            while (index < size)
            {
                arraylist.add(ShippingMethod$$Parcelable.read(parcel, parcelinstancemap));
                index++;
            }
        }
        shipping.setShippingMethods(arraylist);

        parcelinstancemap.put(identity, shipping);

        return shipping;
    }

    public static void write(Shipping shipping, Parcel parcel, int nativeMap, IdentityCollection parcelinstancemap)
    {
        // -1 marks an object not yet written in this pass; otherwise only its id goes out, and
        // read returns the earlier instance.
        int existingId = parcelinstancemap.getKey(shipping);
        if (existingId != -1)
            parcel.writeInt(existingId);
        else
        {
            parcel.writeInt(parcelinstancemap.put(shipping));
            parcel.writeInt(shipping.getIsDefault() ? 1 : 0);
            parcel.writeString(shipping.getSystem());
            parcel.writeString(shipping.getName());
            parcel.writeInt(shipping.getIsSelected() ? 1 : 0);
            parcel.writeString(shipping.getDescription());
            parcel.writeInt(shipping.getId());
            if (shipping.getShippingMethods() == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(shipping.getShippingMethods().size());
                ShippingMethod shippingmethod;
                for (Iterator i = shipping.getShippingMethods().iterator(); i.hasNext(); ShippingMethod$$Parcelable.write(shippingmethod, parcel, nativeMap, parcelinstancemap))
                {
                    shippingmethod = (ShippingMethod)i.next();
                }


            }
        }
    }
}
