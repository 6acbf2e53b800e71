/*
 * Gson model of the current life indexes: five typed entries that share one Entry base holding a
 * numeric level and a text. Every field starts as an empty object, so a key missing from the JSON
 * leaves an entry with level 0 and text "" rather than null.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * Life indexes (Gson "life_index"): each a level and its text.
 */
public final class LifeIndex {
    @SerializedName("ultraviolet")
    private UvItem uv = new UvItem();

    @SerializedName("comfort")
    private LifeItem life = new LifeItem();

    @SerializedName("coldRisk")
    private ColdItem cold = new ColdItem();

    @SerializedName("dressing")
    private DressingItem dressing = new DressingItem();

    @SerializedName("carWashing")
    private CarWashingItem carWashing = new CarWashingItem();

    public final UvItem getUv() {
        return uv;
    }

    public final LifeItem getLife() {
        return life;
    }

    public final ColdItem getCold() {
        return cold;
    }

    public final DressingItem getDressing() {
        return dressing;
    }

    public final CarWashingItem getCarWashing() {
        return carWashing;
    }

    /** An index level ("index") and the words for it ("desc"). */
    public abstract static class Entry {
        /**
         * Stays 0 when "index" is missing, just as text stays "" without "desc".
         */
        @SerializedName("index")
        private int level;

        @SerializedName("desc")
        private String text = "";

        public final int getLevel() {
            return level;
        }

        public final String getText() {
            return text;
        }
    }

    /**
     * These subclasses add nothing to Entry; each gives one index its own type, and the one-day
     * detail classes extend them to add a date.
     */
    public static class UvItem extends Entry {
    }

    public static class LifeItem extends Entry {
    }

    public static class ColdItem extends Entry {
    }

    public static class DressingItem extends Entry {
    }

    public static class CarWashingItem extends Entry {
    }

    public static class DayBaseA extends Entry {
    }

    public static class DayBaseB extends Entry {
    }

    /**
     * Extends UvItem rather than Entry, so it is also a UvItem.
     */
    public static class DayBaseC extends UvItem {
    }
}
