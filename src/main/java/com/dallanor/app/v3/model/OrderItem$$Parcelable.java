/*
 * Copies an OrderItem into an Android Parcel and back through the Parceler runtime. The CREATOR
 * and writeToParcel each start a fresh IdentityCollection and hand it to the static read or write.
 * Those methods pass the same map on to the Trade, Review, PromptResponse and Prompt wrappers, so
 * an object met twice in one graph is written once and is afterwards referred to by its key. write
 * and read must visit the fields in exactly the same order, because the parcel carries no names.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class OrderItem$$Parcelable
    implements Parcelable, ParcelWrapper<OrderItem>
{

  private OrderItem orderItem;

  public final static Parcelable.Creator<OrderItem$$Parcelable> CREATOR = new Parcelable.Creator<OrderItem$$Parcelable>() {


    @Override
    public OrderItem$$Parcelable createFromParcel(Parcel parcel) {
      return new OrderItem$$Parcelable(OrderItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public OrderItem$$Parcelable[] newArray(int size) {
      return new OrderItem$$Parcelable[size] ;
    }

  };

  public OrderItem$$Parcelable(OrderItem orderItem) {
    this.orderItem= orderItem;
  }

  @Override
  public OrderItem getParcel() {
    return orderItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OrderItem$$Parcelable.write(orderItem, parcel, flags, new IdentityCollection());
  }

  public static void write(OrderItem orderItem, Parcel parcel, int flags, IdentityCollection instanceMap) {
    // getKey gives -1 for an object not yet written. Any other value means only that key is
    // written, and the reader resolves it from its own map.
    int identity = instanceMap.getKey(orderItem);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(instanceMap.put(orderItem));
      parcel.writeInt(orderItem.getAvailableQuantity());
      parcel.writeDouble(orderItem.getAmount());
      Trade$$Parcelable.write(orderItem.getTrade(), parcel, flags, instanceMap);
      parcel.writeInt(orderItem.getQuantity());
      Review$$Parcelable.write(orderItem.getSellerReview(), parcel, flags, instanceMap);
      // Lists are written as a count followed by the elements, with -1 standing for null. A null
      // list writes -1, an empty one writes 0, and a list of two prompts writes 2 followed by two
      // prompt records.
      if (orderItem.getPromptResponsesList() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(orderItem.getPromptResponsesList().size());
        for (PromptResponse promptResponse : orderItem.getPromptResponsesList()) {
          PromptResponse$$Parcelable.write(promptResponse, parcel, flags, instanceMap);
        }
      }
      if (orderItem.getPromptList() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(orderItem.getPromptList().size());
        for (Prompt prompt : orderItem.getPromptList()) {
          Prompt$$Parcelable.write(prompt, parcel, flags, instanceMap);
        }
      }
      parcel.writeInt(orderItem.getPreviousOrderId());
      Review$$Parcelable.write(orderItem.getBuyerReview(), parcel, flags, instanceMap);
      parcel.writeInt(orderItem.getBidId());
      parcel.writeDouble(orderItem.getTotalAmountForSelectedPrompts());
    }
  }

  public static OrderItem read(Parcel parcel, IdentityCollection instanceMap) {
    int identity = parcel.readInt();
    if (instanceMap.containsKey(identity)) {
      if (instanceMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OrderItem) instanceMap.get(identity);
    }
    // The slot is reserved and then given the new item before any nested object is read, so a
    // nested record that refers back to this item can be resolved to it while it is still being
    // filled.
    int token = instanceMap.reserve();
    OrderItem orderItem;
    orderItem = new OrderItem();
    instanceMap.put(token, orderItem);
    orderItem.setAvailableQuantity(parcel.readInt());
    orderItem.setAmount(parcel.readDouble());
    orderItem.setTrade(Trade$$Parcelable.read(parcel, instanceMap));
    orderItem.setQuantity(parcel.readInt());
    orderItem.setSellerReview(Review$$Parcelable.read(parcel, instanceMap));
    int responseCount = parcel.readInt();
    // A negative count gives back null and a count of 0 gives an empty list, so null and empty
    // lists come back as distinct values.
    List<PromptResponse> responses = responseCount < 0 ? null : new ArrayList<PromptResponse>(responseCount);
    for (int i = 0; i < responseCount; i++) {
      responses.add(PromptResponse$$Parcelable.read(parcel, instanceMap));
    }
    orderItem.setPromptResponsesList(responses);
    int promptCount = parcel.readInt();
    List<Prompt> prompts = promptCount < 0 ? null : new ArrayList<Prompt>(promptCount);
    for (int i = 0; i < promptCount; i++) {
      prompts.add(Prompt$$Parcelable.read(parcel, instanceMap));
    }
    orderItem.setPromptList(prompts);
    orderItem.setPreviousOrderId(parcel.readInt());
    orderItem.setBuyerReview(Review$$Parcelable.read(parcel, instanceMap));
    orderItem.setBidId(parcel.readInt());
    orderItem.setTotalAmountForSelectedPrompts(parcel.readDouble());
    // Registers the finished item under the key read from the parcel, so later references to that
    // key in the same parcel return this same instance.
    instanceMap.put(identity, orderItem);
    return orderItem;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
