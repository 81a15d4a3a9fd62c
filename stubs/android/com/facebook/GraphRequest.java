// Stand-in for the Facebook SDK's GraphRequest (a sign-in service can't run here): the /me request
// answers, on the main thread, with the fields asked for from signin-identity.properties
// (keys facebook.*).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignInIdentity;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        // For a null token, or one whose user is not the identity file's facebook.id, this stub
        // answers with a null object and a response holding only that null. The SDK would instead
        // set an error on the response.
        if (accessToken == null || !accessToken.getUserId().equals(SignInIdentity.get("facebook", "id"))) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                field = field.trim();
                if (field.equals("picture")) {
                    String url = SignInIdentity.url("facebook", "picture");
                    if (url != null) {
                        me.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
                    }
                } else if (field.equals("name")) {
                    me.put("name", SignInIdentity.get("facebook", "first_name") + " " + SignInIdentity.get("facebook", "last_name"));
                } else if (SignInIdentity.get("facebook", field) != null) {
                    me.put(field, SignInIdentity.get("facebook", field));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
