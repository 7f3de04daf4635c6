/*
 * Opens an incoming envelope whose JSON carries ak, the RSA-encrypted AES key text, and ct, the
 * AES ciphertext, both as Base64. The private key recovers the key text, and the last 24
 * characters of that text are decoded as the AES key. The decrypted UTF-8 plaintext then replaces
 * ct in the returned Model.
 */
package com.dalsavel.metaverseimg.utils.encrypt;

import com.dalsavel.metaverseimg.http.Model;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;

import javax.crypto.SecretKey;

public class AppEncryptUtils {
    /**
     * app解密
     *
     * @param data
     * @return Model
     * @Title appDecrypt
     */
    public static Model appDecrypt(String data) throws Exception {
        MetaLogs.debug(data);
        //第一步、获取用户传递的数据Model
        Model aesModel =new Gson().fromJson(data, Model.class);
        String ak = aesModel.ak;
        String ct = aesModel.ct;
        //第二步、获取应用端的私钥
        String appPrivateKeyStr = "YOUR_RSA_PRIVATE_KEY";
        PrivateKey appPrivateKey = RSAUtil.string2PrivateKey(appPrivateKeyStr);
        //第三步、解密RSA
        byte[] b1 = RSAUtil.privateDecrypt(AESUtil.base642Byte(ak), appPrivateKey);
        //截取AES密钥的后面24位
        String aesKey = new String(b1).trim();
        // trim drops characters up to U+0020 at both ends, zeros included. A 30-character result
        // keeps characters 6 to 29, and fewer than 24 characters makes substring throw.
        String aesKeyNew = aesKey.substring(aesKey.length() - 24);
        //第四步、解密AES
        SecretKey b2 = AESUtil.loadKeyAES(aesKeyNew);
        byte[] rawData = AESUtil.decryptAES(AESUtil.base642Byte(ct), b2);
        // 第五步、获取用户发送的数据
        aesModel.ak = "" + aesKeyNew;
        // If decryptAES failed, rawData is null and this constructor throws. Zero fill bytes from
        // encryption remain as U+0000 characters.
        aesModel.ct = new String(rawData, StandardCharsets.UTF_8);
        return aesModel;
    }
}
