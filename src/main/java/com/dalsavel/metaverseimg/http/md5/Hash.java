/*
 * Computes an MD5 digest of a string and renders the digest bytes as uppercase hexadecimal through
 * printHexBinary.
 */
package com.dalsavel.metaverseimg.http.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Hash {
    private static final char[] hexCode = "0123456789ABCDEF".toCharArray();

    /**
     * 加密
     *
     * @param input
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static String md5(String input) throws NoSuchAlgorithmException {
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // across platforms.
        return printHexBinary(MessageDigest.getInstance("MD5")
                .digest(input.getBytes()));
    }

    public static String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // For byte 0xA7 (-89), (b >> 4) & 0xF is 10, giving 'A', and b & 0xF is 7, giving
            // "A7"; the mask drops the sign-extended bits of negative bytes.
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
    }

}
