/*
 * Builds an MD5 hex signature. Parameters are sorted by key in a TreeMap, skipping signature,
 * signMethod and null or empty values. The rest are joined as key=value& and followed by the MD5
 * of appKey. For example, {b=2, a=1, signature=x} with key k hashes "a=1&b=2&" plus md5("k"). A
 * null key makes the TreeMap copy throw NullPointerException.
 */
package com.tortetro.anysdksub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    // vivo's payment signature
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("signature".equals(key) || "signMethod".equals(key) || value == null || value.isEmpty()) {
                continue;
            }
            content.append(key).append('=').append(value).append('&');
        }
        return md5(content.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x zero-pads it, so digests that begin
            // with zero bytes still give 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
