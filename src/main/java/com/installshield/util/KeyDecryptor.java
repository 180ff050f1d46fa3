/*
 * Converts secret strings between plain text and hex-encoded cipher text using Bouncy Castle block
 * ciphers in CBC mode. encodeIniKey writes a prefix, a random 16-byte IV and AES blocks that hold
 * a 4-byte big-endian length, the UTF-8 bytes and padding. decodeIniKey reverses that, and also
 * accepts unprefixed hex that it decrypts with DES after skipping 4 leading bytes. decodeCriValue
 * and decodeCriKey use a separate 256-bit AES key, with an optional "aes-256-cbc$" prefix-and-IV
 * form, and doDecrypt handles raw arrays in that IV-first layout. The encode and decode methods
 * print failures to standard output and return their input, an empty string or null instead of
 * throwing.
 */
package com.installshield.util;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Random;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/*
    KeyDecryptor class performs encryption/decryption
    of key codes based on the AES and DES algorithms
 */
public class KeyDecryptor {
    /**
     * Marker that encodeIniKey writes and decodeIniKey tests to choose AES with an embedded IV
     * over the unprefixed DES form; its length is cut off before hex decoding.
     */
    private static final String AES_CBC_ENC_PREFIX = "aes-128-cbc$";
    // 128-bit AES key; supply the real key material here
    private static final byte [] INI_AES_KEY = 
    { 0x00, 0x00, 0x00, 0x00, 
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00 };
  
    // 64-bit DES key; supply the real key material here
    private static final byte [] INI_DES_KEY = 
    { 0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00 };
    
    // 256-bit AES key; supply the real key material here
    private static final byte [] DECRYPT_AES_KEY = 
    { 0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00 };
  
    /**
     * XORs iv into data byte by byte starting at pos, so the caller must ensure pos + iv.length
     * does not exceed data.length.
     */
    private static void xor_block(byte [] data, int pos, byte [] iv) {
        for(int i=0;i<iv.length;i++) {
            data[pos+i] ^= iv[i];
        }
    }

    /**
     * Runs the already initialised cipher block by block into a new array of equal length; the CBC
     * wrapper carries the chaining state and IV from its init call. Data must be a whole number of
     * blocks (16 for AES, 8 for DES) or the last processBlock throws, which every caller catches.
     */
    private static byte[] performDecryption(CBCBlockCipher cipher, byte[] data, byte[] iv) {
        byte[] rez = new byte[data.length];

        // Steps by the cipher's block size, e.g. 48 bytes under AES are processed at offsets 0, 16
        // and 32.
        for(int pos=0;pos<data.length;pos +=cipher.getBlockSize()) {
            cipher.processBlock(data, pos, rez, pos);
        }

        return (rez);
    }

    /**
     * Same loop in the encrypt direction; encodeIniKey pads its input to a block multiple before
     * calling it.
     */
    private static byte[] performEncryption(CBCBlockCipher cipher, byte[] data, byte[] iv) {
        byte[] rez = new byte[data.length];

        for(int pos=0;pos<data.length;pos +=cipher.getBlockSize()) {
            cipher.processBlock(data, pos, rez, pos);
        }

        return (rez);
    
    
    }

    /**
     * Treats the first 16 bytes as the IV and the rest as AES-CBC cipher text under
     * DECRYPT_AES_KEY, returning raw decrypted blocks with no length header removed. Input under
     * 16 bytes gives a negative array size, and a tail that isn't a multiple of 16 fails in
     * processBlock; either way the error is printed and the original array comes back unchanged.
     */
    public final static byte[] doDecrypt(byte[] data) {
        try {
            byte[] rand_data = new byte[16];
            byte[] real_data = new byte[data.length - 16];

            System.arraycopy(data,0,rand_data,0,rand_data.length);
            System.arraycopy(data,16,real_data,0,data.length - 16);

            KeyParameter key = new KeyParameter(DECRYPT_AES_KEY);
            ParametersWithIV iv = new ParametersWithIV(key, rand_data);
            CBCBlockCipher cbcDec = new CBCBlockCipher(new AESEngine());

            // false selects decryption, and init must come before any processBlock call.
            cbcDec.init(false, iv);
            byte[] rez = performDecryption(cbcDec, real_data,rand_data);

            return rez;

        } catch(Exception ex) {
            System.out.println("Failed to Decrypt: "+ex.toString());
        }
        return data;
    }

