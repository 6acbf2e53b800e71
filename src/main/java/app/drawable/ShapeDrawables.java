/*
 * Builds view backgrounds from per-state shape attributes. For each of seven view states,
 * godDrawableBackground either takes a supplied drawable or asks createDrawable to build a
 * GradientDrawable from radii, colors, stroke and gradient values, converting dp sizes through
 * dipF and dipI. A shared Counter records how many drawables were built from attributes. The
 * results are then applied to the view as a single drawable, as a StateListDrawable, or not at
 * all. getOrientation maps an int code to a gradient direction, and the isZero helpers treat
 * exactly 0 as unset.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import common.display.util.DensityConverter;

public final class ShapeDrawables {

    // Returns null when none of the shape attributes is set; otherwise counts the built drawable in tempIndex.
    public static final Drawable createDrawable(View view, Counter tempIndex, float shapeRadius, float topLeftRadius,
            float bottomLeftRadius, float bottomRightRadius, float topRightRadius, int solidColor, int strokeColor,
            float strokeWidth, float dashWidth, float dashGap, int gradientOrientation, int gradientType,
            int gradientStartColor, int gradientCenterColor, int gradientEndColor, float gradientCenterX,
            float gradientCenterY, float gradientGradientRadius) {
        // Every attribute is compared against exactly 0, so 0 doubles as unset. A state whose only
        // setting is a color of 0, which is fully transparent, cannot be told apart from no
        // setting and yields null.
        if (isZeroFloat(shapeRadius) && isZeroFloat(topLeftRadius) && isZeroFloat(bottomLeftRadius)
                && isZeroFloat(bottomRightRadius) && isZeroFloat(topRightRadius) && isZeroInt(solidColor)
                && isZeroInt(strokeColor) && isZeroFloat(strokeWidth) && isZeroFloat(dashWidth)
                && isZeroFloat(dashGap) && isZeroInt(gradientOrientation) && isZeroInt(gradientType)
                && isZeroInt(gradientStartColor) && isZeroInt(gradientCenterColor) && isZeroInt(gradientEndColor)
                && isZeroFloat(gradientCenterX) && isZeroFloat(gradientCenterY)
                && isZeroFloat(gradientGradientRadius)) {
            return null;
        }
        GradientDrawable gd = new GradientDrawable();
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each corner value appears twice. A non-zero shapeRadius overrides all
        // four corners: shapeRadius 8 gives eight entries of dipF(8). With shapeRadius 0 and
        // topLeftRadius 4, the array holds dipF(4) twice followed by six dipF(0) values.
        gd.setCornerRadii(shapeRadius == 0f
                ? new float[]{dipF(view, topLeftRadius), dipF(view, topLeftRadius), dipF(view, topRightRadius),
                dipF(view, topRightRadius), dipF(view, bottomRightRadius), dipF(view, bottomRightRadius),
                dipF(view, bottomLeftRadius), dipF(view, bottomLeftRadius)}
                : new float[]{dipF(view, shapeRadius), dipF(view, shapeRadius), dipF(view, shapeRadius),
                dipF(view, shapeRadius), dipF(view, shapeRadius), dipF(view, shapeRadius), dipF(view, shapeRadius),
                dipF(view, shapeRadius)});
        // A non-zero solid color wins over any gradient colors. The gradient branch runs only when
        // solidColor is 0 and at least one gradient color is non-zero.
        if (solidColor != 0) {
            gd.setColor(solidColor);
        } else if (gradientStartColor != 0 || gradientCenterColor != 0 || gradientEndColor != 0) {
            // All three colors are passed even when some are 0, and 0 is a transparent color. A
            // red start and blue end with no center color therefore fade through transparent in
            // the middle.
            gd.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            // The type goes straight to GradientDrawable, where 0, 1 and 2 are LINEAR_GRADIENT,
            // RADIAL_GRADIENT and SWEEP_GRADIENT.
            gd.setGradientType(gradientType);
            gd.setOrientation(getOrientation(gradientOrientation));
            // Only the radial type gets a center and a radius. The center is a fraction of the
            // bounds, and 0 is replaced by 0.5, so an unset center lands in the middle and an
            // explicit 0 cannot be requested. The radius is given in dp and converted to pixels.
            if (gradientType == 1) {
                gd.setGradientCenter(gradientCenterX == 0f ? 0.5f : gradientCenterX,
                        gradientCenterY == 0f ? 0.5f : gradientCenterY);
                gd.setGradientRadius(dipF(view, gradientGradientRadius));
            }
        }
        // The count happens after the early return, so it covers only drawables actually built
        // here and never the null case.
        tempIndex.increment();
        // The stroke is applied to every built drawable, even when its width and color are 0. The
        // width goes through dipI because setStroke takes an int width, while the dash width and
        // gap stay float.
        gd.setStroke(dipI(view, strokeWidth), strokeColor, dipF(view, dashWidth), dipF(view, dashGap));
        return gd;
    }

    /**
     * Converts a dp value to whole pixels through DensityConverter; the view is used only for its
     * context.
     */
    public static final int dipI(View view, float value) {
        Context context = view.getContext();
        return DensityConverter.dpInt2px(context, value);
    }

    /**
     * The comparison is exact: -0f counts as zero, while NaN and tiny values such as 0.0001f count
     * as set.
     */
    public static final boolean isZeroFloat(float value) {
        return value == 0f;
    }

    /**
     * Each of the seven states (normal, checked, checkable, focused, pressed, selected, enabled)
     * takes the same eighteen shape attributes, and the trailing seven drawables override them
     * state by state. The view must be non-null, since its context feeds every dp conversion.
     */
    public static final void godDrawableBackground(View view,
            float normalShapeRadius, float normalTopLeftRadius, float normalBottomLeftRadius,
            float normalBottomRightRadius, float normalTopRightRadius, int normalSolidColor, int normalStrokeColor,
            float normalStrokeWidth, float normalDashWidth, float normalDashGap, int normalGradientOrientation,
            int normalGradientType, int normalGradientStartColor, int normalGradientCenterColor,
            int normalGradientEndColor, float normalGradientCenterX, float normalGradientCenterY,
            float normalGradientGradientRadius,

            float checkedShapeRadius, float checkedTopLeftRadius, float checkedBottomLeftRadius,
            float checkedBottomRightRadius, float checkedTopRightRadius, int checkedSolidColor, int checkedStrokeColor,
            float checkedStrokeWidth, float checkedDashWidth, float checkedDashGap, int checkedGradientOrientation,
            int checkedGradientType, int checkedGradientStartColor, int checkedGradientCenterColor,
            int checkedGradientEndColor, float checkedGradientCenterX, float checkedGradientCenterY,
            float checkedGradientGradientRadius,

            float checkableShapeRadius, float checkableTopLeftRadius, float checkableBottomLeftRadius,
            float checkableBottomRightRadius, float checkableTopRightRadius, int checkableSolidColor,
            int checkableStrokeColor, float checkableStrokeWidth, float checkableDashWidth, float checkableDashGap,
            int checkableGradientOrientation, int checkableGradientType, int checkableGradientStartColor,
            int checkableGradientCenterColor, int checkableGradientEndColor, float checkableGradientCenterX,
            float checkableGradientCenterY, float checkableGradientGradientRadius,

            float focusedShapeRadius, float focusedTopLeftRadius, float focusedBottomLeftRadius,
            float focusedBottomRightRadius, float focusedTopRightRadius, int focusedSolidColor, int focusedStrokeColor,
            float focusedStrokeWidth, float focusedDashWidth, float focusedDashGap, int focusedGradientOrientation,
            int focusedGradientType, int focusedGradientStartColor, int focusedGradientCenterColor,
            int focusedGradientEndColor, float focusedGradientCenterX, float focusedGradientCenterY,
            float focusedGradientGradientRadius,

            float pressedShapeRadius, float pressedTopLeftRadius, float pressedBottomLeftRadius,
            float pressedBottomRightRadius, float pressedTopRightRadius, int pressedSolidColor, int pressedStrokeColor,
            float pressedStrokeWidth, float pressedDashWidth, float pressedDashGap, int pressedGradientOrientation,
            int pressedGradientType, int pressedGradientStartColor, int pressedGradientCenterColor,
            int pressedGradientEndColor, float pressedGradientCenterX, float pressedGradientCenterY,
            float pressedGradientGradientRadius,

            float selectedShapeRadius, float selectedTopLeftRadius, float selectedBottomLeftRadius,
            float selectedBottomRightRadius, float selectedTopRightRadius, int selectedSolidColor,
            int selectedStrokeColor, float selectedStrokeWidth, float selectedDashWidth, float selectedDashGap,
            int selectedGradientOrientation, int selectedGradientType, int selectedGradientStartColor,
            int selectedGradientCenterColor, int selectedGradientEndColor, float selectedGradientCenterX,
            float selectedGradientCenterY, float selectedGradientGradientRadius,

            float enabledShapeRadius, float enabledTopLeftRadius, float enabledBottomLeftRadius,
            float enabledBottomRightRadius, float enabledTopRightRadius, int enabledSolidColor, int enabledStrokeColor,
            float enabledStrokeWidth, float enabledDashWidth, float enabledDashGap, int enabledGradientOrientation,
            int enabledGradientType, int enabledGradientStartColor, int enabledGradientCenterColor,
            int enabledGradientEndColor, float enabledGradientCenterX, float enabledGradientCenterY,
            float enabledGradientGradientRadius,

            Drawable normalBackground, Drawable checkedBackground, Drawable checkableBackground,
            Drawable focusedBackground, Drawable pressedBackground, Drawable selectedBackground,
            Drawable enabledBackground) {
        // Shared by all seven createDrawable calls below. Afterwards it holds how many state
        // drawables were built from attributes rather than passed in.
        Counter tempIndex = new Counter(0);
        Drawable normalD;
        // A supplied drawable replaces this state's attributes entirely, so they are ignored and
        // nothing is counted. The same precedence holds for each state below.
        if (normalBackground != null) {
            normalD = normalBackground;
        } else {
            normalD = createDrawable(view, tempIndex, normalShapeRadius, normalTopLeftRadius, normalBottomLeftRadius,
                    normalBottomRightRadius, normalTopRightRadius, normalSolidColor, normalStrokeColor,
                    normalStrokeWidth, normalDashWidth, normalDashGap, normalGradientOrientation, normalGradientType,
                    normalGradientStartColor, normalGradientCenterColor, normalGradientEndColor,
                    normalGradientCenterX, normalGradientCenterY, normalGradientGradientRadius);
        }
        Drawable checkedD;
        if (checkedBackground != null) {
            checkedD = checkedBackground;
        } else {
            checkedD = createDrawable(view, tempIndex, checkedShapeRadius, checkedTopLeftRadius,
                    checkedBottomLeftRadius, checkedBottomRightRadius, checkedTopRightRadius, checkedSolidColor,
                    checkedStrokeColor, checkedStrokeWidth, checkedDashWidth, checkedDashGap,
                    checkedGradientOrientation, checkedGradientType, checkedGradientStartColor,
                    checkedGradientCenterColor, checkedGradientEndColor, checkedGradientCenterX,
                    checkedGradientCenterY, checkedGradientGradientRadius);
        }
        Drawable checkableD;
        if (checkableBackground != null) {
            checkableD = checkableBackground;
        } else {
            checkableD = createDrawable(view, tempIndex, checkableShapeRadius, checkableTopLeftRadius,
                    checkableBottomLeftRadius, checkableBottomRightRadius, checkableTopRightRadius,
                    checkableSolidColor, checkableStrokeColor, checkableStrokeWidth, checkableDashWidth,
                    checkableDashGap, checkableGradientOrientation, checkableGradientType,
                    checkableGradientStartColor, checkableGradientCenterColor, checkableGradientEndColor,
                    checkableGradientCenterX, checkableGradientCenterY, checkableGradientGradientRadius);
        }
        Drawable focusedD;
        if (focusedBackground != null) {
            focusedD = focusedBackground;
        } else {
            focusedD = createDrawable(view, tempIndex, focusedShapeRadius, focusedTopLeftRadius,
                    focusedBottomLeftRadius, focusedBottomRightRadius, focusedTopRightRadius, focusedSolidColor,
                    focusedStrokeColor, focusedStrokeWidth, focusedDashWidth, focusedDashGap,
                    focusedGradientOrientation, focusedGradientType, focusedGradientStartColor,
                    focusedGradientCenterColor, focusedGradientEndColor, focusedGradientCenterX,
                    focusedGradientCenterY, focusedGradientGradientRadius);
        }
        Drawable pressedD;
        if (pressedBackground != null) {
            pressedD = pressedBackground;
        } else {
            pressedD = createDrawable(view, tempIndex, pressedShapeRadius, pressedTopLeftRadius,
                    pressedBottomLeftRadius, pressedBottomRightRadius, pressedTopRightRadius, pressedSolidColor,
                    pressedStrokeColor, pressedStrokeWidth, pressedDashWidth, pressedDashGap,
                    pressedGradientOrientation, pressedGradientType, pressedGradientStartColor,
                    pressedGradientCenterColor, pressedGradientEndColor, pressedGradientCenterX,
                    pressedGradientCenterY, pressedGradientGradientRadius);
        }
        Drawable selectedD;
        if (selectedBackground != null) {
            selectedD = selectedBackground;
        } else {
            selectedD = createDrawable(view, tempIndex, selectedShapeRadius, selectedTopLeftRadius,
                    selectedBottomLeftRadius, selectedBottomRightRadius, selectedTopRightRadius, selectedSolidColor,
                    selectedStrokeColor, selectedStrokeWidth, selectedDashWidth, selectedDashGap,
                    selectedGradientOrientation, selectedGradientType, selectedGradientStartColor,
                    selectedGradientCenterColor, selectedGradientEndColor, selectedGradientCenterX,
                    selectedGradientCenterY, selectedGradientGradientRadius);
        }
        Drawable enabledD;
        if (enabledBackground != null) {
            enabledD = enabledBackground;
        } else {
            enabledD = createDrawable(view, tempIndex, enabledShapeRadius, enabledTopLeftRadius,
                    enabledBottomLeftRadius, enabledBottomRightRadius, enabledTopRightRadius, enabledSolidColor,
                    enabledStrokeColor, enabledStrokeWidth, enabledDashWidth, enabledDashGap,
                    enabledGradientOrientation, enabledGradientType, enabledGradientStartColor,
                    enabledGradientCenterColor, enabledGradientEndColor, enabledGradientCenterX,
                    enabledGradientCenterY, enabledGradientGradientRadius);
        }
        // No state has a drawable, built from attributes or passed in, so the background is left
        // untouched.
        if (normalD == null && checkedD == null && checkableD == null && focusedD == null && pressedD == null
                && selectedD == null && enabledD == null) {
            return;
        }
        // Only the normal shape was built: use it directly instead of a state list
        if (tempIndex.getCount() == 1 && normalD != null && checkedD == null && checkableD == null
                && focusedD == null && pressedD == null && selectedD == null && enabledD == null) {
            // No other state has a drawable, so nothing is lost by skipping the state list.
            view.setBackground(normalD);
        } else {
            // This branch is also reached when the normal drawable was passed in rather than
            // built. With no other state set, the count is then 0, and the state list holds only
            // the fallback entry.
            StateListDrawable mStateListDrawable = new StateListDrawable();
            // StateListDrawable uses the first entry whose state set matches, so insertion order
            // sets priority. A view that is both checked and pressed shows the checked drawable,
            // and an enabled, pressed view shows the pressed one because pressed is added before
            // enabled.
            if (checkedD != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedD);
            }
            if (checkableD != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_checkable}, checkableD);
            }
            if (focusedD != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedD);
            }
            if (pressedD != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedD);
            }
            if (selectedD != null) {
                mStateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedD);
            }
            if (enabledD != null) {
                // An enabled view that matches no earlier entry shows this drawable, so once it is
                // present the fallback below is reached only while the view is disabled.
                mStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledD);
            }
            // Fallback state: the normal drawable, else the view's current background
            if (normalD != null) {
                // Added last, so it is used only when no state-specific entry matched.
                mStateListDrawable.addState(new int[]{0}, normalD);
            } else if (view.getBackground() != null) {
                // getBackground is read before setBackground below, so this reuses the view's
                // previous background. If there was none, no fallback entry exists, and a view in
                // none of the listed states matches no entry.
                mStateListDrawable.addState(new int[]{0}, view.getBackground());
            }
            view.setBackground(mStateListDrawable);
        }
    }

    /**
     * Codes 0 to 7 move the gradient's start clockwise in 45-degree steps from the top edge: 0 is
     * top-to-bottom, 2 right-to-left, 4 bottom-to-top and 6 left-to-right, with the odd codes as
     * diagonals. Any other value, negatives included, falls back to TOP_BOTTOM like 0.
     */
    public static final GradientDrawable.Orientation getOrientation(int orientation) {
        switch (orientation) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * Used for colors and codes; only the exact int 0 counts as unset, so any color with a
     * non-zero bit counts as set.
     */
    public static final boolean isZeroInt(int value) {
        return value == 0;
    }

    /**
     * The float counterpart of dipI, used for radii, dash sizes and the gradient radius.
     */
    public static final float dipF(View view, float value) {
        Context context = view.getContext();
        return DensityConverter.dpf2px(context, value);
    }
}
