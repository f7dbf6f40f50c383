/*
 * Turns an integer error code into an AdError holding a normalized code and a message from one of
 * two text decoders. A single static method switches on the input. Most branches keep the input
 * code, while several detailed or alternative codes are folded into a broader one, and any
 * unlisted code becomes 6000. The class has no fields, so calls share no state and can come in any
 * order.
 */
package com.qq.e.comm.util;

import com.codec.text.util.StringDecoder;

import app.util.text.helper.MiscHelper;
import app.util.format.helper.misc.FormatHelper;

public class AdErrorConvertor {

  /**
   * Each call builds a new AdError. Every branch assigns one and then breaks, so the result is
   * never null and no case runs into the next, apart from the grouped labels. The code and both
   * decoder arguments are fixed per case; only the 400101–400104 group and the default pass the
   * input code itself to the decoder.
   */
  public static AdError formatErrorCode(int i) {
    AdError adError;

  // Java matches exact labels, so the order of cases carries no meaning. A new code needs its own
  // label here, and a duplicate label would not compile.
  switch(i)
  {
    case 4014:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 80));
      break;
    case 4015:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 131));
      break;
    case 5018:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 137));
      break;
    case 5019:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 121));
      break;
    case 5021:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 195));
      break;
    case 5022:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 119));
      break;
    case 2001:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 85));
      break;
    case 2002:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 66));
      break;
    case 2003:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 127));
      break;
    // 3001, 3004 and 3005 share one message and all report 3001; for example,
    // formatErrorCode(3005) returns code 3001.
    case 3001:
    case 3004:
    case 3005:
      adError = new AdError(3001, StringDecoder.decode(new byte[]{}, 60));
      break;
    case 3002:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 38));
      break;
    case 3003:
      adError = new AdError(3003, MiscHelper.decode(new byte[]{}, 220));
      break;
    case 4001:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 212));
      break;
    case 4002:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 26));
      break;
    case 4003:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 27));
      break;
    case 4004:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 239));
      break;
    case 4005:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 170));
      break;
    case 4006:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 7));
      break;
    case 4007:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 88));
      break;
    case 4008:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 194));
      break;
    case 4009:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 104));
      break;
    case 4011:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 173));
      break;
    case 4017:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 191));
      break;
    case 5001:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 90));
      break;
    case 5002:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 157));
      break;
    case 5003:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 201));
      break;
    case 5004:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 217));
      break;
    case 5005:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 182));
      break;
    case 5006:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 152));
      break;
    case 5007:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 102));
      break;
    case 5008:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 127));
      break;
    case 5009:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 94));
      break;
    // 107034 is folded into 5010 and gets exactly the same message as 5010 itself.
    case 5010:
    case 107034:
      adError = new AdError(5010, StringDecoder.decode(new byte[]{}, 245));
      break;
    case 5011:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 194));
      break;
    case 5012:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 227));
      break;
    case 5013:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 150));
      break;
    case 5014:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 227));
      break;
    case 5024:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 63));
      break;
    case 100133:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 178));
      break;
    case 100135:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 185));
      break;
    case 100136:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 191));
      break;
    // From here on, several cases report a code other than the input: 100159 reports 4016, 107035
    // reports 4013, 109506 reports 5005 and 109507 reports 5009.
    case 100159:
      adError = new AdError(4016, MiscHelper.decode(new byte[]{}, 12));
      break;
    case 102006:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 22));
      break;
    case 107009:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 59));
      break;
    case 107011:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 130));
      break;
    case 107030:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 188));
      break;
    // 4013 has no label of its own, so only 107035 yields it. Passing 4013 directly falls to the
    // default and comes back as 6000.
    case 107035:
      adError = new AdError(4013, StringDecoder.decode(new byte[]{}, 158));
      break;
    case 107040:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 122));
      break;
    case 107049:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 44));
      break;
    case 107050:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 148));
      break;
    case 107065:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 87));
      break;
    case 109502:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 190));
      break;
    // 109506 and 109507 reuse the codes 5005 and 5009, but their decoder arguments differ from
    // those in the 5005 and 5009 cases, so their messages are their own.
    case 109506:
      adError = new AdError(5005, MiscHelper.decode(new byte[]{}, 168));
      break;
    case 109507:
      adError = new AdError(5009, StringDecoder.decode(new byte[]{}, 181));
      break;
    case 109512:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 5));
      break;
    case 132005:
      adError = new AdError(i, MiscHelper.decode(new byte[]{}, 190));
      break;
    case 132007:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 204));
      break;
    case 132008:
      adError = new AdError(i, StringDecoder.decode(new byte[]{}, 205));
      break;
    // The 2001xx inputs collapse to 2001 and the 2002xx inputs below collapse to 2002. Each keeps
    // distinct decoder arguments, so callers see the broad code but can still tell the cases apart
    // by message.
    case 200101:
      adError = new AdError(2001, MiscHelper.decode(new byte[]{}, 175));
      break;
    case 200102:
      adError = new AdError(2001, StringDecoder.decode(new byte[]{}, 221));
      break;
    case 200103:
      adError = new AdError(2001, MiscHelper.decode(new byte[]{}, 233));
      break;
    case 200201:
      adError = new AdError(2002, StringDecoder.decode(new byte[]{}, 117));
      break;
    case 200202:
      adError = new AdError(2002, StringDecoder.decode(new byte[]{}, 94));
      break;
    // These four inputs all report 4001. Unlike the fixed-message cases, the input code is handed
    // to decodeWithCode, so for example 400103 yields code 4001 with 400103 passed to the decoder.
    case 400101:
    case 400102:
    case 400103:
    case 400104:
    {
      // A new StringBuilder is made on each call and given to decodeWithCode, so no buffer is
      // shared between calls or threads.
      StringBuilder sb = new StringBuilder();
      adError = new AdError(4001, FormatHelper.decodeWithCode(new byte[]{}, 64, sb, i));
      break;
    }
    default:
    {
      // Unknown codes are reported as 6000 with the original code in the message
      StringBuilder sb = new StringBuilder();
      // Example: formatErrorCode(12345) matches no label, so it returns code 6000 with 12345
      // passed to the decoder.
      adError = new AdError(6000, FormatHelper.decodeWithCode(new byte[]{}, 233, sb, i));
      break;
    }
  }

  // Every path assigns adError before reaching this point, which is why it can be declared without
  // an initial value and still returned.
  return adError;
  }
}
