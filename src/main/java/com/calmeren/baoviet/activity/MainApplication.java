/*
 * Builds the shared JSON parser, HTTP client and database when the app starts, installs the
 * offline default config, then starts the config load in the background. Screens reach these
 * through the application's public fields and getters. Each config handed to setDaoResponse takes
 * the user's stored light or dark choice in place of its own. callJS reads and evaluates the saved
 * script afresh on every call.
 */
package com.calmeren.baoviet.activity;

import com.alnolor.base.BaseApplication;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.dao.DAONew;
import com.calmeren.baoviet.dao.Response;
import com.calmeren.baoviet.dao.ResponseData;
import com.calmeren.baoviet.request.ApiTong;
import com.calmeren.baoviet.sql.DBHelper;
import com.calmeren.baoviet.utils.Constant;
import com.google.gson.Gson;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class MainApplication extends BaseApplication {
    public Gson gson;
    public OkHttpClient okHttpClient;
    public DBHelper dbHelper;
    private Response daoResponse;
    private ResponseData responseData;
    private ArrayList<DAONew> listLienQuan = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        gson = new Gson();
        okHttpClient = new OkHttpClient();
        dbHelper = new DBHelper(this);
        // A failure in createDataBase is only logged, so start-up goes on and openDataBase still
        // runs.
        try {
            dbHelper.createDataBase();
        } catch (Exception e) {
            Log.e("error create database: " + e.getMessage());
        }
        dbHelper.openDataBase();
        // The default config is in place before the load starts, so getDaoResponse returns it
        // until a loaded config replaces it. It goes through the setter so a stored theme choice
        // applies from the start.
        setDaoResponse(new Response());
        new ApiTong(this, null).execute();
    }

    public Response getDaoResponse() {
        return daoResponse;
    }

    /**
     * Sets the config, keeping the light or dark theme that the user chose.
     */
    public void setDaoResponse(Response daoResponse) {
        // The stored preference wins, and the config's own flag is only the fallback. Example: the
        // user chose dark, so the preference holds false and the flag becomes false whatever the
        // new config carries.
        daoResponse.getTheme().setLightOrDark(pref.getBoolean(Constant.PREF_KEY_LIGHT_OR_DARK, daoResponse.getTheme().isLightOrDark()));
        this.daoResponse = daoResponse;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    /**
     * The related news of the article shown.
     */
    public ArrayList<DAONew> getListLienQuan() {
        return listLienQuan;
    }

    /**
     * Runs a function of the script saved by the config load (files/txt/js.js) with the JSON as its
     * argument, and returns the function's result as a string.
     */
    public String callJS(String function, String json) {
        // Context.enter binds a Rhino context to this thread, and the exit in finally pairs with
        // it on every path, including when the script or the call throws.
        Context rhino = Context.enter();
        try {
            // Level -1 makes Rhino interpret the script instead of compiling it to JVM bytecode,
            // which Android cannot load.
            rhino.setOptimizationLevel(-1);
            Scriptable scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, BaseUtils.readTxtFile(new File(getFilesDir().getPath() + "/txt/js.js")), "js.js", 1, null);
            Function jsFunction = (Function) scope.get(function, scope);
            // The JSON goes in as a single JavaScript string argument, and the result is turned
            // into text by JavaScript's string rules.
            return Context.toString(jsFunction.call(rhino, scope, scope, new Object[]{json}));
        } finally {
            Context.exit();
        }
    }
}
