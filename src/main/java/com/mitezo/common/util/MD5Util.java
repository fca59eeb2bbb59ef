/*
 * Produces lowercase MD5 hex digests of a text with a suffix appended, either through the JDK
 * MessageDigest or through Apache Commons Codec DigestUtils. The three-argument getMD5String feeds
 * each hex result back in with the same suffix. verify recomputes the digest through md5 and
 * compares it with the given one.
 */
package com.mitezo.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Util {
	 public static String yanma1 = "SALT_1_PLACEHOLDER";
	 public static String yanma2 = "SALT_2_PLACEHOLDER";
	    /**
	     * Hashes sourceStr with yanma appended, using bytes in the platform default charset.
	     * The digest is written as 32 hex digits, leading zeros kept, as md5 writes it.
	     */
	    public static String getMD5String(String sourceStr,String yanma){
	    	String result = "";
	        try{
	            MessageDigest md = MessageDigest.getInstance("MD5");
	            md.update((sourceStr+yanma).getBytes());
	            BigInteger b=new BigInteger(1,md.digest());
	            result = String.format("%032x", b);
	        }catch(Exception e){
	            e.printStackTrace();
	            return null;
	        }
	        return result;
	    }
	    
	    /**
	     * Runs i rounds, so i = 2 gives getMD5String(getMD5String(s, y), y). An i of zero or less
	     * returns sourceStr unchanged.
	     */
	    public static String getMD5String(String sourceStr,String yanma, int i){
	    	String result = sourceStr;
	    		for(int m=0;m<i;m++){
	    			result = getMD5String(result,yanma);
	    		}
	        
	        return result;
	    }
	    
	    /**
	     * DigestUtils.md5Hex encodes the string as UTF-8, whereas getMD5String uses the platform
	     * default charset, so the two can disagree on non-ASCII input.
	     */
	    public static String md5(String text,String yanma) throws Exception {
	        //加密后的字符串
	        return DigestUtils.md5Hex(text+yanma);
	            }

	    public static boolean verify(String text,String yanma, String md5) throws Exception {
	        //根据传入的密钥进行验证
	        String md5Text = md5(text,yanma);
	        // The case-insensitive comparison also accepts uppercase digests. A null md5 gives
	        // false.
	        if(md5Text.equalsIgnoreCase(md5))
	        {
	            System.out.println("MD5验证通过");
	         
	            return true;
	        }
	        
	        return false;
	    }
	    public static void main(String[] args) {
	     	String s="123456";
	     	try {
				System.out.print(md5(s, "yanma1") + "\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	
	    }
}
