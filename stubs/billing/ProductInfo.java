/** Stand-in for the billing library's product details as the flow params read them: type and JSON. */
package billing;

import org.json.JSONObject;

public class ProductInfo {
    public final JSONObject json;
    public final String type;

    public ProductInfo(JSONObject json) {
        this.json = json;
        this.type = json.optString("type");
    }
}
