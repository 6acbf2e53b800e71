/*
 * Maps a sky-condition code string to a drawable resource id in three forms: a full background, a
 * regular icon and a small icon. Each of the three static methods first rejects a null code, then
 * switches on the code's hashCode and confirms the match with equals, so only exact,
 * case-sensitive matches of the twenty listed codes are recognized. Any other code, any hash match
 * that fails equals, and the two clear codes all end at the method's sunny resource. The methods
 * share no state and can be called in any order.
 */
package app.weather.display;

import app.weather.core.feature.R;
import kotlin.jvm.internal.Intrinsics;

public final class SkyconResourcesKt {
    /**
     * Picks one of five backgrounds by grouping codes into broad conditions. FOG, both partly
     * cloudy codes and CLOUDY share the cloudy background. DUST, SAND, WIND and the three haze
     * levels share the dust background. The four rain codes share the rain background, and the
     * four snow codes share the snow background. Everything else gets the sunny background,
     * including CLEAR_DAY, CLEAR_NIGHT and lowercase variants such as "fog".
     */
    public static final int skyconBackground(String skyConCode) {
        // A null code is rejected here with an exception, so the switch below never has to handle
        // null.
        Intrinsics.checkNotNullParameter(skyConCode, "skyConCode");
        // The hash picks at most one case in a single jump. Different strings can share a hash, so
        // each case re-checks with equals and breaks to the sunny default when that check fails.
        switch (skyConCode.hashCode()) {
            case 69790:
                // Example: "FOG" hashes to 69790, lands here, passes equals and returns the cloudy
                // background, not a fog-specific one.
                if (!skyConCode.equals("FOG")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_cloudy;
                }
            case 2110130:
                if (!skyConCode.equals("DUST")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 2537604:
                if (!skyConCode.equals("SAND")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 2664456:
                // WIND is grouped with dust for backgrounds, while skyconIcon gives it its own
                // gale icon.
                if (!skyConCode.equals("WIND")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 305717133:
                if (!skyConCode.equals("LIGHT_HAZE")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 306014525:
                // Example: "LIGHT_RAIN" hashes to 306014525, passes equals and returns the rain
                // background, the same one MODERATE_RAIN, STORM_RAIN and HEAVY_RAIN return.
                if (!skyConCode.equals("LIGHT_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_rain;
                }
            case 306057004:
                if (!skyConCode.equals("LIGHT_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_snow;
                }
            case 675785344:
                if (!skyConCode.equals("PARTLY_CLOUDY_DAY")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_cloudy;
                }
            case 899112444:
                if (!skyConCode.equals("PARTLY_CLOUDY_NIGHT")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_cloudy;
                }
            case 914632608:
                if (!skyConCode.equals("MODERATE_HAZE")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 914930000:
                if (!skyConCode.equals("MODERATE_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_rain;
                }
            case 914972479:
                if (!skyConCode.equals("MODERATE_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_snow;
                }
            case 1516967530:
                // Both branches break, so a matching CLEAR_DAY ends at the sunny default below.
                // Dropping this case would give the same result.
                if (!skyConCode.equals("CLEAR_DAY")) {
                    break;
                }
                break;
            case 1665536330:
                if (!skyConCode.equals("STORM_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_rain;
                }
            case 1665578809:
                if (!skyConCode.equals("STORM_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_snow;
                }
            case 1821341542:
                // CLEAR_NIGHT also resolves to the sunny background, because this mapping has no
                // separate night background.
                if (!skyConCode.equals("CLEAR_NIGHT")) {
                    break;
                }
                break;
            case 1842989692:
                if (!skyConCode.equals("HEAVY_HAZE")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_dust;
                }
            case 1843287084:
                if (!skyConCode.equals("HEAVY_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_rain;
                }
            case 1843329563:
                if (!skyConCode.equals("HEAVY_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_snow;
                }
            case 1990778084:
                // CLOUDY shares the cloudy background with the partly cloudy codes, so the
                // background alone cannot tell overcast from partly cloudy skies.
                if (!skyConCode.equals("CLOUDY")) {
                    break;
                } else {
                    return R.drawable.mrhtq_share_bg_cloudy;
                }
        }
        // This is the shared exit for the clear codes, unknown codes and failed equals checks.
        return R.drawable.mrhtq_share_bg_sunny;
    }

    /**
     * Unlike the grouped backgrounds, this gives almost every code its own icon. The two partly
     * cloudy codes share the cloudy icon, and the clear codes take the sunny default. CLOUDY maps
     * to the overcast icon rather than the cloudy one, so editing one of those entries leaves the
     * other untouched.
     */
    public static final int skyconIcon(String skyConCode) {
        // This is the same null precondition as in skyconBackground.
        Intrinsics.checkNotNullParameter(skyConCode, "skyConCode");
        // Dispatch works as in skyconBackground, with identical case hashes, so a new code has to
        // be added with its matching hash to all three switches.
        switch (skyConCode.hashCode()) {
            case 69790:
                if (!skyConCode.equals("FOG")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_fog;
                }
            case 2110130:
                if (!skyConCode.equals("DUST")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_floating_dust;
                }
            case 2537604:
                if (!skyConCode.equals("SAND")) {
                    break;
                } else {
                    // SAND and DUST get separate icons here, sand_dust and floating_dust, even
                    // though they share a background.
                    return R.drawable.mrhtq_ic_sand_dust;
                }
            case 2664456:
                if (!skyConCode.equals("WIND")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_gale;
                }
            case 305717133:
                if (!skyConCode.equals("LIGHT_HAZE")) {
                    break;
                } else {
                    // The three haze levels map in turn to the mild, moderate and severe haze
                    // icons.
                    return R.drawable.mrhtq_ic_mild_haze;
                }
            case 306014525:
                if (!skyConCode.equals("LIGHT_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_light_rain;
                }
            case 306057004:
                if (!skyConCode.equals("LIGHT_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_light_snow;
                }
            case 675785344:
                if (!skyConCode.equals("PARTLY_CLOUDY_DAY")) {
                    break;
                } else {
                    // The day and night partly cloudy codes share one icon, so this method cannot
                    // tell them apart.
                    return R.drawable.mrhtq_ic_cloudy;
                }
            case 899112444:
                if (!skyConCode.equals("PARTLY_CLOUDY_NIGHT")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_cloudy;
                }
            case 914632608:
                if (!skyConCode.equals("MODERATE_HAZE")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_moderate_haze;
                }
            case 914930000:
                if (!skyConCode.equals("MODERATE_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_moderate_rain;
                }
            case 914972479:
                if (!skyConCode.equals("MODERATE_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_moderate_snow;
                }
            case 1516967530:
                if (!skyConCode.equals("CLEAR_DAY")) {
                    break;
                }
                // CLEAR_DAY breaks to the sunny icon after the switch instead of returning here.
                break;
            case 1665536330:
                if (!skyConCode.equals("STORM_RAIN")) {
                    break;
                } else {
                    // The storm codes map to the rainstorm and blizzard icons, so storm rain and
                    // storm snow stay visually distinct from heavy rain and heavy snow.
                    return R.drawable.mrhtq_ic_rainstorm;
                }
            case 1665578809:
                if (!skyConCode.equals("STORM_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_blizzard;
                }
            case 1821341542:
                if (!skyConCode.equals("CLEAR_NIGHT")) {
                    break;
                }
                // Like CLEAR_DAY, CLEAR_NIGHT breaks to the sunny icon, so clear nights show the
                // same icon as clear days.
                break;
            case 1842989692:
                if (!skyConCode.equals("HEAVY_HAZE")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_severe_haze;
                }
            case 1843287084:
                if (!skyConCode.equals("HEAVY_RAIN")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_heavy_rain;
                }
            case 1843329563:
                if (!skyConCode.equals("HEAVY_SNOW")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_heavy_snow;
                }
            case 1990778084:
                if (!skyConCode.equals("CLOUDY")) {
                    break;
                } else {
                    return R.drawable.mrhtq_ic_overcast;
                }
        }
        // This is the default icon for the clear codes, unrecognized codes and hash matches that
        // fail equals.
        return R.drawable.mrhtq_ic_sunny;
    }

    /**
     * Mirrors skyconIcon entry for entry, swapping each mrhtq_ic_* drawable for its ic_*_small
     * counterpart. For example, "HEAVY_SNOW" returns ic_heavy_snow_small where skyconIcon returns
     * mrhtq_ic_heavy_snow. Keep the two switches in step so that a code's small icon never shows a
     * different condition than its regular icon.
     */
    public static final int skyconSmallIcon(String skyConCode) {
        Intrinsics.checkNotNullParameter(skyConCode, "skyConCode");
        // The hash-then-equals dispatch and null precondition match the other two methods, so the
        // same codes reach the same cases.
        switch (skyConCode.hashCode()) {
            case 69790:
                if (!skyConCode.equals("FOG")) {
                    break;
                } else {
                    return R.drawable.ic_fog_small;
                }
            case 2110130:
                if (!skyConCode.equals("DUST")) {
                    break;
                } else {
                    return R.drawable.ic_floating_dust_small;
                }
            case 2537604:
                if (!skyConCode.equals("SAND")) {
                    break;
                } else {
                    return R.drawable.ic_sand_dust_small;
                }
            case 2664456:
                if (!skyConCode.equals("WIND")) {
                    break;
                } else {
                    // WIND uses the small gale icon, matching the gale icon of skyconIcon.
                    return R.drawable.ic_gale_small;
                }
            case 305717133:
                if (!skyConCode.equals("LIGHT_HAZE")) {
                    break;
                } else {
                    return R.drawable.ic_mild_haze_small;
                }
            case 306014525:
                if (!skyConCode.equals("LIGHT_RAIN")) {
                    break;
                } else {
                    return R.drawable.ic_light_rain_small;
                }
            case 306057004:
                if (!skyConCode.equals("LIGHT_SNOW")) {
                    break;
                } else {
                    return R.drawable.ic_light_snow_small;
                }
            case 675785344:
                if (!skyConCode.equals("PARTLY_CLOUDY_DAY")) {
                    break;
                } else {
                    return R.drawable.ic_cloudy_small;
                }
            case 899112444:
                if (!skyConCode.equals("PARTLY_CLOUDY_NIGHT")) {
                    break;
                } else {
                    return R.drawable.ic_cloudy_small;
                }
            case 914632608:
                if (!skyConCode.equals("MODERATE_HAZE")) {
                    break;
                } else {
                    return R.drawable.ic_moderate_haze_small;
                }
            case 914930000:
                if (!skyConCode.equals("MODERATE_RAIN")) {
                    break;
                } else {
                    return R.drawable.ic_moderate_rain_small;
                }
            case 914972479:
                if (!skyConCode.equals("MODERATE_SNOW")) {
                    break;
                } else {
                    return R.drawable.ic_moderate_snow_small;
                }
            case 1516967530:
                // Both branches break, so CLEAR_DAY falls through to ic_sunny_small.
                if (!skyConCode.equals("CLEAR_DAY")) {
                    break;
                }
                break;
            case 1665536330:
                if (!skyConCode.equals("STORM_RAIN")) {
                    break;
                } else {
                    return R.drawable.ic_rainstorm_small;
                }
            case 1665578809:
                if (!skyConCode.equals("STORM_SNOW")) {
                    break;
                } else {
                    return R.drawable.ic_blizzard_small;
                }
            case 1821341542:
                if (!skyConCode.equals("CLEAR_NIGHT")) {
                    break;
                }
                break;
            case 1842989692:
                if (!skyConCode.equals("HEAVY_HAZE")) {
                    break;
                } else {
                    return R.drawable.ic_severe_haze_small;
                }
            case 1843287084:
                if (!skyConCode.equals("HEAVY_RAIN")) {
                    break;
                } else {
                    return R.drawable.ic_heavy_rain_small;
                }
            case 1843329563:
                if (!skyConCode.equals("HEAVY_SNOW")) {
                    break;
                } else {
                    return R.drawable.ic_heavy_snow_small;
                }
            case 1990778084:
                // Example: "CLOUDY" lands on case 1990778084, passes equals and returns
                // ic_overcast_small, not ic_cloudy_small.
                if (!skyConCode.equals("CLOUDY")) {
                    break;
                } else {
                    return R.drawable.ic_overcast_small;
                }
        }
        // Clear, unrecognized and hash-colliding codes all end here.
        return R.drawable.ic_sunny_small;
    }
}
