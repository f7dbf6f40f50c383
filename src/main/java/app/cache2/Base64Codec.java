package app.cache2;

public final class Base64Codec {
  private static final int BITS_PER_BYTE = 8;
  private static final int BITS_PER_GROUP = 24;
  private static final int GROUP_SIZE = 4;
  private static final int ALPHABET_SIZE = 64;
  private static final int HIGH_BIT_MASK = -128;
  private static final int HALF_BYTE_SHIFT = 16;
  private static final char PAD_CHAR = '=';
  private static final int ASCII_LIMIT = 128;
  private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
  private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

  private static final boolean ENABLE_DEBUG = false;

  static {
    int upperCharCount = 26; // 'Z' - 'A' + 1
    int lowerCharCount = 26; // 'z' - 'a' + 1;
    int base64ValuePlus = 62; // 62
    int base64ValueSlash = 63; // 63

    for (int i = 0; i < ASCII_LIMIT; i++) {
      DECODE_TABLE[i] = -1;
    }

    for (int i = (int) 'Z'; i >= (int) 'A'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) 'A');
    }

    for (int i = (int) 'z'; i >= (int) 'a'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) 'a' + upperCharCount);
    }

    for (int i = (int) '9'; i >= (int) '0'; i--) {
      DECODE_TABLE[i] = (byte) (i - (int) '0' + upperCharCount + lowerCharCount);
    }

    DECODE_TABLE[(int) '+'] = (byte) base64ValuePlus;
    DECODE_TABLE[(int) '/'] = (byte) base64ValueSlash;

    // Fill the mappings between values and characters in ENCODE_TABLE.
    for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
    for (int i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char) ('a' + j);
    for (int i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char) ('0' + j);
    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';
  }

  // Moves all non-whitespace chars to the front of the array and returns their count.
  private static int removeWhitespace(char[] data) {
    if (data == null) return 0;

    int newIndex = 0;
    for (int i = 0, n = data.length; i < n; i++) {
      if (!isWhitespace(data[i])) data[newIndex++] = data[i];
    }
    return newIndex;
  }

  private static boolean isBase64Char(char c) {
    return (c < ASCII_LIMIT) && (DECODE_TABLE[c] != -1 );
  }

  public static String encode(byte[] inData) {
    if (inData == null) return null;

    int bitLen = inData.length * BITS_PER_BYTE;
    if (bitLen == 0) return "";

    int bitLenMod = bitLen % BITS_PER_GROUP;
    // Number of complete 3-byte groups.
    int dataLen = bitLen / BITS_PER_GROUP;
    // A trailing partial group still takes four output chars.
    char[] retValue = new char[(bitLenMod != 0 ? dataLen + 1 : dataLen) * GROUP_SIZE];

    int encodedIndex = 0;
    int i = 0; // inData's index
    int index = 0; // number of complete groups encoded so far

    // Encode each complete 3-byte group into four chars.
    for (; index < dataLen; index++) {
      int B0 = inData[i++];
      int B1 = inData[i++];
      int B2 = inData[i++];

      int B1L = B1 & 0x0F;
      int B0L = B0 & 0x03;

      // Shifting a negative byte extends its sign; the XOR and the byte cast drop those bits again.
      int C0 = (byte) ((B0 & HIGH_BIT_MASK) == 0 ? (B0 >> 2) : ((B0 >> 2) ^ 0xC0));
      int C1 = (byte) ((B1 & HIGH_BIT_MASK) == 0 ? (B1 >> 4) : ((B1 >> 4) ^ 0xF0));
      int C2 = (byte) ((B2 & HIGH_BIT_MASK) == 0 ? (B2 >> 6) : ((B2 >> 6) ^ 0xFC));
      int C3 = B2 & 0x3F;

      retValue[encodedIndex++] = ENCODE_TABLE[C0];
      retValue[encodedIndex++] = ENCODE_TABLE[(C1 | (B0L << 4))];
      retValue[encodedIndex++] = ENCODE_TABLE[(B1L << 2) | C2];
      retValue[encodedIndex++] = ENCODE_TABLE[C3];
    }

    // Encode the remaining one or two bytes, padded with PAD_CHAR.
    switch (bitLenMod) {
      case 8:{
        int B0 = inData[i++];
        int B0L = B0 & 0x03;
        int C0 = (byte) ((B0 & 0x80) == 0 ? B0 >> 2 : (B0 >> 2) ^ 0xC0);
        retValue[encodedIndex++] = ENCODE_TABLE[C0];
        retValue[encodedIndex++] = ENCODE_TABLE[(B0L << 4)];
        retValue[encodedIndex++] = PAD_CHAR;
        retValue[encodedIndex++] = PAD_CHAR;
        break;
      }
      case 16: {
        int B0 = inData[i++];
        int B1 = inData[i++];
        int B1L = B1 & 0x0F;
        int B0L = B0 & 0x03;
        int C0 = (byte) ((B0 & 0x80) == 0 ? (B0 >> 2) : (0xC0 ^ (B0 >> 2)));
        int C1 = (byte) ((B1 & 0x80) == 0 ? (B1 >> 4) : (0xF0 ^ (B1 >> 4)));
        retValue[encodedIndex++] = ENCODE_TABLE[C0];
        retValue[encodedIndex++] = ENCODE_TABLE[(C1 | (B0L << 4))];
        retValue[encodedIndex++] = ENCODE_TABLE[(B1L << 2)];
        retValue[encodedIndex++] = PAD_CHAR;
        break;
      }
    }

    return new String(retValue);
  }

  public static byte[] decode(String inStr) {
    if (inStr == null) return null;

    char[] chars = inStr.toCharArray();
    int inLen = removeWhitespace(chars);
    // The input length is required to be a multiple of four characters.
    if ((inLen % GROUP_SIZE) != 0) return null;

    int numOfGroups = inLen / GROUP_SIZE;
    if (numOfGroups == 0) return new byte[0];

    byte[] outData = new byte[3 * numOfGroups];

    char ch0, ch1, ch2, ch3;
    byte b0, b1, b2, b3;
    int B0, B1, B2;
    int group = 0, index = 0, outIndex = 0;

    // Every group but the last one must consist of four Base64 chars.
    for (; group < numOfGroups - 1; group++) {
      ch0 = chars[index++];
      if (!isBase64Char(ch0)) return null;

      ch1 = chars[index++];
      if (!isBase64Char(ch1)) return null;

      ch2 = chars[index++];
      if (!isBase64Char(ch2)) return null;

      ch3 = chars[index++];
      if (!isBase64Char(ch3)) return null;

      b0 = DECODE_TABLE[ch0];
      b1 = DECODE_TABLE[ch1];
      b2 = DECODE_TABLE[ch2];
      b3 = DECODE_TABLE[ch3];

      B0 = (b0 << 2) | (b1 >> 4);
      B1 = ((b1 & 0x0F) << 4) | (0x0F & (b2 >> 2));
      B2 = (b2 << 6) | b3;

      outData[outIndex++] = (byte) B0;
      outData[outIndex++] = (byte) B1;
      outData[outIndex++] = (byte) B2;
    }

    // The last group may end with one or two pad chars.
    ch0 = chars[index++];
    if (!isBase64Char(ch0)) return null;

    ch1 = chars[index++];
    if (!isBase64Char(ch1)) return null;

    b0 = DECODE_TABLE[ch0];
    b1 = DECODE_TABLE[ch1];
    ch2 = chars[index++];
    ch3 = chars[index];
    if (isBase64Char(ch2) && isBase64Char(ch3)) {
      b2 = DECODE_TABLE[ch2];
      b3 = DECODE_TABLE[ch3];
      outData[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
      outData[outIndex++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
      outData[outIndex] = (byte) (b3 | (b2 << 6));
      return outData;
    }
    if (isPad(ch2) && isPad(ch3)) {
      // The unused low bits of the second char must be 0.
      if ((b1 & 0x0F) != 0) return null;
      byte[] tOutData = new byte[3 * group + 1];
      System.arraycopy(outData, 0, tOutData, 0, 3 * group);
      tOutData[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
      return tOutData;
    }
    if (!isPad(ch2) && isPad(ch3)) {
      b2 = DECODE_TABLE[ch2];
      // The unused low bits of the third char must be 0.
      if ((b2 & 0x03) != 0) return null;
      byte[] tOutData = new byte[3 * group + 2];
      System.arraycopy(outData, 0, tOutData, 0, 3 * group);
      tOutData[outIndex] = (byte) ((b0 << 2) | (b1 >> 4));
      tOutData[outIndex + 1] = (byte) (((b2 >> 2) & 0x0F) | ((b1 & 0x0F) << 4));
      return tOutData;
    }
    return null;
  }

  private static boolean isWhitespace(char ch) {
    return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
  }


  private static boolean isPad(char ch) {
    return (ch == PAD_CHAR);
  }
}
