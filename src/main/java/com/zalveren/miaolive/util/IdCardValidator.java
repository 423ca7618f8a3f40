package com.zalveren.miaolive.util;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters, a real birth date at positions 7 to 14 and
 * the ISO 7064 check character (digit or X) at the end.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Shows a toast and returns false when the number is invalid.
     */
    public static boolean validate(Context context, String idCard) {
        boolean valid = isValid(idCard);
        if (!valid && context != null) {
            Toast.makeText(context, "身份证号码格式不正确", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    private static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Surrounding spaces and a lowercase x check character are accepted.
        String id = idCard.trim().toUpperCase(Locale.US);
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into the
        // next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // A birth date after the current moment is rejected.
            if (birth == null || birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Only the first 17 digits are weighted. Example: a sum of 189 leaves 189 % 11 = 2, so the
        // last character must be 'X'.
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }
}
