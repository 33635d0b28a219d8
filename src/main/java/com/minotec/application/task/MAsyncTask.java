/*
 * Fetches API_URL in the background and picks the next screen from the JSON reply. doInBackground
 * ignores its Integer arguments and returns the downloaded text. onPostExecute hands that text to
 * showResponse. An isWap of "1" with a wapUrl opens H5Activity; otherwise an isUpdate of "1" opens
 * ForceUpdateActivity; anything else, including a parse failure, opens LoginActivity. Each route
 * finishes the activity.
 */
package com.minotec.application.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.minotec.application.activity.ForceUpdateActivity;
import com.minotec.application.activity.H5Activity;
import com.minotec.application.activity.LoginActivity;
import com.minotec.application.constant.urlConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MAsyncTask extends AsyncTask<Integer, Integer, String> {
    Activity mActivity;
    public MAsyncTask(Activity activity){
        mActivity = activity;
    }
    @Override
    protected String doInBackground(Integer... integers) {
        //1.连接网络 2.获取返回值
        return download();
    }

    private String download() {
        StringBuilder response = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            // Any exception, such as a timeout or an error status, is printed, and whatever text
            // was read so far is returned. An empty string then fails to parse in showResponse and
            // leads to login.
            URL url = new URL(urlConstant.API_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            InputStream is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            response = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines are joined directly into one string.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response.toString();
    }

    @Override
    protected void onCancelled(String s) {
    }

    @Override
    protected void onPostExecute(String s) {
        showResponse(s);
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
    }

    private void showResponse(final String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = "0";
            // A missing key keeps the default "0", so the route is decided only by an explicit
            // "1".
            if(jsonObject.has("isUpdate")){
                result = jsonObject.getString("isUpdate");
            }
            String isWap = "0";
            if(jsonObject.has("isWap")){
                isWap = jsonObject.getString("isWap");
            }
            // isWap is checked first, so it wins over isUpdate; an isWap of "1" without a wapUrl
            // falls through to the update check.
            if("1".equals(isWap) && jsonObject.has("wapUrl")){
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("url", jsonObject.getString("wapUrl"));
                mActivity.startActivity(intent);
                mActivity.finish();
            }else if("1".equals(result)){
                //跳到强制更新页面
                Intent intent = new Intent(mActivity, ForceUpdateActivity.class);
                // The whole raw response goes to ForceUpdateActivity, so it reads its own fields
                // from the same JSON.
                intent.putExtra("result", response);
                mActivity.startActivity(intent);
                mActivity.finish();
            }else{
                //跳到登录页面
                intentToLoginActivity();
            }
        } catch (Exception e) {
            //跳到登录页面
            intentToLoginActivity();
            e.printStackTrace();
        }

    }

    private void intentToLoginActivity(){
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }
}
