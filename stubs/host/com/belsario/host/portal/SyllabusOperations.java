package com.belsario.host.portal;

import com.belsario.core.endpoints.ServiceConstants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.dom4j.Element;

/**
 * The portal stand-in's student timetable: a student's course rows of one school year and term.
 * The app sends userName, year and term encrypted with the apptoken it sends beside them
 * (AES/CBC/PKCS5Padding, key = SHA-256 of the apptoken, a 16-byte IV ahead of the cipher text,
 * Base64), so they are decrypted here the same way.
 */
class SyllabusOperations {
	static void register(PortalServer portal) {
		portal.on(ServiceConstants.ENDPOINT_JW, ServiceConstants.FUN_JWSYLLABUSLIST, p -> {
			String apptoken = p.get("apptoken");
			String name = decrypt(p.get("userName"), apptoken);
			if (name.isEmpty()) {
				return Rows.EXECUTION_ERROR;
			}
			List<Element> rows = Rows.filter(Rows.load("student_courses"), "xm", name,
					"xn", decrypt(p.get("year"), apptoken), "xq", decrypt(p.get("term"), apptoken));
			// The real service writes the line breaks inside its values as bare <br>.
			return Rows.answer(rows).replace("&lt;br&gt;", "<br>");
		});
	}

	private static String decrypt(String value, String apptoken) throws GeneralSecurityException {
		byte[] data = Base64.getDecoder().decode(value);
		byte[] key = MessageDigest.getInstance("SHA-256").digest(apptoken.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
		return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
	}
}
