/*
 * Converts bytes to and from standard Base64 text, using lookup tables filled once in the static
 * block. encode turns every 3 bytes into 4 characters and pads a final partial group with '='.
 * decode first removes spaces, tabs and line breaks in place, then reverses the mapping 4
 * characters at a time. Both return null for null input, and decode also returns null when the
 * stripped length isn't a multiple of 4 or when a character or padding pattern is invalid.
 */
package pjob.net.crypto;

/**
 * base64 encoder/decoder
 */
public final class Base64Codec {
	
	private static char PAD_CHAR = '=';
	
	/**
	 * Indexed by character code. Every entry outside the alphabet stays -1, which isBase64Char
	 * relies on after checking that the code is below 128.
	 */
	private static byte[] DECODE_TABLE  = new byte[128];
	
	private static char[] ENCODE_TABLE = new char[64];
	
	static {
		for(int k=0; k<128; k++)
			DECODE_TABLE[k] = -1;
		
		int k;
		for(k='A'; k<='Z'; k++) {
			DECODE_TABLE[k] = (byte)(k - 'A');
		}
		
		for(k='a'; k<='z'; k++) {
			DECODE_TABLE[k] = (byte)(k - 'a' + 26);
		}
		
		for(k='0'; k<='9'; k++) {
			DECODE_TABLE[k] = (byte)(k - '0' + 52);
		}
		
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		
		// Fills index 0–25 with 'A'–'Z', 26–51 with 'a'–'z' and 52–61 with '0'–'9'; the two
		// statements after the loops set 62 to '+' and 63 to '/'.
		for(k=0; k<='Z'-'A'; k++) {
			ENCODE_TABLE[k] = (char)('A' + k);
		}
		
		for(k='Z'-'A'+1; k<=('Z'-'A'+1) + ('z'-'a'); k++) {
			ENCODE_TABLE[k] = (char)('a' + (k - ('Z'-'A'+1)));
		}
		
		for(k='z'-'a'+1+'Z'-'A'+1; k<=('z'-'a'+1+'Z'-'A'+1) + ('9'-'0');k++) {
			ENCODE_TABLE[k] = (char)('0' + ((k - (('z'-'a'+1+'Z'-'A'+1)))));
		}
		ENCODE_TABLE['z'-'a'+1+'Z'-'A'+1 + '9'-'0'+1] = '+';
		ENCODE_TABLE['z'-'a'+1+'Z'-'A'+1 + '9'-'0'+1 + 1] = '/';
	}
	
	/**
	 * Compacts the non-whitespace characters to the front of the array and returns their count;
	 * characters past that count are leftovers the caller must ignore.
	 */
	private static int stripWhitespace(char[] rawChars) {
		int count = 0;
		if(rawChars != null) {
			int len = rawChars.length;
			for(int srcIndex=0; srcIndex<len; srcIndex++) {
				if(!isWhitespace(rawChars[srcIndex])) {
					rawChars[count++] = rawChars[srcIndex];
				}
			}
		}

		return count;
	}
	
	public static String encode(byte[] rawBytes) {
		String result = null;
		if(rawBytes != null) {
			int rawLength = rawBytes.length * 8;
			if(rawLength == 0) {
				result = "";
			} else {
				// Example: 5 bytes are 40 bits, giving one full block and 16 leftover bits, so 2
				// groups and 8 characters.
				int leftBits = rawLength % 24;
				int blockCount = rawLength / 24;
				
				int charLength = (leftBits != 0 ? blockCount + 1 : blockCount) * 4;
				char[] encodedChars = new char[charLength];
				
				int rawIndex = 0;
				int encodeIndex = 0;
				
				for(int k=0; k<blockCount; k++) {
					byte b0 = rawBytes[rawIndex++];
					byte b1 = rawBytes[rawIndex++];
					byte b2 = rawBytes[rawIndex++];
					
					byte b00 = (byte) (b0 & 0x03);
					// Java bytes are signed, so >> copies the sign bit into the top bits; for a
					// negative byte the XOR clears those copied bits, leaving a value from 0 to
					// 63. Example: 0xFF shifts to 0xFF, and the XOR gives 0x3F, the index of '/'.
					byte b01 = (byte) (b0 & ~0x7f ) == 0 ? 
							(byte)(b0>>2) : (byte)((b0>>2) ^ 0xc0);
					
					byte b10 = (byte) (b1 & 0x0f);
					byte b11 = (byte) (b1 & ~0x7f ) == 0 ? 
							(byte)(b1>>4) : (byte)((b1>>4) ^ 0xf0);
					byte b20 = (byte) (b2 & ~0x7f ) == 0 ? 
							(byte)(b2>>6) : (byte)((b2>>6) ^ 0xfc);
					
					encodedChars[encodeIndex++] = ENCODE_TABLE[b01];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b00 << 4 | b11];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b10 << 2 | b20];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b2 & 0x3f];
				}
				
