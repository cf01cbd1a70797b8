/*
 * Validates the 车队利润比例 entry: an empty entry, or a number from 0 to 100 inclusive, gives an empty
 * string, and a number outside that range gives the range message.
 */
package com.company.transport.publish;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplitProfitPercentValidator extends Lambda<String> implements Function1<String, String> {
    public static final SplitProfitPercentValidator INSTANCE = new SplitProfitPercentValidator();

    @Override
    public String invoke(String it) {
        String text = "";
        if (it.length() > 0) {
            double splitProfitPercent = Double.parseDouble(it);
            // Both ends count as inside, so 0 and 100 pass while 100.5 gets the message.
            if (!(0.0 <= splitProfitPercent && splitProfitPercent <= 100.0))
                text = "车队利润比例范围0~100%";
        }

        return text;
    }

    public SplitProfitPercentValidator() {
        super(1);
    }
}
