/*
 * Holds the editable state of one listing for a form. Most text inputs and flags are
 * ObservableField or ObservableBoolean objects that a data-binding layout can read and write
 * directly. Trade type, condition, warranty, guarantee, category, shipping, fee and images are
 * plain fields changed through methods. Each validation result is a pair: an observable error flag
 * and a plain error text, which this class only stores for whoever validates. setCategory and
 * setImages are the only setters that do more than store a value, and toString dumps the current
 * values for logging.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dallanor.app.v3.enums.GuaranteeType;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.enums.WarrantyType;

import java.util.ArrayList;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;

@SuppressWarnings("unused")
public class Listing
{

    /**
     * Default description until setDescription replaces it. It is public, so callers can compare
     * the current description against it.
     */
    public static final String DESCRIPTION_NOT_SET = "Not set";
    /**
     * Final and without a setter, so prompts are added or removed only through the list that
     * getPromptList returns. toString reports only its size.
     */
    private final List<Prompt> mPromptList = new ArrayList<>();
    /**
     * Reads true until setLocal(false) is called, while the other unset flags start false.
     */
    private final ObservableBoolean isLocal = new ObservableBoolean(true);
    private final ObservableBoolean allowOffers = new ObservableBoolean();
    /**
     * Error flags are observable, so bound views update when they change. The matching error texts
     * further down are plain Strings that notify no observer. Flags with no setter here (guarantee
     * remarks, buy-now price, category, indicative price, warranty remarks) are changed through
     * the object their getter returns.
     */
    private final ObservableBoolean mGuaranteeRemarksError = new ObservableBoolean(false);
    private final ObservableBoolean mBuyNowPriceError = new ObservableBoolean(false);
    private final ObservableBoolean mCategoryError = new ObservableBoolean(false);
    private final ObservableBoolean mIndicativePriceError = new ObservableBoolean(false);
    private final ObservableBoolean mStartingBidAmountError = new ObservableBoolean(false);
    private final ObservableBoolean mWarrantyRemarksError = new ObservableBoolean(false);
    private final ObservableBoolean mBidIncrementError = new ObservableBoolean();
    private final ObservableBoolean isDiscreet = new ObservableBoolean();

    private final ObservableField<String> mSellersProductCode = new ObservableField<>();
    private final ObservableField<String> mTitle = new ObservableField<>();
    /**
     * Starts at DESCRIPTION_NOT_SET rather than null, so toString prints that text before any
     * description is entered.
     */
    private final ObservableField<String> mDescription = new ObservableField<>(DESCRIPTION_NOT_SET);
    private final ObservableField<String> mWarrantyRemarks = new ObservableField<>();
    private final ObservableField<String> mGuaranteeRemarks = new ObservableField<>();
    private final ObservableField<String> mGtin = new ObservableField<>();
    /**
     * Placeholder until setCategory gets a non-null category and overwrites it with that
     * category's full name. Nothing here puts the placeholder back.
     */
    private final ObservableField<String> mCategoryFullName = new ObservableField<>("Required");
    private final ObservableField<String> mSelectedAttributesTitle = new ObservableField<>("None");
    /**
     * Quantities are kept as text and both start at one. Nothing here parses or range-checks them.
     */
    private final ObservableField<String> mQuantity = new ObservableField<>("1");
    private final ObservableField<String> mMinQuantityPerOrder = new ObservableField<>("1");
    /**
     * Prices are Strings that start null and are written through the ObservableField their getter
     * returns. toString prints an unset price as null.
     */
    private final ObservableField<String> mMarketPrice = new ObservableField<>();
    private final ObservableField<String> mBuyNowPrice = new ObservableField<>();
    private final ObservableField<String> mStartingBidAmount = new ObservableField<>();
    private final ObservableField<String> mBidIncrement = new ObservableField<>();
    private final ObservableField<String> mReserveAmount = new ObservableField<>();

    private final ObservableField<String> mIndicativePrice = new ObservableField<>();

    /**
     * Not final, unlike the other flags, because setTitleError swaps in a different
     * ObservableBoolean.
     */
    private ObservableBoolean mTitleError = new ObservableBoolean(false);

    /**
     * Error texts start empty and are only stored and returned. No logic in this class reads them.
     */
    private String mTitleErrorText = "";
    private String mWarrantyRemarksErrorText = "";
    private String mGuaranteeRemarksErrorText = "";
    private String mStartingBidAmountErrorText = "";
    private String mIndicativePriceErrorText = "";
    /**
     * Free text kept apart from mGuaranteeType. Changing either one leaves the other as it was.
     */
    private String mGuaranteeDescription = "Not offered";
    private String mBuyNowPriceErrorText = "";
    private String mBidIncrementErrorText = "";
    /**
     * setAttributes replaces this reference with the caller's list itself, and getAttributes
     * returns the same object.
     */
    private List<Attribute> mAttributes = new ArrayList<>();

    /**
     * Defaults describe a fixed-price listing of a new item with no warranty. toString and
     * getWarrantyDescription call methods on the trade type, condition and warranty, so a null in
     * any of them makes those calls throw NullPointerException.
     */
    private TradeType mTradeType = TradeType.FIXED_PRICE;

    private TradeCondition mCondition = TradeCondition.NEW;

    /**
     * Zero until setListingFee stores a value. Nothing here computes it, and toString leaves it
     * out.
     */
    private double mListingFee;

    /**
     * Null until a category is chosen, and toString prints None in that case.
     */
    private Category mCategory;
    private WarrantyType mWarrantyType = WarrantyType.NOT_OFFERED;

    private int mGuaranteeDuration;

    /**
     * Held as the item id of a GuaranteeType rather than the enum, which is why toString prints a
     * number for it.
     */
    private int mGuaranteeType = GuaranteeType.NOT_OFFERED.getItemId();
    /**
     * setImages only appends and nothing here removes, while getImages hands out this same list.
     */
    private List<Photo> mImages = new ArrayList<>();
    /**
     * Null until setShipping is called. toString does not include it.
     */
    private Shipping mShipping;

    /**
     * Sets the primary flag on index 0 only and never clears it on other photos.
     */
    private void setFirstImageAsPrimary()
    {
        // Skips an empty list, where get(0) would throw IndexOutOfBoundsException.
        if (ListUtils.isNotEmpty(mImages))
        {
            mImages.get(0).setPrimary(true);
        }
    }

    /**
     * Returns the flag object itself, so a binding can read and write it. setAllowsOffers writes
     * to the same object.
     */
    public ObservableBoolean allowsOffers()
    {
        return allowOffers;
    }

    public List<Attribute> getAttributes()
    {
        return mAttributes;
    }

    public ObservableField<String> getBidIncrement()
    {
        return mBidIncrement;
    }

    public ObservableBoolean getBidIncrementError()
    {
        return mBidIncrementError;
    }

    public String getBidIncrementErrorText()
    {
        return mBidIncrementErrorText;
    }

    public ObservableField<String> getBuyNowPrice()
    {
        return mBuyNowPrice;
    }

    public ObservableBoolean getBuyNowPriceError()
    {
        return mBuyNowPriceError;
    }

    public String getBuyNowPriceErrorText()
    {
        return mBuyNowPriceErrorText;
    }

    public Category getCategory()
    {
        return mCategory;
    }

    public ObservableBoolean getCategoryError()
    {
        return mCategoryError;
    }

    public ObservableField<String> getCategoryFullName()
    {
        return mCategoryFullName;
    }

    public TradeCondition getCondition()
    {
        return mCondition;
    }

    public ObservableField<String> getDescription()
    {
        return mDescription;
    }

    public ObservableField<String> getGtin()
    {
        return mGtin;
    }

    public String getGuaranteeDescription()
    {
        return mGuaranteeDescription;
    }

    public int getGuaranteeDuration()
    {
        return mGuaranteeDuration;
    }

    public ObservableField<String> getGuaranteeRemarks()
    {
        return mGuaranteeRemarks;
    }

    public ObservableBoolean getGuaranteeRemarksError()
    {
        return mGuaranteeRemarksError;
    }

    public String getGuaranteeRemarksErrorText()
    {
        return mGuaranteeRemarksErrorText;
    }

    public int getGuaranteeType()
    {
        return mGuaranteeType;
    }

    /**
     * The live list: changes made through it bypass the duplicate check and the primary marking in
     * setImages.
     */
    public List<Photo> getImages()
    {
        return mImages;
    }

    public ObservableField<String> getIndicativePrice()
    {
        return mIndicativePrice;
    }

    public ObservableBoolean getIndicativePriceError()
    {
        return mIndicativePriceError;
    }

    public String getIndicativePriceErrorText()
    {
        return mIndicativePriceErrorText;
    }

    public double getListingFee()
    {
        return mListingFee;
    }

    public ObservableField<String> getMarketPrice()
    {
        return mMarketPrice;
    }

    public ObservableField<String> getMinQuantityPerOrder()
    {
        return mMinQuantityPerOrder;
    }

    public List<Prompt> getPromptList()
    {
        return mPromptList;
    }

    public ObservableField<String> getQuantity()
    {
        return mQuantity;
    }

    public ObservableField<String> getReserveAmount()
    {
        return mReserveAmount;
    }

    public ObservableField<String> getSelectedAttributesTitle()
    {
        return mSelectedAttributesTitle;
    }

    public ObservableField<String> getSellersProductCode()
    {
        return mSellersProductCode;
    }

    public Shipping getShipping()
    {
        return mShipping;
    }

    public ObservableField<String> getStartingBidAmount()
    {
        return mStartingBidAmount;
    }

    public ObservableBoolean getStartingBidAmountError()
    {
        return mStartingBidAmountError;
    }

    public String getStartingBidAmountErrorText()
    {
        return mStartingBidAmountErrorText;
    }

    public ObservableField<String> getTitle()
    {
        return mTitle;
    }

    public ObservableBoolean getTitleError()
    {
        return mTitleError;
    }

    public String getTitleErrorText()
    {
        return mTitleErrorText;
    }

    public TradeType getTradeType()
    {
        return mTradeType;
    }

    /**
     * Derived from the warranty type on each call rather than stored, so it follows every
     * setWarranty.
     */
    public String getWarrantyDescription()
    {
        return mWarrantyType.getDisplayName();
    }

    public ObservableField<String> getWarrantyRemarks()
    {
        return mWarrantyRemarks;
    }

    public ObservableBoolean getWarrantyRemarksError()
    {
        return mWarrantyRemarksError;
    }

    public String getWarrantyRemarksErrorText()
    {
        return mWarrantyRemarksErrorText;
    }

    public WarrantyType getWarrantyType()
    {
        return mWarrantyType;
    }

    public ObservableBoolean isDiscreet()
    {
        return isDiscreet;
    }

    public ObservableBoolean isLocal()
    {
        return isLocal;
    }

    public void setAllowsOffers(boolean allowsOffers)
    {
        this.allowOffers.set(allowsOffers);
    }

    public void setAttributes(List<Attribute> attributes)
    {
        mAttributes = attributes;
    }

    public void setBidIncrementError(boolean bidIncrementError)
    {
        mBidIncrementError.set(bidIncrementError);
    }

    public void setBidIncrementErrorText(String bidIncrementErrorText)
    {
        mBidIncrementErrorText = bidIncrementErrorText;
    }

    public void setBuyNowPriceErrorText(String buyNowPriceErrorText)
    {
        mBuyNowPriceErrorText = buyNowPriceErrorText;
    }

    /**
     * A null category is stored, but the error flag and the shown name keep their values. The name
     * then still shows the last chosen category or the Required placeholder.
     */
    public void setCategory(Category category)
    {
        mCategory = category;
        if (mCategory != null)
        {
            // Choosing a category clears any earlier category error, and the shown name is copied
            // from it at this moment.
            getCategoryError().set(false);
            getCategoryFullName().set(mCategory.getFullName());
        }
    }

    public void setCondition(TradeCondition condition)
    {
        mCondition = condition;
    }

    /**
     * Passing null replaces the Not set default, and toString then prints null.
     */
    public void setDescription(String description)
    {
        this.mDescription.set(description);
    }

    public void setDiscreet(boolean discreet)
    {
        isDiscreet.set(discreet);
    }

    public void setGtin(String gtin)
    {
        this.mGtin.set(gtin);
    }

    public void setGuaranteeDescription(String guaranteeDescription)
    {
        mGuaranteeDescription = guaranteeDescription;
    }

    public void setGuaranteeDuration(int guaranteeDuration)
    {
        mGuaranteeDuration = guaranteeDuration;
    }

    public void setGuaranteeRemarksErrorText(String guaranteeRemarksErrorText)
    {
        mGuaranteeRemarksErrorText = guaranteeRemarksErrorText;
    }

    public void setGuaranteeType(int guaranteeType)
    {
        mGuaranteeType = guaranteeType;
    }

    /**
     * Merges rather than replaces. Each selected photo is appended only if equals finds no match
     * already held, so existing photos keep their place. Example: holding [A] and given [A, B],
     * the list becomes [A, B] with A primary. A null argument throws NullPointerException in the
     * loop.
     */
    public void setImages(List<Photo> selectedImages)
    {
        for (Photo photo : selectedImages)
        {
            if (!mImages.contains(photo))
            {
                mImages.add(photo);
            }
        }
        // Runs even when nothing new was added, so index 0 is primary after every call on a
        // non-empty list.
        setFirstImageAsPrimary();
    }

    public void setIndicativePriceErrorText(String indicativePriceErrorText)
    {
        mIndicativePriceErrorText = indicativePriceErrorText;
    }

    public void setListingFee(double listingFee)
    {
        this.mListingFee = listingFee;
    }

    public void setLocal(boolean local)
    {
        isLocal.set(local);
    }

    public void setSelectedAttributesTitle(String attributesTitle)
    {
        getSelectedAttributesTitle().set(attributesTitle);
    }

    public void setSellersProductCode(String sellersProductCode)
    {
        this.mSellersProductCode.set(sellersProductCode);
    }

    public void setShipping(Shipping shipping)
    {
        this.mShipping = shipping;
    }

    public void setStartingBidAmountError(boolean startingBidAmountError)
    {
        mStartingBidAmountError.set(startingBidAmountError);
    }

    public void setStartingBidAmountErrorText(String startingBidAmountErrorText)
    {
        mStartingBidAmountErrorText = startingBidAmountErrorText;
    }

    public void setTitle(String title)
    {
        this.mTitle.set(title);
    }

    /**
     * Replaces the flag object instead of setting its value. Anything still holding the
     * ObservableBoolean that getTitleError returned earlier keeps seeing that old object's state.
     */
    public void setTitleError(ObservableBoolean titleError)
    {
        mTitleError = titleError;
    }

    public void setTitleErrorText(String titleErrorText)
    {
        mTitleErrorText = titleErrorText;
    }

    public void setTradeType(TradeType tradeType)
    {
        mTradeType = tradeType;
    }

    public void setWarranty(WarrantyType warranty)
    {
        this.mWarrantyType = warranty;
    }

    public void setWarrantyRemarksErrorText(String warrantyRemarksErrorText)
    {
        mWarrantyRemarksErrorText = warrantyRemarksErrorText;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Writes one labelled line per field. Unset text fields print as null, an absent category
        // as None, the guarantee type as its numeric id, and prompts and images as counts only.
        // Shipping, attributes, allowsOffers and the listing fee are left out.
        StringBuilder output = new StringBuilder();

        output.append("Title: ").append(getTitle().get());
        output.append("\nCategory: ").append(getCategory() != null ? getCategory().getFullName() : "None");
        output.append("\nCondition: ").append(getCondition().getDisplayName());
        output.append("\nTrade Type: ").append(getTradeType().getDisplayName());
        output.append("\nSeller Product Code: ").append(getSellersProductCode().get());
        output.append("\nGTIN: ").append(getGtin().get());
        output.append("\nQuantity").append(getQuantity().get());
        output.append("\nMin Quantity Per Order").append(getMinQuantityPerOrder().get());
        output.append("\nBuy now price: ").append(getBuyNowPrice().get());
        output.append("\nMarket Price: ").append(getMarketPrice().get());
        output.append("\nIndicative market price: ").append(getIndicativePrice().get());
        output.append("\nStart Price: ").append(getStartingBidAmount().get());
        output.append("\nBid Increment: ").append(getBidIncrement().get());
        output.append("\nReserve Price: ").append(getReserveAmount().get());
        output.append("\nDescription: ").append(getDescription().get());
        output.append("\nDiscreet: ").append(isDiscreet().get());
        output.append("\nWarranty: ").append(getWarrantyType().getDisplayName());
        output.append("\nWarranty Remarks: ").append(getWarrantyRemarks().get());
        output.append("\nGuarantee Type: ").append(getGuaranteeType());
        output.append("\nIs Local : ").append(isLocal().get());
        output.append("\nGuarantee Duration: ").append(getGuaranteeDuration());
        output.append("\nGuarantee Remarks: ").append(getGuaranteeRemarks().get());
        output.append("\nPrompts: ").append(getPromptList().size());
        output.append("\nImages: ").append(getImages().size());
        output.append("\n");

        return output.toString();
    }
}
