/*
 * Turns base64 key strings into JCA RSA keys through AESUtil.base642Byte and KeyFactory, then runs
 * single-block RSA with PKCS#1 v1.5 padding. Each call gets a new Cipher, so no cipher state is
 * shared between calls. Every failure reaches the caller as an exception.
 */
package com.dalsavel.metaverseimg.utils.encrypt;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with base64 keys (X.509 public, PKCS#8 private), as the encrypted-response mode uses them.
 */
public class RSAUtil {

    public static PublicKey string2PublicKey(String key) throws Exception {
        byte[] bytes = AESUtil.base642Byte(key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    public static PrivateKey string2PrivateKey(String key) throws Exception {
        byte[] bytes = AESUtil.base642Byte(key);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
    }

    public static byte[] publicEncrypt(byte[] content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // doFinal handles one block: with PKCS#1 padding the input may be at most the key size in
        // bytes minus 11, for example 245 bytes for a 2048-bit key, and longer content throws.
        return cipher.doFinal(content);
    }

    public static byte[] privateDecrypt(byte[] content, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The input must be exactly one ciphertext block, for example 256 bytes for a 2048-bit
        // key.
        return cipher.doFinal(content);
    }
}
