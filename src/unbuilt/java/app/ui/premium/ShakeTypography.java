/*
 * Declares one font family with five faces loaded from app font resources, and a Typography of six
 * text styles that all use this family. Both are built once, at class load. The sizes run 36, 36,
 * 18, 13, 14 and 12 sp. Only the 14 sp extra-bold style sets a TextDecoration.
 */
package app.ui.premium;

import com.garnolia.vpn.R;

import kotlin.collections.ArraysKt;

import material.Typography;

import fonts.FontFamily;
import fonts.FontFile;
import fonts.FontWeight;
import fonts.TextDecoration;

import runtime.FontLoader;

import text.TextStyle;

import units.ResourceUtils;

public abstract class ShakeTypography {
    /**
     * The extra-bold face comes from the only italic resource. It is also the only face passed 1
     * and 8 instead of 0 and 12.
     */
    public static final FontFamily fontFamily = new FontFamily(ArraysKt.asList(new FontFile[]{FontLoader.font(R.font.poppins_light, FontWeight.LIGHT, 0, 12), FontLoader.font(R.font.poppins, FontWeight.NORMAL, 0, 12), FontLoader.font(R.font.poppins_medium, FontWeight.MEDIUM, 0, 12), FontLoader.font(R.font.poppins_semibold, FontWeight.SEMI_BOLD, 0, 12), FontLoader.font(R.font.poppins_extrabold_italic, FontWeight.EXTRA_BOLD, 1, 8)}));
    public static final Typography typography = new Typography(new TextStyle(ResourceUtils.sp(36), FontWeight.MEDIUM, null, fontFamily, ResourceUtils.sp(1), ResourceUtils.sp(40), 16645977), new TextStyle(ResourceUtils.sp(36), FontWeight.MEDIUM, null, fontFamily, ResourceUtils.sp(-2), 0, 16777049), new TextStyle(ResourceUtils.sp(18), FontWeight.NORMAL, null, fontFamily, ResourceUtils.sp(0.5d), ResourceUtils.sp(24), 16645977), new TextStyle(ResourceUtils.sp(13), FontWeight.MEDIUM, null, fontFamily, 0, 0, 16777177), new TextStyle(ResourceUtils.sp(14), FontWeight.EXTRA_BOLD, new TextDecoration(1), fontFamily, 0, ResourceUtils.sp(14), 16646097), new TextStyle(ResourceUtils.sp(12), FontWeight.MEDIUM, null, fontFamily, 0, ResourceUtils.sp(12), 16646105), 9655);
}
