/*
 * Sends JSON messages between an app side and a server side with hybrid encryption: each encrypt
 * call makes a fresh AES key, encrypts the data with it, and encrypts the AES key string with the
 * other side's RSA public key. The two Base64 results go into a Model as ak (the wrapped key) and
 * ct (the ciphertext), which Gson turns into JSON. Each decrypt call reverses these steps with its
 * own RSA private key. So serverEncrypt output is read by appDecrypt, and appEncrypt output by
 * serverDecrypt. All methods are static and share no state.
 */
package com.dalsavel.metaverseimg.utils.encrypt;

import com.dalsavel.metaverseimg.http.Model;
import com.google.gson.Gson;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * http 相互通信之间信息加密与解密工具类
 */
public class HttpEncryptUtil {

	public static final String AK = "ak";

	public static final String CT = "ct";

	/**
	 * APP端加密<br/>
	 * @return String
	 * @throws Exception 
	 */
	public static String appEncrypt(String data) throws Exception{
		
		//第一步、获取服务端的公钥
		String serverPublicKeyStr="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1AvWyck3nt4zbOCrLkuna+dZWOgV8RSCXOneNOxMS6+fpd7f3nd8yvsIk2sE09cYhM6HOtjyKMoA1sL5H9qPMhTm6YUBEJ8WBra19ClMLjEgUFX6MuKbPTxtkzyqbsBkg1t54St/bhfTYTWoRvouLltTzfze48gwrQ15yUzqGAR3f8IZO/s1DAPUe5b6lj87kTulyy20czWm9B4xXI2Q6P/8XWqz2oOtHLwjhN6nQFqSkjEvugzpveicKB8Hoc+fzewwAwAX3ToPdvb82VAU/5H6w0N9Ayg7BO8EsuGjEY7f91gm3CE1+uWXSnhkdKQi3MffsfQ0/fdkSz7S4JBJYwIDAQAB";
		PublicKey serverPublicKey = RSAUtil.string2PublicKey(serverPublicKeyStr);
		//第二步、生成AES密钥
		String key = AESUtil.genKeyAES();
		// The AES key stays a string so that its bytes can be RSA-encrypted, and the receiver can
		// rebuild the key with loadKeyAES(new String(decryptedBytes)).
		SecretKey aesKey = AESUtil.loadKeyAES(key);
		//第三步、加密RSA
		byte[] b1=RSAUtil.publicEncrypt(key.getBytes(), serverPublicKey);
		//第四步、加密AES
		byte[] b2 = AESUtil.encryptAES(data.getBytes(), aesKey);
		//封装Model
		Model model = new Model();
		// Removes any CRLF breaks the Base64 encoding may contain, so each field is one unbroken
		// JSON string value.
		model.ak = AESUtil.byte2Base64(b1).replaceAll("\r\n", "");
		model.ct = AESUtil.byte2Base64(b2).replaceAll("\r\n", "");
		return new Gson().toJson(model);
	}

	/**
	 * app解密
	 * @param data
	 * @return String
	 * @Title appDecrypt
	 */
	public static String appDecrypt(String data) throws Exception {
		//第一步、获取用户传递的数据Model
		Model aesModel = new Gson().fromJson(data, Model.class);
		// If ak or ct is missing from the JSON, these fields are null and the Base64 decoding
		// below gets null.
		String ak = aesModel.ak;
		String ct = aesModel.ct;
		//第二步、获取应用端的私钥
		String appPrivateKeyStr = "YOUR_RSA_PRIVATE_KEY";
		PrivateKey appPrivateKey = RSAUtil.string2PrivateKey(appPrivateKeyStr);
		//第三步、解密RSA
		byte[] b1 = RSAUtil.privateDecrypt(AESUtil.base642Byte(ak), appPrivateKey);
		//第四步、解密AES
		SecretKey b2 = AESUtil.loadKeyAES(new String(b1));
		// The AES key comes from the RSA step, so a wrong private key fails there, before this
		// line.
		byte[] rawData = AESUtil.decryptAES(AESUtil.base642Byte(ct), b2);
		// 第五步、获取用户发送的数据
		aesModel.ak = new String(b1);
		aesModel.ct = new String(rawData);
		return new Gson().toJson(aesModel);
	}
	
	
	/**
	 * 服务端加密<br/>
	 * @return String
	 * @throws Exception 
	 */
	public static String serverEncrypt(String data) throws Exception {
        
		//第一步、获取应用端的公钥
		PublicKey appPublicKey = RSAUtil.string2PublicKey(KeyUtil.CLIENT_PUBLIC_KEY);
		//第二步、生成AES密钥
		String key = AESUtil.genKeyAES();
		SecretKey aesKey = AESUtil.loadKeyAES(key);
		//第三步、加密RSA
		byte[] b1=RSAUtil.publicEncrypt(key.getBytes(), appPublicKey);
		//第四步、加密AES
		byte[] b2 = AESUtil.encryptAES(data.getBytes(), aesKey);
		//封装Model
		Model model = new Model();
		model.ak = AESUtil.byte2Base64(b1).replaceAll("\r\n", "");
		model.ct = AESUtil.byte2Base64(b2).replaceAll("\r\n", "");
		return new Gson().toJson(model);
	}
	
	/**
	 * 服务端解密<br/>
	 * @return String
	 * @throws Exception 
	 */
	public static String serverDecrypt(String data) throws Exception {

		//第一步、获取用户传递的数据Model
		Model aesModel = new Gson().fromJson(data, Model.class);
		String ak = aesModel.ak;
		String ct = aesModel.ct;
		//第二步、获取服务端的私钥
		String serverPrivateKeyStr="YOUR_RSA_PRIVATE_KEY";
		PrivateKey serverPrivateKey = RSAUtil.string2PrivateKey(serverPrivateKeyStr);
		//第三步、解密RSA
		byte[] b1 = RSAUtil.privateDecrypt(AESUtil.base642Byte(ak), serverPrivateKey);
		//第四步、解密AES
		SecretKey b2 = AESUtil.loadKeyAES(new String(b1));
		byte[] rawData = AESUtil.decryptAES(AESUtil.base642Byte(ct), b2);
		// 第五步、获取用户发送的数据
		aesModel.ak = new String(b1);
		aesModel.ct = new String(rawData);
		return new Gson().toJson(aesModel);
		
	}
	
	
	/**
	 * Runs a round trip: serverEncrypt wraps the key with KeyUtil.CLIENT_PUBLIC_KEY, then
	 * appDecrypt unwraps it with the app private key and prints both results.
	 */
	public static void main(String[] args) {
		
		String uuid1 = UUID.randomUUID().toString().replace("-", "");
		
		try {
			String str1 = HttpEncryptUtil.serverEncrypt("{\"mem0berName\":\"13000000000\",\"password\":\"123456\"}");
			System.out.println("serverEncrypt==========" + str1);
			String str2 = HttpEncryptUtil.appDecrypt(str1);
			System.out.println("appDecrypt==========" + str2);
			
		} catch (Exception e) {
			// Any failure in either step, such as a key that does not parse, is only printed and
			// does not stop the program.
			e.printStackTrace();
		}
		
	}
    
	
	
}
