/*
 * Holds a date as year, month, day and leap flag, and renders it through a pattern carried by an
 * ApiRequest. format splits the pattern into runs of one repeated character, and turns each run
 * whose character is in the request's allowed list into a PatternToken appended to the request's
 * token list. It then joins the request's text for each token and may swap in Arabic-Indic digits.
 * getDayOfWeek2 derives and caches a weekday code, and equals relies on it.
 */
package app.network;

import app.common.FilterMapper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

public final class PersianDate {
    /**
     * Weekday code from getDayOfWeek2; 0 means not computed yet.
     */
    public int cachedDayOfWeek;
    public int day;
    public boolean isLeap;
    /**
     * Its ordinal plus one is the month number, so ordinal 0 is month 1.
     */
    public QuranDatabase month;
    public int year;

    public final String format(ApiRequest apiRequest) {
        String string;
        // Stores this date on the request before any token text is requested below.
        apiRequest.date = this;
        int index = 0;
        while (index < ((String) apiRequest.pattern).length()) {
            char c = ((String) apiRequest.pattern).charAt(index);
            // Only ASCII letters, space, slash and hyphen pass. Any other character, such as a
            // colon or digit, throws, leaving tokens from earlier runs already added.
            if (c < 'A' || c > 'Z') {
                if (c < 'a' || c > 'z') {
                    if (c != ' ' && c != '/' && c != '-') {
                        throw new IllegalArgumentException("Invalid character for formatting: " + c);
                    }
                }
            }
            // Extends end over the run of identical characters, so for "yyyy/MM" at index 0 end
            // stops at 4 and count is 4.
            int end = index + 1;
            while (end < ((String) apiRequest.pattern).length() && ((String) apiRequest.pattern).charAt(end) == c) {
                ++end;
            }
            int count = end - index;
            String letter = String.valueOf(c);
            // Letters not in the allowed list are skipped
            if (Arrays.stream((String[])apiRequest.allowedLetters).anyMatch(new EqualsStringPredicate(letter))) {
                // Separators are checked against the allowed list too, so a slash missing from it
                // yields no token. Allowed letters without a case here, other than y, add nothing.
                switch (c) {
                    default: {
                        // Year accepts exactly two or four letters, giving type 1. One letter,
                        // three letters, or five or more throw.
                        if (c != 'y') break;
                        if (count == 1) {
                            throw new IllegalArgumentException("Not enough pattern letters: " + c);
                        }
                        if (count == 2) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(2, 1));
                            break;
                        }
                        if (count == 4) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(4, 1));
                            break;
                        }
                        throw new IllegalArgumentException("Too many pattern letters: " + c);
                    }
                    // Day accepts one or two letters as type 4; three or more throw.
                    case 'd': {
                        if (count == 1) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(1, 4));
                            break;
                        }
                        if (count == 2) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(2, 4));
                            break;
                        }
                        throw new IllegalArgumentException("Too many pattern letters: " + c);
                    }
                    case 'M': {
                        // Month accepts only a single M, as type 3; MM throws.
                        if (count == 1) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(1, 3));
                            break;
                        }
                        throw new IllegalArgumentException("Too many pattern letters: " + c);
                    }
                    case 'm': {
                        if (count == 1) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(1, 2));
                            break;
                        }
                        if (count == 2) {
                            ((ArrayList)apiRequest.tokens).add(new PatternToken(2, 2));
                            break;
                        }
                        throw new IllegalArgumentException("Too many pattern letters: " + c);
                    }
                    // Separator runs keep their full length with no limit: slash is type 8, hyphen
                    // 7, space 6.
                    case '/': {
                        ((ArrayList)apiRequest.tokens).add(new PatternToken(count, 8));
                        break;
                    }
                    case '-': {
                        ((ArrayList)apiRequest.tokens).add(new PatternToken(count, 7));
                        break;
                    }
                    case ' ': {
                        ((ArrayList)apiRequest.tokens).add(new PatternToken(count, 6));
                    }
                }
            }
            index = end;
        }
        string = "";
        // With digit mode 1 and an M anywhere in the raw pattern, tokens are visited from last to
        // first, so tokens y, slash, M are joined as M, slash, y. Otherwise they are joined in
        // pattern order.
        if (apiRequest.digitMode == 1 && ((String) apiRequest.pattern).contains("M")) {
            for (index = ((ArrayList)apiRequest.tokens).size() - 1; index >= 0; --index) {
                string = androidx.lifecycle.f_2.u(string).append(apiRequest.getToken(index)).toString();
            }
        } else {
            for (index = 0; index < ((ArrayList)apiRequest.tokens).size(); ++index) {
                string = androidx.lifecycle.f_2.u(string).append(apiRequest.getToken(index)).toString();
            }
        }
        if (apiRequest.digitMode == 1) {
            // Replace ASCII digits with Arabic-Indic digits
            char[] chars = string.toCharArray();
            for (index = 0; index < chars.length; ++index) {
                char ch = chars[index];
                // Each ASCII digit code 48 to 57 maps to its code plus 1584, so '4' (52) becomes
                // 1636. Other characters such as '/' are left unchanged.
                if (ch == 48) {
                    chars[index] = 1632;
                    continue;
                }
                if (ch == 49) {
                    chars[index] = 1633;
                    continue;
                }
                if (ch == 50) {
                    chars[index] = 1634;
                    continue;
                }
                if (ch == 51) {
                    chars[index] = 1635;
                    continue;
                }
                if (ch == 52) {
                    chars[index] = 1636;
                    continue;
                }
                if (ch == 53) {
                    chars[index] = 1637;
                    continue;
                }
                if (ch == 54) {
                    chars[index] = 1638;
                    continue;
                }
                if (ch == 55) {
                    chars[index] = 1639;
                    continue;
                }
                if (ch == 56) {
                    chars[index] = 1640;
                    continue;
                }
                if (ch != 57) continue;
                chars[index] = 1641;
            }
            string = String.valueOf(chars);
        }
        return string;
    }

    /**
     * Returns the cached code when nonzero. A 0 result is also cached as 0, so that case is
     * recomputed on every call.
     */
    public final int getDayOfWeek2() {
        int cached = this.cachedDayOfWeek;
        if (cached != 0) {
            return cached;
        }
        DateConverter converter = new DateConverter();
        int yearValue = this.year;
        int monthOrdinal = this.month.ordinal();
        int dayValue = this.day;
        // A negative year or day throws; zero values pass.
        if (yearValue < 0 || monthOrdinal + 1 < 0 || dayValue < 0) {
            throw new IllegalArgumentException("Wrong value(s). date's year-month-day can not be negative");
        }
        double d = converter.toDayNumber(yearValue, (double)monthOrdinal + 1.0, dayValue) + 0.5;
        double[] ymd = DateConverter.fromDayNumber(d);
        // The three parts from fromDayNumber are read as an ISO year, month and day, whose
        // getDayOfWeek gives 1 for Monday through 7 for Sunday. The day part is also written to
        // converter.day.
        int weekDay = LocalDate.of((int)ymd[0], (int)(ymd[1] - 1.0) + 1, (int)(converter.day = ymd[2])).getDayOfWeek().getValue();
        int[] values = FilterMapper.values(7);
        int length = values.length;
        int i = 0;
        // Searches the codes from FilterMapper.values(7) for the one whose getValue equals that
        // ISO number, and caches it.
        while (i < length) {
            int candidate = values[i];
            int candidateValue = FilterMapper.getValue(candidate);
            if (candidateValue == weekDay) {
                this.cachedDayOfWeek = candidate;
                return candidate;
            }
            ++i;
        }
        this.cachedDayOfWeek = 0;
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        int result = 1;
        if (this == object) {
            return true;
        }
        if (!(object instanceof PersianDate)) {
            return false;
        }
        object = (PersianDate)object;
        // Equality needs a matching year, month number, day, weekday value and leap flag. The
        // weekday is computed, and cached on both objects, only once the first three already
        // match.
        if (this.year == ((PersianDate)object).year && this.month.ordinal() + 1 == ((PersianDate)(object)).month.ordinal() + 1 && this.day == ((PersianDate)(object)).day && FilterMapper.getValue(this.getDayOfWeek2()) == FilterMapper.getValue(((PersianDate)(object)).getDayOfWeek2()) && this.isLeap == ((PersianDate)(object)).isLeap) {
            result = 0;
        }
        return result == 0;
    }

    @Override
    public final String toString() {
        // Unpadded year-month-day using the month number; year 1402, ordinal 6 and day 5 give
        // "1402-7-5".
        return this.year + "-" + (this.month.ordinal() + 1) + "-" + this.day;
    }
}
