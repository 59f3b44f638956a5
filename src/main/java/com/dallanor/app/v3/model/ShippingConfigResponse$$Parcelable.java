/*
 * Moves a ShippingConfigResponse through an Android Parcel by writing an identity int, the
 * method-name list and the five remaining fields in a fixed order, then reading them back in that
 * same order. Parceler's IdentityCollection tracks instances across one pass, so the same object
 * is written once and read back as one shared instance.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class ShippingConfigResponse$$Parcelable
    implements Parcelable, ParcelWrapper<ShippingConfigResponse>
{

    private ShippingConfigResponse shippingConfigResponse;

    public ShippingConfigResponse$$Parcelable(ShippingConfigResponse shippingConfigResponse)
    {
        this.shippingConfigResponse = shippingConfigResponse;
    }

    public int describeContents()
    {
        return 0;
    }

    public ShippingConfigResponse getParcel()
    {
        return shippingConfigResponse;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh IdentityCollection per top-level write scopes identities to this one parcel.
        write(shippingConfigResponse, parcel, i, new IdentityCollection());
    }

    public static final Parcelable.Creator<ShippingConfigResponse$$Parcelable> CREATOR = new Parcelable.Creator<ShippingConfigResponse$$Parcelable>() {

        public ShippingConfigResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // Reading starts its own collection too, matching the single collection used when the
            // parcel was written.
            return new ShippingConfigResponse$$Parcelable(ShippingConfigResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ShippingConfigResponse$$Parcelable[] newArray(int i)
        {
            return new ShippingConfigResponse$$Parcelable[i];
        }

    }
;

    public static ShippingConfigResponse read(Parcel parcel, IdentityCollection parcelinstancemap)
    {
        int identity = parcel.readInt();
        if (parcelinstancemap.containsKey(identity))
        {
            // A known identity whose slot is still reserved means the object refers back to itself
            // before it is finished, so reading stops with an exception; an identity that was
            // already completed returns the earlier instance.
            if (parcelinstancemap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ShippingConfigResponse)parcelinstancemap.get(identity);
        }
        // The instance occupies a reserved slot while its fields are read and is registered under
        // the parcel's identity only at the end.
        int nativeMapInstanceId = parcelinstancemap.reserve();

        ShippingConfigResponse shippingconfigresponse = new ShippingConfigResponse();
        parcelinstancemap.put(nativeMapInstanceId, shippingconfigresponse);
        // Example: names ["A", "B"] were written as 2, "A", "B", so this reads 2 and then two
        // strings; -1 gives back a null list and 0 an empty one.
        int size = parcel.readInt();

        ArrayList<String> arraylist;
        if (size < 0)
            arraylist = null;
        else
        {
            arraylist = new ArrayList<>(size);
            int index = 0;
            while (index < size)
            {
                arraylist.add(parcel.readString());
                index++;
            }
        }
        shippingconfigresponse.setShippingMethodNames(arraylist);
        // From here the order must mirror write: first-item rate hint, maximum insurance rate as
        // an int, additional-item rate hint, insurance rate hint, free-shipping minimum hint.
        shippingconfigresponse.setFirstItemRateHint(parcel.readString());
        shippingconfigresponse.setMaxInsuranceRate(parcel.readInt());
        shippingconfigresponse.setAdditionalItemRateHint(parcel.readString());
        shippingconfigresponse.setInsuranceRateHint(parcel.readString());
        shippingconfigresponse.setMinimumSaleForFreeShippingHint(parcel.readString());

        parcelinstancemap.put(identity, shippingconfigresponse);

        return shippingconfigresponse;
    }

    public static void write(ShippingConfigResponse shippingconfigresponse, Parcel parcel, int nativeMap, IdentityCollection parcelinstancemap)
    {
        // An instance already written in this pass is recorded by its existing id alone, and read
        // resolves that id to the earlier object.
        int existingId = parcelinstancemap.getKey(shippingconfigresponse);
        if (existingId != -1)
            parcel.writeInt(existingId);
        else
        {
            parcel.writeInt(parcelinstancemap.put(shippingconfigresponse));
            if (shippingconfigresponse.getShippingMethodNames() == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(shippingconfigresponse.getShippingMethodNames().size());
                String s;
                for (Iterator i = shippingconfigresponse.getShippingMethodNames().iterator(); i.hasNext(); parcel.writeString(s))
                    s = (String)i.next();

            }
            parcel.writeString(shippingconfigresponse.getFirstItemRateHint());
            parcel.writeInt(shippingconfigresponse.getMaxInsuranceRate());
            parcel.writeString(shippingconfigresponse.getAdditionalItemRateHint());
            parcel.writeString(shippingconfigresponse.getInsuranceRateHint());
            parcel.writeString(shippingconfigresponse.getMinimumSaleForFreeShippingHint());
        }
    }
}