    /**
     * Picks the scheme by prefix: with it, the decoded hex is IV then AES cipher text under
     * INI_AES_KEY; without it, the whole string is DES-CBC cipher text under INI_DES_KEY with no
     * explicit IV. Both layouts carry a 4-byte big-endian length that limits the returned text.
     */
    public static String decodeIniKey(String encrypted_string) { 
        boolean isAESEncrypted = encrypted_string.startsWith(AES_CBC_ENC_PREFIX);
        try {
            byte[] encrypted_data;                         
            CBCBlockCipher encCipher;           
            byte[] rand_data;

            if(isAESEncrypted) {
                encrypted_data = hexStringToByteArray(encrypted_string.substring(AES_CBC_ENC_PREFIX.length()));           
                KeyParameter key = new KeyParameter(INI_AES_KEY);
                // The IV is read straight from the first 16 decoded bytes, the same bytes copied
                // into rand_data below.
                ParametersWithIV iv = new ParametersWithIV(key, encrypted_data, 0,16); 
                encCipher = new CBCBlockCipher(new AESEngine());
                encCipher.init(false, iv);    
                rand_data = new byte[16];              
                byte[] real_data = new byte[encrypted_data.length - 16];
                System.arraycopy(encrypted_data,0,rand_data,0,rand_data.length);
                System.arraycopy(encrypted_data,16,real_data,0,encrypted_data.length - 16);      
                // From here encrypted_data holds only the cipher blocks, so its length has to be a
                // multiple of 16.
                encrypted_data = real_data;            
            } else {
                   encrypted_data = hexStringToByteArray(encrypted_string);
                   encCipher = new CBCBlockCipher(new DESEngine());           
                   encCipher.init(false, new KeyParameter(INI_DES_KEY));  
                  rand_data = new byte[8];
                  for(int i=0;i<rand_data.length;i++) rand_data[i] = 0;
            }
                        
            byte[] decrypted_data = performDecryption(encCipher, encrypted_data,rand_data);
            int data_offset = 0;
            
            // In the DES layout the length header sits after 4 other bytes, so reading starts at
            // offset 4 instead of 0.
            if(!isAESEncrypted) data_offset += 4; /* skip the leading 4 bytes */
            int len = 0;
            
            // Builds the length big-endian, e.g. bytes 00 00 00 05 give len = 5.
            for(int i=0;i<4;i++) {
                len <<= 8;
                len = len | (decrypted_data[data_offset + i] & 0xFF);           
            }
          
            // Clamps a negative or oversized header, as a wrong key would produce, to the
            // remaining bytes so the copy stays in bounds; e.g. 32 decrypted AES bytes allow at
            // most 28.
            if(len < 0 || len > decrypted_data.length - 4 - data_offset) {
                len = decrypted_data.length - 4 - data_offset;
            }
            byte[] actual_value = new byte[len];  
            System.arraycopy(decrypted_data,data_offset+4,actual_value,0,len);                     
            try {
                 // len already excludes the padding; trim then strips whitespace and control
                 // characters at either end of the value.
                 return (new String(actual_value,"UTF8").trim());
            } catch(java.io.UnsupportedEncodingException ex) {
                 System.out.println("Failed to decode UTF8 string: "+ex.toString());
                 return new String(actual_value).trim();
            }
        } catch(Exception ex) {
            System.out.println("Failed to decode: "+ex.toString()); 
            // Bad hex, short input or a partial block all land here and return the input
            // unchanged.
            return encrypted_string;
        }           
    }

