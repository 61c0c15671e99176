/*
 * Works in two phases. doInBackground stores the optional preselected names, then reads and parses
 * the bundled region JSON into a three-level Region tree, returning null on any read or parse
 * error. onPostExecute then runs on the main thread: it either shows a failure toast, or builds an
 * AddressPicker, preselects the names and shows it. The picker's Region result is turned into
 * plain names and ids for the caller's listener.
 */
package com.pritania.word.view.picker;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pritania.word.handler.AddressProviceListener;
import com.pritania.word.view.picker.picker.AddressPicker;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loads the region list (assets/region.json) off the main thread, then shows the address picker
 * with the province, city and area names given to execute() preselected. The chosen address goes
 * to the listener as onResult(province, city, area, provinceId, cityId, areaId); a missing city or
 * area is passed as "".
 */
public class AddressInitTask extends AsyncTask<String, Void, List<Region>> {

    private static final String REGION_FILE = "region.json";

    private final Activity activity;
    private final AddressProviceListener listener;
    /**
     * The preselected names stay "" when execute() is given fewer than three strings. They are
     * written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedArea = "";

    public AddressInitTask(Activity activity, AddressProviceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected List<Region> doInBackground(String... params) {
        if (params != null && params.length > 0) {
            selectedProvince = params[0];
        }
        if (params != null && params.length > 1) {
            selectedCity = params[1];
        }
        if (params != null && params.length > 2) {
            selectedArea = params[2];
        }
        try {
            // Copies the asset into memory in 8 KB chunks and decodes it as UTF-8 in one go, so a
            // multi-byte character split across two chunks still decodes correctly.
            InputStream in = activity.getAssets().open(REGION_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // "cities" and "areas" are the child keys for the second and third levels of the tree.
            return Region.parse(new JSONArray(out.toString("UTF-8")), "cities", "areas");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Region> provinces) {
        // The task can finish after the activity has started closing. In that case no toast or
        // dialog is shown.
        if (activity.isFinishing()) {
            return;
        }
        // Null covers read and parse errors. An empty list would leave the picker with nothing to
        // choose, so both cases end in the same toast.
        if (provinces == null || provinces.isEmpty()) {
            Toast.makeText(activity, "数据初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedArea);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Region province, Region city, Region area) {
                // province is not null here, because AddressPicker.onSubmit returns early on an
                // empty province list.
                listener.onResult(province.getName(), city == null ? "" : city.getName(), area == null ? "" : area.getName(),
                        province.getId(), city == null ? "" : city.getId(), area == null ? "" : area.getId());
            }
        });
        picker.show();
    }
}