				// One leftover byte gives two characters and two pads. For 'M' (0x4D), the top six
				// bits give 'T' and the low two bits shifted left by 4 give 'Q', so the output is
				// "TQ==".
				if(leftBits == 8) {
					byte b0 = rawBytes[rawIndex];
					byte b00 = (byte) (b0 & 0x03);
					byte b01 = (byte) (b0 & ~0x7f ) == 0 ? 
							(byte)(b0>>2) : (byte)((b0>>2) ^ 0xc0);
					encodedChars[encodeIndex++] = ENCODE_TABLE[b01];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b00 << 4];
					encodedChars[encodeIndex++] = PAD_CHAR;
					encodedChars[encodeIndex++] = PAD_CHAR;
				}
				else if(leftBits == 16) {
					byte b0 = rawBytes[rawIndex++];
					byte b1 = rawBytes[rawIndex];
					byte b00 = (byte) (b0 & 0x03);
					byte b01 = (byte) (b0 & ~0x7f ) == 0 ? 
							(byte)(b0>>2) : (byte)((b0>>2) ^ 0xc0);
					
					byte b10 = (byte) (b1 & 0x0f);
					byte b11 = (byte) (b1 & ~0x7f ) == 0 ? 
							(byte)(b1>>4) : (byte)((b1>>4) ^ 0xf0);
					
					encodedChars[encodeIndex++] = ENCODE_TABLE[b01];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b00 << 4 | b11];
					encodedChars[encodeIndex++] = ENCODE_TABLE[b10 << 2];
					encodedChars[encodeIndex++] = PAD_CHAR;
				}
				
				result = new String(encodedChars);
			}
		}
		
		return result;
	}
	
	private static boolean isWhitespace(char thechar) {
		return thechar == ' ' ||
			   thechar == '\r' ||
			   thechar == '\n' ||
			   thechar == '\t';
	}
	
	public static byte[] decode(String rawString) {
		byte[] result = null;
		
		if(rawString != null) {
			char[] rawChars = rawString.toCharArray();
			int len = stripWhitespace(rawChars);
			if(len % 4 != 0) {
				//ignore 
			} else {
				int blockCount = len / 4;
				if(blockCount == 0) {
					result = new byte[0];
				} else {
					
					//temp result buffer
					byte[] tempBuffer = new byte[blockCount * 3];
					
					int rawIndex = 0;
					int resultIndex = 0;
					int k = 0;
					
					// All groups but the last are decoded here, since only the last may hold
					// padding. A bad character breaks out early, and the check below then leaves
					// the result null.
					for(k=0; k<blockCount - 1; k++) {
						char rawChar0 = rawChars[rawIndex++];
						if(!isBase64Char(rawChar0)) {
							break;
						}
						char rawChar1 = rawChars[rawIndex++];
						if(!isBase64Char(rawChar1)) {
							break;
						}
						char rawChar2 = rawChars[rawIndex++];
						if(!isBase64Char(rawChar2)) {
							break;
						}
						char rawChar3 = rawChars[rawIndex++];
						if(!isBase64Char(rawChar3)) {
							break;
						}
						
						byte b0 = DECODE_TABLE[rawChar0];
						byte b1 = DECODE_TABLE[rawChar1];
						byte b2 = DECODE_TABLE[rawChar2];
						byte b3 = DECODE_TABLE[rawChar3];
						
						tempBuffer[resultIndex++] = (byte) ((b0<<2 | b1>>4) & 0xff);
						tempBuffer[resultIndex++] = (byte) ((b1<<4 | b2>>2) & 0xff);
						tempBuffer[resultIndex++] = (byte) ((b2<<6 | b3) & 0xff);
					}
					
					if(k != blockCount - 1) {
						//ignore 
					} else {
						char rawChar0 = rawChars[rawIndex++];
						if(!isBase64Char(rawChar0)) {
							//ignore 
						} else {
							char rawChar1 = rawChars[rawIndex++];
							if(!isBase64Char(rawChar1)) {
								//ignore
							} else {
								byte b0 = DECODE_TABLE[rawChar0];
								byte b1 = DECODE_TABLE[rawChar1];
								
								char rawChar2 = rawChars[rawIndex++];
								char rawChar3 = rawChars[rawIndex++];
								if(isBase64Char(rawChar2) && isBase64Char(rawChar3)) {
									byte b2 = DECODE_TABLE[rawChar2];
									byte b3 = DECODE_TABLE[rawChar3];
									tempBuffer[resultIndex++] = (byte) ((b0<<2 | b1>>4) & 0xff);
									tempBuffer[resultIndex++] = (byte) ((b1<<4 | b2>>2) & 0xff);
									tempBuffer[resultIndex++] = (byte) ((b2<<6 | b3) & 0xff);
									result = tempBuffer;
								} else if(isPad(rawChar2) && isPad(rawChar3)) {
									if((b1 & 0x0f) != 0) {
										//error
									} else {
										result = new byte[k*3 + 1];
										System.arraycopy(tempBuffer, 0, result, 0, k*3);
										result[resultIndex] = (byte) ((b0<<2 | b1>>4) & 0xff);
									}
								} else if(!isPad(rawChar2) && isPad(rawChar3)) {
									byte b2 = DECODE_TABLE[rawChar2];
									if((b2 & 0x03) != 0) {
										//error
									} else {
										result = new byte[k*3+2];
										System.arraycopy(tempBuffer, 0, result, 0, k*3);
										result[resultIndex++] = (byte) ((b0<<2 | b1>>4) & 0xff);
										result[resultIndex++] = (byte) ((b1<<4 | b2>>2) & 0xff);
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	private static boolean isPad(char thechar) {
		return thechar == PAD_CHAR;
	}
	
	private static boolean isBase64Char(char thechar) {
		// Checking that the code is below 128 first keeps non-ASCII characters from indexing past
		// the table.
		return thechar < 128 && DECODE_TABLE[thechar] != -1;
	}
}
