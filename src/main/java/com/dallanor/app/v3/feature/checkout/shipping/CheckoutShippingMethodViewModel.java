/*
 * Holds the shipping choice for the checkout shipping screen and publishes it through
 * BehaviorSubjects that the activity subscribes to. setShippingCosts takes the offered costs and
 * decides three things: whether any courier methods are available, which cost starts out selected,
 * and whether a default cost has to be made. selectMethod and updateTotalCost change the selection
 * afterwards. totalCost is the shared text of the amount. A callback on it rebuilds selectedCost
 * as a default cost whenever that text changes.
 */
package com.dallanor.app.v3.feature.checkout.shipping;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ShippingMethodSystemType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.ShippingCost;
import com.dallanor.app.v3.model.ShippingMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PropertyCallback;

import io.reactivex.subjects.BehaviorSubject;

public class CheckoutShippingMethodViewModel extends BobeContextViewModel {

    /**
     * Starts as the formatted text of zero. createDefaultCost parses this text back into the
     * default cost's total.
     */
    public final ObservableField<String> totalCost =
            new ObservableField<>(AmountFormatter.format(0.0));

    /**
     * selectMethod and setShippingCosts both dereference each cost's shipping method, so every
     * entry needs a non-null one.
     */
    public List<ShippingCost> shippingCosts;
    public ShippingCost selectedCost;

    /**
     * Starts false, which lets the activity call getValue before setShippingCosts has run.
     */
    public final BehaviorSubject<Boolean> hasAvailableMethods =
            BehaviorSubject.createDefault(false);
    /**
     * Has no starting value, so subscribers receive nothing until a list is emitted.
     */
    public final BehaviorSubject<List<ShippingCost>> shippingCostsData =
            BehaviorSubject.create();

    public final BehaviorSubject<Boolean> needsDefaultCost =
            BehaviorSubject.createDefault(false);

    public CheckoutShippingMethodViewModel(Application android) {
        super(android);
        // Any change to totalCost runs createDefaultCost. For example, setSelectedCost calls
        // totalCost.set, and if the formatted text differs from the current one, selectedCost is
        // replaced by a new default cost with that amount.
        totalCost.addOnPropertyChangedCallback(new PropertyCallback(this::createDefaultCost));
    }

    /**
     * The default cost has method id -1, system type UNSPECIFIED and the string resource as its
     * name. Its total comes from parsing the totalCost text. requireNonNull throws if that text
     * has been set to null.
     */
    public final void createDefaultCost() {
        final ShippingCost defaultCost = new ShippingCost();
        defaultCost.setShippingMethod(new ShippingMethod());
        defaultCost.getShippingMethod().setSystem(ShippingMethodSystemType.UNSPECIFIED.getShortName());
        defaultCost.getShippingMethod().setShippingMethodId(-1);
        defaultCost
                .getShippingMethod()
                .setName(
                        getApplication()
                                .getResources()
                                .getString(R.string.checkout_shipping_method_activity_no_shipping_methods_title_text));
        defaultCost.setTotalCost(
                AmountFormatter.parse(Objects.requireNonNull(totalCost.get())));
        selectedCost = defaultCost;
    }

    public BehaviorSubject<Boolean> getNeedsDefaultCost() {
        return needsDefaultCost;
    }

    public ShippingCost getSelectedCost() {
        return selectedCost;
    }

    public ObservableField<String> getTotalCost() {
        return totalCost;
    }

    public BehaviorSubject<List<ShippingCost>> getShippingCostsData() {
        return shippingCostsData;
    }

    public BehaviorSubject<Boolean> getHasAvailableMethods() {
        return hasAvailableMethods;
    }

    public void setSelectedCost(final ShippingCost shippingCost) {
        if (shippingCost == null) {
            return;
        }
        // The single-cost start always shows the default-cost layout, whatever the cost contains.
        needsDefaultCost.onNext(true);
        selectedCost = shippingCost;
        totalCost.set(AmountFormatter.format(shippingCost.getTotalCost()));
    }

    /**
     * Emits the list whether or not an id matched. If nothing matches, every flag is cleared but
     * selectedCost keeps its earlier value. With duplicate ids only the first match is flagged.
     */
    public void selectMethod(int shippingMethodId) {
        if (ListUtils.isNotEmpty(shippingCosts)) {
            StreamSupport.stream(shippingCosts)
                    .forEach(cost -> {
                        cost.getShippingMethod().setSelected(false);
                    });

            final Optional<ShippingCost> match =
                    StreamSupport.stream(shippingCosts)
                            .filter(
                                    cost ->
                                            cost.getShippingMethod().getShippingMethodId()
                                                    == shippingMethodId)
                            .findFirst();

            if (match.isPresent()) {
                final ShippingCost cost = match.get();
                final ShippingMethod method = cost.getShippingMethod();

                if (method != null) {
                    method.setSelected(true);
                    selectedCost = cost;
                }
            }
            shippingCostsData.onNext(shippingCosts);
        }
    }

    public void setShippingCosts(List<ShippingCost> shippingCosts) {
        this.shippingCosts = shippingCosts;

        if (ListUtils.isNotEmpty(shippingCosts)) {
            // True when at least one cost is neither UNSPECIFIED nor PARGO. For example,
            // [UNSPECIFIED, PARGO] gives false and goes to the adapter list, while [PARGO,
            // UAFRICA] gives true and goes to radio buttons.
            final boolean hasMethodsExceptUnspecified =
                    StreamSupport.stream(this.shippingCosts)
                            .filter(
                                    cost ->
                                            cost.getShippingMethod().getShippingMethodSystemType()
                                                    != ShippingMethodSystemType.UNSPECIFIED && cost.getShippingMethod().getShippingMethodSystemType() != ShippingMethodSystemType.PARGO)
                            .findFirst()
                            .isPresent();

            // This is emitted before shippingCostsData. The activity's list handler reads
            // hasAvailableMethods.getValue, so it must already hold the answer for the new list.
            hasAvailableMethods.onNext(hasMethodsExceptUnspecified);

            // A lone cost is selected and flagged automatically. With several costs, the first one
            // already flagged selected becomes selectedCost. If none is flagged, selectedCost
            // keeps its earlier value.
            if (this.shippingCosts.size() == 1) {
                selectedCost = this.shippingCosts.get(0);
                selectedCost.getShippingMethod().setSelected(true);
            } else {
                final Optional<ShippingCost> match =
                        StreamSupport.stream(shippingCosts)
                                .filter(cost -> cost.getShippingMethod().isSelected())
                                .findFirst();
                if (match.isPresent()) {
                    selectedCost = match.get();
                }
            }
        }

        // A null list is sent on as an empty list, so subscribers always get a non-null list.
        shippingCostsData.onNext(this.shippingCosts != null ? this.shippingCosts : new ArrayList<>());
        needsDefaultCost.onNext(ListUtils.isEmpty(shippingCosts));

        // The default is built only after needsDefaultCost is emitted, and it uses whatever
        // totalCost holds at that moment.
        if (needsDefaultCost.getValue()) {
            createDefaultCost();
        }
    }

    /**
     * Called from the adapter. It changes only the selected cost's total and leaves the totalCost
     * text untouched, so the default-cost callback does not run.
     */
    public void updateTotalCost(final double cost) {
        if (selectedCost != null) {
            selectedCost.setTotalCost(cost);
        }
    }

}
