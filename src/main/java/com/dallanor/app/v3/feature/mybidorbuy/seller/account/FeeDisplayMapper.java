package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.content.Context;

import com.dallanor.app.v3.model.Fee;
import com.dallanor.app.v3.model.FeeDisplay;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the report's fees into display lines: the Detailed report (style 0) shows each fee's date
 * and time, the Summary report (style 1) its day.
 */
public class FeeDisplayMapper {

    private final Context context;
    private final int reportStyle;

    public FeeDisplayMapper(Context context, int reportStyle) {
        this.context = context;
        this.reportStyle = reportStyle;
    }

    /** A new, changeable list (the view model puts the balance brought forward in front). */
    public List<FeeDisplay> map(List<Fee> fees) {
        List<FeeDisplay> lines = new ArrayList<>();
        if (fees == null) {
            return lines;
        }
        for (Fee fee : fees) {
            FeeDisplay line = new FeeDisplay();
            line.setCreatedTime(reportStyle == 0
                    ? DateUtils.formatDateTime(context, fee.getCreatedTime())
                    : DateUtils.formatDate(context, fee.getCreatedTime()));
            line.setDisplayName(fee.getDisplayName());
            line.setAmount(AmountFormatter.format(fee.getAmount()));
            lines.add(line);
        }
        return lines;
    }
}
