/*
 * Loads the app's configuration in the background, then refreshes two downloadable files and
 * parses one of them into the application. The first step fetches a JSON Response from a URL built
 * from the app's version code and app code. It stores the Response on MainApplication and caches
 * the raw text in files/txt/apitong.json, falling back to that cache or an empty Response on
 * failure. Next, the JS file and the data file are each downloaded only when their version differs
 * from the one saved in preferences. Finally, txt/data.txt is parsed into ResponseData, and the
 * outcome goes to the callback on the main thread. The steps must run in this order, because the
 * later ones read getDaoResponse set by the first.
 */
package com.calmeren.baoviet.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.baomoi24h.R;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

public class ApiTong extends AsyncTask<Void, Void, Boolean> {
    private MainApplication application;
    private CallBackRequest callBackRequest;
    private Context context;

    /**
     * The context is kept for files-dir lookups, while the application supplies the HTTP client,
     * Gson, preferences and shared state.
     */
    public ApiTong(Context context, CallBackRequest callBackRequest) {
        application = (MainApplication) context.getApplicationContext();
        this.context = context;
        this.callBackRequest = callBackRequest;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // This is the fallback value sent in the URL when the package lookup fails.
            String version_manifest = "12345678";
            try {
                version_manifest = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), 0).versionCode + "";
            } catch (PackageManager.NameNotFoundException e) {
            }
            // The placeholder "xxxxxx" in Constant.url_api becomes the version code, and the
            // code_app string is appended; for example, versionCode 57 puts "57" where the
            // placeholder was.
            String url_api_tong = Constant.url_api.replace("xxxxxx", version_manifest) + application.getResources().getString(R.string.code_app);
            Log.v("api tong: " + url_api_tong);
            Request request = new Request.Builder().url(url_api_tong).build();
            Response response = application.okHttpClient.newCall(request).execute();
            // The body is parsed before it is written to the cache, so a body that Gson cannot
            // parse throws into the catch below and never overwrites the last good cache.
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                application.setDaoResponse(application.gson.fromJson(responseString, com.calmeren.baoviet.dao.Response.class));
                BaseUtils.writeTxtFile(new File(application.getFilesDir().getPath() + "/txt/apitong.json"), responseString);
            } else {
                // On a non-2xx status the response is closed and the last cached configuration is
                // used instead.
                response.close();
                File fileApiTong = new File(context.getFilesDir().getPath() + "/txt/apitong.json");
                if (fileApiTong.exists()) {
                    application.setDaoResponse(application.gson.fromJson(BaseUtils.readTxtFile(fileApiTong), com.calmeren.baoviet.dao.Response.class));
                } else {
                    // An empty Response still gives the later steps an object to read versions and
                    // URLs from.
                    application.setDaoResponse(new com.calmeren.baoviet.dao.Response());
                }
            }
        } catch (Exception e) {
            // Network and parse errors both end here and take the same cache-or-empty fallback as
            // a non-2xx status.
            Log.e("error request api tong: " + e.getMessage());
            File fileApiTong = new File(context.getFilesDir().getPath() + "/txt/apitong.json");
            if (fileApiTong.exists()) {
                application.setDaoResponse(application.gson.fromJson(BaseUtils.readTxtFile(fileApiTong), com.calmeren.baoviet.dao.Response.class));
            } else {
                application.setDaoResponse(new com.calmeren.baoviet.dao.Response());
            }
        }

        // download js new nếu có
        try {
            // Because the check is !=, any difference triggers a download, including a lower
            // server version; with no saved preference, the stored value reads as 0.
            if (application.getDaoResponse().getJs_version() != application.pref.getInt(Constant.PREF_KEY_JS_VERSION, 0)) {
                Log.d("version js khac. download moi");
                String js_url = application.getDaoResponse().getJs_web_url();
                Request requestFile = new Request.Builder().url(js_url).build();
                Response responseJSFile = application.okHttpClient.newCall(requestFile).execute();
                if (responseJSFile.isSuccessful()) {
                    File JSFile = new File(application.getFilesDir().getPath() + "/txt/js.js");
                    // The try-with-resources closes both the file sink and the response body, and
                    // txt/js.js is overwritten in full.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(JSFile)); ResponseBody body = responseJSFile.body()) {
                        sink.writeAll(body.source());
                    }

                    // The preference is updated only after the file is fully written, so a failed
                    // or non-2xx download is retried on the next run; commit writes synchronously.
                    application.editor.putInt(Constant.PREF_KEY_JS_VERSION, application.getDaoResponse().getJs_version());
                    application.editor.commit();
                } else {
                    responseJSFile.close();
                }
            } else {
                Log.d("version js trung. khong download");
            }
        } catch (Exception e) {
            Log.e("error download js file: " + e.getMessage());
        }

        // check version data và download mới nếu có
        try {
            // This repeats the JS-file logic for the data file, with its own preference key, so
            // each file is versioned on its own.
            if (application.getDaoResponse().getData_source_version() != application.pref.getInt(Constant.PREF_KEY_DATA_VERSION, 0)) {
                Log.d("version data khac. download moi");
                String data_url = application.getDaoResponse().getData_source_src();
                Request requestFile = new Request.Builder().url(data_url).build();
                Response responseDataFile = application.okHttpClient.newCall(requestFile).execute();
                if (responseDataFile.isSuccessful()) {
                    File DataFile = new File(application.getFilesDir().getPath() + "/txt/data.txt");
                    try (BufferedSink sink = Okio.buffer(Okio.sink(DataFile)); ResponseBody body = responseDataFile.body()) {
                        sink.writeAll(body.source());
                    }

                    application.editor.putInt(Constant.PREF_KEY_DATA_VERSION, application.getDaoResponse().getData_source_version());
                    application.editor.commit();
                } else {
                    responseDataFile.close();
                }
            } else {
                Log.d("version data trung. khong download");
            }
        } catch (Exception e) {
            Log.e("error request data file: " + e.getMessage());
        }

        // parse data và set vào application
        try {
            // The file is read whether or not a download happened this run, so an older data.txt
            // is still used when the refresh fails.
            ResponseData responseData = application.gson.fromJson(BaseUtils.readTxtFile(new File(application.getFilesDir().getPath() + "/txt/data.txt")), ResponseData.class);
            // A null parse result, or any exception below, is reported as an error by returning
            // true.
            if (responseData == null)
                return true;
            application.setResponseData(responseData);
        } catch (Exception e) {
            return true;
        }

        // The result is inverted: false means success, and onPostExecute maps it to onDone.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (callBackRequest != null) {
            if (!aBoolean) {
                callBackRequest.onDone();
            } else {
                callBackRequest.onError();
            }
        }
    }

    /**
     * The callback is invoked on the main thread after doInBackground finishes; a null callback is
     * skipped.
     */
    public interface CallBackRequest {
        void onDone();

        void onError();
    }
}
