/*
 * Answers lookup requests that arrive as ad events, turning a name carried in the event into an
 * Android drawable resource ID. run reads the event's type and its data map, takes a name string
 * from that map, chooses a resolver by the type, and writes the resulting Integer, or null, back
 * into the same map under a second key. run returns nothing, so the caller only sees the answer by
 * reading that map after the call. resolveIcon does the actual name-to-drawable matching as a
 * chain of exact string comparisons against values produced by two decoder classes.
 */
package com.baidu.mobads.sdk.internal.icon;

import com.strings.codec.text.StringDecoder;
import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

import strings.runtime.support.text.decoding.TextDecoder;

/**
 * IconEventListener resolves icon names carried by an event to drawable resource IDs.
 */
public class IconEventListener implements IOAdEventListener {
    /**
     * EventKeys holds string constants.
     */
    public static class EventKeys {
        /**
         * Each constant is set by a decoder call when EventKeys is first initialized, not on each
         * access. Because the initializer is a method call, these are not compile-time constants:
         * they cannot serve as switch case labels or annotation values, and each use reads the
         * field at run time.
         */
        public static final String keyA = TextDecoder.decode(new byte[]{}, 93);
        /**
         * Two decoder classes are mixed across these fields, and each line's class and number are
         * the only inputs shown for its value. When editing a line, keep that pair together;
         * changing either one can change the constant.
         */
        public static final String keyB = StringDecoder.decode(new byte[]{}, 199);
        public static final String keyC = TextDecoder.decode(new byte[]{}, 20);
        public static final String keyD = TextDecoder.decode(new byte[]{}, 200);
        public static final String keyE = TextDecoder.decode(new byte[]{}, 26);
        public static final String keyF = TextDecoder.decode(new byte[]{}, 3);
        public static final String keyG = StringDecoder.decode(new byte[]{}, 25);
        public static final String keyH = StringDecoder.decode(new byte[]{}, 38);
        public static final String keyI = TextDecoder.decode(new byte[]{}, 222);
        public static final String keyJ = TextDecoder.decode(new byte[]{}, 7);
        public static final String keyK = StringDecoder.decode(new byte[]{}, 18);
        public static final String keyL = TextDecoder.decode(new byte[]{}, 43);
        public static final String keyM = TextDecoder.decode(new byte[]{}, 90);
        public static final String keyN = StringDecoder.decode(new byte[]{}, 6);
        public static final String keyO = TextDecoder.decode(new byte[]{}, 186);
        public static final String keyP = TextDecoder.decode(new byte[]{}, 12);
        public static final String keyQ = StringDecoder.decode(new byte[]{}, 241);
        public static final String keyR = StringDecoder.decode(new byte[]{}, 196);
        public static final String keyS = StringDecoder.decode(new byte[]{}, 66);
        public static final String keyT = StringDecoder.decode(new byte[]{}, 67);
        public static final String keyU = TextDecoder.decode(new byte[]{}, 94);
        public static final String keyV = StringDecoder.decode(new byte[]{}, 69);
        public static final String keyW = TextDecoder.decode(new byte[]{}, 75);
        public static final String keyX = StringDecoder.decode(new byte[]{}, 68);
        public static final String keyY = TextDecoder.decode(new byte[]{}, 84);
        public static final String keyZ = TextDecoder.decode(new byte[]{}, 214);
        /**
         * Some lines repeat the same decoder class and argument, for example TextDecoder with 75
         * for keyW and keyUpperG, or TextDecoder with 226 for keyUpperA and keyUpperN. Whether
         * such values match is up to the decoder, so do not merge those fields on that assumption.
         */
        public static final String keyUpperA = TextDecoder.decode(new byte[]{}, 226);
        public static final String keyUpperB = TextDecoder.decode(new byte[]{}, 241);
        public static final String keyUpperC = StringDecoder.decode(new byte[]{}, 131);
        public static final String keyUpperD = StringDecoder.decode(new byte[]{}, 17);
        public static final String keyUpperE = StringDecoder.decode(new byte[]{}, 56);
        public static final String keyUpperF = StringDecoder.decode(new byte[]{}, 222);
        public static final String keyUpperG = TextDecoder.decode(new byte[]{}, 75);
        public static final String keyUpperH = TextDecoder.decode(new byte[]{}, 5);
        public static final String keyUpperI = TextDecoder.decode(new byte[]{}, 171);
        public static final String keyUpperJ = TextDecoder.decode(new byte[]{}, 95);
        public static final String keyUpperK = StringDecoder.decode(new byte[]{}, 165);
        public static final String keyUpperL = StringDecoder.decode(new byte[]{}, 236);
        public static final String keyUpperM = StringDecoder.decode(new byte[]{}, 182);
        public static final String keyUpperN = TextDecoder.decode(new byte[]{}, 226);
        public static final String keyUpperO = TextDecoder.decode(new byte[]{}, 211);
        public static final String keyUpperP = StringDecoder.decode(new byte[]{}, 49);
        public static final String keyUpperQ = StringDecoder.decode(new byte[]{}, 50);
        public static final String keyUpperR = TextDecoder.decode(new byte[]{}, 199);
        public static final String keyUpperS = StringDecoder.decode(new byte[]{}, 230);
        public static final String keyUpperT = TextDecoder.decode(new byte[]{}, 192);
        public static final String keyUpperU = TextDecoder.decode(new byte[]{}, 131);
        public static final String keyUpperV = StringDecoder.decode(new byte[]{}, 74);
        public static final String keyUpperW = StringDecoder.decode(new byte[]{}, 5);
        public static final String keyUpperX = TextDecoder.decode(new byte[]{}, 84);
        public static final String keyUpperY = TextDecoder.decode(new byte[]{}, 202);
        public static final String keyUpperZ = StringDecoder.decode(new byte[]{}, 47);
        public static final String keyAa = TextDecoder.decode(new byte[]{}, 51);
        public static final String keyAb = TextDecoder.decode(new byte[]{}, 29);
        public static final String keyAc = StringDecoder.decode(new byte[]{}, 112);
        public static final String keyAd = StringDecoder.decode(new byte[]{}, 237);
        public static final String keyAe = TextDecoder.decode(new byte[]{}, 229);
        public static final String keyAf = TextDecoder.decode(new byte[]{}, 159);
        public static final String keyAg = StringDecoder.decode(new byte[]{}, 172);
        public static final String keyAh = TextDecoder.decode(new byte[]{}, 92);
        public static final String keyAi = StringDecoder.decode(new byte[]{}, 9);
        public static final String keyAj = StringDecoder.decode(new byte[]{}, 68);
        public static final String keyAk = StringDecoder.decode(new byte[]{}, 159);
        public static final String keyAl = StringDecoder.decode(new byte[]{}, 42);
        public static final String keyAm = StringDecoder.decode(new byte[]{}, 142);
        public static final String keyAn = TextDecoder.decode(new byte[]{}, 150);
        public static final String keyAo = TextDecoder.decode(new byte[]{}, 211);
        public static final String keyAp = TextDecoder.decode(new byte[]{}, 37);
        public static final String keyAq = TextDecoder.decode(new byte[]{}, 241);
        public static final String keyAr = TextDecoder.decode(new byte[]{}, 210);
        public static final String keyAs = StringDecoder.decode(new byte[]{}, 27);
        public static final String keyAt = StringDecoder.decode(new byte[]{}, 135);
        public static final String keyAu = TextDecoder.decode(new byte[]{}, 178);
        public static final String keyAv = TextDecoder.decode(new byte[]{}, 102);
        public static final String keyAw = StringDecoder.decode(new byte[]{}, 242);
        public static final String keyAx = StringDecoder.decode(new byte[]{}, 28);
        public static final String keyAy = StringDecoder.decode(new byte[]{}, 236);
        public static final String keyAz = StringDecoder.decode(new byte[]{}, 254);
        /**
         * A new key is added the same way, as another public static final line here. It is
         * computed together with the rest when EventKeys loads.
         */
        public static final String keyAUpperA = StringDecoder.decode(new byte[]{}, 176);
        public static final String keyAUpperB = StringDecoder.decode(new byte[]{}, 156);
        public static final String keyAUpperC = TextDecoder.decode(new byte[]{}, 83);
        public static final String keyAUpperD = TextDecoder.decode(new byte[]{}, 126);
        public static final String keyAUpperE = TextDecoder.decode(new byte[]{}, 140);
        public static final String keyAUpperF = TextDecoder.decode(new byte[]{}, 39);
    }

