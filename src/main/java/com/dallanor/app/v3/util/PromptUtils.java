package com.dallanor.app.v3.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.PromptOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A seller's prompts on an item (questions the buyer answers, e.g. a size): which are answered,
 * which must be, and what the chosen options add to the price.
 */
public final class PromptUtils {

    private PromptUtils() {
    }

    /** A prompt without options is answered by its text, one with options by a chosen option. */
    public static boolean isAnswered(Prompt prompt) {
        if (ListUtils.isEmpty(prompt.getPromptOptions())) {
            return !TextUtils.isEmpty(prompt.getTextInputByUser());
        }
        for (PromptOption option : prompt.getPromptOptions()) {
            if (option.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /** True when every mandatory prompt is answered (and for none). */
    public static boolean isComplete(@Nullable List<Prompt> prompts) {
        if (prompts != null) {
            for (Prompt prompt : prompts) {
                if (prompt.isMandatory() && !isAnswered(prompt)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean areRequiredPromptsAnswered(@Nullable List<Prompt> prompts) {
        return isComplete(prompts);
    }

    public static boolean hasRequiredPrompts(@Nullable List<Prompt> prompts) {
        if (prompts != null) {
            for (Prompt prompt : prompts) {
                if (prompt.isMandatory()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The answered prompts, in their order; the ones whose answers are sent. */
    public static List<Prompt> getActive(@Nullable List<Prompt> prompts) {
        List<Prompt> active = new ArrayList<>();
        if (prompts != null) {
            for (Prompt prompt : prompts) {
                if (isAnswered(prompt)) {
                    active.add(prompt);
                }
            }
        }
        return active;
    }

    public static List<Prompt> getSelectedPrompts(@Nullable List<Prompt> prompts) {
        return getActive(prompts);
    }

    /** What the chosen options add to the item's price. */
    public static double getTotalAmount(@Nullable List<Prompt> prompts) {
        double total = 0;
        for (Prompt prompt : getActive(prompts)) {
            for (PromptOption option : prompt.getPromptOptions()) {
                if (option.isSelected()) {
                    total += option.getAmount();
                }
            }
        }
        return total;
    }
}
