/*
 * An immutable value for one city as the picker lists it. Being Serializable, it can be put in an
 * Intent or Bundle as an extra.
 */
package citypicker.library.main.module.core.model;

import java.io.Serializable;

/**
 * A city of the city picker: its name and the letter it is indexed under.
 */
public class CityModel implements Serializable {
    private final String name;
    private final String indexLetter;
    private final String province;
    private final String code;

    public CityModel(String name, String indexLetter) {
        // Province and code become empty strings, not null, so their getters never return null for
        // cities built this way.
        this(name, indexLetter, "", "");
    }

    /** A city of the picker's list, with the province it lies in and its area code. */
    public CityModel(String name, String indexLetter, String province, String code) {
        this.name = name;
        this.indexLetter = indexLetter;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getIndexLetter() {
        return indexLetter;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Province and code are left out of this text, so two cities that differ only in those
        // print the same.
        return "CityModel(" + name + ", " + indexLetter + ")";
    }
}
