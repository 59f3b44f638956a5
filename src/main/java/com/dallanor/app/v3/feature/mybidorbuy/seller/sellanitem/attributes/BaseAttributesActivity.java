/*
 * Turns Attribute objects into input views inside a container the subclass provides, and writes
 * the user's input back into those objects. addAttributeView picks the widget by validation type:
 * checkboxes for multi-value lists, a radio group for lists, a text field with a numeric or text
 * input type, or a single checkbox for booleans. addMultipleOptionsAttribute adds a clickable
 * summary row instead, which opens the attribute list through menuHandler. Checkbox, boolean and
 * text listeners change the model objects directly, while radio changes go to the subclass's
 * onOptionSelected. onCreate builds the view model from viewModelFactory, so the factory has to be
 * set by then.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ProductAttributeValidationType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.Option;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.ProductAttributeBooleanBinding;
import com.dallanor.app.databinding.ProductAttributeMultipleCheckBoxBinding;
import com.dallanor.app.databinding.ProductAttributeMultipleOptionsBinding;
import com.dallanor.app.databinding.ProductAttributeRadioButtonBinding;
import com.dallanor.app.databinding.ProductAttributeTextBinding;
import com.dallanor.app.v3.util.AttributeUtils;
import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.OptionLabelFormatter;

public abstract class BaseAttributesActivity extends BaseActivity {

    /**
     * One LayoutParams instance is shared by every checkbox and radio button added here.
     */
    public final LinearLayout.LayoutParams optionLayoutParams =
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Null until onCreate runs; each activity gets its own instance, so the list screen's view
     * model is separate from the main screen's.
     */
    public AttributesViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public final Typeface typeface =
            Typeface.create("sans-serif-light", Typeface.BOLD);

    /**
     * Every radio change reaches the subclass, both checks and unchecks; when a button in a
     * RadioGroup is checked, the previously checked one is unchecked and reports false as well.
     */
    private void onOptionCheckedChanged(Attribute attribute, Option option,
                                        CompoundButton buttonView, boolean isChecked) {
        onOptionSelected(attribute, option, isChecked);
    }

    private void onAttributeClicked(Attribute attribute, View view) {
        menuHandler.openAttributeList(BaseAttributesActivity.this,
                attribute);
    }

    private void bindRadioOption(Attribute attribute, ProductAttributeRadioButtonBinding binding,
                                 Option option) {
        addRadioOption(attribute, option, binding.group);
    }

    private void bindCheckBoxOption(Attribute attribute,
                                    ProductAttributeMultipleCheckBoxBinding binding, Option option) {
        addCheckBoxOption(attribute, option, binding.container);
    }

    public final void addBooleanAttribute(@NonNull final Attribute attribute) {
        ProductAttributeBooleanBinding booleanBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.product_attribute_boolean,
                        getContainer(), false);

        booleanBinding.setAttribute(attribute);

        // A boolean attribute's checkbox id is the product attribute id alone.
        booleanBinding.checkBox.setId(buildViewId(attribute, null));

        // Writes the attribute's own selected flag rather than an option, and neither subclass is
        // told about the change.
        booleanBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> attribute.setSelected(isChecked));
        getContainer().addView(booleanBinding.getRoot());
    }

    public final void addCheckBoxOption(@NonNull final Attribute attribute,
                                        @NonNull final Option option, LinearLayout container) {
        CheckBox checkBox = new CheckBox(this);

        // 16 dp padding on every side, converted to pixels for the device.
        checkBox.setPadding(
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16));
        checkBox.setTypeface(typeface);
        checkBox.setTextSize(16);
        checkBox.setLayoutParams(optionLayoutParams);
        checkBox.setId(buildViewId(attribute, option));

        checkBox.setText(option.getName());
        // The initial state is set before the listener is attached, so showing a saved selection
        // does not write back into the option.
        checkBox.setChecked(option.getSelected());

        // Each checkbox changes only its own option, so any number can be selected at once.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> option.setSelected(isChecked));

        container.addView(checkBox, optionLayoutParams);
    }

    public final void addRadioOption(@NonNull final Attribute attribute,
                                     @NonNull final Option valuesModel, RadioGroup group) {
        RadioButton button = new RadioButton(this);

        button.setPadding(
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(16));

        // No listener while the initial checked state is set
        button.setOnCheckedChangeListener(null);
        button.setChecked(valuesModel.getSelected());

        button.setTypeface(typeface);
        button.setTextSize(16);
        button.setLayoutParams(optionLayoutParams);
        button.setId(buildViewId(attribute, valuesModel));

        button.setText(valuesModel.getName());

        // Radio changes go through onOptionSelected so the subclass applies the single-choice rule
        // in setOptionState.
        button.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionCheckedChanged(attribute, valuesModel, buttonView, isChecked));

        group.addView(button, optionLayoutParams);
    }

    public void addMultipleOptionsAttribute(@NonNull Attribute attribute) {
        ProductAttributeMultipleOptionsBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.product_attribute_multiple_options, getContainer(), false);

        CharSequence attributeTitle;

        if (attribute.getMandatory()) {
            attributeTitle = OptionLabelFormatter.formatMandatory(getApplicationContext(),
                    attribute.getName());
        } else {
            attributeTitle = attribute.getName();
        }

        // Set title for Multiple options attribute
        binding.title.setText(attributeTitle);

        // The whole row is clickable, not just the title.
        binding.getRoot().setOnClickListener(v -> onAttributeClicked(attribute, v));

        binding.getRoot().setId(buildViewId(attribute, null));

        binding.setSummary(AttributeUtils.getSummary(attribute));

        getContainer().addView(binding.getRoot());
    }

    public abstract LinearLayout getContainer();

    public abstract void onOptionSelected(@NonNull Attribute attribute,
                                          @NonNull Option option, boolean isChecked);

    /**
     * A validation type not covered below, or null, adds no view for that attribute.
     */
    public void addAttributeView(@NonNull Attribute attribute) {
        ProductAttributeValidationType type = attribute.getValidationTypeEnum();
        if (type == ProductAttributeValidationType.MULTI_VALUE_LIST) {
            addCheckBoxAttribute(attribute);
        } else if (type == ProductAttributeValidationType.LINKEDLIST ||
                type == ProductAttributeValidationType.LIST) {
            addRadioGroupAttribute(attribute);
        } else if (type == ProductAttributeValidationType.INTEGER) {
            // Number input option
            addTextAttribute(attribute, InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (type == ProductAttributeValidationType.BOOLEAN) {
            addBooleanAttribute(attribute);
        } else if (type == ProductAttributeValidationType.STRING) {
            addTextAttribute(attribute, InputType.TYPE_CLASS_TEXT);
        } else if (type == ProductAttributeValidationType.DOUBLE ||
                type == ProductAttributeValidationType.AMOUNT) {
            // Decimal input option
            addTextAttribute(attribute, InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * With no option, the id is the product attribute id. Otherwise the digits of the option id
     * plus one are appended: attribute 42 with option 7 gives "42" + "8", so 428. If the joined
     * digits exceed the int range, Integer.valueOf throws NumberFormatException.
     */
    public final int buildViewId(@NonNull Attribute attribute, @Nullable Option option) {
        if (option == null) {
            return attribute.getProductAttributeId();
        }

        return Integer.valueOf(String.valueOf(attribute.getProductAttributeId()) +
                String.valueOf(option.getOptionId() + 1));
    }

    public final void addRadioGroupAttribute(@NonNull final Attribute attribute) {
        ProductAttributeRadioButtonBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.product_attribute_radio_button, getContainer(), false);

        // The group's id is the attribute id, and each button inside it gets its own
        // attribute-plus-option id.
        binding.group.setId(buildViewId(attribute, null));

        CharSequence attributeTitle;

        if (attribute.getMandatory()) {
            attributeTitle = OptionLabelFormatter.formatMandatory(getApplicationContext(),
                    attribute.getName());
        } else {
            attributeTitle = attribute.getName();
        }

        binding.title.setText(attributeTitle);

        // One radio button per option, in the list's order.
        StreamSupport.stream(attribute.getOptions()).forEach(option -> bindRadioOption(attribute, binding, option));

        getContainer().addView(binding.getRoot());
    }

    public final void addCheckBoxAttribute(@NonNull final Attribute attribute) {
        ProductAttributeMultipleCheckBoxBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.product_attribute_multiple_check_box, getContainer(), false);

        CharSequence attributeTitle;

        if (attribute.getMandatory()) {
            attributeTitle = OptionLabelFormatter.formatMandatory(getApplicationContext(),
                    attribute.getName());
        } else {
            attributeTitle = attribute.getName();
        }

        // Set title for Multiple check box attribute
        binding.title.setText(attributeTitle);
        // One checkbox per option, in the list's order, each bound to its own option.
        StreamSupport.stream(attribute.getOptions()).forEach(option -> bindCheckBoxOption(attribute, binding, option));

        getContainer().addView(binding.getRoot());
    }

    public final void addTextAttribute(@NonNull final Attribute attribute, int inputType) {
        ProductAttributeTextBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.product_attribute_text, getContainer(), false);

        binding.setAttribute(attribute);

        CharSequence attributeLabel;

        if (attribute.getMandatory()) {
            attributeLabel = OptionLabelFormatter.formatMandatory(getApplicationContext(),
                    attribute.getName());
        } else {
            attributeLabel = attribute.getName();
        }

        binding.label.setText(attributeLabel);
        binding.editText.setId(buildViewId(attribute, null));
        // Integer and decimal types get number keyboards; the signed flag is only set for
        // integers.
        binding.editText.setInputType(inputType);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the attribute's text, so clearing the field stores an
                // empty string.
                attribute.setAttributeText(s.toString());
            }
        });

        getContainer().addView(binding.getRoot());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this activity, so it keeps the same view model across
        // configuration changes of this screen but does not share it with other activities.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AttributesViewModel.class);
    }
}