    /**
     * Maps an icon name to its drawable resource ID.
     *
     * @param res The icon name.
     * @return The drawable resource ID, or null if the name is not known.
     */
    private Integer resolveIcon(String res) {
        // Each test calls equals on the decoded string, not on res, so a null res never throws. It
        // fails every comparison and ends at the final return null.
        if (StringDecoder.decode(new byte[]{}, 82).equals(res)) {
            // The R.drawable value is an int that autoboxing turns into an Integer. The Integer
            // return type is what lets null stand for no match.
            return R.drawable.bd_bg_blur_white;
        }
        // The checks run top to bottom and return at the first equal string, so the order of these
        // blocks decides the result if two checks ever compare against equal text. Every check
        // calls its decoder again on each invocation of resolveIcon. A name that matches nothing
        // therefore costs one decode per check before null is returned.
        if (StringDecoder.decode(new byte[]{}, 250).equals(res)) {
            return R.drawable.bd_bg_app_icon;
        }
        // Worked trace: a res equal to this check's decoded text fails the first two comparisons
        // and returns bd_bg_hot_recommendation at the third, without evaluating any later check.
        if (StringDecoder.decode(new byte[]{}, 139).equals(res)) {
            return R.drawable.bd_bg_hot_recommendation;
        }
        if (TextDecoder.decode(new byte[]{}, 239).equals(res)) {
            return R.drawable.bd_bg_black_round_rectangle;
        }
        if (TextDecoder.decode(new byte[]{}, 96).equals(res)) {
            return R.drawable.bd_bg_red_rect;
        }
        if (StringDecoder.decode(new byte[]{}, 145).equals(res)) {
            return R.drawable.bd_bg_red_circle;
        }
        // The condition is split across two lines only for layout. It is the same single equals
        // test as every other block.
        if (TextDecoder.decode(new byte[]{},
            80).equals(res)) {
            return R.drawable.bd_bg_red_ribbon_rect;
        }
        if (StringDecoder.decode(new byte[]{},
            229).equals(res)) {
            return R.drawable.bd_bg_red_ribbon_circle;
        }

        // From here the returned IDs move from bd_bg backgrounds to bd_ic icons. The blank line
        // above is the only separation; the lookup treats both groups the same way.
        if (TextDecoder.decode(new byte[]{}, 68).equals(res)) {
            return R.drawable.bd_ic_video_play;
        }
        if (TextDecoder.decode(new byte[]{}, 235).equals(res)) {
            return R.drawable.bd_ic_stars;
        }
        if (StringDecoder.decode(new byte[]{}, 32).equals(res)) {
            return R.drawable.bd_ic_fallback;
        }
        if (StringDecoder.decode(new byte[]{}, 247).equals(res)) {
            return R.drawable.bd_ic_guide_circle;
        }
        if (StringDecoder.decode(new byte[]{}, 92).equals(res)) {
            return R.drawable.bd_ic_guide_finger;
        }
        // The white play and pause drawables come from two separate checks. Each needs its own
        // exact name, and no toggling or shared state links them.
        if (TextDecoder.decode(new byte[]{}, 65).equals(res)) {
            return R.drawable.bd_ic_white_play;
        }
        if (StringDecoder.decode(new byte[]{}, 226).equals(res)) {
            return R.drawable.bd_ic_white_pause;
        }
        if (StringDecoder.decode(new byte[]{}, 91).equals(res)) {
            return R.drawable.bd_ic_white_apo;
        }
        if (TextDecoder.decode(new byte[]{}, 64).equals(res)) {
            return R.drawable.bd_ic_white_dl;
        }
        if (StringDecoder.decode(new byte[]{}, 157).equals(res)) {
            return R.drawable.bd_ic_white_link;
        }
        if (StringDecoder.decode(new byte[]{}, 142).equals(res)) {
            return R.drawable.bd_ic_white_fullscreen_shrink;
        }
        if (StringDecoder.decode(new byte[]{}, 22).equals(res)) {
            return R.drawable.bd_ic_white_fullscreen_stretch;
        }
        if (StringDecoder.decode(new byte[]{}, 9).equals(res)) {
            return R.drawable.bd_ic_black_cross;
        }
        if (TextDecoder.decode(new byte[]{}, 131).equals(res)) {
            return R.drawable.bd_ic_white_cross_dark_round;
        }
        // bd_rsp_big_red_heart and bd_rsp_small_red_heart are the only drawables here outside the
        // bd_bg and bd_ic prefixes. They are matched exactly like the rest.
        if (TextDecoder.decode(new byte[]{}, 236).equals(res)) {
            return R.drawable.bd_rsp_big_red_heart;
        }
        if (TextDecoder.decode(new byte[]{}, 28).equals(res)) {
            return R.drawable.bd_rsp_small_red_heart;
        }
        if (StringDecoder.decode(new byte[]{}, 157).equals(res)) {
            return R.drawable.bd_ic_gray_cross;
        }
        if (StringDecoder.decode(new byte[]{}, 68).equals(res)) {
            return R.drawable.bd_ic_light_gray_cross;
        }
        if (StringDecoder.decode(new byte[]{}, 124).equals(res)) {
            return R.drawable.bd_ic_white_cross;
        }
        if (StringDecoder.decode(new byte[]{}, 30).equals(res)) {
            return R.drawable.bd_ic_gray_complaints;
        }
        if (StringDecoder.decode(new byte[]{}, 118).equals(res)) {
            return R.drawable.bd_ic_gray_low_quality;
        }
        if (StringDecoder.decode(new byte[]{}, 75).equals(res)) {
            return R.drawable.bd_ic_gray_repeat;
        }
        if (TextDecoder.decode(new byte[]{}, 15).equals(res)) {
            return R.drawable.bd_ic_gray_unlike;
        }
        // Matching is exact and case-sensitive through String.equals. A name with extra spaces or
        // different letter case matches nothing and yields null.
        if (TextDecoder.decode(new byte[]{}, 21).equals(res)) {
            return R.drawable.bd_ic_white_ad_logo_gray_bg;
        }
        if (StringDecoder.decode(new byte[]{}, 93).equals(res)) {
            return R.drawable.bd_ic_white_bqt_logo_gray_bg;
        }
        if (StringDecoder.decode(new byte[]{}, 123).equals(res)) {
            return R.drawable.bd_ic_white_shake_gesture;
        }
        if (StringDecoder.decode(new byte[]{}, 34).equals(res)) {
            return R.drawable.bd_ic_arrow_up;
        }
        if (TextDecoder.decode(new byte[]{}, 109).equals(res)) {
            return R.drawable.bd_ic_blue_no_ad;
        }
        if (StringDecoder.decode(new byte[]{}, 66).equals(res)) {
            return R.drawable.bd_ic_fallback_gray;
        }
        if (TextDecoder.decode(new byte[]{}, 170).equals(res)) {
            return R.drawable.bd_ic_gift_box;
        }
        // This is another condition wrapped over two lines for layout. It is still one equals
        // comparison.
        if (TextDecoder.decode(new byte[]{},
            113).equals(res)) {
            return R.drawable.bd_ic_gift_ribbon;
        }
        if (StringDecoder.decode(new byte[]{}, 40).equals(res)) {
            return R.drawable.bd_ic_gold_star;
        }

        // The blank lines around this block and the next only group them visually. The two
        // quotation drawables are found like any other entry.
        if (TextDecoder.decode(new byte[]{}, 97).equals(res)) {
            return R.drawable.bd_ic_gray_left_quot;
        }

        if (StringDecoder.decode(new byte[]{}, 113).equals(res)) {
            return R.drawable.bd_ic_gray_right_quot;
        }

        if (StringDecoder.decode(new byte[]{}, 62).equals(res)) {
            return R.drawable.bd_ic_gray_star;
        }
        if (StringDecoder.decode(new byte[]{}, 214).equals(res)) {
            return R.drawable.bd_ic_half_gold_star;
        }
        if (StringDecoder.decode(new byte[]{}, 7).equals(res)) {
            return R.drawable.bd_ic_orange_cross;
        }
        if (StringDecoder.decode(new byte[]{}, 131).equals(res)) {
            return R.drawable.bd_ic_twist_phone;
        }
        if (StringDecoder.decode(new byte[]{}, 100).equals(res)) {
            return R.drawable.bd_ic_white_ad_logo;
        }
        if (StringDecoder.decode(new byte[]{}, 73).equals(res)) {
            return R.drawable.bd_ic_white_answer_error;
        }
        if (TextDecoder.decode(new byte[]{}, 201).equals(res)) {
            return R.drawable.bd_ic_white_answer_right;
        }
        if (TextDecoder.decode(new byte[]{}, 56).equals(res)) {
            return R.drawable.bd_ic_white_cross_in_circle;
        }
        if (TextDecoder.decode(new byte[]{}, 24).equals(res)) {
            return R.drawable.bd_ic_black_arrow_left;
        }
        if (TextDecoder.decode(new byte[]{}, 144).equals(res)) {
            return R.drawable.bd_ic_black_three_points;
        }
        // Similar drawables such as bd_ic_gray_ad, bd_ic_gray_ad_logo and bd_ic_gray_bqt_logo each
        // need a distinct name. Prefix or partial matches are never tried.
        if (StringDecoder.decode(new byte[]{}, 3).equals(res)) {
            return R.drawable.bd_ic_gray_ad;
        }
        if (StringDecoder.decode(new byte[]{}, 31).equals(res)) {
            return R.drawable.bd_ic_gray_ad_logo;
        }
        if (TextDecoder.decode(new byte[]{}, 240).equals(res)) {
            return R.drawable.bd_ic_gray_bqt_logo;
        }
        if (TextDecoder.decode(new byte[]{}, 137).equals(res)) {
            return R.drawable.bd_ic_gray_cross_black_round;
        }
        if (StringDecoder.decode(new byte[]{}, 70).equals(res)) {
            return R.drawable.bd_ic_gray_cross_white_oval;
        }
        if (StringDecoder.decode(new byte[]{}, 49).equals(res)) {
            return R.drawable.bd_ic_gray_logo;
        }
        if (StringDecoder.decode(new byte[]{}, 0).equals(res)) {
            return R.drawable.bd_ic_slide_arrow_duplicate;
        }
        if (StringDecoder.decode(new byte[]{}, 168).equals(res)) {
            return R.drawable.bd_ic_slide_arrow_point;
        }
        if (StringDecoder.decode(new byte[]{}, 160).equals(res)) {
            return R.drawable.bd_ic_white_ad_gray_bg;
        }
        if (TextDecoder.decode(new byte[]{}, 251).equals(res)) {
            return R.drawable.bd_ic_white_arrow_left;
        }
        if (StringDecoder.decode(new byte[]{}, 124).equals(res)) {
            return R.drawable.bd_ic_white_arrow_right;
        }
        if (TextDecoder.decode(new byte[]{}, 183).equals(res)) {
            return R.drawable.bd_ic_white_bqt_gray_bg;
        }
        if (StringDecoder.decode(new byte[]{}, 154).equals(res)) {
            return R.drawable.bd_ic_white_bqt_logo;
        }
        if (StringDecoder.decode(new byte[]{}, 212).equals(res)) {
            return R.drawable.bd_ic_white_comments;
        }
        if (TextDecoder.decode(new byte[]{}, 233).equals(res)) {
            return R.drawable.bd_ic_white_cross_circle_shadow;
        }
        if (StringDecoder.decode(new byte[]{}, 131).equals(res)) {
            return R.drawable.bd_ic_white_finger_shadow;
        }
        if (StringDecoder.decode(new byte[]{}, 251).equals(res)) {
            return R.drawable.bd_ic_white_logo;
        }
        if (StringDecoder.decode(new byte[]{}, 209).equals(res)) {
            return R.drawable.bd_ic_white_logo_gray_bg;
        }
        if (TextDecoder.decode(new byte[]{}, 90).equals(res)) {
            return R.drawable.bd_ic_white_pause_gray_round;
        }
        if (TextDecoder.decode(new byte[]{}, 157).equals(res)) {
            return R.drawable.bd_ic_white_replay;
        }
        if (StringDecoder.decode(new byte[]{}, 142).equals(res)) {
            return R.drawable.bd_ic_white_replay_gray_round;
        }
        // The six speed drawables follow one after another, from bd_ic_white_speed075 up to
        // bd_ic_white_speed200. Each has its own exact name, since res is never parsed as a
        // number.
        if (TextDecoder.decode(new byte[]{}, 140).equals(res)) {
            return R.drawable.bd_ic_white_speed075;
        }
        if (TextDecoder.decode(new byte[]{}, 121).equals(res)) {
            return R.drawable.bd_ic_white_speed100;
        }
        if (TextDecoder.decode(new byte[]{}, 137).equals(res)) {
            return R.drawable.bd_ic_white_speed125;
        }
        if (StringDecoder.decode(new byte[]{}, 219).equals(res)) {
            return R.drawable.bd_ic_white_speed150;
        }
        if (StringDecoder.decode(new byte[]{}, 227).equals(res)) {
            return R.drawable.bd_ic_white_speed175;
        }
        if (StringDecoder.decode(new byte[]{}, 132).equals(res)) {
            return R.drawable.bd_ic_white_speed200;
        }
        if (TextDecoder.decode(new byte[]{}, 9).equals(res)) {
            return R.drawable.bd_ic_white_three_points;
        }
        if (StringDecoder.decode(new byte[]{}, 172).equals(res)) {
            return R.drawable.bd_ic_white_voice;
        }
        if (StringDecoder.decode(new byte[]{}, 104).equals(res)) {
            return R.drawable.bd_ic_white_voice_mute;
        }
        // The last two checks return the yellow-on-black variants. A new drawable should be added
        // as a further block before the closing return null, so that it is tried before the method
        // gives up.
        if (StringDecoder.decode(new byte[]{}, 177).equals(res)) {
            return R.drawable.bd_ic_yellow_dl_black_bg;
        }
        if (StringDecoder.decode(new byte[]{}, 83).equals(res)) {
            return R.drawable.bd_ic_yellow_lp_black_bg;
        }
        // Only reached when no check matched, including a null res. run stores this null as is, so
        // an unknown name gives the caller a null ID rather than an exception.
        return null;
    }

