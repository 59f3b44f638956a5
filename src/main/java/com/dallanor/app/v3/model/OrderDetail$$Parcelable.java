/*
 * Flattens an OrderDetail into an Android Parcel and rebuilds it, so an order can be passed
 * through Android's Parcel mechanism. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those methods pass the collection
 * on to the nested User, Payment, Address and other helpers, so an object met twice in one pass is
 * written once and is then referenced by id. The parcel holds no field names, so write and read
 * must handle the fields in exactly the same order and encoding. Adding, removing or reordering a
 * field on one side only shifts every later value.
 */
package com.dallanor.app.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
/**
 * Holds one OrderDetail and exposes it to Android as a Parcelable and to Parceler as a
 * ParcelWrapper.
 */
public class OrderDetail$$Parcelable
    implements Parcelable, ParcelWrapper<OrderDetail>
{

  /**
   * The wrapped order, serialized by writeToParcel and returned as is by getParcel.
   */
  private OrderDetail orderDetail;

  public OrderDetail$$Parcelable(OrderDetail detail) {
    orderDetail = detail;
  }

  /**
   * Returns 0 because nothing written here is a file descriptor.
   */
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection on each call means id sharing spans only this one parcel write.
    write(orderDetail, parcel, flags, new IdentityCollection());
  }

  @Override
  public OrderDetail getParcel() {
    return orderDetail;
  }

  /**
   * Android looks this field up by the name CREATOR when unparceling, so it must stay public and
   * static.
   */
  public final static Parcelable.Creator<OrderDetail$$Parcelable> CREATOR = new Parcelable.Creator<OrderDetail$$Parcelable>() {
    public OrderDetail$$Parcelable createFromParcel(Parcel parcel) {
      // The rebuilt order is wrapped again, so callers unwrap it with getParcel.
      return new OrderDetail$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public OrderDetail$$Parcelable[] newArray(int size) {
      return new OrderDetail$$Parcelable[size];
    }
  };

  /**
   * Reads the layout that write produces: an int id, followed by every field in write's order only
   * if that id has not been seen in this pass. Throws ParcelerRuntimeException when the collection
   * marks the id as reserved.
   */
  public static OrderDetail read(Parcel parcel, IdentityCollection instances) {
    OrderDetail result;
    int _id = parcel.readInt();
    if (instances.containsKey(_id)) {
      if (instances.isReserved(_id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An id already read in this parcel means write emitted only the id, so the earlier object
      // is returned and two references to one order come back as one object.
      return (OrderDetail) instances.get(_id);
    }
    // The new instance is registered under a reserved id while it is read, and under the parcel's id once done.
    int reservedId = instances.reserve();
    OrderDetail detail = new OrderDetail();
    instances.put(reservedId, detail);
    // Booleans travel as ints, and only 1 reads as true, so 0 or any other value gives false.
    detail.setCheckedOut((parcel.readInt() == 1));
    // Nested readers get the same instances collection, so their ids resolve against the whole
    // order graph.
    detail.setSeller(User$$Parcelable.read(parcel, instances));
    detail.setNewItemsAddedToOrder((parcel.readInt() == 1));
    // A negative count marks a null list, and a count n is followed by n records. For example, -1
    // yields null, 0 yields an empty list, and 2 reads two Fees records into an ArrayList sized
    // for 2.
    int feesCount = parcel.readInt();
    List<Fees> feesList;
    if (feesCount < 0) {
      feesList = null;
    } else {
      feesList = new ArrayList<Fees>(feesCount);
      Fees fees;
      for (int i = 0; i < feesCount; i++) {
        fees = Fees$$Parcelable.read(parcel, instances);
        feesList.add(fees);
        fees = null;
      }
    }
    detail.setFees(feesList);
    int notesCount = parcel.readInt();
    List<Note> notesList;
    if (notesCount < 0) {
      notesList = null;
    } else {
      notesList = new ArrayList<Note>(notesCount);
      Note note;
      for (int i = 0; i < notesCount; i++) {
        note = Note$$Parcelable.read(parcel, instances);
        notesList.add(note);
        note = null;
      }
    }
    detail.setNotes(notesList);
    int completePaymentsCount = parcel.readInt();
    List<Payment> completePaymentsList;
    if (completePaymentsCount < 0) {
      completePaymentsList = null;
    } else {
      completePaymentsList = new ArrayList<Payment>(completePaymentsCount);
      Payment completePayment;
      for (int i = 0; i < completePaymentsCount; i++) {
        completePayment = Payment$$Parcelable.read(parcel, instances);
        completePaymentsList.add(completePayment);
        completePayment = null;
      }
    }
    detail.setCompletePayments(completePaymentsList);
    detail.setOrderId(parcel.readInt());
    detail.setNotPaidExpectedAmount((parcel.readInt() == 1));
    int paymentsCount = parcel.readInt();
    List<Payment> paymentsList;
    if (paymentsCount < 0) {
      paymentsList = null;
    } else {
      paymentsList = new ArrayList<Payment>(paymentsCount);
      Payment payment;
      for (int i = 0; i < paymentsCount; i++) {
        payment = Payment$$Parcelable.read(parcel, instances);
        paymentsList.add(payment);
        payment = null;
      }
    }
    detail.setPayments(paymentsList);
    detail.setType(parcel.readString());
    detail.setNoteToSeller(parcel.readString());
    detail.setTotalShippingAmount(parcel.readDouble());
    detail.setPendingCreditCardPayment(Payment$$Parcelable.read(parcel, instances));
    detail.setEnabled((parcel.readInt() == 1));
    int savedCardsCount = parcel.readInt();
    List<SavedCard> savedCardsList;
    if (savedCardsCount < 0) {
      savedCardsList = null;
    } else {
      savedCardsList = new ArrayList<SavedCard>(savedCardsCount);
      SavedCard savedCard;
      for (int i = 0; i < savedCardsCount; i++) {
        // Saved cards are plain Parcelables, so each is read with readParcelable. It uses the
        // class name stored by writeParcelable and resolves it with this class's loader.
        savedCard = ((SavedCard)parcel.readParcelable(OrderDetail$$Parcelable.class.getClassLoader()));
        savedCardsList.add(savedCard);
        savedCard = null;
      }
    }
    detail.setSavedCards(savedCardsList);
    detail.setDeliveryAddress(Address$$Parcelable.read(parcel, instances));
    detail.setPaymentOptions(OrderPaymentOptions$$Parcelable.read(parcel, instances));
    detail.setCalculatedShippingAmount(parcel.readDouble());
    detail.setShippingAmountAltered((parcel.readInt() == 1));
    detail.setTotalItemAmount(parcel.readDouble());
    // A card written as null by writeParcelable comes back as null here.
    detail.setSavedCard(((SavedCard)parcel.readParcelable(OrderDetail$$Parcelable.class.getClassLoader())));
    int orderItemsCount = parcel.readInt();
    List<OrderItem> orderItemsList;
    if (orderItemsCount < 0) {
      orderItemsList = null;
    } else {
      orderItemsList = new ArrayList<OrderItem>(orderItemsCount);
      OrderItem orderItem;
      for (int i = 0; i < orderItemsCount; i++) {
        orderItem = OrderItem$$Parcelable.read(parcel, instances);
        orderItemsList.add(orderItem);
        orderItem = null;
      }
    }
    detail.setOrderItemsList(orderItemsList);
    detail.setSavedCardPayment((parcel.readInt() == 1));
    detail.setShippingCost(ShippingCost$$Parcelable.read(parcel, instances));
    detail.setTotalPaidAmount(parcel.readDouble());
    detail.setShippingMethod(ShippingMethod$$Parcelable.read(parcel, instances));
    detail.setOrderModified((parcel.readInt() == 1));
    detail.setMessagesEnabled((parcel.readInt() == 1));
    detail.setBidWonCheckoutTime(parcel.readString());
    detail.setBuyer(User$$Parcelable.read(parcel, instances));
    detail.setTotalAmount(parcel.readDouble());
    detail.setPendingPayment(Payment$$Parcelable.read(parcel, instances));
    detail.setSellerOrderStatus(SellerOrderStatus$$Parcelable.read(parcel, instances));
    detail.setTotalItemQuantity(parcel.readInt());
    detail.setStatus(parcel.readString());
    result = detail;
    // Registering the finished order under the parcel's id lets any later record with the same id
    // resolve to this object.
    instances.put(_id, result);
    return result;
  }

  /**
   * Writes the id first. An order already in instances gets only that id; otherwise it is
   * registered before its fields, so a nested reference back to it also writes just the id.
   */
  public static void write(OrderDetail detail, Parcel parcel, int flags, IdentityCollection instances) {
    int _id = instances.getKey(detail);
    if (_id != -1) {
      parcel.writeInt(_id);
    } else {
      _id = instances.put(detail);
      parcel.writeInt(_id);
      // true is written as 1 and false as 0, matching read's == 1 test.
      parcel.writeInt((detail.isCheckedOut() ? 1 : 0));
      User$$Parcelable.write(detail.getSeller(), parcel, flags, instances);
      parcel.writeInt((detail.isNewItemsAddedToOrder() ? 1 : 0));
      // Writing -1 for null keeps null apart from an empty list, which writes 0 and no elements.
      if (detail.getFees() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getFees().size());
        for (Fees fees : detail.getFees()) {
          Fees$$Parcelable.write(fees, parcel, flags, instances);
        }
      }
      if (detail.getNotes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getNotes().size());
        for (Note note : detail.getNotes()) {
          Note$$Parcelable.write(note, parcel, flags, instances);
        }
      }
      if (detail.getCompletePayments() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getCompletePayments().size());
        for (Payment completePayment : detail.getCompletePayments()) {
          Payment$$Parcelable.write(completePayment, parcel, flags, instances);
        }
      }
      parcel.writeInt(detail.getOrderId());
      parcel.writeInt((detail.isNotPaidExpectedAmount() ? 1 : 0));
      if (detail.getPayments() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getPayments().size());
        for (Payment payment : detail.getPayments()) {
          Payment$$Parcelable.write(payment, parcel, flags, instances);
        }
      }
      // writeString accepts null, and read's readString returns it as null.
      parcel.writeString(detail.getType());
      parcel.writeString(detail.getNoteToSeller());
      parcel.writeDouble(detail.getTotalShippingAmount());
      Payment$$Parcelable.write(detail.getPendingCreditCardPayment(), parcel, flags, instances);
      parcel.writeInt((detail.isEnabled() ? 1 : 0));
      if (detail.getSavedCards() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getSavedCards().size());
        for (SavedCard savedCard : detail.getSavedCards()) {
          // flags is passed on to each card's own writeToParcel.
          parcel.writeParcelable(savedCard, flags);
        }
      }
      Address$$Parcelable.write(detail.getDeliveryAddress(), parcel, flags, instances);
      OrderPaymentOptions$$Parcelable.write(detail.getPaymentOptions(), parcel, flags, instances);
      parcel.writeDouble(detail.getCalculatedShippingAmount());
      parcel.writeInt((detail.isShippingAmountAltered() ? 1 : 0));
      parcel.writeDouble(detail.getTotalItemAmount());
      parcel.writeParcelable(detail.getSavedCard(), flags);
      if (detail.getOrderItemsList() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(detail.getOrderItemsList().size());
        for (OrderItem orderItem : detail.getOrderItemsList()) {
          OrderItem$$Parcelable.write(orderItem, parcel, flags, instances);
        }
      }
      parcel.writeInt((detail.isSavedCardPayment() ? 1 : 0));
      ShippingCost$$Parcelable.write(detail.getShippingCost(), parcel, flags, instances);
      parcel.writeDouble(detail.getTotalPaidAmount());
      ShippingMethod$$Parcelable.write(detail.getShippingMethod(), parcel, flags, instances);
      parcel.writeInt((detail.isOrderModified() ? 1 : 0));
      parcel.writeInt((detail.isMessagesEnabled() ? 1 : 0));
      parcel.writeString(detail.getBidWonCheckoutTime());
      User$$Parcelable.write(detail.getBuyer(), parcel, flags, instances);
      parcel.writeDouble(detail.getTotalAmount());
      Payment$$Parcelable.write(detail.getPendingPayment(), parcel, flags, instances);
      SellerOrderStatus$$Parcelable.write(detail.getSellerOrderStatus(), parcel, flags, instances);
      parcel.writeInt(detail.getTotalItemQuantity());
      // This is the last field, and read ends with setStatus too; a new field must be appended at
      // the same point in both methods.
      parcel.writeString(detail.getStatus());
    }
  }


}
