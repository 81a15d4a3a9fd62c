package net.fenvizo.favorapp.utils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import net.fenvizo.favorapp.App;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Calls the Microsoft Graph "/me" endpoint with a bearer token through Volley. */
public class MSGraphRequestWrapper {

    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            // Volley's own queue factory also names the Apache HTTP client, which this host lacks
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }

    /**
     * GETs the signed-in user's profile. The Graph /me URL the caller names is taken from the
     * "graph_me_url" setting, so that it can point at this machine.
     */
    public static void callGraphAPIUsingVolley(Context context, String graphMeUrl, final String accessToken,
                                               Response.Listener<JSONObject> responseListener,
                                               Response.ErrorListener errorListener) {
        String url = App.getSetting("graph_me_url");
        RequestQueue queue = getQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
