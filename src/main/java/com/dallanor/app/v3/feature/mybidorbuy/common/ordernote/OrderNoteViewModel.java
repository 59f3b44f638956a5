/*
 * Collects a note for an order and submits it as a buyer or seller note. Each edit of the note
 * field revalidates it and updates noteEmpty and errorMessage for the UI. submit validates, fills
 * noteParams with the text and the note direction, and sets submitTrigger, which through switchMap
 * calls createRequest for the order given to setOrder. setOrder must therefore come before submit,
 * since createRequest reads the order id.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.ordernote;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.OrderNoteType;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.PropertyCallback;

/**
 * ViewModel: order note
 */
public class OrderNoteViewModel extends BobeContextViewModel {

  /**
   * Each value set here starts one create-note request.
   */
  public final MutableLiveData<Map<String, String>> submitTrigger = new MutableLiveData<>();

  public final LiveData<Resource<Void>> result;

  public int userType;

  public OrderDetail order;

  /**
   * Reused map whose entries are overwritten on every submit.
   */
  public final HashMap<String, String> noteParams = new HashMap<>();

  public final ObservableField<String> note = new ObservableField<>();

  /**
   * True when the note is null or empty, which blocks submit.
   */
  public final ObservableBoolean noteEmpty = new ObservableBoolean();

  public String errorMessage;

  /**
   * Chooses the buyer or seller endpoint from userType and needs order to be non-null.
   */
  private LiveData<Resource<Void>> createRequest(
      final AccountRepositoryProvider provider, final Map<String, String> params) {
    if (userType == UserType.BUYER.getItemId()) {
      return provider.createBuyerOrderNote(order.getOrderId(), params);
    }

    return provider.createSellerOrderNote(order.getOrderId(), params);
  }

  public OrderNoteViewModel(final Application application,
      final AccountRepositoryProvider accountProvider) {
    super(application);

    // Every edit of the note clears the old error and revalidates.
    note.addOnPropertyChangedCallback(new PropertyCallback(() -> onNoteChanged()));

    // A new submit replaces the previous request's source, so only the latest result is delivered.
    result = Transformations.switchMap(submitTrigger, params -> {
      return createRequest(accountProvider, params);
    });

    // Observe result
    observeSource((LiveData) result);
  }

  public LiveData<Resource<Void>> getResult() {
    return result;
  }

  public void setOrder(int userType, @NonNull OrderDetail order) {
    this.userType = userType;
    this.order = order;
  }

  public void submit() {
    validateNote();
    // For a buyer with note "ok", params become note "ok" and the BUYER_TO_SELLER short name; an
    // empty note sets the error and sends nothing.
    if (!noteEmpty.get()) {
      noteParams.put("note", note.get());
      noteParams.put("type", (userType == UserType.BUYER.getItemId() ?
          OrderNoteType.BUYER_TO_SELLER : OrderNoteType.SELLER_TO_BUYER).getShortName());
      submitTrigger.setValue(noteParams);
    }
  }

  public final void onNoteChanged() {
    clearError();
    validateNote();
  }

  public final void validateNote() {
    if (TextUtils.isEmpty(note.get())) {
      setEmptyError();
    }
    else {
      clearError();
    }
  }

  public final void clearError() {
    noteEmpty.set(false);
    // An empty message pairs with noteEmpty false.
    errorMessage = "";
  }

  public final void setEmptyError() {
    noteEmpty.set(true);
    // Set together with noteEmpty true so the UI shows this text.
    errorMessage = "Please enter a note";
  }

  public ObservableField<String> getNote() {
    return note;
  }

  public ObservableBoolean getNoteEmpty() {
    return noteEmpty;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