    /**
     * Produces the prefixed form decodeIniKey reads: prefix, 32 hex digits of IV, then hex of the
     * cipher text. A fresh IV is drawn on each call, so encoding one string twice gives different
     * output.
     */
    public static String encodeIniKey(String s) { 
        try {
            byte [] sData;
            
            try {
                sData = s.getBytes("utf8");                
            } catch(Exception e) {
                sData = s.getBytes();
            }
                                    
            // IV bytes come from Random seeded with the current time in milliseconds, each byte
            // being the low 8 bits of nextInt.
            Random r = new Random();
            r.setSeed(new Date().getTime());
            byte[] rand_data = new byte[16];
            for(int i=0;i<rand_data.length;i++) {
                rand_data[i] = (byte)(r.nextInt() & 0xFF);
            }            
            KeyParameter key = new KeyParameter(INI_AES_KEY);
            ParametersWithIV iv = new ParametersWithIV(key, rand_data);
            CBCBlockCipher decCipher = new CBCBlockCipher(new AESEngine());
            
            decCipher.init(true, iv);          
            int bsize = decCipher.getBlockSize();
            int dataLen = sData.length;
            // Reserves 4 header bytes and rounds up to the block size: "abc" gives 7, padded to
            // 16; 12 bytes give exactly 16; 13 bytes give 17, padded to 32.
            int templen = dataLen + 4;
            if(templen % bsize != 0) {
                templen = templen + (bsize - templen % bsize);
            }                   
            byte [] myData = new byte[templen];
            int pos = 0;
            myData[pos++] = (byte)((dataLen >> 24) & 0xFF);
            myData[pos++] = (byte)((dataLen >> 16) & 0xFF);
            myData[pos++] = (byte)((dataLen >> 8) & 0xFF);
            myData[pos++] = (byte)((dataLen) & 0xFF);
        
            for(int i=0;i<dataLen;i++) {
                myData[pos++] = sData[i];
            }          
            // Each pad byte holds the low byte of dataLen, e.g. 0x03 for "abc"; decodeIniKey never
            // reads them since it copies only len bytes.
            while(pos %bsize !=0 ) {
                myData[pos++] = (byte)(dataLen & 0xff);
            }
            
            byte[] encrypted_data = performEncryption(decCipher, myData,rand_data);
            StringBuffer rez= new StringBuffer();      
            rez.append(AES_CBC_ENC_PREFIX);
            
            // Two lowercase hex digits per byte, high nibble first, so 0x0A becomes "0a", the
            // pairing hexStringToByteArray reads back.
            for(int i=0;i<rand_data.length;i++) {
                rez.append(Integer.toHexString((rand_data[i] >> 4) & 0xf));
                rez.append(Integer.toHexString(rand_data[i] & 0xf));               
            }
            for(int i=0;i<encrypted_data.length;i++) {
                rez.append(Integer.toHexString((encrypted_data[i] >> 4) & 0xf));
                rez.append(Integer.toHexString(encrypted_data[i] & 0xf));                
            }              
            return rez.toString().trim();                 
            
        } catch(Exception e) {
            System.out.println("Failed to encode: "+e.toString());
            return s;
        }
    }

    
    /**
     * Keeps at most keylen decrypted bytes, drops trailing zero bytes and decodes the rest as
     * UTF-8; e.g. keylen 8 over 41 42 00 00 00 00 00 00 gives "AB". A null from decodeCriValue or
     * any exception, such as a negative keylen, leaves the result "".
     */
    public static String decodeCriKey( String encrypted_string, int keylen) {
        String rez = "";
        try {
              byte [] decrypted = decodeCriValue(encrypted_string);
              if(decrypted != null){                                               
                  if(keylen > decrypted.length) {
                      keylen = decrypted.length;
                  }
                  // Scanning stops at the first non-zero byte from the end, so zeros inside the
                  // value survive and an all-zero prefix yields "".
                  for(int i=keylen-1;i>=0;i--) {
                     if(decrypted[i] == 0) {
                         keylen --;
                     } else {
                         break;
                     }
                  }            
                   byte[] key_data = new byte[keylen];                                     
                   System.arraycopy(decrypted,0,key_data,0,keylen);
                   try {
                       rez = new String(key_data,"UTF8");          
                   } catch(UnsupportedEncodingException ex1) {
                           System.out.println("Failed to encode UTF8 string: "+ex1.toString());
                           rez = new String(key_data);
                   }
              }
          } catch(Exception ex) {
              System.out.println("Failed to decode CRI Key: "+ex.toString());                 
           }                                   
           return rez;
     }
    