    /**
     * This is the single entry point of the listener. It produces its result by changing an entry
     * of the event's own data map.
     */
    @Override
    public void run(IOAdEvent event) {
        // A null event is ignored, and nothing is read or written.
        if (event == null) {
            return;
        }

        String type = event.getType();
        // The map is used in place: the read below and the write at the end both go to this
        // object. It must therefore be non-null and allow put, because an unmodifiable map would
        // throw UnsupportedOperationException at the final put.
        Map<String, Object> data = event.getData();
        // The cast assumes the stored value is a String or absent. Any other type throws
        // ClassCastException here, before any lookup or write. A missing entry gives null, which
        // resolveIcon turns into a null result.
        String res = (String) data.get(StringDecoder.decode(new byte[]{}, 55));

        // Starts as null so that a type matching none of the branches still leads to an explicit
        // null being written below.
        Integer res_id = null;

        // The type is compared by calling equals on the decoded constant, so a null type matches
        // no branch and res_id stays null. Only this first branch looks the name up in the
        // drawable table.
        if (TextDecoder.decode(new byte[]{}, 62).equals(type)) {
            res_id = resolveIcon(res);
        } else if (StringDecoder.decode(new byte[]{}, 34).equals(type)) {
            // Each further recognized type passes the same name string to its own resolver. As
            // with an else-if chain, the first matching type is the only one used.
            res_id = resolveSecondary(res);
        } else if (StringDecoder.decode(new byte[]{}, 169).equals(type)) {
            res_id = resolveTertiary(res);
        } else if (StringDecoder.decode(new byte[]{}, 140).equals(type)) {
            res_id = resolveQuaternary(res);
        }

        // This put runs for every non-null event, whatever branch was taken. Any earlier value
        // under the output key is overwritten, with null when nothing resolved, so a caller should
        // read this key only after run returns.
        data.put(TextDecoder.decode(new byte[]{}, 23), res_id);
    }

    /**
     * Resolves a name for the secondary event type.
     *
     * @param res The resource name.
     * @return Always null.
     */
    private Integer resolveSecondary(String res) {
        return null;
    }

    /**
     * Resolves a name for the tertiary event type.
     *
     * @param res The resource name.
     * @return Always null.
     */
    private Integer resolveTertiary(String res) {
        return null;
    }

    /**
     * Resolves a name for the quaternary event type.
     *
     * @param res The resource name.
     * @return Always null.
     */
    private Integer resolveQuaternary(String res) {
        return null;
    }
}
