/*
 * Describes one product attribute and its list of options, mapped from JSON by Gson, plus the
 * current selection state. Identity rests on productAttributeId alone: equals and hashCode ignore
 * every other field. Attribute$$Parcelable copies every field, including those without JSON keys.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.ProductAttributeValidationType;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class Attribute
{
    @SerializedName("hasChildren")
    private boolean mHasChildren;

    @SerializedName("validationType")
    private String mValidationType;

    @SerializedName("name")
    private String mName;

    @SerializedName("options")
    @Expose
    private List<Option> mOptions;

    @SerializedName("description")
    private String mDescription;

    /**
     * mAttributeText and mSelected carry no SerializedName name, but the parcel class still writes and reads
     * both.
     */
    private String mAttributeText;

    @SerializedName("productAttributeId")
    @Expose
    private int mProductAttributeId;

    @SerializedName("isMandatory")
    private boolean mMandatory;

    private boolean mSelected;

    public Attribute()
    {
        mOptions = new ArrayList<>();
    }

    /**
     * Sets selected to false on each option in place. It needs getOptions() to be non-null, and it
     * leaves this attribute's own mSelected unchanged.
     */
    public void clearCheck()
    {
        StreamSupport.stream(getOptions()).forEach(option -> option.setSelected(false));
    }

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof Attribute))
        {
            return false;
        }

        final Attribute attribute = (Attribute)o;
        // Two attributes with the same productAttributeId are equal even if their names, options
        // or selection differ. hashCode returns that same id, which keeps the two consistent for
        // HashSet and HashMap use.
        return mProductAttributeId == attribute.mProductAttributeId;
    }

    @Override
    public int hashCode()
    {
        return mProductAttributeId;
    }

    public String getAttributeText()
    {
        return mAttributeText;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public boolean getHasChildren()
    {
        return mHasChildren;
    }

    public boolean getMandatory()
    {
        return mMandatory;
    }

    public String getName()
    {
        return mName;
    }

    public List<Option> getOptions()
    {
        return mOptions;
    }

    public int getProductAttributeId()
    {
        return mProductAttributeId;
    }

    public boolean getSelected()
    {
        return mSelected;
    }

    public String getValidationType()
    {
        return mValidationType;
    }

    /**
     * Looks up the raw validation string through ProductAttributeValidationType.getValueOrNull on
     * every call; nothing is cached.
     */
    public ProductAttributeValidationType getValidationTypeEnum()
    {
        return ProductAttributeValidationType.getValueOrNull(mValidationType);
    }

    public void setAttributeText(final String attributeText)
    {
        mAttributeText = attributeText;
    }

    public void setDescription(final String description)
    {
        mDescription = description;
    }

    public void setHasChildren(final boolean hasChildren)
    {
        mHasChildren = hasChildren;
    }

    public void setMandatory(final boolean mandatory)
    {
        mMandatory = mandatory;
    }

    public void setName(final String name)
    {
        mName = name;
    }

    public void setOptions(final List<Option> options)
    {
        mOptions = options;
    }

    public void setProductAttributeId(final int productAttributeId)
    {
        mProductAttributeId = productAttributeId;
    }

    public void setSelected(final boolean selected)
    {
        mSelected = selected;
    }

    public void setValidationType(final String validationType)
    {
        mValidationType = validationType;
    }
}
