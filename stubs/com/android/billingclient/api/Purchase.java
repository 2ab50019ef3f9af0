/** Stand-in for the billing library's purchase: its JSON (c) and product ids (a()). */
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String json;
    public final JSONObject c;

    /**
     * Unlike the billing library's Purchase, this takes no signature and throws
     * IllegalArgumentException, not JSONException, on bad JSON.
     */
    public Purchase(String json) {
        this.json = json;
        try {
            c = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
