/*
 * Holds one JSON scalar (a Boolean, a Number or a String) and converts between these forms on
 * demand. The integral check drives both conversion and comparison: whole-number types compare by
 * long or BigInteger value, other numbers by double or BigDecimal, and strings and booleans by
 * ordinary equality. hashCode folds the same long or double bits, so equal integral values of
 * different boxed types hash alike.
 */
package app.json;

import app.json.internal.NumberStrings;
import app.json.internal.StringBackedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

final public class JsonPrimitive extends JsonElement{
    /**
     * Never null, because every constructor rejects null with a NullPointerException, so only the
     * three accepted types can be stored.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean boole) {
        value = Objects.requireNonNull(boole);
    }

    public JsonPrimitive(Number number) {
        this.value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * True only for BigInteger, Long, Integer, Short or Byte values; BigDecimal, Double, Float,
     * strings and booleans all count as non-integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable primitiveValue = primitive.value;
        if (primitiveValue instanceof  Number) {
            Number number = (Number)primitiveValue;
            return  number instanceof  BigInteger || number instanceof Long|| number instanceof Integer || number instanceof Short || number instanceof Byte;
        } else {
            return false;
        }
        }

    public final BigInteger getAsBigInteger() {
        Serializable current =this.value;
        BigInteger result;
        if (current instanceof BigInteger) {
            result = (BigInteger) current;
        } else if (isIntegral(this)) {
            // Non-BigInteger integral types fit in a long, so widening through longValue loses
            // nothing; e.g. Integer 7 becomes BigInteger 7.
            result = BigInteger.valueOf(getAsNumber().longValue());
        } else {
            // Remaining cases (decimal numbers, strings, booleans) go through their text, which
            // NumberStrings.validate checks before the BigInteger constructor parses it; text like
            // "1.5" is not a valid BigInteger.
            String text = this.getAsString();
            NumberStrings.validate(text);
            result = new BigInteger(text);
        }

        return  result;
    }

    public final Number getAsNumber() {
        Serializable b = this.value;
        if(b instanceof  Number)
        {
            return (Number) b;
        }
        else if (b instanceof String)
        {
            // String values are returned wrapped in a StringBackedNumber instead of being
            // converted to a built-in numeric type.
            return  new StringBackedNumber((String) b );
        }
        else
        {
            // Only a Boolean can reach this branch, since the constructors admit nothing else.
            throw  new UnsupportedOperationException("Primitive is neither a number nor a string");
        }

    }

    public final String getAsString() {
        Serializable b = this.value;
        if(b instanceof  Number)
        {
            // Numbers render through their own toString, e.g. Long 42 gives "42" and Double 1.0
            // gives "1.0".
            return  this.getAsNumber().toString();
        }
        else if (b instanceof  String)
        {
            return  (String) b;
        }else if (b instanceof Boolean)
        {
            return ((Boolean)b).toString();
        }else
        {
            throw  new AssertionError("Unexpected value type: "+b.getClass());
        }

    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj)
        {
            return true;
        }
        else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }else
        {
            JsonPrimitive that =  (JsonPrimitive) obj;
            if (this.value == null) {
                return that.value == null;
            } else if (isIntegral(this) && isIntegral(that)) {
                if (!(this.value instanceof BigInteger) && !(that.value instanceof BigInteger)) {
                    return this.getAsNumber().longValue() == that.getAsNumber().longValue();
                } else {
                    return this.getAsBigInteger().equals(that.getAsBigInteger());
                }
            } else if (this.value instanceof Number && that.value instanceof Number) {
                if (!(this.value instanceof BigDecimal) || !(that.value instanceof BigDecimal)) {
                    double a = this.value instanceof Number ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
                    double b = that.value instanceof Number ? that.getAsNumber().doubleValue() : Double.parseDouble(that.getAsString());
                    return a == b || Double.isNaN(a) && Double.isNaN(b);
                } else {
                    // Two BigDecimals compare with compareTo, which ignores scale, so 1.0 and 1.00
                    // are equal although BigDecimal.equals would say otherwise.
                    BigDecimal a,b;
                    a=  this.value instanceof BigDecimal ? (BigDecimal) this.value : NumberStrings.parseBigDecimal(this.getAsString());
                    b = that.value instanceof  BigDecimal ? (BigDecimal) that.value : NumberStrings.parseBigDecimal(that.getAsString());
                    return a.compareTo(b) == 0;
                }
            } else {
                // Strings, booleans and mixed kinds fall back to the value's own equals, so the
                // string "5" never equals the number 5.
                return this.value.equals(that.value);
            }
        }
    }

    @Override
    public final int hashCode() {
        if(this.value ==null)
        {
            return 31;
        }else
        {
            long value;
            // Integral values hash their long value and non-integral numbers the bit pattern of
            // their double. Within each group, values that equals treats alike get the same hash.
            if (isIntegral(this)) {
                value = this.getAsNumber().longValue();
            } else if (this.value instanceof Number) {
                value = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            } else {
                return this.value.hashCode();
            }

            // Folds 64 bits into 32 by XORing the high half onto the low half, the same mixing
            // Long.hashCode uses; e.g. 5 gives 5.
            return (int) (value ^ value >>> 32);
        }
    }

}
