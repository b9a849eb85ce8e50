package pjob.net.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * The signature is returned as standard base64 without line breaks, as built by
 * Base64Codec.encode.
 */
public class RsaSigner {

	/**
	 * Signs content with SHA1WithRSA.
	 * 
	 * @param content text to sign
	 * @param key base64-encoded PKCS#8 private key
	 * @return base64 signature, or null on failure
	 */
	public static String sign(String content, String key) {
		String charset = "UTF-8";
		String signer = null;
		try {
			String privateKey = key;

			// If the key is not valid base64, decode returns null and the exception is caught
			// below, so the result is null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Codec.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			// The content is signed as UTF-8 bytes, so the verifier must hash the same encoding.
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();
			signer = Base64Codec.encode(signed);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return signer;
	}

}
