/*
 * Generates 128-bit AES keys, turns them to and from Base64 text, and runs AES in CBC mode without
 * padding, using one fixed IV for both directions. encryptAES zero-fills the input up to a whole
 * number of 16-byte blocks before encrypting. decryptAES hands those fill bytes back unchanged, so
 * callers must strip them. decryptAES catches every failure and returns null, while the other
 * methods let exceptions propagate. Base64 conversion uses Android's android.util.Base64 with
 * NO_PADDING, so encoded text has no trailing '=' characters.
 */
package com.dalsavel.metaverseimg.utils.encrypt;

import android.util.Base64;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用AES进行加密与解密
 */
public class AESUtil {

    /*
     * AES/CBC/NoPadding (128)
     * */
    private static String ivParameter = "1020304050607080";
    private String sKey = "0123456789abcdef";

    /**
     * 生成AES密钥
     *
     * @return SecretKey
     * @throws Exception
     */
    public static SecretKey genAESKey() throws Exception {

        // Asks the default provider for an AES generator; init(128) fixes every generated key at
        // 16 bytes.
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(128);

        SecretKey secretKey = kg.generateKey();

        return secretKey;
    }

    /**
     * 生成AES密钥
     *
     * @return String Base64编码的AES密钥
     * @throws Exception
     */
    public static String genKeyAES() throws Exception {

        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(128);

        SecretKey secretKey = kg.generateKey();

        // The 16 raw key bytes encode to 22 Base64 characters, because 128 bits need 21.3 six-bit
        // characters, rounded up, and padding is off, so the two '=' are dropped.
        return byte2Base64(secretKey.getEncoded());
    }

    /**
     * 加载密钥
     *
     * @param keyStr Base64编码的AES密钥
     * @return Key
     */
    public static SecretKey loadKeyAES(String keyStr) throws Exception {

        // SecretKeySpec does not check that the decoded length suits AES; a key of other than 16,
        // 24 or 32 bytes is only rejected when Cipher.init runs.
        byte[] keyBytes = base642Byte(keyStr);
        SecretKey key = new SecretKeySpec(keyBytes, "AES");

        return key;
    }

    /**
     * 加载密钥
     *
     * @param keyBytes AES密钥
     * @return Key
     */
    public static SecretKey loadKeyAES(byte[] keyBytes) throws Exception {
        SecretKey key = new SecretKeySpec(keyBytes, "AES");
        return key;
    }

    /**
     * 进行解密操作
     *
     * @param content 待解密内容
     * @param key     解密密钥
     * @return byte[]  返回解密后的字节数组，失败时返回null
     * @throws Exception
     */
    public static byte[] decryptAES(byte[] content, SecretKey key) throws Exception {

        try {
            byte[] keyBytes = key.getEncoded();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // The IV is the bytes of ivParameter in the platform charset, the same IV encryptAES
            // uses, so ciphertext only decrypts with that exact IV.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivParameter.getBytes()));// 初始化
            // With NoPadding, content must be a multiple of 16 bytes or doFinal throws, and the
            // catch turns that into null; the result keeps any zero bytes encryptAES appended.
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 进行加密操作
     *
     * @param content 待加密内容
     * @param key     加密密钥
     * @return byte[] 返回加密后的字节数组
     * @throws Exception
     */
    public static byte[] encryptAES(byte[] content, SecretKey key) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] keyBytes = key.getEncoded();
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivParameter.getBytes()));

        // For AES this is always 16 bytes.
        int blockSize = cipher.getBlockSize();
        int plaintextLength = content.length;

        // NoPadding requires whole blocks, so pad with zero bytes
        if (plaintextLength % blockSize != 0) {
            // Rounds up to the next block: 20 bytes gives 20 % 16 = 4, so 12 are added for a total
            // of 32. Exactly 32 bytes stays 32, and an empty input stays 0, giving empty
            // ciphertext.
            plaintextLength += (blockSize - (plaintextLength % blockSize));
        }

        // A new Java array starts zeroed, so copying content into its front leaves the fill bytes
        // as zeros.
        byte[] plaintext = new byte[plaintextLength];
        System.arraycopy(content, 0, plaintext, 0, content.length);
        return cipher.doFinal(plaintext);
    }

    /**
     * 字节数组转 base64 字符串
     *
     * @param buf
     * @return String
     */
    public static String byte2Base64(byte[] buf) {
        return Base64.encodeToString(buf, Base64.NO_PADDING);
    }

    /**
     * base64 字符串转字节数组
     *
     * @param str
     * @return byte[]
     */
    public static byte[] base642Byte(String str) throws IOException {
        // Malformed input makes Base64.decode throw IllegalArgumentException, which passes through
        // unchecked.
        return Base64.decode(str, Base64.NO_PADDING);
    }

    public static void main(String args[]) {
        try {
            // Decodes 16 Base64 characters into 12 bytes, since each 4-character group yields 3,
            // and prints each with a 1-based index.
            byte[] bas64_key_bytes = base642Byte("0123456789abcdef");
            int i = 0;
            for (byte bas64_key_byte : bas64_key_bytes) {
                System.out.println("i=====" + ++i);
                System.out.println(bas64_key_byte);

            }
            // 16 ASCII bytes encode to 22 characters without padding.
            System.out.println(byte2Base64(("" + new String("1234567812345678")).getBytes()));
            System.out.println(byte2Base64(new String("1234567812345678").getBytes()).replaceAll("\r\n", ""));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Times a single genKeyAES call in milliseconds.
        long l = System.currentTimeMillis();
        System.out.println("====begin=appEncrypt====" + l);
        try {
            genKeyAES();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis();
        System.out.println("====end=appEncrypt====" + (l1 - l));
    }
}
