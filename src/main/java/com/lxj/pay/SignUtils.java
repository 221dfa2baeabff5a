/*
 * Computes the MD5 digest of a byte array and renders it as lower-case hex for payment signatures.
 */
package com.lxj.pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for payment signatures.
 */
public class SignUtils {

    /**
     * The MD5 digest as 32 lower-case hex digits.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two hex digits, high nibble first, and the 0xF mask drops sign
                // extension; for example, byte 0xAB (-85) yields "a" then "b".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; it is
            // rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
