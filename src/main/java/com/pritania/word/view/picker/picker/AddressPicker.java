/*
 * Keeps three NumberPicker wheels in step with a Region tree. Each wheel's value is an index into
 * the list at its level, and the lists shown on the lower wheels come from the current selection
 * above them. showCities and showAreas rebuild the lower wheels from the current wheel values, so
 * the province wheel must be set before cities are shown, and the city wheel before areas. On
 * confirm, onSubmit maps the indexes back to Region objects.
 */
package com.pritania.word.view.picker.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.pritania.word.view.picker.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * Province/city/area picker dialog, shown by AddressInitTask. Turning the province wheel refills
 * the city and area wheels; turning the city wheel refills the area wheel.
 */
public class AddressPicker extends WheelPicker {

    private final List<Region> provinces;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker areaWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, List<Region> provinces) {
        super(activity);
        this.provinces = provinces;
        provinceWheel = addWheel();
        cityWheel = addWheel();
        areaWheel = addWheel();
        // Changing the province resets city and area to their first entries, because the old
        // indexes point into another province's lists.
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(0, 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showAreas(0);
            }
        });
        setItems(provinceWheel, names(provinces), 0);
        showCities(0, 0);
    }

    /** Selects regions by name, level by level; the first name not found stops the selection there. */
    public void setSelectedItem(String province, String city, String area) {
        // Example: the province is found at index 3 but the city name is not among its cities.
        // cityIndex is then -1, so the cities and areas show from index 0. If the city is found at
        // 2 but the area is not, the areas show from 0.
        int provinceIndex = indexOf(provinces, province);
        if (provinceIndex < 0) {
            return;
        }
        // This must be set before the cities are read, because currentCities looks the province up
        // from this wheel's value.
        provinceWheel.setValue(provinceIndex);
        List<Region> cities = provinces.get(provinceIndex).getChildren();
        int cityIndex = indexOf(cities, city);
        int areaIndex = cityIndex < 0 ? 0 : Math.max(0, indexOf(cities.get(cityIndex).getChildren(), area));
        showCities(Math.max(0, cityIndex), areaIndex);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected void onSubmit() {
        // With no provinces, the province wheel shows one blank item at value 0, and there is no
        // Region to hand over.
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        Region province = provinces.get(provinceWheel.getValue());
        Region city = pick(province.getChildren(), cityWheel);
        Region area = city == null ? null : pick(city.getChildren(), areaWheel);
        onAddressPickListener.onAddressPicked(province, city, area);
    }

    private void showCities(int cityIndex, int areaIndex) {
        setItems(cityWheel, names(currentCities()), cityIndex);
        showAreas(areaIndex);
    }

    private void showAreas(int areaIndex) {
        // A province without cities gives null here, and the area wheel then shows a single blank
        // item.
        Region city = pick(currentCities(), cityWheel);
        setItems(areaWheel, names(city == null ? new ArrayList<Region>() : city.getChildren()), areaIndex);
    }

    private List<Region> currentCities() {
        return provinces.isEmpty() ? new ArrayList<Region>() : provinces.get(provinceWheel.getValue()).getChildren();
    }

    private static Region pick(List<Region> regions, NumberPicker wheel) {
        // An empty list returns null instead of indexing it, because setItems leaves an empty
        // wheel at value 0 showing a blank item.
        return regions.isEmpty() ? null : regions.get(wheel.getValue());
    }

    private static int indexOf(List<Region> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            // The match is exact and case-sensitive, and the first match wins. A null name matches
            // nothing, so it gives -1.
            if (regions.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> names(List<Region> regions) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.getName());
        }
        return names;
    }

    public interface OnAddressPickListener {
        /** city and area are null when the level above has no regions under it. */
        void onAddressPicked(Region province, Region city, Region area);
    }
}
