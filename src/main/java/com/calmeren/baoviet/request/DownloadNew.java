/*
 * Retrieves an article's body by running a chain of script functions through application.callJS,
 * then saves the article to the local database. The constructor fills the shared requestBao with
 * the network type, news id and current content, and starts the first Load step with daoNew's
 * function name. Each step sends requestBao as JSON to the script and reads a JSON reply. That
 * reply either signals an error, asks for an HTTP request whose response is written back into
 * requestBao, passes content on, or delivers the final content array. The codes 2, 1 and 0
 * returned by doInBackground drive onPostExecute. Code 2 starts a new Load with the next function
 * name, code 1 saves daoNew and shows a toast, and code 0 shows the error toast.
 */
package com.calmeren.baoviet.request;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.alnolor.base.utils.Connectivity;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.RequestBao;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.baomoi24h.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadNew {
    /**
     * The constructor replaces the initial values of daoNew and requestBao with the caller's
     * objects; requestBao is mutated by every step in the chain.
     */
    DAONew daoNew = new DAONew();
    RequestBao requestBao = new RequestBao();
    /**
     * The list is rebuilt only in the final step.
     */
    ArrayList<BoxBody> list = new ArrayList<>();
    MainApplication application;
    Context context;

    public DownloadNew(DAONew daoNew, RequestBao requestBao, Context context) {
        this.daoNew = daoNew;
        this.requestBao = requestBao;
        this.context = context;
        this.application = (MainApplication) context.getApplicationContext();

        // Any state other than Wi-Fi, including no connection, is reported as "3g".
        if (Connectivity.isConnectedWifi(context)) {
            requestBao.setNetwork_type("wifi");
        } else {
            requestBao.setNetwork_type("3g");
        }
        requestBao.setNews_id(daoNew.getNews_id());
        requestBao.setRequest_content(daoNew.getContent());

        // The chain starts from the constructor; the context must be an Activity, because
        // onPostExecute casts it for toasts.
        new Load().execute(daoNew.getFunctionName());
    }

    class Load extends AsyncTask<String, Void, Integer> {
        /**
         * The next function name is set in doInBackground and read in onPostExecute to launch the
         * following step.
         */
        String functionext = "";

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                String result = application.callJS(strings[0], application.gson.toJson(requestBao));
                Log.v("js function: " + strings[0] + " result: " + result);
                JSONObject json = new JSONObject(result);
                // is_error is checked before is_next_function; a missing key makes getBoolean
                // throw, which the outer catch turns into 0.
                if (json.getBoolean("is_error")) {
                    return 0;
                } else if (json.getBoolean("is_next_function")) {
                    functionext = json.getString("next_function");
                    // A JSONException anywhere in this block, such as a missing "request" or
                    // "params", falls through to the pass-through handling below instead of
                    // failing the chain.
                    try {
                        requestBao.setRequest_url(json.getJSONObject("request").getString("url"));
                        requestBao.setRequest_method(json.getJSONObject("request").getString("method"));
                        requestBao.setRequest_header(json.getJSONObject("request").getJSONObject("header").toString());
                        requestBao.setTemp_data(json.getString("temp_data"));

                        JSONObject jsonObjectHeader = json.getJSONObject("request").getJSONObject("header");
                        // The script's header object is flattened into a string map for OkHttp.
                        HashMap<String, String> mapHeader = new HashMap<String, String>();
                        Iterator<String> keys = jsonObjectHeader.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            mapHeader.put(key, jsonObjectHeader.getString(key));
                        }
                        Headers headers = Headers.of(mapHeader);

                        Request request = null;
                        // Only an exact "GET" is sent as a GET; any other method is sent as a
                        // POST. Spaces in the URL are encoded, so "a b" becomes "a%20b".
                        if (requestBao.getRequest_method().equals("GET")) {
                            request = new Request.Builder().url(requestBao.getRequest_url().replaceAll(" ", "%20")).headers(headers).build();
                        } else {
                            MediaType mediaType = null;
                            // If parsing the Content-Type header throws, the request falls back to
                            // JSON in UTF-8.
                            try {
                                mediaType = MediaType.parse(mapHeader.get("Content-Type"));
                            } catch (Exception e) {
                                mediaType = MediaType.parse("application/json; charset=utf-8");
                            }
                            String paramsPOST = json.getJSONObject("request").getString("params");
                            RequestBody body = RequestBody.create(mediaType, paramsPOST);

                            request = new Request.Builder().url(requestBao.getRequest_url().replaceAll(" ", "%20")).headers(headers).post(body).build();
                        }

                        if (request != null) {
                            Response responseJS = application.okHttpClient.newCall(request).execute();
                            // The response body becomes the next function's input whatever its
                            // HTTP status.
                            requestBao.setRequest_content(responseJS.body().string());
                            Log.d("content request " + requestBao.getRequest_url() + " : " + requestBao.getRequest_content());

                            JSONObject jsonObjectHeaderResponse = new JSONObject();
                            Headers headerResponse = responseJS.headers();
                            // When a header name repeats, put overwrites the earlier value, so
                            // only the last one is kept.
                            for (int i = 0; i < headerResponse.size(); i++) {
                                jsonObjectHeaderResponse.put(headerResponse.name(i), headerResponse.value(i));
                            }
                            requestBao.setRequest_header_response(jsonObjectHeaderResponse.toString());
                            // Code 2 tells onPostExecute to run the next function with the updated
                            // requestBao.
                            return 2;
                        } else {
                            Log.e("request = null");
                            return 0;
                        }
                    } catch (JSONException e) {
                        // không có request: chuyển content và temp_data cho function tiếp theo
                        try {
                            // If "content" or "temp_data" is missing, the earlier value stays, and
                            // the chain still continues.
                            requestBao.setRequest_content(json.getString("content"));
                            requestBao.setTemp_data(json.getString("temp_data"));
                        } catch (Exception e2) {
                        }
                        return 2;
                    }
                } else {
                    // The final "content" is a JSON array of box objects; an empty array throws at
                    // index 0 and ends with code 0.
                    JSONArray jsonArray = new JSONArray(json.getString("content"));
                    list.clear();
                    // A leading image element is dropped from the displayed list, and all later
                    // elements are kept. For example, [image, text, text] becomes two text boxes,
                    // and inserting the title and description gives [title, desc, text, text].
                    if (!jsonArray.getJSONObject(0).getString("type").equals("image")) {
                        list.add(application.gson.fromJson(jsonArray.getString(0), BoxBody.class));
                    }
                    for (int i = 1; i < jsonArray.length(); i++) {
                        list.add(application.gson.fromJson(jsonArray.getString(i), BoxBody.class));
                    }

                    BoxBody boxBodyTitle = new BoxBody();
                    boxBodyTitle.setType("text");
                    boxBodyTitle.setContent(daoNew.getTitle());
                    list.add(0, boxBodyTitle);

                    BoxBody boxBodyDes = new BoxBody();
                    boxBodyDes.setType("text");
                    boxBodyDes.setContent(daoNew.getDesc());
                    list.add(1, boxBodyDes);

                    // The saved record gets the save function name and the full array, which still
                    // includes any leading image.
                    daoNew.setFunctionName(Constant.functionNameSave);
                    daoNew.setContent(jsonArray.toString());
                    return 1;
                }
            } catch (Exception e) {
                Log.e("error download new: " + e.getMessage());
            }
            // This is reached only when an exception escapes, and it reports failure.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer == 1) {
                // xử lý lưu tin vào database
                switch (application.dbHelper.addSaveTin(application.gson.toJson(daoNew), daoNew.getNews_id())) {
                    case 0: // tin đã đc lưu
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_ready));
                        break;
                    case 1: // thành công
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_done));
                        break;
                    default:
                        Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_error));
                        break;

                }
            } else if (integer == 0) {
                Constant.showToast((Activity) context, context.getResources().getString(R.string.savescreen_savetin_error));
            } else if (integer == 2) {
                // A fresh Load is needed because an AsyncTask instance can execute only once;
                // state carries over through the shared requestBao and daoNew.
                new Load().execute(functionext);
            }
        }
    }
}
