package app.config;

import app.strings.StringDecoder;
import com.guard.text.codec.TextCodec;

public class Constants {

  public static String textConst01 = StringDecoder.decode(new byte[] {  }, 29);
  public static String textConst02 = StringDecoder.decode(new byte[] {  }, 15);
  public static String textConst03 = StringDecoder.decode(new byte[] {  }, 63);
  public static String textConst04 = StringDecoder.decode(new byte[] {  }, 70);
  public static String textConst05 = StringDecoder.decode(new byte[] {  }, 185);
  public static String textConst06 = null;
  public static String textConst07 = TextCodec.decode(new byte[] {  }, 3);
  public static String textConst08 = TextCodec.decode(new byte[] {  }, 215);
  public static String textConst09 = TextCodec.decode(new byte[] {  }, 133);
  public static String textConst10 = StringDecoder.decode(new byte[] {  }, 31);
  public static String textConst11 = null;
  public static String textConst12 = null;
  public static String textConst13 = TextCodec.decode(new byte[] {  }, 9);
  public static String textConst14 = StringDecoder.decode(new byte[] {  }, 235);
  public static String textConst15 = StringDecoder.decode(new byte[] {  }, 231);
  public static String textConst16 = StringDecoder.decode(new byte[] {  }, 243);
  public static String textConst17 = StringDecoder.decode(new byte[] {  }, 180);
  public static String textConst18 = TextCodec.decode(new byte[] {  }, 254);
}
