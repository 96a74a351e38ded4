/*
 * Fetches a list of page items in the background from a fixed endpoint and parses each element of
 * the returned JSON array with Gson. After a full parse, the raw array is cached in
 * files/txt/page.json. If the live fetch yields no items for any reason, the cached copy is parsed
 * instead. The resulting list, which may be empty, is handed to the callback on the main thread
 * together with the caller's value.
 */
package com.calmeren.baoviet.request;

import android.content.Context;
import android.os.AsyncTask;

import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPageItem;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class FacebookPages extends AsyncTask<Void, Void, ArrayList<FacebookPageItem>> {
    private Context context;
    private MainApplication application;
    private CallBackRequest callBackRequest;
    /**
     * This value is not used here; it is returned unchanged through onDone.
     */
    private String value = "";

    public FacebookPages(Context context, CallBackRequest callBackRequest, String value) {
        this.context = context;
        this.application = (MainApplication) context.getApplicationContext();
        this.callBackRequest = callBackRequest;
        this.value = value;
    }

    @Override
    protected ArrayList<FacebookPageItem> doInBackground(Void... voids) {
        ArrayList<FacebookPageItem> facebookPages = new ArrayList<>();
        try {
            Log.v("get data page facebook: http://api.news.example/get_page.php");
            Request request = new Request.Builder().url("http://api.news.example/get_page.php").build();
            Response response = application.okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String contentBody = response.body().string();
                JSONArray jsonArray = new JSONArray(contentBody);
                // If any element fails to parse, the loop stops, the items already added are kept,
                // and the cache is not rewritten.
                for (int i = 0; i < jsonArray.length(); i++) {
                    facebookPages.add(application.gson.fromJson(jsonArray.getString(i), FacebookPageItem.class));
                }

                // The cache is overwritten only after every element parses.
                BaseUtils.writeTxtFile(new File(context.getFilesDir().getPath() + "/txt/page.json"), contentBody);
            } else {
                response.close();
            }
        } catch (Exception e) {
            Log.e("error request page facebook: " + e.getMessage());
        }

        // The cache is used whenever the list is empty, whether because of an error, a non-2xx
        // status or an empty live array.
        if (facebookPages.size() == 0) {
            Log.d("cache api page facebook");
            File filePage = new File(context.getFilesDir().getPath() + "/txt/page.json");
            if (filePage.exists()) {
                try {
                    JSONArray jsonArray = new JSONArray(BaseUtils.readTxtFile(filePage));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        facebookPages.add(application.gson.fromJson(jsonArray.getString(i), FacebookPageItem.class));
                    }
                } catch (Exception e) {
                    Log.e("error parse api page: " + e.getMessage());
                }
            }
        }

        // The returned list is never null, but it can be empty when both the live fetch and the
        // cache fail.
        return facebookPages;
    }

    @Override
    protected void onPostExecute(ArrayList<FacebookPageItem> facebookPageItems) {
        super.onPostExecute(facebookPageItems);
        if (callBackRequest != null) {
            callBackRequest.onDone(facebookPageItems, value);
        }
    }

    public interface CallBackRequest {
        void onDone(ArrayList<FacebookPageItem> list, String value);
    }
}
