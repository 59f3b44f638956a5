package com.dallanor.app.v3.model;

import java.util.List;
/**
 * The guarantee choices of the sell-an-item options response, kept together for the guarantee
 * step: the durations and the types. The lists are those of the response, not copies.
 */
public class GuaranteeOptions {

    private final List<SellingOption> mGuaranteeDurations;

    private final List<SellingOption> mGuaranteeTypes;

    public GuaranteeOptions(List<SellingOption> guaranteeDurations, List<SellingOption> guaranteeTypes) {
        mGuaranteeDurations = guaranteeDurations;
        mGuaranteeTypes = guaranteeTypes;
    }

    public List<SellingOption> getGuaranteeDurations() {
        return mGuaranteeDurations;
    }

    public List<SellingOption> getGuaranteeTypes() {
        return mGuaranteeTypes;
    }

    /**
     * True when there is at least one duration and one type to choose from.
     */
    public boolean isValid() {
        return mGuaranteeDurations != null && !mGuaranteeDurations.isEmpty()
                && mGuaranteeTypes != null && !mGuaranteeTypes.isEmpty();
    }
}
