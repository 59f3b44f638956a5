/*
 * Pairs an option id with a product attribute id as two ints. Gson serializes them under the keys
 * optionId and productAttributeId because of Expose and SerializedName, and
 * AttributePost$$Parcelable carries the same two values through a Parcel.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class AttributePost
{
    @SerializedName("optionId")
    @Expose
    private int mOptionId;

    @SerializedName("productAttributeId")
    @Expose
    private int mProductAttributeId;

    public AttributePost()
    {
    }

    public int getOptionId()
    {
        return mOptionId;
    }

    public int getProductAttributeId()
    {
        return mProductAttributeId;
    }

    public void setOptionId(final int optionId)
    {
        mOptionId = optionId;
    }

    public void setProductAttributeId(final int productAttributeId)
    {
        mProductAttributeId = productAttributeId;
    }
}
