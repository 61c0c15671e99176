package com.pritania.word.view.picker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A province, city or area of the address picker: its id, its name and the regions under it. The
 * list ships as assets/region.json: provinces with "cities", cities with "areas", each region an
 * object {"id": 440000, "name": "广东省"}; ids are the six-digit administrative division codes.
 */
public class Region {

    private final String id;
    private final String name;
    private List<Region> children = new ArrayList<>();

    public Region(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Region> getChildren() {
        return children;
    }

    /**
     * Reads a region array; childKeys name the array of the next level down, level by level
     * (e.g. "cities", "areas").
     */
    public static List<Region> parse(JSONArray array, String... childKeys) throws JSONException {
        List<Region> regions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Region region = new Region(object.getString("id"), object.getString("name"));
            JSONArray children = childKeys.length == 0 ? null : object.optJSONArray(childKeys[0]);
            if (children != null) {
                region.children = parse(children, Arrays.copyOfRange(childKeys, 1, childKeys.length));
            }
            regions.add(region);
        }
        return regions;
    }
}
