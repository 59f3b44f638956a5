/*
 * Holds a listing's attribute list and keeps it in step with two server requests: refreshTrigger
 * loads attributes for categoryId, and optionSelection loads child attributes for a chosen option.
 * Both responses end in onChanged, which either adopts the returned list or merges each returned
 * attribute into the current one, prepares the list and publishes it on attributesSubject.
 * Selections enter through onOptionChecked or onAttributeSelected; for an attribute with children
 * they post the selected option so its child attributes are fetched. selectedIndex tells where
 * newly fetched attributes are inserted.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.Option;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemAttributesResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AttributeUtils;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource;
import io.reactivex.subjects.BehaviorSubject;

public class AttributesViewModel extends BobeContextViewModel {

    /**
     * Carries no data; setting any value, even null, restarts the attribute request with the
     * current categoryId.
     */
    public final MutableLiveData<Void> refreshTrigger = new MutableLiveData<>();
    /**
     * The value posted is always the one selectedOptions map, changed in place before each post.
     */
    public final MutableLiveData<Map<String, String>> optionSelection = new MutableLiveData<>();
    public final LiveData<Resource<SellAnItemAttributesResponse>> attributesResponse;
    public final LiveData<Resource<SellAnItemAttributesResponse>> optionsResponse;
    public final BehaviorSubject<List<Attribute>> attributesSubject = BehaviorSubject.create();

    public List<Attribute> attributes;

    /**
     * Only ever holds the keys optionId and productAttributeId, overwritten on each selection.
     */
    public final HashMap<String, String> selectedOptions = new HashMap<>();
    /**
     * Insertion point for new attributes is selectedIndex + 1, so -1 puts them at the front of the
     * list.
     */
    public int selectedIndex = -1;
    public int categoryId;

    public AttributesViewModel(Application application, ListingFeeSource listingFeeSource) {
        super(application);

        // categoryId is read when the trigger fires, not when this is built, which is why
        // setCategoryId assigns it before firing.
        attributesResponse = Transformations.switchMap(refreshTrigger,
                trigger -> listingFeeSource.getAttributes(categoryId));

        optionsResponse = Transformations.switchMap(optionSelection,
                values -> listingFeeSource.getChildAttributes(categoryId, values));

        observeSource((LiveData) attributesResponse);
        observeSource((LiveData) optionsResponse);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // Only successful responses whose payload is a SellAnItemAttributesResponse change the
        // list.
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof SellAnItemAttributesResponse) {
                SellAnItemAttributesResponse response =
                        (SellAnItemAttributesResponse) resource.getResponse();

                // A null or empty list takes the response as is; otherwise each returned attribute
                // is merged. Example: list [A, B], selectedIndex 0, response [C] with options and
                // not yet present, so C goes to index 1, giving [A, C, B].
                if (ListUtils.isEmpty(getAttributes())) {
                    attributes = response.getAttributes();
                } else {
                    for (Attribute attribute : response.getAttributes()) {
                        updateAttribute(attribute);
                    }
                }
                // The whole list is prepared again after each change, then published so the screen
                // rebuilds from it.
                AttributeUtils.prepareAttributes(getAttributes());

                attributesSubject.onNext(getAttributes());
            }
        }
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public LiveData<Resource<SellAnItemAttributesResponse>> getAttributesResponse() {
        return attributesResponse;
    }

    public BehaviorSubject<List<Attribute>> getAttributesSubject() {
        return attributesSubject;
    }

    /**
     * Every call posts the map again, so choosing the same option twice still starts a new child
     * request.
     */
    public final void updateSelection(String optionId, String productAttributeId) {
        selectedOptions.put("optionId", optionId);
        selectedOptions.put("productAttributeId", productAttributeId);
        optionSelection.setValue(selectedOptions);
    }

    public LiveData<Resource<SellAnItemAttributesResponse>> getOptionsResponse() {
        return optionsResponse;
    }

    /**
     * Unchecking only clears the option state; the list merge and child fetch happen only for a
     * check.
     */
    public void onOptionChecked(@NonNull Attribute attribute, @NonNull Option option,
                                boolean isChecked) {
        Attribute modifiedAttribute = setOptionState(attribute, option, isChecked);

        if (!isChecked) {
            return;
        }

        onAttributeSelected(modifiedAttribute);
    }

    public void onAttributeSelected(@NonNull Attribute attribute) {
        updateAttribute(attribute);

        // For an attribute with children, its position becomes the insertion point and the first
        // selected option is posted to fetch its children. If no option is selected, nothing is
        // posted and nothing is published here.
        if (attribute.getHasChildren()) {
            selectedIndex = getAttributes().indexOf(attribute);

            String attributeID = String.valueOf(attribute.getProductAttributeId());

            Optional<Option> selectedOption = StreamSupport.stream(attribute.getOptions())
                    .filter(Option::getSelected)
                    .findFirst();

            if (selectedOption.isPresent()) {
                String optionId = String.valueOf(selectedOption.get().getOptionId());
                updateSelection(optionId, attributeID);
            }
        } else {
            // An attribute without children publishes the list at once, and any later new
            // attributes are appended at the end.
            selectedIndex = getAttributes().size() - 1;
            attributesSubject.onNext(getAttributes());
        }
    }

    /**
     * An attribute whose option list is empty is dropped and "-1" is posted as its option id,
     * which restarts the child request. Otherwise it replaces the entry that Attribute.equals
     * matches, or is inserted after selectedIndex.
     */
    public final void updateAttribute(@NonNull Attribute attribute) {
        if (ListUtils.isEmpty(attribute.getOptions())) {
            getAttributes().remove(attribute);
            updateSelection("-1", String.valueOf(attribute.getProductAttributeId()));
        } else {
            int foundIndex = getAttributes().indexOf(attribute);

            // Existing attribute
            if (foundIndex != -1) {
                getAttributes().set(foundIndex, attribute);
            } else {
                getAttributes().add(selectedIndex + 1, attribute);
            }
        }
    }

    /**
     * Checking clears every option first, so only the matching option stays selected; unchecking
     * clears just the matching option. The same instance is returned, changed in place.
     */
    public Attribute setOptionState(@NonNull Attribute attribute, @NonNull Option option,
                                    boolean isChecked) {
        if (isChecked) {
            attribute.clearCheck();
        }

        StreamSupport.stream(attribute.getOptions())
                .filter(option::equals)
                .forEach(foundOption -> foundOption.setSelected(isChecked));
        return attribute;
    }

    /**
     * Uses the given list directly with no fetch and publishes it right away.
     */
    public void setAttributes(@NonNull List<Attribute> loadedAttributes, int loadedCategoryID) {
        attributes = loadedAttributes;
        categoryId = loadedCategoryID;

        attributesSubject.onNext(getAttributes());
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        refreshTrigger.setValue(null);
    }

    public boolean hasManyOptions(@NonNull Attribute attribute) {
        // True for 11 or more options; such attributes get a summary row instead of inline
        // options.
        return attribute.getOptions().size() >= 11;
    }

    public boolean isValid() {
        return AttributeUtils.isValid(getAttributes());
    }
}
