/*
 * Holds the state of one trade search (keywords, sort order, category, locations, price range,
 * seller, condition, payment and product-attribute filters, plus a promo or saved search) and
 * converts it to and from a flat map of string parameters. Setters and setCategory/setSavedSearch
 * fill the fields, and getHashMapParams writes only those that differ from their unset values.
 * getFiltersHashMap stores a search term and then builds that map. The HashMap constructor reads
 * such a map back by reflection, matching each key to a field name without its "m" prefix.
 * areFilterApplied compares a subset of the fields against their defaults.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import com.dallanor.app.v3.enums.MajorLocation;
import com.dallanor.app.v3.enums.SearchType;
import com.dallanor.app.v3.enums.SellerType;
import com.dallanor.app.v3.enums.ShippingSystem;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeSearchPaymentOption;
import com.dallanor.app.v3.enums.TradeType;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.GsonMapper;
import com.dallanor.app.v3.util.ListUtils;

public class TradeSearchParameters
{
    public static final String EXCLUDED_USER_IDS = "ExcludedUserIds";

    public static final String INCLUDED_KEYWORDS = "IncludedKeywords";

    public static final String LOCATION = "MajorLocation";

    public static final String INCLUDED_USER_IDS = "IncludedUserIds";

    public static final String USER_STORE = "UserStore";

    /**
     * Not read anywhere in this class.
     */
    public static final String PRODUCT_ATTRIBUTE = "pa_";

    public static final String WARRANTY_TYPE = "WarrantyType";

    public static final String TRADE_TYPE = "TradeType";

    public static final String SELLER_LOCATION = "SellerMajorLocation";

    public static final String VERIFIED_USER = "VerifiedUser";

    public static final String SHIPPING_SYSTEM = "ShippingSystem";

    public static final String PAYMENT_OPTION = "PaymentOption";

    public static final String CONDITION = "Condition";

    /**
     * Marks an int field as unset; getHashMapParams omits the user, promo and saved-search ids
     * while they hold it.
     */
    public static final int UNSPECIFIED = -1;

    private static final String CATEGORY_NAME = "categoryName";

    /**
     * Its case differs from the "PageNumber" name the reflective constructor derives from
     * mPageNumber, so that constructor matches this key explicitly, as it does for USER_ID.
     */
    private static final String PAGE_NUMBER = "pageNumber";

    private static final String ALLOW_OFFERS = "AllowOffers";

    private static final String GUARANTEE_TYPE = "GuaranteeType";

    private static final String ORDER_BY = "OrderBy";

    private static final String USER_ID = "User_UserId";

    private static final String CATEGORY_ID = "CategoryId";

    private static final String TO_AMOUNT = "ToAmount";

    private static final String FROM_AMOUNT = "FromAmount";

    private static final String SAVED_SEARCH_ID = "SavedSearchId";

    private static final String PROMO_ID = "PromoId";

    public static int SEARCH_SUGGESTION_MIN_LENGTH = 2;

    private String mIncludedKeywords = "";

    private String mOrderBy = SortOrderType.MAGIC.getShortName();

    private String mPromoTitle = "";

    /**
     * areFilterApplied only counts ids above 1 as a filter, so this default reads as unfiltered,
     * yet getHashMapParams still sends it because it is above UNSPECIFIED.
     */
    private int mCategoryId = 1;

    /**
     * areFilterApplied treats both this default and UNSPECIFIED as no filter, but getHashMapParams
     * sends any positive value, so the default id is still written.
     */
    private int mMajorLocation = MajorLocation.SOUTH_AFRICA.getItemId();

    private int mSellerMajorLocation = UNSPECIFIED;

    private int mShippingSystem = ShippingSystem.UNSPECIFIED.getItemId();

    private int mSearchType = SearchType.TRADE_SEARCH.getItemId();

    private int mPageNumber = 1;

    private int mUserId = UNSPECIFIED;

    private int mSavedSearchId = UNSPECIFIED;

    private int mPromoId = UNSPECIFIED;

    /**
     * Zero means no bound; only amounts above zero are written or counted as filters, so a lower
     * bound of 0 cannot be expressed.
     */
    private double mFromAmount = 0.0;

    private double mToAmount = 0.0;

    private boolean mAllowOffers = false;

    private boolean mWarrantyGuarantee = false;

    private SellerType mSellerType = SellerType.ANY;

    private TradeType mTradeType = TradeType.UNSPECIFIED;

    private TradeCondition mCondition = TradeCondition.UNSPECIFIED;

    private TradeSearchPaymentOption mPaymentMethod = TradeSearchPaymentOption.UNSPECIFIED;

    private Category mCategory;

    private SavedSearch mSavedSearch;

    /**
     * Becomes the map key under which the seller id list is serialized; the setter accepts any
     * string.
     */
    private String mIncludedExcludedSellersMode = INCLUDED_USER_IDS;

    /**
     * Keys are seller user ids; getHashMapParams serializes only the keys and ignores the values.
     */
    private Map<Integer, String> mIncludedExcludedSellers = new HashMap<>();

    /**
     * Keyed by SearchFilter name; each entry is written as a parameter named after the filter,
     * with the option's value.
     */
    public final Map<String, SearchOption> mProductAttributes = new HashMap<>();

    public TradeSearchParameters()
    {
    }

    /**
     * Searches and returns setter for the field.
     * @param field class field
     * @return setter for the field
     * @throws NoSuchMethodException when the setter is not found
     */
    private Method getSetter(Field field) throws NoSuchMethodException
    {
        // Strips the first "m" ("mPageNumber" becomes "setPageNumber") and needs a public setter
        // whose parameter type equals the field type.
        return getClass().getMethod(
                "set" + field.getName().replaceFirst("m", ""),
                field.getType());
    }

    /**
     * Product attributes, keywords, sort order, page, user id, promo and saved search are not
     * considered. A category counts on its own only in CATEGORY_BROWSE mode, e.g. category id 1 in
     * that mode returns true, while id 1 otherwise returns false.
     */
    public boolean areFilterApplied()
    {
        return mTradeType != TradeType.UNSPECIFIED
                || mCategoryId > 1
                || (mCategory != null && mSearchType == SearchType.CATEGORY_BROWSE.getItemId())
                || mWarrantyGuarantee
                || mAllowOffers
                || (mMajorLocation != UNSPECIFIED
                        && mMajorLocation != MajorLocation.SOUTH_AFRICA.getItemId())
                || mShippingSystem != ShippingSystem.UNSPECIFIED.getItemId()
                || mFromAmount > 0
                || mToAmount > 0
                || mSellerType != SellerType.ANY
                || mCondition != TradeCondition.UNSPECIFIED
                || mPaymentMethod != TradeSearchPaymentOption.UNSPECIFIED
                || mIncludedExcludedSellers.size() > 0;
    }

    public Category getCategory()
    {
        return mCategory;
    }

    public int getCategoryId()
    {
        return mCategoryId;
    }

    public TradeCondition getCondition()
    {
        return mCondition;
    }

    /**
     * Returns null for a null or empty term. Otherwise the term replaces mIncludedKeywords for
     * good, not only for this call, before the map is built.
     */
    public HashMap<String, String> getFiltersHashMap(String term)
    {
        HashMap<String, String> filters = null;

        if (!TextUtils.isEmpty(term))
        {
            setIncludedKeywords(term);
            filters = getHashMapParams();
        }
        return filters;
    }

    public double getFromAmount()
    {
        return mFromAmount;
    }

    public Map<Integer, String> getIncludedExcludedSellers()
    {
        return mIncludedExcludedSellers;
    }

    public String getIncludedExcludedSellersMode()
    {
        return mIncludedExcludedSellersMode;
    }

    public String getIncludedKeywords()
    {
        return mIncludedKeywords;
    }

    public int getMajorLocation()
    {
        return mMajorLocation;
    }

    public String getOrderBy()
    {
        return mOrderBy;
    }

    public int getPageNumber()
    {
        return mPageNumber;
    }

    public TradeSearchPaymentOption getPaymentMethod()
    {
        return mPaymentMethod;
    }

    public Map<String, SearchOption> getProductAttributes()
    {
        return mProductAttributes;
    }

    public int getPromoId()
    {
        return mPromoId;
    }

    public String getPromoTitle()
    {
        return mPromoTitle;
    }

    public SavedSearch getSavedSearch()
    {
        return mSavedSearch;
    }

    public int getSavedSearchId()
    {
        return mSavedSearchId;
    }

    public int getSearchType()
    {
        return mSearchType;
    }

    public int getSellerMajorLocation()
    {
        return mSellerMajorLocation;
    }

    public SellerType getSellerType()
    {
        return mSellerType;
    }

    public int getShippingSystem()
    {
        return mShippingSystem;
    }

    public double getToAmount()
    {
        return mToAmount;
    }

    public TradeType getTradeType()
    {
        return mTradeType;
    }

    public int getUserId()
    {
        return mUserId;
    }

    public boolean isAllowOffers()
    {
        return mAllowOffers;
    }

    public boolean isWarrantyGuarantee()
    {
        return mWarrantyGuarantee;
    }

    public void removeProductAttribute(SearchFilter searchFilter)
    {
        mProductAttributes.remove(searchFilter.getName());
    }

    public void setAllowOffers(boolean allowOffers)
    {
        mAllowOffers = allowOffers;
    }

    public void setCategory(Category category)
    {
        mCategory = category;
        // A null category clears mCategory but leaves mCategoryId at its last value.
        if (category != null)
        {
            setCategoryId(category.getCategoryId());
        }
    }

    public void setCategoryId(int categoryId)
    {
        mCategoryId = categoryId;
    }

    public void setCondition(TradeCondition condition)
    {
        mCondition = condition;
    }

    public void setFromAmount(double fromAmount)
    {
        mFromAmount = fromAmount;
    }

    public void setIncludedExcludedSellers(Map<Integer, String> includedExcludedSellers)
    {
        mIncludedExcludedSellers = includedExcludedSellers;
    }

    public void setIncludedExcludedSellersMode(String includedExcludedSellersMode)
    {
        mIncludedExcludedSellersMode = includedExcludedSellersMode;
    }

    public void setIncludedKeywords(String includedKeywords)
    {
        mIncludedKeywords = includedKeywords;
    }

    public void setMajorLocation(int majorLocation)
    {
        mMajorLocation = majorLocation;
    }

    public void setOrderBy(String orderBy)
    {
        mOrderBy = orderBy;
    }

    public void setPageNumber(int pageNumber)
    {
        mPageNumber = pageNumber;
    }

    public void setPaymentMethod(TradeSearchPaymentOption paymentMethod)
    {
        mPaymentMethod = paymentMethod;
    }

    /**
     * Toggles rather than replaces: if the filter name is already present, the entry is removed
     * whatever the new value is. For example, picking a second option of the same filter drops the
     * first instead of swapping it. A null value changes nothing.
     */
    public void setProductAttribute(SearchFilter key, SearchOption value)
    {
        if (value != null)
        {
            if (mProductAttributes.containsKey(key.getName()))
            {
                mProductAttributes.remove(key.getName());
            } else
            {
                mProductAttributes.put(key.getName(), value);
            }
        }
    }

    public void setPromoId(int promoId)
    {
        mPromoId = promoId;
    }

    public void setPromoTitle(String promoTitle)
    {
        mPromoTitle = promoTitle;
    }

    public void setSavedSearch(SavedSearch savedSearch)
    {
        mSavedSearch = savedSearch;
        // A null saved search leaves mSavedSearchId and the keywords unchanged.
        if (mSavedSearch != null)
        {
            mSavedSearchId = mSavedSearch.getId();

            if (ListUtils.isNotEmpty(mSavedSearch.getFiltersList()))
            {
                // Only the first filter whose display name is exactly "Search Terms" is used; its
                // value overwrites the current keywords.
                Optional<SearchFilter> searchTerms = StreamSupport.stream(mSavedSearch
                        .getFiltersList()).filter(filter -> filter.getDisplayName().equals(
                        "Search Terms")).findFirst();
                if (searchTerms.isPresent())
                {
                    setIncludedKeywords(searchTerms.get().getValue());
                }
            }
        }
    }

    public void setSavedSearchId(int savedSearchId)
    {
        mSavedSearchId = savedSearchId;
    }

    public void setSearchType(int searchType)
    {
        mSearchType = searchType;
    }

    public void setSellerMajorLocation(int sellerMajorLocation)
    {
        mSellerMajorLocation = sellerMajorLocation;
    }

    public void setSellerType(SellerType sellerType)
    {
        mSellerType = sellerType;
    }

    public void setShippingSystem(int shippingSystem)
    {
        mShippingSystem = shippingSystem;
    }

    public void setToAmount(double toAmount)
    {
        mToAmount = toAmount;
    }

    public void setTradeType(TradeType tradeType)
    {
        mTradeType = tradeType;
    }

    public void setUserId(int userId)
    {
        mUserId = userId;
    }

    public void setWarrantyGuarantee(boolean warrantyGuarantee)
    {
        mWarrantyGuarantee = warrantyGuarantee;
    }

    public HashMap<String, String> getHashMapParams()
    {
        // put used fields in hashmap
        HashMap<String, String> hm = new HashMap<>();

        // The page number is always written, even at its default of 1.
        hm.put(PAGE_NUMBER, String.valueOf(mPageNumber));

        if (mAllowOffers)
        {
            hm.put(ALLOW_OFFERS, String.valueOf(true));
        }

        // One flag produces two parameters that share the same true value.
        if (mWarrantyGuarantee)
        {
            hm.put(WARRANTY_TYPE, String.valueOf(true));
            hm.put(GUARANTEE_TYPE, String.valueOf(true));
        }

        // SellerType.ANY writes neither key; the two types are exclusive because each compares the
        // single field.
        if (mSellerType == SellerType.VERIFIED_USER)
        {
            hm.put(VERIFIED_USER, "true");
        }
        if (mSellerType == SellerType.USER_STORE)
        {
            hm.put(USER_STORE, "true");
        }

        if (!TextUtils.isEmpty(mIncludedKeywords))
        {
            hm.put(INCLUDED_KEYWORDS, mIncludedKeywords);
        }

        if (!TextUtils.isEmpty(mOrderBy))
        {
            hm.put(ORDER_BY, mOrderBy);
        }

        // Strictly positive, so both UNSPECIFIED and 0 are left out.
        if (mMajorLocation > 0)
        {
            hm.put(LOCATION, String.valueOf(mMajorLocation));
        }

        if (mSellerMajorLocation > 0)
        {
            hm.put(SELLER_LOCATION, String.valueOf(mSellerMajorLocation));
        }

        if (mFromAmount > 0)
        {
            hm.put(FROM_AMOUNT, String.valueOf(mFromAmount));
        }

        if (mToAmount > 0)
        {
            hm.put(TO_AMOUNT, String.valueOf(mToAmount));
        }

        if (mUserId != UNSPECIFIED)
        {
            hm.put(USER_ID, String.valueOf(mUserId));
        }

        if (mCondition != TradeCondition.UNSPECIFIED)
        {
            hm.put(CONDITION, mCondition.getShortName());
        }

        if (mTradeType != TradeType.UNSPECIFIED)
        {
            hm.put(TRADE_TYPE, mTradeType.getShortName());
        }

        if (mShippingSystem != ShippingSystem.UNSPECIFIED.getItemId())
        {
            hm.put(SHIPPING_SYSTEM, String.valueOf(mShippingSystem));
        }

        if (mPaymentMethod != TradeSearchPaymentOption.UNSPECIFIED)
        {
            hm.put(PAYMENT_OPTION, mPaymentMethod.getShortName());
        }

        // A Category object wins over mCategoryId: its own id is sent even if setCategoryId
        // changed the field later. Without one, any id of 0 or more is sent.
        if (mCategory != null)
        {
            hm.put(CATEGORY_NAME, mCategory.getName());
            hm.put(CATEGORY_ID, String.valueOf(mCategory.getCategoryId()));
        } else if (mCategoryId > UNSPECIFIED)
        {
            hm.put(CATEGORY_ID, String.valueOf(mCategoryId));
        }

        // A promo takes precedence, so a saved-search id is dropped while mPromoId is set.
        if (mPromoId != UNSPECIFIED)
        {
            hm.put(PROMO_ID, String.valueOf(mPromoId));
            hm.put("PromoTitle", mPromoTitle);
        } else if (mSavedSearchId != UNSPECIFIED)
        {
            // Written even when empty, replacing the conditional INCLUDED_KEYWORDS entry above.
            hm.put(INCLUDED_KEYWORDS, mIncludedKeywords);
            hm.put(SAVED_SEARCH_ID, String.valueOf(mSavedSearchId));
        }

        ArrayList<String> usersId = new ArrayList<>();

        // Attributes are added after the fixed keys, so an attribute whose name equals one of them
        // overrides it.
        StreamSupport.stream(mProductAttributes.entrySet()).forEach(entry -> {
            hm.put(entry.getKey(), entry.getValue().getValue());
        });

        StreamSupport.stream(mIncludedExcludedSellers.entrySet()).forEach(entry -> {
            String value = String.valueOf(entry.getKey());
            usersId.add(value);
        });

        // The id list is wrapped in a single-entry map keyed by the current mode. Whatever entries
        // the converter derives from it are merged last. This happens even when no sellers are
        // set.
        Map<String, List<String>> tempMap = new HashMap<>();
        tempMap.put(mIncludedExcludedSellersMode, usersId);

        GsonMapper converter = new GsonMapper(new Gson());
        Map<String, String> queryParams = converter.convert(tempMap);
        hm.putAll(queryParams);

        return hm;
    }

    /**
     * Rebuilds state from a parameter map. Only declared fields whose stripped name appears as a
     * key are set, plus pageNumber and User_UserId, which are handled separately. Enum, map,
     * Category and SavedSearch fields are never restored this way; for example, "Condition"
     * matches mCondition, but no type branch handles it. Any failure for a field, such as a
     * missing setter or an unparsable number, skips just that field.
     */
    public TradeSearchParameters(HashMap<String, String> hashMapParams)
    {
        for (Field field : this.getClass().getDeclaredFields())
        {
            try
            {
                String fieldName = field.getName().replaceFirst("m", "");

                if (!hashMapParams.containsKey(fieldName)
                        && !(fieldName.equals("UserId")
                        && hashMapParams.containsKey(USER_ID))
                        && !(fieldName.equals("PageNumber")
                        && hashMapParams.containsKey(PAGE_NUMBER)))
                {
                    continue;
                }

                if (fieldName.equals("PageNumber") && hashMapParams.containsKey(PAGE_NUMBER))
                {
                    setPageNumber(Integer.valueOf(hashMapParams.get(PAGE_NUMBER)));
                } else if (fieldName.equals("UserId") && hashMapParams.containsKey(USER_ID))
                {
                    setUserId(Integer.valueOf(hashMapParams.get(USER_ID)));
                } else
                {
                    Method setter = getSetter(field);

                    // With both keys present, a Category is built instead. For example,
                    // {"CategoryId":"5","categoryName":"Phones"} leads to setCategory, which also
                    // sets mCategoryId to 5.
                    if (fieldName.contains(CATEGORY_ID)
                            && hashMapParams.containsKey(CATEGORY_NAME))
                    {
                        setCategory(new Category(
                                hashMapParams.get(CATEGORY_NAME),
                                Integer.valueOf(hashMapParams.get(fieldName))));
                    } else
                    {
                        // Only int, boolean, double and String fields are converted; other types
                        // fall through silently.
                        if (field.getType().isAssignableFrom(int.class))
                        {
                            setter.invoke(this, Integer.valueOf(hashMapParams.get(fieldName)));
                        } else if (field.getType().isAssignableFrom(boolean.class))
                        {
                            setter.invoke(this, Boolean.valueOf(hashMapParams.get(fieldName)));
                        } else if (field.getType().isAssignableFrom(double.class))
                        {
                            setter.invoke(this, Double.valueOf(hashMapParams.get(fieldName)));
                        } else if (field.getType().isAssignableFrom(String.class))
                        {
                            setter.invoke(this, hashMapParams.get(fieldName));
                        }
                    }
                }
            } catch (Exception ignored)
            {
            }
        }
    }
}
