/*
 * Runs one JSON POST request on whatever thread executes it and hands the outcome back through
 * tasks posted to the global handler. run sends requestBody, reads the whole reply and inspects
 * its result field. A result of 1 leads to a success task, any other value to a server-error task,
 * and a thrown failure to an exception task. Each task receives this instance, so it can read url,
 * params, callBack and extra, along with the elapsed time in milliseconds.
 */
package com.obvadex.mediation.network;

import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.interfaces.IhttpCallBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class HttpPostTask implements Runnable {
    public final String url;
    public final String requestBody;
    public final IhttpCallBack callBack;
    public final Object[] params;
    public final String extra;

    public HttpPostTask(String url, String requestBody, Object[] params, IhttpCallBack callBack, String extra) {
        this.url = url;
        this.requestBody = requestBody;
        this.params = params;
        this.callBack = callBack;
        this.extra = extra;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        String response = "";
        // Starts at 200, so an exception raised before getResponseCode reports 200. Once the
        // status is read, it holds the real value; for example, a 500 reply whose getInputStream
        // throws reaches HttpExceptionTask with 500.
        int responseCode = 200;
        // Start time for every reported cost, which is cast to int milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
            // setRequestProperty replaces the earlier value for the same key, so the request is
            // sent as application/json.
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            // The length counts UTF-8 bytes, not chars: a body of two ASCII letters and one
            // Chinese character gives 2 + 3 = 5.
            httpURLConnection.setRequestProperty("Content-Length", this.requestBody.getBytes("UTF-8").length + "");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.connect();
            // The writer is flushed and closed before getResponseCode, so the full body has been
            // sent when the status is read.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");
            outputStreamWriter.write(this.requestBody);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            responseCode = httpURLConnection.getResponseCode();
            // Lines are joined with no separator, so line breaks in the reply are lost. Decoding
            // uses the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                response = response + readLine;
            }
            bufferedReader.close();
            ObvaDexLogUtil.d(true, "Server Yq \u8bf7\u6c42\u670d\u52a1\u5668\u8fd4\u56de\u7684Code\u4e3a\uff1a" + responseCode);
            ObvaDexLogUtil.d(true, "Server Yq \u8bf7\u6c42\u670d\u52a1\u5668\u8fd4\u56de\u7684Content\u4e3a\uff1a" + LogStringUtil.format(response));
            String message = "";
            int resultCode = 0;
            // A reply that is not JSON leaves resultCode at 0 and message empty, so it is reported
            // as a server error rather than as an exception.
            try {
                JSONObject jsonObject = new JSONObject(response);
                resultCode = jsonObject.optInt("result");
                message = jsonObject.optString("message");
            } catch (Throwable parseError) {
                parseError.printStackTrace();
                ObvaDexLogUtil.d(true, "json\u89e3\u6790\uff1a" + AdErrorHelper.getStackTrace(parseError));
            }
            ObvaDexLogUtil.d(true, "json\u89e3\u6790 code\u503c\uff1a" + resultCode);
            // Only result 1 counts as success; the HTTP status alone does not decide it.
            if (resultCode == 1) {
                ObvaDexLogUtil.d(true, "\u5f15\u64ce\u670d\u52a1\u5668\u8bf7\u6c42\u6210\u529f code\u503c\uff1a" + resultCode);
                // A null params selects HttpSuccessArgsTask, which also receives the response
                // wrapped in a one-element array. Otherwise HttpSuccessTask gets the response
                // alone.
                if (this.params == null) {
                    int costTime = (int) (System.currentTimeMillis() - currentTimeMillis);
                    ObvaDexGlobal.getInstance().globalHandler.post(new HttpSuccessArgsTask(this, response, costTime, new Object[]{response}));
                } else {
                    int costTime = (int) (System.currentTimeMillis() - currentTimeMillis);
                    ObvaDexGlobal.getInstance().globalHandler.post(new HttpSuccessTask(this, response, costTime));
                }
            } else {
                ObvaDexGlobal.getInstance().globalHandler.post(new HttpServerErrorTask(this, message, responseCode, (int) (System.currentTimeMillis() - currentTimeMillis)));
            }
            httpURLConnection.disconnect();
        } catch (Throwable requestError) {
            // If posting the exception task itself fails, the connection is closed here and the
            // failure is rethrown, because the disconnect after this block would not run.
            try {
                requestError.printStackTrace();
                ObvaDexLogUtil.e("Request Exception\uff1a" + AdErrorHelper.getStackTrace(requestError));
                ObvaDexGlobal.getInstance().globalHandler.post(new HttpExceptionTask(this, responseCode, (int) (System.currentTimeMillis() - currentTimeMillis)));
            } catch (Throwable handlerError) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw handlerError;
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }
}
