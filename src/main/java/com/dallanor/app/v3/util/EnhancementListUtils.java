package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.enums.EnhancementType;
import com.dallanor.app.v3.model.Enhancement;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums and filters over a listing's enhancements. Only selected enhancements count towards the
 * totals; a null list counts as empty.
 */
public final class EnhancementListUtils {

    private EnhancementListUtils() {
    }

    /**
     * True when the list holds an enhancement of the given type, selected or not.
     */
    public static boolean containsType(EnhancementType type, @Nullable List<Enhancement> enhancements) {
        if (enhancements != null) {
            for (Enhancement enhancement : enhancements) {
                if (enhancement.getTypeEnum() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The selected enhancements in list order; null for a null list.
     */
    @Nullable
    public static List<Enhancement> toSelected(@Nullable List<Enhancement> enhancements) {
        if (enhancements == null) {
            return null;
        }
        List<Enhancement> selected = new ArrayList<>();
        for (Enhancement enhancement : enhancements) {
            if (enhancement.getSelected()) {
                selected.add(enhancement);
            }
        }
        return selected;
    }

    /**
     * How many enhancements are selected.
     */
    public static int count(@Nullable List<Enhancement> enhancements) {
        List<Enhancement> selected = toSelected(enhancements);
        return selected == null ? 0 : selected.size();
    }

    /**
     * The sum of the fixed fees of the selected enhancements.
     */
    public static double total(@Nullable List<Enhancement> enhancements) {
        double total = 0;
        List<Enhancement> selected = toSelected(enhancements);
        if (selected != null) {
            for (Enhancement enhancement : selected) {
                total += enhancement.getEnhancementFee();
            }
        }
        return total;
    }

    /**
     * The fee total shown on the enhancements screen; the same sum as total.
     */
    public static double totalFee(@Nullable List<Enhancement> enhancements) {
        return total(enhancements);
    }

    /**
     * The sum of the percentage fees of the selected enhancements, formatted for display without
     * the percent sign, e.g. "2.5" or "0".
     */
    public static String percent(@Nullable List<Enhancement> enhancements) {
        double percent = 0;
        List<Enhancement> selected = toSelected(enhancements);
        if (selected != null) {
            for (Enhancement enhancement : selected) {
                percent += enhancement.getEnhancementPercentage();
            }
        }
        return DecimalUtils.format(percent);
    }
}
