// Stand-in for the Facebook SDK's check for automatic in-app purchase logging (obfuscated l3, not
// served by Maven Central). A stand-in: the stand-in logs no purchases by itself, so it is off.
package l3;

public final class AutoLoggingCheck {

    private AutoLoggingCheck() {
    }

    public static boolean isAutoLoggingEnabled() {
        return false;
    }
}
