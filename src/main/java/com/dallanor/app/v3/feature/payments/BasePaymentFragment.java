/*
 * Shared fragment behaviour for payment screens: a lazily built message handler, toolbar setup,
 * finishing with a result screen, and closing the keyboard on the IME Done action. Done is routed
 * through hideKeyboard, which subclasses can override, so a subclass can hang its own submit step
 * on that key.
 */
package com.dallanor.app.v3.feature.payments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Payment;

import com.dallanor.app.v3.util.MessageHandler;

public class BasePaymentFragment extends BaseFragment {

  public MessageHandler paymentHelper;

  @Override
  public MessageHandler getMessageHandler() {
    // The handler is built on first use once the fragment is attached. Before that, with none
    // built yet, this returns null.
    if (null == paymentHelper && getActivity() != null) {
      paymentHelper = new MessageHandler(getActivity(), false);
    }
    return paymentHelper;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected on this
    // fragment.
    setHasOptionsMenu(true);
  }

  public void finishWithPayment(int result, Payment payment) {
    Activity activity = getActivity();
    // A detached fragment does nothing here, so no result screen opens.
    if (activity != null) {
      PaymentAppLauncher.launchPaymentResult(activity, result, payment);
      activity.finish();
    }
  }

  public void setupToolbar(@Nullable Toolbar toolbar, @StringRes int titleId) {
    if (toolbar != null && getActivity() != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      getActivity().setTitle(titleId);
    }
  }

  public void hideKeyboard() {
    BaseFragment.hideKeyboard(getView());
  }

  public void setupEditorAction(@NonNull EditText editText) {
    editText.setOnEditorActionListener(
        (textView, actionId, event) -> handleEditorAction(textView, actionId, event));
  }

  private boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Only Done is consumed. Other actions return false and keep the keyboard's default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      hideKeyboard();
      return true;
    }
    return false;
  }
}