    /**
     * Decrypts with AES-CBC under DECRYPT_AES_KEY. With the "aes-256-cbc$" prefix the first 16
     * decoded bytes are the IV and a 4-byte big-endian length trims the result; without it the IV
     * stays zero-filled and the whole decrypted buffer is returned, padding included. Any failure
     * returns null.
     */
    public static byte[] decodeCriValue(String encrypted_string) {
        try {
            final String AES_CBC_PREFIX = "aes-256-cbc$";
            boolean isAES_IV = encrypted_string.startsWith(AES_CBC_PREFIX);
                        
            byte[] encrypted_data;                        
            byte[] rand_data = new byte[16];   
            
            for(int i=0;i<rand_data.length;i++) {
                  rand_data[i] = 0;
            }     
            
            if(isAES_IV) {
                encrypted_data = hexStringToByteArray(encrypted_string.substring(AES_CBC_PREFIX.length()));                
                byte[] real_data = new byte[encrypted_data.length - 16];
                System.arraycopy(encrypted_data,0,rand_data,0,rand_data.length);
                System.arraycopy(encrypted_data,16,real_data,0,encrypted_data.length - 16);
                encrypted_data = real_data;
            } else {
                encrypted_data = hexStringToByteArray(encrypted_string);
            }                        
            
            KeyParameter key = new KeyParameter(DECRYPT_AES_KEY);
            ParametersWithIV iv = new ParametersWithIV(key, rand_data); 
            CBCBlockCipher encCipher = new CBCBlockCipher(new AESEngine());
            
            encCipher.init(false, iv);            
            byte[] decrypted_data = performDecryption(encCipher, encrypted_data,rand_data);
            byte[] actual_value;
            
            if(isAES_IV) {
                int len = 0;
                
                for(int i=0;i<4;i++) {
                    len <<=8;
                    len |= decrypted_data[i] & 0xFF;
                }            
                
                // Same clamp as in decodeIniKey, so a bad header yields every byte after the
                // header instead of an exception.
                if(len < 0 || len > decrypted_data.length - 4) {
                    len = decrypted_data.length - 4;
                }
                
                actual_value = new byte[len];  
                System.arraycopy(decrypted_data,4,actual_value,0,len);
            } else {
                actual_value = new byte[decrypted_data.length];  
                System.arraycopy(decrypted_data,0,actual_value,0,actual_value.length);
            }
            
            return actual_value;
        } catch(Exception e) {
            System.out.println("Failed to decode: "+e.toString());
        }
        
        return null;
    }

    
    /**
     * Reads trimmed text as pairs of hex digits; an odd last character is dropped because length/2
     * truncates, e.g. "abc" gives the single byte 0xAB. Non-hex characters throw
     * NumberFormatException, which is not caught here.
     */
    public static byte[] hexStringToByteArray(String s) {
      String s1 = s.trim();
      byte[] rez = new byte[s1.length()/2];
      for(int i=0;i<rez.length;i++) {
          rez[i] = (byte)(Integer.parseInt(s1.substring(i*2,i*2+2),16) & 0xFF);
      }
      return rez;
    }

    /**
     * Prints the text with its character count, then its bytes in the platform default charset,
     * whose count can differ for non-ASCII text.
     */
    public static void HexPrint(String s) {
        System.out.println("Text: [" + s+ "] length: "+s.length());        
        byte[] v = s.getBytes();
        HexPrint(v);
    }

    /**
     * Uses the same two-digit lowercase hex form as encodeIniKey; exceptions are printed, not
     * thrown.
     */
    public static void HexPrint(byte [] v) {
       try { 
            byte[] hex_data = v;
            StringBuffer rez = new StringBuffer();
            for(int i=0;i<hex_data.length;i++) {
                rez.append(Integer.toHexString((hex_data[i] >> 4) & 0xf));
                rez.append(Integer.toHexString(hex_data[i] & 0xf));            
            }
            System.out.println("length: "+v.length+" data: " + rez.toString());
        } catch(Exception e) {
            System.out.println("Failed to HexPrint: "+e.toString());
        }                     
    } 

}
