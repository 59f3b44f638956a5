package com.dallanor.app.v3.model;

import unnamed.t87;
import unnamed.v87;

/**
 * Two int ids, both 0 until set. equals is not overridden, so comparison is by reference.
 */
public class AttributePost
{
    @v87("optionId")
    @t87
    private int mOptionId;

    @v87("productAttributeId")
    @t87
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
