package com.dallanor.app.v3.model;

import java.util.List;

import org.threeten.bp.LocalDateTime;
/**
 * What the seller chose on the enhancement and listing-duration screens, carried between them and
 * on to the review screen: the enhancements (with their selected flags), the promotional category,
 * the paid promotion's item id, the open and close date-times and the relist settings. Both flags
 * start true, the defaults of the duration screen.
 */
public class EnhancementInfo {

    private List<Enhancement> mEnhancements;

    private Category mPromoCategory;

    private int mPaidPromotion;

    private LocalDateTime mOpenDateTime;

    private LocalDateTime mCloseDateTime;

    private int mRelistCount;

    private int mRelistOption;

    private boolean mRelistCopyEnhancements = true;

    private boolean mAutomaticExtension = true;

    public List<Enhancement> getEnhancements() {
        return mEnhancements;
    }

    public boolean hasEnhancements() {
        return mEnhancements != null && !mEnhancements.isEmpty();
    }

    public Category getPromoCategory() {
        return mPromoCategory;
    }

    public boolean hasPromoCategory() {
        return mPromoCategory != null;
    }

    public int getPaidPromotion() {
        return mPaidPromotion;
    }

    public LocalDateTime getOpenDateTime() {
        return mOpenDateTime;
    }

    public LocalDateTime getCloseDateTime() {
        return mCloseDateTime;
    }

    /**
     * True only when both the open and the close date-time are set.
     */
    public boolean hasDates() {
        return mOpenDateTime != null && mCloseDateTime != null;
    }

    public int getRelistCount() {
        return mRelistCount;
    }

    public int getRelistOption() {
        return mRelistOption;
    }

    public boolean getRelistCopyEnhancements() {
        return mRelistCopyEnhancements;
    }

    public boolean getAutomaticExtension() {
        return mAutomaticExtension;
    }

    public void setEnhancements(List<Enhancement> enhancements) {
        mEnhancements = enhancements;
    }

    public void setPromoCategory(Category promoCategory) {
        mPromoCategory = promoCategory;
    }

    public void setPaidPromotion(int paidPromotion) {
        mPaidPromotion = paidPromotion;
    }

    public void setOpenDateTime(LocalDateTime openDateTime) {
        mOpenDateTime = openDateTime;
    }

    public void setCloseDateTime(LocalDateTime closeDateTime) {
        mCloseDateTime = closeDateTime;
    }

    public void setRelistCount(int relistCount) {
        mRelistCount = relistCount;
    }

    public void setRelistOption(int relistOption) {
        mRelistOption = relistOption;
    }

    public void setRelistCopyEnhancements(boolean relistCopyEnhancements) {
        mRelistCopyEnhancements = relistCopyEnhancements;
    }

    public void setAutomaticExtension(boolean automaticExtension) {
        mAutomaticExtension = automaticExtension;
    }
}
