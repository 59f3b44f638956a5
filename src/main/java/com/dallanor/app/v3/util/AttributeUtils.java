package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.AttributePost;
import com.dallanor.app.v3.model.Listing;
import com.dallanor.app.v3.model.Option;

import java.util.ArrayList;
import java.util.List;

/** The product attributes a seller chose for a listing's category. */
public final class AttributeUtils {

    private AttributeUtils() {
    }

    /** The attributes with a chosen option or an entered text. */
    public static List<Attribute> getSelectedAttributes(@Nullable List<Attribute> attributes) {
        List<Attribute> selected = new ArrayList<>();
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                if (selectedOption(attribute) != null || !android.text.TextUtils.isEmpty(attribute.getAttributeText())) {
                    selected.add(attribute);
                }
            }
        }
        return selected;
    }

    /** The chosen options as the create request sends them. */
    public static List<AttributePost> toPosts(List<Attribute> attributes) {
        List<AttributePost> posts = new ArrayList<>();
        for (Attribute attribute : attributes) {
            for (Option option : attribute.getOptions()) {
                if (option.getSelected()) {
                    AttributePost post = new AttributePost();
                    post.setProductAttributeId(attribute.getProductAttributeId());
                    post.setOptionId(option.getOptionId());
                    posts.add(post);
                }
            }
        }
        return posts;
    }

    /** The listing form's attributes row: the chosen options' names, or "None". */
    public static String getSelectedTitle(Listing listing) {
        StringBuilder title = new StringBuilder();
        for (Attribute attribute : getSelectedAttributes(listing.getAttributes())) {
            Option option = selectedOption(attribute);
            String value = option != null ? getSummary(attribute) : attribute.getAttributeText();
            title.append(title.length() == 0 ? "" : ", ").append(value);
        }
        return title.length() == 0 ? "None" : title.toString();
    }

    /** Gives each attribute the server sent without options an empty list, which the screens and clearCheck read. */
    public static void prepareAttributes(@Nullable List<Attribute> attributes) {
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                if (attribute.getOptions() == null) {
                    attribute.setOptions(new ArrayList<>());
                }
            }
        }
    }

    /** Whether every mandatory attribute has a chosen option, an entered text or, for a yes/no attribute, a tick. */
    public static boolean isValid(@Nullable List<Attribute> attributes) {
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                if (attribute.getMandatory() && selectedOption(attribute) == null && !attribute.getSelected()
                        && android.text.TextUtils.isEmpty(attribute.getAttributeText())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The chosen options' names of a long option list, for its summary row ("" when none is chosen). */
    public static String getSummary(Attribute attribute) {
        StringBuilder summary = new StringBuilder();
        for (Option option : attribute.getOptions()) {
            if (option.getSelected()) {
                summary.append(summary.length() == 0 ? "" : ", ").append(option.getName());
            }
        }
        return summary.toString();
    }

    @Nullable
    private static Option selectedOption(Attribute attribute) {
        if (attribute.getOptions() != null) {
            for (Option option : attribute.getOptions()) {
                if (option.getSelected()) {
                    return option;
                }
            }
        }
        return null;
    }
}
