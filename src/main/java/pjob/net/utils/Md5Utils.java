/*
 * Builds a request signature: the parameters are joined in key order into one query-style string,
 * which is MD5-hashed and upper-cased.
 */
package pjob.net.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

/**
 * 接口参数签名
 */
public class Md5Utils {

    /**
     * 按参数名排序拼成 k1=v1&k2=v2，取 MD5（大写）作为签名；空值和签名字段本身不参与
     */
    public static String createSign(String characterEncoding, SortedMap<String, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        // SortedMap iteration gives key order, e.g. {b=2, a=1, apiSign=x, c=""} yields "a=1&b=2".
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !"".equals(value) && !"apiSign".equals(entry.getKey())) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(value);
            }
        }
        return MD5Encode(sb.toString(), characterEncoding).toUpperCase();
    }

    private static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(origin.getBytes(charsetname));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads each
                // byte to two digits, giving 32 hex characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
