package citypicker.library.main.module.core.model;

import java.io.Serializable;

/**
 * A city of the city picker: its name and the letter it is indexed under.
 */
public class CityModel implements Serializable {
    private final String name;
    private final String indexLetter;

    public CityModel(String name, String indexLetter) {
        this.name = name;
        this.indexLetter = indexLetter;
    }

    public String getName() {
        return name;
    }

    public String getIndexLetter() {
        return indexLetter;
    }

    @Override
    public String toString() {
        return "CityModel(" + name + ", " + indexLetter + ")";
    }
}
