/*
 * Reduces the device's SIM data to one category string. Each usable slot's MCC and MNC are joined
 * with StringUtil.combine, and categorize matches the result against fixed code groups. resolve
 * then decides how the two slots' categories combine into one answer. AdDeviceInfo supplies all
 * slot values and the dual-SIM flag. Apart from the constant validValues list, no state is kept
 * between calls.
 */
package com.bytedance.sdk.openadsdk.core.crypto;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guard.runtime.strings.codec.impl.StringDecoder;
import guard.runtime.text.util.StringUtil;

public class CarrierResolver {

    /**
     * Categories that count as usable when resolve weighs the two slots against each other. A slot
     * whose category is not in this list loses to one that is. The list is built once and never
     * changed here.
     */
    private static final List<String> validValues = new ArrayList<>(Arrays.asList(
            com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 49),
            com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 70),
            StringDecoder.decode(new byte[]{}, 245)));

    // 按已知代码分组归类，未匹配时返回默认分类
    private static String categorize(String mccMnc) {
        // Groups are tested in order with exact, case-sensitive equals, and the first group
        // containing the code decides. mccMnc must not be null, since equals is called on it.
        if (mccMnc.equals(StringDecoder.decode(new byte[]{}, 167))
                || mccMnc.equals(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 2))
                || mccMnc.equals(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 252))
                || mccMnc.equals(StringDecoder.decode(new byte[]{}, 7))
                || mccMnc.equals(StringDecoder.decode(new byte[]{}, 112))) {
            return StringDecoder.decode(new byte[]{}, 248);
        }
        if (mccMnc.equals(StringDecoder.decode(new byte[]{}, 133))
                || mccMnc.equals(StringDecoder.decode(new byte[]{}, 155))
                || mccMnc.equals(StringDecoder.decode(new byte[]{}, 203))) {
            return StringDecoder.decode(new byte[]{}, 247);
        }
        if (mccMnc.equals(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 191))
                || mccMnc.equals(StringDecoder.decode(new byte[]{}, 149))
                || mccMnc.equals(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 76))) {
            return StringDecoder.decode(new byte[]{}, 32);
        }
        // Fallback for any code outside the three groups, including strings in an unexpected
        // format.
        return StringDecoder.decode(new byte[]{}, 105);
    }

    /**
     * Reads all four slot values before checking dual-SIM support, then prefers whichever slot has
     * both MCC and MNC non-empty. Categories are compared only when both slots are complete.
     */
    public static String resolve() {
        String slot1Mcc = AdDeviceInfo.getSlot1Mcc();
        String slot1Mnc = AdDeviceInfo.getSlot1Mnc();
        String slot2Mcc = AdDeviceInfo.getSlot2Mcc();
        String slot2Mnc = AdDeviceInfo.getSlot2Mnc();

        // 检测双卡支持
        boolean isDualSIM = AdDeviceInfo.isDualSim();

        // 单卡设备处理
        if (!isDualSIM) {
            // A device reported as single-SIM gets a fixed result, and no slot is categorized.
            return StringDecoder.decode(new byte[]{}, 163);
        }

        // 双卡设备处理
        if (TextUtils.isEmpty(slot1Mcc) || TextUtils.isEmpty(slot1Mnc)) { // SIM1不可用，尝试SIM2
            // Slot 1 is incomplete, so slot 2 is categorized if both its parts are present.
            // Otherwise a separate fixed value is returned.
            return !TextUtils.isEmpty(slot2Mcc) && !TextUtils.isEmpty(slot2Mnc)
                    ? categorize(StringUtil.combine(slot2Mcc, slot2Mnc)) : StringDecoder.decode(new byte[]{}, 240);
        }

        if (TextUtils.isEmpty(slot2Mcc) || TextUtils.isEmpty(slot2Mnc)) { // SIM2不可用，使用SIM1
            // With only slot 1 complete, its category is returned as is, without the validValues
            // check.
            return categorize(StringUtil.combine(slot1Mcc, slot1Mnc));
        }

        // 双卡均有效，执行分类逻辑
        String slot1Region = categorize(StringUtil.combine(slot1Mcc, slot1Mnc));
        String slot2Region = categorize(StringUtil.combine(slot2Mcc, slot2Mnc));

        // If both categories are listed and equal, that category is returned. If both are listed
        // but differ, a distinct fixed value is returned. If only one is listed, that one wins. If
        // neither is listed, a final fixed value is returned.
        if (validValues.contains(slot1Region) && validValues.contains(slot2Region)) {
            // 分区比较逻辑
            if (!slot2Region.equals(slot1Region)) {
                return com.stringguard.codec.alt.StringDecoder.decode(new byte[]{}, 216);
            } else {
                return slot1Region;
            }
        } else if (validValues.contains(slot1Region)) {
            return slot1Region;
        } else if (validValues.contains(slot2Region)) {
            return slot2Region;
        } else {
            return StringDecoder.decode(new byte[]{}, 39);
        }
    }
}
