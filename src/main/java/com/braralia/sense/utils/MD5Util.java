package com.braralia.sense.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要算法实现类，可以对文件和字符串生成 MD5 摘要。
 * 
 */
public class MD5Util {

    private static MessageDigest md5Digest = null;
    private static char[] hexDigits = { //
            '0', '1', '2', '3', '4', '5', '6', '7', //
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /*
     * 初始化 Message Digest ，给 update() 和 digest() 方法使用。
     */
    static {
        try {
            // MD5 is required on every Java platform; if the lookup still fails, md5Digest stays
            // null.
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            System.err.println(MD5Util.class.getName()
                    + "初始化失败，MessageDigest不支持MD5Util。");
            ex.printStackTrace();
        }
    }

    /**
     * 获得String的 MD5 摘要。
     * 
     * @param s 要生成摘要的字符串。
     * @return 生成的摘要，以字符串形式表达。
     */
    public static String md5(String s) {
        // Uses the platform default charset, so equal text hashes alike only where that charset
        // matches.
        byte[] bytes = s.getBytes();
        md5Digest.update(bytes);
        // digest() also resets the shared instance for the next call.
        return toHex(md5Digest.digest());
    }

    /**
     * 获得File的 MD5 摘要。
     * 
     * @param file 要生产摘要的文件。
     * @return 文件的 MD5 摘要，以字符串形式表达。
     * @throws IOException
     */
    public static String md5(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        int i = 0;
        byte[] buf = new byte[1024];
        try {
            // read returns -1 at end of file, which ends the loop.
            while ((i = in.read(buf)) > 0) {
                md5Digest.update(buf, 0, i);
            }
        } catch (IOException e) {
            // A failed read leaves no partial data in the shared digest.
            md5Digest.reset();
            throw e;
        } finally {
            in.close();
        }
        byte[] bytes = md5Digest.digest();
        return toHex(bytes);
    }

    /*
     * 转化成 16 进制的ASCII。
     */
    private static String toHex(byte[] hash) {
        int length = hash.length;
        StringBuffer buf = new StringBuffer(length * 2);
        for (int i = 0; i < length; ++i) {
            // Masking with 0xF0 before shifting avoids sign extension. Byte 0xAB gives l = 10 and
            // h = 11, appended as "ab", so 16 MD5 bytes yield 32 lowercase hex characters.
            int l = (hash[i] & 0xF0) >> 4;
            int h = hash[i] & 0xF;
            buf.append(hexDigits[l]);
            buf.append(hexDigits[h]);
        }
        return buf.toString();
    }

}
