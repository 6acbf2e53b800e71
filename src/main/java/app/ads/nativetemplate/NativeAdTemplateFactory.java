/*
 * Chooses a native ad template. getRandomTemplateType draws a code from templateTypes, and
 * getTemplateClass turns a code into the AdTemplate class to use.
 */
package app.ads.nativetemplate;

import app.ads.feed.card.nativead.style.AdTemplate;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class NativeAdTemplateFactory {

    public final int getRandomTemplateType() {
        // Math.random lies in [0,1), so the index runs from 0 to length minus 1. For example, 0.7
        // * 3 = 2.1 truncates to 2, giving type 3.
        return templateTypes[(int) (Math.random() * templateTypes.length)];
    }

    /**
     * Maps a template type to the template class that renders it; unknown types use the standard one.
     */
    public final KClass<? extends AdTemplate> getTemplateClass(int templateType) {
        // Codes 1 and 2 both give Standard, so a random pick is Standard two times in three.
        switch (templateType) {
            case 1:
                return Reflection.getOrCreateKotlinClass(AdTemplate.Standard.class);
            case 2:
                return Reflection.getOrCreateKotlinClass(AdTemplate.Standard.class);
            case 3:
                return Reflection.getOrCreateKotlinClass(AdTemplate.Alternate.class);
            default:
                return Reflection.getOrCreateKotlinClass(AdTemplate.Standard.class);
        }
    }

    public static final NativeAdTemplateFactory instance = new NativeAdTemplateFactory();

    /**
     * 广告模板类型
     */
    public static final int[] templateTypes = {
        1,
        2,
        3
    };
}
