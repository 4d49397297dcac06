// Stand-in for the Facebook SDK class of the same name: the answer of a GraphRequest.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject objeto;

    GraphResponse(JSONObject objeto) {
        this.objeto = objeto;
    }

    @Override
    public String toString() {
        return "GraphResponse " + objeto;
    }
}
