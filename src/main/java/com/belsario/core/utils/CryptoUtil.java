/*
 * Encrypts a string with an AES key derived from a key string, giving one Base64 text.
 */
package com.belsario.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的加密：AES/CBC/PKCS5Padding，密钥为 key 的 SHA-256 摘要，
 * 结果为随机 IV（16 字节）加密文的 Base64 文本，门户以同一 key 解密。
 */
public class CryptoUtil {
	public static String encrypt(String value, String key) throws GeneralSecurityException {
		// The SHA-256 digest is 32 bytes, so the cipher runs as AES-256 whatever the length of
		// key.
		byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		byte[] iv = new byte[16];
		// A fresh random IV on each call means equal inputs give different outputs.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
		// The output is the IV followed by the ciphertext; e.g. a 5-byte value pads to 16 bytes,
		// giving 32 bytes before Base64.
		byte[] out = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}
}
