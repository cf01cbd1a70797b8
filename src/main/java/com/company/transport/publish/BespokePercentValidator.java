/*
 * Validates the 预约金比例 entry: an empty entry, or a number from 1 to 10 inclusive, gives an empty
 * string, and a number outside that range gives the range message.
 */
package com.company.transport.publish;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BespokePercentValidator extends Lambda<String> implements Function1<String, String> {
    public static final BespokePercentValidator INSTANCE = new BespokePercentValidator();

    @Override
    public String invoke(String it) {
                    String text = "";
                    if (it.length() > 0) {
                double bespokePercent = Double.parseDouble(it);
                        // Both ends count as inside, so 1 and 10 pass while 0.5 or 10.5 get the
                        // message.
                        if (!(1.0 <= bespokePercent && bespokePercent <= 10.0))
                text = "预约金比例范围1~10%";
                    }

                    return text;
                }

    public BespokePercentValidator() {
        super(1);
    }
}
