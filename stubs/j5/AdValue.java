// Stand-in for Google Mobile Ads' AdValue (obfuscated j5, not served by Maven Central). A stand-in:
// the value a paid event reports. precisionType: 0 unknown, 1 estimated, 2 publisher provided,
// 3 precise.
package j5;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
