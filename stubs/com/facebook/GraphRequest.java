// Stand-in for the Facebook SDK class of the same name, for the one request the app makes: "me",
// answered from the account its AccessToken holds, with no network, before executeAsync returns.
// The "fields" parameter picks among id, name and email; a field the account lacks (or any other
// field) is left out of the answer, as when the user did not share it.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing here; the SDK returns the GraphRequestAsyncTask it started.
     */
    public void executeAsync() {
        Map<String, String> cuenta = new HashMap<>();
        cuenta.put("id", token.userId);
        cuenta.put("name", token.name);
        cuenta.put("email", token.email);
        Map<String, String> campos = new HashMap<>();
        for (String campo : parameters.getString("fields", "id,name").split(",")) {
            String valor = cuenta.get(campo.trim());
            if (valor != null) {
                campos.put(campo.trim(), valor);
            }
        }
        JSONObject objeto = new JSONObject(campos);
        callback.onCompleted(objeto, new GraphResponse(objeto));
    }
}
