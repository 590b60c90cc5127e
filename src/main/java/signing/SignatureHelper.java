/*
 * Builds a fingerprint string of the running app's signing certificates. It reads the package's
 * signatures from PackageManager and hashes each one with SHA-1. Each hash is Base64-encoded and
 * the results are joined with colons. A failed package lookup or a missing SHA-1 algorithm yields
 * an empty string instead of an exception.
 */
package signing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHelper {

    // Base64 SHA-1 digests of the app's signing certificates, joined by ':'; empty if they can't be read.
    public static final String getSignatureHash(Context context){
        String appSignature;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // digest() resets the MessageDigest, so each certificate is hashed on its own rather
            // than cumulatively.
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
                // Base64.DEFAULT ends each encoding with a newline, so every entry is 28
                // characters plus a newline before its separator.
                builder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT)).append(":");
            }
            // Drops the trailing separator. With no signatures the builder is empty and stays
            // empty.
            if (builder.length() > 0) builder.setLength(builder.length() - 1);
            appSignature = builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            appSignature = "";
        }
        return appSignature;
    }
}
